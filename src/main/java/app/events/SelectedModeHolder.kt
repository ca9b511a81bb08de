/*
 * Wraps one SelectionMode in a read-only property.
 */
package app.events

import app.selection.SelectionMode

class SelectedModeHolder(val selectedMode: SelectionMode)
