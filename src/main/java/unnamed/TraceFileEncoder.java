package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a trace file for upload.
 */
final class TraceFileEncoder {

    /** The file's text, or "" when it cannot be read. */
    static String encode(String path) {
        try {
            InputStream in = new FileInputStream(path);
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int len; (len = in.read(buffer)) != -1; ) {
                text.write(buffer, 0, len);
            }
            in.close();
            return text.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
