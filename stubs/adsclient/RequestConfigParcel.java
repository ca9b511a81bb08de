// Stand-in for Google Mobile Ads (not served), under the name the app calls it: the request configuration parcel.
package adsclient;

public class RequestConfigParcel {
    public RequestConfigParcel(adsconfig.RequestConfig config) {
    }
}
