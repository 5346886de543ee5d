// Part of the backend stand-in, aiwanzhu: section "Launch", what the app asks for as it starts:
// whether to show the privacy dialog, the splash ad, the home preload, and the category tab
// (its tags and its first game pages).
package backend.aiwanzhu;

import backend.AppState;
import backend.Page;
import backend.Reply;
import backend.Request;
import backend.Router;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Launch implements Router.Section {

    private final AppState app;

    public Launch(AppState app) {
        this.app = app;
    }

    @Override
    public void register(Router r) {
        r.on("Index/getPrivacyShow", app.seedText("privacy_show"));
        r.on("Index/getStartPageAD", this::getStartPageAD);
        r.on("Game/getIndex_220906", this::getIndex);
        r.on("Game/getGamesTagList", this::getGamesTagList);
        r.on("Game/getGamesList", this::getGamesList);
    }

    /** A game as CollectionInfoBean reads it. */
    static JsonObject gameRow(JsonObject game) {
        JsonObject row = AppState.pick(game, "id", "name", "sub_name", "first_type", "second_type", "tags",
                "icon", "size", "down_url", "user_count", "zk_percent");
        row.addProperty("type", game.get("type").getAsInt());
        return row;
    }

    private Reply getStartPageAD(Request q) {
        return Reply.ok("获取成功", app.seed().get("start_ad"));
    }

    private Reply getIndex(Request q) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ad_douyin_adtype", app.seed().get("ad_douyin_adtype").getAsInt());
        // the home tab's 推荐 page: the hottest games
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject game : app.games(false).subList(0, Page.SIZE)) {
            rows.add(gameRow(game));
        }
        data.put("game_list", rows);
        return Reply.ok("获取成功", data);
    }

    /** The tags of the category tab: "全部" (id 0) and then each genre. */
    private Reply getGamesTagList(Request q) {
        JsonArray tags = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("id", "0");
        all.addProperty("name", "全部");
        tags.add(all);
        for (JsonObject genre : app.list("genres")) {
            tags.add(genre.deepCopy());
        }
        return Reply.ok("获取成功", tags);
    }

    /** Games of one tag (0 = all), page_order 1 newest first, 2 hottest first. */
    private Reply getGamesList(Request q) {
        String tag = q.param("tag") == null ? "0" : q.param("tag");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject game : app.games("1".equals(q.param("page_order")))) {
            if ("0".equals(tag) || tag.equals(game.get("genre").getAsString())) {
                rows.add(gameRow(game));
            }
        }
        return Reply.ok("获取成功", Page.of(rows, q));
    }
}
