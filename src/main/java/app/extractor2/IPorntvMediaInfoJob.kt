/*
 * Loads the page at primaryData with a 15-second timeout and picks the script that sets hD's src.
 * From the string variables declared before "var hD" it rebuilds a URL and requests it without
 * following redirects. The Location header of that response goes to MediaSink as a new ScriptLink.
 * Each path through run ends in exactly one callback: success with the sunk list, success with an
 * empty list, or an error.
 */
package app.extractor2

import app.extractor.MediaCollectionList
import app.extractor.MediaSink
import app.extractor.ScriptLink
import data.resource.ResourceData
import webview.ui.WebUtils
import kotlinx.coroutines.CoroutineScope
import org.jsoup.Jsoup
import kotlin.jvm.internal.Ref

class IPorntvMediaInfoJob(
    private val scriptLink: ScriptLink,
    private val callback: (ResourceData<MediaCollectionList>) -> Unit) {

    suspend fun run(coroutineScope: CoroutineScope) {
        // Any failure reports an error. When no script matches, an empty list is reported.
        try {
            val doc = Jsoup.connect(scriptLink.primaryData)
                .userAgent(WebUtils.DEFAULT_USER_AGENT)
                .timeout(15000)
                .get()
            // 解析JavaScript
            val scripts = doc.getElementsByTag("script")
            val script = Ref.ObjectRef<String>()
            script.element = ""
            // When several scripts match, the last one is kept.
            for (s in scripts) {
                val scripttxt = s.html()
                if (scripttxt.contains("hD.setAttribute('src'")) {
                    script.element = s.html()
                }
            }

            // 提取链接，没有脚本时返回空列表
            if (script.element.isNotBlank()) {
                // If "var hD" is absent, indexOf gives -1 and substring throws, which ends in the
                // error catch.
                val jsEndIndex: Int = script.element.indexOf("var hD")
                // Keeps only the declarations that come before "var hD".
                script.element = script.element.substring(0, jsEndIndex)

                val js_arr: List<String> = script.element.split(";")

                val stringMap = HashMap<String, String>()
                // Collects the names from every concatenation statement in order, duplicates
                // included, so the URL is joined in source order.
                val varNameList: MutableList<String> = ArrayList<String>()
                for (s in js_arr) {
                    // For example, var a = "ht" becomes aasm12334ht and splits to ["a", "ht"];
                    // replaceFirst leaves any later "=" inside the value.
                    var js = s.replace("var", "")
                    js = js.replace(" ", "")
                    js = js.replace("\"", "")
                    js = js.replaceFirst("=", "asm12334")
                    // A piece with no "=" splits to one element and is skipped by the size check
                    // below.
                    val arr: List<String> = js.split("asm12334")

                    // 过滤失败的结果
                    if (arr.size == 2) {
                        // 变量赋值语句
                        if (!arr[1].contains("+")) {
                            // If a name is assigned again, the later value replaces the earlier
                            // one.
                            stringMap.put(arr[0], arr[1])
                        } else {
                            // 变量相加语句，每个变量名保存起来
                            varNameList.addAll(arr[1].split("+"))
                        }
                    }
                }

                // 拼接所有变量名对应的值
                val playHref = Ref.ObjectRef<String>()
                playHref.element = ""
                // Names with no stored value are skipped, e.g. a="ab", b="cd", x=a+b+z gives
                // "abcd".
                for (varName in varNameList) {
                    if (stringMap[varName] != null) {
                        playHref.element += stringMap[varName]
                    }
                }

                // getvideo跳转
                val getVideo = Jsoup.connect(playHref.element)
                    .userAgent(WebUtils.DEFAULT_USER_AGENT)
                    .header("Host", "porn-cdn.com")
                    .followRedirects(false)

                // With redirects off, the 3xx response's Location header is read instead of
                // followed; a missing header is passed on as "".
                val suffix = getVideo.execute().header("location")

                // 解析movie播放链接
                val mediaCollectionList = MediaCollectionList()
                MediaSink.sink(mediaCollectionList, ScriptLink(suffix ?: "", scriptLink.title, scriptLink.linkPage))
                callback(ResourceData.success(mediaCollectionList))
            } else {
                // No matching script is still a success, with an empty list.
                callback(ResourceData.success(MediaCollectionList()))
            }
        } catch (e: Exception) {
            // Network, parse and substring failures all end here.
            callback(ResourceData.error(null, e.message ?: "", e))
        }
    }

}
