/*
 * Robolectric tests drive the app's reward screens against an in-process backend and check both
 * the views and the backend's records. Each test creates its own user, seeds sign-ins, balances,
 * posts, invites or prizes through the backend's Meteor and Wallet sections, and then logs in, so
 * the first screen load already sees that data. The test opens a screen from the personal tab
 * through header() or menu(), waits with until() or untilToast() for loaded text, and then
 * asserts. The helpers at the bottom reach backend sections, search nested views, rebuild the
 * lottery address, and send a browser's requests to that address with OkHttp.
 */
package com.zalsatro.skygames.personalInfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalsatro.skygames.Host;
import com.zalsatro.skygames.MainActivity;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.hallOfFame.HallOfFameActivity;
import com.zalsatro.skygames.personalInfo.activity.ExchangeGoldCoinActivity;
import com.zalsatro.skygames.personalInfo.activity.InviteActivity;
import com.zalsatro.skygames.personalInfo.activity.InviteRankActivity;
import com.zalsatro.skygames.personalInfo.activity.LuckDrawDetailsActivity;
import com.zalsatro.skygames.personalInfo.activity.LuckDrawWebActivity;
import com.zalsatro.skygames.personalInfo.activity.MeteorExchangeActivity;
import com.zalsatro.skygames.personalInfo.activity.MeteorGardenActivity;
import com.zalsatro.skygames.personalInfo.activity.MeteorRunningWaterActivity;
import com.zalsatro.skygames.personalInfo.activity.SignInEveryDayActivity;
import com.zalsatro.skygames.personalInfo.badge.BadgeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.User;
import backend.skygames.Circle;
import backend.skygames.Meteor;
import backend.skygames.Wallet;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Meteor rewards and rankings (sign-in, meteor garden, exchange, lottery, invites, badges, hall of fame). */
public class MeteorTest extends Host {

    /** Daily sign-in from 我的 → 每日签到: sign once (the second tap is refused), the month's count and the reward reached, claimed. */
    @Test
    public void signInAndClaim() {
        User user = logIn("13807000001", "secret1");
        MainActivity main = start(MainActivity.class);
        SignInEveryDayActivity sign = next(menu(main, "每日签到"), SignInEveryDayActivity.class);
        TextView button = sign.findViewById(R.id.tv_sign_btn);
        // Wait until the button reads as unsigned, which shows the sign-in data has arrived;
        // asserting earlier would race the response.
        until("the sign-in data", () -> "签到".contentEquals(button.getText()));
        TextView intro = sign.findViewById(R.id.tv_sign_introduce);
        assertEquals("本月已累计签到0天，继续签到1天可获得额外奖励", intro.getText().toString());
        RecyclerView rewards = sign.findViewById(R.id.ho_recy);
        // This list has no leading row, so cell 0 is the first reward tier; layout_0 is the state
        // shown before the claim, and layout_2 is the state after it.
        assertEquals("+20\n1天\n", texts(cell(rewards, 0)));
        assertEquals(View.VISIBLE, cell(rewards, 0).findViewById(R.id.layout_0).getVisibility());
        RecyclerView rules = sign.findViewById(R.id.ver_recy);
        assertEquals("每日签到\n每天可签到一次，每次获得10流星。\n", texts(cell(rules, 1)));

        click(button);
        untilToast("签到成功，获得10流星");
        assertEquals("已签到", button.getText().toString());
        assertEquals("本月已累计签到1天，继续签到2天可获得额外奖励", intro.getText().toString());
        // The repeat tap is checked with toast() right away rather than untilToast(), so the app
        // refuses it without waiting on the backend.
        click(button);
        assertEquals("请勿重复签到", toast());
        assertEquals(Collections.singletonList(LocalDate.now()), meteor().signIns(user));

        click(cell(rewards, 0).findViewById(R.id.tv_get_reward_1));
        until("the reward claimed", () -> cell(rewards, 0).findViewById(R.id.layout_2).getVisibility() == View.VISIBLE);
        assertEquals("+20\n已领取\n1天\n", texts(cell(rewards, 0)));
        assertEquals(View.VISIBLE, cell(rewards, 1).findViewById(R.id.layout_0).getVisibility());
        // Thirty is 10 for the sign-in plus 20 for the one-day reward.
        assertEquals(30, Wallet.balance(user, Wallet.METEOR));
        // The ledger runs oldest first, so entry 0 is the sign-in and entry 1 is the reward.
        List<Map<String, String>> ledger = wallet().ledger(user);
        assertEquals("每日签到 +10, 签到奖励：本月累计签到1天 +20", ledger.get(0).get("desc") + " " + ledger.get(0).get("amount")
                + ", " + ledger.get(1).get("desc") + " " + ledger.get(1).get("amount"));
        click(sign.findViewById(R.id.img_title_right));
        assertEquals("流星抽奖", started(sign, LuckDrawWebActivity.class).getStringExtra("fromPage"));
    }

    /** Daily sign-in from screens loaded before the same user signed in and claimed on another: the stand-in's refusals are shown. */
    @Test
    public void signInRefusals() {
        User user = logIn("13807000011", "secret1");
        // Two screens load before anything is signed, so the stale one still offers the button
        // after the other screen signs.
        SignInEveryDayActivity stale = start(SignInEveryDayActivity.class);
        SignInEveryDayActivity first = start(SignInEveryDayActivity.class);
        TextView button = first.findViewById(R.id.tv_sign_btn);
        until("the sign-in data", () -> "签到".contentEquals(button.getText())
                && "签到".equals(text(stale, R.id.tv_sign_btn)));
        click(button);
        untilToast("签到成功，获得10流星");
        // The stale screen passes its own check, so the refusal that untilToast waits for has to
        // come back from the backend.
        click(stale.findViewById(R.id.tv_sign_btn));
        untilToast("请勿重复签到");
        assertEquals(1, meteor().signIns(user).size());

        // A third screen opened after the sign-in loads with the first reward reached; five
        // adapter rows is the condition the test waits for.
        RecyclerView loaded = start(SignInEveryDayActivity.class).findViewById(R.id.ho_recy);
        until("the reward reached", () -> loaded.getAdapter().getItemCount() == 5);
        click(cell(first.findViewById(R.id.ho_recy), 0).findViewById(R.id.tv_get_reward_1));
        // Two ledger entries (sign-in and reward) mark the first claim as done before the second
        // screen tries the same claim.
        until("the first claim", () -> wallet().ledger(user).size() == 2);
        click(cell(loaded, 0).findViewById(R.id.tv_get_reward_1));
        untilToast("该奖励已领取");
        // The balance stays 30, so the refused claim credited nothing.
        assertEquals(30, Wallet.balance(user, Wallet.METEOR));
    }

    /** The meteor garden from 我的 (流星 header): the balance, today's and this month's meteors; its links to invite, lottery and ledger. */
    @Test
    public void meteorGarden() throws Exception {
        User user = backend().createUser("13807000002", "secret2");
        // 250 earned and 40 spent leave a balance of 210, while the today and month figures count
        // only the 250 gain.
        wallet().change(user, Wallet.METEOR, 250, "活动奖励");
        wallet().change(user, Wallet.METEOR, -40, "流星抽奖");
        logIn("13807000002", "secret2");
        MeteorGardenActivity garden = next(header(start(MainActivity.class), R.id.ll_meteor_layout), MeteorGardenActivity.class);
        until("the garden", () -> "210".equals(text(garden, R.id.tv_balance)));
        assertEquals("250", text(garden, R.id.tv_today_earns));
        assertEquals("250", text(garden, R.id.tv_month_earns));

        click(garden.findViewById(R.id.tv_invite_btn));
        started(garden, InviteActivity.class);
        click(garden.findViewById(R.id.tv_lottery_btn));
        Intent draw = started(garden, LuckDrawWebActivity.class);
        assertEquals("流星抽奖", draw.getStringExtra("fromPage"));
        // The content extra is URL-encoded, so it is decoded before comparing it with drawUrl.
        assertEquals(drawUrl(user), URLDecoder.decode(draw.getStringExtra("content"), "utf-8"));
        click(garden.findViewById(R.id.lin_title_right));
        started(garden, MeteorRunningWaterActivity.class);
    }

    /** Meteor exchange from the garden: empty and too-large amounts refused; star coins become meteors; back, the garden shows them. */
    @Test
    public void exchangeFromTheGarden() {
        User user = backend().createUser("13807000003", "secret3");
        // Star coins are seeded and meteors start at zero, so the garden first shows 0.
        wallet().change(user, Wallet.STAR, 500, "活动奖励");
        logIn("13807000003", "secret3");
        MeteorGardenActivity garden = next(header(start(MainActivity.class), R.id.ll_meteor_layout), MeteorGardenActivity.class);
        until("the garden", () -> "0".equals(text(garden, R.id.tv_balance)));
        click(garden.findViewById(R.id.tv_exchange_btn));
        ExchangeGoldCoinActivity exchange = next(garden, ExchangeGoldCoinActivity.class);
        View page = exchange.findViewById(android.R.id.content);
        // Five hundred star coins at one coin to ten meteors give 5000 exchangeable meteors.
        until("the balances", () -> texts(page).contains("我的星星币：500\n可兑换流星：5000\n"));
        assertTrue(texts(page).endsWith("立即兑换\n1星星币可兑换10流星，兑换后不可撤回。流星可用于流星抽奖。\n"));

        // An empty field is refused at once, since toast() is read with no wait.
        click(exchange.findViewById(R.id.tv_exchange_btn));
        assertEquals("请输入要兑换的星星币数量", toast());
        EditText amount = exchange.findViewById(R.id.ed_exchange_coin_num);
        // 501 is one more than the 500 held, so the local limit check refuses it.
        amount.setText("501");
        click(exchange.findViewById(R.id.tv_exchange_btn));
        assertEquals("要兑换的星星币数量不能大于可兑换星星币数量", toast());
        // 120 coins give 1200 meteors and leave 380 coins, which convert to 3800 meteors.
        amount.setText("120");
        click(exchange.findViewById(R.id.tv_exchange_btn));
        untilToast("兑换成功，获得1200流星");
        until("the new balances", () -> texts(page).contains("我的星星币：380\n可兑换流星：3800\n"));
        assertEquals(380, Wallet.balance(user, Wallet.STAR));
        assertEquals(1200, Wallet.balance(user, Wallet.METEOR));
        List<Map<String, String>> ledger = wallet().ledger(user);
        // Entry 0 is the seeded 500, so the exchange writes entries 1 and 2: the coin debit, then
        // the meteor credit.
        assertEquals("兑换流星 -120, 星星币兑换流星 +1200", ledger.get(1).get("desc") + " " + ledger.get(1).get("amount")
                + ", " + ledger.get(2).get("desc") + " " + ledger.get(2).get("amount"));

        click(exchange.findViewById(R.id.lin_title_left));
        assertTrue(exchange.isFinishing());
        // Robolectric does not pass a finished activity's result back on its own, so the test
        // hands the exchange's result code to the garden, which then reloads.
        shadowOf(garden).receiveResult(new Intent(garden, ExchangeGoldCoinActivity.class), shadowOf(exchange).getResultCode(), null);
        until("the garden again", () -> "1200".equals(text(garden, R.id.tv_balance)));
        // The exchange credit is a gain made today, so today's figure becomes 1200.
        assertEquals("1200", text(garden, R.id.tv_today_earns));
    }

    /** Meteor exchange from 我的 → 流星兑换: the checks, then the stand-in's refusal when the coins went meanwhile; a success empties the field. */
    @Test
    public void meteorExchangeChecksAndRefusal() {
        User user = backend().createUser("13807000013", "secret3");
        wallet().change(user, Wallet.STAR, 100, "活动奖励");
        logIn("13807000013", "secret3");
        MeteorExchangeActivity exchange = next(menu(start(MainActivity.class), "流星兑换"), MeteorExchangeActivity.class);
        View page = exchange.findViewById(android.R.id.content);
        // The deduction comes only after the screen has shown 100 coins, so the screen keeps the
        // old balance while the backend holds 40.
        until("the balances", () -> texts(page).contains("我的星星币：100\n可兑换流星：1000\n"));
        EditText amount = exchange.findViewById(R.id.ed_coin_num);
        String[] typed = {"", "101", "50"};
        // The three inputs hit, in order, the empty check, the local limit of 100 and then the
        // backend: 50 passes the screen's limit but is more than the 40 left.
        String[] toasts = {"请输入要兑换的星星币数量", "要兑换的星星币数量不能大于可兑换星星币数量", "您的星星币不足"};
        wallet().change(user, Wallet.STAR, -60, "兑换商品：定制鼠标垫");
        for (int i = 0; i < typed.length; i++) {
            amount.setText(typed[i]);
            click(exchange.findViewById(R.id.tv_exchange_btn));
            untilToast(toasts[i]);
        }
        // A failed exchange leaves the typed amount in place; the later success clears it.
        assertEquals("50", amount.getText().toString());
        amount.setText("40");
        click(exchange.findViewById(R.id.tv_exchange_btn));
        untilToast("兑换成功，获得400流星");
        assertEquals("", amount.getText().toString());
        // Exchanging all 40 coins leaves 0 coins and 0 convertible meteors, and adds 400 meteors.
        until("the new balances", () -> texts(page).contains("我的星星币：0\n可兑换流星：0\n"));
        assertEquals(400, Wallet.balance(user, Wallet.METEOR));
    }

    /** The lucky draw from 我的 (抽奖 header): the page in the web view draws for the user (the test plays the browser); its link opens the records. */
    @Test
    public void luckyDraw() throws Exception {
        User user = backend().createUser("13807000004", "secret4");
        wallet().change(user, Wallet.METEOR, 100, "活动奖励");
        logIn("13807000004", "secret4");
        LuckDrawWebActivity web = next(header(start(MainActivity.class), R.id.ll_lottery_layout), LuckDrawWebActivity.class);
        assertEquals("流星抽奖", text(web, R.id.app_title));
        WebView view = webView(web.findViewById(R.id.container));
        // The web view is pointed at the same address drawUrl builds for this session.
        assertEquals(drawUrl(user), shadowOf(view).getLastLoadedUrl());

        // Posting the draw form straight to the page's address does what a tap on the page would,
        // with no script run by the web view.
        page(drawUrl(user), "draw=1"); // the user draws on the page
        // The user has only this one prize, so index 0 is the one just drawn.
        Map<String, String> prize = meteor().prizes(user).get(0);
        // The activity registers an object under the name "android" for page scripts; reflection
        // calls its private h5CallBack the way the page would, and that call opens the records
        // screen.
        Object js = shadowOf(view).getJavascriptInterface("android");
        Method callBack = js.getClass().getDeclaredMethod("h5CallBack");
        callBack.setAccessible(true);
        callBack.invoke(js);
        LuckDrawDetailsActivity records = next(web, LuckDrawDetailsActivity.class);
        RecyclerView list = records.findViewById(R.id.recy);
        // Three rows are the one prize plus two extra rows, which the later tests also count.
        until("the record", () -> list.getAdapter().getItemCount() == 3);
        String row = texts(cell(list, 1));
        assertTrue(row, row.startsWith(prize.get("desc") + "\n" + prize.get("time") + "\n") && row.endsWith(prize.get("status") + "\n"));
        click(web.findViewById(R.id.app_title_right));
        started(web, LuckDrawDetailsActivity.class);
    }

    /** The lucky draw: the page without a login and short of meteors; the records page to "没有更多数据", show the help, a "联系客服" row opens QQ. */
    @Test
    public void lotteryRefusalsAndRecords() throws Exception {
        User user = backend().createUser("13807000014", "secret4");
        logIn("13807000014", "secret4");
        // Ten thousand meteors pay for enough draws to reach more than one page of records.
        wallet().change(user, Wallet.METEOR, 10000, "活动奖励");
        // Drawing repeats until there are at least 11 prizes, so at least two pages of ten, and at
        // least one prize whose status is the contact row.
        while (meteor().prizes(user).size() < 11 || kf(user) < 0) {
            page(drawUrl(user), "draw=1");
        }
        int drawn = meteor().prizes(user).size();

        LuckDrawDetailsActivity records = start(LuckDrawDetailsActivity.class);
        RecyclerView list = records.findViewById(R.id.recy);
        // Pages hold ten rows; for example 11 prizes give (11 + 9) / 10 = 2 pages, showing 10 rows
        // and then 11, and each scroll asks for the next page.
        for (int page = 1; page <= (drawn + 9) / 10; page++) {
            int shown = Math.min(drawn, page * 10);
            rows(list, shown);
            scrollDown(list);
        }
        // The scroll after the last page finds nothing more and shows this toast.
        untilToast("没有更多数据");
        assertEquals(drawn + 2, list.getAdapter().getItemCount());

        click(records.findViewById(R.id.img_title_right));
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals("抽中代金券或实物奖品，请在有效期内联系客服（QQ：800012345）领取。\n我知道了\n", texts(help.getWindow().getDecorView()));
        help.dismiss();
        // Records list newest first after one leading row, so the place kf returns is shifted by
        // one.
        View row = cell(list, 1 + kf(user));
        assertTrue(texts(row).endsWith("联系客服\n"));
        click(row);
        // Passing null accepts any started intent; the row opens a chat address rather than an app
        // screen.
        assertTrue(started(records, null).getData().toString().startsWith("mqqwpa://im/chat?chat_type=wpa&uin="));
    }

    /** Invites from 我的 (邀请 header): the counts and rule, the link shared through the share sheet; the ranking, its cover and help. */
    @Test
    public void inviteAndRanking() throws Exception {
        User user = backend().createUser("13807000006", "secret6");
        User other = backend().createUser("13807000016", "secret6");
        // The user invites two friends and the other user invites one, giving counts of 2 and 1
        // and, at 50 meteors each, 100 and 50.
        meteor().invite(user, backend().createUser("13807000026", "friend"));
        meteor().invite(other, backend().createUser("13807000036", "friend"));
        meteor().invite(user, backend().createUser("13807000046", "friend"));
        logIn("13807000006", "secret6");
        InviteActivity invite = next(header(start(MainActivity.class), R.id.ll_invite_layout), InviteActivity.class);
        View page = invite.findViewById(android.R.id.content);
        until("the invites", () -> texts(page).contains("已邀请：\n2\n获得流星：\n100\n"));
        assertTrue(texts(page).contains("1. 好友通过您的邀请链接注册，您可获得50流星。"));

        click(invite.findViewById(R.id.btn_invite_now));
        Intent share = shared(invite);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared link is built from the inviting user's id.
        String link = url("/static/invite/" + user.id + ".html");
        assertEquals("注册就送新人礼包，海量BT手游等你来玩！\n" + link, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("邀请好友一起玩游戏", share.getStringExtra(Intent.EXTRA_SUBJECT));

        click(invite.findViewById(R.id.btn_invite_rank));
        InviteRankActivity rank = next(invite, InviteRankActivity.class);
        RecyclerView list = rank.findViewById(R.id.recy);
        // Three rows are the leading row plus the two inviters, ranked by invite count.
        until("the ranking", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("玩家0006占领了封面", text(rank, R.id.tv_name));
        assertEquals("玩家0006\n邀请2人\n+100流星\n", texts(cell(list, 1)));
        // Second place shows the second medal image.
        assertEquals(R.mipmap.uiimg_icon_ranking_2, image(cell(list, 2).findViewById(R.id.img_rank)));
        assertEquals("玩家0016\n邀请1人\n+50流星\n", texts(cell(list, 2)));
        click(rank.findViewById(R.id.img_intro));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("邀请排行按邀请好友人数排名"));
    }

    /** The badge hall from 我的 → 徽章馆: each tab's badge lit to the level the user's recharge, sign-ins, posts and meteors reach. */
    @Test
    public void badgeHall() {
        User user = backend().createUser("13807000008", "secret8");
        // Eight daily sign-ins end today, and at 10 meteors each they also give the 80 meteors the
        // last badge counts.
        for (int day = 0; day < 8; day++) {
            meteor().signIn(user, LocalDate.now().minusDays(day));
        }
        backend().section(Circle.class).addPost(user, "第一帖", Collections.<String>emptyList());
        Map<String, String> rebate = new HashMap<>();
        rebate.put("game_name", "星辰物语");
        rebate.put("game_recharge_amount", "648");
        // The rebate request is approved as paid, so its 648 counts toward the recharge badge.
        wallet().review(wallet().apply(user, rebate).get("id"), Wallet.REBATE_PAID, "返利已发放");
        logIn("13807000008", "secret8");
        BadgeActivity badges = next(menu(start(MainActivity.class), "徽章馆"), BadgeActivity.class);
        ViewPager pager = badges.findViewById(R.id.vp);
        String[] tabs = {"壕", "签", "社", "达"};
        // The headers follow from the seeded data: 648 of 2000 leaves 1352, 8 of 30 days leaves
        // 22, 1 of 10 posts leaves 9, and 80 of 100 meteors leaves 20.
        String[] heads = {"土豪徽章 LV.2\n点亮徽章\n累计充值648元，再1352元点亮LV.3", "签到徽章 LV.1\n点亮徽章\n累计签到8天，再22天点亮LV.2",
                "社交徽章 LV.1\n点亮徽章\n累计发帖1条，再9条点亮LV.2", "尚未点亮达人徽章\n点亮徽章\n累计获得流星80个，再20个点亮LV.1"};
        String[] firstLevel = {"累计充值满100元", "累计签到满7天", "累计发帖满1条", "累计获得流星满100个"};
        // Each entry is the highest level lit on that tab; 0 means the badge is not lit at all.
        int[] lit = {2, 1, 1, 0};
        int[][] icons = {{R.mipmap.icon_hao_1, R.mipmap.icon_hao_3}, {R.mipmap.icon_qian_1, R.mipmap.icon_qian_3},
                {R.mipmap.icon_she_1, R.mipmap.icon_she_3}, {R.mipmap.icon_da_1, R.mipmap.icon_da_3}};
        RecyclerView list = null;
        for (int tab = 0; tab < tabs.length; tab++) {
            click(badges.findViewById(R.id.magic_indicator), tabs[tab]);
            assertEquals(tab, pager.getCurrentItem());
            list = list(badges.getSupportFragmentManager(), tab);
            String head = heads[tab];
            // The lambda below needs an effectively final copy of the list, which is reassigned on
            // each tab.
            RecyclerView shown = list;
            // Six rows hold the header at cell 1 and levels 1 to 4 at cells 2 to 5.
            until("the badge " + tabs[tab], () -> shown.getAdapter().getItemCount() == 6 && texts(cell(shown, 1)).equals(head + "\n"));
            assertEquals("LV.1\n" + firstLevel[tab] + "\n", texts(cell(list, 2)));
            for (int level = 1; level <= 4; level++) {
                // Levels up to the lit one must show the lit icon (index 1), and the rest show the
                // unlit one.
                assertEquals(icons[tab][level <= lit[tab] ? 1 : 0], image(cell(list, level + 1).findViewById(R.id.img_grade)));
            }
        }
        // This is the last tab's header, whose intro link opens the meteor garden.
        click(cell(list, 1).findViewById(R.id.tv_intro));
        started(badges, MeteorGardenActivity.class);
    }

    /** The hall of fame from 我的 (名人堂 header): each board with my rank, figure and medals; the top of a board on the cover; the help. */
    @Test
    public void hallOfFame() {
        User user = backend().createUser("13807000009", "secret9");
        // 400 daily sign-ins give 400 on the sign board and, at 10 meteors each, 4000 on the fame
        // board.
        for (int day = 0; day < 400; day++) {
            meteor().signIn(user, LocalDate.now().minusDays(day));
        }
        logIn("13807000009", "secret9");
        HallOfFameActivity hall = next(header(start(MainActivity.class), R.id.ll_hall_of_fame_layout), HallOfFameActivity.class);
        String[] tabs = {"名人堂", "土豪榜", "签到榜", "社交榜"};
        String[] labels = {"总积分", "总充值", "累签（天）", "总帖数"};
        String[] figures = {"4000", "0", "400", "0"};
        int fameRows = 0;
        for (int tab = 0; tab < tabs.length; tab++) {
            click(hall.findViewById(R.id.magic_indicator), tabs[tab]);
            View page = mine(hall, tab);
            TextView figure = page.findViewById(R.id.tv_integral_num);
            until("my rank on " + tabs[tab], () -> !figure.getText().toString().isEmpty());
            assertEquals(figures[tab] + " " + labels[tab], text(figure) + " " + text(page, R.id.tv_integral_name));
            if (tab == 0) {
                answered();
                // The row count of the first tab is kept so it can be compared after the pager
                // builds that tab again.
                fameRows = ((RecyclerView) ((View) page.getParent()).findViewById(R.id.recy)).getAdapter().getItemCount();
            }
            String rank = meteor().rank(tab, user);
            // The backend's ranks 1 to 3 are shown as medal images and any other rank as text.
            if (rank.matches("[123]")) {
                int[] medals = {R.mipmap.uiimg_icon_ranking_1, R.mipmap.uiimg_icon_ranking_2, R.mipmap.uiimg_icon_ranking_3};
                assertEquals(medals[Integer.parseInt(rank) - 1], image(page.findViewById(R.id.grade_img)));
            } else {
                assertEquals(rank, text(page, R.id.tv_grade_img));
            }
        }
        // Rank 1 on the sign board puts this user on that board's cover.
        assertEquals("1", meteor().rank(Meteor.SIGN, user));
        View page = mine(hall, Meteor.SIGN);
        RecyclerView list = ((View) page.getParent()).findViewById(R.id.recy);
        assertEquals("玩家0009占领了封面\n", texts(cell(list, 1)));
        assertEquals("玩家0009\n400\n累签（天）\n", texts(cell(list, 2)));
        assertEquals(R.mipmap.icon_paragraph1_qingtong, image(page.findViewById(R.id.img_paragraph)));
        assertEquals(R.mipmap.icon_grade_tag2, image(page.findViewById(R.id.tag_img1)));
        assertEquals(R.mipmap.icon_grade_tag4, image(page.findViewById(R.id.tag_img2)));
        // the first tab, built again by the pager, lists each rank once
        click(hall.findViewById(R.id.magic_indicator), tabs[0]);
        answered();
        // An equal count shows that rebuilding the page did not add the rows a second time.
        assertEquals(fameRows, ((RecyclerView) ((View) mine(hall, 0).getParent()).findViewById(R.id.recy)).getAdapter().getItemCount());

        click(hall.findViewById(R.id.img_intro));
        // The dialog can show after the click returns, so the test waits for it.
        until("the help", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("名人堂：按累计获得的流星排名。"));
    }

    // ---- helpers ----

    private static Meteor meteor() {
        return backend().section(Meteor.class);
    }

    private static Wallet wallet() {
        return backend().section(Wallet.class);
    }

    /** The part of a hall-of-fame page under its list: my own rank. */
    private static View mine(FragmentActivity hall, int tab) {
        // list() gives the tab's RecyclerView; its parent is the page, and the own-rank panel is
        // taken to be that page's last child.
        ViewGroup page = (ViewGroup) list(hall.getSupportFragmentManager(), tab).getParent();
        return page.getChildAt(page.getChildCount() - 1);
    }

    /** The lottery page's address for the user's session (as MApplication.getLuckDrawUrl gives it, decoded). */
    private static String drawUrl(User user) {
        // With no token the address still ends in an empty api_token, which is how the page is
        // reached without a login.
        return Backend.shared().url("skygames") + "Personal/luckDraw?api_token=" + (user.token == null ? "" : user.token);
    }

    /** What a browser gets for the address: a GET, or a POST of the form fields when given. */
    private static String page(String url, String form) throws Exception {
        Request.Builder request = new Request.Builder().url(url);
        // A null form sends a GET; otherwise the fields go as a URL-encoded POST body.
        if (form != null) {
            request.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form));
        }
        // try-with-resources closes the response after its body is read, and any status other than
        // 200 fails the test.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            assertEquals(200, response.code());
            return response.body().string();
        }
    }

    /** The place (newest first) of the user's newest "联系客服" prize, or -1. */
    private static int kf(User user) {
        // The backend lists prizes oldest first, so the scan runs from the end to find the newest
        // match first.
        List<Map<String, String>> prizes = meteor().prizes(user);
        for (int i = prizes.size() - 1; i >= 0; i--) {
            if ("联系客服".equals(prizes.get(i).get("status"))) {
                // For example, with 5 prizes and the match at index 3, the result is 5 - 1 - 3 =
                // 1, the second newest.
                return prizes.size() - 1 - i;
            }
        }
        return -1;
    }

    /**
     * A depth-first search that returns the first WebView found under the view, or null when there
     * is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** 我的 tab → a header entry, tapped; the screen it opens comes next. */
    private static Activity header(MainActivity main, int id) {
        // Returns the main activity because the tapped entry starts the next screen from it, which
        // next() then reads.
        click(myTab(main).findViewById(id));
        return main;
    }

    /** 我的 tab → the menu row with this title, tapped; the screen it opens comes next. */
    private static Activity menu(MainActivity main, String title) {
        RecyclerView menu = myTab(main).findViewById(R.id.list_view);
        // The search starts at row 1, skipping row 0; the first row whose text contains the title
        // is tapped, and a missing title fails the test.
        for (int p = 1; p < menu.getAdapter().getItemCount(); p++) {
            View row = cell(menu, p);
            if (texts(row).contains(title)) {
                click(row);
                return main;
            }
        }
        throw new AssertionError("no menu row " + title);
    }
}
