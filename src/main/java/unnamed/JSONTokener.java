package unnamed;

/**
 * Reads JSON values from a text, one character at a time.
 */
public final class JSONTokener {
    private String text;
    /**
     * May run past the end of text. next returns 0 there and back steps over it.
     */
    private int index;

    public JSONTokener(String text) {
        this.text = text;
    }

    /**
     * 0 past the end; the index still moves on, so back() always undoes it.
     */
    private char next() {
        char c = index < text.length() ? text.charAt(index) : 0;
        index++;
        return c;
    }

    public final void back() {
        index--;
    }

    /**
     * The next character that is not white space, or 0 at the end.
     */
    public final char nextClean() {
        char c;
        do {
            c = next();
        } while (c != 0 && c <= ' ');
        return c;
    }

    /**
     * A quoted string, a nested array, true, false, null (as null), a number, or else the bare
     * word.
     */
    public final Object nextValue() throws JSONException {
        char c = nextClean();
        if (c == '"') {
            StringBuffer sb = new StringBuffer();
            for (c = next(); c != '"'; c = next()) {
                if (c == 0 || c == '\n' || c == '\r') {
                    throw syntaxError("Unterminated string");
                }
                if (c == '\\') {
                    c = next();
                    if (c == 'u') {
                        c = (char) Integer.parseInt(text.substring(index, index + 4), 16);
                        index += 4;
                    } else if (c == 'n') {
                        c = '\n';
                    } else if (c == 't') {
                        c = '\t';
                    } else if (c == 'r') {
                        c = '\r';
                    } else if (c == 'b') {
                        c = '\b';
                    } else if (c == 'f') {
                        c = '\f';
                    }
                }
                sb.append(c);
            }
            return sb.toString();
        }
        if (c == '[') {
            // The '[' is put back so the array is read from its opening bracket.
            back();
            return new JSONArray(this);
        }
        StringBuffer sb = new StringBuffer();
        // A bare word ends at white space, ',', ';', ']' or the end, since 0 is below ' '.
        while (c > ' ' && ",;]".indexOf(c) == -1) {
            sb.append(c);
            c = next();
        }
        // The terminator is put back for the caller, e.g. an array's ',' or ']'.
        back();
        String word = sb.toString();
        if (word.length() == 0) {
            throw syntaxError("Missing value");
        }
        if (word.equals("true")) {
            return Boolean.TRUE;
        }
        if (word.equals("false")) {
            return Boolean.FALSE;
        }
        if (word.equals("null")) {
            return null;
        }
        try {
            // Integer is tried first, so "12" gives an Integer. "12.5" or a number beyond int
            // range gives a Double, and a word such as "abc" comes back as a String.
            return Integer.valueOf(word);
        } catch (NumberFormatException e) {
        }
        try {
            return Double.valueOf(word);
        } catch (NumberFormatException e) {
            return word;
        }
    }

    public final JSONException syntaxError(String message) {
        return new JSONException(message + " at character " + index);
    }
}
