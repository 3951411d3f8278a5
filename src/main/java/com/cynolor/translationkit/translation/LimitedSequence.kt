package com.cynolor.translationkit.translation

/**
 * Splits [source] into consecutive lists of at most [limit] elements.
 * Yields nothing if [limit] is not positive.
 */
class LimitedSequence<T>(val source: Sequence<T>, val limit: Int) : Sequence<List<T>> {

    override fun iterator(): Iterator<List<T>> = object : AbstractIterator<List<T>>() {
        private val sourceIterator =
                if (limit > 0) source.iterator()
                else emptyList<T>().iterator()

        override fun computeNext() {
            if (sourceIterator.hasNext()) {
                // Each call takes up to limit elements from the one shared iterator, so 5 elements
                // with limit 2 give [a,b], [c,d], [e].
                setNext(sourceIterator.asSequence().take(limit).toList())
            } else {
                done()
            }
        }
    }

}
