/*
 * Click listener for a more-apps entry. Each click passes the activity and the entry's AppData
 * action, both set once in the constructor, to TraceUploader.openAction.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.lezzd.lib.moreapp.MoreAppController;
import com.lezzd.lib.moreexchange.data.AppData;

public final class MoreAppClickListener implements View.OnClickListener {
    private final Activity activity;
    private final AppData appData;

    public MoreAppClickListener(MoreAppController owner, Activity activity, AppData appData) {
        this.activity = activity;
        this.appData = appData;
    }

    @Override
    public void onClick(View view) {
        TraceUploader.openAction(activity, appData.action);
    }
}
