// Part of the backend stand-in, skygames: section "Gifts" (all gift packs, search, a pack's details,
// claiming a code, my claimed codes), on the seed's gift packs. Each user gets one code per pack; a
// claim counts the pack's remaining codes down.
package backend.skygames;

import backend.AppState;
import backend.Page;
import backend.Refusal;
import backend.Reply;
import backend.Request;
import backend.Router;
import backend.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Gifts implements Router.Section {

    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final AppState app;
    /** Codes left per pack id, from the seed's "curr". */
    private final Map<String, Integer> left = new HashMap<>();
    /** The codes each user claimed: user id → (pack id → code), in the order claimed. */
    private final Map<String, LinkedHashMap<String, String>> claimed = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public Gifts(AppState app) {
        this.app = app;
        for (JsonObject gift : app.list("gifts")) {
            left.put(gift.get("id").getAsString(), gift.get("curr").getAsInt());
        }
    }

    @Override
    public void register(Router r) {
        r.on("Game/giftAllList", this::giftAllList);
        r.on("Game/giftSearch", this::giftSearch);
        r.on("Game/giftDetail", this::giftDetail);
        r.on("Game/giftGet", this::giftGet);
        r.on("Game/giftMyList", this::giftMyList);
    }

    /** Codes left of a pack. */
    public int left(String packId) {
        synchronized (app) {
            return left.get(packId);
        }
    }

    /** Sets the codes left of a pack (0: none left, the app greys it out). */
    public void setLeft(String packId, int count) {
        synchronized (app) {
            left.put(packId, count);
        }
    }

    /** The code the user claimed of a pack, or null. */
    public String code(User user, String packId) {
        synchronized (app) {
            Map<String, String> codes = claimed.get(user.id);
            return codes == null ? null : codes.get(packId);
        }
    }

    private JsonObject pack(String id) {
        for (JsonObject gift : app.list("gifts")) {
            if (gift.get("id").getAsString().equals(id)) {
                return gift;
            }
        }
        throw new Refusal(404, "礼包不存在");
    }

    /** A pack as GiftsListBean reads it; package_get "0" once none are left. */
    private JsonObject row(JsonObject gift) {
        String id = gift.get("id").getAsString();
        JsonObject row = AppState.pick(gift, "id", "name", "content", "total");
        row.add("game_icon", app.game(gift.get("game_id").getAsString()).get("icon"));
        row.addProperty("curr", String.valueOf(left.get(id)));
        row.addProperty("package_get", left.get(id) > 0 ? "1" : "0");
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

    private Reply giftGet(Request q) {
        User u = q.requireUser();
        String id = q.need("game_package_id", "缺少礼包id");
        pack(id);
        LinkedHashMap<String, String> codes = claimed.get(u.id);
        if (codes != null && codes.containsKey(id)) {
            throw new Refusal(400, "您已领取过该礼包");
        }
        if (left.get(id) <= 0) {
            throw new Refusal(400, "礼包已领完");
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        }
        if (codes == null) {
            codes = new LinkedHashMap<>();
            claimed.put(u.id, codes);
        }
        codes.put(id, code.toString());
        left.put(id, left.get(id) - 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("code", code.toString());
        return Reply.ok("领取成功", data);
    }

    private Reply giftMyList(Request q) {
        User u = q.requireUser();
        List<JsonObject> rows = new ArrayList<>();
        if (claimed.containsKey(u.id)) {
            for (Map.Entry<String, String> e : claimed.get(u.id).entrySet()) {
                JsonObject gift = pack(e.getKey());
                JsonObject game = app.game(gift.get("game_id").getAsString());
                JsonObject row = new JsonObject();
                row.add("game_icon", game.get("icon"));
                row.add("game_name", game.get("name"));
                row.addProperty("package_id", e.getKey());
                row.addProperty("package_code", e.getValue());
                row.add("package_content", gift.get("content"));
                row.addProperty("package_curr", String.valueOf(left.get(e.getKey())));
                row.add("package_total", gift.get("total"));
                rows.add(row);
            }
        }
        Collections.reverse(rows);
        return Reply.ok("获取成功", Page.of(rows, q));
    }
}
