/*
 * Pause-screen banner callback: loading creates a new pause BannerAdView on the SDK activity with
 * a BannerShow listener, and showing adds the pause icon view and hides other banners.
 */
package unnamed;

import com.lezzd.lib.SDK;
import com.lezzd.lib.banner.BannerAdView;

public final class BannerIconPauseCallback implements BannerCallback
{
	@Override
	public final void onBannerShown()
	{
		try
		{
			SDK.adView.addView(SDK.bannericon_PUASE);
			SDK.hideOtherBanner();
		} catch (Exception excp)
		{
		}
	}

	@Override
	public final void onBannerLoad()
	{
		SDK.banner_PUASE = new BannerAdView(SDK.SDKActivity);
		SDK.banner_PUASE.setAdListener(new BannerShow(this));
		SDK.banner_PUASE.loadAd(SDK.SDKActivity);
	}
}
