/*
 * Runnable that opens the menu's url with a VIEW intent started from the Director's activity
 * context, so the system picks the handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dorbenor.friutslegend.MainMenu;
import com.wiyun.engine.nodes.Director;

public final class OpenUrlTask implements Runnable {

	private MainMenu menu;

	public OpenUrlTask(MainMenu menu) {
		this.menu = menu;
	}

	public final void run() {
		Activity activity = (Activity)Director.getInstance().getContext();
		// The url is read when the task runs, not when it is built, so later changes to the menu
		// field take effect.
		Uri uri = Uri.parse(menu.url);
		activity.startActivity(new Intent("android.intent.action.VIEW",uri));
	}
}
