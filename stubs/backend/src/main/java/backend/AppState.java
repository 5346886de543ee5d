// Part of the backend stand-in: what one app's server holds while it runs: the seed data, the
// accounts and their tokens, the SMS codes sent, and the sections (each keeps its own state).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppState {

    private final String name;
    private final JsonObject seed = new JsonObject();
    private final Router router = new Router();
    private final Map<Class<?>, Router.Section> sections = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastUserId = 10000;

    AppState(String name) {
        this.name = name;
        try (Reader in = new InputStreamReader(AppState.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            JsonObject all = JsonParser.parseReader(in).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : all.entrySet()) {
                if (!e.getKey().equals("skygames") && !e.getKey().equals("aiwanzhu")) {
                    seed.add(e.getKey(), e.getValue());
                }
            }
            for (Map.Entry<String, JsonElement> e : all.getAsJsonObject(name).entrySet()) {
                seed.add(e.getKey(), e.getValue());
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
    }

    public String name() {
        return name;
    }

    Router router() {
        return router;
    }

    void add(Router.Section section) {
        sections.put(section.getClass(), section);
        section.register(router);
    }

    /** A section of this app, e.g. app.section(Launch.class) or the one that is a GameFinder, to read or set what it keeps. */
    public synchronized <T extends Router.Section> T section(Class<T> type) {
        for (Router.Section section : sections.values()) {
            if (type.isInstance(section)) {
                return type.cast(section);
            }
        }
        return null;
    }

    /** An endpoint that answers a text of the seed, e.g. seedText("agreement"). */
    public Router.Handler seedText(final String key) {
        return q -> Reply.ok("获取成功", seed.get(key).getAsString());
    }

    // ---- seed data: the shared part of seed.json with this app's own block laid over it ----

    public JsonObject seed() {
        return seed;
    }

    /** The objects of a seed array, e.g. list("gifts"). */
    public List<JsonObject> list(String key) {
        List<JsonObject> rows = new ArrayList<>();
        if (seed.has(key)) {
            for (JsonElement e : seed.getAsJsonArray(key)) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    public List<JsonObject> games() {
        return list("games");
    }

    /** The games, newest first (highest id) or hottest first (most downloads). */
    public List<JsonObject> games(final boolean newest) {
        List<JsonObject> games = games();
        Collections.sort(games, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                String key = newest ? "id" : "download_count";
                return Long.compare(b.get(key).getAsLong(), a.get(key).getAsLong());
            }
        });
        return games;
    }

    public JsonObject game(String id) {
        for (JsonObject game : games()) {
            if (game.get("id").getAsString().equals(id)) {
                return game;
            }
        }
        return null;
    }

    /** Up to count games other than exceptId (null: any), picked at random, as id, name and icon. */
    public List<JsonObject> otherGames(String exceptId, int count) {
        List<JsonObject> games = new ArrayList<>();
        for (JsonObject game : games()) {
            if (!game.get("id").getAsString().equals(exceptId)) {
                games.add(game);
            }
        }
        Collections.shuffle(games);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject game : games.subList(0, Math.min(count, games.size()))) {
            rows.add(pick(game, "id", "name", "icon"));
        }
        return rows;
    }

    /** A field of a seed object as text, "" when it has none. */
    public static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /** The time now as the apps show it, e.g. 2024-05-08 12:30:00. */
    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** The user's list in a map of lists by user id, made empty on first use. */
    public static <T> List<T> listOf(Map<String, List<T>> byUser, User u) {
        return byUser.computeIfAbsent(u.id, id -> new ArrayList<>());
    }

    /** A copy of the given fields of a seed object (those it has), for a reply row. */
    public static JsonObject pick(JsonObject source, String... keys) {
        JsonObject row = new JsonObject();
        for (String key : keys) {
            if (source.has(key)) {
                row.add(key, source.get(key).deepCopy());
            }
        }
        return row;
    }

    // ---- accounts ----

    /** Makes an account (as registering does); the mobile is also its user name. */
    public synchronized User createUser(String mobile, String password) {
        User user = new User(String.valueOf(++lastUserId), mobile, password);
        user.profile.put("register_time", now());
        users.put(user.id, user);
        return user;
    }

    /** The account with this mobile or user name, or null. */
    public synchronized User user(String mobileOrName) {
        for (User user : users.values()) {
            if (mobileOrName != null && (mobileOrName.equals(user.mobile) || mobileOrName.equals(user.name))) {
                return user;
            }
        }
        return null;
    }

    /** Every account, oldest first (for rankings). */
    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized User userById(String id) {
        return id == null ? null : users.get(id);
    }

    public synchronized User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Starts a session: a new token for the account, the previous one no longer valid. */
    public synchronized String login(User user) {
        logout(user);
        user.token = String.format("%032x", new java.math.BigInteger(128, random));
        tokens.put(user.token, user);
        return user.token;
    }

    public synchronized void logout(User user) {
        if (user.token != null) {
            tokens.remove(user.token);
            user.token = null;
        }
    }

    // ---- SMS (stood in for: the code is printed instead of sent) ----

    public synchronized String sendSms(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "|" + type, code);
        System.out.println("[backend " + name + "] SMS to " + mobile + " (type " + type + "): " + code);
        return code;
    }

    /** The last code sent to this mobile for this type, or null. */
    public synchronized String smsCode(String mobile, String type) {
        return smsCodes.get(mobile + "|" + type);
    }

    /** Whether the code is the last one sent to this mobile for this type; a used code is dropped. */
    public synchronized boolean checkSms(String mobile, String type, String code, boolean use) {
        String sent = smsCodes.get(mobile + "|" + type);
        boolean ok = sent != null && sent.equals(code);
        if (ok && use) {
            smsCodes.remove(mobile + "|" + type);
        }
        return ok;
    }
}
