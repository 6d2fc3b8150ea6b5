/*
 * Banner callback that adds SDK.banner_PUASE to SDK.adView and hides the other banners once a
 * banner is shown. Any exception in doing so is swallowed.
 */
package unnamed;

import com.lezzd.lib.SDK;

final class BannerShow implements BannerCallback {

    @Override
    public final void onBannerShown() {
        try {
            SDK.adView.addView(SDK.banner_PUASE);
            SDK.hideOtherBanner();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onBannerLoad() {

    }

    BannerShow(BannerIconPauseCallback callback) {
    }
}
