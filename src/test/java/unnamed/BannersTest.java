/*
 * These tests check the banner callbacks against the SDK's static fields, using the activity and
 * the recorded calls provided by SdkTestBase. Each test makes a BannerAdView, sets a callback as
 * its listener, calls loadAd and checks where the view is attached. It then fires the listener's
 * onBannerLoad and checks which SDK call was recorded or which banner field was replaced.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.lezzd.lib.SDK;
import com.lezzd.lib.banner.BannerAdView;

import org.junit.Test;

public class BannersTest extends SdkTestBase {
    /** The SDK's banner view with the callback as its listener. */
    private BannerAdView banner(BannerCallback callback) {
        BannerAdView banner = new BannerAdView(activity);
        banner.setAdListener(callback);
        return banner;
    }

    private static void assertShownAlone(BannerAdView banner, BannerAdView other) {
        // Visible and attached to the shared ad container, while the other banner is gone.
        assertSame(SDK.adView, banner.getParent());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, other.getVisibility());
    }

    @Test
    public void mainBannersAttachWhenShownAndFallBackOnLoad() {
        SDK.banner_MV = banner(new BannerShowCallback());
        SDK.banner_MV.loadAd(activity);
        assertSame(SDK.adView, SDK.banner_MV.getParent());
        // Loading the main banner leaves defalutBanner at 0. Its load callback records one handled
        // "defalutBanner".
        assertEquals(0, SDK.defalutBanner);
        SDK.banner_MV.listener.onBannerLoad();
        assertEquals(asList("defalutBanner"), handled());

        SDK.bannericon_MV = banner(new BannerActivityCallback(activity));
        // Set to 1 to show that loading the icon banner resets it to 0.
        SDK.defalutBanner = 1;
        SDK.bannericon_MV.loadAd(activity);
        assertSame(SDK.adView, SDK.bannericon_MV.getParent());
        assertEquals(0, SDK.defalutBanner);
        BannerAdView main = SDK.banner_MV;
        SDK.bannericon_MV.listener.onBannerLoad();
        // The icon banner's load makes the second recorded call bannerView_MV with the activity,
        // which puts a new banner into banner_MV.
        assertEquals("bannerView_MV", SDK.calls.get(1));
        assertSame(activity, SDK.lastActivity);
        assertNotSame(main, SDK.banner_MV);
    }

    @Test
    public void pauseBannersAttachAndHideTheOthers() {
        BannerAdView main = new BannerAdView(activity);
        SDK.adView.addView(main);
        // Each pause callback attaches its banner and hides main.
        for (BannerCallback callback : new BannerCallback[] {new BannerPauseCallback(), new BannerShower()}) {
            SDK.banner_PUASE = banner(callback);
            SDK.banner_PUASE.loadAd(activity);
            assertShownAlone(SDK.banner_PUASE, main);
        }
        for (BannerCallback callback : new BannerCallback[] {new BannerIconPauseCallback(),
                new BannerPauseLoader(activity)}) {
            SDK.bannericon_PUASE = banner(callback);
            SDK.bannericon_PUASE.loadAd(activity);
            assertShownAlone(SDK.bannericon_PUASE, main);
            // on load it replaces the pause banner, which its own listener attaches
            BannerAdView old = SDK.banner_PUASE;
            SDK.bannericon_PUASE.listener.onBannerLoad();
            assertNotSame(old, SDK.banner_PUASE);
            assertShownAlone(SDK.banner_PUASE, SDK.bannericon_PUASE);
        }
        // Four loads and the two replacement pause banners each hide the others once, making six.
        assertEquals(6, SDK.calls.stream().filter("hideOtherBanner"::equals).count());
    }
}
