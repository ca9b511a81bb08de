/*
 * Bridges OkHttp's cookie handling to the Android WebView CookieManager, so cookies pass both ways
 * between HTTP calls and WebView pages. Errors are printed and swallowed.
 */
package video.stream;

import android.webkit.CookieManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;

public final class WebViewCookieJar implements okhttp3.CookieJar {
    public final CookieManager cookieManager = CookieManager.getInstance();

    @Override
    public void saveFromResponse(@NonNull okhttp3.HttpUrl httpUrl, @NonNull List<Cookie> list) {
        String urlString;
        try {
            urlString = httpUrl.toString();
            Iterator<Cookie> it = list.iterator();
            while (it.hasNext()) {
                this.cookieManager.setCookie(urlString, it.next().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    public List<Cookie> loadForRequest(@NonNull okhttp3.HttpUrl httpUrl) {
        try {
            // getCookie returns a "name=value; name2=value2" string, which is split on ';' and
            // parsed pair by pair against the request URL. A null or empty string gives an empty
            // list.
            String cookie = this.cookieManager.getCookie(httpUrl.toString());
            if (cookie != null && !cookie.isEmpty()) {
                ArrayList<Cookie> cookies = new ArrayList<>();
                for (String part : cookie.split(";")) {
                    Cookie parsed = Cookie.parse(httpUrl, part);
                    if (parsed != null) {
                        cookies.add(parsed);
                    }
                }
                return cookies;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }
}
