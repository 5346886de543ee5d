// Part of the backend stand-in, aiwanzhu: section "FindGames" (finding games): the search page's hot
// games and hot words, "换一换", search results, the hot games list, and the server-opening lists
// (today, upcoming, opened), on the seed's games and server openings and the keywords searched.
package backend.aiwanzhu;

import backend.AppState;
import backend.Page;
import backend.Reply;
import backend.Request;
import backend.Router;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FindGames implements Router.Section {

    /** Hot games shown on the search page (one row of its 4-column grid), hot words at most. */
    static final int STRIP = 4;
    static final int WORDS = 8;

    private final AppState app;
    /** Server openings (id, game_id, server_id, open_time in ms): the seed's, counted from the stand-in's start. */
    private final List<JsonObject> openings = new ArrayList<>();
    /** Keywords that found games, and how often they were searched. */
    private final Map<String, Integer> searches = new LinkedHashMap<>();

    public FindGames(AppState app) {
        this.app = app;
        long start = System.currentTimeMillis();
        for (JsonObject server : app.list("servers")) {
            JsonObject opening = AppState.pick(server, "id", "game_id", "server_id");
            opening.addProperty("open_time", start + server.get("open_in_minutes").getAsLong() * 60000);
            openings.add(opening);
        }
    }

    @Override
    public void register(Router r) {
        r.on("Game/gameSearch", this::gameSearch);
        r.on("Game/getGameInfoRandList", this::getGameInfoRandList);
        r.on("Game/gameSearchList", this::gameSearchList);
        r.on("Game/getHotGameList", this::getHotGameList);
        r.on("Game/getOpenGamesList", this::getOpenGamesList);
    }

    /** How often a keyword that found games was searched (0 if never). */
    public int searched(String keyword) {
        synchronized (app) {
            return searches.containsKey(keyword) ? searches.get(keyword) : 0;
        }
    }

    /**
     * The openings of a list, in its order: type 1 today, 2 after today (soonest first), 3 before
     * today (latest first).
     */
    public List<JsonObject> openings(final String type) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, 1);
        long tomorrow = day.getTimeInMillis();
        List<JsonObject> list = new ArrayList<>();
        synchronized (app) {
            for (JsonObject opening : openings) {
                long at = opening.get("open_time").getAsLong();
                if ("1".equals(type) ? at >= today && at < tomorrow : "2".equals(type) ? at >= tomorrow : at < today) {
                    list.add(opening);
                }
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int order = Long.compare(a.get("open_time").getAsLong(), b.get("open_time").getAsLong());
                return "3".equals(type) ? -order : order;
            }
        });
        return list;
    }

    /** A game as GameDetailsRandInfoBean reads it. */
    private static JsonObject strip(JsonObject game) {
        return AppState.pick(game, "id", "name", "icon");
    }

    /** The hottest games, and the words searched most (then the genres) as hot words. */
    private Reply gameSearch(Request q) {
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject game : app.games(false).subList(0, STRIP)) {
            hot.add(strip(game));
        }
        List<String> words = new ArrayList<>(searches.keySet());
        Collections.sort(words, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return searches.get(b) - searches.get(a);
            }
        });
        for (JsonObject genre : app.list("genres")) {
            if (!words.contains(genre.get("name").getAsString())) {
                words.add(genre.get("name").getAsString());
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("game_list", hot);
        data.put("word_list", words.subList(0, Math.min(WORDS, words.size())));
        return Reply.ok("获取成功", data);
    }

    /** "换一换": other games picked at random (appid "0": any). */
    private Reply getGameInfoRandList(Request q) {
        List<JsonObject> games = app.games();
        for (JsonObject game : app.games()) {
            if (game.get("id").getAsString().equals(q.param("appid"))) {
                games.remove(game);
            }
        }
        Collections.shuffle(games);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject game : games.subList(0, Math.min(STRIP, games.size()))) {
            rows.add(strip(game));
        }
        return Reply.ok("获取成功", rows);
    }

    /** One page of the games whose name, genre or a tag holds the keyword, hottest first. */
    private Reply gameSearchList(Request q) {
        String word = q.need("app_name", "请输入查询关键字！");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject game : app.games(false)) {
            boolean found = game.get("name").getAsString().contains(word) || game.get("second_type").getAsString().contains(word);
            for (JsonElement tag : game.getAsJsonArray("tags")) {
                found |= tag.getAsString().contains(word);
            }
            if (found) {
                rows.add(Launch.gameRow(game));
            }
        }
        if (!rows.isEmpty() && q.intParam("page_curr", 1) == 1) {
            searches.put(word, searched(word) + 1);
        }
        return Reply.ok("获取成功", Page.of(rows, q));
    }

    /** One page of the hot games, hottest first, as GameFreeInfoBean reads them. */
    private Reply getHotGameList(Request q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject game : app.games(false)) {
            JsonObject row = AppState.pick(game, "id", "name", "sub_name", "icon");
            row.addProperty("type", game.get("type").getAsInt());
            rows.add(row);
        }
        return Reply.ok("获取成功", Page.of(rows, q));
    }

    /**
     * One page of a server-opening list (type 1 today, 2 upcoming, 3 opened): the game's row with
     * the opening's time (first_time), open_id, open_ed ("1" once the time has passed) and
     * remind_id (the user's reminder, GameDetails'; "0": none).
     */
    private Reply getOpenGamesList(Request q) {
        String type = q.need("type", "缺少开服类型");
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        long now = System.currentTimeMillis();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject opening : openings(type)) {
            long at = opening.get("open_time").getAsLong();
            JsonObject row = Launch.gameRow(app.game(opening.get("game_id").getAsString()));
            row.addProperty("first_time", format.format(new Date(at)));
            row.add("open_id", opening.get("id"));
            row.addProperty("open_ed", at <= now ? "1" : "0");
            row.addProperty("remind_id", String.valueOf(app.section(GameDetails.class).remindId(q.user(), opening.get("id").getAsString())));
            rows.add(row);
        }
        return Reply.ok("获取成功", Page.of(rows, q));
    }
}
