package app.renvoro

/** The player's h264 source array of a Renvoro page. */
class VideoSourceList : ArrayList<RenvoRoRespItem>()
