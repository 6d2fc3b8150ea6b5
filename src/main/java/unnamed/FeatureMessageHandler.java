/*
 * Relays FeatureController load outcomes to its listener on the thread whose Looper this handler
 * uses. Message 101 triggers onLoadComplete and 102 triggers onLoadFailed. Other codes, or a null
 * listener, are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.lezzd.lib.moreapp.FeatureController;

public final class FeatureMessageHandler extends Handler {
    private FeatureController owner;

    public FeatureMessageHandler(FeatureController owner) {
        super();
        this.owner = owner;

    }

    @Override
    public void handleMessage(Message msg) {
        if (FeatureController.getListener(owner) != null) {
            switch (msg.what) {
                case 101:
                    FeatureController.getListener(owner).onLoadComplete();
                    break;
                case 102:
                    FeatureController.getListener(owner).onLoadFailed();
                    break;
            }
        }
    }
}
