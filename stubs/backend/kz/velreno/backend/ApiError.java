package kz.velreno.backend;

/**
 * A refusal: the server answers with this status and the app's error envelope ({"content": null, "errors": [message],
 * "errorTitle": title}), which ResponseParser reads into a Failure.
 */
public class ApiError extends RuntimeException {

    public final int status;
    public final String title;

    public ApiError(int status, String message) {
        this(status, message, null);
    }

    public ApiError(int status, String message, String title) {
        super(message);
        this.status = status;
        this.title = title;
    }
}
