// The stand-in of both apps' backend server (the real one can't be had): the JDK's HTTP server on
// this machine, one base path per app (/skygames/, /aiwanzhu/), JSON replies {code, message, data},
// and the files its replies point at under /static/.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Backend {

    private static Backend shared;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, AppState> apps = new LinkedHashMap<>();
    private final HttpServer server;

    /** The endpoint sections of each app, one line per section. */
    private static void sections(AppState app) {
        if ("skygames".equals(app.name())) {
            app.add(new backend.skygames.Account(app));
            app.add(new backend.skygames.Launch(app));
            app.add(new backend.skygames.Discovery(app));
            app.add(new backend.skygames.GameDetails(app));
            app.add(new backend.skygames.Circle(app));
            app.add(new backend.skygames.Gifts(app));
            app.add(new backend.skygames.Wallet(app));
            app.add(new backend.skygames.Meteor(app));
            app.add(new backend.skygames.PersonalCentre(app));
        } else {
            app.add(new backend.aiwanzhu.Account(app));
            app.add(new backend.aiwanzhu.Launch(app));
            app.add(new backend.aiwanzhu.FindGames(app));
            app.add(new backend.aiwanzhu.GameDetails(app));
            app.add(new backend.aiwanzhu.Gifts(app));
            app.add(new backend.aiwanzhu.Support(app));
            app.add(new backend.aiwanzhu.Rewards(app));
            app.add(new backend.aiwanzhu.Profile(app));
            app.add(new backend.aiwanzhu.Wallet(app));
            app.add(new backend.aiwanzhu.Trade(app));
        }
    }

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        for (String name : new String[]{"skygames", "aiwanzhu"}) {
            final AppState app = new AppState(name);
            sections(app);
            apps.put(name, app);
            server.createContext("/" + name + "/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    answer(app, exchange);
                }
            });
        }
        server.createContext("/static/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = StaticFiles.get(exchange.getRequestURI().getPath().substring("/static/".length()));
                if (body == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "没有这个文件".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = StaticFiles.type(exchange.getRequestURI().getPath());
                    String range = exchange.getRequestHeaders().getFirst("Range");
                    if (range != null && range.matches("bytes=\\d+-\\d*")) { // a part, as a download asks for (and resumes) it
                        String[] ends = range.substring("bytes=".length()).split("-", -1);
                        int from = Math.min(Integer.parseInt(ends[0]), body.length);
                        int to = ends[1].isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(ends[1]), body.length - 1);
                        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
                        send(exchange, 206, type, Arrays.copyOfRange(body, from, Math.max(from, to + 1)));
                    } else {
                        send(exchange, 200, type, body);
                    }
                }
            }
        });
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a new stand-in on a free port. */
    public static Backend start() {
        return start(0);
    }

    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new IllegalStateException("the backend stand-in could not start", e);
        }
    }

    /** One stand-in per JVM, started on first use. */
    public static synchronized Backend shared() {
        if (shared == null) {
            shared = start();
        }
        return shared;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL an app posts to, e.g. http://localhost:1234/skygames/ */
    public String url(String app) {
        return "http://localhost:" + port() + "/" + app + "/";
    }

    public AppState app(String name) {
        return apps.get(name);
    }

    private void answer(AppState app, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(app.name().length() + 2);
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        Reply reply;
        try {
            Request request = new Request(app, exchange);
            Router.Handler handler = app.router().find(path);
            if (handler == null) {
                throw new Refusal(404, "没有这个接口：" + path);
            }
            synchronized (app) {
                reply = handler.handle(request);
            }
        } catch (Refusal refusal) {
            reply = new Reply(refusal.code, refusal.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, "服务器出错：" + e, null);
        }
        if (reply.page != null) {
            send(exchange, 200, "text/html; charset=utf-8", reply.page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        JsonElement json = gson.toJsonTree(reply);
        absolute(json, "http://" + (host != null ? host : "localhost:" + port()));
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** Files of the stand-in are kept as "/static/..." paths; a reply carries them as full URLs. */
    private static JsonElement absolute(JsonElement e, String origin) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) e).entrySet()) {
                entry.setValue(absolute(entry.getValue(), origin));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = (JsonArray) e;
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i), origin));
            }
        } else if (e.isJsonPrimitive() && ((JsonPrimitive) e).isString() && e.getAsString().startsWith("/static/")) {
            return new JsonPrimitive(origin + e.getAsString());
        }
        return e;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        // an APK comes down at a mobile network's pace (8 KB every 50 ms), so a download takes a while
        boolean apk = type.equals(StaticFiles.type(".apk"));
        for (int at = 0; at < body.length; at += 8192) {
            out.write(body, at, Math.min(8192, body.length - at));
            if (apk) {
                out.flush();
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        out.close();
    }

    /** Runs the stand-in alone: java backend.Backend [port] (default 8080). */
    public static void main(String[] args) {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in: " + backend.url("skygames"));
        System.out.println("backend stand-in: " + backend.url("aiwanzhu"));
    }
}
