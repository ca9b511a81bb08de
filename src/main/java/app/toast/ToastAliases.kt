package app.toast

// The names under which the dialogs reach toast.ToastHelper / toast.ToastLength.
typealias ToastHelper = toast.ToastHelper
typealias ToastLength = toast.ToastLength
typealias ToastDuration = toast.ToastLength
