/*
 * SearchResult is another name for SearchData in this package.
 */
package webview.ui

typealias SearchResult = SearchData
