package app.xvideo

import app.extractor.ScriptLink
import app.extractor2.PageVideoExtractor

/** Xvideos / Xnxx video pages, read as PageVideoExtractor reads a page. */
object XvideoExtractor {
    fun extract(request: ScriptLink) = PageVideoExtractor.extract(request)
}
