// Stand-in for Google Mobile Ads (not served), under the name the app calls it: NativeAd (a: destroy).
package g4;

public class b_2 {
    public void a() {
    }
}
