/*
 * Holds one stream's parse results: a discontinuity counter, two segment lists chosen by its
 * parity, and a params object that buildPayload finishes with the key and the longer list.
 */
package video.stream;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StreamState {
    public int discontinuities;
    public int sequence;
    public int qualityValue;
    public final JSONObject params = new JSONObject();
    public final JSONArray evenSegments = new JSONArray();
    public final JSONArray oddSegments = new JSONArray();

    /**
     * Adds the key only when it is non-empty, and stores under "ts" the longer segment list, with
     * ties going to oddSegments. For example, 3 even against 3 odd picks odd.
     */
    public void buildPayload(String key) {
        boolean empty;
        try {
            empty = TextUtils.isEmpty(key);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            JSONObject params = this.params;
            if (!empty) {
                params.put("key", key);
            }
            if (!TextUtils.isEmpty("")) {
                params.put("iv", "");
            }
            if (this.evenSegments.length() > this.oddSegments.length()) {
                params.put("ts", this.evenSegments);
            } else {
                params.put("ts", this.oddSegments);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
