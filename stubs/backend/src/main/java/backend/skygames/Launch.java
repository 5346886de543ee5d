// Part of the backend stand-in, skygames: section "Launch", what the app asks for as it starts:
// the splash ad, the update check (stands in for the update service), the home page and its
// hot / newest game pages.
package backend.skygames;

import backend.AppState;
import backend.Page;
import backend.Reply;
import backend.Request;
import backend.Router;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Launch implements Router.Section {

    private final AppState app;
    /** The newest published version of the app, as Index/getAppVersion answers it. */
    private final JsonObject version;

    public Launch(AppState app) {
        this.app = app;
        this.version = app.seed().getAsJsonObject("version").deepCopy();
    }

    @Override
    public void register(Router r) {
        r.on("Index/getStartPageAD", this::getStartPageAD);
        r.on("Index/getAppVersion", this::getAppVersion);
        r.on("Game/getIndex", this::getIndex);
        r.on("Game/getGameRecommendMore", this::getGameRecommendMore);
        r.on("Game/getGameNewMore", this::getGameNewMore);
    }

    /** Publishes another version (code compared with the app's versionCode; force "1" or "0"). */
    public void setVersion(String code, String name, String force) {
        synchronized (app) {
            version.addProperty("code", code);
            version.addProperty("version", name);
            version.addProperty("force", force);
            version.addProperty("url", "/static/apk/skygames-" + name + ".apk");
        }
    }

    /** A game as GameListInfoBean reads it. */
    static JsonObject gameRow(AppState app, JsonObject game) {
        JsonObject row = AppState.pick(game, "id", "type", "name", "sub_name", "icon", "tags", "size", "user_count");
        int gifts = 0;
        for (JsonObject gift : app.list("gifts")) {
            if (gift.get("game_id").getAsString().equals(game.get("id").getAsString())) {
                gifts++;
            }
        }
        row.addProperty("package_count", String.valueOf(gifts));
        return row;
    }

    private List<JsonObject> gameRows(boolean newest) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject game : app.games(newest)) {
            rows.add(gameRow(app, game));
        }
        return rows;
    }

    private Reply getStartPageAD(Request q) {
        return Reply.ok("获取成功", app.seed().get("start_ad"));
    }

    private Reply getAppVersion(Request q) {
        return Reply.ok("获取成功", version.deepCopy());
    }

    private Reply getIndex(Request q) {
        JsonObject home = app.seed().getAsJsonObject("home");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("game_new_max_id", app.games(true).get(0).get("id").getAsString());
        data.put("rebate_notice", home.get("rebate_notice"));
        data.put("withdraw_notice", home.get("withdraw_notice"));
        data.put("service_qq", home.get("service_qq"));
        data.put("index_notice", home.get("index_notice"));
        data.put("ad_list_1", home.get("ad_list_1"));
        data.put("category_list", app.seed().get("categories"));
        JsonArray rebates = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("rebate_list")) {
            JsonObject rebate = e.getAsJsonObject().deepCopy();
            JsonObject game = app.game(rebate.get("game_id").getAsString());
            rebate.add("game_name", game.get("name"));
            rebate.add("game_icon", game.get("icon"));
            rebates.add(rebate);
        }
        data.put("rebate_list", rebates);
        data.put("game_hot_list", Page.of(gameRows(false), q));
        data.put("ad_list_2", home.get("ad_list_2"));
        return Reply.ok("获取成功", data);
    }

    private Reply getGameRecommendMore(Request q) {
        return Reply.ok("获取成功", Page.of(gameRows(false), q));
    }

    private Reply getGameNewMore(Request q) {
        return Reply.ok("获取成功", Page.of(gameRows(true), q));
    }
}
