/*
 * Lets this package refer to app.settings.PinStep as PinStep.
 */
package settings

/**
 * An alias only: both names denote the same type.
 */
typealias PinStep = app.settings.PinStep
