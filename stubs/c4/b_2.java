// Stand-in for Google Mobile Ads (not served), under the name the app calls it: InterstitialAdLoadCallback (b: loaded, a: failed).
package c4;

public abstract class b_2 {
    public void b(a_2 ad) {
    }

    public void a(s3.l_2 error) {
    }
}
