/*
 * Lets code in package common use recycler.EndlessScrollListener by a short name.
 */
package common

typealias EndlessScrollListener = recycler.EndlessScrollListener
