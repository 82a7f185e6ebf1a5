package backend;

/** Thrown by an endpoint to answer the envelope with a non-zero retCode. */
public class Fail extends RuntimeException {
    public final int code;

    public Fail(int code, String message) {
        super(message);
        this.code = code;
    }
}
