// Part of the backend stand-in, aiwanzhu: section "Rewards", rewards and rebates: the daily sign-in
// (the days signed this month, coins for each day and for the rewards of N days signed), game rebate
// applications (submit, my list, load and edit one while it is under review or refused) and the lucky
// skin wheel (its rules, one draw a day). Coins move through Wallet.change, which also writes their log.
// Seed: the "rewards" block of the aiwanzhu seed.
package backend.aiwanzhu;

import backend.AppState;
import backend.Page;
import backend.Refusal;
import backend.Reply;
import backend.Request;
import backend.Router;
import backend.User;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

public class Rewards implements Router.Section {

    /** Rebate statuses: 0 under review, 1 approved, 2 paid, 3 refused (0 and 3 may be edited), and their labels. */
    public static final String REBATE_REVIEW = "0";
    public static final String REBATE_APPROVED = "1";
    public static final String REBATE_REFUSED = "3";
    private static final String[] REBATE_STATUS = {"审核中", "已通过", "已发放", "未通过"};

    /** The fields of a rebate application the app sends, with the refusal when one is empty (remark may be). */
    private static final String[][] REBATE_FIELDS = {
            {"app_name", "请输入游戏名称"}, {"server_name", "请输入区服"}, {"username", "请输入游戏账号"},
            {"role_name", "请输入角色名"}, {"roleid", "请输入角色ID"}, {"amount", "请输入充值金额"},
            {"pay_time", "请选择充值时间"}, {"contact", "请输入微信或QQ"}, {"remark", null}};

    private final AppState app;
    private final JsonObject seed;
    private final Random random = new Random();
    /** Per user id: the days signed in; the rewards claimed ("yyyy-MM|days"); the wheel's draws (day, prize). */
    private final Map<String, TreeSet<LocalDate>> signIns = new HashMap<>();
    private final Map<String, Set<String>> claimed = new HashMap<>();
    private final Map<String, List<String[]>> draws = new HashMap<>();
    /** Rebate applications by id, in the order made. */
    private final Map<String, Map<String, String>> rebates = new LinkedHashMap<>();
    private int lastRebateId = 0;

    public Rewards(AppState app) {
        this.app = app;
        this.seed = app.seed().getAsJsonObject("rewards");
    }

    @Override
    public void register(Router r) {
        r.on("Personal/userSignIn", this::userSignIn);
        r.on("Personal/userSignInDo", this::userSignInDo);
        r.on("Personal/userSignInReward", this::userSignInReward);
        r.on("Personal/rebateSubmit", this::rebateSubmit);
        r.on("Personal/myRebateList", this::myRebateList);
        r.on("Personal/rebateInfoEdit", this::rebateInfoEdit);
        r.on("Personal/rebateInfoEditDo", this::rebateInfoEditDo);
        r.on("Personal/luckSkinRotate", this::luckSkinRotate);
        r.on("Personal/luckSkinRotateDo", this::luckSkinRotateDo);
    }

    // ---- what the tests make and read, and the reviewers do ----

    /** Signs the user in on that day and pays the daily coins, as Personal/userSignInDo does for today. */
    public void signIn(User u, LocalDate day) {
        synchronized (app) {
            days(u).add(day);
            wallet().change(u, Wallet.COIN, seed.get("sign_daily").getAsString(), "每日签到");
        }
    }

    /** The days the user signed in, oldest first. */
    public List<LocalDate> signIns(User u) {
        synchronized (app) {
            return new ArrayList<>(days(u));
        }
    }

    /** The user's rebate applications (fields as the app sends them, and id, status, add_time), oldest first. */
    public List<Map<String, String>> rebates(User u) {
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

    /** A new rebate application of the user (fields as the app sends them), under review; returns it. */
    public Map<String, String> apply(User u, Map<String, String> fields) {
        synchronized (app) {
            Map<String, String> rebate = new LinkedHashMap<>(fields);
            rebate.put("id", String.valueOf(++lastRebateId));
            rebate.put("user_id", u.id);
            rebate.put("status", REBATE_REVIEW);
            rebate.put("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            rebates.put(rebate.get("id"), rebate);
            return rebate;
        }
    }

    /** The review of an application: its new status. */
    public void review(String rebateId, String status) {
        synchronized (app) {
            rebates.get(rebateId).put("status", status);
        }
    }

    /** The prizes the user drew on the wheel, oldest first. */
    public List<String> draws(User u) {
        synchronized (app) {
            List<String> prizes = new ArrayList<>();
            for (String[] draw : list(draws, u)) {
                prizes.add(draw[1]);
            }
            return prizes;
        }
    }

    // ---- daily sign-in ----

    private Reply userSignIn(Request q) {
        return Reply.ok("获取成功", signInData(q.requireUser()));
    }

    private Reply userSignInDo(Request q) {
        User u = q.requireUser();
        if (days(u).contains(LocalDate.now())) {
            throw new Refusal(400, "请勿重复签到");
        }
        signIn(u, LocalDate.now());
        return Reply.ok("签到成功，获得" + seed.get("sign_daily").getAsInt() + "金币", signInData(u));
    }

    private Reply userSignInReward(Request q) {
        User u = q.requireUser();
        String id = q.need("reward_id", "缺少奖励id");
        for (JsonElement e : seed.getAsJsonArray("sign_rewards")) {
            int days = e.getAsJsonObject().get("days").getAsInt();
            int coin = e.getAsJsonObject().get("coin").getAsInt();
            if (String.valueOf(days).equals(id)) {
                if (monthDays(u) < days) {
                    throw new Refusal(400, "本月累计签到" + days + "天后才能领取");
                }
                if (!claimed(u).add(YearMonth.now() + "|" + days)) {
                    throw new Refusal(400, "该奖励已领取");
                }
                wallet().change(u, Wallet.COIN, String.valueOf(coin), "签到奖励：本月累计签到" + days + "天");
                return Reply.ok("领取成功，获得" + coin + "金币");
            }
        }
        throw new Refusal(404, "奖励不存在");
    }

    /** The sign-in page as SignInDataBean reads it; a reward's id is its number of days. */
    private Map<String, Object> signInData(User u) {
        int count = monthDays(u);
        int next = 0;
        List<Map<String, String>> rewards = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("sign_rewards")) {
            int days = e.getAsJsonObject().get("days").getAsInt();
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(days));
            row.put("name", days + "天 +" + e.getAsJsonObject().get("coin").getAsInt() + "金币");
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

    private Wallet wallet() {
        return app.section(Wallet.class);
    }

    // ---- rebates ----

    private Reply rebateSubmit(Request q) {
        apply(q.requireUser(), rebateFields(q));
        return Reply.ok("返利申请已提交，请耐心等待审核");
    }

    /** The user's applications, newest first, as LogInfoBean rows. */
    private Reply myRebateList(Request q) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> rebate : rebates(q.requireUser())) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", rebate.get("id"));
            row.put("title", rebate.get("app_name"));
            row.put("content", rebate.get("server_name") + " " + rebate.get("role_name") + " "
                    + REBATE_STATUS[Integer.parseInt(rebate.get("status"))]);
            row.put("amount", rebate.get("amount") + "元");
            row.put("add_time", rebate.get("add_time"));
            row.put("status", rebate.get("status"));
            rows.add(0, row);
        }
        return Reply.ok("获取成功", Page.of(rows, q));
    }

    private Reply rebateInfoEdit(Request q) {
        Map<String, String> rebate = editable(q);
        Map<String, String> data = new LinkedHashMap<>();
        for (String[] field : REBATE_FIELDS) {
            data.put(field[0], rebate.get(field[0]));
        }
        return Reply.ok("获取成功", data);
    }

    private Reply rebateInfoEditDo(Request q) {
        Map<String, String> rebate = editable(q);
        rebate.putAll(rebateFields(q));
        rebate.put("status", REBATE_REVIEW);
        return Reply.ok("修改成功，请耐心等待审核");
    }

    /** The user's application named by rebate_id, while it is under review or refused. */
    private Map<String, String> editable(Request q) {
        User u = q.requireUser();
        Map<String, String> rebate = rebates.get(q.need("rebate_id", "缺少返利申请id"));
        if (rebate == null || !rebate.get("user_id").equals(u.id)) {
            throw new Refusal(404, "返利申请不存在");
        }
        if (!REBATE_REVIEW.equals(rebate.get("status")) && !REBATE_REFUSED.equals(rebate.get("status"))) {
            throw new Refusal(400, "该返利申请已审核通过，不能修改");
        }
        return rebate;
    }

    private static Map<String, String> rebateFields(Request q) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String[] field : REBATE_FIELDS) {
            fields.put(field[0], field[1] != null ? q.need(field[0], field[1]) : q.param(field[0]) == null ? "" : q.param(field[0]));
        }
        return fields;
    }

    // ---- the lucky skin wheel ----

    private Reply luckSkinRotate(Request q) {
        return Reply.ok("获取成功", seed.get("skin_rules").getAsString());
    }

    /** One draw a day: a prize picked by the seed's weights; data is its name. */
    private Reply luckSkinRotateDo(Request q) {
        User u = q.requireUser();
        List<String[]> mine = list(draws, u);
        if (!mine.isEmpty() && mine.get(mine.size() - 1)[0].equals(LocalDate.now().toString())) {
            throw new Refusal(400, "今天已经抽过了，明天再来吧");
        }
        int total = 0;
        for (JsonElement e : seed.getAsJsonArray("skin_prizes")) {
            total += e.getAsJsonObject().get("weight").getAsInt();
        }
        int pick = random.nextInt(total);
        String prize = null;
        for (JsonElement e : seed.getAsJsonArray("skin_prizes")) {
            pick -= e.getAsJsonObject().get("weight").getAsInt();
            if (prize == null && pick < 0) {
                prize = e.getAsJsonObject().get("name").getAsString();
            }
        }
        mine.add(new String[]{LocalDate.now().toString(), prize});
        return Reply.ok("恭喜获得：" + prize, prize);
    }

    // ----

    private TreeSet<LocalDate> days(User u) {
        TreeSet<LocalDate> days = signIns.get(u.id);
        if (days == null) {
            days = new TreeSet<>();
            signIns.put(u.id, days);
        }
        return days;
    }

    private Set<String> claimed(User u) {
        Set<String> keys = claimed.get(u.id);
        if (keys == null) {
            keys = new HashSet<>();
            claimed.put(u.id, keys);
        }
        return keys;
    }

    private static List<String[]> list(Map<String, List<String[]>> byUser, User u) {
        List<String[]> rows = byUser.get(u.id);
        if (rows == null) {
            rows = new ArrayList<>();
            byUser.put(u.id, rows);
        }
        return rows;
    }
}
