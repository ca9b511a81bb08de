/*
 * Lets code in package common use the toast helper and its length type by short names.
 */
package common

typealias ToastHelper = toast.ToastHelper
typealias ToastLength = toast.ToastLength
