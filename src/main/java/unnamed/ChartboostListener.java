/*
 * Chartboost delegate that drives the interstitial cycle. A shown interstitial resets
 * SDK.defualtGameAd and calls SDK.cacheGameAd with the stored activity. A dismissed one restores
 * the banner through SDK.showBanner. A failed load posts message 105 to SDK.handler. The boolean
 * answers allow interstitials to be requested and displayed, including in the first session, and
 * turn off every more-apps request, display and loading view.
 */
package unnamed;

import android.app.Activity;

import com.chartboost.sdk.ChartboostDelegate;
import com.lezzd.lib.SDK;

public final class ChartboostListener implements ChartboostDelegate {
    private final Activity activity;

    public ChartboostListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void didCacheInterstitial(String location) {
    }

    @Override
    public void didCacheMoreApps() {

    }

    @Override
    public void didClickInterstitial(String location) {
    }

    @Override
    public void didClickMoreApps() {

    }

    @Override
    public void didCloseInterstitial(String location) {

    }

    @Override
    public void didCloseMoreApps() {
    }

    @Override
    public void didDismissInterstitial(String location) {
        SDK.showBanner();
    }

    @Override
    public void didDismissMoreApps() {
    }

    @Override
    public void didFailToLoadInterstitial(String location) {
        // This is the same message the other ad listeners here post when a load fails.
        SDK.handler.sendEmptyMessage(105);
    }

    @Override
    public void didFailToLoadMoreApps() {
    }

    @Override
    public void didFailToLoadUrl(String url) {
    }

    @Override
    public void didShowInterstitial(String location) {
        // Caching starts as soon as the interstitial appears, not when it closes as in the other
        // ad listeners.
        SDK.defualtGameAd = 0;
        SDK.cacheGameAd(activity);
    }

    @Override
    public void didShowMoreApps() {
    }

    @Override
    public boolean shouldDisplayInterstitial(String location) {
        return true;
    }

    @Override
    public boolean shouldDisplayLoadingViewForMoreApps() {
        return false;
    }

    @Override
    public boolean shouldDisplayMoreApps() {
        return false;
    }

    @Override
    public boolean shouldRequestInterstitial(String location) {
        return true;
    }

    @Override
    public boolean shouldRequestInterstitialsInFirstSession() {
        return true;
    }

    @Override
    public boolean shouldRequestMoreApps() {
        return false;
    }
}
