// Part of the backend stand-in: a reply as both apps read it, {"code":200,"message":"...","data":...}, or a page of its own.
package backend;

public class Reply {

    final int code;
    final String message;
    final Object data;
    /** A web page served as it is (text/html) instead of the JSON reply, or null. */
    transient String page;

    Reply(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static Reply ok(String message, Object data) {
        return new Reply(200, message, data);
    }

    public static Reply ok(String message) {
        return new Reply(200, message, null);
    }

    /** A web page of the stand-in's own (e.g. the lottery page an app shows in its web view). */
    public static Reply page(String html) {
        Reply reply = new Reply(200, null, null);
        reply.page = html;
        return reply;
    }
}
