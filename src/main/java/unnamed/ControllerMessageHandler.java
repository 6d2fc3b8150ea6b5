/*
 * Forwards MoreAppController load results to its listener on this handler's thread. Message 101
 * calls onLoadComplete and 102 calls onLoadFailed. Any other code, or a null listener, is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.lezzd.lib.moreapp.MoreAppController;

/**
 * 处理消息的一个handler
 * 
 */
public final class ControllerMessageHandler extends Handler {
    private MoreAppController owner;

    public ControllerMessageHandler(MoreAppController owner) {
        // Binds to the Looper of the thread that constructs it.
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (MoreAppController.getListener(owner) != null) {
            switch (msg.what) {
                case 101:
                    MoreAppController.getListener(owner).onLoadComplete();
                    break;
                case 102:
                    MoreAppController.getListener(owner).onLoadFailed();
                    break;
            }
        }
    }
}
