/*
 * Showing zeroes defalutBanner and adds the MV banner to the ad view; loading posts message 106 to
 * the SDK handler.
 */
package unnamed;

import com.lezzd.lib.SDK;

public final class BannerShowCallback implements BannerCallback
{
	@Override
	public final void onBannerShown()
	{
		SDK.defalutBanner = 0;
		SDK.adView.addView(SDK.banner_MV);
	}

	@Override
	public final void onBannerLoad()
	{
		SDK.handler.sendEmptyMessage(106);
	}
}
