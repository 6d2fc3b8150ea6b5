package unnamed;

/**
 * One token of JSON text: type 0 is a value (held in value), 1 to 6 are { } [ ] , : and -1 is the
 * end of the input.
 */
final class Token {
    final int type;
    final Object value;

    Token(int type, Object value) {
        this.type = type;
        this.value = value;
    }
}
