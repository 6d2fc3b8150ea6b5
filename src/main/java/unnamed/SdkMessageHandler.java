/*
 * Runs the static SDK action bound to each message code on the handler's looper thread, so callers
 * trigger it by sending only a what value. Codes 100 to 108 each select one action, and any other
 * code is ignored. Most cases pass SDK.SDKActivity, so that field must be set before those
 * messages arrive.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.ads.AdRequest;
import com.lezzd.lib.SDK;

public final class SdkMessageHandler extends Handler {

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // Codes 100 and 104 both load server parameters first and then call different SDK
                // methods.
                SDK.initServerParams(SDK.SDKActivity);
                SDK.onlyShowSelf();
                break;
            case 101:
                SDK.gamePauseView(SDK.SDKActivity);
                break;
            case 102:
                SDK.gameAgainView();
                break;
            case 103:
                // Code 103 loads with an empty AdRequest and records "admob" as the current game
                // ad action.
                SDK.gameAd_AM.loadAd(new AdRequest());
                SDK.gameAdAction = "admob";
                break;
            case 104:
                SDK.initServerParams(SDK.SDKActivity);
                SDK.cacheGameAd(SDK.SDKActivity);
                break;
            case 105:
                SDK.defualtGameAd(SDK.SDKActivity);
                break;
            case 106:
                SDK.defalutBanner();
                break;
            case 107:
                SDK.adViewBanner(SDK.SDKActivity);
                break;
            case 108:
                SDK.bannerView_AP(SDK.SDKActivity);
                break;
        }
    }
}
