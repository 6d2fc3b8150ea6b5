package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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

	/**
	 * Sets TraceCleaner going on a background thread over the trace files in the app's files dir.
	 */
	public static void start(Context context) {
		TraceConfig.filesPath = new File(context.getFilesDir(), "traces").getPath();
		new Thread(new TraceCleaner(new TraceUploader(), context)).start();
	}

	/**
	 * Posts the trace text to the URL that the "trace_url" setting gives; true when the server took it.
	 */
	public static boolean upload(Context context, String trace) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(
					MobclickAgent.getConfigParams(context, "trace_url")).openConnection();
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			out.write(trace.getBytes("UTF-8"));
			out.close();
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			return false;
		}
	}
}
