// Stand-in for Google Mobile Ads (not served), under the name the app calls it: NativeAdOptions and its Builder (defaults in fields a..i).
package g4;

public class c_2 {
    public static class a_2 {
        public boolean a;
        public int b;
        public boolean c;
        public s3.t_2 d;
        public int e = 1;
        public boolean f;
        public boolean g;
        public int h;
        public int i = 1;
    }
}
