package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens promoted apps' actions and uploads trace files.
 */
public final class TraceUploader {

	/**
	 * Opens the action's URI with a VIEW intent in a new task.
	 */
	public static void openAction(Activity activity, String action) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
