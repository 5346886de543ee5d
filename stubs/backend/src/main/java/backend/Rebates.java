// Part of the backend stand-in: the game rebate applications both apps make (skygames' Wallet section,
// aiwanzhu's Rewards section): the fields the app sends (each required one refused with its message
// when empty), an application under review, the user's list, loading one of the user's to edit it,
// and the reviewers' new status. Statuses: 0 under review, 3 refused (both may be edited); the
// section keeps its others and the texts it answers.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Rebates {

    public static final String REVIEW = "0";
    public static final String REFUSED = "3";

    private final AppState app;
    /** The fields the app sends, with the refusal when one is empty (null: it may be). */
    private final String[][] fields;
    /** Whether the fields that may be empty are kept trimmed. */
    private final boolean trimOptional;
    /** The applications by id, in the order made. */
    private final Map<String, Map<String, String>> rebates = new LinkedHashMap<>();
    private int lastRebateId = 0;

    public Rebates(AppState app, String[][] fields, boolean trimOptional) {
        this.app = app;
        this.fields = fields;
        this.trimOptional = trimOptional;
    }

    /** An application (its fields, id, user_id, status...), or null. */
    public Map<String, String> get(String id) {
        synchronized (app) {
            return rebates.get(id);
        }
    }

    /** The user's applications, oldest first. */
    public List<Map<String, String>> of(User u) {
        synchronized (app) {
            List<Map<String, String>> mine = new ArrayList<>();
            for (Map<String, String> rebate : rebates.values()) {
                if (rebate.get("user_id").equals(u.id)) {
                    mine.add(rebate);
                }
            }
            return mine;
        }
    }

    /** A new application of the user (fields as the app sends them), under review; returns it. */
    public Map<String, String> apply(User u, Map<String, String> values) {
        synchronized (app) {
            Map<String, String> rebate = new LinkedHashMap<>(values);
            rebate.put("id", String.valueOf(++lastRebateId));
            rebate.put("user_id", u.id);
            rebate.put("status", REVIEW);
            rebates.put(rebate.get("id"), rebate);
            return rebate;
        }
    }

    public void review(String rebateId, String status) {
        synchronized (app) {
            rebates.get(rebateId).put("status", status);
        }
    }

    public static boolean editable(Map<String, String> rebate) {
        return REVIEW.equals(rebate.get("status")) || REFUSED.equals(rebate.get("status"));
    }

    /** The fields of the request. */
    public Map<String, String> fields(Request q) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String[] field : fields) {
            String value = q.param(field[0]) == null ? "" : q.param(field[0]);
            values.put(field[0], field[1] != null ? q.need(field[0], field[1]) : trimOptional ? value.trim() : value);
        }
        return values;
    }

    /** The user's application named by rebate_id. */
    public Map<String, String> mine(Request q) {
        User u = q.requireUser();
        Map<String, String> rebate = rebates.get(q.need("rebate_id", "缺少返利申请id"));
        if (rebate == null || !rebate.get("user_id").equals(u.id)) {
            throw new Refusal(404, "返利申请不存在");
        }
        return rebate;
    }

    /** The application's fields as the edit page reads them. */
    public Map<String, String> form(Map<String, String> rebate) {
        Map<String, String> data = new LinkedHashMap<>();
        for (String[] field : fields) {
            data.put(field[0], rebate.get(field[0]));
        }
        return data;
    }

    /** The edited fields, under review again. */
    public void resubmit(Map<String, String> rebate, Map<String, String> values) {
        rebate.putAll(values);
        rebate.put("status", REVIEW);
    }
}
