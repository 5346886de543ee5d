/*
 * Checks recharge, the money-saving card, the currency log, coin exchange and coupons under
 * Robolectric against the in-process backend. The payment screens host a WebView: tests pass URLs
 * to its WebViewClient through open and goTo, start orders through wallet(), and mark them paid
 * with wallet().pay, so an order stays unpaid until the test pays it. backTo pauses and resumes a
 * screen, which is when the payment screens check the order's status. Dates on screen are compared
 * against day, which counts forward from the current clock.
 */
package com.ixvozo.aiwanzhu.box.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.ixvozo.aiwanzhu.box.Host;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.MainActivity;
import com.ixvozo.aiwanzhu.box.activities.game.GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.CouponLogActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.CurrencyLogActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.ExchangeCoinActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.MoneySavingActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.MoneySavingBuyLogActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.MoneySavingGetLogActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.MoneySavingPayActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.RechargeActivity;
import com.ixvozo.aiwanzhu.box.views.fragments.CurrencyLogInFragment;
import com.ixvozo.aiwanzhu.box.views.fragments.CurrencyLogOutFragment;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import backend.User;
import backend.aiwanzhu.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharge, the money-saving card, the currency log, exchanging coins, coupons. */
public class WalletTest extends Host {

    /**
     * The base URL for the web pages; each cashier URL is a page name plus os_type and the user's
     * token.
     */
    private static final String PAGES = "https://app.example/Android/V4/Web/";

    private static Wallet wallet() {
        return backend().section(Wallet.class);
    }

    // ---- recharge ----

    @Test
    public void rechargeLoadsTheCashierAndTheOrderStaysUnpaid() {
        User user = logIn("13915000011", "wallet11");
        RechargeActivity recharge = fromMine(R.id.ll_recharge_layout, RechargeActivity.class);
        assertEquals("猪猪币充值", text(recharge, R.id.app_title));
        WebView page = recharge.findViewById(R.id.wv_pay);
        // The cashier URL carries this user's token.
        String cashier = PAGES + "moneyRecharge.html?os_type=android&token=" + user.token;
        assertEquals(cashier, page.getUrl());

        // the cashier page makes an order, goes to its jump page, then to WeChat
        String order = wallet().order(user, Wallet.RECHARGE, "30");
        goTo(page, PAGES + "payOrderJump.html?orderid=" + order);
        // The WeChat payment scheme is taken over by the screen and started as an ACTION_VIEW
        // intent.
        assertTrue(open(page, "weixin://wap/pay?prepayid=wx" + order));
        Intent weChat = shadowOf(recharge).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, weChat.getAction());
        assertEquals("weixin://wap/pay?prepayid=wx" + order, weChat.getDataString());
        // back from WeChat the order is checked: unpaid, the cashier page again
        backTo(recharge);
        until("the order check", () -> "订单未支付".equals(toast()));
        assertEquals(cashier, page.getUrl());
        assertFalse(wallet().paid(order));
        // The unpaid order credited nothing.
        assertEquals(BigDecimal.ZERO, Wallet.balance(user, Wallet.MONEY));
    }

    @Test
    public void rechargeHandlesThePageCallbacksAndAPaidOrder() {
        User user = logIn("13915000012", "wallet12");
        RechargeActivity recharge = start(RechargeActivity.class);
        WebView page = recharge.findViewById(R.id.wv_pay);
        String cashier = page.getUrl();
        // the page's own result: a failure's message; success and going back reload the cashier
        assertFalse(open(page, "https://app.example/payCallback?result=fail&message=支付已取消"));
        assertEquals("支付已取消", toast());
        // Each callback starts from the jump page, so the reload to the cashier can be seen;
        // success toasts 充值成功！ and goback toasts nothing.
        for (String result : new String[]{"success", "goback"}) {
            ShadowToast.reset();
            goTo(page, PAGES + "payOrderJump.html?orderid=1");
            open(page, "https://app.example/payCallback?result=" + result);
            assertEquals(cashier, page.getUrl());
            assertEquals("success".equals(result) ? "充值成功！" : null, toast());
        }
        // Alipay: handed over, and no check on the way back
        String order = wallet().order(user, Wallet.RECHARGE, "30");
        goTo(page, PAGES + "payOrderJump.html?orderid=" + order);
        assertTrue(open(page, "alipays://platformapi/startApp?appId=20000067"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(recharge).getNextStartedActivity().getAction());
        ShadowToast.reset();
        backTo(recharge);
        // No toast after returning from Alipay, because the order is not checked then.
        assertNull(toast());
        // an order the billing service reports paid (the test's own call): credited, and the check says so
        wallet().pay(order);
        assertTrue(open(page, "weixin://wap/pay?prepayid=wx" + order));
        backTo(recharge);
        until("the order check", () -> "充值成功".equals(toast()));
        // Paying 30 credits 30, and the newest ledger entry is titled 充值.
        assertEquals(new BigDecimal("30"), Wallet.balance(user, Wallet.MONEY));
        assertEquals("充值", wallet().ledger(user).get(0).get("title"));
    }

    // ---- the money-saving card ----

    @Test
    public void moneySavingCardBoughtThenTheDailyBonusOnceAndTheLogs() {
        User user = logIn("13915000013", "wallet13");
        MoneySavingActivity card = fromMine(R.id.ll_money_saving_layout, MoneySavingActivity.class);
        until("the buy panel", () -> "开通省钱卡，每天领取金币".equals(text(card, R.id.tv_buy_title)));
        // With no card yet, the card details stay hidden and the buy panel shows.
        assertEquals(View.GONE, card.findViewById(R.id.ll_info).getVisibility());
        // The rule text comes straight from the seed's wallet desc.
        assertEquals(backend().seed().getAsJsonObject("wallet").get("desc").getAsString(), text(card, R.id.tv_rule));
        pass(Duration.ofMillis(100));
        RecyclerView onSale = card.findViewById(R.id.rv_content);
        assertEquals("月卡\n30天有效，每天领取20金币\n￥6\n", texts(onSale.getChildAt(0)));
        assertEquals("年卡\n365天有效，每天领取20金币\n￥58\n", texts(onSale.getChildAt(1)));

        // buying: the card's cashier page; back from WeChat the order is unpaid and the page stays
        tap(card.findViewById(R.id.tv_buy_btn));
        MoneySavingPayActivity pay = next(card, MoneySavingPayActivity.class);
        WebView page = pay.findViewById(R.id.wv_pay);
        String cashier = PAGES + "moneySaving.html?os_type=android&token=" + user.token;
        assertEquals(cashier, page.getUrl());
        // Product "1" is the 30-day card, as the validity shown later confirms.
        String order = wallet().order(user, Wallet.CARD, "1");
        goTo(page, PAGES + "payOrderJump.html?orderid=" + order);
        assertTrue(open(page, "weixin://wap/pay?prepayid=wx" + order));
        backTo(pay);
        until("the cashier again", () -> cashier.equals(page.getUrl()));
        // An unpaid check reloads the cashier and keeps the page open.
        assertFalse(pay.isFinishing());
        assertFalse(wallet().paid(order));
        // once the billing service reports it paid (the test's own call), the next check closes the page
        wallet().pay(order);
        backTo(pay);
        until("paid", pay::isFinishing);
        assertEquals("支付成功", toast());

        // the card: its end, renewal offered (under 90 days left), the bonus to claim
        backTo(card);
        until("the card", () -> card.findViewById(R.id.ll_info).getVisibility() == View.VISIBLE);
        // 30 days left, and nothing claimed today yet, so the extra amount reads 0.
        assertEquals(Arrays.asList("玩家0013", day(30) + "到期", "0", "立即领取"),
                shown(card, R.id.tv_info_name, R.id.tv_info_validity, R.id.tv_info_extra_amount, R.id.tv_info_get_btn));
        // With under 90 days left, renewal is offered.
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_info_renew).getVisibility());
        tap(card.findViewById(R.id.tv_info_renew));
        next(card, MoneySavingPayActivity.class);
        tap(card.findViewById(R.id.tv_info_get_btn));
        until("claimed", () -> "已领取".equals(text(card, R.id.tv_info_get_btn)));
        assertEquals("20", text(card, R.id.tv_info_extra_amount));
        // The daily bonus is 20 coins and is the user's only coin income.
        assertEquals(new BigDecimal("20"), Wallet.balance(user, Wallet.COIN));
        // opened again the same day: claimed, and a tap asks nothing
        MoneySavingActivity again = fromMine(R.id.ll_money_saving_layout, MoneySavingActivity.class);
        until("the card", () -> "已领取".equals(text(again, R.id.tv_info_get_btn)));
        ShadowToast.reset();
        tap(again.findViewById(R.id.tv_info_get_btn));
        assertNull(toast());
        // The ledger holds only the one bonus entry, so the second tap claimed nothing.
        assertEquals(1, wallet().ledger(user).size());

        // the logs
        tap(again.findViewById(R.id.tv_log));
        MoneySavingBuyLogActivity bought = next(again, MoneySavingBuyLogActivity.class);
        // One purchase: the month card, valid for 30 days, price 6.
        until("the card bought", () -> rows(bought).equals(Collections.singletonList("月卡|有效期至" + day(30) + "|6元")));
        tap(again.findViewById(R.id.tv_info_record));
        MoneySavingGetLogActivity claimed = next(again, MoneySavingGetLogActivity.class);
        until("the bonus claimed", () -> rows(claimed).equals(Collections.singletonList("每日福利|省钱卡每日领取|+20金币")));
    }

    @Test
    public void aCardWithMoreThan90DaysLeftOffersNoRenewal() {
        User user = logIn("13915000014", "wallet14");
        // Product "2" is bought and paid before the screen opens, so the card shows at once.
        wallet().pay(wallet().order(user, Wallet.CARD, "2"));
        MoneySavingActivity card = start(MoneySavingActivity.class);
        until("the card", () -> (day(365) + "到期").equals(text(card, R.id.tv_info_validity)));
        // 365 days is more than 90, so renewal is hidden.
        assertEquals(View.GONE, card.findViewById(R.id.tv_info_renew).getVisibility());
    }

    // ---- the currency log ----

    @Test
    public void currencyLogShowsIncomeAndExpenseOfEachCurrency() {
        User user = logIn("13915000015", "wallet15");
        // Four entries across both currencies, titled so each one can be found.
        wallet().change(user, Wallet.MONEY, "30", "充值");
        wallet().change(user, Wallet.COIN, "120", "签到奖励");
        wallet().change(user, Wallet.COIN, "-100", "兑换猪猪币");
        wallet().change(user, Wallet.MONEY, "1", "金币兑换");
        CurrencyLogActivity log = fromMine(R.id.ll_star_coin_water_layout, CurrencyLogActivity.class);
        View in = fragments(log, CurrencyLogInFragment.class).get(0).getView();
        // Newest first, and the balance is the running total after each entry: 30, then 31.
        until("money in", () -> rows(in).equals(Arrays.asList("金币兑换|余额：31|+1", "充值|余额：30|+30")));
        answered(); // both pages' loads, before the currency changes
        tap(log.findViewById(R.id.app_title_right_integral));
        // After switching to coins, income lists only the coin credit.
        until("coins in", () -> rows(in).equals(Collections.singletonList("签到奖励|余额：120|+120")));
        // the 支出 page keeps the currency chosen
        ((ViewPager) log.findViewById(R.id.vp_intro)).setCurrentItem(1);
        View out = fragments(log, CurrencyLogOutFragment.class).get(0).getView();
        // The 支出 page opens on the currency chosen on the income page and shows the 100-coin
        // debit, leaving 120 - 100 = 20.
        until("coins out", () -> rows(out).equals(Collections.singletonList("兑换猪猪币|余额：20|-100")));
        tap(log.findViewById(R.id.app_title_right_golden));
        answered();
        // Money has no outgoing entries, so the page shows its empty message.
        until("no money out", () -> texts(out).contains("暂时没有记录哦~"));
        assertTrue(rows(out).isEmpty());
    }

    @Test
    public void currencyLogPagesToTheEnd() {
        User user = logIn("13915000016", "wallet16");
        // Twelve coin credits: one page of ten plus two more.
        for (int i = 1; i <= 12; i++) {
            wallet().change(user, Wallet.COIN, String.valueOf(i), "签到奖励");
        }
        CurrencyLogActivity log = start(CurrencyLogActivity.class);
        View in = fragments(log, CurrencyLogInFragment.class).get(0).getView();
        answered();
        // The log opens on money, which has no entries.
        until("no money in", () -> texts(in).contains("暂时没有记录哦~"));
        tap(log.findViewById(R.id.app_title_right_integral));
        RecyclerView list = in.findViewById(R.id.mrv_list);
        // Ten rows plus two items that are not rows.
        until("a page", () -> list.getAdapter().getItemCount() == 2 + 10);
        list.scrollBy(0, 100000);
        until("the second page", () -> list.getAdapter().getItemCount() == 2 + 12);
        ShadowToast.reset();
        list.scrollBy(0, 100000);
        until("the end", () -> "没有更多数据".equals(toast()));
        // The third scroll adds nothing, and the count stays at 2 + 12.
        assertEquals(2 + 12, list.getAdapter().getItemCount());
    }

    // ---- exchanging coins ----

    @Test
    public void exchangeCoinsForMoney() {
        User user = logIn("13915000017", "wallet17");
        wallet().change(user, Wallet.COIN, "300", "签到奖励");
        ExchangeCoinActivity exchange = fromMine(R.id.ll_coin_layout, ExchangeCoinActivity.class);
        until("the balances", () -> "300".equals(text(exchange, R.id.tv_coin)));
        assertEquals("0", text(exchange, R.id.tv_money));
        ((EditText) exchange.findViewById(R.id.ed_amount)).setText("250");
        // 250 coins at 100 coins to 1 give 2.5, leaving 300 - 250 = 50 coins.
        assertEquals("兑换成功", toastOf(exchange.findViewById(R.id.tv_submit_btn)));
        until("the new balances", () -> "50".equals(text(exchange, R.id.tv_coin)));
        assertEquals("2.5", text(exchange, R.id.tv_money));
        // The amount field is cleared after a successful exchange.
        assertEquals("", text(exchange, R.id.ed_amount));
        List<Map<String, String>> ledger = wallet().ledger(user);
        // Newest first: the 2.5 credit, then the 250-coin debit.
        assertEquals(Arrays.asList("金币兑换|1|1|2.5", "兑换猪猪币|2|2|250"), Arrays.asList(entry(ledger.get(0)), entry(ledger.get(1))));
    }

    @Test
    public void exchangeChecksTheAmountAndTheBalance() {
        User user = logIn("13915000018", "wallet18");
        wallet().change(user, Wallet.COIN, "120", "签到奖励");
        ExchangeCoinActivity exchange = start(ExchangeCoinActivity.class);
        // An empty amount is refused before any other check.
        assertEquals("请输入兑换数量！", toastOf(exchange.findViewById(R.id.tv_submit_btn)));
        // 50 is below the 100 minimum, 200 is above the 120 balance, and 0 is refused as an
        // invalid amount.
        String[][] refused = {{"50", "最少兑换100金币"}, {"200", "您的金币不足"}, {"0", "请输入正确的兑换数量！"}};
        for (String[] amount : refused) {
            ((EditText) exchange.findViewById(R.id.ed_amount)).setText(amount[0]);
            assertEquals(amount[1], toastOf(exchange.findViewById(R.id.tv_submit_btn)));
        }
        // The refused attempts leave both balances as they were.
        assertEquals(new BigDecimal("120"), Wallet.balance(user, Wallet.COIN));
        assertEquals(BigDecimal.ZERO, Wallet.balance(user, Wallet.MONEY));
    }

    // ---- coupons ----

    @Test
    public void couponsClaimedOnAGameShowInMine() {
        logIn("13915000019", "wallet19");
        // claimed on the game's page
        GameDetailsActivity game = start(GameDetailsActivity.class, new Intent().putExtra("gameId", "1023"));
        until("the game", () -> text(game, R.id.tv_name).length() > 0);
        tap(game.findViewById(R.id.ll_quality));
        Dialog coupons = ShadowDialog.getLatestDialog();
        RecyclerView offered = coupons.findViewById(R.id.rv_content);
        pass(Duration.ofMillis(100));
        // Claims the first two coupons offered in the dialog, waiting for each success toast
        // before the next.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            tap(offered.getChildAt(i).findViewById(R.id.tv_get_btn));
            until("claimed", () -> "领取成功".equals(toast()));
        }

        MainActivity main = start(MainActivity.class);
        View tab = mine(main);
        // The mine tab counts the two claimed coupons.
        until("the coupon count", () -> "2个红包".equals(text(tab, R.id.tv_coupon_num)));
        tap(tab.findViewById(R.id.ll_coupon_layout));
        CouponLogActivity mine = next(main, CouponLogActivity.class);
        RecyclerView list = mine.findViewById(R.id.mrv_list);
        // The two coupon rows plus two items that are not rows.
        until("my coupons", () -> list.getAdapter().getItemCount() == 2 + 2);
        pass(Duration.ofMillis(100));
        // Children 1 and 2 are the coupon rows, valid for 7 and 30 days.
        assertEquals("5\n满30元可用\n古墓探秘游戏内充值可用\n有效期：" + day(7) + "\n已领取\n", texts(list.getChildAt(1)));
        assertEquals("10\n满100元可用\n古墓探秘游戏内充值可用\n有效期：" + day(30) + "\n已领取\n", texts(list.getChildAt(2)));
    }

    @Test
    public void noCouponsShowsTheEmptyList() {
        logIn("13915000020", "wallet20");
        CouponLogActivity mine = start(CouponLogActivity.class);
        answered();
        // A user who has claimed nothing sees the empty message.
        until("the empty list", () -> texts(mine.findViewById(R.id.mrv_list)).contains("暂时没有红包哦~"));
    }

    // ---- helpers ----

    /** The web page navigating to a URL: whether the screen took it over. */
    private static boolean open(WebView page, String url) {
        // Calls the WebViewClient directly, as the WebView would on navigation.
        boolean taken = page.getWebViewClient().shouldOverrideUrlLoading(page, url);
        // Runs pending main-thread work so started intents and toasts can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        return taken;
    }

    /** The web page navigating to a URL the screen lets it load. */
    private static void goTo(WebView page, String url) {
        // The screen must let this URL load itself, not take it over.
        assertFalse(open(page, url));
        // Loads it so getUrl reflects the navigation.
        page.loadUrl(url);
    }

    /** Back on the screen from another app or screen; a second for what it does then. */
    private static void backTo(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        // Gives the screen time for the order check it starts on resume.
        pass(Duration.ofSeconds(1));
    }

    /** A record list's rows: title|content|amount. */
    private static List<String> rows(Activity screen) {
        return rows(screen.getWindow().getDecorView());
    }

    private static List<String> rows(View screen) {
        RecyclerView list = screen.findViewById(R.id.mrv_list);
        // Lets the list settle before reading it.
        pass(Duration.ofMillis(50));
        List<String> rows = new ArrayList<>();
        // Reads only laid-out children, so rows scrolled out of view are not counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only rows with a title count, which skips the items that are not records.
            if (row.findViewById(R.id.tv_title) != null) {
                rows.add(text(row, R.id.tv_title) + "|" + text(row, R.id.tv_content) + "|"
                        + text(row, R.id.tv_amount));
            }
        }
        return rows;
    }

    /** A log entry of the stand-in: title|type|io|amount. */
    private static String entry(Map<String, String> entry) {
        return entry.get("title") + "|" + entry.get("type") + "|" + entry.get("io") + "|" + entry.get("amount");
    }

    private static String day(int days) {
        // Today plus the given days, in the default time zone; the long multiplier keeps the
        // product from overflowing int, so day(30) is the date 30 days ahead.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }
}
