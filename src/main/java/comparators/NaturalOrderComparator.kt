/*
 * Natural ordering via compareTo, whose reversed() returns the ReverseOrderComparator singleton.
 */
package comparators

object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun reversed(): Comparator<Comparable<Any>> {
        return ReverseOrderComparator
    }

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }
}
