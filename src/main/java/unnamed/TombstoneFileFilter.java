package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the tombstone files: names starting with "tombstone".
 */
final class TombstoneFileFilter implements FilenameFilter {

    TombstoneFileFilter(TraceCleaner cleaner) {
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith("tombstone");
    }
}
