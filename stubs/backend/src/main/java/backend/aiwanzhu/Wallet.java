// Part of the backend stand-in, aiwanzhu: section "Wallet", the personal centre's money part: the
// balances (猪猪币 money, 金币 coins) and their log, the coupons claimed, exchanging coins, the
// money-saving card (its state, the daily bonus and both logs) and the pay-order check. Balances live
// in the user's profile ("money", "coin", as text); every change goes through change(), which also
// writes the log entry, so other sections (sign-in rewards, trade...) move them with it too.
// Payment is a billing service, stood in for: an order (order(), a test's call standing in for the
// cashier page) stays unpaid unless a test's own call marks it paid (pay()). Seed: the "wallet" block.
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

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Wallet implements Router.Section {

    /** Currency types as the app sends type: 1 猪猪币, 2 金币. */
    public static final String MONEY = "1";
    public static final String COIN = "2";
    /** Order kinds: a recharge (its item the yuan paid, credited as 猪猪币), a money-saving card (its item the card id). */
    public static final String RECHARGE = "recharge";
    public static final String CARD = "card";

    private final AppState app;
    private final JsonObject seed;
    /** Per user id, newest first: the log of both currencies, the cards bought, the bonuses claimed. */
    private final Map<String, List<Map<String, String>>> ledger = new HashMap<>();
    private final Map<String, List<Map<String, String>>> cardLog = new HashMap<>();
    private final Map<String, List<Map<String, String>>> bonusLog = new HashMap<>();
    /** Orders by id: user_id, kind, item, paid ("0"/"1"). */
    private final Map<String, Map<String, String>> orders = new LinkedHashMap<>();
    private int lastOrderId = 20000;

    public Wallet(AppState app) {
        this.app = app;
        this.seed = app.seed().getAsJsonObject("wallet");
    }

    @Override
    public void register(Router r) {
        r.on("Personal/userCenter", this::userCenter);
        r.on("Personal/getCurrencyLog", this::getCurrencyLog);
        r.on("Personal/coinExchangeDo", this::coinExchangeDo);
        r.on("Personal/getMyCouponList", this::getMyCouponList);
        r.on("Personal/checkPayOrder220215", this::checkPayOrder);
        r.on("Personal/getVipCardList", this::getVipCardList);
        r.on("Personal/getVipDailyWelfare", this::getVipDailyWelfare);
        r.on("Personal/getVipCardBuyLog", q -> Reply.ok("获取成功", Page.of(AppState.listOf(cardLog, q.requireUser()), q)));
        r.on("Personal/getVipDailyWelfareLog", q -> Reply.ok("获取成功", Page.of(AppState.listOf(bonusLog, q.requireUser()), q)));
    }

    // ---- balances and their log (for every section that moves money or coins) ----

    /** A user's balance of a currency (MONEY or COIN). */
    public static BigDecimal balance(User u, String type) {
        return new BigDecimal(u.get(MONEY.equals(type) ? "money" : "coin", "0"));
    }

    /**
     * Adds amount (e.g. "20", "-0.5") to the user's balance of a currency (MONEY or COIN) and writes the
     * log entry, desc its title; refused with 400 "您的<currency>不足" when the balance would fall below 0.
     * Returns the new balance as text.
     */
    public String change(User u, String type, String amount, String desc) {
        synchronized (app) {
            BigDecimal by = new BigDecimal(amount);
            BigDecimal balance = balance(u, type).add(by);
            if (balance.signum() < 0) {
                throw new Refusal(400, "您的" + (MONEY.equals(type) ? "猪猪币" : "金币") + "不足");
            }
            String text = balance.stripTrailingZeros().toPlainString();
            u.profile.put(MONEY.equals(type) ? "money" : "coin", text);
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("type", type);
            entry.put("io", by.signum() >= 0 ? "1" : "2");
            entry.put("title", desc);
            entry.put("content", "余额：" + text);
            entry.put("amount", by.abs().stripTrailingZeros().toPlainString());
            entry.put("add_time", AppState.now());
            AppState.listOf(ledger, u).add(0, entry);
            return text;
        }
    }

    /** The user's log entries, newest first (type, io "1" in / "2" out, title, content, amount, add_time). */
    public List<Map<String, String>> ledger(User u) {
        synchronized (app) {
            return new ArrayList<>(AppState.listOf(ledger, u));
        }
    }

    // ---- orders (the billing service's part) ----

    /** A new unpaid order of the user, as a cashier page would make it (a test's call); its id. */
    public String order(User u, String kind, String item) {
        synchronized (app) {
            Map<String, String> order = new LinkedHashMap<>();
            order.put("user_id", u.id);
            order.put("kind", kind);
            order.put("item", item);
            order.put("paid", "0");
            String id = String.valueOf(++lastOrderId);
            orders.put(id, order);
            return id;
        }
    }

    public boolean paid(String orderId) {
        synchronized (app) {
            return "1".equals(orders.get(orderId).get("paid"));
        }
    }

    /** The billing service's notice that an order is paid: a recharge is credited, a card added to the user's. */
    public void pay(String orderId) {
        synchronized (app) {
            Map<String, String> order = orders.get(orderId);
            order.put("paid", "1");
            User u = app.userById(order.get("user_id"));
            if (RECHARGE.equals(order.get("kind"))) {
                change(u, MONEY, order.get("item"), "充值");
                return;
            }
            JsonObject card = card(order.get("item"));
            long now = System.currentTimeMillis() / 1000;
            long end = Math.max(now, Long.parseLong(u.get("vip_endtime_ts", "0"))) + card.get("days").getAsLong() * 86400;
            u.profile.put("vip_endtime_ts", String.valueOf(end));
            AppState.listOf(cardLog, u).add(0, logRow(card.get("name").getAsString(), "有效期至" + day(end),
                    card.get("amount").getAsString() + "元"));
        }
    }

    // ---- endpoints ----

    private Reply userCenter(Request q) {
        User u = q.requireUser();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("money", balance(u, MONEY).toPlainString());
        data.put("coin", balance(u, COIN).toPlainString());
        data.put("coupon_count", app.section(GameDetails.class).coupons(u).size());
        return Reply.ok("获取成功", data);
    }

    /** type 1 猪猪币 / 2 金币, io 1 income / 2 expense, newest first. */
    private Reply getCurrencyLog(Request q) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> entry : AppState.listOf(ledger, q.requireUser())) {
            if (entry.get("type").equals(q.param("type")) && entry.get("io").equals(q.param("io"))) {
                rows.add(entry);
            }
        }
        return Reply.ok("获取成功", Page.of(rows, q));
    }

    /** coin_rate 金币 make one 猪猪币 (to the cent); no fewer than coin_rate at a time. */
    private Reply coinExchangeDo(Request q) {
        User u = q.requireUser();
        String coin = q.need("coin", "请输入兑换数量！");
        if (!coin.matches("[1-9]\\d{0,8}")) {
            throw new Refusal(400, "请输入正确的兑换数量！");
        }
        BigDecimal rate = seed.get("coin_rate").getAsBigDecimal();
        if (new BigDecimal(coin).compareTo(rate) < 0) {
            throw new Refusal(400, "最少兑换" + rate + "金币");
        }
        change(u, COIN, "-" + coin, "兑换猪猪币");
        change(u, MONEY, new BigDecimal(coin).divide(rate, 2, BigDecimal.ROUND_DOWN).toPlainString(), "金币兑换");
        return Reply.ok("兑换成功");
    }

    /** The coupons the user claimed on the games' pages (section GameDetails), in order. */
    private Reply getMyCouponList(Request q) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (String id : app.section(GameDetails.class).coupons(q.requireUser())) {
            for (JsonObject coupon : app.list("coupons")) {
                if (coupon.get("id").getAsString().equals(id)) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("normid", id);
                    row.put("amount", coupon.get("amount").getAsString());
                    row.put("min_pay", coupon.get("min_pay").getAsString());
                    row.put("exp_time", day(System.currentTimeMillis() / 1000 + coupon.get("valid_days").getAsLong() * 86400));
                    row.put("desc", coupon.get("desc").getAsString());
                    row.put("get_status", "1");
                    rows.add(row);
                }
            }
        }
        return Reply.ok("获取成功", Page.of(rows, q));
    }

    /** 200 only for a paid order of the user. */
    private Reply checkPayOrder(Request q) {
        User u = q.requireUser();
        Map<String, String> order = orders.get(q.need("orderid", "缺少订单号"));
        if (order == null || !order.get("user_id").equals(u.id)) {
            throw new Refusal(404, "订单不存在");
        }
        if (!"1".equals(order.get("paid"))) {
            throw new Refusal(400, "订单未支付");
        }
        return Reply.ok("支付成功");
    }

    /** vip_endtime "0" while the user holds no valid card. */
    private Reply getVipCardList(Request q) {
        User u = q.requireUser();
        long end = Long.parseLong(u.get("vip_endtime_ts", "0"));
        boolean valid = end > System.currentTimeMillis() / 1000;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("vip_endtime", valid ? day(end) : "0");
        data.put("vip_endtime_ts", valid ? String.valueOf(end) : "0");
        data.put("tip", seed.get("tip").getAsString());
        data.put("desc", seed.get("desc").getAsString());
        data.put("welfare", Integer.parseInt(u.get("vip_welfare", "0")));
        data.put("check_today", today().equals(u.get("vip_welfare_day", "")) ? 1 : 0);
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject card : cards()) {
            cards.add(AppState.pick(card, "name", "desc", "amount"));
        }
        data.put("list", cards);
        return Reply.ok("获取成功", data);
    }

    /** Once a day while the card is valid: the daily coins; data is how many. */
    private Reply getVipDailyWelfare(Request q) {
        User u = q.requireUser();
        if (Long.parseLong(u.get("vip_endtime_ts", "0")) <= System.currentTimeMillis() / 1000) {
            throw new Refusal(400, "请先开通省钱卡");
        }
        if (today().equals(u.get("vip_welfare_day", ""))) {
            throw new Refusal(400, "今日已领取");
        }
        int daily = seed.get("daily").getAsInt();
        change(u, COIN, String.valueOf(daily), "省钱卡每日福利");
        u.profile.put("vip_welfare_day", today());
        u.profile.put("vip_welfare", String.valueOf(Integer.parseInt(u.get("vip_welfare", "0")) + daily));
        AppState.listOf(bonusLog, u).add(0, logRow("每日福利", "省钱卡每日领取", "+" + daily + "金币"));
        return Reply.ok("领取成功", daily);
    }

    // ---- helpers ----

    private List<JsonObject> cards() {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonElement card : seed.getAsJsonArray("cards")) {
            cards.add(card.getAsJsonObject());
        }
        return cards;
    }

    private JsonObject card(String id) {
        for (JsonObject card : cards()) {
            if (card.get("id").getAsString().equals(id)) {
                return card;
            }
        }
        throw new Refusal(404, "省钱卡不存在");
    }

    private static Map<String, String> logRow(String title, String content, String amount) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("title", title);
        row.put("content", content);
        row.put("amount", amount);
        row.put("add_time", AppState.now());
        return row;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The day of a time in seconds. */
    private static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }
}
