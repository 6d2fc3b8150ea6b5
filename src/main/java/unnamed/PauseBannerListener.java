/*
 * Listener for the pause banner built by BannerPauseLoader: when shown, it adds that banner to the
 * ad view and hides the others, ignoring errors.
 */
package unnamed;

import com.lezzd.lib.SDK;

final class PauseBannerListener implements BannerCallback
{
	PauseBannerListener(final BannerPauseLoader bannerpauseloader)
	{
	}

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
