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

        // Upload the latest N trace files.
        int N = 5;
        // Cap for the tombstone-filtered list, uploaded separately from the N trace files.
        int M = 8;

        File traceDir = new File(TraceConfig.filesPath);
        if (!traceDir.exists()) {
            traceDir.mkdir();
        }

        TraceFileFilter traceFileFilter = new TraceFileFilter(this);
        TombstoneFileFilter tombstoneFileFilter = new TombstoneFileFilter(this);

        String[] lastestList = traceDir.list(traceFileFilter);
        String[] lhmslastestList = traceDir.list(tombstoneFileFilter);

        // Clamp N to the listing size, e.g. 3 trace files gives N = 3.
        N = N > lastestList.length ? lastestList.length : N;
        int uploadCount;

        // Uploading stops at the first failure; later files are not tried.
        for (uploadCount = 0; uploadCount < N; uploadCount++) {
            if (!TraceUploader.upload(context, TraceFileEncoder.encode(TraceConfig.filesPath + "/"
                    + lastestList[uploadCount]))) {
                break;
            }
        }

        // If at least one upload succeeded, every listed trace file is deleted, including files
        // past N or after a failed upload.
        if (uploadCount > 0) {
            for (int i = 0; i < lastestList.length; i++) {
                try {
                    File deletedFile = new File(TraceConfig.filesPath + "/" + lastestList[i]);
                    deletedFile.delete();
                } catch (Exception e) {
                    Log.e(TraceConfig.tag, "Error deleting trace file: " + TraceConfig.filesPath + "/" + lastestList[i], e);
                }
            }
        }

        // Clamp M the same way, e.g. 20 tombstone files still gives M = 8.
        M = M > lhmslastestList.length ? lhmslastestList.length : M;
        int uploadCount2;

        for (uploadCount2 = 0; uploadCount2 < M; uploadCount2++) {
            if (!TraceUploader.upload(context, TraceFileEncoder.encode(TraceConfig.filesPath + "/"
                    + lhmslastestList[uploadCount2]))) {
                break;
            }
        }

        // One successful upload deletes the whole second list too, uploaded or not.
        if (uploadCount2 > 0) {
            for (int i = 0; i < lhmslastestList.length; i++) {
                try {
                    File deletedFile = new File(TraceConfig.filesPath + "/" + lhmslastestList[i]);
                    deletedFile.delete();
                } catch (Exception e) {
                    Log.e(TraceConfig.tag, "Error deleting trace file: " + TraceConfig.filesPath + "/" + lhmslastestList[i], e);
                }
            }
        }
    }
}
