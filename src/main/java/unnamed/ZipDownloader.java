/*
 * Background task that downloads a zip from url into the app-private file zipdata.zip, extracts it
 * into the files directory and deletes the archive. When extraction succeeded and config.json
 * exists, it records configKey and the list of extracted file names in the SDK preferences, then
 * loads that config. Responses other than HTTP 200 do nothing, and errors are only printed.
 */
package unnamed;

import android.content.Context;

import com.lezzd.lib.SdkContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class ZipDownloader implements Runnable {
	private SdkContext context;
	private final String url;
	private final String configKey;

	public ZipDownloader(SdkContext l, String url, String key) {
		context = l;
		this.url = url;
		configKey = key;
	}

	public final void run() {
		String contentMD5;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading each give up after 30 seconds, and caching is disabled so
			// each run fetches fresh bytes.
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setUseCaches(false);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream is = conn.getInputStream();
				byte[] buf = new byte[1024];
				// MODE_PRIVATE replaces any zipdata.zip left from an earlier run.
				FileOutputStream fos = context.openFileOutput("zipdata.zip", Context.MODE_PRIVATE);
				try {
					while (true) {
						int len = is.read(buf);
						if (len == -1) {
							break;
						}
						fos.write(buf, 0, len);
					}
					fos.flush();
				} finally {
					// The streams and the connection are closed before extraction, even when the
					// copy throws.
					fos.close();
					is.close();
					conn.disconnect();
				}
				try {
					File zipFile = context.getFileStreamPath("zipdata.zip");
					// contentMD5 receives the comma-separated list of extracted file names, or
					// null if extraction failed.
					contentMD5 = ResourceHelper.unzipToDirectory(zipFile, context.getFilesDir());
					zipFile.delete();
					File file = new File(context.getFilesDir(), "config.json");
					// Preferences are updated and the config loaded only when extraction succeeded
					// and config.json exists; that file may also be left over from an earlier
					// extraction.
					if (contentMD5 != null && file.exists()) {
						context.getPreferences().setDatazipName(configKey);
						context.getPreferences().setDatazipFiles(contentMD5);
						context.loadConfig("config.json");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
