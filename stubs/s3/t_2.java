// Stand-in for Google Mobile Ads (not served), under the name the app calls it: VideoOptions.
package s3;

public class t_2 {
}
