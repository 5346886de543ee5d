// Part of the backend stand-in, aiwanzhu: section "Gifts", gift packs on the seed's "gifts": all packs and
// the pack search (one endpoint, an empty keyword lists all), a pack's details with its game's other packs,
// claiming a code, and my packs. Each user gets one code per pack; a claim counts the pack's codes down.
package backend.aiwanzhu;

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
        r.on("Game/giftSearch", this::giftSearch);
        r.on("Game/giftDetail", this::giftDetail);
        r.on("Game/giftGet", this::giftGet);
        r.on("Personal/myGiftList", this::myGiftList);
    }

    /** Codes left of a pack. */
    public int left(String packId) {
        synchronized (app) {
            return left.get(packId);
        }
    }

    /** Sets the codes left of a pack (0: none left). */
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

    /** "0" once the user has a code of the pack or none are left (the app greys it out), else "1". */
    private String packageGet(User user, String id) {
        return left.get(id) <= 0 || (user != null && code(user, id) != null) ? "0" : "1";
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
        String keyword = q.param("pack_name") == null ? "" : q.param("pack_name").trim();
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
        data.addProperty("curr", String.valueOf(left.get(id)));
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

    private Reply giftGet(Request q) {
        User u = q.requireUser();
        String id = q.need("packid", "缺少礼包id");
        pack(id);
        if (code(u, id) != null) {
            throw new Refusal(400, "您已领取过该礼包");
        }
        if (left.get(id) <= 0) {
            throw new Refusal(400, "礼包已领完");
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        }
        LinkedHashMap<String, String> codes = claimed.get(u.id);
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

    /** The user's packs, latest claim first; the row's content is the code. */
    private Reply myGiftList(Request q) {
        User u = q.requireUser();
        List<JsonObject> rows = new ArrayList<>();
        if (claimed.containsKey(u.id)) {
            for (Map.Entry<String, String> e : claimed.get(u.id).entrySet()) {
                JsonObject row = row(pack(e.getKey()), u);
                row.addProperty("content", "礼包码：" + e.getValue());
                rows.add(row);
            }
        }
        Collections.reverse(rows);
        return Reply.ok("获取成功", Page.of(rows, q));
    }
}
