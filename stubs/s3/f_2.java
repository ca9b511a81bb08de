// Stand-in for Google Mobile Ads (not served), under the name the app calls it: AdRequest and its Builder.
package s3;

public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
