/*
 * Listens for smart-wall ad events and acts on only two of them. A cached ad sets SDK.hasCacheAP.
 * A closed wall resets SDK.defualtGameAd to 0 and calls SDK.cacheGameAd with the activity given at
 * construction.
 */
package unnamed;

import android.app.Activity;

import com.aovzgacbm.dqsxwynja114321.AdCallbackListener;
import com.lezzd.lib.SDK;

/**
 * smartwall广告回调，广告关闭后重新缓存广告
 *
 */
public final class AdCallbackHandler implements AdCallbackListener {
    private final Activity activity;

    public AdCallbackHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdCached(com.aovzgacbm.dqsxwynja114321.AdCallbackListener.AdType adType) {
        // DelayedAdFallback reads this flag after its wait to decide whether to run its fallback.
        SDK.hasCacheAP = true;
    }

    @Override
    public void onAdError(String message) {
    }

    @Override
    public void onSDKIntegrationError(String message) {
    }

    @Override
    public void onSmartWallAdClosed() {
        SDK.defualtGameAd = 0;
        SDK.cacheGameAd(activity);
    }

    @Override
    public void onSmartWallAdShowing() {
    }

    @Override
    public void onVideoAdFinished() {
    }

    @Override
    public void onVideoAdShowing() {
    }
}
