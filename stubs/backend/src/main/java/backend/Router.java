// Part of the backend stand-in: the endpoints of one app, "<Controller>/<action>" → handler.
package backend;

import java.util.HashMap;
import java.util.Map;

public class Router {

    /** One endpoint: does its work on the app's state and answers, or throws a Refusal. */
    public interface Handler {
        Reply handle(Request request);
    }

    /** A group of endpoints (one section of one app) with the state it keeps. */
    public interface Section {
        void register(Router router);
    }

    private final Map<String, Handler> handlers = new HashMap<>();

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    Handler find(String path) {
        return handlers.get(path);
    }
}
