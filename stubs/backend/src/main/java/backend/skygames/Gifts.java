// Part of the backend stand-in, skygames: section "Gifts" (all gift packs, search, a pack's details,
// claiming a code, my claimed codes), on the seed's gift packs. Each user gets one code per pack; a
// claim counts the pack's remaining codes down.
package backend.skygames;

import backend.AppState;
import backend.GiftCodes;
import backend.Page;
import backend.Reply;
import backend.Request;
import backend.Router;
import backend.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Gifts extends GiftCodes {

    public Gifts(AppState app) {
        super(app);
    }

    @Override
    public void register(Router r) {
        r.on("Game/giftAllList", this::giftAllList);
        r.on("Game/giftSearch", this::giftSearch);
        r.on("Game/giftDetail", this::giftDetail);
        r.on("Game/giftGet", q -> giftGet(q, "game_package_id"));
        r.on("Game/giftMyList", this::giftMyList);
    }

    /** A pack as GiftsListBean reads it; package_get "0" once none are left. */
    private JsonObject row(JsonObject gift) {
        String id = gift.get("id").getAsString();
        JsonObject row = AppState.pick(gift, "id", "name", "content", "total");
        row.add("game_icon", app.game(gift.get("game_id").getAsString()).get("icon"));
        row.addProperty("curr", String.valueOf(left(id)));
        row.addProperty("package_get", left(id) > 0 ? "1" : "0");
        return row;
    }

    private Reply giftAllList(Request q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject gift : app.list("gifts")) {
            rows.add(row(gift));
        }
        return Reply.ok("获取成功", Page.of(rows, q));
    }

    private Reply giftSearch(Request q) {
        String keyword = q.need("package_name", "请输入搜索关键字");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject gift : app.list("gifts")) {
            if (gift.get("name").getAsString().contains(keyword)) {
                rows.add(row(gift));
            }
        }
        return Reply.ok("获取成功", Page.of(rows, q));
    }

    private Reply giftDetail(Request q) {
        JsonObject gift = pack(q.need("game_package_id", "缺少礼包id"));
        String gameId = gift.get("game_id").getAsString();
        JsonObject data = row(gift);
        data.addProperty("game_id", gameId);
        data.add("title", gift.get("title"));
        data.add("time", gift.get("time"));
        data.add("desc", gift.get("desc"));
        JsonArray related = new JsonArray();
        for (JsonObject other : app.list("gifts")) {
            if (other.get("game_id").getAsString().equals(gameId) && !other.get("id").equals(gift.get("id"))) {
                JsonObject r = AppState.pick(other, "id", "name", "content");
                r.add("game_name", app.game(gameId).get("name"));
                related.add(r);
            }
        }
        data.add("related_package_list", related);
        return Reply.ok("获取成功", data);
    }

    private Reply giftMyList(Request q) {
        User u = q.requireUser();
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, String> e : codes(u).entrySet()) {
            JsonObject gift = pack(e.getKey());
            JsonObject game = app.game(gift.get("game_id").getAsString());
            JsonObject row = new JsonObject();
            row.add("game_icon", game.get("icon"));
            row.add("game_name", game.get("name"));
            row.addProperty("package_id", e.getKey());
            row.addProperty("package_code", e.getValue());
            row.add("package_content", gift.get("content"));
            row.addProperty("package_curr", String.valueOf(left(e.getKey())));
            row.add("package_total", gift.get("total"));
            rows.add(row);
        }
        Collections.reverse(rows);
        return Reply.ok("获取成功", Page.of(rows, q));
    }
}
