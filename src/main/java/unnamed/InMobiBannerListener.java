/*
 * InMobi banner listener that reacts to only two events: a failed request posts message 106 to the
 * SDK handler, and a shown banner screen zeroes defalutBanner. All other callbacks are empty.
 */
package unnamed;

import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.lezzd.lib.SDK;

import java.util.Map;

public final class InMobiBannerListener implements IMBannerListener
{
	public final void onBannerInteraction(IMBanner banner, Map map)
	{
	}

	public final void onBannerRequestFailed(IMBanner banner, IMErrorCode error)
	{
		SDK.handler.sendEmptyMessage(106);
	}

	public final void onBannerRequestSucceeded(IMBanner banner)
	{
	}

	public final void onDismissBannerScreen(IMBanner banner)
	{
	}

	public final void onLeaveApplication(IMBanner banner)
	{
	}

	public final void onShowBannerScreen(IMBanner banner)
	{
		SDK.defalutBanner = 0;
	}
}
