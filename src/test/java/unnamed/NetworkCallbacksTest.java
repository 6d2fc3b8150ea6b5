/*
 * Drives the project's ad-network listeners by hand and checks what they leave in the SDK stub.
 * Closed interstitials recache, and some also restore the banner. Failed loads fall back to the
 * default ad or banner, and cache callbacks raise the cached flags. Each test starts from the
 * state SdkTestBase resets, and reads calls through handled(), which first drains the main looper
 * so calls posted to SDK.handler count too. assertRecached checks one listener's effects and then
 * puts back the reset values, so several listeners can run in one test without their effects
 * mixing.
 */
package unnamed;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.aovzgacbm.dqsxwynja114321.AdCallbackListener;
import com.appflood.AppFlood;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.ads.InterstitialAd;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;
import com.lezzd.lib.SDK;

import org.json.JSONObject;
import org.junit.Test;

public class NetworkCallbacksTest extends SdkTestBase {
    /** A closed interstitial recaches for its activity; with restore, it shows the banner again. */
    private void assertRecached(boolean restore) {
        // A close is expected to clear defualtGameAd to 0; the reset and the lines below set it to
        // 1, so 0 shows the listener wrote it.
        assertEquals(0, SDK.defualtGameAd);
        assertEquals(restore ? asList("cacheGameAd", "showBanner") : singletonList("cacheGameAd"), handled());
        assertSame(activity, SDK.lastActivity);
        // In the stub only showBanner makes adView visible, so VISIBLE here confirms the banner
        // call took effect, not only that it was recorded.
        assertEquals(restore ? View.VISIBLE : View.GONE, SDK.adView.getVisibility());
        // Restores the reset state (no calls, flag 1, banner hidden); without it, one listener's
        // showBanner or cleared flag would pass the next listener's check.
        SDK.calls.clear();
        SDK.defualtGameAd = 1;
        SDK.adView.setVisibility(View.GONE);
    }

    @Test
    public void interstitialListenersRecacheOnCloseAndFallBackOnFailure() throws Exception {
        // Hidden first, so the visibility check in assertRecached tells whether this listener
        // restored the banner.
        SDK.adView.setVisibility(View.GONE);
        SDK.gameAd_AM = new InterstitialAd(activity, "unit");
        // The listener is attached to the ad so that a later load of gameAd_AM, which the stub
        // answers with NO_FILL, reaches it.
        SDK.gameAd_AM.setAdListener(new AdMobListener2(activity));
        // The stub exposes the listener as a field, so the dismiss is sent straight to it with no
        // ad shown.
        SDK.gameAd_AM.listener.onDismissScreen(SDK.gameAd_AM);
        assertRecached(true);
        IMInterstitialListener inMobi = new InMobiInterstitialListener(activity);
        inMobi.onDismissInterstitialScreen(new IMInterstitial());
        assertRecached(true);
        ChartboostDelegate chartboost = new ChartboostListener(activity);
        // The stub Chartboost is one shared instance whose count outlives each test, so the check
        // compares with the count read here; each of the two tasks is expected to request one
        // cache.
        int cached = Chartboost.sharedChartboost().cacheInterstitialCount;
        new ChartboostPrefetchTask().run();
        new ChartboostPrefetchRetryTask().run();
        assertEquals(cached + 2, Chartboost.sharedChartboost().cacheInterstitialCount);
        // For Chartboost the recache is expected on show, and without the banner coming back.
        chartboost.didShowInterstitial("Default");
        assertRecached(false);
        new AppFloodEventListener(activity).onClose(new JSONObject());
        assertRecached(false);
        AdCallbackListener smartWall = new AdCallbackHandler(activity);
        smartWall.onSmartWallAdClosed();
        assertRecached(false);
        // Dismissing is expected only to bring the banner back, with no second recache.
        chartboost.didDismissInterstitial("Default");
        assertEquals(singletonList("showBanner"), handled());
        SDK.calls.clear();

        SDK.handler.sendEmptyMessage(103); // the load answers NO_FILL to AdMobListener2
        inMobi.onInterstitialFailed(new IMInterstitial(), IMErrorCode.NO_FILL);
        chartboost.didFailToLoadInterstitial("Default");
        // Each of the three failures is expected to fall back to the default game ad once;
        // handled() runs the queued load before reading.
        assertEquals(asList("defualtGameAd", "defualtGameAd", "defualtGameAd"), handled());
        assertEquals(1, SDK.defualtGameAd);
    }

    @Test
    public void bannerListenersClearTheDefaultBannerOrFallBack() {
        // An InterstitialAd is passed only because it implements the stub's Ad interface, which
        // the banner listener takes; presenting is expected to clear defalutBanner to 0.
        new AdMobListener().onPresentScreen(new InterstitialAd(activity, "unit"));
        assertEquals(0, SDK.defalutBanner);
        // Set back to 1 so the InMobi listener's clearing can be seen.
        SDK.defalutBanner = 1;
        IMBannerListener inMobi = new InMobiBannerListener();
        inMobi.onShowBannerScreen(new IMBanner());
        assertEquals(0, SDK.defalutBanner);
        // A null error code is passed; the listener is expected to fall back all the same.
        new AdMobListener().onFailedToReceiveAd(new InterstitialAd(activity, "unit"), null);
        inMobi.onBannerRequestFailed(new IMBanner(), IMErrorCode.NO_FILL);
        assertEquals(asList("defalutBanner", "defalutBanner"), handled());
        assertEquals(1, SDK.defalutBanner);
    }

    @Test
    public void mraidCallbackClearsTheDefaultBannerOnlyOnItsFirstAd() {
        SdkAdCallback mraid = new SdkAdCallback();
        // The first loaded ad is expected to set hasSureAP and clear the default banner.
        mraid.onAdLoadedListener();
        assertTrue(SDK.hasSureAP);
        assertEquals(0, SDK.defalutBanner);
        SDK.defalutBanner = 1;
        // With hasSureAP already true, a second load is expected to leave the restored 1 alone.
        mraid.onAdLoadedListener();
        assertEquals(1, SDK.defalutBanner);
        // Cleared before each failure, so each callback is shown to set it itself.
        SDK.hasSureAP = false;
        mraid.noAdAvailableListener();
        assertTrue(SDK.hasSureAP);
        SDK.hasSureAP = false;
        mraid.onErrorListener("timeout");
        assertTrue(SDK.hasSureAP);
        // Only the two failures are expected to fall back; neither load does.
        assertEquals(asList("defalutBanner", "defalutBanner"), handled());
    }

    @Test
    public void cachedAdsSetTheirFlags() throws Exception {
        // A cached smart-wall ad is expected to raise hasCacheAP.
        new AdCallbackHandler(activity).onAdCached(AdCallbackListener.AdType.SMARTWALL);
        assertTrue(SDK.hasCacheAP);
        AppFlood.AFRequestDelegate request = new AppFloodRequestListener();
        // A result other than "TRUE" and a missing result both leave hasCacheAF false; the
        // upper-case "TRUE" sets it.
        request.onFinish(new JSONObject("{\"result\":\"no\"}"));
        request.onFinish(new JSONObject("{}"));
        assertFalse(SDK.hasCacheAF);
        request.onFinish(new JSONObject("{\"result\":\"TRUE\"}"));
        assertTrue(SDK.hasCacheAF);
    }
}
