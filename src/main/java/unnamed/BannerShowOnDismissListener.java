/*
 * The shared SDK.isOpened flag is cleared before SDK.showBanner is called, so the banner call runs
 * with the flag already false.
 */
package unnamed;

import android.content.DialogInterface;

import com.lezzd.lib.SDK;

/**
 * 当对话框关闭后，清除打开标记并重新显示Banner。
 *
 */
public final class BannerShowOnDismissListener implements DialogInterface.OnDismissListener {
	public final void onDismiss(DialogInterface dialog) {
		SDK.isOpened = false;
		SDK.showBanner();
	}
}
