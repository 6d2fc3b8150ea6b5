/*
 * Loads and shows the pause banner with the given activity. Loading builds a new pause view
 * listened to by PauseBannerListener, and showing adds the pause icon and hides other banners.
 */
package unnamed;

import android.app.Activity;

import com.lezzd.lib.SDK;
import com.lezzd.lib.banner.BannerAdView;

public final class BannerPauseLoader implements BannerCallback
{
	private final Activity activity;

	public BannerPauseLoader(final Activity activity)
	{
		this.activity = activity;
	}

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
		// Replaces any earlier pause banner held in the shared SDK field.
		SDK.banner_PUASE = new BannerAdView(activity);
		SDK.banner_PUASE.setAdListener(new PauseBannerListener(this));
		SDK.banner_PUASE.loadAd(activity);
	}
}
