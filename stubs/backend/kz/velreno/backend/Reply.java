package kz.velreno.backend;

/**
 * An answer sent as it is, outside the app's {"content": ...} envelope: the OAuth token endpoint's body, the web
 * pages of card payment and card registration, a redirect.
 */
public class Reply {

    public final int status;
    public final String contentType;
    public final String body;
    public final String location;

    private Reply(int status, String contentType, String body, String location) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.location = location;
    }

    public static Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8", Json.GSON.toJson(body), null);
    }

    public static Reply html(String body) {
        return new Reply(200, "text/html; charset=utf-8", body, null);
    }

    /** A PDF document written in plain ASCII (a ticket). */
    public static Reply pdf(String body) {
        return new Reply(200, "application/pdf", body, null);
    }

    public static Reply redirect(String location) {
        return new Reply(302, "text/html; charset=utf-8", "", location);
    }
}
