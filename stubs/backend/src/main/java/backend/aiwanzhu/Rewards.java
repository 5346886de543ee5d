// Part of the backend stand-in, aiwanzhu: section "Rewards", rewards and rebates: the daily sign-in
// (the days signed this month, coins for each day and for the rewards of N days signed), game rebate
// applications (submit, my list, load and edit one while it is under review or refused) and the lucky
// skin wheel (its rules, one draw a day). Coins move through Wallet.change, which also writes their log.
// Seed: the "rewards" block of the aiwanzhu seed.
package backend.aiwanzhu;

import backend.AppState;
import backend.Page;
import backend.Rebates;
import backend.Refusal;
import backend.Reply;
import backend.Request;
import backend.Router;
import backend.SignIns;
import backend.User;

import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Rewards extends SignIns {

    /** Rebate statuses: 0 under review, 1 approved, 2 paid, 3 refused (0 and 3 may be edited), and their labels. */
    public static final String REBATE_REVIEW = Rebates.REVIEW;
    public static final String REBATE_APPROVED = "1";
    public static final String REBATE_REFUSED = Rebates.REFUSED;
    private static final String[] REBATE_STATUS = {"审核中", "已通过", "已发放", "未通过"};

    /** The fields of a rebate application the app sends, with the refusal when one is empty (remark may be). */
    private static final String[][] REBATE_FIELDS = {
            {"app_name", "请输入游戏名称"}, {"server_name", "请输入区服"}, {"username", "请输入游戏账号"},
            {"role_name", "请输入角色名"}, {"roleid", "请输入角色ID"}, {"amount", "请输入充值金额"},
            {"pay_time", "请选择充值时间"}, {"contact", "请输入微信或QQ"}, {"remark", null}};

    private final Random random = new Random();
    /** Per user id: the wheel's draws (day, prize). */
    private final Map<String, List<String[]>> draws = new HashMap<>();
    private final Rebates rebates;

    public Rewards(AppState app) {
        super(app, "rewards", "金币", "coin");
        rebates = new Rebates(app, REBATE_FIELDS, false);
    }

    @Override
    public void register(Router r) {
        registerSignIn(r);
        r.on("Personal/rebateSubmit", this::rebateSubmit);
        r.on("Personal/myRebateList", this::myRebateList);
        r.on("Personal/rebateInfoEdit", this::rebateInfoEdit);
        r.on("Personal/rebateInfoEditDo", this::rebateInfoEditDo);
        r.on("Personal/luckSkinRotate", this::luckSkinRotate);
        r.on("Personal/luckSkinRotateDo", this::luckSkinRotateDo);
    }

    // ---- what the tests make and read, and the reviewers do ----

    /** The user's rebate applications (fields as the app sends them, and id, status, add_time), oldest first. */
    public List<Map<String, String>> rebates(User u) {
        return rebates.of(u);
    }

    /** A new rebate application of the user (fields as the app sends them), under review; returns it. */
    public Map<String, String> apply(User u, Map<String, String> fields) {
        synchronized (app) {
            Map<String, String> rebate = rebates.apply(u, fields);
            rebate.put("add_time", AppState.now());
            return rebate;
        }
    }

    /** The review of an application: its new status. */
    public void review(String rebateId, String status) {
        rebates.review(rebateId, status);
    }

    /** The prizes the user drew on the wheel, oldest first. */
    public List<String> draws(User u) {
        synchronized (app) {
            List<String> prizes = new ArrayList<>();
            for (String[] draw : AppState.listOf(draws, u)) {
                prizes.add(draw[1]);
            }
            return prizes;
        }
    }

    // ---- daily sign-in: coins ----

    @Override
    protected void pay(User u, int amount, String desc) {
        wallet().change(u, Wallet.COIN, String.valueOf(amount), desc);
    }

    @Override
    protected void rewardFields(Map<String, String> row, int days, int amount) {
        row.put("name", days + "天 +" + amount + "金币");
    }

    private Wallet wallet() {
        return app.section(Wallet.class);
    }

    // ---- rebates ----

    private Reply rebateSubmit(Request q) {
        apply(q.requireUser(), rebates.fields(q));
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
        return Reply.ok("获取成功", rebates.form(editable(q)));
    }

    private Reply rebateInfoEditDo(Request q) {
        rebates.resubmit(editable(q), rebates.fields(q));
        return Reply.ok("修改成功，请耐心等待审核");
    }

    /** The user's application named by rebate_id, while it is under review or refused. */
    private Map<String, String> editable(Request q) {
        Map<String, String> rebate = rebates.mine(q);
        if (!Rebates.editable(rebate)) {
            throw new Refusal(400, "该返利申请已审核通过，不能修改");
        }
        return rebate;
    }

    // ---- the lucky skin wheel ----

    private Reply luckSkinRotate(Request q) {
        return Reply.ok("获取成功", seed.get("skin_rules").getAsString());
    }

    /** One draw a day: a prize picked by the seed's weights; data is its name. */
    private Reply luckSkinRotateDo(Request q) {
        User u = q.requireUser();
        List<String[]> mine = AppState.listOf(draws, u);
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
}
