// Part of the backend stand-in: one request as the apps send it, form fields (URL-encoded or
// multipart, UTF-8) and query fields, uploaded files, and the account whose api_token it carries.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses the query string first and then the body into one field map, so a body field overwrites a
 * query field of the same name. A multipart body is split on the boundary named in Content-Type:
 * parts with a filename become Uploads and the others become fields; any other non-empty body is
 * read as a URL-encoded form. The accessors then read that map: need refuses with 400 when a field
 * is missing or blank, intParam falls back when a field is absent or not a number, and requireUser
 * refuses with 401 when api_token matches no account.
 */
public class Request {

    /** A file sent in a multipart request. */
    public static class Upload {
        public final String field;
        public final String fileName;
        public final byte[] bytes;

        Upload(String field, String fileName, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    private final AppState app;
    private final Map<String, String> params = new HashMap<>();
    private final List<Upload> files = new ArrayList<>();

    Request(AppState app, HttpExchange exchange) throws IOException {
        this.app = app;
        readForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            readMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", ""));
        } else if (body.length > 0) {
            readForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** A field, or null when not sent. */
    public String param(String key) {
        return params.get(key);
    }

    /** A field, refused with 400 and the message when missing or empty. */
    public String need(String key, String message) {
        String value = params.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal(400, message);
        }
        return value.trim();
    }

    /** A field, trimmed, or "" when not sent. */
    public String optional(String key) {
        return params.get(key) == null ? "" : params.get(key).trim();
    }

    public int intParam(String key, int fallback) {
        try {
            return Integer.parseInt(params.get(key).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public List<Upload> files() {
        return files;
    }

    /** The account whose token is in the field api_token, or null. */
    public User user() {
        return app.userByToken(params.get("api_token"));
    }

    public User requireUser() {
        User user = user();
        if (user == null) {
            throw new Refusal(401, "请先登录");
        }
        return user;
    }

    private void readForm(String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private void readMultipart(byte[] body, String boundary) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, mark, 0);
        while (at >= 0) {
            int start = at + mark.length + 2; // the CRLF after the boundary
            int next = indexOf(body, mark, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int contentEnd = next - 2; // the CRLF before the next boundary
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, content, 0, content.length);
            String field = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                files.add(new Upload(field, fileName, content));
            } else if (field != null) {
                params.put(field, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int i = headers.indexOf(key);
        if (i < 0) {
            key = ";" + name + "=\"";
            i = headers.indexOf(key);
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
