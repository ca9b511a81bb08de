/*
 * Holds one screen's views under a RelativeLayout root: a frame, a back icon, a switch, nine
 * LinearLayoutCompat rows and five text views, all assigned once by the constructor. The class
 * looks up no views, so callers must pass each one. getRoot returns root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final FrameLayout frameAds;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final LinearLayoutCompat lnBlockAds;

    @NonNull
    public final LinearLayoutCompat lnLanguage;

    @NonNull
    public final LinearLayoutCompat lnSearchEngine;

    /**
     * switchBlockAds is the only SwitchCompat, so its checked state is reachable through this
     * field without a cast.
     */
    @NonNull
    public final SwitchCompat switchBlockAds;

    /**
     * Despite the tv prefix, tvClearCache, tvClearCookies, tvClearHistory, tvHowToDownload,
     * tvHowToDownloadTwitter and tvPolicy are LinearLayoutCompat containers. TextView methods such
     * as setText cannot be called on them.
     */
    @NonNull
    public final LinearLayoutCompat tvClearCache;

    @NonNull
    public final LinearLayoutCompat tvClearCookies;

    @NonNull
    public final LinearLayoutCompat tvClearHistory;

    /**
     * tvDownloadLocation, tvLanguage, tvSearchEngine, tvStatusBlockAds and tvVersion are the five
     * fields typed as TextView.
     */
    @NonNull
    public final TextView tvDownloadLocation;

    @NonNull
    public final LinearLayoutCompat tvHowToDownload;

    @NonNull
    public final LinearLayoutCompat tvHowToDownloadTwitter;

    @NonNull
    public final TextView tvLanguage;

    @NonNull
    public final LinearLayoutCompat tvPolicy;

    @NonNull
    public final TextView tvSearchEngine;

    @NonNull
    public final TextView tvStatusBlockAds;

    @NonNull
    public final TextView tvVersion;

    /**
     * After root, the parameters follow the alphabetical order of their names, with nine
     * LinearLayoutCompat and five TextView interleaved. A swap among same-typed views compiles and
     * shows up only at run time.
     */
    public SettingsBinding(
            @NonNull RelativeLayout root,
            @NonNull FrameLayout frameAds,
            @NonNull AppCompatImageView ivBack,
            @NonNull LinearLayoutCompat lnBlockAds,
            @NonNull LinearLayoutCompat lnLanguage,
            @NonNull LinearLayoutCompat lnSearchEngine,
            @NonNull SwitchCompat switchBlockAds,
            @NonNull LinearLayoutCompat tvClearCache,
            @NonNull LinearLayoutCompat tvClearCookies,
            @NonNull LinearLayoutCompat tvClearHistory,
            @NonNull TextView tvDownloadLocation,
            @NonNull LinearLayoutCompat tvHowToDownload,
            @NonNull LinearLayoutCompat tvHowToDownloadTwitter,
            @NonNull TextView tvLanguage,
            @NonNull LinearLayoutCompat tvPolicy,
            @NonNull TextView tvSearchEngine,
            @NonNull TextView tvStatusBlockAds,
            @NonNull TextView tvVersion) {
        this.root = root;
        this.frameAds = frameAds;
        this.ivBack = ivBack;
        this.lnBlockAds = lnBlockAds;
        this.lnLanguage = lnLanguage;
        this.lnSearchEngine = lnSearchEngine;
        this.switchBlockAds = switchBlockAds;
        this.tvClearCache = tvClearCache;
        this.tvClearCookies = tvClearCookies;
        this.tvClearHistory = tvClearHistory;
        this.tvDownloadLocation = tvDownloadLocation;
        this.tvHowToDownload = tvHowToDownload;
        this.tvHowToDownloadTwitter = tvHowToDownloadTwitter;
        this.tvLanguage = tvLanguage;
        this.tvPolicy = tvPolicy;
        this.tvSearchEngine = tvSearchEngine;
        this.tvStatusBlockAds = tvStatusBlockAds;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
