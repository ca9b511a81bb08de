// Stand-in for Google Mobile Ads (not served), under the name the app calls it: AdListener (b: failed to load, d: loaded).
package s3;

public abstract class c_2 {
    public void b(l_2 error) {
    }

    public void d() {
    }
}
