/*
 * Reacts to AdMob interstitial events. On dismissal it resets SDK.defualtGameAd, calls
 * SDK.cacheGameAd with the stored activity, and then calls SDK.showBanner. On a failed load it
 * posts message 105 to SDK.handler. The other callbacks do nothing.
 */
package unnamed;

import android.app.Activity;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.lezzd.lib.SDK;

/**
 * AdMob广告监听器，广告关闭后重新缓存广告
 */
public final class AdMobListener2 implements AdListener {
    private final Activity activity;

    public AdMobListener2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissScreen(Ad ad) {
        SDK.defualtGameAd = 0;
        SDK.cacheGameAd(activity);
        SDK.showBanner();
    }

    @Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
        SDK.handler.sendEmptyMessage(105);
    }

    @Override
    public void onLeaveApplication(Ad ad) {
    }

    @Override
    public void onPresentScreen(Ad ad) {
    }

    @Override
    public void onReceiveAd(Ad ad) {
    }
}
