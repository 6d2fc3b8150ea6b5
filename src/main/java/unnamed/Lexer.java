/*
 * Turns characters from a Reader into Tokens one call at a time, keeping one character of
 * lookahead so that numbers and words can stop without consuming the character after them.
 * nextToken skips whitespace, then picks the token kind from the first character. Strings, numbers
 * and the words true, false and null come back as value tokens. Every failure is a ParseException
 * of type 0 carrying an offset.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

/**
 * Splits JSON text into Tokens. getPosition gives the character offset where the last token began
 * (the end of the input once it is used up).
 */
final class Lexer {
    private Reader in;
    /**
     * One buffered character; -2 marks it empty, since -1 already means end of input.
     */
    private int ahead;
    /**
     * Count of characters consumed so far; reaching end of input adds nothing.
     */
    private int position;
    private int start;

    Lexer(Reader in) {
        reset(in);
    }

    void reset(Reader in) {
        this.in = in;
        ahead = -2;
        position = 0;
        start = 0;
    }

    int getPosition() {
        return start;
    }

    private int peek() throws IOException {
        if (ahead == -2)
            ahead = in.read();
        return ahead;
    }

    private int read() throws IOException {
        int c = peek();
        ahead = -2;
        if (c != -1)
            position++;
        return c;
    }

    /**
     * The next token, or null at the end of the input.
     */
    Token nextToken() throws IOException, ParseException {
        int c;
        do {
            // Reset on each pass, so start ends on the first character that is not whitespace.
            start = position;
            c = read();
        } while (c == ' ' || c == '\t' || c == '\n' || c == '\r');
        switch (c) {
            case -1: return null;
            case '{': return new Token(1, null);
            case '}': return new Token(2, null);
            case '[': return new Token(3, null);
            case ']': return new Token(4, null);
            case ',': return new Token(5, null);
            case ':': return new Token(6, null);
            case '\"': return new Token(0, readString());
        }
        StringBuffer sb = new StringBuffer().append((char) c);
        if (c == '-' || (c >= '0' && c <= '9')) {
            // Takes every digit, sign, dot and exponent letter greedily and lets the number parse
            // reject bad text, so "1-2" or a lone "-" fails below.
            while ((c = peek()) == '.' || c == 'e' || c == 'E' || c == '+' || c == '-'
                    || (c >= '0' && c <= '9'))
                sb.append((char) read());
            String text = sb.toString();
            try {
                // No dot or exponent means Long, as with "42"; "4.2" or "1e3" become Double, and a
                // whole number too large for a long fails.
                if (text.indexOf('.') < 0 && text.indexOf('e') < 0 && text.indexOf('E') < 0)
                    return new Token(0, Long.valueOf(text));
                return new Token(0, Double.valueOf(text));
            } catch (NumberFormatException e) {
                throw new ParseException(start, 0, text);
            }
        }
        // Only lowercase letters form words, so "True" fails on its first character.
        if (c >= 'a' && c <= 'z') {
            while ((c = peek()) >= 'a' && c <= 'z')
                sb.append((char) read());
            String word = sb.toString();
            if (word.equals("true"))
                return new Token(0, Boolean.TRUE);
            if (word.equals("false"))
                return new Token(0, Boolean.FALSE);
            if (word.equals("null"))
                return new Token(0, null);
            throw new ParseException(start, 0, word);
        }
        throw new ParseException(start, 0, Character.valueOf((char) c));
    }

    private String readString() throws IOException, ParseException {
        StringBuffer sb = new StringBuffer();
        int c;
        while ((c = read()) != '\"') {
            if (c == -1)
                throw new ParseException(position, 0, null);
            if (c == '\\') {
                c = read();
                switch (c) {
                    case '\"': case '\\': case '/': break;
                    case 'b': c = '\b'; break;
                    case 'f': c = '\f'; break;
                    case 'n': c = '\n'; break;
                    case 'r': c = '\r'; break;
                    case 't': c = '\t'; break;
                    case 'u': {
                        StringBuffer hex = new StringBuffer();
                        // Reads exactly four characters; end of input among them becomes a char
                        // that the hex parse rejects.
                        for (int i = 0; i < 4; i++)
                            hex.append((char) read());
                        try {
                            c = Integer.parseInt(hex.toString(), 16);
                        } catch (NumberFormatException e) {
                            throw new ParseException(position, 0, hex.toString());
                        }
                        break;
                    }
                    default:
                        // position - 1 is the offset of the letter after the backslash.
                        throw new ParseException(position - 1, 0, Character.valueOf((char) c));
                }
            }
            sb.append((char) c);
        }
        return sb.toString();
    }
}
