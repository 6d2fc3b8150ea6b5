/*
 * Click handler that closes its dialog and then passes the app entry's action string, with the
 * activity, to TraceUploader.openAction.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.lezzd.lib.moreexchange.data.AppData;

public final class AppLaunchClickListener implements View.OnClickListener
{
	private final Dialog dialog;
	private final Activity activity;
	private final AppData appData;

	public AppLaunchClickListener(final Dialog dialog, final Activity activity, final AppData appData)
	{
		this.dialog = dialog;
		this.activity = activity;
		this.appData = appData;
	}

	public final void onClick(final View view)
	{
		// Dismissed first, so the dialog is closed whatever openAction then does.
		dialog.dismiss();
		TraceUploader.openAction(activity, appData.action);
	}
}
