/*
 * When a banner is shown, attaches SDK.banner_PUASE to SDK.adView, then calls SDK.hideOtherBanner.
 * Any exception is swallowed.
 */
package unnamed;

import com.lezzd.lib.SDK;

public final class BannerShower implements BannerCallback {
    @Override
    public void onBannerShown() {
        try {
            SDK.adView.addView(SDK.banner_PUASE);
            SDK.hideOtherBanner();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBannerLoad() {
        // do nothing here
    }
}
