/*
 * Exercises the wallet screens against the backend's Wallet section. Tests seed rebate
 * applications, balances and ledger entries through wallet(), drive the forms and lists with the
 * Host helpers, then compare the rows the screens render with the records the backend stored.
 * Rebates are applied, reviewed into each status, edited and paged. Star coins are withdrawn and
 * spent on goods, and the coin ledger is read both from the 我的 tab and from the mall. Screens
 * report success with result code 101, which back() hands to the screen beneath so it can reload.
 * Lists load asynchronously, so reads first wait with until, answered and a short pass.
 */
package com.zalsatro.skygames.mall;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zalsatro.skygames.Host;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.MainActivity;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.fragment.FifthPageFragment;
import com.zalsatro.skygames.login.LoginActivity;
import com.zalsatro.skygames.mall.activity.MyCouponsListActivity;
import com.zalsatro.skygames.mall.activity.PutForwardApplicationActivity;
import com.zalsatro.skygames.mall.activity.RebateInfoEditActivity;
import com.zalsatro.skygames.mall.activity.StarCoinMallActivity;
import com.zalsatro.skygames.mall.fragment.PutForwardApplicationOneNewFragment;
import com.zalsatro.skygames.mall.fragment.PutForwardApplicationTwoFragment;
import com.zalsatro.skygames.personalInfo.MyPutForwardListActivity;
import com.zalsatro.skygames.personalInfo.MyRebateActivity;
import com.zalsatro.skygames.personalInfo.activity.MeteorRunningWaterActivity;
import com.zalsatro.skygames.personalInfo.fragment.IncomeAndExpenditureOneFragment;
import com.zalsatro.skygames.personalInfo.fragment.IncomeAndExpenditureTwoFragment;
import com.zalsatro.skygames.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.User;
import backend.skygames.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rebate applications, star-coin withdrawals, the star-coin mall and the coin ledger. */
public class WalletTest extends Host {

    /**
     * FORM and VALUES run in parallel: index i is a field of the rebate form and the text typed
     * into it, in the order the form checks them.
     */
    private static final int[] FORM = {R.id.ed_game_name, R.id.ed_game_area, R.id.ed_game_account,
            R.id.ed_game_player_name, R.id.ed_charge_money, R.id.ed_wechat_or_qq};
    private static final String[] VALUES = {"星辰物语", "双线1服", "xc_player", "星河", "648", "qq12345"};

    /** A rebate application from the rebate tab: each required field's toast in order, the date picker; then the tab lists it. */
    @Test
    public void submitRebate() {
        User user = logIn("13806000001", "secret1");
        MainActivity main = start(MainActivity.class);
        // Waits until the app has saved a rebate notice to preferences before opening the tab; the
        // notice layout is checked at the end.
        until("the notices", () -> !"".equals(SharedPreferencesUtils.getParam("rebateNotice", "")));
        click(main.findViewById(R.id.tab_5));
        View tab = page(main, FifthPageFragment.class).getView();
        RecyclerView list = tab.findViewById(R.id.list_view_1);
        // Lets pending requests be answered and the list settle before the empty-state text is
        // read.
        answered();
        pass(Duration.ofMillis(100));
        assertTrue(texts(list).contains("暂时没有数据哦"));

        click(tab.findViewById(R.id.img_rebate_details));
        PutForwardApplicationActivity form = next(main, PutForwardApplicationActivity.class);
        View page = page(form, PutForwardApplicationOneNewFragment.class).getView();
        assertTrue(texts(page).startsWith("返利申请提交后1-3个工作日内审核发放"));
        String[] checks = {"请输入游戏名称", "请输入区服名称", "请输入游戏登录账号", "请输入角色名称", "请输入充值金额", "请输入QQ或微信"};
        // Each pass taps submit with field i still empty, expects that field's toast, then fills
        // it. Example: with nothing filled, the first toast asks for the game name.
        for (int i = 0; i < FORM.length; i++) {
            click(page.findViewById(R.id.tv_submit_btn));
            assertEquals(checks[i], toast());
            ((EditText) page.findViewById(FORM[i])).setText(VALUES[i]);
        }
        // The recharge date is picked last; with it set, the submit goes to the backend.
        pickDate(page, 2024, 5, 20);
        assertEquals("2024-05-20", text(page, R.id.tv_time));
        click(page.findViewById(R.id.tv_submit_btn));
        untilToast("返利申请已提交，请耐心等待审核");
        assertTrue(form.isFinishing());

        Map<String, String> rebate = wallet().rebates(user).get(0);
        // Compares all stored fields in one string. The empty slot is game_role_id, which this
        // form never fills, and the trailing 0 is the new application's status, matching the
        // to-be-audited badge below.
        assertEquals("星辰物语|双线1服|xc_player|星河||648|2024-05-20|qq12345|0", rebate.get("game_name") + "|"
                + rebate.get("game_server") + "|" + rebate.get("game_account") + "|" + rebate.get("game_role_account") + "|"
                + rebate.get("game_role_id") + "|" + rebate.get("game_recharge_amount") + "|"
                + rebate.get("game_recharge_time") + "|" + rebate.get("game_wx") + "|" + rebate.get("status"));
        // Handing the form's result back makes the tab reload its list.
        back(form, main);
        until("the new application", () -> texts(list).contains("星辰物语"));
        pass(Duration.ofMillis(100));
        // A row reads game, kind, recharge date and amount, one per line.
        assertEquals("星辰物语\n返利\n充值日期：2024-05-20\n648\n", texts(item(list, 0)));
        assertEquals(R.mipmap.icon_to_be_audited, image(item(list, 0).findViewById(R.id.img_status)));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.notice_layout).getVisibility());
    }

    /** My rebate applications from 我的 → 我的返利: status badges and results; the dialog offers edit only for 0 and 3. */
    @Test
    public void myRebates() {
        User user = logIn("13806000002", "secret2");
        String[] games = {"剑影江湖", "幻灵大陆", "龙域守望", "云海仙踪"};
        String[] results = {"", "审核通过，等待发放", "返利已发放", "角色ID有误，请修改后重新提交"};
        String last = null;
        for (int status = 0; status < 4; status++) {
            // Each application is applied and then reviewed into its own status from 0 to 3 with
            // the matching result text, so last ends as the status-3 one.
            last = wallet().apply(user, rebate(games[status], "100" + status)).get("id");
            wallet().review(last, String.valueOf(status), results[status]);
        }
        MainActivity main = start(MainActivity.class);
        click(myTab(main).findViewById(R.id.lin_fun_3));
        MyRebateActivity mine = next(main, MyRebateActivity.class);
        RecyclerView list = mine.findViewById(R.id.recy);
        rows(list, 4);
        int[] badges = {R.mipmap.icon_to_be_audited, R.mipmap.icon_pending_delivery, R.mipmap.icon_fanli_success, R.mipmap.icon_error};
        for (int status = 0; status < 4; status++) {
            // The list shows the newest first, so status s sits at row 3 - s. Example: the
            // status-0 application, applied first, is row 3.
            View row = item(list, 3 - status);
            // status % 3 == 0 picks statuses 0 and 3, the rows with the extra rebate label. A
            // result line with its break is added only for status above 0, because status 0's
            // result is empty.
            assertEquals(games[status] + (status % 3 == 0 ? "\n返利" : "") + "\n充值日期：2024-05-20\n"
                    + results[status] + (status > 0 ? "\n" : "") + "100" + status + "\n", texts(row));
            assertEquals(badges[status], image(row.findViewById(R.id.img_status)));
        }

        // Row 2 is the status-1 application; its dialog lists every field and has no edit button.
        click(item(list, 2));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("幻灵大陆\n关闭\n审核通过，等待发放\n区服：\n双线1服\n游戏账号：\nxc_player\n角色名称：\n星河\n角色ID：\n10086\n"
                + "充值金额：\n1001\n充值时间：\n2024-05-20\nQQ或微信：\nqq12345\n", texts(dialog.getWindow().getDecorView()));
        click(dialog.findViewById(R.id.rebate_cancel));
        assertFalse(dialog.isShowing());

        // Row 0 is the refused status-3 application. Its dialog ends with an edit button, which
        // closes the dialog and opens the editor with the application's id as rebateID.
        click(item(list, 0));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).endsWith("qq12345\n修改\n"));
        click(dialog.findViewById(R.id.tv_edit_btn));
        assertFalse(dialog.isShowing());
        RebateInfoEditActivity edit = next(mine, RebateInfoEditActivity.class);
        assertEquals(last, edit.getIntent().getStringExtra("rebateID"));
    }

    /** Editing a rebate application: the refused one loads into the form; a gap gives "请完善资料"; the edit is saved and goes back to review. */
    @Test
    public void editRebate() {
        User user = logIn("13806000003", "secret3");
        Map<String, String> fields = rebate("星辰物语", "648");
        // The blank role id makes the loaded form incomplete, and the remark checks that
        // game_remarks loads into the form.
        fields.put("game_role_id", "");
        fields.put("game_remarks", "首充");
        String id = wallet().apply(user, fields).get("id");
        wallet().review(id, Wallet.REBATE_REFUSED, "请填写角色ID");
        RebateInfoEditActivity edit = start(RebateInfoEditActivity.class, new Intent().putExtra("rebateID", id));
        View page = edit.findViewById(android.R.id.content);
        until("the application", () -> texts(page).contains("星辰物语"));
        // The loaded values show in form order; the blank role id adds no line.
        assertTrue(texts(page).contains("星辰物语\n双线1服\nxc_player\n星河\n648\n2024-05-20\nqq12345\n首充\n"));

        // The completeness check runs in the app, so no request is sent while the role id is
        // blank.
        click(edit.findViewById(R.id.tv_submit_btn));
        assertEquals("请完善资料", toast());
        ((EditText) edit.findViewById(R.id.ed_game_player_id)).setText("10086");
        ((EditText) edit.findViewById(R.id.ed_charge_money)).setText("328");
        pickDate(page, 2024, 6, 1);
        click(edit.findViewById(R.id.tv_submit_btn));
        untilToast("修改成功，请耐心等待审核");
        assertTrue(edit.isFinishing());
        assertEquals(101, shadowOf(edit).getResultCode());
        Map<String, String> rebate = wallet().rebate(id);
        // After the edit the backend holds the new role id, amount and date, with the status back
        // to 0 and the result emptied.
        assertEquals("10086|328|2024-06-01|0|", rebate.get("game_role_id") + "|" + rebate.get("game_recharge_amount")
                + "|" + rebate.get("game_recharge_time") + "|" + rebate.get("status") + "|" + rebate.get("result"));
    }

    /** The rebate tab needs a login; lists page on to "没有更多数据"; the stand-in's refusals of an edit are shown. */
    @Test
    public void rebateGuardsPagingAndRefusals() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tab_5));
        // Logged out, tab_5 is expected to have started LoginActivity after a short wait.
        pass(Duration.ofMillis(100));
        started(main, LoginActivity.class);

        User user = logIn("13806000007", "secret7");
        // Eleven applications are one more than the ten rows of the first load, so the next page
        // holds exactly one.
        for (int i = 0; i < 11; i++) {
            wallet().apply(user, rebate("星辰物语", String.valueOf(100 + i)));
        }
        MyRebateActivity mine = start(MyRebateActivity.class);
        RecyclerView list = mine.findViewById(R.id.recy);
        rows(list, 10);
        // Scrolling to the end loads the second page; its single row is the earliest application,
        // amount 100.
        scrollDown(list);
        rows(list, 11);
        assertTrue(texts(item(list, 10)).contains("\n100\n"));
        // Scrolling again finds nothing left and shows the no-more-data toast.
        scrollDown(list);
        untilToast("没有更多数据");

        // The first application the backend lists is marked paid. The backend then refuses to let
        // it be edited, and the screen stays open.
        String paid = wallet().rebates(user).get(0).get("id");
        wallet().review(paid, Wallet.REBATE_PAID, "返利已发放");
        RebateInfoEditActivity edit = start(RebateInfoEditActivity.class, new Intent().putExtra("rebateID", paid));
        until("the application", () -> texts(edit.findViewById(android.R.id.content)).contains("星辰物语"));
        ((EditText) edit.findViewById(R.id.ed_game_player_id)).setText("1");
        click(edit.findViewById(R.id.tv_submit_btn));
        untilToast("该申请已审核通过，不能修改");
        assertFalse(edit.isFinishing());

        // An unknown id is refused on load, and the screen closes with result 101.
        RebateInfoEditActivity missing = start(RebateInfoEditActivity.class, new Intent().putExtra("rebateID", "999999"));
        untilToast("返利申请不存在");
        assertTrue(missing.isFinishing());
        assertEquals(101, shadowOf(missing).getResultCode());
    }

    /** A star-coin withdrawal from the mall (星星币提现 tab, Alipay), the new balance back in the mall; the withdrawal history lists it; the coin ledger has the entry. */
    @Test
    public void withdrawStarCoins() {
        User user = backend().createUser("13806000004", "secret4");
        // Coins are credited in the backend before login, so the app sees 5000 from the start.
        wallet().change(user, Wallet.STAR, 5000, "活动奖励");
        logIn("13806000004", "secret4");
        MainActivity main = start(MainActivity.class);
        StarCoinMallActivity mall = openMall(main);
        assertEquals("5000", text(mall, R.id.tv_integral_num));

        click(mall.findViewById(R.id.tv_put_forward_btn));
        PutForwardApplicationActivity form = next(mall, PutForwardApplicationActivity.class);
        // Selecting the withdrawal tab by its title moves the pager to page 1.
        click(form.findViewById(R.id.magic_indicator), "星星币提现");
        assertEquals(1, ((ViewPager) form.findViewById(R.id.vp)).getCurrentItem());
        View page = page(form, PutForwardApplicationTwoFragment.class).getView();
        assertTrue(texts(page).startsWith("星星币提现1-3个工作日内到账"));
        assertEquals("5000", text(page, R.id.tv_position_star_coin_num));
        // Choosing Alipay sets the payout type, which the stored withdrawal records.
        click(page.findViewById(R.id.che_alipay_pay));
        ((EditText) page.findViewById(R.id.ed_price)).setText("1200");
        ((EditText) page.findViewById(R.id.ed_account)).setText("pay@example.com");
        ((EditText) page.findViewById(R.id.ed_name)).setText("张三");
        click(page.findViewById(R.id.tv_submit_btn));
        untilToast("提现申请已提交");
        // 5000 - 1200 = 3800. After success the page shows the new balance and clears the amount
        // field.
        assertEquals("3800", text(page, R.id.tv_position_star_coin_num));
        assertEquals("", ((EditText) page.findViewById(R.id.ed_price)).getText().toString());
        assertEquals(3800, Wallet.balance(user, Wallet.STAR));
        Map<String, String> withdrawal = wallet().withdrawals(user).get(0);
        // The stored withdrawal keeps the type, amount, account, the typed name in its check
        // field, and status 0.
        assertEquals("支付宝|1200|pay@example.com|张三|0", withdrawal.get("type") + "|" + withdrawal.get("amount") + "|"
                + withdrawal.get("account") + "|" + withdrawal.get("check") + "|" + withdrawal.get("status"));

        // Back after a withdrawal finishes with 101 so the mall refreshes. Without one, as in
        // withdrawalChecksAndRefusal, the result is RESULT_CANCELED.
        form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(101, shadowOf(form).getResultCode());
        back(form, mall);
        // Once the result is delivered, both the mall and the application's user bean show 3800.
        assertEquals("3800", text(mall, R.id.tv_integral_num));
        assertEquals("3800", MApplication.getInstance().getUserBean().getCoin_star());

        click(myTab(main).findViewById(R.id.lin_fun_4));
        MyPutForwardListActivity history = next(main, MyPutForwardListActivity.class);
        RecyclerView list = history.findViewById(R.id.recy);
        rows(list, 1);
        // The history row shows the amount negated and a processing label for status 0.
        assertEquals("支付宝\n星星币\n" + withdrawal.get("create_time") + "\n-1200\n处理中\n", texts(item(list, 0)));

        // The same withdrawal appears in the mall's ledger under expense.
        assertEquals("支付宝提现\n" + withdrawal.get("create_time") + "\n-1200\n", texts(item(ledgerTab(mall, "支出"), 0)));
    }

    /** The star-coin mall: the price above the balance is refused in the app; a confirmed exchange debits coins and stock; my orders list it; the coin ledger has the entry. */
    @Test
    public void exchangeGoods() {
        User user = backend().createUser("13806000005", "secret5");
        wallet().change(user, Wallet.STAR, 2500, "活动奖励");
        logIn("13806000005", "secret5");
        // Stock is read before the exchange so the decrement can be checked.
        int stock = wallet().stock("8003");
        StarCoinMallActivity mall = openMall(start(MainActivity.class));
        RecyclerView list = mall.findViewById(R.id.recy);
        // The first goods item costs 3000, more than the 2500 balance.
        assertEquals("30元话费充值\n3000星星币\n", texts(goods(list, 0)));

        click(goods(list, 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The reminder is visible for this unaffordable item; confirming is refused in the app.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_remind).getVisibility());
        click(dialog.findViewById(R.id.tv_sure_btn));
        assertEquals("您的星星币不足", toast());
        // The latest dialog is unchanged, so no confirmation dialog was opened.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());

        // The third item costs 2000, within the balance, so its dialog has no reminder.
        click(goods(list, 2));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("视频会员月卡\n关闭\n视频会员月卡，兑换后3个工作日内由客服联系发放。\n兑换次数：3\n库存：" + stock));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_remind).getVisibility());
        click(dialog.findViewById(R.id.tv_sure_btn));
        Dialog confirm = ShadowAlertDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("商品兑换\n确定兑换该商品？\n"));
        // Only this second confirmation sends the exchange.
        click(confirm.findViewById(R.id.btn_ok));
        untilToast("兑换成功");
        // 2500 - 2000 = 500, shown in the mall, the user bean and the backend; the stock drops by
        // one.
        assertEquals("500", text(mall, R.id.tv_integral_num));
        assertEquals("500", MApplication.getInstance().getUserBean().getCoin_star());
        assertEquals(500, Wallet.balance(user, Wallet.STAR));
        assertEquals(stock - 1, wallet().stock("8003"));

        click(mall.findViewById(R.id.tv_coupons_btn));
        MyCouponsListActivity orders = next(mall, MyCouponsListActivity.class);
        RecyclerView rows = orders.findViewById(R.id.recy);
        rows(rows, 1);
        String time = wallet().orders(user).get(0).get("create_time");
        // The order row shows the price spent and the pending-delivery badge.
        assertEquals("视频会员月卡\n日期：" + time + "\n兑换成功，3个工作日内由客服联系发放\n2000\n", texts(item(rows, 0)));
        assertEquals(R.mipmap.icon_pending_delivery, image(item(rows, 0).findViewById(R.id.img_status)));

        assertEquals("兑换商品：视频会员月卡\n" + time + "\n-2000\n", texts(item(ledgerTab(mall, "支出"), 0)));
    }

    /** A rebate application from the mall: its 星星币提现 button opens the 游戏返利 tab; a rebate sent from there leaves the mall as it was. */
    @Test
    public void rebateFromTheMall() {
        User user = logIn("13806000009", "secret9");
        StarCoinMallActivity mall = openMall(start(MainActivity.class));
        click(mall.findViewById(R.id.tv_put_forward_btn));
        PutForwardApplicationActivity form = next(mall, PutForwardApplicationActivity.class);
        // Opened from the mall's button, the form starts on page 0, the rebate page.
        assertEquals(0, ((ViewPager) form.findViewById(R.id.vp)).getCurrentItem());
        View page = page(form, PutForwardApplicationOneNewFragment.class).getView();
        // Only the six fields are filled; the submit succeeds without a picked date.
        for (int i = 0; i < FORM.length; i++) {
            ((EditText) page.findViewById(FORM[i])).setText(VALUES[i]);
        }
        click(page.findViewById(R.id.tv_submit_btn));
        untilToast("返利申请已提交，请耐心等待审核");
        assertEquals(1, wallet().rebates(user).size());
        back(form, mall);
        // A rebate leaves the star-coin balance unchanged at 0.
        assertEquals("0", text(mall, R.id.tv_integral_num));
    }

    /** Withdrawal checks in order; the stand-in refuses more than the balance and the app shows it. */
    @Test
    public void withdrawalChecksAndRefusal() {
        User user = logIn("13806000008", "secret8");
        // The fromPage extra used here opens the form on the withdrawal page, as the pager index 1
        // below shows.
        PutForwardApplicationActivity form = start(PutForwardApplicationActivity.class,
                new Intent().putExtra("starCoinNum", "0").putExtra("fromPage", "积分提现"));
        assertEquals(1, ((ViewPager) form.findViewById(R.id.vp)).getCurrentItem());
        View page = page(form, PutForwardApplicationTwoFragment.class).getView();
        int[] fields = {R.id.ed_price, R.id.ed_account, R.id.ed_name};
        String[] checks = {"请输入提现星星币数量！", "请输入提现账户！", "请输入姓名验证！"};
        String[] values = {"100", "wx_123", "李四"};
        // Same pattern as the rebate form: tap, expect the toast for field i, then fill that
        // field.
        for (int i = 0; i < fields.length; i++) {
            click(page.findViewById(R.id.tv_submit_btn));
            assertEquals(checks[i], toast());
            ((EditText) page.findViewById(fields[i])).setText(values[i]);
        }
        click(page.findViewById(R.id.tv_submit_btn));
        // With a balance of 0, the 100 asked for is refused. The amount stays typed and nothing is
        // stored.
        untilToast("您的星星币不足");
        assertEquals("100", ((EditText) page.findViewById(R.id.ed_price)).getText().toString());
        assertTrue(wallet().withdrawals(user).isEmpty());
        form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(form).getResultCode());
    }

    /** The coin ledger from 我的 (货币明细 header): income and expense of star coins, then of meteors (entries other sections write). */
    @Test
    public void coinLedger() {
        User user = backend().createUser("13806000006", "secret6");
        // Four entries: one income and one expense each for star coins and for meteors.
        wallet().change(user, Wallet.STAR, 1000, "流星兑换星星币");
        wallet().change(user, Wallet.STAR, -200, "兑换商品：定制鼠标垫");
        wallet().change(user, Wallet.METEOR, 50, "每日签到");
        wallet().change(user, Wallet.METEOR, -30, "流星抽奖");
        logIn("13806000006", "secret6");
        MainActivity main = start(MainActivity.class);
        click(myTab(main).findViewById(R.id.ll_star_coin_water_layout));
        MeteorRunningWaterActivity ledger = next(main, MeteorRunningWaterActivity.class);
        // The calls below read the entries in seeding order: 0 star income, 1 star expense, 2
        // meteor income, 3 meteor expense.
        List<Map<String, String>> entries = wallet().ledger(user);

        shows(ledger, 0, entries.get(0));
        click(ledger.findViewById(R.id.magic_indicator), "支出");
        shows(ledger, 1, entries.get(1));
        // This title button switches the ledger to meteors and keeps the expense tab.
        click(ledger.findViewById(R.id.app_title_right_integral));
        shows(ledger, 1, entries.get(3));
        click(ledger.findViewById(R.id.magic_indicator), "收入");
        shows(ledger, 0, entries.get(2));
        // This button switches back to star coins, on the income tab.
        click(ledger.findViewById(R.id.app_title_right_golden));
        shows(ledger, 0, entries.get(0));
    }

    // ---- helpers ----

    private static Wallet wallet() {
        return backend().section(Wallet.class);
    }

    /** An application's fields as the form sends them. */
    private static Map<String, String> rebate(String game, String amount) {
        // LinkedHashMap keeps the fields in the form's order. Callers may change the returned map
        // before applying it.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("game_name", game);
        fields.put("game_server", "双线1服");
        fields.put("game_account", "xc_player");
        fields.put("game_role_account", "星河");
        fields.put("game_role_id", "10086");
        fields.put("game_recharge_amount", amount);
        fields.put("game_recharge_time", "2024-05-20");
        fields.put("game_wx", "qq12345");
        fields.put("game_remarks", "");
        return fields;
    }

    /** 我的 tab → 星星币商城 row; the mall's goods are shown. */
    private static StarCoinMallActivity openMall(MainActivity main) {
        RecyclerView menu = myTab(main).findViewById(R.id.list_view);
        // Cell 2 of the menu is expected to be the mall row, checked by its text before the tap.
        View row = cell(menu, 2);
        assertTrue(texts(row).contains("星星币商城"));
        click(row);
        StarCoinMallActivity mall = next(main, StarCoinMallActivity.class);
        RecyclerView list = mall.findViewById(R.id.recy);
        // More than two items means goods arrived beyond the refresh header and the mall's head.
        until("the goods", () -> list.getAdapter().getItemCount() > 2);
        return mall;
    }

    /** A mall goods cell (after the refresh header and the mall's head). */
    private static View goods(RecyclerView list, int index) {
        // Skips the two leading cells. Example: goods 0 is cell 2.
        return cell(list, index + 2);
    }

    /** The mall's ledger icon → the ledger, on the given tab (收入/支出) of star coins. */
    private static RecyclerView ledgerTab(StarCoinMallActivity mall, String tab) {
        click(mall.findViewById(R.id.lin_title_right));
        MeteorRunningWaterActivity ledger = next(mall, MeteorRunningWaterActivity.class);
        click(ledger.findViewById(R.id.magic_indicator), tab);
        // 收入 maps to page 0; any other tab text maps to 1.
        RecyclerView list = tab(ledger, "收入".equals(tab) ? 0 : 1);
        // Waits for a non-empty list without the empty-state text, then gives late answers a
        // moment.
        until("the ledger", () -> !texts(list).isEmpty() && !texts(list).contains("暂时没有数据"));
        pass(Duration.ofMillis(100));
        return list;
    }

    /** Waits until the ledger's tab (0 income, 1 expense) shows just this entry, and its other requests are answered. */
    private static void shows(MeteorRunningWaterActivity ledger, int tab, Map<String, String> entry) {
        RecyclerView list = tab(ledger, tab);
        // A row shows description, time and amount, each on its own line.
        String expected = entry.get("desc") + "\n" + entry.get("time") + "\n" + entry.get("amount") + "\n";
        // The pull-to-refresh header's text is stripped so only the entry row is compared.
        until("the ledger showing " + expected, () -> texts(list).replace("下拉刷新\n", "").equals(expected));
        answered(); // a tab also loads when it is made and when it is selected: let both answers come
        pass(Duration.ofMillis(100));
        assertEquals(expected, texts(list).replace("下拉刷新\n", ""));
    }

    /**
     * Opens the date popup from tv_time, sets the DatePicker that is the popup's second child,
     * then confirms. month is 1-based here but DatePicker takes 0-based months, so 5 is passed as
     * 4.
     */
    private static void pickDate(View page, int year, int month, int day) {
        click(page.findViewById(R.id.tv_time));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup content = (ViewGroup) popup.getContentView();
        ((DatePicker) content.getChildAt(1)).updateDate(year, month - 1, day);
        click(content, "确定");
        assertFalse(popup.isShowing());
    }

    /** The result the screen finished with, handed to the screen that started it. */
    private static void back(Activity from, Activity to) {
        // Delivers the finished screen's code and data by hand, then lets time pass so the screen
        // beneath can reload.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        pass(Duration.ofMillis(100));
    }

    /** The list of the ledger's tab: 0 income, 1 expense. */
    private static RecyclerView tab(MeteorRunningWaterActivity ledger, int tab) {
        // Income and expense are separate fragments; the list is looked up in the chosen one's
        // view.
        Class<? extends Fragment> page = tab == 0 ? IncomeAndExpenditureOneFragment.class : IncomeAndExpenditureTwoFragment.class;
        return page(ledger, page).getView().findViewById(R.id.recy);
    }
}
