// Part of the backend stand-in, skygames: section "Meteor", meteor rewards and rankings: the daily
// sign-in and its monthly rewards, the meteor garden, the star-coin → meteor exchange, the lottery
// (a web page of the stand-in's own, which the app shows in its web view) and its prize records,
// invites and the invite ranking, the badge hall and the hall of fame. Coins move through
// Wallet.change, which also writes the ledger. Seed: the "meteor" block of the skygames seed.
package backend.skygames;

import backend.AppState;
import backend.Page;
import backend.Refusal;
import backend.Reply;
import backend.Request;
import backend.Router;
import backend.SignIns;
import backend.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Meteor extends SignIns {

    /** Hall-of-fame types as the app sends them: 0 meteors earned, 1 recharge, 2 sign-in days, 3 posts. */
    public static final int FAME = 0;
    public static final int RICH = 1;
    public static final int SIGN = 2;
    public static final int SOCIAL = 3;

    /** The rows a hall-of-fame board shows. */
    private static final int BOARD_SIZE = 20;

    private final Random random = new Random();
    /** Per user id: prize records, oldest first. */
    private final Map<String, List<Map<String, String>>> prizes = new HashMap<>();
    /** Per inviter id: the friends' ids, and when the last one came (earlier ranks first on a tie). */
    private final Map<String, List<String>> invites = new HashMap<>();
    private final Map<String, Integer> invitedAt = new HashMap<>();
    private int lastInvite = 0;

    public Meteor(AppState app) {
        super(app, "meteor", "流星", "reward");
    }

    @Override
    public void register(Router r) {
        registerSignIn(r);
        r.on("Personal/meteorCenter", this::meteorCenter);
        r.on("Personal/meteorExchange", this::meteorExchange);
        r.on("Personal/meteorExchangeDo", this::meteorExchangeDo);
        r.on("Personal/luckDraw", this::luckDraw);
        r.on("Personal/meteorLotteryLog", this::meteorLotteryLog);
        r.on("Personal/inviteDetail", this::inviteDetail);
        r.on("Personal/inviteRank", this::inviteRank);
        r.on("Personal/medalCenter", this::medalCenter);
        r.on("Personal/fameHallList", this::fameHallList);
        r.on("Personal/fameHallHelp", this::fameHallHelp);
    }

    // ---- what the tests make and read ----

    /** The user's prizes (time, desc, status, validity), oldest first. */
    public List<Map<String, String>> prizes(User u) {
        synchronized (app) {
            return new ArrayList<>(AppState.listOf(prizes, u));
        }
    }

    /** A friend registered through the inviter's link: the invite counts and the inviter gets the meteors. */
    public void invite(User inviter, User friend) {
        synchronized (app) {
            AppState.listOf(invites, inviter).add(friend.id);
            invitedAt.put(inviter.id, ++lastInvite);
            wallet().change(inviter, Wallet.METEOR, seed.get("invite_meteor").getAsInt(), "邀请好友：" + nickname(friend));
        }
    }

    /** The user's place on a board ("1", "2"...), or "未上榜" with nothing to count. */
    public String rank(int type, User u) {
        synchronized (app) {
            int place = board(type).indexOf(u);
            return place < 0 ? "未上榜" : String.valueOf(place + 1);
        }
    }

    // ---- daily sign-in: meteors ----

    @Override
    protected void pay(User u, int amount, String desc) {
        wallet().change(u, Wallet.METEOR, amount, desc);
    }

    @Override
    protected void rewardFields(Map<String, String> row, int days, int amount) {
        row.put("days", days + "天");
        row.put("reward", "+" + amount);
    }

    // ---- the meteor garden and the exchange ----

    /** The balance, and the meteors earned today and this month (from the ledger). */
    private Reply meteorCenter(Request q) {
        User u = q.requireUser();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int day = 0;
        int month = 0;
        for (Map<String, String> entry : wallet().ledger(u)) {
            if (entry.get("coin_type").equals(Wallet.METEOR) && entry.get("amount").startsWith("+")) {
                int amount = Integer.parseInt(entry.get("amount").substring(1));
                month += entry.get("time").startsWith(today.substring(0, 7)) ? amount : 0;
                day += entry.get("time").startsWith(today) ? amount : 0;
            }
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("coin_meteor", String.valueOf(Wallet.balance(u, Wallet.METEOR)));
        data.put("meteor_today", String.valueOf(day));
        data.put("meteor_month", String.valueOf(month));
        return Reply.ok("获取成功", data);
    }

    private Reply meteorExchange(Request q) {
        return Reply.ok("获取成功", exchangeData(q.requireUser()));
    }

    /** Star coins (exchange_num of them) for meteors at the seed's rate. */
    private Reply meteorExchangeDo(Request q) {
        User u = q.requireUser();
        int stars;
        try {
            stars = Integer.parseInt(q.need("exchange_num", "请输入要兑换的星星币数量"));
        } catch (NumberFormatException e) {
            stars = 0;
        }
        if (stars <= 0) {
            throw new Refusal(400, "请输入正确的星星币数量");
        }
        int meteors = stars * seed.get("exchange_rate").getAsInt();
        wallet().change(u, Wallet.STAR, -stars, "兑换流星");
        wallet().change(u, Wallet.METEOR, meteors, "星星币兑换流星");
        return Reply.ok("兑换成功，获得" + meteors + "流星", exchangeData(u));
    }

    /** As the exchange screens read it: the star coins, the meteors they make, the rule. */
    private Map<String, String> exchangeData(User u) {
        int stars = Wallet.balance(u, Wallet.STAR);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("coin_star", String.valueOf(stars));
        data.put("meteor_max", String.valueOf(stars * seed.get("exchange_rate").getAsInt()));
        data.put("desc", seed.get("exchange_desc").getAsString());
        return data;
    }

    // ---- the lottery ----

    /**
     * The lottery page for the user of api_token; its form posts draw=1 back here, which draws a
     * prize (see draw) and shows it. Its "中奖记录" link calls the app's android.h5CallBack().
     */
    private Reply luckDraw(Request q) {
        User u = q.user();
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>流星抽奖</title></head><body>"
                + "<h3>流星抽奖</h3>");
        if (u == null) {
            html.append("<p>请先登录后再参与抽奖</p>");
        } else {
            String result = null;
            if ("1".equals(q.param("draw"))) {
                try {
                    result = "恭喜您抽中：" + draw(u).get("desc");
                } catch (Refusal refusal) {
                    result = refusal.getMessage();
                }
            }
            html.append("<p>我的流星：<b id=\"balance\">").append(Wallet.balance(u, Wallet.METEOR)).append("</b>，每次抽奖消耗")
                    .append(seed.get("lottery_cost").getAsInt()).append("流星</p><ul>");
            for (JsonElement prize : seed.getAsJsonArray("lottery_prizes")) {
                html.append("<li>").append(prize.getAsJsonObject().get("name").getAsString()).append("</li>");
            }
            html.append("</ul>");
            if (result != null) {
                html.append("<p id=\"result\">").append(result).append("</p>");
            }
            html.append("<form method=\"post\" action=\"luckDraw?api_token=").append(u.token)
                    .append("\"><input type=\"hidden\" name=\"draw\" value=\"1\"><button type=\"submit\">抽奖</button></form>")
                    .append("<p><a href=\"javascript:android.h5CallBack()\">中奖记录</a></p>");
        }
        return Reply.page(html.append("</body></html>").toString());
    }

    /**
     * Takes the cost in meteors (refused when short), picks a prize by the seed's weights and
     * records it: coins are paid at once ("已发放"), other prizes are handed over by the service
     * staff ("联系客服"), a voucher until its validity (seconds) runs out.
     */
    private Map<String, String> draw(User u) {
        wallet().change(u, Wallet.METEOR, -seed.get("lottery_cost").getAsInt(), "流星抽奖");
        JsonArray all = seed.getAsJsonArray("lottery_prizes");
        int total = 0;
        for (JsonElement e : all) {
            total += e.getAsJsonObject().get("weight").getAsInt();
        }
        int at = random.nextInt(total);
        JsonObject prize = null;
        for (JsonElement e : all) {
            prize = e.getAsJsonObject();
            at -= prize.get("weight").getAsInt();
            if (at < 0) {
                break;
            }
        }
        String name = prize.get("name").getAsString();
        String coin = prize.get("coin").getAsString();
        Map<String, String> record = new LinkedHashMap<>();
        record.put("time", AppState.now());
        record.put("desc", name);
        record.put("status", coin.isEmpty() ? "联系客服" : "已发放");
        int validDays = prize.has("valid_days") ? prize.get("valid_days").getAsInt() : 0;
        record.put("validity", validDays > 0 ? String.valueOf(System.currentTimeMillis() / 1000 + validDays * 86400L) : "0");
        if (!coin.isEmpty()) {
            wallet().change(u, coin, prize.get("amount").getAsInt(), "流星抽奖：" + name);
        }
        AppState.listOf(prizes, u).add(record);
        return record;
    }

    /** The user's prizes, newest first; the message is the help text the screen shows. */
    private Reply meteorLotteryLog(Request q) {
        List<Map<String, String>> rows = new ArrayList<>(AppState.listOf(prizes, q.requireUser()));
        Collections.reverse(rows);
        return Reply.ok("抽中代金券或实物奖品，请在有效期内联系客服（QQ：" + app.seed().getAsJsonObject("home").get("service_qq").getAsString()
                + "）领取。", Page.of(rows, q));
    }

    // ---- invites ----

    private Reply inviteDetail(Request q) {
        User u = q.requireUser();
        int count = invites.containsKey(u.id) ? invites.get(u.id).size() : 0;
        Map<String, String> data = new LinkedHashMap<>();
        data.put("invite_url", "/static/invite/" + u.id + ".html");
        data.put("invite_title", seed.get("invite_title").getAsString());
        data.put("invite_desc", seed.get("invite_desc").getAsString());
        data.put("invite_img", "/static/invite/share.png");
        data.put("invite_rule", seed.get("invite_rule").getAsString());
        data.put("invite_meteor", String.valueOf(count * seed.get("invite_meteor").getAsInt()));
        data.put("invite_count", String.valueOf(count));
        return Reply.ok("获取成功", data);
    }

    /** Inviters by number of friends; on a tie, who got there first. */
    private Reply inviteRank(Request q) {
        q.requireUser();
        List<User> inviters = new ArrayList<>();
        for (User u : app.users()) {
            if (invites.containsKey(u.id)) {
                inviters.add(u);
            }
        }
        Collections.sort(inviters, new Comparator<User>() {
            @Override
            public int compare(User a, User b) {
                int byCount = Integer.compare(invites.get(b.id).size(), invites.get(a.id).size());
                return byCount != 0 ? byCount : Integer.compare(invitedAt.get(a.id), invitedAt.get(b.id));
            }
        });
        List<Map<String, String>> rows = new ArrayList<>();
        for (User u : inviters) {
            int count = invites.get(u.id).size();
            Map<String, String> row = new LinkedHashMap<>();
            row.put("rank", String.valueOf(rows.size() + 1));
            row.put("user_name", nickname(u));
            row.put("user_header", u.get("header", ""));
            row.put("invite", "邀请" + count + "人");
            row.put("reward", "+" + count * seed.get("invite_meteor").getAsInt() + "流星");
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("desc", seed.get("invite_rank_desc").getAsString());
        data.put("rank_list", rows);
        return Reply.ok("获取成功", data);
    }

    // ---- badges and the hall of fame ----

    /** A badge type's (0 壕, 1 签, 2 社, 3 达) levels, each lit when the user's figure reaches it. */
    private Reply medalCenter(Request q) {
        User u = q.requireUser();
        JsonObject badge = badge(q.intParam("type", -1));
        long have = figure(badge.get("hall").getAsInt(), u);
        String what = badge.get("what").getAsString();
        String unit = badge.get("unit").getAsString();
        List<Map<String, String>> levels = new ArrayList<>();
        long need = 0;
        for (JsonElement e : badge.getAsJsonArray("levels")) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("level", String.valueOf(levels.size() + 1));
            row.put("desc", what + "满<font color='#FF9900'>" + e.getAsLong() + "</font>" + unit);
            row.put("lighten", have >= e.getAsLong() ? "1" : "0");
            levels.add(row);
            need = need == 0 && have < e.getAsLong() ? e.getAsLong() : need;
        }
        int level = level(badge, have);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("base_list", levels);
        data.put("user_madel_desc1", level > 0 ? badge.get("name").getAsString() + "徽章 LV." + level
                : "尚未点亮" + badge.get("name").getAsString() + "徽章");
        data.put("user_madel_desc2", what + have + unit + (need > 0 ? "，再" + (need - have) + unit + "点亮LV." + (level + 1) : "，已点亮全部等级"));
        return Reply.ok("获取成功", data);
    }

    private Reply fameHallList(Request q) {
        User me = q.requireUser();
        int type = q.intParam("type", -1);
        if (type < FAME || type > SOCIAL) {
            throw new Refusal(400, "榜单类型错误");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User u : board(type)) {
            if (rows.size() < BOARD_SIZE) {
                rows.add(fameRow(type, u, String.valueOf(rows.size() + 1)));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("rank_list", rows);
        data.put("my_rank", fameRow(type, me, rank(type, me)));
        return Reply.ok("获取成功", data);
    }

    private Reply fameHallHelp(Request q) {
        return Reply.ok("获取成功", seed.get("fame_help").getAsString());
    }

    /** The user's figure on a hall-of-fame board (FAME, RICH, SIGN, SOCIAL). */
    private long figure(int type, User u) {
        long figure = 0;
        if (type == FAME) {
            for (Map<String, String> entry : wallet().ledger(u)) {
                if (entry.get("coin_type").equals(Wallet.METEOR) && entry.get("amount").startsWith("+")) {
                    figure += Long.parseLong(entry.get("amount").substring(1));
                }
            }
        } else if (type == RICH) {
            BigDecimal sum = BigDecimal.ZERO;
            for (Map<String, String> rebate : wallet().rebates(u)) {
                if (rebate.get("status").equals(Wallet.REBATE_PAID)) {
                    sum = sum.add(new BigDecimal(rebate.get("game_recharge_amount")));
                }
            }
            figure = sum.longValue();
        } else if (type == SIGN) {
            figure = days(u).size();
        } else {
            figure = app.section(Circle.class).postsOf(u).size();
        }
        return figure;
    }

    /** The users with something to count on the board, most first (the older account first on a tie). */
    private List<User> board(final int type) {
        final Map<User, Long> figures = new HashMap<>();
        List<User> users = new ArrayList<>();
        for (User u : app.users()) {
            long figure = figure(type, u);
            if (figure > 0) {
                figures.put(u, figure);
                users.add(u);
            }
        }
        Collections.sort(users, new Comparator<User>() {
            @Override
            public int compare(User a, User b) {
                return Long.compare(figures.get(b), figures.get(a));
            }
        });
        return users;
    }

    /** A row as RankListEntity reads it; medal_list holds the lit badges (type, level). */
    private Map<String, Object> fameRow(int type, User u, String rank) {
        List<Map<String, String>> medals = new ArrayList<>();
        for (int b = 0; b < seed.getAsJsonArray("badges").size(); b++) {
            JsonObject badge = badge(b);
            int level = level(badge, figure(badge.get("hall").getAsInt(), u));
            if (level > 0) {
                Map<String, String> medal = new LinkedHashMap<>();
                medal.put("type", String.valueOf(b));
                medal.put("level", String.valueOf(level));
                medals.add(medal);
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("rank", rank);
        row.put("nickname", nickname(u));
        row.put("icon", u.get("header", ""));
        row.put("dan", u.get("dan", "1"));
        row.put("data", String.valueOf(figure(type, u)));
        row.put("medal_list", medals);
        return row;
    }

    private JsonObject badge(int type) {
        JsonArray badges = seed.getAsJsonArray("badges");
        if (type < 0 || type >= badges.size()) {
            throw new Refusal(400, "徽章类型错误");
        }
        return badges.get(type).getAsJsonObject();
    }

    /** The highest level the figure reaches (0: none). */
    private static int level(JsonObject badge, long have) {
        int level = 0;
        for (JsonElement e : badge.getAsJsonArray("levels")) {
            level += have >= e.getAsLong() ? 1 : 0;
        }
        return level;
    }

    // ----

    private Wallet wallet() {
        return app.section(Wallet.class);
    }

    private static String nickname(User u) {
        return (String) Account.userData(u).get("nickname");
    }
}
