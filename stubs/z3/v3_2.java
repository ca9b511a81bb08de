// Stand-in for Google Mobile Ads (not served), under the name the app calls it: VideoOptionsParcel.
package z3;

public class v3_2 {
    public v3_2(s3.t_2 options) {
    }
}
