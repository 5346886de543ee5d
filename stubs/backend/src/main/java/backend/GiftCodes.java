// Part of the backend stand-in: what both apps' gift-pack sections share, on the seed's gift packs:
// the codes left of each pack (from the seed's "curr") and the codes each user claimed. Each user gets
// one code per pack; a claim counts the pack's codes down. Each app's Gifts section names its
// endpoints and keys and answers the rows its beans read.
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class GiftCodes implements Router.Section {

    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    protected final AppState app;
    /** Codes left per pack id, from the seed's "curr". */
    private final Map<String, Integer> left = new HashMap<>();
    /** The codes each user claimed: user id → (pack id → code), in the order claimed. */
    private final Map<String, LinkedHashMap<String, String>> claimed = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    protected GiftCodes(AppState app) {
        this.app = app;
        for (JsonObject gift : app.list("gifts")) {
            left.put(gift.get("id").getAsString(), gift.get("curr").getAsInt());
        }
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

    /** The user's codes, pack id → code, in the order claimed. */
    protected Map<String, String> codes(User user) {
        return claimed.getOrDefault(user.id, new LinkedHashMap<>());
    }

    protected JsonObject pack(String id) {
        for (JsonObject gift : app.list("gifts")) {
            if (gift.get("id").getAsString().equals(id)) {
                return gift;
            }
        }
        throw new Refusal(404, "礼包不存在");
    }

    /** A code of the pack whose id is in the field key, for the user of the request: data {code}. */
    protected Reply giftGet(Request q, String key) {
        User u = q.requireUser();
        String id = q.need(key, "缺少礼包id");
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
        claimed.computeIfAbsent(u.id, k -> new LinkedHashMap<>()).put(id, code.toString());
        left.put(id, left.get(id) - 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("code", code.toString());
        return Reply.ok("领取成功", data);
    }
}
