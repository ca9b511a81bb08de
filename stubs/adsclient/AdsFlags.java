// Stand-in for Google Mobile Ads (not served), under the name the app calls it: its flag store (every flag reads false).
package adsclient;

public class AdsFlags {
    public static final AdsFlags instance = new AdsFlags();
    public final Store store = new Store();

    public static class Store {
        public Object read(com.google.android.gms.internal.ads.zm flag) {
            return Boolean.FALSE;
        }
    }
}
