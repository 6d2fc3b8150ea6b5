/*
 * Connects AdMob banner callbacks to the SDK. A failed ad request posts message 106 to
 * SDK.handler, and presenting an ad's full screen sets SDK.defalutBanner to 0. The other callbacks
 * do nothing.
 */
package unnamed;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.lezzd.lib.SDK;

public final class AdMobListener implements AdListener {

    public final void onDismissScreen(Ad ad) {

    }

    public final void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
        SDK.handler.sendEmptyMessage(106);
    }

    public final void onLeaveApplication(Ad ad) {

    }

    public final void onPresentScreen(Ad ad) {
        SDK.defalutBanner = 0;
    }

    public final void onReceiveAd(Ad ad) {
    }
}
