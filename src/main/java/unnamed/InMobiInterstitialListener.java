/*
 * Handles InMobi interstitial events. Dismissal resets SDK.defualtGameAd to 0, calls
 * SDK.cacheGameAd with the activity kept from the constructor, and then calls SDK.showBanner. A
 * failure posts message 105 to SDK.handler. Load, interaction, show and leave-application events
 * are ignored.
 */
package unnamed;

import android.app.Activity;

import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;
import com.lezzd.lib.SDK;

import java.util.Map;

/**
 * inmobi插屏广告监听器，广告关闭后重新缓存广告
 *
 */
public final class InMobiInterstitialListener implements IMInterstitialListener {
    private final Activity activity;

    public InMobiInterstitialListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissInterstitialScreen(IMInterstitial imInterstitial) {
        SDK.defualtGameAd = 0;
        SDK.cacheGameAd(activity);
        // Runs after caching has started, in the same order as in AdMobListener2.
        SDK.showBanner();
    }

    @Override
    public void onInterstitialFailed(IMInterstitial imInterstitial,
            IMErrorCode imErrorCode) {
        SDK.handler.sendEmptyMessage(105);
    }

    @Override
    public void onInterstitialInteraction(IMInterstitial imInterstitial,
            Map map) {        
    }

    @Override
    public void onInterstitialLoaded(IMInterstitial imInterstitial) {

    }

    @Override
    public void onLeaveApplication(IMInterstitial imInterstitial) {
    }

    @Override
    public void onShowInterstitialScreen(IMInterstitial imInterstitial) {
    }
}
