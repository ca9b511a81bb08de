package core

import download.model.VideoItem

/** The rows the progress page hands to DownloadService with its pause / resume / delete actions. */
object ServiceTaskHolder {
    var pauseList = ArrayList<VideoItem>()
    var resumeList = ArrayList<VideoItem>()
    var deleteList = ArrayList<VideoItem>()
}
