// Part of the backend stand-in, skygames: section "GameDetails", a game's details page (native and
// H5), favourites and the collection list, server-opening reminders, and the download counters the
// app reports (downloaded, failed, installed).
package backend.skygames;

import backend.AppState;
import backend.Page;
import backend.Refusal;
import backend.Reply;
import backend.Request;
import backend.Router;
import backend.User;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameDetails implements Router.Section {

    /** The counters the app reports, by endpoint. */
    public static final String[] COUNTERS = {"gameDownloadCount", "gameDownFailCount", "gameInstallCount"};

    private final AppState app;
    /** Each user's favourite games, most recent first: user id → game ids. */
    private final Map<String, List<String>> favourites = new HashMap<>();
    /** Reminders: remind id → {user id, open id}. */
    private final Map<Integer, String[]> reminders = new LinkedHashMap<>();
    private int lastRemindId;
    /** "<counter>|<game id>" → how often the app reported it. */
    private final Map<String, Integer> counts = new HashMap<>();

    public GameDetails(AppState app) {
        this.app = app;
    }

    @Override
    public void register(Router r) {
        r.on("Game/getGameInfoData", q -> details(q, false));
        r.on("Game/getGameH5Data", q -> details(q, true));
        r.on("Game/gameAddFav", this::gameAddFav);
        r.on("Game/gameDelFav", this::gameDelFav);
        r.on("Game/getMyFavGameList", this::getMyFavGameList);
        r.on("Game/gameOpenRemindAdd", this::gameOpenRemindAdd);
        r.on("Game/gameOpenRemindDel", this::gameOpenRemindDel);
        r.on("Personal/openRemindList", this::openRemindList);
        for (final String counter : COUNTERS) {
            r.on("Game/" + counter, q -> count(q, counter));
        }
    }

    /** The games this user favoured, most recent first. */
    public List<String> favourites(User user) {
        synchronized (app) {
            return new ArrayList<>(favouritesOf(user));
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

    private List<String> favouritesOf(User user) {
        List<String> ids = favourites.get(user.id);
        if (ids == null) {
            ids = new ArrayList<>();
            favourites.put(user.id, ids);
        }
        return ids;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private JsonObject game(Request q) {
        JsonObject game = app.game(q.need("game_id", "缺少游戏id"));
        if (game == null) {
            throw new Refusal(404, "游戏不存在");
        }
        return game;
    }

    /** The openings of the schedule (Discovery's, which also holds those added later). */
    private List<JsonObject> openings() {
        return app.section(Discovery.class).openings();
    }

    /** The details page: the game, its notice, gifts, server openings and other games to try. */
    private Reply details(Request q, boolean h5) {
        JsonObject game = game(q);
        String id = text(game, "id");
        User user = q.user();
        JsonObject data = AppState.pick(game, "id", "name", "sub_name", "second_type", "icon", "down_url",
                "tags", "size", "stars", "images", "desc");
        data.addProperty("download_count", String.valueOf(game.get("download_count").getAsLong() + count(COUNTERS[0], id)));
        int favs = 0;
        for (List<String> ids : favourites.values()) {
            favs += ids.contains(id) ? 1 : 0;
        }
        data.addProperty("collection_count", String.valueOf(game.get("collection_count").getAsLong() + favs));
        if (h5 && game.has("play_url")) {
            data.add("share_url", game.get("play_url"));
        }

        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("game_data", data);
        reply.put("service_qq", app.seed().getAsJsonObject("home").get("service_qq"));
        int newest = Integer.MAX_VALUE;
        for (JsonObject notice : app.list("notices")) {
            for (JsonElement gameId : notice.getAsJsonArray("game_ids")) {
                if (gameId.getAsString().equals(id) && notice.get("days_ago").getAsInt() < newest) {
                    newest = notice.get("days_ago").getAsInt();
                    reply.put("notice", notice.get("title"));
                }
            }
        }
        List<Map<String, Object>> gifts = new ArrayList<>();
        for (JsonObject gift : app.list("gifts")) {
            if (text(gift, "game_id").equals(id)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("pkg_id", text(gift, "id"));
                row.put("name", text(gift, "name"));
                row.put("curr", String.valueOf(app.section(Gifts.class).left(text(gift, "id"))));
                row.put("total", text(gift, "total"));
                gifts.add(row);
            }
        }
        reply.put("pkg_list", gifts);

        List<JsonObject> servers = new ArrayList<>();
        for (JsonObject opening : openings()) {
            if (text(opening, "game_id").equals(id)) {
                servers.add(opening);
            }
        }
        sortByTime(servers);
        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        List<Map<String, Object>> sevs = new ArrayList<>();
        for (JsonObject opening : servers) {
            long at = opening.get("open_time").getAsLong();
            boolean open = at <= now;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("open_id", text(opening, "id"));
            row.put("open_time", format.format(new Date(at)));
            row.put("open_status", open ? "0" : "1");
            row.put("open_state", text(opening, "server_id") + (open ? " 已开服" : " 未开服"));
            row.put("remind_id", remindId(user, text(opening, "id")));
            sevs.add(row);
            if (!open && !reply.containsKey("service_notice")) {
                reply.put("service_notice", "新服「" + text(opening, "server_id") + "」将于" + format.format(new Date(at))
                        + "开启，可设置开服提醒。");
            }
        }
        reply.put("sev_list", sevs);

        List<JsonObject> others = app.games();
        others.remove(game);
        Collections.shuffle(others);
        List<JsonObject> rand = new ArrayList<>();
        for (JsonObject other : others.subList(0, Math.min(Discovery.STRIP, others.size()))) {
            rand.add(AppState.pick(other, "id", "name", "icon"));
        }
        reply.put("rand_list", rand);
        reply.put("is_fav", user != null && favouritesOf(user).contains(id) ? "1" : "0");
        return Reply.ok("获取成功", reply);
    }

    private Reply gameAddFav(Request q) {
        User user = q.requireUser();
        String id = text(game(q), "id");
        List<String> ids = favouritesOf(user);
        if (ids.contains(id)) {
            throw new Refusal(400, "已经收藏过了");
        }
        ids.add(0, id);
        return Reply.ok("收藏成功");
    }

    private Reply gameDelFav(Request q) {
        User user = q.requireUser();
        if (!favouritesOf(user).remove(q.need("game_id", "缺少游戏id"))) {
            throw new Refusal(404, "没有收藏这个游戏");
        }
        return Reply.ok("取消收藏成功");
    }

    /** One page of the user's favourites, most recent first, as the game lists' rows. */
    private Reply getMyFavGameList(Request q) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : favouritesOf(q.requireUser())) {
            JsonObject game = app.game(id);
            JsonObject row = Launch.gameRow(app, game);
            row.add("second_type", game.get("second_type"));
            rows.add(row);
        }
        return Reply.ok("获取成功", Page.of(rows, q));
    }

    private Reply gameOpenRemindAdd(Request q) {
        User user = q.requireUser();
        String openId = q.need("open_id", "缺少开服id");
        if (opening(openId) == null) {
            throw new Refusal(404, "开服信息不存在");
        }
        if (remindId(user, openId) > 0) {
            throw new Refusal(400, "已经设置过提醒了");
        }
        reminders.put(++lastRemindId, new String[]{user.id, openId});
        return Reply.ok("设置提醒成功");
    }

    private Reply gameOpenRemindDel(Request q) {
        User user = q.requireUser();
        String[] reminder = reminders.get(q.intParam("remind_id", 0));
        if (reminder == null || !reminder[0].equals(user.id)) {
            throw new Refusal(404, "提醒不存在");
        }
        reminders.remove(q.intParam("remind_id", 0));
        return Reply.ok("取消提醒成功");
    }

    /** The openings the user is reminded of, soonest first, as the schedule's rows. */
    private Reply openRemindList(Request q) {
        Map<String, Integer> mine = reminders(q.requireUser());
        List<JsonObject> list = new ArrayList<>();
        for (String openId : mine.keySet()) {
            list.add(opening(openId));
        }
        sortByTime(list);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject opening : list) {
            long at = opening.get("open_time").getAsLong();
            JsonObject game = app.game(text(opening, "game_id"));
            JsonObject row = AppState.pick(game, "id", "type", "name", "icon", "second_type");
            row.add("server_id", opening.get("server_id"));
            row.addProperty("open_time", String.valueOf(at / 1000));
            row.addProperty("open_time_str", format.format(new Date(at)));
            row.addProperty("open_ed", at > System.currentTimeMillis() ? "0" : "1");
            row.add("open_id", opening.get("id"));
            row.addProperty("remind_id", String.valueOf(mine.get(text(opening, "id"))));
            rows.add(row);
        }
        return Reply.ok("获取成功", rows);
    }

    private Reply count(Request q, String counter) {
        String id = text(game(q), "id");
        counts.put(counter + "|" + id, count(counter, id) + 1);
        return Reply.ok("统计成功");
    }

    private JsonObject opening(String openId) {
        for (JsonObject opening : openings()) {
            if (text(opening, "id").equals(openId)) {
                return opening;
            }
        }
        return null;
    }

    private static void sortByTime(List<JsonObject> openings) {
        Collections.sort(openings, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(a.get("open_time").getAsLong(), b.get("open_time").getAsLong());
            }
        });
    }
}
