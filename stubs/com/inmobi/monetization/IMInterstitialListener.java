// Stand-in for the InMobi SDK (com.inmobi.monetization.IMInterstitialListener): the callbacks of an interstitial.
package com.inmobi.monetization;

import java.util.Map;

public interface IMInterstitialListener {
    void onDismissInterstitialScreen(IMInterstitial interstitial);

    void onInterstitialFailed(IMInterstitial interstitial, IMErrorCode error);

    void onInterstitialInteraction(IMInterstitial interstitial, Map map);

    void onInterstitialLoaded(IMInterstitial interstitial);

    void onLeaveApplication(IMInterstitial interstitial);

    void onShowInterstitialScreen(IMInterstitial interstitial);
}
