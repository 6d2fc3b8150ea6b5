/*
 * When a dialog is dismissed, clears the SDK's opened flag and shows the banner again.
 */
package unnamed;

import android.content.DialogInterface;

import com.lezzd.lib.SDK;

public final class BannerRestoreOnDismissListener implements DialogInterface.OnDismissListener
{
	public final void onDismiss(DialogInterface dialogInterface)
	{
		SDK.isOpened = false;
		SDK.showBanner();
	}
}
