/*
 * Downloads one advertised APK in the background and, once it is fully written, hands the message
 * back to its notifier so the install notification can be shown. The notifier marks the message as
 * downloading before scheduling this task. A successful run resets that mark to false and calls
 * pushNotify again, which now finds the file present. A failed download deletes whatever sits at
 * the target path and leaves the mark unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.lezzd.lib.GameApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class ApkDownloadTask implements Runnable {

    private final AdConfig message;
    private PushNotifier owner;

    ApkDownloadTask(final PushNotifier owner, final AdConfig message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {

        // Set only after the whole body was copied and the streams closed; it decides both the
        // deletion in the finally block and the final callback.
        boolean downloadSuccess = false;

        //1 valid input parameters
        if (TextUtils.isEmpty(this.message.downloadUrl) || !this.message.downloadUrl.startsWith("http://xxx!")) {

            // Empty URLs and any URL without the required prefix stop here, before any file or
            // network work, and the message's downloading mark stays as it was.
            return;
        }

        // The file name is packageName + ".apk" under the download directory, the same path
        // pushNotify checks and the notifications hand to the package installer.
        File target = new File(GameApplication.downloadDir + File.separator
                + message.packageName + ".apk");
        try {
            // Refuses a package name that would resolve outside the download directory; for
            // example "../x" resolves one level up and returns early.
            if (!isInDownloadDir(target)) {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        long time = System.currentTimeMillis();

        try {
            URL url = new URL(this.message.downloadUrl);
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            conn.setConnectTimeout(10000);
            // Any status other than 200 skips writing and leaves downloadSuccess false, so the
            // finally block below deletes the target file.
            int state = conn.getResponseCode();
            if (state == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                FileOutputStream fo = new FileOutputStream(target);
                BufferedInputStream bis = new BufferedInputStream(is);
                // Copies in 1024-byte chunks until read returns -1, and flushes before closing so
                // all data reaches the file before success is recorded.
                byte[] buffer = new byte[1024];
                try {
                    while (true) {
                        int len = bis.read(buffer);
                        if (len == -1) {
                            break;
                        }
                        fo.write(buffer, 0, len);
                    }
                    fo.flush();
                } finally {
                    // Closing here releases the file and the connection even when a read or write
                    // throws; that exception then reaches the outer catch and success stays false.
                    fo.close();
                    is.close();
                    conn.disconnect();
                }

                downloadSuccess = true;
            }
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            time = System.currentTimeMillis();
            File file = new File(GameApplication.downloadDir + File.separator
                    + message.packageName + ".apk");
            try {
                // Removing the file on failure means pushNotify never treats a partial download as
                // ready to install.
                if (!downloadSuccess) {
                    file.delete();
                }
            } catch (Exception e) {

            }
        }

        if (downloadSuccess) {
            // The false mark lets a later pushNotify schedule a fresh download if the file goes
            // missing, while the immediate pushNotify call now sees the file and posts the
            // notification.
            PushNotifier.downloadingMessages.put(message, false);
            owner.pushNotify(message);
        }
    }

    /**
     * Canonical paths resolve links and "..", so this checks that the real parent is the download
     * directory itself and not a subdirectory or any other place.
     */
    private static boolean isInDownloadDir(final File file) throws IOException {
        File base = new File(GameApplication.downloadDir + File.separator).getCanonicalFile();
        File parent = file.getCanonicalFile().getParentFile();
        return parent != null && parent.equals(base);
    }

}
