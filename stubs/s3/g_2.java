// Stand-in for Google Mobile Ads (not served), under the name the app calls it: AdSize (width and height in dp).
package s3;

public class g_2 {
    public static final g_2 i = new g_2(320, 50);
    public static final g_2 q = new g_2(0, 0);
    public final int a;
    public final int b;
    public boolean d;

    public g_2(int width, int height) {
        a = width;
        b = height;
    }
}
