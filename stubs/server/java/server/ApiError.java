// Stand-in for the app's REST back end: an error answer, sent as ErrorResponse {code, message}.
package server;

public final class ApiError extends Exception {
    final int status;
    final int code;

    public ApiError(int status, int code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    public ApiError(int status, String message) {
        this(status, status, message);
    }
}
