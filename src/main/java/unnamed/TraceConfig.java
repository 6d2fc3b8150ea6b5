package unnamed;

/**
 * Where the trace files are kept, set when the trace upload starts, and the log tag.
 */
final class TraceConfig {
    static String filesPath;
    static final String tag = "TraceUploader";
}
