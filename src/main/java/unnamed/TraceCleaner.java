/*
 * Runnable that uploads saved trace and tombstone files from TraceConfig.filesPath, then deletes
 * them. Each kind is listed with its own filter and uploaded in list order up to a cap: 5 traces
 * and 8 tombstones. Uploading of a kind stops at its first failed upload. If at least one upload
 * of that kind succeeded, every listed file of that kind is deleted.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;

final class TraceCleaner implements Runnable {

    private Context context;

    TraceCleaner(TraceUploader traceUploader, Context context) {

        this.context = context;
    }

    @Override
    public void run() {

        // Upload up to N trace files, in the order the folder lists them.
        int N = 5;
        // Cap for tombstone uploads, applied the same way as N.
        int M = 8;

        File traceDir = new File(TraceConfig.filesPath);
        if (!traceDir.exists()) {
            traceDir.mkdir();
        }

        TraceFileFilter traceFileFilter = new TraceFileFilter(this);
        TombstoneFileFilter tombstoneFileFilter = new TombstoneFileFilter(this);

        String[] traceList = traceDir.list(traceFileFilter);
        String[] tombstoneList = traceDir.list(tombstoneFileFilter);

        // With 3 trace files N becomes 3; with 7 it stays 5.
        N = N > traceList.length ? traceList.length : N;
        int uploadCount;

        for (uploadCount = 0; uploadCount < N; uploadCount++) {
            if (!TraceUploader.upload(context, TraceFileEncoder.encode(TraceConfig.filesPath + "/"
                    + traceList[uploadCount]))) {
                break;
            }
        }

        // Deletion covers the whole list, not only the uploaded files. With 7 traces, a failure on
        // the third leaves uploadCount at 2 and all 7 are removed. A failure on the first keeps
        // them all for a later run.
        if (uploadCount > 0) {
            for (int i = 0; i < traceList.length; i++) {
                try {
                    File deletedFile = new File(TraceConfig.filesPath + "/" + traceList[i]);
                    deletedFile.delete();
                } catch (Exception e) {
                    Log.e(TraceConfig.tag, "Error deleting trace file: " + TraceConfig.filesPath + "/" + traceList[i], e);
                }
            }
        }

        M = M > tombstoneList.length ? tombstoneList.length : M;
        int tombstoneUploads;

        for (tombstoneUploads = 0; tombstoneUploads < M; tombstoneUploads++) {
            if (!TraceUploader.upload(context, TraceFileEncoder.encode(TraceConfig.filesPath + "/"
                    + tombstoneList[tombstoneUploads]))) {
                break;
            }
        }

        // Tombstones follow the same rule: any successful upload clears the whole tombstone list.
        if (tombstoneUploads > 0) {
            for (int i = 0; i < tombstoneList.length; i++) {
                try {
                    File deletedFile = new File(TraceConfig.filesPath + "/" + tombstoneList[i]);
                    deletedFile.delete();
                } catch (Exception e) {
                    Log.e(TraceConfig.tag, "Error deleting trace file: " + TraceConfig.filesPath + "/" + tombstoneList[i], e);
                }
            }
        }
    }
}
