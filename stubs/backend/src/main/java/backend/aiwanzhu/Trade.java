// Part of the backend stand-in, aiwanzhu: section "Trade", account trading and recycling: the users'
// sub-accounts (小号; every new user has the seed's few), the listings for sale (the seed's, by the
// platform, and the users' own: made from a sub-account, filled in and put on sale at once, the review
// stood in for), buying one (an order that stays unpaid unless a test's own call marks it paid:
// pay()), my bought and sold listings, recycling a sub-account for 猪猪币 (section Wallet's balance),
// redeeming it within 24 hours or removing the lapsed record, and the official recycled accounts on
// sale (超值捡漏) with their buy log (the cashier is stood in for: payOfficial()). Seed: the "trade" block.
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
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Trade implements Router.Section {

    /** Recycling: a sub-account that was paid at least MIN_PAY yuan gives RATE of it in 猪猪币. */
    static final BigDecimal MIN_PAY = new BigDecimal("50");
    static final BigDecimal RATE = new BigDecimal("0.05");
    /** Redeeming, within REDEEM_HOURS: the 猪猪币 gained plus a fee of FEE of them, at least FEE_MIN. */
    static final BigDecimal FEE = new BigDecimal("0.03");
    static final BigDecimal FEE_MIN = new BigDecimal("0.1");
    static final long REDEEM_HOURS = 24;
    static final BigDecimal MIN_PRICE = new BigDecimal("6");
    /** Header text | the recycle dialog's note, as the app splits the list's message. */
    static final String RECOVER_NOTICE = "累计实际充值满50元的小号，可按实际充值5%金额回收猪猪币！回收的猪猪币仅可用作游戏充值与赎回小号，"
            + "不可用于购买小号，猪猪币不可提现。回收后24小时内可赎回，逾期不可赎回。赎回小号将收取回收价3%的猪猪币手续费（最低0.1个）。"
            + "|注：小号回收后，所有区服角色都将无法登录。在24小时内可将回收的小号赎回，逾期不可赎回并失去该小号的所有权。"
            + "赎回小号将收取回收价3%的猪猪币手续费（最低0.1个）。";

    /** Listing status, as TradeDetailActivity shows it: 0 not yet filled in, 1 on sale, 3 ordered, 4 sold. */
    public static final int NEW = 0, ON_SALE = 1, ORDERED = 3, SOLD = 4;
    /** The owner id of the seed's accounts and listings: the platform's. */
    static final String PLATFORM = "0";

    /** A sub-account of one game; its id is its suid. */
    public static class Smurf {
        public final String id;
        public final String appid;
        public final String snickname;
        public final BigDecimal payAmount;
        public String userId;
        /** Recycled: no longer the user's until redeemed. */
        public boolean recovered;

        Smurf(String id, String userId, String appid, String snickname, BigDecimal payAmount) {
            this.id = id;
            this.userId = userId;
            this.appid = appid;
            this.snickname = snickname;
            this.payAmount = payAmount;
        }
    }

    public static class Listing {
        public final String id;
        public final Smurf smurf;
        public final String sellerId;
        public int status = NEW;
        public String osType = "";
        public String serverName = "";
        public String amount = "";
        public String title = "";
        public String content = "";
        public String password = "";
        /** The screenshots, "/static/..." paths. */
        public List<String> images = new ArrayList<>();
        /** When it went on sale (ms). */
        public long addTime;

        Listing(String id, Smurf smurf, String sellerId) {
            this.id = id;
            this.smurf = smurf;
            this.sellerId = sellerId;
        }
    }

    public static class Order {
        public final String id;
        public final Listing listing;
        public final String buyerId;
        public boolean paid;

        Order(String id, Listing listing, String buyerId) {
            this.id = id;
            this.listing = listing;
            this.buyerId = buyerId;
        }
    }

    /** A recycled sub-account: the 猪猪币 it gave, the redeem price, when; redeemed or removed from the log. */
    public static class Recovery {
        public final String id;
        public final Smurf smurf;
        public final BigDecimal amount;
        public final BigDecimal buyAmount;
        public long time = System.currentTimeMillis();
        public boolean redeemed;
        public boolean removed;

        Recovery(String id, Smurf smurf, BigDecimal amount) {
            this.id = id;
            this.smurf = smurf;
            this.amount = amount;
            this.buyAmount = amount.add(amount.multiply(FEE).setScale(2, BigDecimal.ROUND_HALF_UP).max(FEE_MIN));
        }

        /** 1 redeemable, 2 redeemed, 3 lapsed. */
        public int status() {
            return redeemed ? 2 : System.currentTimeMillis() - time > REDEEM_HOURS * 3600000 ? 3 : 1;
        }
    }

    private final AppState app;
    private final JsonObject seed;
    private final List<Smurf> smurfs = new ArrayList<>();
    /** The users whose seed sub-accounts were made. */
    private final List<String> seeded = new ArrayList<>();
    private final Map<String, Listing> listings = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Recovery> recoveries = new LinkedHashMap<>();
    /** The official accounts bought: suid → {user id, time (ms)}. */
    private final Map<String, String[]> officialSold = new LinkedHashMap<>();
    private int lastSmurfId = 60000, lastListingId = 300, lastOrderId = 70000, lastRecoveryId = 500;

    public Trade(AppState app) {
        this.app = app;
        this.seed = app.seed().getAsJsonObject("trade");
        long start = System.currentTimeMillis();
        for (JsonObject row : rows("listings")) {
            Smurf smurf = smurf(PLATFORM, row.get("game_id").getAsString(), row.get("pay_amount").getAsString());
            Listing listing = new Listing(String.valueOf(++lastListingId), smurf, PLATFORM);
            listing.status = ON_SALE;
            listing.osType = row.get("os_type").getAsString();
            listing.serverName = row.get("server_name").getAsString();
            listing.amount = row.get("amount").getAsString();
            listing.title = row.get("title").getAsString();
            listing.content = row.get("content").getAsString();
            for (int i = 1; i <= 3; i++) {
                listing.images.add("/static/trade/" + listing.id + "_" + i + ".png");
            }
            listing.addTime = start - row.get("hours_ago").getAsLong() * 3600000;
            listings.put(listing.id, listing);
        }
    }

    @Override
    public void register(Router r) {
        r.on("Smurf/getSmurfSellList", this::getSmurfSellList);
        r.on("Smurf/getSmurfAppList", this::getSmurfAppList);
        r.on("Smurf/getSmurfDetail", this::getSmurfDetail);
        r.on("Smurf/smurfBuyOrder", this::smurfBuyOrder);
        r.on("Personal/checkPayOrder", this::checkPayOrder);
        r.on("Smurf/getMyBuyList", this::getMyBuyList);
        r.on("Smurf/getMySellList", this::getMySellList);
        r.on("Smurf/getRecoverSmurfList", this::getRecoverSmurfList);
        r.on("Smurf/smurfSellAdd", this::smurfSellAdd);
        r.on("Smurf/smurfSellEdit", this::smurfSellEdit);
        r.on("Smurf/smurfSellEditDo", this::smurfSellEditDo);
        r.on("Smurf/smurfRecoverDo", this::smurfRecoverDo);
        r.on("Smurf/getSmurfRecoverList", this::getSmurfRecoverList);
        r.on("Smurf/smurfBuyBackDo", this::smurfBuyBackDo);
        r.on("Smurf/smurfRecoverLogRemove", this::smurfRecoverLogRemove);
        r.on("Smurf/getOfficialSmurfSellKey_220907", q -> Reply.ok("获取成功", seed.get("official_tabs")));
        r.on("Smurf/getOfficialSmurfSellList_220907", this::getOfficialSmurfSellList);
        r.on("Smurf/getOfficialSmurfBuyLog", this::getOfficialSmurfBuyLog);
    }

    // ---- what the section holds ----

    /** The user's sub-accounts (the seed's made on first use), recycled ones included. */
    public List<Smurf> smurfs(User u) {
        synchronized (app) {
            if (!seeded.contains(u.id)) {
                seeded.add(u.id);
                for (JsonObject row : rows("smurfs")) {
                    smurf(u.id, row.get("game_id").getAsString(), row.get("pay_amount").getAsString());
                }
            }
            List<Smurf> mine = new ArrayList<>();
            for (Smurf smurf : smurfs) {
                if (smurf.userId.equals(u.id)) {
                    mine.add(smurf);
                }
            }
            return mine;
        }
    }

    public Listing listing(String id) {
        synchronized (app) {
            return listings.get(id);
        }
    }

    /** The listings on sale, newest first. */
    public List<Listing> onSale() {
        synchronized (app) {
            List<Listing> list = new ArrayList<>();
            for (Listing listing : listings.values()) {
                if (listing.status == ON_SALE) {
                    list.add(listing);
                }
            }
            Collections.sort(list, new Comparator<Listing>() {
                @Override
                public int compare(Listing a, Listing b) {
                    int order = Long.compare(b.addTime, a.addTime);
                    return order != 0 ? order : Integer.parseInt(b.id) - Integer.parseInt(a.id);
                }
            });
            return list;
        }
    }

    /** The user's orders, oldest first. */
    public List<Order> orders(User u) {
        synchronized (app) {
            List<Order> mine = new ArrayList<>();
            for (Order order : orders.values()) {
                if (order.buyerId.equals(u.id)) {
                    mine.add(order);
                }
            }
            return mine;
        }
    }

    /** The user's recycle records, newest first (removed ones left out). */
    public List<Recovery> recoveries(User u) {
        synchronized (app) {
            List<Recovery> mine = new ArrayList<>();
            for (Recovery recovery : recoveries.values()) {
                if (recovery.smurf.userId.equals(u.id) && !recovery.removed) {
                    mine.add(0, recovery);
                }
            }
            return mine;
        }
    }

    /** The billing service's notice that an order is paid: the listing is sold, its account the buyer's. */
    public void pay(String orderId) {
        synchronized (app) {
            Order order = orders.get(orderId);
            order.paid = true;
            order.listing.status = SOLD;
            order.listing.smurf.userId = order.buyerId;
        }
    }

    /** The cashier's notice that the user paid for an official account: it is sold and in the user's buy log. */
    public void payOfficial(User u, String suid) {
        synchronized (app) {
            official(suid);
            officialSold.put(suid, new String[]{u.id, String.valueOf(System.currentTimeMillis())});
        }
    }

    /** The suids of the official accounts the user bought, in order. */
    public List<String> officialBought(User u) {
        synchronized (app) {
            List<String> mine = new ArrayList<>();
            for (Map.Entry<String, String[]> e : officialSold.entrySet()) {
                if (e.getValue()[0].equals(u.id)) {
                    mine.add(e.getKey());
                }
            }
            return mine;
        }
    }

    // ---- buying ----

    /** On sale, of one platform (all, android, ios, h5) and game (0 all), newest first or by price. */
    private Reply getSmurfSellList(Request q) {
        String os = q.param("os") == null ? "all" : q.param("os");
        String appid = q.param("appid") == null ? "0" : q.param("appid");
        List<Listing> list = new ArrayList<>();
        for (Listing listing : onSale()) {
            if (("all".equals(os) || os.equals(listing.osType)) && ("0".equals(appid) || appid.equals(listing.smurf.appid))) {
                list.add(listing);
            }
        }
        final String order = q.param("order") == null ? "add_time" : q.param("order");
        if (!"add_time".equals(order)) {
            Collections.sort(list, new Comparator<Listing>() {
                @Override
                public int compare(Listing a, Listing b) {
                    int byPrice = new BigDecimal(a.amount).compareTo(new BigDecimal(b.amount));
                    return "amount_desc".equals(order) ? -byPrice : byPrice;
                }
            });
        }
        return Reply.ok("获取成功", Page.of(sellRows(list), q));
    }

    /** The games with accounts on sale whose name holds the keyword, as GameDetailsRandInfoBean reads them. */
    private Reply getSmurfAppList(Request q) {
        String keyword = q.param("keyword") == null ? "" : q.param("keyword").trim();
        List<String> ids = new ArrayList<>();
        for (Listing listing : onSale()) {
            if (!ids.contains(listing.smurf.appid)) {
                ids.add(listing.smurf.appid);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject game : app.games()) {
            if (ids.contains(game.get("id").getAsString()) && game.get("name").getAsString().contains(keyword)) {
                rows.add(AppState.pick(game, "id", "name", "icon"));
            }
        }
        return Reply.ok("获取成功", rows);
    }

    /** A listing with its game, and the game's other listings on sale. */
    private Reply getSmurfDetail(Request q) {
        Listing listing = listings.get(q.need("id", "缺少交易ID"));
        if (listing == null) {
            throw new Refusal(404, "该交易不存在");
        }
        Map<String, Object> data = sellRow(listing);
        data.put("status", listing.status);
        data.put("appid", listing.smurf.appid);
        data.put("suid", listing.smurf.id);
        data.put("server_name", listing.serverName);
        data.put("content", listing.content);
        data.put("notice", seed.get("notice").getAsString());
        List<Listing> related = new ArrayList<>();
        for (Listing other : onSale()) {
            if (other != listing && other.smurf.appid.equals(listing.smurf.appid)) {
                related.add(other);
            }
        }
        data.put("related", sellRows(related));
        return Reply.ok("获取成功", data);
    }

    /** An order of a listing on sale, not one's own; it waits for payment (the listing 正在交易中); data is its id. */
    private Reply smurfBuyOrder(Request q) {
        User u = q.requireUser();
        Listing listing = listings.get(q.need("id", "缺少交易ID"));
        if (listing == null) {
            throw new Refusal(404, "该交易不存在");
        }
        if (listing.status != ON_SALE) {
            throw new Refusal(400, "该小号已被购买或已下架");
        }
        if (listing.sellerId.equals(u.id)) {
            throw new Refusal(400, "不能购买自己出售的小号");
        }
        Order order = new Order(String.valueOf(++lastOrderId), listing, u.id);
        orders.put(order.id, order);
        listing.status = ORDERED;
        return Reply.ok("下单成功", order.id);
    }

    /** 200 only for a paid order of the user. */
    private Reply checkPayOrder(Request q) {
        User u = q.requireUser();
        Order order = orders.get(q.need("orderid", "缺少订单号"));
        if (order == null || !order.buyerId.equals(u.id)) {
            throw new Refusal(404, "订单不存在");
        }
        if (!order.paid) {
            throw new Refusal(400, "订单未支付");
        }
        return Reply.ok("支付成功");
    }

    /** My orders' listings, newest first: type 0 all, 1 awaiting payment, 2 bought. */
    private Reply getMyBuyList(Request q) {
        String type = q.param("type") == null ? "0" : q.param("type");
        List<Listing> list = new ArrayList<>();
        for (Order order : orders(q.requireUser())) {
            if ("0".equals(type) || "1".equals(type) == !order.paid) {
                list.add(0, order.listing);
            }
        }
        return Reply.ok("获取成功", Page.of(sellRows(list), q));
    }

    /** My listings, newest first: type 0 all, 1 under review (not yet filled in), 2 on sale (or ordered), 3 sold, 4 delisted. */
    private Reply getMySellList(Request q) {
        User u = q.requireUser();
        int type = q.intParam("type", 0);
        List<Listing> list = new ArrayList<>();
        for (Listing listing : listings.values()) {
            int tab = listing.status == NEW ? 1 : listing.status == ON_SALE || listing.status == ORDERED ? 2 : 3;
            if (listing.sellerId.equals(u.id) && (type == 0 || type == tab)) {
                list.add(0, listing);
            }
        }
        return Reply.ok("获取成功", Page.of(sellRows(list), q));
    }

    // ---- selling ----

    /** The user's sub-accounts that can be recycled or sold (not recycled, not on sale), by game or name (search). */
    private Reply getRecoverSmurfList(Request q) {
        String search = q.param("search") == null ? "" : q.param("search").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Smurf smurf : smurfs(q.requireUser())) {
            String name = app.game(smurf.appid).get("name").getAsString();
            Listing listing = listingOf(smurf);
            if (!smurf.recovered && (listing == null || listing.status == NEW)
                    && (name.contains(search) || smurf.snickname.contains(search))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", smurf.id);
                row.put("app_icon", app.game(smurf.appid).get("icon").getAsString());
                row.put("app_name", name);
                row.put("snickname", smurf.snickname);
                row.put("pay_amount", smurf.payAmount);
                row.put("recover_amount", text(recoverAmount(smurf)));
                rows.add(row);
            }
        }
        return Reply.ok(RECOVER_NOTICE, Page.of(rows, q));
    }

    /** A listing of one of the user's sub-accounts, to be filled in (the one it has, if any); data is its id. */
    private Reply smurfSellAdd(Request q) {
        Smurf smurf = mySmurf(q);
        Listing listing = listingOf(smurf);
        if (listing == null) {
            listing = new Listing(String.valueOf(++lastListingId), smurf, smurf.userId);
            listings.put(listing.id, listing);
        }
        return Reply.ok("创建成功", listing.id);
    }

    /** One of my listings as TradeSellEditDataBean reads it. */
    private Reply smurfSellEdit(Request q) {
        Listing listing = myListing(q);
        JsonObject game = app.game(listing.smurf.appid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("os_type", listing.osType);
        data.put("snickname", listing.smurf.snickname);
        data.put("app_name", game.get("name").getAsString());
        data.put("pay_amount", text(listing.smurf.payAmount));
        data.put("server_name", listing.serverName);
        data.put("amount", listing.amount);
        data.put("title", listing.title);
        data.put("content", listing.content);
        data.put("password", listing.password);
        data.put("images", listing.images);
        data.put("images_show", listing.images);
        return Reply.ok("获取成功", data);
    }

    /** Saves my listing (the app's own checks again) and puts it on sale. */
    private Reply smurfSellEditDo(Request q) {
        Listing listing = myListing(q);
        if (listing.status == ORDERED || listing.status == SOLD) {
            throw new Refusal(400, "该小号正在交易中或已出售，不能修改");
        }
        String os = q.need("os_type", "请选择平台！");
        if (!Arrays.asList("android", "ios", "h5").contains(os)) {
            throw new Refusal(400, "请选择平台！");
        }
        String serverName = q.need("server_name", "请填写游戏内区服信息！");
        BigDecimal amount;
        try {
            amount = new BigDecimal(q.need("amount", "请设置售卖价格！"));
        } catch (NumberFormatException e) {
            throw new Refusal(400, "请设置售卖价格！");
        }
        if (amount.compareTo(MIN_PRICE) < 0) {
            throw new Refusal(400, "售卖价格最低6元！");
        }
        String title = q.need("title", "请填写标题！");
        List<String> images = new ArrayList<>();
        for (String image : (q.param("images") == null ? "" : q.param("images")).split("\\|")) {
            if (!image.isEmpty()) {
                // the app sends back the full URLs it was given: kept as the stand-in's own paths
                images.add(image.contains("/static/") ? image.substring(image.indexOf("/static/")) : image);
            }
        }
        if (images.size() < 3) {
            throw new Refusal(400, "请上传至少3张游戏内截图！");
        }
        if (images.size() > 9) {
            throw new Refusal(400, "最多只能上传9张游戏内截图！");
        }
        listing.osType = os;
        listing.serverName = serverName;
        listing.amount = text(amount);
        listing.title = title;
        listing.content = q.param("content") == null ? "" : q.param("content").trim();
        listing.password = q.param("password") == null ? "" : q.param("password").trim();
        listing.images = images;
        if (listing.status != ON_SALE) {
            listing.status = ON_SALE;
            listing.addTime = System.currentTimeMillis();
        }
        return Reply.ok("提交成功，小号已上架");
    }

    // ---- recycling ----

    private Reply smurfRecoverDo(Request q) {
        User u = q.requireUser();
        Smurf smurf = mySmurf(q);
        Listing listing = listingOf(smurf);
        if (smurf.recovered || listing != null && listing.status != NEW) {
            throw new Refusal(400, "该小号已回收或正在出售");
        }
        if (smurf.payAmount.compareTo(MIN_PAY) < 0) {
            throw new Refusal(400, "该小号充值总额不足50元");
        }
        Recovery recovery = new Recovery(String.valueOf(++lastRecoveryId), smurf, recoverAmount(smurf));
        app.section(Wallet.class).change(u, Wallet.MONEY, text(recovery.amount), "小号回收");
        smurf.recovered = true;
        if (listing != null) {
            listings.remove(listing.id);
        }
        recoveries.put(recovery.id, recovery);
        return Reply.ok("回收成功，获得" + text(recovery.amount) + "猪猪币");
    }

    /** My recycle records, newest first, in data.list. */
    private Reply getSmurfRecoverList(Request q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (Recovery recovery : recoveries(q.requireUser())) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", recovery.id);
            row.put("status", recovery.status());
            row.put("status_txt", new String[]{"", "可赎回", "已赎回", "已过期"}[recovery.status()]);
            row.put("buy_amount", text(recovery.buyAmount));
            row.put("app_name", app.game(recovery.smurf.appid).get("name").getAsString());
            row.put("snickname", recovery.smurf.snickname);
            row.put("amount", text(recovery.amount));
            row.put("add_time", format.format(new Date(recovery.time)));
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", Page.of(rows, q));
        return Reply.ok("获取成功", data);
    }

    /** Buys a recycled sub-account back within the time, for its redeem price in 猪猪币. */
    private Reply smurfBuyBackDo(Request q) {
        User u = q.requireUser();
        Recovery recovery = myRecovery(q, u);
        if (recovery.status() != 1) {
            throw new Refusal(400, "该小号已赎回或已超过赎回时间");
        }
        app.section(Wallet.class).change(u, Wallet.MONEY, "-" + text(recovery.buyAmount), "小号赎回");
        recovery.redeemed = true;
        recovery.smurf.recovered = false;
        return Reply.ok("赎回成功");
    }

    /** Takes a lapsed record off my log. */
    private Reply smurfRecoverLogRemove(Request q) {
        Recovery recovery = myRecovery(q, q.requireUser());
        if (recovery.status() != 3) {
            throw new Refusal(400, "只能移除已过期的回收记录");
        }
        recovery.removed = true;
        return Reply.ok("移除成功");
    }

    // ---- official accounts (超值捡漏) ----

    /** The official accounts not yet sold at the tab's price (price: its id) whose game's name holds the keyword. */
    private Reply getOfficialSmurfSellList(Request q) {
        String keyword = q.param("keyword") == null ? "" : q.param("keyword").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject official : rows("official")) {
            JsonObject game = app.game(official.get("game_id").getAsString());
            if (!officialSold.containsKey(official.get("suid").getAsString())
                    && official.get("amount").getAsString().equals(q.param("price"))
                    && game.get("name").getAsString().contains(keyword)) {
                JsonObject row = AppState.pick(official, "suid", "amount");
                row.add("appid", game.get("id"));
                row.add("app_name", game.get("name"));
                row.add("app_icon", game.get("icon"));
                rows.add(row);
            }
        }
        return Reply.ok("获取成功", Page.of(rows, q));
    }

    /** The official accounts the user bought, newest first, as LogInfoBean reads them. */
    private Reply getOfficialSmurfBuyLog(Request q) {
        User u = q.requireUser();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<Map<String, String>> rows = new ArrayList<>();
        for (String suid : officialBought(u)) {
            JsonObject official = official(suid);
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", suid);
            row.put("title", app.game(official.get("game_id").getAsString()).get("name").getAsString());
            row.put("content", "小号ID：" + suid);
            row.put("amount", official.get("amount").getAsString() + "元");
            row.put("add_time", format.format(new Date(Long.parseLong(officialSold.get(suid)[1]))));
            row.put("status", "1");
            rows.add(0, row);
        }
        return Reply.ok("获取成功", Page.of(rows, q));
    }

    // ---- helpers ----

    private List<JsonObject> rows(String key) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    private Smurf smurf(String userId, String appid, String payAmount) {
        int n = 1;
        for (Smurf smurf : smurfs) {
            n += smurf.userId.equals(userId) ? 1 : 0;
        }
        Smurf smurf = new Smurf(String.valueOf(++lastSmurfId), userId, appid, "小号" + n, new BigDecimal(payAmount));
        smurfs.add(smurf);
        return smurf;
    }

    /** The listing of the sub-account not yet sold, or null. */
    private Listing listingOf(Smurf smurf) {
        for (Listing listing : listings.values()) {
            if (listing.smurf == smurf && listing.status != SOLD) {
                return listing;
            }
        }
        return null;
    }

    private Smurf mySmurf(Request q) {
        String id = q.need("id", "缺少小号ID");
        for (Smurf smurf : smurfs(q.requireUser())) {
            if (smurf.id.equals(id)) {
                return smurf;
            }
        }
        throw new Refusal(404, "小号不存在");
    }

    private Listing myListing(Request q) {
        Listing listing = listings.get(q.need("id", "缺少交易ID"));
        if (listing == null || !listing.sellerId.equals(q.requireUser().id)) {
            throw new Refusal(404, "该交易不存在");
        }
        return listing;
    }

    private Recovery myRecovery(Request q, User u) {
        Recovery recovery = recoveries.get(q.need("id", "缺少回收记录ID"));
        if (recovery == null || recovery.removed || !recovery.smurf.userId.equals(u.id)) {
            throw new Refusal(404, "回收记录不存在");
        }
        return recovery;
    }

    private JsonObject official(String suid) {
        for (JsonObject official : rows("official")) {
            if (official.get("suid").getAsString().equals(suid)) {
                return official;
            }
        }
        throw new Refusal(404, "小号不存在");
    }

    private static BigDecimal recoverAmount(Smurf smurf) {
        return smurf.payAmount.multiply(RATE).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    private static String text(BigDecimal amount) {
        return amount.stripTrailingZeros().toPlainString();
    }

    /** A listing as TradeSellInfoBean reads it; before its screenshots, the game's icon is its picture. */
    private Map<String, Object> sellRow(Listing listing) {
        JsonObject game = app.game(listing.smurf.appid);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", listing.id);
        row.put("app_icon", game.get("icon").getAsString());
        row.put("app_name", game.get("name").getAsString());
        row.put("sub_name", game.get("sub_name").getAsString());
        row.put("os_type", listing.osType);
        row.put("title", listing.title);
        row.put("amount", listing.amount);
        row.put("total_pay", text(listing.smurf.payAmount));
        row.put("add_time", listing.addTime == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(listing.addTime)));
        row.put("images", listing.images.isEmpty() ? Collections.singletonList(game.get("icon").getAsString()) : listing.images);
        return row;
    }

    private List<Map<String, Object>> sellRows(List<Listing> list) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Listing listing : list) {
            rows.add(sellRow(listing));
        }
        return rows;
    }
}
