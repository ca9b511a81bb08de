/*
 * FavoriteItem is another name for FavoriteUI in this package.
 */
package webview.ui

typealias FavoriteItem = FavoriteUI
