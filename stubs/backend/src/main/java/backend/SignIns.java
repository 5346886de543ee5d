// Part of the backend stand-in: the daily sign-in both apps share: the days each user signed in, the
// coins paid for each day (the seed's "sign_daily") and the rewards for N days signed this month (its
// "sign_rewards", each claimed once a month; a reward's id is its number of days), with the page the
// apps show. Each app's section gives the seed block, the coin paid and its name, and a reward row's
// own fields.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public abstract class SignIns implements Router.Section {

    protected final AppState app;
    /** The section's block of the seed. */
    protected final JsonObject seed;
    /** The coin's name in the replies: "流星", "金币". */
    private final String unit;
    /** The key of a reward's amount in the seed's sign_rewards. */
    private final String amountKey;
    /** Per user id: the days signed in; the rewards claimed ("yyyy-MM|days"). */
    private final Map<String, TreeSet<LocalDate>> signIns = new HashMap<>();
    private final Map<String, Set<String>> claimed = new HashMap<>();

    protected SignIns(AppState app, String block, String unit, String amountKey) {
        this.app = app;
        this.seed = app.seed().getAsJsonObject(block);
        this.unit = unit;
        this.amountKey = amountKey;
    }

    /** Pays the user amount of the section's coin, desc the log entry's text. */
    protected abstract void pay(User u, int amount, String desc);

    /** A reward's fields between its id and its status, as the app's bean reads them. */
    protected abstract void rewardFields(Map<String, String> row, int days, int amount);

    protected void registerSignIn(Router r) {
        r.on("Personal/userSignIn", q -> Reply.ok("获取成功", signInData(q.requireUser())));
        r.on("Personal/userSignInDo", this::userSignInDo);
        r.on("Personal/userSignInReward", this::userSignInReward);
    }

    /** Signs the user in on that day and pays the daily coins, as Personal/userSignInDo does for today. */
    public void signIn(User u, LocalDate day) {
        synchronized (app) {
            days(u).add(day);
            pay(u, seed.get("sign_daily").getAsInt(), "每日签到");
        }
    }

    /** The days the user signed in, oldest first. */
    public List<LocalDate> signIns(User u) {
        synchronized (app) {
            return new ArrayList<>(days(u));
        }
    }

    protected TreeSet<LocalDate> days(User u) {
        return signIns.computeIfAbsent(u.id, id -> new TreeSet<>());
    }

    private Set<String> claimed(User u) {
        return claimed.computeIfAbsent(u.id, id -> new HashSet<>());
    }

    private Reply userSignInDo(Request q) {
        User u = q.requireUser();
        if (days(u).contains(LocalDate.now())) {
            throw new Refusal(400, "请勿重复签到");
        }
        signIn(u, LocalDate.now());
        return Reply.ok("签到成功，获得" + seed.get("sign_daily").getAsInt() + unit, signInData(u));
    }

    private Reply userSignInReward(Request q) {
        User u = q.requireUser();
        String id = q.need("reward_id", "缺少奖励id");
        for (JsonElement e : seed.getAsJsonArray("sign_rewards")) {
            int days = e.getAsJsonObject().get("days").getAsInt();
            int amount = e.getAsJsonObject().get(amountKey).getAsInt();
            if (String.valueOf(days).equals(id)) {
                if (monthDays(u) < days) {
                    throw new Refusal(400, "本月累计签到" + days + "天后才能领取");
                }
                if (!claimed(u).add(YearMonth.now() + "|" + days)) {
                    throw new Refusal(400, "该奖励已领取");
                }
                pay(u, amount, "签到奖励：本月累计签到" + days + "天");
                return Reply.ok("领取成功，获得" + amount + unit);
            }
        }
        throw new Refusal(404, "奖励不存在");
    }

    /** The sign-in page as the app's bean reads it. */
    private Map<String, Object> signInData(User u) {
        int count = monthDays(u);
        int next = 0;
        List<Map<String, String>> rewards = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("sign_rewards")) {
            int days = e.getAsJsonObject().get("days").getAsInt();
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(days));
            rewardFields(row, days, e.getAsJsonObject().get(amountKey).getAsInt());
            row.put("status", claimed(u).contains(YearMonth.now() + "|" + days) ? "2" : count >= days ? "1" : "0");
            rewards.add(row);
            if (days > count && next == 0) {
                next = days - count;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("today_signed", days(u).contains(LocalDate.now()) ? "1" : "0");
        data.put("sign_in_count", String.valueOf(count));
        data.put("sign_in_next", String.valueOf(next));
        data.put("reward_list", rewards);
        data.put("desc_list", seed.get("sign_desc"));
        return data;
    }

    /** Days signed in this month. */
    private int monthDays(User u) {
        int count = 0;
        for (LocalDate day : days(u)) {
            if (YearMonth.from(day).equals(YearMonth.now())) {
                count++;
            }
        }
        return count;
    }
}
