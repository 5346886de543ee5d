// Part of the backend stand-in: what both apps' game-finding sections share: the server-opening
// schedule (the seed's servers, counted from the stand-in's start, and those added), the search page
// (the hottest games and the hot words: the keywords searched most, then the genres), what a keyword
// finds and how often it was searched, and "换一批" (other games at random). Each app's section names
// its endpoints and keys and answers the rows its beans read.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class GameFinder implements Router.Section {

    /** Games in the search page's hot row and in a "换一批" strip; hot words shown at most. */
    public static final int STRIP = 4;
    public static final int WORDS = 8;

    protected final AppState app;
    /** Server openings (id, game_id, server_id, open_time in ms), in the order made. */
    private final List<JsonObject> openings = new ArrayList<>();
    private int lastOpeningId;
    /** Keywords that found games, and how often they were searched. */
    private final Map<String, Integer> searches = new LinkedHashMap<>();

    protected GameFinder(AppState app) {
        this.app = app;
        long start = System.currentTimeMillis();
        for (JsonObject server : app.list("servers")) {
            JsonObject opening = AppState.pick(server, "id", "game_id", "server_id");
            opening.addProperty("open_time", start + server.get("open_in_minutes").getAsLong() * 60000);
            openings.add(opening);
            lastOpeningId = Math.max(lastOpeningId, server.get("id").getAsInt());
        }
    }

    // ---- the schedule ----

    /** A new server opening of a game at the given time (ms); its id. */
    public String addOpening(String gameId, String serverId, long openTime) {
        synchronized (app) {
            JsonObject opening = new JsonObject();
            opening.addProperty("id", String.valueOf(++lastOpeningId));
            opening.addProperty("game_id", gameId);
            opening.addProperty("server_id", serverId);
            opening.addProperty("open_time", openTime);
            openings.add(opening);
            return opening.get("id").getAsString();
        }
    }

    /** The server openings (id, game_id, server_id, open_time in ms). */
    public List<JsonObject> openings() {
        synchronized (app) {
            return new ArrayList<>(openings);
        }
    }

    /**
     * The openings of a list, in its order: type 1 today, 2 after today (soonest first), 3 before
     * today (latest first).
     */
    public List<JsonObject> openings(final String type) {
        long today = day(0);
        long tomorrow = day(1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject opening : openings()) {
            long at = opening.get("open_time").getAsLong();
            if ("1".equals(type) ? at >= today && at < tomorrow : "2".equals(type) ? at >= tomorrow : at < today) {
                list.add(opening);
            }
        }
        sortByTime(list, "3".equals(type));
        return list;
    }

    /** A game's openings, soonest first. */
    public List<JsonObject> openingsOf(String gameId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject opening : openings()) {
            if (AppState.text(opening, "game_id").equals(gameId)) {
                list.add(opening);
            }
        }
        sortByTime(list, false);
        return list;
    }

    /** The opening of that id, or null. */
    public JsonObject opening(String openId) {
        for (JsonObject opening : openings()) {
            if (AppState.text(opening, "id").equals(openId)) {
                return opening;
            }
        }
        return null;
    }

    /** Soonest first, or latest first. */
    public static void sortByTime(List<JsonObject> openings, final boolean latestFirst) {
        Collections.sort(openings, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int order = Long.compare(a.get("open_time").getAsLong(), b.get("open_time").getAsLong());
                return latestFirst ? -order : order;
            }
        });
    }

    /** The start of a day (ms) counted from today: 0 today, 1 tomorrow. */
    protected static long day(int days) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, days);
        return day.getTimeInMillis();
    }

    // ---- search ----

    /** How often a keyword that found games was searched (0 if never). */
    public int searched(String keyword) {
        synchronized (app) {
            return searches.containsKey(keyword) ? searches.get(keyword) : 0;
        }
    }

    /** Whether the game's name, genre or a tag holds the word. */
    protected static boolean finds(JsonObject game, String word) {
        boolean found = AppState.text(game, "name").contains(word) || AppState.text(game, "second_type").contains(word);
        for (JsonElement tag : game.getAsJsonArray("tags")) {
            found |= tag.getAsString().contains(word);
        }
        return found;
    }

    /** Counts a search that found something, once (on its first page). */
    protected void searched(String word, boolean found, Request q) {
        if (found && q.intParam("page_curr", 1) == 1) {
            searches.put(word, searched(word) + 1);
        }
    }

    /** The search page: the hottest games, and the words searched most (then the genres) as hot words. */
    protected Reply gameSearch(Request q) {
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject game : app.games(false).subList(0, STRIP)) {
            hot.add(AppState.pick(game, "id", "name", "icon"));
        }
        List<String> words = new ArrayList<>(searches.keySet());
        Collections.sort(words, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return searches.get(b) - searches.get(a);
            }
        });
        for (JsonObject genre : app.list("genres")) {
            if (!words.contains(AppState.text(genre, "name"))) {
                words.add(AppState.text(genre, "name"));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("game_list", hot);
        data.put("word_list", words.subList(0, Math.min(WORDS, words.size())));
        return Reply.ok("获取成功", data);
    }

    /** "换一批": other games than the one in the field key ("0": any), picked at random. */
    protected Reply getGameInfoRandList(Request q, String key) {
        return Reply.ok("获取成功", app.otherGames(q.param(key), STRIP));
    }
}
