/*
 * Downloads an HLS media playlist and records its segment URLs into a StreamState. Segments are
 * sorted into two lists by discontinuity parity, and a URL prefix for relative segments is stored
 * in the state's params. parsePlaylist drives the flow: it fetches the text, rejects non-playlists
 * and live playlists, then walks the tags, calling addSegment for each segment and resolveUrl and
 * downloadKey for AES-128 keys, and counting discontinuities. originOf supplies the
 * scheme-and-host prefix for root-relative URLs, while parseQuality separately reads a variant's
 * height from its attribute line.
 */
package video.stream;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HlsParser {
    public static String defaultPrefix;

    /**
     * Appends the init segment, if any, and then the segment to the list chosen by discontinuity
     * parity, so segments split by an odd number of discontinuities never mix. For example, after
     * one discontinuity both go to oddSegments.
     */
    public static void addSegment(String initSegment, String segmentUrl, String origin, String baseUrl, StreamState streamState) {
        boolean empty = TextUtils.isEmpty(initSegment);
        JSONArray evenSegments = streamState.evenSegments;
        JSONArray oddSegments = streamState.oddSegments;
        if (!empty) {
            if (streamState.discontinuities % 2 == 0) {
                evenSegments.put(initSegment);
            } else {
                oddSegments.put(initSegment);
            }
        }
        if (streamState.discontinuities % 2 == 0) {
            evenSegments.put(segmentUrl);
        } else {
            oddSegments.put(segmentUrl);
        }
        // Absolute segment URLs need no prefix. For relative ones, the first such segment fixes
        // params' prefix: origin for root-relative paths like "/a.ts", baseUrl otherwise. Later
        // segments never overwrite it, even if their form differs.
        if (segmentUrl.startsWith("http")) {
            return;
        }
        boolean startsWith = segmentUrl.startsWith("/");
        JSONObject params = streamState.params;
        if (startsWith) {
            if (TextUtils.isEmpty(params.optString("prefix"))) {
                try {
                    params.put("prefix", origin);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (TextUtils.isEmpty(params.optString("prefix"))) {
            try {
                params.put("prefix", baseUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches and scans one media playlist. Every failure, from a bad status to an exception, just
     * returns and leaves any segments already added in streamState.
     */
    public static void parsePlaylist(String playlistUrl, StreamState streamState) {
        String initSegment = "";
        String origin = originOf(playlistUrl);
        String baseUrl = playlistUrl.substring(0, playlistUrl.lastIndexOf(47) + 1);
        try {
            Request.Builder builder = new Request.Builder().url(playlistUrl);
            if (!TextUtils.isEmpty("")) {
                builder = builder.header("Referer", "");
            }
            if (!TextUtils.isEmpty("")) {
                builder = builder.header("User-Agent", "");
            }
            if (!TextUtils.isEmpty(null) && !TextUtils.isEmpty(null) && !TextUtils.isEmpty("(https://www4.javhdporn.net/.*)|(https://netflav.com/.*)")) {
                throw null;
            }
            Request request = builder.build();
            Response response;
            // API 29 and above use the client with the custom TLS socket factory; older versions
            // use the plain client.
            if (Build.VERSION.SDK_INT >= 29) {
                response = HttpClients.getTlsClient().newCall(request).execute();
            } else {
                response = HttpClients.getClient().newCall(request).execute();
            }
            if (!response.isSuccessful()) {
                response.close();
                return;
            }
            String body = response.body().string();
            BufferedReader reader = new BufferedReader(new StringReader(body));
            String firstLine = reader.readLine();
            // The whole body is held in memory and reread line by line, and the first line must be
            // #EXTM3U, ignoring case, or nothing is parsed.
            if (TextUtils.isEmpty(firstLine) || !firstLine.equalsIgnoreCase("#EXTM3U")) {
                return;
            }
            // A playlist with segments but no #EXT-X-ENDLIST is a live stream, so it is skipped
            // rather than captured partially.
            if (body.contains("#EXTINF:") && !body.contains("#EXT-X-ENDLIST")) {
                return;
            }
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    return;
                }
                if (line.startsWith("#EXT-X-MAP:URI=")) {
                    // Offset 16 skips "#EXT-X-MAP:URI=" plus the opening quote (15 + 1
                    // characters), and the last character is dropped as the closing quote. The
                    // value is then added before each following segment.
                    initSegment = line.substring(16, line.length() - 1);
                } else if (line.startsWith("#EXTINF")) {
                    // The URI line right after #EXTINF is the segment; reading it here keeps the
                    // loop from treating it as a tag.
                    addSegment(initSegment, reader.readLine(), origin, baseUrl, streamState);
                } else if (line.startsWith("#EXT-X-KEY")) {
                    // Group 1 is the method, group 2 the quoted key URI and group 3 the optional
                    // IV attribute. A KEY line that does not match is passed over.
                    Matcher matcher = Pattern.compile("#EXT-X-KEY:METHOD=(.*?),\\s*URI=\"(.*?)\"(,\\s*IV=.*)?").matcher(line);
                    if (matcher.find()) {
                        String method = matcher.group(1);
                        // Unencrypted ranges continue normally, while AES-128 fetches its key
                        // before continuing.
                        if (method != null && method.equals("NONE")) {
                            continue;
                        }
                        if (method != null && method.equals("AES-128")) {
                            String keyUri = matcher.group(2);
                            if (keyUri != null && keyUri.length() > 0) {
                                downloadKey(resolveUrl(keyUri, origin, baseUrl));
                            }
                            String ivAttribute = matcher.group(3);
                            if (ivAttribute != null && ivAttribute.length() > 0) {
                                ivAttribute.substring(ivAttribute.indexOf("IV=") + 3);
                            }
                            continue;
                        }
                        // Any other encryption method stops parsing, keeping only the segments
                        // gathered so far.
                        return;
                    }
                } else if (line.equals("#EXT-X-DISCONTINUITY")) {
                    // Each discontinuity flips the parity that addSegment uses to pick a list.
                    streamState.discontinuities++;
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Derives a quality number from a variant attribute line. A NAME value of at least 120 is used
     * as is; otherwise the RESOLUTION height is used, so "RESOLUTION=1280x720" gives 720.
     */
    public static int parseQuality(String str) {
        int quality = 0;
        try {
            Matcher matcher = Pattern.compile("NAME=\"(\\d+)").matcher(str);
            if (matcher.find()) {
                try {
                    quality = Integer.parseInt(matcher.group(1));
                } catch (Exception e) {
                    e.printStackTrace();
                    quality = 0;
                }
            }
            if (quality < 120) {
                Matcher resolutionMatcher = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)").matcher(str);
                if (resolutionMatcher.find()) {
                    String height = resolutionMatcher.group(2);
                    // Once a RESOLUTION is found, the fallback becomes 240 instead of 0, so a
                    // failed height parse yields 240 rather than the 1080 default.
                    quality = 240;
                    if (!TextUtils.isEmpty(height)) {
                        if (height.contains("4k")) {
                            quality = 2160;
                        } else {
                            if (height.toLowerCase().endsWith("p")) {
                                height = height.substring(0, height.length() - 1);
                            }
                            try {
                                quality = Integer.parseInt(height);
                            } catch (Exception e) {
                                e.printStackTrace();
                                quality = 240;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unknown quality falls back to 1080p
        if (quality == 0) {
            return 1080;
        }
        return quality;
    }

    /**
     * Absolute URLs pass through unchanged. "/k.key" becomes origin plus path and "k.key" becomes
     * baseUrl plus name; only the appended part is trimmed.
     */
    public static String resolveUrl(String url, String origin, String baseUrl) {
        if (url.startsWith("http")) {
            return url;
        }
        if (url.startsWith("/")) {
            return new StringBuilder(origin).append(url.trim()).toString();
        }
        return new StringBuilder(baseUrl).append(url.trim()).toString();
    }

    /**
     * Fetches a key with the plain client and returns its bytes as lowercase hex, two digits per
     * byte. A failed status or an exception gives an empty string.
     */
    public static String downloadKey(String url) {
        try {
            Response response = HttpClients.getClient().newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                response.close();
                return "";
            }
            byte[] keyBytes = response.body().bytes();
            StringBuilder hex = new StringBuilder();
            for (byte b : keyBytes) {
                // Writes the high nibble then the low nibble, so byte 0x0A becomes "0a" and
                // leading zeros are kept.
                hex.append(new String(new char[]{Character.forDigit((b >> 4) & 15, 16), Character.forDigit(b & 15, 16)}));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String originOf(String url) {
        String host;
        String scheme;
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        boolean startsWith = url.startsWith("https://");
        // Starting the search at index 8 skips the slashes after the scheme, so the first slash
        // found ends the authority.
        int indexOf = url.indexOf(47, 8);
        if (indexOf != -1) {
            url = url.substring(0, indexOf);
        }
        try {
            host = new URI(url).getHost();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            host = null;
        }
        // If no host can be parsed, the cut-down URL is returned as it is.
        if (host == null || host.isEmpty()) {
            return url;
        }
        if (startsWith) {
            scheme = "https://";
        } else {
            scheme = "http://";
        }
        return scheme + host;
    }
}
