// Stand-in for the InMobi SDK (com.inmobi.monetization.IMBannerListener): the callbacks of a banner.
package com.inmobi.monetization;

import java.util.Map;

public interface IMBannerListener {
    void onBannerInteraction(IMBanner banner, Map map);

    void onBannerRequestFailed(IMBanner banner, IMErrorCode error);

    void onBannerRequestSucceeded(IMBanner banner);

    void onDismissBannerScreen(IMBanner banner);

    void onLeaveApplication(IMBanner banner);

    void onShowBannerScreen(IMBanner banner);
}
