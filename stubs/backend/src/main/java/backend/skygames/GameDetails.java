// Part of the backend stand-in, skygames: section "GameDetails", a game's details page (native and
// H5), favourites and the collection list, server-opening reminders, and the download counters the
// app reports (downloaded, failed, installed).
package backend.skygames;

import backend.AppState;
import backend.GameFinder;
import backend.GameMarks;
import backend.Page;
import backend.Reply;
import backend.Request;
import backend.Router;
import backend.User;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.AppState.text;

public class GameDetails extends GameMarks {

    public GameDetails(AppState app) {
        super(app, "game_id");
    }

    @Override
    public void register(Router r) {
        r.on("Game/getGameInfoData", q -> details(q, false));
        r.on("Game/getGameH5Data", q -> details(q, true));
        registerMarks(r);
        r.on("Game/getMyFavGameList", this::getMyFavGameList);
        r.on("Game/gameOpenRemindAdd", q -> gameOpenRemindAdd(q, false));
        r.on("Personal/openRemindList", this::openRemindList);
    }

    /** The details page: the game, its notice, gifts, server openings and other games to try. */
    private Reply details(Request q, boolean h5) {
        JsonObject game = game(q);
        String id = text(game, "id");
        User user = q.user();
        JsonObject data = AppState.pick(game, "id", "name", "sub_name", "second_type", "icon", "down_url",
                "tags", "size", "stars", "images", "desc");
        addCounts(data, game);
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

        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        List<Map<String, Object>> sevs = new ArrayList<>();
        for (JsonObject opening : finder().openingsOf(id)) {
            long at = opening.get("open_time").getAsLong();
            sevs.add(serverRow(opening, user, now));
            if (at > now && !reply.containsKey("service_notice")) {
                reply.put("service_notice", "新服「" + text(opening, "server_id") + "」将于" + format.format(new Date(at))
                        + "开启，可设置开服提醒。");
            }
        }
        reply.put("sev_list", sevs);
        reply.put("rand_list", app.otherGames(id, GameFinder.STRIP));
        reply.put("is_fav", isFav(user, id));
        return Reply.ok("获取成功", reply);
    }

    /** One page of the user's favourites, most recent first, as the game lists' rows. */
    private Reply getMyFavGameList(Request q) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : favourites(q.requireUser())) {
            JsonObject game = app.game(id);
            JsonObject row = Launch.gameRow(app, game);
            row.add("second_type", game.get("second_type"));
            rows.add(row);
        }
        return Reply.ok("获取成功", Page.of(rows, q));
    }

    /** The openings the user is reminded of, soonest first, as the schedule's rows. */
    private Reply openRemindList(Request q) {
        User user = q.requireUser();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject opening : remindedOpenings(user)) {
            long at = opening.get("open_time").getAsLong();
            JsonObject game = app.game(text(opening, "game_id"));
            JsonObject row = AppState.pick(game, "id", "type", "name", "icon", "second_type");
            row.add("server_id", opening.get("server_id"));
            row.addProperty("open_time", String.valueOf(at / 1000));
            row.addProperty("open_time_str", format.format(new Date(at)));
            row.addProperty("open_ed", at > System.currentTimeMillis() ? "0" : "1");
            row.add("open_id", opening.get("id"));
            row.addProperty("remind_id", String.valueOf(remindId(user, text(opening, "id"))));
            rows.add(row);
        }
        return Reply.ok("获取成功", rows);
    }
}
