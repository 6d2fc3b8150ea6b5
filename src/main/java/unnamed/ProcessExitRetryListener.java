/*
 * Ends the app when an exit event fires by killing the current process, found through its own pid.
 */
package unnamed;

import com.lezzd.lib.FeatureTestActivity;
import com.lezzd.lib.ui.OnExitListener;

public final class ProcessExitRetryListener implements OnExitListener {
    public ProcessExitRetryListener(FeatureTestActivity activity) {
    }

    @Override
    public void onExitEvent() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
