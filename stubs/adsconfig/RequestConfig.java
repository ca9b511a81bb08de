// Stand-in for Google Mobile Ads (not served), under the name the app calls it: RequestConfiguration (child-directed and under-age tags, -1 = unset).
package adsconfig;

public class RequestConfig {
    public final int firstTag;
    public final int secondTag;

    public RequestConfig(int firstTag, int secondTag) {
        this.firstTag = firstTag;
        this.secondTag = secondTag;
    }
}
