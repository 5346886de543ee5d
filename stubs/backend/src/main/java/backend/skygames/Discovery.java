// Part of the backend stand-in, skygames: section "Discovery", the game lists a user browses: a
// category's tabs and pages, the H5 games (and the ones each user played), the ranking charts, the
// search page (hot games, hot words, results, "换一批") and the server-opening schedule.
package backend.skygames;

import backend.AppState;
import backend.GameFinder;
import backend.Page;
import backend.Refusal;
import backend.Reply;
import backend.Request;
import backend.Router;
import backend.User;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.AppState.text;

public class Discovery extends GameFinder {

    /** rank_type → the category its chart ranks: 1 变态 (BT), 2 破解, 3 H5, 4 单机. */
    private static final Map<String, String> RANKS = new HashMap<>();

    static {
        RANKS.put("1", "1");
        RANKS.put("2", "3");
        RANKS.put("3", "2");
        RANKS.put("4", "4");
    }

    /** The H5 games each user played, most recent first: user id → game ids. */
    private final Map<String, List<String>> played = new HashMap<>();

    public Discovery(AppState app) {
        super(app);
    }

    @Override
    public void register(Router r) {
        r.on("Game/getGamesList", this::getGamesList);
        r.on("Game/getGamesListMore", this::getGamesListMore);
        r.on("Game/getH5GamesList", this::getH5GamesList);
        r.on("Game/gameH5DoPlayed", this::gameH5DoPlayed);
        r.on("Game/getRankGamesList", this::getRankGamesList);
        r.on("Game/gameSearch", this::gameSearch);
        r.on("Game/gameSearchList", this::gameSearchList);
        r.on("Game/getGameInfoRandList", q -> getGameInfoRandList(q, "game_id"));
        r.on("Game/getOpenGamesList", this::getOpenGamesList);
    }

    /** The H5 games this user played, most recent first. */
    public List<String> played(User user) {
        synchronized (app) {
            return new ArrayList<>(AppState.listOf(played, user));
        }
    }

    /** A game as CollectionListEntity reads it in the game lists. */
    private JsonObject listRow(JsonObject game) {
        JsonObject row = Launch.gameRow(app, game);
        row.add("second_type", game.get("second_type"));
        row.add("desc_long", game.get("desc_long"));
        return row;
    }

    private List<JsonObject> listRows(List<JsonObject> games) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject game : games) {
            rows.add(listRow(game));
        }
        return rows;
    }

    /** The second categories (genres) that have games in the first category: the tabs of a category list. */
    private Reply getGamesList(Request q) {
        String first = q.need("first_category", "缺少游戏分类");
        List<JsonObject> tabs = new ArrayList<>();
        for (JsonObject genre : app.list("genres")) {
            for (JsonObject game : app.games()) {
                if (first.equals(text(game, "first_category")) && text(genre, "id").equals(text(game, "genre"))) {
                    tabs.add(AppState.pick(genre, "id", "name"));
                    break;
                }
            }
        }
        return Reply.ok("获取成功", tabs);
    }

    /** One page of a category tab's games, page_order 1 newest first, 2 hottest first. */
    private Reply getGamesListMore(Request q) {
        String first = q.need("first_category", "缺少游戏分类");
        String second = q.param("second_category");
        List<JsonObject> games = new ArrayList<>();
        for (JsonObject game : app.games(!"2".equals(q.param("page_order")))) {
            if (first.equals(text(game, "first_category")) && (second == null || second.isEmpty() || second.equals(text(game, "genre")))) {
                games.add(game);
            }
        }
        return Reply.ok("获取成功", Page.of(listRows(games), q));
    }

    /** One page of H5 games: page_order 1 newest, 2 hottest, 3 those the user played (most recent first). */
    private Reply getH5GamesList(Request q) {
        List<JsonObject> games = new ArrayList<>();
        if ("3".equals(q.param("page_order"))) {
            for (String id : AppState.listOf(played, q.requireUser())) {
                games.add(app.game(id));
            }
        } else {
            for (JsonObject game : app.games(!"2".equals(q.param("page_order")))) {
                if ("2".equals(text(game, "type"))) {
                    games.add(game);
                }
            }
        }
        return Reply.ok("获取成功", Page.of(listRows(games), q));
    }

    /** Plays an H5 game: it goes first in the user's played list; the data is the game's URL. */
    private Reply gameH5DoPlayed(Request q) {
        User user = q.requireUser();
        JsonObject game = app.game(q.need("game_id", "缺少游戏id"));
        if (game == null) {
            throw new Refusal(404, "游戏不存在");
        }
        if (!game.has("play_url")) {
            throw new Refusal(400, "该游戏不是H5游戏");
        }
        List<String> ids = AppState.listOf(played, user);
        ids.remove(text(game, "id"));
        ids.add(0, text(game, "id"));
        return Reply.ok("获取成功", text(game, "play_url"));
    }

    /** A chart: the games of the rank type's category, most downloaded first. */
    private Reply getRankGamesList(Request q) {
        String category = RANKS.get(q.need("rank_type", "缺少榜单类型"));
        if (category == null) {
            throw new Refusal(400, "没有这个榜单");
        }
        List<JsonObject> games = new ArrayList<>();
        for (JsonObject game : app.games(false)) {
            if (category.equals(text(game, "first_category"))) {
                games.add(game);
            }
        }
        return Reply.ok("获取成功", listRows(games));
    }

    /** One page of the games whose name, genre or a tag holds the keyword (game_type 0 all, 1 native, 2 H5), hottest first. */
    private Reply gameSearchList(Request q) {
        String word = q.need("game_name", "请输入查询关键字");
        String type = q.param("game_type");
        List<JsonObject> games = new ArrayList<>();
        for (JsonObject game : app.games(false)) {
            if ((type == null || type.isEmpty() || "0".equals(type) || type.equals(text(game, "type"))) && finds(game, word)) {
                games.add(game);
            }
        }
        searched(word, !games.isEmpty(), q);
        return Reply.ok("获取成功", Page.of(listRows(games), q));
    }

    /**
     * One page of the schedule: type 1 opens today, 2 after today (soonest first), 3 opened before
     * today (latest first). open_ed is "0" for today's and later openings, "1" for earlier ones.
     */
    private Reply getOpenGamesList(Request q) {
        String type = q.need("type", "缺少开服类型");
        long today = day(0);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject opening : openings(type)) {
            long at = opening.get("open_time").getAsLong();
            JsonObject row = AppState.pick(app.game(text(opening, "game_id")), "id", "type", "name", "icon");
            row.add("server_id", opening.get("server_id"));
            row.addProperty("open_time", String.valueOf(at / 1000));
            row.addProperty("open_time_str", format.format(new Date(at)));
            row.addProperty("open_ed", at < today ? "1" : "0");
            row.add("open_id", opening.get("id"));
            row.addProperty("remind_id", String.valueOf(app.section(GameDetails.class).remindId(q.user(), text(opening, "id"))));
            rows.add(row);
        }
        return Reply.ok("获取成功", Page.of(rows, q));
    }
}
