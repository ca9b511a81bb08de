/*
 * Names four media kinds, each with a directory label, and maps file names and directory names
 * onto them, falling back to ANY when nothing matches.
 */
package app.media

enum class MediaType2(var dir: String) {

  AUDIO(dir = "AUDIO"),
  VIDEO(dir = "VIDEO"),
  IMAGE(dir = "IMAGE"),
  ANY(dir = "ANY");

  companion object {
    /**
     * Checks suffixes case-sensitively, the video list first, then audio, then image; for example,
     * clip.mp4 gives VIDEO but CLIP.MP4 gives ANY.
     */
    fun fromFileName(fileName: String): MediaType2 {
      return when {
        fileName.let {
          it.endsWith(".mp4") || it.endsWith(".webm") || it.endsWith(".3gp") || it.endsWith(".3g2") ||
            it.endsWith(".flv") || it.endsWith(".svi") || it.endsWith(".m4v") || it.endsWith(".mpeg") ||
            it.endsWith(".mpg") || it.endsWith(".m4p") || it.endsWith(".amv") || it.endsWith(".avi") ||
            it.endsWith(".mkv") || it.endsWith(".ogv")
        } -> VIDEO
        fileName.let {
          it.endsWith(".m4a") || it.endsWith(".mp3") || it.endsWith(".flac") ||
            it.endsWith(".wav") || it.endsWith(".wma") || it.endsWith(".aa") ||
            it.endsWith(".aax") || it.endsWith(".m4b") || it.endsWith(".mmf") ||
            it.endsWith(".ogg") || it.endsWith(".oga") || it.endsWith(".mogg") ||
            it.endsWith(".aac") || it.endsWith(".amr")
        } -> AUDIO
        fileName.let {
          (it.endsWith(".png") || it.endsWith(".jpg") || it.endsWith(".gif") || it.endsWith(".gifv"))
        } -> IMAGE
        else -> ANY
      }
    }

    /**
     * Returns the matched image suffix and defaults to .jpg for anything else, including names
     * with no extension.
     */
    fun imageExtension(fileName: String): String {
      return when {
        fileName.endsWith(".png") -> ".png"
        fileName.endsWith(".jpg") -> ".jpg"
        fileName.endsWith(".gif") -> ".gif"
        fileName.endsWith(".gifv") -> ".gifv"
        else -> ".jpg"
      }
    }

    /**
     * Compares in lowercase, so video or Video gives VIDEO; null or any other text gives ANY.
     */
    fun fromDirName(dir: String?): MediaType2 {
      return when {
        dir?.lowercase() == AUDIO.dir.lowercase() -> AUDIO
        dir?.lowercase() == VIDEO.dir.lowercase() -> VIDEO
        dir?.lowercase() == IMAGE.dir.lowercase() -> IMAGE
        else -> ANY
      }
    }
  }
}
