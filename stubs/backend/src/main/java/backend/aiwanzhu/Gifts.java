// Part of the backend stand-in, aiwanzhu: section "Gifts", gift packs on the seed's "gifts": all packs and
// the pack search (one endpoint, an empty keyword lists all), a pack's details with its game's other packs,
// claiming a code, and my packs. Each user gets one code per pack; a claim counts the pack's codes down.
package backend.aiwanzhu;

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
        r.on("Game/giftSearch", this::giftSearch);
        r.on("Game/giftDetail", this::giftDetail);
        r.on("Game/giftGet", q -> giftGet(q, "packid"));
        r.on("Personal/myGiftList", this::myGiftList);
    }

    /** "0" once the user has a code of the pack or none are left (the app greys it out), else "1". */
    private String packageGet(User user, String id) {
        return left(id) <= 0 || (user != null && code(user, id) != null) ? "0" : "1";
    }

    /** A pack as PackInfoBean reads it (title: the pack's full name, with its game's). */
    private JsonObject row(JsonObject gift, User user) {
        String id = gift.get("id").getAsString();
        JsonObject row = AppState.pick(gift, "id", "content");
        row.add("title", gift.get("name"));
        row.add("game_icon", app.game(gift.get("game_id").getAsString()).get("icon"));
        row.addProperty("package_get", packageGet(user, id));
        return row;
    }

    /** Packs whose name has the keyword; all of them for none. */
    private Reply giftSearch(Request q) {
        String keyword = q.optional("pack_name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject gift : app.list("gifts")) {
            if (gift.get("name").getAsString().contains(keyword)) {
                rows.add(row(gift, q.user()));
            }
        }
        return Reply.ok("获取成功", Page.of(rows, q));
    }

    /** A pack (PackDetailsDataBean): its game's name and icon, the codes left, and the game's other packs. */
    private Reply giftDetail(Request q) {
        JsonObject gift = pack(q.need("packid", "缺少礼包id"));
        String id = gift.get("id").getAsString();
        String gameId = gift.get("game_id").getAsString();
        JsonObject game = app.game(gameId);
        JsonObject data = AppState.pick(gift, "title", "content", "time", "total", "desc");
        data.addProperty("game_id", gameId);
        data.add("game_icon", game.get("icon"));
        data.add("name", game.get("name"));
        data.addProperty("curr", String.valueOf(left(id)));
        data.addProperty("package_get", packageGet(q.user(), id));
        JsonArray related = new JsonArray();
        for (JsonObject other : app.list("gifts")) {
            if (other.get("game_id").getAsString().equals(gameId) && !other.get("id").getAsString().equals(id)) {
                related.add(AppState.pick(other, "id", "title", "content"));
            }
        }
        data.add("related_package_list", related);
        return Reply.ok("获取成功", data);
    }

    /** The user's packs, latest claim first; the row's content is the code. */
    private Reply myGiftList(Request q) {
        User u = q.requireUser();
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, String> e : codes(u).entrySet()) {
            JsonObject row = row(pack(e.getKey()), u);
            row.addProperty("content", "礼包码：" + e.getValue());
            rows.add(row);
        }
        Collections.reverse(rows);
        return Reply.ok("获取成功", Page.of(rows, q));
    }
}
