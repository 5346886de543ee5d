// Part of the backend stand-in: a reply as both apps read it, {"code":200,"message":"...","data":...}.
package backend;

public class Reply {

    final int code;
    final String message;
    final Object data;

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
}
