// Stand-in for Google Mobile Ads (not served), under the name the app calls it: AdView.
// Loading always succeeds at once and shows a plain placeholder that reads "Ad".
package s3;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class h_2 extends FrameLayout {
    private String adUnitId;
    private g_2 adSize;
    private c_2 listener;

    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public g_2 getAdSize() {
        return adSize;
    }

    public void setAdSize(g_2 size) {
        adSize = size;
    }

    public void setAdListener(c_2 l) {
        listener = l;
    }

    /** loadAd */
    public void a(f_2 request) {
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (listener != null) listener.d();
    }
}
