package app.download.state

import convert.ConvertState

/** One report of a video-to-audio conversion: its step and percent done. */
class ConvertTask(val state: ConvertState, val progress: Int)
