/*
 * Click handler for the dialog's more button. It dismisses the dialog, then either calls the
 * supplied MoreClickListener or, when none was given, calls SDK.startMoreActivity with the stored
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.lezzd.lib.SDK;
import com.lezzd.lib.ui.MoreClickListener;

public final class MoreDialogClickListener2 implements View.OnClickListener {
	private final Dialog dialog;
	private final MoreClickListener listener;
	/**
	 * Used only when listener is null.
	 */
	private final Activity activity;

	public MoreDialogClickListener2(Dialog dialog, MoreClickListener listener,
			Activity activity) {
		super();
		this.dialog = dialog;
		this.listener = listener;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
		if (this.listener != null) {
			this.listener.onMoreClick();
		} else { // 如果没有传递侦听器，就直接启动“更多”Activity了。
			SDK.startMoreActivity(this.activity);
		}
	}
}
