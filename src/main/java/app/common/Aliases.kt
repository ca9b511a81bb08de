/*
 * Lets code in this package use the selection and toast types by short name.
 */
package app.common

typealias SelectionMode = app.selection.SelectionMode
typealias ToastHelper = toast.ToastHelper
typealias ToastLength = toast.ToastLength
