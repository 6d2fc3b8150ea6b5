package unnamed;

/**
 * Malformed JSON text. errorType 0: an unexpected character at position; 1: an unexpected token
 * at position; 2: an exception while reading (position -1).
 */
public final class ParseException extends Exception {
    private final int position;
    private final Object unexpected;

    public ParseException(int position, int errorType, Object unexpected) {
        super("error " + errorType + " at position " + position + ": " + unexpected);
        this.position = position;
        this.unexpected = unexpected;
    }

    public int getPosition() {
        return position;
    }

    public Object getUnexpected() {
        return unexpected;
    }
}
