/*
 * Exercises the Mine tab and the profile screens against the backend. It covers what the tab shows
 * and where each link leads; editing the nickname, QQ, birthday, gender and avatar; binding a
 * phone by SMS; and real-name verification. Tests log a user in and seed the backend's profile or
 * wallet. They open screens directly or through the Mine tab, then compare the shown text, the
 * backend User fields and the application's saved LoginDataBean. Dialogs are taken from
 * ShadowDialog's latest dialog, so each step works on whatever dialog the tap just before it
 * opened.
 */
package com.ixvozo.aiwanzhu.box.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvozo.aiwanzhu.box.Host;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.MainActivity;
import com.ixvozo.aiwanzhu.box.activities.game.GameFeedbackActivity;
import com.ixvozo.aiwanzhu.box.activities.login.LoginActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.AboutUsActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.ChangeInfoActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.CollectionListActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.CouponLogActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.CurrencyLogActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.ExchangeCoinActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.MoneySavingActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.PictureActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.RechargeActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.ServerOpenRemindActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.SettingActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.SignInActivity;
import com.ixvozo.aiwanzhu.box.activities.pack.PackActivity;
import com.ixvozo.aiwanzhu.box.activities.trade.RecoverySmurfActivity;
import com.ixvozo.aiwanzhu.box.activities.trade.TradeMainActivity;
import com.ixvozo.aiwanzhu.box.bean.LoginDataBean;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.dialogs.PersonalAuthDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import backend.User;
import backend.aiwanzhu.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab, editing the profile, binding a phone, real-name verification. */
public class ProfileTest extends Host {

    @Test
    public void mineTabShowsTheUserAndOpensEachLink() {
        // logged out, the tab sends to the login screen
        MainActivity out = start(MainActivity.class);
        mine(out);
        // With no user logged in, the Mine tab opens the login screen instead of showing itself.
        started(out, LoginActivity.class);

        User user = logIn("13915000001", "mine01");
        // Gives the user an avatar path, so the tab has an image to load.
        user.profile.put("user_logo", "/static/avatar/13915000001.png");
        Wallet wallet = backend().section(Wallet.class);
        // The wallet gets a money balance of 12.5 and a coin balance of 300, checked in the two
        // fields below.
        wallet.change(user, Wallet.MONEY, "12.5", "充值");
        wallet.change(user, Wallet.COIN, "300", "签到奖励");
        MainActivity main = start(MainActivity.class);
        View tab = mine(main);
        // the balances and the user's data come with two requests
        answered();
        until("the balances", () -> "12.5".equals(text(tab, R.id.tv_star_coin_num)));
        assertEquals("300", text(tab, R.id.tv_meteor_coin_num));
        // The new user's default nickname is 玩家 plus the number's last four digits: "13915000001"
        // gives "玩家0001".
        assertEquals("玩家0001", text(tab, R.id.tv_name));
        assertEquals("（未实名）", text(tab, R.id.tv_real));
        // No coupons were given, so the coupon count row is gone.
        assertEquals(View.GONE, tab.findViewById(R.id.rl_coupon_num).getVisibility());
        // Once loaded, the avatar is shown as a RoundedBitmapDrawable.
        until("the avatar", () -> ((ImageView) tab.findViewById(R.id.img_head)).getDrawable() instanceof RoundedBitmapDrawable);
        assertEquals("玩家0001", MApplication.getInstance().getUserBean().getNick_name());

        // Index-aligned with screens below: link i must open screens[i], so a link added here
        // needs its screen at the same index; ExchangeCoinActivity appears twice because both
        // ll_coin_layout and lin_fun_3 open it.
        int[] links = {R.id.img_setting, R.id.ll_my_info_layout, R.id.ll_star_coin_water_layout, R.id.ll_coin_layout,
                R.id.ll_recharge_layout, R.id.ll_money_saving_layout, R.id.ll_coupon_layout, R.id.lin_fun_1,
                R.id.lin_fun_2, R.id.lin_fun_3};
        List<Class<? extends Activity>> screens = Arrays.asList(SettingActivity.class, ChangeInfoActivity.class,
                CurrencyLogActivity.class, ExchangeCoinActivity.class, RechargeActivity.class, MoneySavingActivity.class,
                CouponLogActivity.class, RecoverySmurfActivity.class, PackActivity.class, ExchangeCoinActivity.class);
        for (int i = 0; i < links.length; i++) {
            tap(tab.findViewById(links[i]));
            started(main, screens.get(i));
        }
        // 联系客服 goes to WeChat, which this phone doesn't have
        tap(tab.findViewById(R.id.lin_fun_4));
        // Nothing is started for the last function link.
        assertNull(shadowOf(main).getNextStartedActivity());

        RecyclerView list = tab.findViewById(R.id.list_view);
        List<Class<? extends Activity>> items = Arrays.asList(SignInActivity.class, CurrencyLogActivity.class,
                TradeMainActivity.class, ServerOpenRemindActivity.class, CollectionListActivity.class,
                GameFeedbackActivity.class, AboutUsActivity.class);
        for (int i = 0; i < items.size(); i++) {
            // List items start at adapter position 1, so i=0 taps position 1 and expects
            // SignInActivity; scrolling and waiting 100 ms lay the row out, so its view holder is
            // not null.
            list.scrollToPosition(i + 1);
            pass(Duration.ofMillis(100));
            tap(list.findViewHolderForAdapterPosition(i + 1).itemView);
            started(main, items.get(i));
        }
    }

    // ---- edit the profile ----

    @Test
    public void editTheProfileFromMine() {
        User user = logIn("13915000002", "mine02");
        ChangeInfoActivity info = fromMine(R.id.ll_my_info_layout, ChangeInfoActivity.class);
        // The fields and the expected texts line up in order; the register time is read from the
        // backend, so it is not fixed in the test.
        int[] fields = {R.id.tv_account, R.id.ed_nickname, R.id.tv_sex, R.id.tv_auth, R.id.tv_tell, R.id.tv_birthday,
                R.id.ed_qq_account, R.id.tv_register_time};
        assertEquals(Arrays.asList("13915000002", "玩家0002", "请选择性别", "未认证", "已绑定", "请选择您的生日", "请输入您的QQ",
                user.get("register_time", null)), shown(info, fields));

        // nickname and QQ, each in its dialog
        Dialog nickname = edit(info, R.id.ed_nickname, "小猪快跑");
        until("the nickname", () -> "小猪快跑".equals(user.get("nick_name", null)));
        tap(nickname.findViewById(R.id.tv_cancel));
        Dialog qq = edit(info, R.id.ed_qq_account, "10086123");
        until("the QQ", () -> "10086123".equals(user.get("qq", null)));
        tap(qq.findViewById(R.id.tv_cancel));
        // birthday from the date picker
        tap(info.findViewById(R.id.tv_birthday));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // DatePicker months start at zero, so month 4 is May, and the saved birthday is
        // "1998-05-20".
        find(picker.getContentView(), DatePicker.class).updateDate(1998, 4, 20);
        tap(find(picker.getContentView(), "确定"));
        until("the birthday", () -> "1998-05-20".equals(user.get("birthday", null)));
        // gender
        tap(info.findViewById(R.id.tv_sex));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_girl));
        // Tapping tv_girl saves gender "1", which is later shown as 女.
        until("the gender", () -> "1".equals(user.get("gender", null)));
        answered(); // the dialog closes with the app's answer
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // avatar: a photo from the camera, uploaded, then set as the header
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(info.findViewById(R.id.ll_head_img_layout));
        PictureActivity picture = next(info, PictureActivity.class);
        tap(picture.findViewById(R.id.tv_camera));
        Intent camera = shadowOf(picture).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries a 64 by 64 bitmap under "data", the extra that an
        // ACTION_IMAGE_CAPTURE thumbnail uses.
        shadowOf(picture).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
        assertTrue(picture.isFinishing());
        // The picture is uploaded, and the returned path under "/static/upload/" becomes the saved
        // logo.
        until("the avatar", () -> !MApplication.getInstance().getUserBean().getUser_logo().isEmpty());
        assertTrue(user.get("user_logo", "").contains("/static/upload/"));
        answered(); // each edit's answer handled

        // Every edit now shows on the screen, in the backend and in the saved user bean.
        assertEquals(Arrays.asList("13915000002", "小猪快跑", "女", "未认证", "已绑定", "1998-05-20", "10086123",
                user.get("register_time", null)), shown(info, fields));
        assertTrue(((ImageView) info.findViewById(R.id.img_head)).getDrawable() instanceof RoundedBitmapDrawable);
        LoginDataBean saved = MApplication.getInstance().getUserBean();
        assertEquals(Arrays.asList("小猪快跑", "10086123", "1998-05-20", "1", user.get("user_logo", "")),
                Arrays.asList(saved.getNick_name(), saved.getQq(), saved.getBirthday(), saved.getGender(), saved.getUser_logo()));
    }

    @Test
    public void profileEditsCheckTheirInput() {
        User user = logIn("13915000003", "mine03");
        // Opened directly: the QQ and nickname edits need no Mine tab.
        ChangeInfoActivity info = start(ChangeInfoActivity.class);
        // empty: asked for; the QQ the stand-in refuses: its message, and the saved QQ stays empty
        edit(info, R.id.ed_qq_account, "");
        // An empty entry is refused before any request is made.
        assertEquals("请输入内容", toast());
        edit(info, R.id.ed_qq_account, "1234");
        // "1234" reaches the backend, which refuses it, so neither the saved nor the backend QQ
        // changes.
        until("the refusal", () -> "请输入正确的QQ号".equals(toast()));
        assertEquals("", MApplication.getInstance().getUserBean().getQq());
        assertEquals("", user.get("qq", ""));
        // an unchanged nickname sends nothing (the stand-in's newer one stays)
        user.profile.put("nick_name", "别处改的");
        // "玩家0003" equals the nickname saved in the app, so no request is sent and the backend's
        // newer value stays.
        edit(info, R.id.ed_nickname, "玩家0003");
        answered();
        assertEquals("别处改的", user.get("nick_name", null));
        // the camera and storage refused
        tap(info.findViewById(R.id.ll_head_img_layout));
        String[] asked = shadowOf(info).getLastRequestedPermission().requestedPermissions;
        shadowOf(info).getNextStartedActivity(); // the system's permission screen
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED: with the last two refused, the
        // screen shows the settings hint and opens nothing.
        info.onRequestPermissionsResult(1, asked, new int[]{0, -1, -1});
        assertEquals("请在【设置】-【应用管理】中启用存储和拍照权限！", toast());
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    // ---- bind a phone ----

    @Test
    public void bindAPhoneWithAnSmsCode() {
        // an account with no phone bound
        backend().createUser("13915000004", "mine04").profile.put("tell", "");
        // The phone is cleared before logIn, so the saved user data shows the account as unbound.
        User user = logIn("13915000004", "mine04");
        ChangeInfoActivity info = fromMine(R.id.ll_my_info_layout, ChangeInfoActivity.class);
        // With no number bound the field has no text, so the hint shows 未绑定.
        assertEquals("未绑定", ((TextView) info.findViewById(R.id.tv_tell)).getHint().toString());
        tap(info.findViewById(R.id.tv_tell));
        Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.ed_tell)).setText("13915000044");
        tap(bind.findViewById(R.id.tv_get_code));
        // After the code is sent, the button's label turns into a countdown ending in "s".
        until("the countdown", () -> text(bind.findViewById(R.id.tv_get_code)).endsWith("s"));
        ((EditText) bind.findViewById(R.id.ed_code)).setText(backend().smsCode("13915000044", "3"));
        tap(bind.findViewById(R.id.tv_sure_btn));
        until("bound", () -> "已绑定".equals(text(info, R.id.tv_tell)));
        assertEquals("13915000044", user.get("tell", null));
        assertEquals("13915000044", MApplication.getInstance().getUserBean().getTell());
    }

    @Test
    public void bindingChecksItsInputAndOnlyWhileUnbound() {
        User user = logIn("13915000005", "mine05");
        // bound: the tap opens nothing
        ChangeInfoActivity bound = start(ChangeInfoActivity.class);
        Dialog before = ShadowDialog.getLatestDialog();
        tap(bound.findViewById(R.id.tv_tell));
        // Tapping the phone field of a bound account opens no dialog, so the latest dialog is
        // still the one from before.
        assertSame(before, ShadowDialog.getLatestDialog());

        user.profile.put("tell", "");
        logIn("13915000005", "mine05"); // the user's data read anew, unbound
        ChangeInfoActivity info = start(ChangeInfoActivity.class);
        tap(info.findViewById(R.id.tv_tell));
        Dialog bind = ShadowDialog.getLatestDialog();
        // The code button asks for the phone number, and the confirm button asks for the missing
        // input.
        assertEquals("请输入手机号码", toastOf(bind.findViewById(R.id.tv_get_code)));
        assertEquals("请输入内容", toastOf(bind.findViewById(R.id.tv_sure_btn)));
        ((EditText) bind.findViewById(R.id.ed_tell)).setText("13915000055");
        ((EditText) bind.findViewById(R.id.ed_code)).setText("123456");
        // A code that was never sent is refused, and the account stays unbound both in the backend
        // and on screen.
        assertEquals("验证码错误", toastOf(bind.findViewById(R.id.tv_sure_btn)));
        assertEquals("", user.get("tell", null));
        assertEquals("未绑定", ((TextView) info.findViewById(R.id.tv_tell)).getHint().toString());
    }

    // ---- real-name verification ----

    @Test
    public void verifyTheRealNameFromTheProfile() {
        User user = logIn("13915000006", "mine06");
        ChangeInfoActivity info = fromMine(R.id.ll_my_info_layout, ChangeInfoActivity.class);
        tap(info.findViewById(R.id.tv_auth));
        Dialog auth = ShadowDialog.getLatestDialog();
        // The field is the PersonalAuthDialog, whose inputs are filled below.
        assertTrue(auth instanceof PersonalAuthDialog);
        ((EditText) auth.findViewById(R.id.et_name)).setText("张小猪");
        ((EditText) auth.findViewById(R.id.et_id_card)).setText("11010519491231002x");
        assertEquals("实名认证成功", toastOf(auth.findViewById(R.id.tv_sure_btn)));
        assertFalse(auth.isShowing());
        assertEquals("已认证", text(info, R.id.tv_auth));
        // The ID number is stored with its final letter in upper case: "...002x" becomes
        // "...002X".
        assertEquals(Arrays.asList("1", "张小猪", "11010519491231002X"),
                Arrays.asList(user.get("is_check_real", null), user.get("real_name", null), user.get("id_card", null)));
        assertEquals("1", MApplication.getInstance().getUserBean().getIs_check_real());
        // verified: the tap opens nothing more
        tap(info.findViewById(R.id.tv_auth));
        // Once verified, tapping the field opens no new dialog.
        assertSame(auth, ShadowDialog.getLatestDialog());
        // and the Mine tab no longer says 未实名
        View tab = mine(start(MainActivity.class));
        // On the Mine tab the unverified label is hidden once the user is verified.
        until("verified on Mine", () -> tab.findViewById(R.id.tv_real).getVisibility() == View.GONE);
    }

    @Test
    public void realNameChecksInOrderAndTheStandInsRefusal() {
        User user = logIn("13915000007", "mine07");
        ChangeInfoActivity info = start(ChangeInfoActivity.class);
        tap(info.findViewById(R.id.tv_auth));
        Dialog auth = ShadowDialog.getLatestDialog();
        // The confirm button checks the name, then that an ID number is present, then the number's
        // form.
        assertEquals("请输入真实姓名！", toastOf(auth.findViewById(R.id.tv_sure_btn)));
        ((EditText) auth.findViewById(R.id.et_name)).setText("李小猪");
        assertEquals("请输入身份证号！", toastOf(auth.findViewById(R.id.tv_sure_btn)));
        ((EditText) auth.findViewById(R.id.et_id_card)).setText("1101051949123100");
        // A 16-character number gets the "enter a correct ID number" message, while the
        // 18-character one ending in "AB" gets a second, different refusal.
        assertEquals("请输入正确的身份证号！", toastOf(auth.findViewById(R.id.tv_sure_btn)));
        ((EditText) auth.findViewById(R.id.et_id_card)).setText("1101051949123100AB");
        assertEquals("身份证号格式错误", toastOf(auth.findViewById(R.id.tv_sure_btn)));
        // No refusal marks the user as verified.
        assertEquals("0", user.get("is_check_real", "0"));
        // cancel closes it, nothing changed
        tap(auth.findViewById(R.id.tv_cancel_btn));
        assertFalse(auth.isShowing());
        // Cancel closes the dialog and leaves both the hint and the saved flag at unverified.
        assertEquals("未认证", ((TextView) info.findViewById(R.id.tv_auth)).getHint().toString());
        assertEquals("0", MApplication.getInstance().getUserBean().getIs_check_real());
    }

    // ---- helpers ----

    /** The nickname or QQ dialog: the text typed, then 确定 (the dialog stays open). */
    private static Dialog edit(Activity info, int field, String text) {
        tap(info.findViewById(field));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        // Earlier toasts are cleared just before 确定, so a toast() read after this call can only be
        // this edit's answer.
        ShadowToast.reset();
        tap(dialog.findViewById(R.id.tv_sure));
        return dialog;
    }

    /**
     * Searches depth-first in child order and returns the first view of the class, the root itself
     * included, or null if there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
