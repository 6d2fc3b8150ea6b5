/*
 * On show, adds the pause banner to the ad view and hides other banners, ignoring any exception;
 * load does nothing.
 */
package unnamed;

import com.lezzd.lib.SDK;

public final class BannerPauseCallback implements BannerCallback
{
	@Override
	public final void onBannerShown()
	{
		try
		{
			SDK.adView.addView(SDK.banner_PUASE);
			SDK.hideOtherBanner();
		} catch (Exception excp)
		{
		}
	}

	@Override
	public final void onBannerLoad()
	{
	}
}
