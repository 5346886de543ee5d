// Part of the backend stand-in, aiwanzhu: section "GameDetails", a game's details page (native and H5)
// with its activities and coupons, favourites and the collection list, server-opening reminders, the
// download counters the app reports (downloaded, failed, installed), playing an H5 game, and feedback.
package backend.aiwanzhu;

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
import java.util.Calendar;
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
    /** Each user's claimed coupons: user id → coupon ids. */
    private final Map<String, List<String>> coupons = new HashMap<>();
    /** Each user's H5 games, in the order they were played: user id → game ids. */
    private final Map<String, List<String>> played = new HashMap<>();
    /** Feedback as it came: {user id, game id ("" for none), content, contact}. */
    private final List<String[]> feedback = new ArrayList<>();

    public GameDetails(AppState app) {
        this.app = app;
    }

    @Override
    public void register(Router r) {
        r.on("Game/getGameInfoData211222", q -> details(q, true));
        r.on("Game/getGameInfoData", q -> details(q, false));
        r.on("Game/getMessageDetail", this::getMessageDetail);
        r.on("Coupon/getCouponApp", this::getCouponApp);
        r.on("Game/gameAddFav", this::gameAddFav);
        r.on("Game/gameDelFav", this::gameDelFav);
        r.on("Game/getMyFavGameList", this::getMyFavGameList);
        r.on("Game/gameOpenRemindAdd", this::gameOpenRemindAdd);
        r.on("Game/gameOpenRemindDel", this::gameOpenRemindDel);
        r.on("Game/getMyOpenRemindList", this::getMyOpenRemindList);
        for (final String counter : COUNTERS) {
            r.on("Game/" + counter, q -> count(q, counter));
        }
        r.on("Game/appH5DoPlayed", this::appH5DoPlayed);
        r.on("Game/gameFeedback", this::gameFeedback);
    }

    /** The games this user favoured, most recent first. */
    public List<String> favourites(User user) {
        synchronized (app) {
            return new ArrayList<>(listOf(favourites, user));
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

    /** The coupons this user claimed, in order. */
    public List<String> coupons(User user) {
        synchronized (app) {
            return new ArrayList<>(listOf(coupons, user));
        }
    }

    /** The H5 games this user played, in order. */
    public List<String> played(User user) {
        synchronized (app) {
            return new ArrayList<>(listOf(played, user));
        }
    }

    /** This user's feedback, in order: {game id, content, contact}. */
    public List<String[]> feedback(User user) {
        synchronized (app) {
            List<String[]> mine = new ArrayList<>();
            for (String[] row : feedback) {
                if (row[0].equals(user.id)) {
                    mine.add(new String[]{row[1], row[2], row[3]});
                }
            }
            return mine;
        }
    }

    private static List<String> listOf(Map<String, List<String>> lists, User user) {
        List<String> ids = lists.get(user.id);
        if (ids == null) {
            ids = new ArrayList<>();
            lists.put(user.id, ids);
        }
        return ids;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private JsonObject game(Request q) {
        JsonObject game = app.game(q.need("appid", "缺少游戏id"));
        if (game == null) {
            throw new Refusal(404, "游戏不存在");
        }
        return game;
    }

    private JsonObject seedRow(String list, String key, String value) {
        for (JsonObject row : app.list(list)) {
            if (text(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** A day counted from today, e.g. 2024-05-08 for 7 (-1: yesterday). */
    private static String day(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /** Every opening of a game, soonest first (FindGames keeps the schedule). */
    private List<JsonObject> openings(String gameId) {
        List<JsonObject> list = new ArrayList<>();
        for (String type : new String[]{"1", "2", "3"}) {
            for (JsonObject opening : app.section(FindGames.class).openings(type)) {
                if (text(opening, "game_id").equals(gameId)) {
                    list.add(opening);
                }
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(a.get("open_time").getAsLong(), b.get("open_time").getAsLong());
            }
        });
        return list;
    }

    private JsonObject opening(String openId) {
        for (String type : new String[]{"1", "2", "3"}) {
            for (JsonObject opening : app.section(FindGames.class).openings(type)) {
                if (text(opening, "id").equals(openId)) {
                    return opening;
                }
            }
        }
        return null;
    }

    /**
     * The details page (GameDetailsBean): the game; on the newer page its video, developer, privacy policy,
     * permissions and coupons, on the older one the service QQ; its notice, gift packs, activities, other
     * games, server openings with this user's reminders, the service notice, and whether it is a favourite.
     */
    private Reply details(Request q, boolean newer) {
        JsonObject game = game(q);
        String id = text(game, "id");
        User user = q.user();
        JsonObject info = seedRow("game_info", "game_id", id);
        info = info != null ? info : new JsonObject();

        JsonObject data = AppState.pick(game, "id", "name", "sub_name", "first_type", "second_type", "icon", "size",
                "version", "down_url", "stars", "tags", "images", "desc");
        if (game.has("down_url")) {
            // the addresses the app falls back on (down_url2, then base_url): the seed's, else copies the stand-in serves
            data.addProperty("down_url2", game.has("down_url2") ? text(game, "down_url2") : "/static/mirror/apk/" + id + ".apk");
            data.addProperty("base_url", game.has("base_url") ? text(game, "base_url") : "/static/origin/apk/" + id + ".apk");
        }
        if (newer && info.has("show_url")) {
            data.add("show_url", info.get("show_url"));
            data.add("cover_url", info.get("cover_url"));
        }
        data.addProperty("download_count", String.valueOf(game.get("download_count").getAsLong() + count(COUNTERS[0], id)));
        int favs = 0;
        for (List<String> ids : favourites.values()) {
            favs += ids.contains(id) ? 1 : 0;
        }
        data.addProperty("collection_count", String.valueOf(game.get("collection_count").getAsLong() + favs));

        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("game_data", data);
        reply.put("zk_percent", text(game, "zk_percent"));
        if (newer) {
            reply.put("game_info", AppState.pick(info, "dev_name", "privacy_url", "permission"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject coupon : app.list("coupons")) {
                if (text(coupon, "game_id").equals(id)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("normid", text(coupon, "id"));
                    row.put("amount", text(coupon, "amount"));
                    row.put("min_pay", text(coupon, "min_pay"));
                    row.put("exp_time", day(coupon.get("valid_days").getAsInt()));
                    row.put("desc", text(coupon, "desc"));
                    row.put("get_status", user != null && listOf(coupons, user).contains(text(coupon, "id")) ? "1" : "0");
                    rows.add(row);
                }
            }
            reply.put("coupon_list", rows);
        } else {
            reply.put("service_qq", app.seed().get("service_qq"));
        }

        List<Map<String, Object>> messages = new ArrayList<>();
        int newest = Integer.MAX_VALUE;
        for (JsonObject notice : app.list("notices")) {
            for (JsonElement gameId : notice.getAsJsonArray("game_ids")) {
                if (gameId.getAsString().equals(id)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", text(notice, "id"));
                    row.put("title", text(notice, "title"));
                    row.put("add_time", day(-notice.get("days_ago").getAsInt()));
                    messages.add(row);
                    if (notice.get("days_ago").getAsInt() < newest) {
                        newest = notice.get("days_ago").getAsInt();
                        reply.put("notice", text(notice, "title"));
                    }
                }
            }
        }
        List<Map<String, Object>> packs = new ArrayList<>();
        for (JsonObject gift : app.list("gifts")) {
            if (text(gift, "game_id").equals(id)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("pkg_id", text(gift, "id"));
                row.put("pkg_name", text(gift, "name"));
                row.put("pkg_content", text(gift, "content"));
                packs.add(row);
            }
        }
        reply.put("pkg_list", packs);
        reply.put("msg_list", messages);

        List<JsonObject> others = app.games();
        others.remove(game);
        Collections.shuffle(others);
        List<JsonObject> rand = new ArrayList<>();
        for (JsonObject other : others.subList(0, Math.min(FindGames.STRIP, others.size()))) {
            rand.add(AppState.pick(other, "id", "name", "icon"));
        }
        reply.put("rand_list", rand);

        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        long now = System.currentTimeMillis();
        List<Map<String, Object>> servers = new ArrayList<>();
        for (JsonObject opening : openings(id)) {
            long at = opening.get("open_time").getAsLong();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("open_id", text(opening, "id"));
            row.put("open_time", format.format(new Date(at)));
            row.put("open_status", at <= now ? "0" : "1");
            row.put("open_state", text(opening, "server_id") + (at <= now ? " 已开服" : " 未开服"));
            row.put("remind_id", remindId(user, text(opening, "id")));
            servers.add(row);
        }
        reply.put("sev_list", servers);
        reply.put("service_notice", app.seed().get("service_notice").getAsString());
        reply.put("is_fav", user != null && listOf(favourites, user).contains(id) ? "1" : "0");
        return Reply.ok("获取成功", reply);
    }

    /** An activity of a game (one of the seed's notices). */
    private Reply getMessageDetail(Request q) {
        JsonObject notice = seedRow("notices", "id", q.need("id", "缺少活动id"));
        if (notice == null) {
            throw new Refusal(404, "活动不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", text(notice, "title"));
        data.put("content", "<p>" + text(notice, "desc") + "</p>");
        data.put("add_time", day(-notice.get("days_ago").getAsInt()));
        return Reply.ok("获取成功", data);
    }

    private Reply getCouponApp(Request q) {
        User user = q.requireUser();
        String normid = q.need("normid", "缺少代金券id");
        if (seedRow("coupons", "id", normid) == null) {
            throw new Refusal(404, "代金券不存在");
        }
        List<String> mine = listOf(coupons, user);
        if (mine.contains(normid)) {
            throw new Refusal(400, "您已领取过该代金券");
        }
        mine.add(normid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("normid", normid);
        return Reply.ok("领取成功", data);
    }

    private Reply gameAddFav(Request q) {
        User user = q.requireUser();
        String id = text(game(q), "id");
        List<String> ids = listOf(favourites, user);
        if (ids.contains(id)) {
            throw new Refusal(400, "已经收藏过了");
        }
        ids.add(0, id);
        return Reply.ok("收藏成功");
    }

    private Reply gameDelFav(Request q) {
        User user = q.requireUser();
        if (!listOf(favourites, user).remove(q.need("appid", "缺少游戏id"))) {
            throw new Refusal(404, "没有收藏这个游戏");
        }
        return Reply.ok("取消收藏成功");
    }

    /** One page of the user's favourites, most recent first, as the game lists' rows. */
    private Reply getMyFavGameList(Request q) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : listOf(favourites, q.requireUser())) {
            rows.add(Launch.gameRow(app.game(id)));
        }
        return Reply.ok("获取成功", Page.of(rows, q));
    }

    private Reply gameOpenRemindAdd(Request q) {
        User user = q.requireUser();
        String openId = q.need("open_id", "缺少开服id");
        JsonObject opening = opening(openId);
        if (opening == null) {
            throw new Refusal(404, "开服信息不存在");
        }
        if (opening.get("open_time").getAsLong() <= System.currentTimeMillis()) {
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

    /** One page of the openings the user is reminded of, soonest first, as the server-opening lists' rows. */
    private Reply getMyOpenRemindList(Request q) {
        Map<String, Integer> mine = reminders(q.requireUser());
        List<JsonObject> list = new ArrayList<>();
        for (String openId : mine.keySet()) {
            list.add(opening(openId));
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(a.get("open_time").getAsLong(), b.get("open_time").getAsLong());
            }
        });
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject opening : list) {
            long at = opening.get("open_time").getAsLong();
            JsonObject row = Launch.gameRow(app.game(text(opening, "game_id")));
            row.addProperty("first_time", format.format(new Date(at)));
            row.add("open_id", opening.get("id"));
            row.addProperty("open_ed", at <= System.currentTimeMillis() ? "1" : "0");
            row.addProperty("remind_id", String.valueOf(mine.get(text(opening, "id"))));
            rows.add(row);
        }
        return Reply.ok("获取成功", Page.of(rows, q));
    }

    private Reply count(Request q, String counter) {
        String id = text(game(q), "id");
        counts.put(counter + "|" + id, count(counter, id) + 1);
        return Reply.ok("统计成功");
    }

    /** The H5 game's address for this user. */
    private Reply appH5DoPlayed(Request q) {
        User user = q.requireUser();
        JsonObject game = game(q);
        if (!game.has("play_url")) {
            throw new Refusal(400, "该游戏不是H5游戏");
        }
        listOf(played, user).add(text(game, "id"));
        return Reply.ok("获取成功", text(game, "play_url") + "?uid=" + user.id);
    }

    private Reply gameFeedback(Request q) {
        User user = q.requireUser();
        String content = q.need("content", "请输入反馈内容！");
        String appid = q.param("appid") == null ? "" : q.param("appid").trim();
        if (!appid.isEmpty()) {
            appid = text(game(q), "id");
        }
        String contact = q.param("contact") == null ? "" : q.param("contact").trim();
        feedback.add(new String[]{user.id, appid, content, contact});
        return Reply.ok("提交成功，感谢您的反馈");
    }
}
