/*
 * Drives the reward and rebate screens under Robolectric against the in-process backend reached
 * through backend(), checking both what each screen shows and what the Rewards and Wallet sections
 * recorded. Tests seed backend state directly, such as sign-ins, applications and approvals, then
 * tap the UI and read the records back. Every test that logs in uses its own phone number, so one
 * test's sign-ins, applications and draws never show in another's. The fill and fields helpers
 * take values in different orders: the form has no date input, while the stored fields put
 * pay_time before contact.
 */
package com.ixvozo.aiwanzhu.box.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvozo.aiwanzhu.box.Host;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.MainActivity;
import com.ixvozo.aiwanzhu.box.activities.game.GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.game.H5GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.game.SearchActivity;
import com.ixvozo.aiwanzhu.box.activities.login.LoginActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.CouponLogActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.ExchangeCoinActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.LuckSkinRotateActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.MoneySavingActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.RebateApplyActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.RebateInfoEditActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.SignInActivity;
import com.ixvozo.aiwanzhu.box.views.tabbar.RebateFragment;
import com.ixvozo.aiwanzhu.box.views.tabbar.WelfareFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.User;
import backend.aiwanzhu.Rewards;
import backend.aiwanzhu.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rewards and rebates: daily sign-in, rebate applications, the welfare and rebate tabs, the skin wheel. */
@Config(qualifiers = "w400dp-h800dp")
public class RewardsTest extends Host {

    // ---- daily sign-in ----

    @Test
    public void signInOnceAndClaimAReachedReward() {
        // A fresh user, so the sign-in count and coin balance start from what this test creates.
        User user = logIn("13916000001", "secret1");
        // earlier days of this month (as many as there are, up to two)
        LocalDate today = LocalDate.now();
        // Signs only days before today so today's button still offers 签到: on the 1st there are no
        // earlier days and before is 0, and from the 3rd onward it is 2.
        int before = Math.min(2, today.getDayOfMonth() - 1);
        for (int day = 1; day <= before; day++) {
            rewards().signIn(user, today.withDayOfMonth(day));
        }
        // A snapshot of the balance, so later checks compare differences and not absolute amounts.
        int coins = coins(user);
        MainActivity main = main();
        tap(tab(main, 3, WelfareFragment.class).getView().findViewById(R.id.tv_sign_in));
        SignInActivity signIn = next(main, SignInActivity.class);
        TextView button = signIn.findViewById(R.id.tv_sign_btn);
        TextView summary = signIn.findViewById(R.id.tv_sign_introduce);
        // Only the prefix is checked here because the rest of the summary depends on the count.
        until("the sign-in page", () -> text(summary).startsWith("本月已累计签到" + before + "天"));
        assertEquals("签到", text(button));
        assertTrue(texts(signIn.findViewById(R.id.rv_content)).contains("每日签到\n每天可签到一次，每次获得10金币。\n"));

        tap(button);
        until("signed in", () -> "已签到".equals(text(button)));
        assertEquals("签到成功，获得10金币", toast());
        int count = before + 1;
        // The next extra reward is at 3 days, then 7: a count of 1 or 2 leaves 3 - count days to
        // go, and a count of 3 gives 7 - 3 = 4.
        assertEquals("本月已累计签到" + count + "天，继续签到" + (count < 3 ? 3 - count : 7 - count) + "天可获得额外奖励",
                text(summary));
        // The newest recorded sign-in must be today's date, not one of the seeded earlier days.
        assertEquals(today, last(rewards().signIns(user)));
        assertEquals(coins + 10, coins(user));
        // again: refused on the screen, nothing sent
        tap(button);
        assertEquals("请勿重复签到", toast());
        // The repeated tap is refused on the screen, so the recorded count is still before + 1.
        assertEquals(count, rewards().signIns(user).size());

        // the 1-day reward is reached: claimed, it turns 已领取; the 28-day one is not, its tap sends nothing
        View first = rewardButton(signIn, "1天 +20金币");
        assertEquals("领取", text(first));
        // Tapping the unreached 28-day reward first shows that it neither claims nor changes its
        // label.
        tap(rewardButton(signIn, "28天 +500金币"));
        tap(rewardButton(signIn, "1天 +20金币"));
        until("the reward claimed", () -> "已领取".equals(text(rewardButton(signIn, "1天 +20金币"))));
        // 30 is the 10-coin sign-in plus the 20-coin reward for the first day.
        assertEquals(coins + 30, coins(user));
        // The ledger lists newest first, so index 0 is the reward and index 1 is the sign-in.
        List<Map<String, String>> log = backend().section(Wallet.class).ledger(user);
        assertEquals(Arrays.asList("签到奖励：本月累计签到1天 20", "每日签到 10"), Arrays.asList(
                log.get(0).get("title") + " " + log.get(0).get("amount"), log.get(1).get("title") + " " + log.get(1).get("amount")));
        assertEquals("未达成", text(rewardButton(signIn, "28天 +500金币")));
        // The latest toast is still the duplicate sign-in refusal, so neither reward tap raised a
        // toast of its own.
        assertEquals("请勿重复签到", toast());
    }

    /**
     * Covers screens whose state is out of date: the backend, not the screen, rejects the request.
     */
    @Test
    public void signInShowsTheStandInsRefusals() {
        User user = logIn("13916000002", "secret2");
        SignInActivity stale = start(SignInActivity.class);
        // With no sign-ins yet the first-day reward reads 未达成, which also proves the reward list
        // has loaded.
        until("the sign-in page", () -> "未达成".equals(text(rewardButton(stale, "1天 +20金币"))));
        // signed in elsewhere meanwhile: the stand-in refuses
        rewards().signIn(user, LocalDate.now());
        // The stale page still shows 签到, so the tap reaches the backend, which refuses it and
        // records no second sign-in.
        tap(stale.findViewById(R.id.tv_sign_btn));
        until("the refusal", () -> "请勿重复签到".equals(toast()));
        assertEquals(1, rewards().signIns(user).size());
        // a reward claimed elsewhere meanwhile: the stand-in refuses the second claim
        SignInActivity first = start(SignInActivity.class);
        // Both pages open after today's sign-in, so each offers the first-day reward; the second
        // page claims it first.
        SignInActivity second = start(SignInActivity.class);
        until("the reward offered", () -> "领取".equals(text(rewardButton(first, "1天 +20金币")))
                && "领取".equals(text(rewardButton(second, "1天 +20金币"))));
        tap(rewardButton(second, "1天 +20金币"));
        until("claimed", () -> "已领取".equals(text(rewardButton(second, "1天 +20金币"))));
        int coins = coins(user);
        tap(rewardButton(first, "1天 +20金币"));
        until("the refusal", () -> "该奖励已领取".equals(toast()));
        // The refused claim from the first page leaves the balance unchanged.
        assertEquals(coins, coins(user));
    }

    // ---- rebate applications ----

    @Test
    public void applyForARebateFromTheDetailsScreens() {
        // logged out, both details screens open Login
        GameDetailsActivity details = start(GameDetailsActivity.class, new Intent().putExtra("gameId", "1013"));
        // Both details screens stay open across the login, so their buttons check the login state
        // when tapped, not when the screen opened.
        H5GameDetailsActivity h5 = start(H5GameDetailsActivity.class, new Intent().putExtra("gameId", "1027"));
        tap(details.findViewById(R.id.tv_rebate_apply));
        started(details, LoginActivity.class);
        tap(h5.findViewById(R.id.tv_rebate_apply));
        started(h5, LoginActivity.class);
        User user = logIn("13916000003", "secret3");
        tap(h5.findViewById(R.id.tv_rebate_apply));
        started(h5, RebateApplyActivity.class);
        tap(details.findViewById(R.id.tv_rebate_apply));
        RebateApplyActivity apply = next(details, RebateApplyActivity.class);
        assertEquals("返利申请", text(apply.findViewById(R.id.app_title)));

        fill(apply, "天空之翼", "S12区", "wanjia01", "剑客", "880001", "648", "qq123456", "首充");
        tap(apply.findViewById(R.id.tv_time));
        // The date dialog shows as a popup; its content's second child is the DatePicker.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((DatePicker) ((ViewGroup) popup.getContentView()).getChildAt(1)).updateDate(2024, 4, 20);
        tap(find(popup.getContentView(), "确定"));
        assertEquals("2024-05-20", text(apply.findViewById(R.id.tv_time)));
        tap(apply.findViewById(R.id.tv_submit_btn));
        // A successful submit closes the form.
        until("the application sent", apply::isFinishing);
        assertEquals("返利申请已提交，请耐心等待审核", toast());
        // The only application this user has; a new one is stored with status "0".
        Map<String, String> sent = rewards().rebates(user).get(0);
        assertEquals(Arrays.asList("天空之翼", "S12区", "wanjia01", "剑客", "880001", "648", "2024-05-20", "qq123456", "首充", "0"),
                Arrays.asList(sent.get("app_name"), sent.get("server_name"), sent.get("username"), sent.get("role_name"),
                        sent.get("roleid"), sent.get("amount"), sent.get("pay_time"), sent.get("contact"), sent.get("remark"),
                        sent.get("status")));
    }

    /**
     * Each required field is blanked in turn, and every case must be refused before anything
     * reaches the backend.
     */
    @Test
    public void rebateFormsCheckEveryFieldButTheRemark() {
        User user = logIn("13916000004", "secret4");
        RebateApplyActivity apply = start(RebateApplyActivity.class);
        assertEquals(View.GONE, apply.findViewById(R.id.rl_notice).getVisibility());
        String[] values = {"天空之翼", "S1区", "wanjia02", "刺客", "880002", "30", "wx_02", ""};
        // gap runs over the first seven values (game through contact); the remark at index 7 is
        // already empty, so it is allowed to be blank.
        for (int gap = 0; gap < 7; gap++) {
            // A fresh copy each time, so only one field is blank per attempt.
            String[] some = values.clone();
            some[gap] = "";
            fill(apply, some);
            ((TextView) apply.findViewById(R.id.tv_time)).setText("2024-05-01");
            // Clearing earlier toasts makes toast() report only this attempt's result.
            ShadowToast.reset();
            tap(apply.findViewById(R.id.tv_submit_btn));
            assertEquals("请完善资料", toast());
        }
        fill(apply, values);
        ((TextView) apply.findViewById(R.id.tv_time)).setText("");
        tap(apply.findViewById(R.id.tv_submit_btn));
        assertEquals("请完善资料", toast());
        assertTrue(rewards().rebates(user).isEmpty());

        // the edit screen: a gap is refused the same way; an application approved meanwhile is refused by the stand-in
        Map<String, String> rebate = rewards().apply(user, fields("天空之翼", "S1区", "wanjia02", "刺客", "880002", "30", "2024-05-01", "wx_02", ""));
        RebateInfoEditActivity edit = start(RebateInfoEditActivity.class, new Intent().putExtra("rebateID", rebate.get("id")));
        // Waits until the application's fields have loaded into the edit screen.
        until("the application", () -> "刺客".equals(text(edit.findViewById(R.id.ed_game_player_name))));
        ((EditText) edit.findViewById(R.id.ed_game_player_id)).setText("");
        tap(edit.findViewById(R.id.tv_submit_btn));
        assertEquals("请完善资料", toast());
        ((EditText) edit.findViewById(R.id.ed_game_player_id)).setText("880003");
        // Approved after the screen loaded, so only the backend knows it can no longer be edited.
        rewards().review(rebate.get("id"), Rewards.REBATE_APPROVED);
        ShadowToast.reset();
        tap(edit.findViewById(R.id.tv_submit_btn));
        until("the refusal", () -> "该返利申请已审核通过，不能修改".equals(toast()));
        assertFalse(edit.isFinishing());
        // The refused edit left the stored role id at its old value, 880002.
        assertEquals("880002", rewards().rebates(user).get(0).get("roleid"));
        // opened on it now: the load is refused and the screen closes with 101
        RebateInfoEditActivity again = start(RebateInfoEditActivity.class, new Intent().putExtra("rebateID", rebate.get("id")));
        until("closed", again::isFinishing);
        // An application already approved when the screen opens makes it close at once with result
        // code 101.
        assertEquals(101, shadowOf(again).getResultCode());
        assertEquals("该返利申请已审核通过，不能修改", toast());
    }

    // ---- the rebate tab, and editing an application from it ----

    @Test
    public void rebateTabListsMyApplicationsAndEditsAnOpenOne() {
        User user = logIn("13916000005", "secret5");
        // Three applications in this order; the second is approved and the third refused below,
        // and the first stays pending.
        Map<String, String> review = rewards().apply(user, fields("天空之翼", "S1区", "wj05", "法师", "1", "100", "2024-05-01", "qq05", ""));
        Map<String, String> approved = rewards().apply(user, fields("古墓探秘", "S2区", "wj05", "战士", "2", "200", "2024-05-02", "qq05", ""));
        Map<String, String> refused = rewards().apply(user, fields("方块世界", "S3区", "wj05", "射手", "3", "300", "2024-05-03", "qq05", "截图已发客服"));
        rewards().review(approved.get("id"), Rewards.REBATE_APPROVED);
        rewards().review(refused.get("id"), Rewards.REBATE_REFUSED);
        ActivityController<MainActivity> screen = fromLauncher();
        MainActivity main = screen.get();
        View page = tab(main, 4, RebateFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.mrv_list);
        until("my applications", () -> texts(list).contains("方块世界"));
        // Newest first: the third application heads the list, and each entry shows its status as
        // 未通过, 已通过 or 审核中.
        assertEquals("下拉刷新\n方块世界\nS3区 射手 未通过\n" + refused.get("add_time") + "\n300元\n"
                + "古墓探秘\nS2区 战士 已通过\n" + approved.get("add_time") + "\n200元\n"
                + "天空之翼\nS1区 法师 审核中\n" + review.get("add_time") + "\n100元\n", texts(list));

        // an approved one opens nothing; a refused one opens the edit screen with its fields
        tap(row(list, "古墓探秘"));
        // An approved row opens no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(row(list, "方块世界"));
        RebateInfoEditActivity edit = next(main, RebateInfoEditActivity.class);
        assertEquals(refused.get("id"), edit.getIntent().getStringExtra("rebateID"));
        until("the application", () -> "方块世界".equals(text(edit.findViewById(R.id.ed_game_name))));
        // The edit screen is filled from the stored fields, remark included.
        assertEquals(Arrays.asList("S3区", "wj05", "射手", "3", "300", "2024-05-03", "qq05", "截图已发客服"),
                Arrays.asList(text(edit.findViewById(R.id.ed_game_area)), text(edit.findViewById(R.id.ed_game_account)),
                        text(edit.findViewById(R.id.ed_game_player_name)), text(edit.findViewById(R.id.ed_game_player_id)),
                        text(edit.findViewById(R.id.ed_charge_money)), text(edit.findViewById(R.id.tv_time)),
                        text(edit.findViewById(R.id.ed_wechat_or_qq)), text(edit.findViewById(R.id.ed_remark))));
        ((EditText) edit.findViewById(R.id.ed_charge_money)).setText("328");
        tap(edit.findViewById(R.id.tv_submit_btn));
        until("saved", edit::isFinishing);
        assertEquals(101, shadowOf(edit).getResultCode());
        assertEquals("修改成功，请耐心等待审核", toast());
        // Stored applications are in the order sent, so index 2 is the refused one; editing it
        // puts it back to pending.
        Map<String, String> saved = rewards().rebates(user).get(2);
        assertEquals("328", saved.get("amount"));
        assertEquals(Rewards.REBATE_REVIEW, saved.get("status"));
        // back on the tab, the list is fetched again
        screen.pause().resume();
        until("the list again", () -> texts(list).contains("S3区 射手 审核中\n"));
    }

    @Test
    public void rebateTabPagesToTheEndAndNeedsLogin() {
        ActivityController<MainActivity> screen = fromLauncher();
        MainActivity main = screen.get();
        View page = tab(main, 4, RebateFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.mrv_list);
        pass(Duration.ofMillis(100));
        answered();
        // Logged out, the tab shows its empty-list message.
        assertTrue(texts(list).contains("暂时没有返利申请哦~"));
        tap(page.findViewById(R.id.tv_rebate_apply));
        started(main, LoginActivity.class);

        User user = logIn("13916000006", "secret6");
        // Eleven applications, with amounts 1 to 11, enough for one full page of ten and one more.
        for (int i = 1; i <= 11; i++) {
            rewards().apply(user, fields("游戏" + i, "S1区", "wj06", "角色", "6", String.valueOf(i), "2024-05-01", "qq06", ""));
        }
        tap(page.findViewById(R.id.tv_rebate_apply));
        started(main, RebateApplyActivity.class);
        // back from the apply screen: the tab fetches the list, newest first, ten a page
        screen.pause().resume();
        // 12 items are the ten rows plus two that are not rows; the second page adds one row,
        // giving 13.
        until("the first page", () -> texts(list).contains("游戏11") && list.getAdapter().getItemCount() == 12);
        scrollToEnd(list);
        until("the second page", () -> list.getAdapter().getItemCount() == 13);
        // the end shown asks for a third page, at once or on the next scroll
        ShadowToast.reset();
        scrollToEnd(list);
        // The last row is the oldest application, amount 1, stored first, hence index 0.
        assertTrue(texts(list).endsWith("游戏1\nS1区 角色 审核中\n" + rewards().rebates(user).get(0).get("add_time") + "\n1元\n"));
        scrollToEnd(list);
        until("the end", () -> "没有更多数据".equals(toast()));
    }

    // ---- the welfare tab ----

    @Test
    public void welfareTabOpensItsScreensBehindLogin() {
        MainActivity main = main();
        View page = tab(main, 3, WelfareFragment.class).getView();
        // The tab's title and its four entries, in screen order.
        assertEquals("福利\n每日签到\n金币兑换\n我的红包\n省钱卡\n", texts(page));
        int[] entries = {R.id.tv_sign_in, R.id.tv_exchange, R.id.tv_coupon, R.id.tv_money_saving};
        // Logged out, each of the four entries opens Login.
        for (int id : entries) {
            tap(page.findViewById(id));
            started(main, LoginActivity.class);
        }
        logIn("13916000007", "secret7");
        // Listed in the same order as entries, so index i pairs each entry with the screen it
        // opens.
        List<Class<? extends Activity>> screens = Arrays.asList(SignInActivity.class, ExchangeCoinActivity.class, CouponLogActivity.class,
                MoneySavingActivity.class);
        for (int i = 0; i < entries.length; i++) {
            tap(page.findViewById(entries[i]));
            started(main, screens.get(i));
        }
    }

    // ---- the lucky skin wheel ----

    @Test
    public void skinWheelFromTheSearchKeywordDrawsOnceADay() {
        MainActivity main = main();
        tap(main.findViewById(R.id.rl_search));
        SearchActivity search = next(main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.ed_search)).setText("WZRY");
        tap(search.findViewById(R.id.lin_my_search));
        LuckSkinRotateActivity wheel = next(search, LuckSkinRotateActivity.class);
        assertEquals("WZRY皮肤转盘", text(wheel.findViewById(R.id.app_title)));
        until("the rules", () -> text(wheel.findViewById(R.id.tv_content)).startsWith("1. 登录后每天可免费抽奖一次。"));
        // logged out, a draw opens Login
        tap(wheel.findViewById(R.id.tv_submit_btn));
        started(wheel, LoginActivity.class);

        User user = logIn("13916000008", "secret8");
        tap(wheel.findViewById(R.id.tv_submit_btn));
        // Waits until the result text shows a prize.
        until("the prize", () -> !text(wheel.findViewById(R.id.tv_result)).isEmpty());
        List<String> draws = rewards().draws(user);
        assertEquals(1, draws.size());
        // The screen shows the prize the backend recorded for this draw.
        assertEquals(draws.get(0), text(wheel.findViewById(R.id.tv_result)));
        assertEquals("恭喜获得：" + draws.get(0), toast());
        // once a day
        ShadowToast.reset();
        tap(wheel.findViewById(R.id.tv_submit_btn));
        until("the refusal", () -> "今天已经抽过了，明天再来吧".equals(toast()));
        // The refused second draw records nothing.
        assertEquals(1, rewards().draws(user).size());
    }

    // ---- helpers ----

    private static Rewards rewards() {
        return backend().section(Rewards.class);
    }

    private static int coins(User user) {
        // Truncates to whole coins; the coin amounts in these tests have no fraction.
        return Wallet.balance(user, Wallet.COIN).intValue();
    }

    private static <T> T last(List<T> list) {
        // Throws on an empty list; callers use it only after a sign-in has been recorded.
        return list.get(list.size() - 1);
    }

    /** Types into the rebate form: game, server, account, role, role id, amount, contact, remark. */
    private static void fill(Activity form, String... values) {
        // The eight input ids in the order values are given; the date is not among them and is set
        // separately.
        int[] ids = {R.id.ed_game_name, R.id.ed_game_area, R.id.ed_game_account, R.id.ed_game_player_name,
                R.id.ed_game_player_id, R.id.ed_charge_money, R.id.ed_wechat_or_qq, R.id.ed_remark};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
    }

    /** An application's fields as the app sends them. */
    private static Map<String, String> fields(String... values) {
        // The nine keys in the order values are given; pay_time sits at index 6, where fill
        // expects the contact.
        String[] keys = {"app_name", "server_name", "username", "role_name", "roleid", "amount", "pay_time", "contact", "remark"};
        // LinkedHashMap keeps the keys in the order above.
        Map<String, String> fields = new LinkedHashMap<>();
        for (int i = 0; i < keys.length; i++) {
            fields.put(keys[i], values[i]);
        }
        return fields;
    }

    /** The 领取 button of the sign-in reward that shows this name, once the rewards show. */
    private static TextView rewardButton(Activity signIn, String name) {
        // Finds the reward row by its label, then the button inside that row.
        return row(signIn.findViewById(R.id.rv_reward), name).findViewById(R.id.tv_get_btn);
    }
}
