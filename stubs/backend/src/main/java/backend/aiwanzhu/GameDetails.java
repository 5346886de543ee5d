// Part of the backend stand-in, aiwanzhu: section "GameDetails", a game's details page (native and H5)
// with its activities and coupons, favourites and the collection list, server-opening reminders, the
// download counters the app reports (downloaded, failed, installed), playing an H5 game, and feedback.
package backend.aiwanzhu;

import backend.AppState;
import backend.GameFinder;
import backend.GameMarks;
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
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.AppState.text;

public class GameDetails extends GameMarks {

    /** Each user's claimed coupons: user id → coupon ids. */
    private final Map<String, List<String>> coupons = new HashMap<>();
    /** Each user's H5 games, in the order they were played: user id → game ids. */
    private final Map<String, List<String>> played = new HashMap<>();
    /** Feedback as it came: {user id, game id ("" for none), content, contact}. */
    private final List<String[]> feedback = new ArrayList<>();

    public GameDetails(AppState app) {
        super(app, "appid");
    }

    @Override
    public void register(Router r) {
        r.on("Game/getGameInfoData211222", q -> details(q, true));
        r.on("Game/getGameInfoData", q -> details(q, false));
        r.on("Game/getMessageDetail", this::getMessageDetail);
        r.on("Coupon/getCouponApp", this::getCouponApp);
        registerMarks(r);
        r.on("Game/getMyFavGameList", this::getMyFavGameList);
        r.on("Game/gameOpenRemindAdd", q -> gameOpenRemindAdd(q, true));
        r.on("Game/getMyOpenRemindList", this::getMyOpenRemindList);
        r.on("Game/appH5DoPlayed", this::appH5DoPlayed);
        r.on("Game/gameFeedback", this::gameFeedback);
    }

    /** The coupons this user claimed, in order. */
    public List<String> coupons(User user) {
        synchronized (app) {
            return new ArrayList<>(AppState.listOf(coupons, user));
        }
    }

    /** The H5 games this user played, in order. */
    public List<String> played(User user) {
        synchronized (app) {
            return new ArrayList<>(AppState.listOf(played, user));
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
            // the addresses the app falls back on (down_url2, then base_url): the game's own, else copies the stand-in serves
            data.addProperty("down_url2", game.has("down_url2") ? text(game, "down_url2") : "/static/mirror/apk/" + id + ".apk");
            data.addProperty("base_url", "/static/origin/apk/" + id + ".apk");
        }
        if (newer && info.has("show_url")) {
            data.add("show_url", info.get("show_url"));
            data.add("cover_url", info.get("cover_url"));
        }
        addCounts(data, game);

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
                    row.put("get_status", user != null && AppState.listOf(coupons, user).contains(text(coupon, "id")) ? "1" : "0");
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

        reply.put("rand_list", app.otherGames(id, GameFinder.STRIP));

        long now = System.currentTimeMillis();
        List<Map<String, Object>> servers = new ArrayList<>();
        for (JsonObject opening : finder().openingsOf(id)) {
            servers.add(serverRow(opening, user, now));
        }
        reply.put("sev_list", servers);
        reply.put("service_notice", app.seed().get("service_notice").getAsString());
        reply.put("is_fav", isFav(user, id));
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
        List<String> mine = AppState.listOf(coupons, user);
        if (mine.contains(normid)) {
            throw new Refusal(400, "您已领取过该代金券");
        }
        mine.add(normid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("normid", normid);
        return Reply.ok("领取成功", data);
    }

    /** One page of the user's favourites, most recent first, as the game lists' rows. */
    private Reply getMyFavGameList(Request q) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : favourites(q.requireUser())) {
            rows.add(Launch.gameRow(app.game(id)));
        }
        return Reply.ok("获取成功", Page.of(rows, q));
    }

    /** One page of the openings the user is reminded of, soonest first, as the server-opening lists' rows. */
    private Reply getMyOpenRemindList(Request q) {
        User user = q.requireUser();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject opening : remindedOpenings(user)) {
            long at = opening.get("open_time").getAsLong();
            JsonObject row = Launch.gameRow(app.game(text(opening, "game_id")));
            row.addProperty("first_time", format.format(new Date(at)));
            row.add("open_id", opening.get("id"));
            row.addProperty("open_ed", at <= System.currentTimeMillis() ? "1" : "0");
            row.addProperty("remind_id", String.valueOf(remindId(user, text(opening, "id"))));
            rows.add(row);
        }
        return Reply.ok("获取成功", Page.of(rows, q));
    }

    /** The H5 game's address for this user. */
    private Reply appH5DoPlayed(Request q) {
        User user = q.requireUser();
        JsonObject game = game(q);
        if (!game.has("play_url")) {
            throw new Refusal(400, "该游戏不是H5游戏");
        }
        AppState.listOf(played, user).add(text(game, "id"));
        return Reply.ok("获取成功", text(game, "play_url") + "?uid=" + user.id);
    }

    private Reply gameFeedback(Request q) {
        User user = q.requireUser();
        String content = q.need("content", "请输入反馈内容！");
        String appid = q.optional("appid");
        if (!appid.isEmpty()) {
            appid = text(game(q), "id");
        }
        String contact = q.optional("contact");
        feedback.add(new String[]{user.id, appid, content, contact});
        return Reply.ok("提交成功，感谢您的反馈");
    }
}
