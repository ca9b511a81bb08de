package dd

/** Un-escapes the JSON an embed page carries inside a script string (\" and \/). */
object HtmlLoader {
    fun load(html: String): String = html.replace("\\\"", "\"").replace("\\/", "/")
}
