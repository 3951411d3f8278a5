/*
 * Orders by b.compareTo(a), and reversed() returns the NaturalOrderComparator singleton.
 */
package comparators

object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun reversed(): Comparator<Comparable<Any>> {
        return NaturalOrderComparator
    }

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }
}
