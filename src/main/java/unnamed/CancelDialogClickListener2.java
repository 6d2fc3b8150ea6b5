/*
 * Click handler that closes its dialog and then notifies the cancel listener if one was given;
 * with a null listener the click only dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.lezzd.lib.ui.OnCancelListener;

public final class CancelDialogClickListener2 implements View.OnClickListener
{
	private final Dialog dialog;
	private final OnCancelListener listener;

	public CancelDialogClickListener2(final Dialog dialog, final OnCancelListener listener)
	{
		this.dialog = dialog;
		this.listener = listener;
	}

	public final void onClick(View view)
	{
		dialog.dismiss();
		if (listener != null)
		{
			listener.onCancelEvent();
		}
	}
}
