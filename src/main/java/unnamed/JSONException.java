/*
 * Checked error thrown by the JSON reading code, carrying only a message.
 */
package unnamed;

public final class JSONException extends Exception {
    public JSONException(String message) {
        super(message);
    }
}
