// Part of the backend stand-in: what both apps' game-details sections share: each user's favourite
// games, the server-opening reminders (on the GameFinder section's schedule), the download counters
// the apps report (downloaded, failed, installed), and the parts of a details page made of them. Each
// app's GameDetails section names its endpoints and the game's request key and answers the rest.
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class GameMarks implements Router.Section {

    /** The counters the app reports, by endpoint. */
    public static final String[] COUNTERS = {"gameDownloadCount", "gameDownFailCount", "gameInstallCount"};

    protected final AppState app;
    /** The request key of the game: "game_id" or "appid". */
    private final String gameKey;
    /** Each user's favourite games, most recent first: user id → game ids. */
    private final Map<String, List<String>> favourites = new HashMap<>();
    /** Reminders: remind id → {user id, open id}. */
    private final Map<Integer, String[]> reminders = new LinkedHashMap<>();
    private int lastRemindId;
    /** "<counter>|<game id>" → how often the app reported it. */
    private final Map<String, Integer> counts = new HashMap<>();

    protected GameMarks(AppState app, String gameKey) {
        this.app = app;
        this.gameKey = gameKey;
    }

    /** The endpoints both apps name alike. */
    protected void registerMarks(Router r) {
        r.on("Game/gameAddFav", this::gameAddFav);
        r.on("Game/gameDelFav", this::gameDelFav);
        r.on("Game/gameOpenRemindDel", this::gameOpenRemindDel);
        for (final String counter : COUNTERS) {
            r.on("Game/" + counter, q -> count(q, counter));
        }
    }

    /** The games this user favoured, most recent first. */
    public List<String> favourites(User user) {
        synchronized (app) {
            return new ArrayList<>(AppState.listOf(favourites, user));
        }
    }

    /** The openings this user is reminded of: open id → remind id. */
    public Map<String, Integer> reminders(User user) {
        synchronized (app) {
            Map<String, Integer> mine = new LinkedHashMap<>();
            for (Map.Entry<Integer, String[]> e : reminders.entrySet()) {
                if (e.getValue()[0].equals(user.id)) {
                    mine.put(e.getValue()[1], e.getKey());
                }
            }
            return mine;
        }
    }

    /** This user's reminder of an opening, or 0 (none, or nobody logged in). */
    public int remindId(User user, String openId) {
        Integer id = user == null ? null : reminders(user).get(openId);
        return id == null ? 0 : id;
    }

    /** How often the app reported the counter (one of COUNTERS) for the game. */
    public int count(String counter, String gameId) {
        synchronized (app) {
            Integer n = counts.get(counter + "|" + gameId);
            return n == null ? 0 : n;
        }
    }

    /** The game of the request, refused when missing or unknown. */
    protected JsonObject game(Request q) {
        JsonObject game = app.game(q.need(gameKey, "缺少游戏id"));
        if (game == null) {
            throw new Refusal(404, "游戏不存在");
        }
        return game;
    }

    protected GameFinder finder() {
        return app.section(GameFinder.class);
    }

    // ---- parts of a details page ----

    /** The game's download_count and collection_count: the seed's and those counted here. */
    protected void addCounts(JsonObject data, JsonObject game) {
        String id = AppState.text(game, "id");
        data.addProperty("download_count", String.valueOf(game.get("download_count").getAsLong() + count(COUNTERS[0], id)));
        int favs = 0;
        for (List<String> ids : favourites.values()) {
            favs += ids.contains(id) ? 1 : 0;
        }
        data.addProperty("collection_count", String.valueOf(game.get("collection_count").getAsLong() + favs));
    }

    /** An opening of the game as the page's server list shows it, with the user's reminder. */
    protected Map<String, Object> serverRow(JsonObject opening, User user, long now) {
        long at = opening.get("open_time").getAsLong();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("open_id", AppState.text(opening, "id"));
        row.put("open_time", new SimpleDateFormat("MM-dd HH:mm").format(new Date(at)));
        row.put("open_status", at <= now ? "0" : "1");
        row.put("open_state", AppState.text(opening, "server_id") + (at <= now ? " 已开服" : " 未开服"));
        row.put("remind_id", remindId(user, AppState.text(opening, "id")));
        return row;
    }

    /** "1" when the user favours the game, else "0". */
    protected String isFav(User user, String gameId) {
        return user != null && AppState.listOf(favourites, user).contains(gameId) ? "1" : "0";
    }

    // ---- favourites, reminders, counters ----

    private Reply gameAddFav(Request q) {
        User user = q.requireUser();
        String id = AppState.text(game(q), "id");
        List<String> ids = AppState.listOf(favourites, user);
        if (ids.contains(id)) {
            throw new Refusal(400, "已经收藏过了");
        }
        ids.add(0, id);
        return Reply.ok("收藏成功");
    }

    private Reply gameDelFav(Request q) {
        User user = q.requireUser();
        if (!AppState.listOf(favourites, user).remove(q.need(gameKey, "缺少游戏id"))) {
            throw new Refusal(404, "没有收藏这个游戏");
        }
        return Reply.ok("取消收藏成功");
    }

    /** A reminder of an opening; upcomingOnly refuses one that has opened. */
    protected Reply gameOpenRemindAdd(Request q, boolean upcomingOnly) {
        User user = q.requireUser();
        String openId = q.need("open_id", "缺少开服id");
        JsonObject opening = finder().opening(openId);
        if (opening == null) {
            throw new Refusal(404, "开服信息不存在");
        }
        if (upcomingOnly && opening.get("open_time").getAsLong() <= System.currentTimeMillis()) {
            throw new Refusal(400, "该服已开，无需提醒");
        }
        if (remindId(user, openId) > 0) {
            throw new Refusal(400, "已经设置过提醒了");
        }
        reminders.put(++lastRemindId, new String[]{user.id, openId});
        return Reply.ok("设置提醒成功");
    }

    private Reply gameOpenRemindDel(Request q) {
        User user = q.requireUser();
        int remindId = q.intParam("remind_id", 0);
        String[] reminder = reminders.get(remindId);
        if (reminder == null || !reminder[0].equals(user.id)) {
            throw new Refusal(404, "提醒不存在");
        }
        reminders.remove(remindId);
        return Reply.ok("取消提醒成功");
    }

    /** The openings the user is reminded of, soonest first. */
    protected List<JsonObject> remindedOpenings(User user) {
        List<JsonObject> list = new ArrayList<>();
        for (String openId : reminders(user).keySet()) {
            list.add(finder().opening(openId));
        }
        GameFinder.sortByTime(list, false);
        return list;
    }

    private Reply count(Request q, String counter) {
        String id = AppState.text(game(q), "id");
        counts.put(counter + "|" + id, count(counter, id) + 1);
        return Reply.ok("统计成功");
    }
}
