package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the trace files: names ending in ".trace".
 */
final class TraceFileFilter implements FilenameFilter {

    TraceFileFilter(TraceCleaner cleaner) {
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(".trace");
    }
}
