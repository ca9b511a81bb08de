/*
 * Gson model of the remote "config" JSON: feature switches, ad counts and switches, rating steps,
 * and version thresholds for updates. Accessor functions rename fields for callers and derive the
 * two update checks from version pairs. equals, hashCode and toString are written out by hand over
 * all sixteen fields. Three fields are nullable, so callers of their accessors must handle null.
 */
package app.core

import com.google.gson.annotations.SerializedName as b_2

internal class RemoteConfig(
    @b_2("facebook_enable") val isFacebookEnable: Boolean,
    @b_2("force_version") val forceVersion: Int,
    @b_2("instagram_enable") val isInstagramEnable: Boolean,
    @b_2("KEY_ADS_DOWNLOAD_VIDEO_CASE_1") val numberOfShowAds1: Int,
    @b_2("KEY_ADS_DOWNLOAD_VIDEO_CASE_2") val numberOfShowAds2: Int,
    @b_2("rate_step_1") val getRateStep1: Int,
    @b_2("rate_step_2") val getRateStep2: Int,
    @b_2("last_version") val lastVersion: Int,
    @b_2("min_force_version") val minForceVersion: Int,
    @b_2("min_version") val minVersion: Int,
    @b_2("suggest_url") val suggestUrl: String,
    @b_2("tiktok_enable") val isTiktokEnable: Boolean,
    @b_2("mp4_resource_host") val mp4ResourceHost: List<String>?,
    @b_2("ads_enable") val isAdsEnable: Boolean,
    @b_2("web_xx_ads") val webXxAds: Boolean?,
    @b_2("ads_inter_enable") val isAdsInterEnable: Boolean?
) {
    /**
     * isInterstitialEnabled and isWebViewInterstitialEnabled pass nullable fields straight
     * through, so they can return null rather than false.
     */
    fun isEnabled() = isAdsEnable
    fun isInterstitialEnabled() = isAdsInterEnable
    fun isWebViewInterstitialEnabled() = webXxAds
    fun isInstagramEnabled() = isInstagramEnable
    fun isTiktokEnabled() = isTiktokEnable
    /**
     * isRemoteEnabled reports the facebook_enable value.
     */
    val isRemoteEnabled get() = isFacebookEnable
    fun isForceUpdate() = shouldForceUpdate()
    fun isOptionalUpdate() = shouldSuggestUpdate()
    /**
     * rateThreshold and rateInterval return rate_step_1 and rate_step_2 unchanged.
     */
    fun rateThreshold() = getRateStep1
    fun rateInterval() = getRateStep2
    fun updateLink() = suggestUrl

    /**
     * Compares both fields with the fixed value 10, not with the installed version:
     * minForceVersion 10 with forceVersion 11 gives true, while forceVersion 10 or minForceVersion
     * 9 gives false.
     */
    fun shouldForceUpdate(): Boolean {
        return minForceVersion >= 10 && forceVersion > 10
    }

    /**
     * Same rule for minVersion and lastVersion: 12 and 11 give true, 12 and 10 give false.
     */
    fun shouldSuggestUpdate(): Boolean {
        return minVersion >= 10 && lastVersion > 10
    }

    /**
     * Compares all sixteen fields in declaration order and stops at the first difference. Nullable
     * fields compare with ==, so two nulls are equal, and the host lists compare element by
     * element.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is RemoteConfig) {
            return false
        }
        // The !! cannot fail here because the is-check above already excluded null.
        val configRemote = obj as RemoteConfig?
        if (isFacebookEnable != configRemote!!.isFacebookEnable) {
            return false
        }
        if (forceVersion != configRemote.forceVersion) {
            return false
        }
        if (isInstagramEnable != configRemote.isInstagramEnable) {
            return false
        }
        if (numberOfShowAds1 != configRemote.numberOfShowAds1) {
            return false
        }
        if (numberOfShowAds2 != configRemote.numberOfShowAds2) {
            return false
        }
        if (getRateStep1 != configRemote.getRateStep1) {
            return false
        }
        if (getRateStep2 != configRemote.getRateStep2) {
            return false
        }
        if (lastVersion != configRemote.lastVersion) {
            return false
        }
        if (minForceVersion != configRemote.minForceVersion) {
            return false
        }
        if (minVersion != configRemote.minVersion) {
            return false
        }
        if (suggestUrl != configRemote.suggestUrl) {
            return false
        }
        if (isTiktokEnable != configRemote.isTiktokEnable) {
            return false
        }
        if (mp4ResourceHost != configRemote.mp4ResourceHost) {
            return false
        }
        if (isAdsEnable != configRemote.isAdsEnable) {
            return false
        }
        if (webXxAds != configRemote.webXxAds) {
            return false
        }
        return  isAdsInterEnable == configRemote.isAdsInterEnable
    }

    /**
     * Combines the same sixteen fields as equals, so equal configs hash alike: booleans count as 1
     * or 0, nulls as 0, and each step multiplies by 31 with silent Int overflow.
     */
    override fun hashCode(): Int {
        var result: Int = if (isFacebookEnable) 1 else 0
        result = 31 * result + forceVersion
        result = 31 * result + if (isInstagramEnable) 1 else 0
        result = 31 * result + numberOfShowAds1
        result = 31 * result + numberOfShowAds2
        result = 31 * result + getRateStep1
        result = 31 * result + getRateStep2
        result = 31 * result + lastVersion
        result = 31 * result + minForceVersion
        result = 31 * result + minVersion
        result = 31 * result + suggestUrl.hashCode()
        result = 31 * result + if (isTiktokEnable) 1 else 0
        result = 31 * result + (mp4ResourceHost?.hashCode() ?: 0)
        result = 31 * result + if (isAdsEnable) 1 else 0
        result = 31 * result + (webXxAds?.hashCode() ?: 0)
        return 31 * result + (isAdsInterEnable?.hashCode() ?: 0)
    }

    /**
     * Prints under the name ConfigRemote, with some keys labelled by their JSON names.
     */
    override fun toString(): String {
        return "ConfigRemote(facebookEnable=" + isFacebookEnable + ", forceVersion=" + forceVersion + ", instagramEnable=" + isInstagramEnable + ", numberOfShowAds1=" + numberOfShowAds1 + ", numberOfShowAds2=" + numberOfShowAds2 + ", rate_step_1=" + getRateStep1 + ", rate_step_2=" + getRateStep2 + ", lastVersion=" + lastVersion + ", minForceVersion=" + minForceVersion + ", minVersion=" + minVersion + ", suggestUrl=" + suggestUrl + ", tiktokEnable=" + isTiktokEnable + ", mp4_resource_host=" + mp4ResourceHost + ", adsEnable=" + isAdsEnable + ", web_xx_ads=" + webXxAds + ", adsInterEnable=" + isAdsInterEnable + ")"
    }
}
