// Part of the backend stand-in, aiwanzhu: section "FindGames" (finding games): the search page's hot
// games and hot words, "换一换", search results, the hot games list, and the server-opening lists
// (today, upcoming, opened), on the seed's games and server openings and the keywords searched.
package backend.aiwanzhu;

import backend.AppState;
import backend.GameFinder;
import backend.Page;
import backend.Reply;
import backend.Request;
import backend.Router;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FindGames extends GameFinder {

    public FindGames(AppState app) {
        super(app);
    }

    @Override
    public void register(Router r) {
        r.on("Game/gameSearch", this::gameSearch);
        r.on("Game/getGameInfoRandList", q -> getGameInfoRandList(q, "appid"));
        r.on("Game/gameSearchList", this::gameSearchList);
        r.on("Game/getHotGameList", this::getHotGameList);
        r.on("Game/getOpenGamesList", this::getOpenGamesList);
    }

    /** One page of the games whose name, genre or a tag holds the keyword, hottest first. */
    private Reply gameSearchList(Request q) {
        String word = q.need("app_name", "请输入查询关键字！");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject game : app.games(false)) {
            if (finds(game, word)) {
                rows.add(Launch.gameRow(game));
            }
        }
        searched(word, !rows.isEmpty(), q);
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
