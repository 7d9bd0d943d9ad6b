// Stand-in for media3 PlaybackException (obfuscated n0.n_2); a() = getErrorCodeName.
package n0;

public class n_2 extends Exception {
    public final String errorCodeName;

    public n_2(String message, String errorCodeName) {
        super(message);
        this.errorCodeName = errorCodeName;
    }

    /** = getErrorCodeName, e.g. "ERROR_CODE_IO_UNSPECIFIED". */
    public String a() {
        return errorCodeName;
    }
}
