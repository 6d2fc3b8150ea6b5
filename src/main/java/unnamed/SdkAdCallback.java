/*
 * Reacts to the ad provider's MRAID callbacks by setting static SDK fields, and leaves the click,
 * expand, loading and close events empty. When no ad is available or an error is reported, it sets
 * SDK.hasSureAP and posts message 106 to SDK.handler.
 */
package unnamed;

import com.adprovider.sdk.AdCallbackListener;
import com.lezzd.lib.SDK;

public final class SdkAdCallback implements AdCallbackListener.MraidCallbackListener {

    public final void noAdAvailableListener() {
        SDK.hasSureAP = true;
        SDK.handler.sendEmptyMessage(106);
    }

    public final void onAdClickListener() {

    }

    public final void onAdExpandedListner() {

    }

    /**
     * Only a load that arrives before hasSureAP is set resets SDK.defalutBanner to 0; later loads
     * just keep the flag true.
     */
    public final void onAdLoadedListener() {
        if (!SDK.hasSureAP) {
            SDK.defalutBanner = 0;
        }
        SDK.hasSureAP = true;
    }

    public final void onAdLoadingListener() {

    }

    public final void onCloseListener() {

    }

    public final void onErrorListener(String errorMessage) {
        SDK.hasSureAP = true;
        SDK.handler.sendEmptyMessage(106);
    }

}
