package unnamed;

public final class JsonException extends Exception {
    public JsonException(String message) {
        super(message);
    }
}
