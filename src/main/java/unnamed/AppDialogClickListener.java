package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lezzd.lib.GameApplication;
import com.lezzd.lib.moreexchange.data.AppData;

public final class AppDialogClickListener implements View.OnClickListener
{
	private final Dialog dialog;
	private final AppData appData;
	private final GameApplication application;
	private final Activity activity;

	public AppDialogClickListener(final Dialog dialog, final AppData appData, final GameApplication application, final Activity activity)
	{
		this.dialog = dialog;
		this.appData = appData;
		this.application = application;
		this.activity = activity;	
	}

	public final void onClick(View view)
	{
		dialog.dismiss();
		Uri uri = Uri.parse(appData.action);
		// The system picks the handler for this URI unless the component is set below.
		Intent intent = new Intent("android.intent.action.VIEW", uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// isGooglePlayAvailable is checked first. getLaunchIntentForPackage returns null when the package
		// is absent, so reordering this check could throw.
		if (application.isGooglePlayAvailable() && appData.action.startsWith("market://"))
		{
			// Only the component of the Play Store's launch intent is copied; the action and URI
			// stay the ones built above.
			intent.setComponent(application.getPackageManager().getLaunchIntentForPackage("com.android.vending").getComponent());
		}
		activity.startActivity(intent);
	}
}
