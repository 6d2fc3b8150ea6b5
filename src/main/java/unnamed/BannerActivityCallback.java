/*
 * Banner callback tied to an activity: loading builds the SDK's MV banner for it, and showing
 * zeroes defalutBanner and adds the MV icon view to the shared ad view.
 */
package unnamed;

import android.app.Activity;

import com.lezzd.lib.SDK;

public final class BannerActivityCallback implements BannerCallback
{
	private final Activity activity;

	public BannerActivityCallback(final Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onBannerShown()
	{
		SDK.defalutBanner = 0;
		SDK.adView.addView(SDK.bannericon_MV);
	}

	@Override
	public final void onBannerLoad()
	{
		SDK.bannerView_MV(activity);
	}
}
