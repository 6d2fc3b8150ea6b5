/*
 * Click listener for a featured app view. Each click passes the activity and the AppData action,
 * both fixed at construction, to TraceUploader.openAction.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.lezzd.lib.moreapp.FeatureController;
import com.lezzd.lib.moreexchange.data.AppData;

/**
 * more app点击事件监听器
 *
 */
public final class FeatureMoreAppClickListener implements View.OnClickListener {

    private final Activity activity;
    private final AppData appData;

    public FeatureMoreAppClickListener(FeatureController owner, Activity activity,
            AppData appData) {
        this.activity = activity;
        this.appData = appData;
    }

    @Override
    public void onClick(View view) {
        TraceUploader.openAction(activity, appData.action);
    }
}
