// Stand-in for the smart-wall ad SDK (com.aovzgacbm.dqsxwynja114321.AdCallbackListener): the callbacks of its ads.
package com.aovzgacbm.dqsxwynja114321;

public interface AdCallbackListener {
    enum AdType {
        SMARTWALL
    }

    void onAdCached(AdType adType);

    void onAdError(String message);

    void onSDKIntegrationError(String message);

    void onSmartWallAdClosed();

    void onSmartWallAdShowing();

    void onVideoAdFinished();

    void onVideoAdShowing();
}
