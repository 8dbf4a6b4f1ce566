/*
 * Parses a bracketed list of values from a tokener into a Vector, and get returns elements by
 * index.
 */
package unnamed;

import java.util.Vector;

public final class JSONArray {
    private Vector items;

    public JSONArray() {
        this.items = new Vector();
    }

    public JSONArray(JSONTokener tokener) throws JSONException {
        this();
        if (tokener.nextClean() != '[') {
            throw tokener.syntaxError("A JSONArray text must start with '['");
        }
        // An immediate ']' gives an empty array; otherwise the character is pushed back for the
        // value parser.
        if (tokener.nextClean() == ']') {
            return;
        }
        tokener.back();
        while (true) {
            // A separator with no value before it stores null, so "[1,,2]" gives 1, null, 2; get
            // later throws on that null.
            if (tokener.nextClean() == ',') {
                tokener.back();
                this.items.addElement(null);
            } else {
                tokener.back();
                this.items.addElement(tokener.nextValue());
            }
            switch (tokener.nextClean()) {
                case ',':
                // ';' is accepted as a separator just like ','.
                case ';':
                    // A separator followed by ']' ends the array, so "[1,]" holds one element.
                    if (tokener.nextClean() == ']') {
                        return;
                    }
                    tokener.back();
                    break;
                case ']':
                    return;
                default:
                    throw tokener.syntaxError("Expected a ',' or ']'");
            }
        }
    }

    /**
     * Throws JSONException for an index out of range and also for a null element.
     */
    public final Object get(int i) throws JSONException {
        Object obj = null;
        if (i >= 0 && i < this.items.size()) {
            obj = this.items.elementAt(i);
        }
        if (obj == null) {
            throw new JSONException(new StringBuffer().append("JSONArray[").append(i).append("] not found.").toString());
        }
        return obj;
    }

    public final int size() {
        return this.items.size();
    }
}
