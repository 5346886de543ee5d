// Part of the backend stand-in, skygames: section "Wallet": rebate applications (submit, my list,
// load and edit one), star-coin withdrawals and their history, the star-coin mall (goods, exchange,
// my orders) and the coin ledger. Balances live in the user's profile (coin_star, coin_meteor, as
// text); every change of a balance goes through change(), which also writes the ledger entry, so
// other sections (sign-in rewards, meteor exchange...) move coins with it too. Seed: "goods".
package backend.skygames;

import backend.AppState;
import backend.Page;
import backend.Rebates;
import backend.Refusal;
import backend.Reply;
import backend.Request;
import backend.Router;
import backend.User;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Wallet implements Router.Section {

    /** Coin types as the app sends coin_type: 1 star coins, 2 meteors. */
    public static final String STAR = "1";
    public static final String METEOR = "2";

    /** Rebate statuses: 0 to review, 1 to pay out, 2 paid, 3 refused. */
    public static final String REBATE_PAID = "2";
    public static final String REBATE_REFUSED = Rebates.REFUSED;

    /** The fields of a rebate application the app sends (game_remarks may be empty). */
    private static final String[][] REBATE_FIELDS = {
            {"game_name", "请输入游戏名称"}, {"game_server", "请输入区服名称"}, {"game_account", "请输入游戏登录账号"},
            {"game_role_account", "请输入角色名称"}, {"game_role_id", null}, {"game_recharge_amount", "请输入充值金额"},
            {"game_recharge_time", "请选择充值时间"}, {"game_wx", "请输入QQ或微信"}, {"game_remarks", null}};

    private final AppState app;
    private final Rebates rebates;
    /** Per user id, newest last: withdrawals, mall orders, ledger entries. */
    private final Map<String, List<Map<String, String>>> withdrawals = new HashMap<>();
    private final Map<String, List<Map<String, String>>> orders = new HashMap<>();
    private final Map<String, List<Map<String, String>>> ledger = new HashMap<>();
    /** Goods left per goods id, from the seed's "stock". */
    private final Map<String, Integer> stock = new HashMap<>();

    public Wallet(AppState app) {
        this.app = app;
        this.rebates = new Rebates(app, REBATE_FIELDS, true);
        for (JsonObject goods : app.list("goods")) {
            stock.put(goods.get("id").getAsString(), goods.get("stock").getAsInt());
        }
    }

    @Override
    public void register(Router r) {
        r.on("Personal/myRebateLogList", this::myRebateLogList);
        r.on("Personal/rebateSubmit", this::rebateSubmit);
        r.on("Personal/rebateInfoEdit", this::rebateInfoEdit);
        r.on("Personal/rebateInfoEditDo", this::rebateInfoEditDo);
        r.on("Personal/withdrawSubmit", this::withdrawSubmit);
        r.on("Personal/myWithdrawLogList", this::myWithdrawLogList);
        r.on("Personal/shopListV3023", this::shopListV3023);
        r.on("Personal/shopBuy", this::shopBuy);
        r.on("Personal/shopOrderList", this::shopOrderList);
        r.on("Personal/coinLogList", this::coinLogList);
    }

    // ---- balances and the ledger (for every section that moves coins) ----

    /** A user's balance of a coin type (STAR or METEOR). */
    public static int balance(User u, String coinType) {
        return Integer.parseInt(u.get(STAR.equals(coinType) ? "coin_star" : "coin_meteor", "0"));
    }

    /**
     * Adds amount (negative: takes it) to the user's balance of a coin type and writes the ledger
     * entry (desc is its text); refused with 400 "<coin>不足" when the balance would fall below 0.
     * Returns the new balance.
     */
    public int change(User u, String coinType, int amount, String desc) {
        synchronized (app) {
            int balance = balance(u, coinType) + amount;
            if (balance < 0) {
                throw new Refusal(400, "您的" + (STAR.equals(coinType) ? "星星币" : "流星") + "不足");
            }
            u.profile.put(STAR.equals(coinType) ? "coin_star" : "coin_meteor", String.valueOf(balance));
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("coin_type", coinType);
            entry.put("time", AppState.now());
            entry.put("amount", (amount >= 0 ? "+" : "") + amount);
            entry.put("desc", desc);
            AppState.listOf(ledger, u).add(entry);
            return balance;
        }
    }

    /** The user's ledger entries, oldest first (coin_type, time, amount "+n"/"-n", desc). */
    public List<Map<String, String>> ledger(User u) {
        synchronized (app) {
            return new ArrayList<>(AppState.listOf(ledger, u));
        }
    }

    // ---- what the tests read and the reviewers do ----

    /** A rebate application (its fields as the app reads them, and user_id), or null. */
    public Map<String, String> rebate(String id) {
        return rebates.get(id);
    }

    /** The user's rebate applications, oldest first. */
    public List<Map<String, String>> rebates(User u) {
        return rebates.of(u);
    }

    /** A new rebate application of the user (fields as the app sends them), to review; returns it. */
    public Map<String, String> apply(User u, Map<String, String> fields) {
        synchronized (app) {
            Map<String, String> rebate = rebates.apply(u, fields);
            rebate.put("result", "");
            return rebate;
        }
    }

    /** The review of an application: its new status and the result text the user reads. */
    public void review(String rebateId, String status, String result) {
        synchronized (app) {
            rebates.review(rebateId, status);
            rebates.get(rebateId).put("result", result);
        }
    }

    /** The user's withdrawals / mall orders, oldest first. */
    public List<Map<String, String>> withdrawals(User u) {
        synchronized (app) {
            return new ArrayList<>(AppState.listOf(withdrawals, u));
        }
    }

    public List<Map<String, String>> orders(User u) {
        synchronized (app) {
            return new ArrayList<>(AppState.listOf(orders, u));
        }
    }

    /** Goods left of a mall item. */
    public int stock(String goodsId) {
        synchronized (app) {
            return stock.get(goodsId);
        }
    }

    // ---- rebates ----

    private Reply myRebateLogList(Request q) {
        User u = q.requireUser();
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> rebate : rebates(u)) {
            Map<String, String> row = new LinkedHashMap<>(rebate);
            row.remove("user_id");
            row.remove("game_remarks");
            row.put("game_icon", icon(rebate.get("game_name")));
            rows.add(0, row);
        }
        return Reply.ok("获取成功", Page.of(rows, q));
    }

    private Reply rebateSubmit(Request q) {
        apply(q.requireUser(), rebateFields(q));
        return Reply.ok("返利申请已提交，请耐心等待审核");
    }

    private Reply rebateInfoEdit(Request q) {
        return Reply.ok("获取成功", rebates.form(rebates.mine(q)));
    }

    private Reply rebateInfoEditDo(Request q) {
        Map<String, String> rebate = rebates.mine(q);
        if (!Rebates.editable(rebate)) {
            throw new Refusal(400, "该申请已审核通过，不能修改");
        }
        rebates.resubmit(rebate, rebateFields(q));
        rebate.put("result", "");
        return Reply.ok("修改成功，请耐心等待审核");
    }

    private Map<String, String> rebateFields(Request q) {
        Map<String, String> fields = rebates.fields(q);
        if (!fields.get("game_recharge_amount").matches("\\d+(\\.\\d{1,2})?")) {
            throw new Refusal(400, "请输入正确的充值金额");
        }
        return fields;
    }

    /** The icon of the seed game of that name, or "" (the app then hides it). */
    private String icon(String gameName) {
        for (JsonObject game : app.games()) {
            if (game.get("name").getAsString().equals(gameName)) {
                return game.get("icon").getAsString();
            }
        }
        return "";
    }

    // ---- withdrawals ----

    private Reply withdrawSubmit(Request q) {
        User u = q.requireUser();
        int amount = positive(q.need("amount", "请输入提现星星币数量"), "请输入正确的提现星星币数量");
        String type = q.need("type", "请选择提现方式");
        if (!type.equals("1") && !type.equals("2")) {
            throw new Refusal(400, "请选择提现方式");
        }
        String account = q.need("account", "请输入提现账户");
        String name = q.need("check", "请输入姓名验证");
        String channel = type.equals("1") ? "微信" : "支付宝";
        int balance = change(u, STAR, -amount, channel + "提现");
        Map<String, String> row = new LinkedHashMap<>();
        row.put("type", channel);
        row.put("currency", "星星币");
        row.put("amount", String.valueOf(amount));
        row.put("status", "0");
        row.put("create_time", AppState.now());
        row.put("account", account);
        row.put("check", name);
        AppState.listOf(withdrawals, u).add(row);
        return Reply.ok("提现申请已提交", String.valueOf(balance));
    }

    private Reply myWithdrawLogList(Request q) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> withdrawal : AppState.listOf(withdrawals, q.requireUser())) {
            Map<String, String> row = new LinkedHashMap<>(withdrawal);
            row.remove("account");
            row.remove("check");
            rows.add(0, row);
        }
        return Reply.ok("获取成功", Page.of(rows, q));
    }

    // ---- the mall ----

    /** All goods in one list (the app reads data as a list, without paging, and asks for page 1). */
    private Reply shopListV3023(Request q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject goods : app.list("goods")) {
            JsonObject row = AppState.pick(goods, "id", "icon", "name", "price", "desc", "limit");
            row.addProperty("stock", String.valueOf(stock.get(goods.get("id").getAsString())));
            rows.add(row);
        }
        return Reply.ok("获取成功", rows);
    }

    private Reply shopBuy(Request q) {
        User u = q.requireUser();
        String id = q.need("shop_id", "缺少商品id");
        JsonObject goods = null;
        for (JsonObject g : app.list("goods")) {
            if (g.get("id").getAsString().equals(id)) {
                goods = g;
            }
        }
        if (goods == null) {
            throw new Refusal(404, "商品不存在");
        }
        if (stock.get(id) <= 0) {
            throw new Refusal(400, "该商品已兑完");
        }
        int bought = 0;
        for (Map<String, String> order : AppState.listOf(orders, u)) {
            if (order.get("shop_id").equals(id)) {
                bought++;
            }
        }
        if (bought >= goods.get("limit").getAsInt()) {
            throw new Refusal(400, "该商品已达兑换次数上限");
        }
        String name = goods.get("name").getAsString();
        int balance = change(u, STAR, -goods.get("price").getAsInt(), "兑换商品：" + name);
        stock.put(id, stock.get(id) - 1);
        Map<String, String> order = new LinkedHashMap<>();
        order.put("shop_id", id);
        order.put("shop_icon", goods.get("icon").getAsString());
        order.put("shop_name", name);
        order.put("shop_price", goods.get("price").getAsString());
        order.put("content", "兑换成功，3个工作日内由客服联系发放");
        order.put("status", "0");
        order.put("create_time", AppState.now());
        AppState.listOf(orders, u).add(order);
        return Reply.ok("兑换成功", String.valueOf(balance));
    }

    private Reply shopOrderList(Request q) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> order : AppState.listOf(orders, q.requireUser())) {
            rows.add(0, order);
        }
        return Reply.ok("获取成功", Page.of(rows, q));
    }

    // ---- the ledger ----

    private Reply coinLogList(Request q) {
        User u = q.requireUser();
        String coinType = q.need("coin_type", "缺少货币类型");
        boolean income = "1".equals(q.need("in_or_out", "缺少收支类型"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> entry : AppState.listOf(ledger, u)) {
            if (entry.get("coin_type").equals(coinType) && entry.get("amount").startsWith("+") == income) {
                Map<String, String> row = new LinkedHashMap<>(entry);
                row.remove("coin_type");
                rows.add(0, row);
            }
        }
        return Reply.ok("获取成功", Page.of(rows, q));
    }

    // ----

    private static int positive(String number, String message) {
        try {
            int n = Integer.parseInt(number);
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Refusal(400, message);
    }
}
