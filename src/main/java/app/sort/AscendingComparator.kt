/*
 * Natural-order comparator whose reversed() returns the DescendingComparator singleton.
 */
package app.sort

internal object AscendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = DescendingComparator
}
