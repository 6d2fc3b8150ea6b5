/*
 * Click handler for a "more" button. It closes the dialog, then calls the given listener if there
 * is one; otherwise it opens the SDK's more activity from the stored activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.lezzd.lib.SDK;
import com.lezzd.lib.ui.MoreClickListener;

public final class MoreDialogClickListener implements View.OnClickListener
{
	private final Dialog dialog;
	private final MoreClickListener listener;
	private final Activity activity;

	public MoreDialogClickListener(final Dialog dialog, final MoreClickListener listener, final Activity activity)
	{
		this.dialog = dialog;
		this.listener = listener;
		this.activity = activity;
	}

	public final void onClick(View view)
	{
		dialog.dismiss();
		if (this.listener != null)
		{
			this.listener.onMoreClick();
		} else
		{
			SDK.startMoreActivity(this.activity);
		}
	}
}
