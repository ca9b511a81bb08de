// Stand-in for Google Mobile Ads (not served), under the name the app calls it: LoadAdError.
package s3;

public class l_2 {
    public final String e;

    public l_2(String message) {
        e = message;
    }

    @Override
    public String toString() {
        return e;
    }
}
