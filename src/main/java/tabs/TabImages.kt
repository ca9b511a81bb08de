package tabs

import app.image.imageCacheDir
import app.image.md5Hex
import java.io.File

/** The thumbnail the image loader cached for a media URL of a page, if there is one. */
object TabImages {
    fun buildImagePath(linkPage: String, url: String): String? =
        File(imageCacheDir, url.md5Hex()).takeIf { it.exists() }?.path
}
