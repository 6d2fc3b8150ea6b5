/*
 * Downloads url into filePath by way of a temporary file named filePath plus _tmp, so an
 * incomplete body never appears under the final name. The finally block renames the temp file only
 * when the stream was read to its end. In every other outcome it deletes the temp file.
 */
package unnamed;

import com.lezzd.lib.SdkContext;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class FileDownloader implements Runnable {
    private final String filePath;
    private final String url;

    public FileDownloader(SdkContext sdk, String filePath, String url) {
        this.filePath = filePath;
        this.url = url;
    }

    @Override
    public final void run() {
        String tempPath = filePath + "_tmp";
        InputStream is = null;
        boolean rangeParse = false;
        try {
            final URL u = new URL(url);
            HttpURLConnection httpCon = (HttpURLConnection) u
                    .openConnection();
            // Both connecting and each read give up after 30 seconds, and the resulting
            // IOException is caught below.
            httpCon.setConnectTimeout(30 * 1000);
            httpCon.setReadTimeout(30 * 1000);

            // Any status other than 200 returns early. The finally block still runs and removes a
            // leftover temp file from an earlier attempt.
            if (httpCon.getResponseCode() != 200) {
                return;
            }

            is = httpCon.getInputStream();

            FileOutputStream fo = new FileOutputStream(
                    tempPath);
            BufferedInputStream bis = new BufferedInputStream(is);

            byte[] buffer = new byte[1024];
            try {
                while (true) {
                    int read = bis.read(buffer);
                    if (read == -1) {
                        // the whole body was read; the temp file is kept even if closing fails
                        rangeParse = true;
                        break;
                    }
                    fo.write(buffer, 0, read);
                }
                fo.flush();
            } finally {
                fo.close();
                is.close();
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return and caught exceptions.
            File file = new File(tempPath);
            if (!rangeParse) {
                if (file.exists()) {
                    file.delete();
                }
            } else {
                file.renameTo(new File(filePath));
            }
        }
    }
}
