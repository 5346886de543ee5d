/*
 * Drives the personal-centre screens under Robolectric against the backend reached through Host.
 * Each test seeds state through backend() sections such as Wallet, Circle, PersonalCentre and
 * Launch, starts an activity, and waits with until or untilToast for the asynchronous replies to
 * show. It then checks both the views and what the backend recorded, following screens from one to
 * the next with next and started. The private helpers find a 我的 menu row, fill a profile text
 * dialog, reach the address picker's wheels, get a message-box tab's list, run the update download
 * to the installer, and fetch raw bytes from the backend.
 */
package com.zalsatro.skygames.personalInfo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.zalsatro.skygames.DownLoadUtils.DownloadManagerUtils;
import com.zalsatro.skygames.DownLoadUtils.MyTaskStatus;
import com.zalsatro.skygames.Host;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.MainActivity;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.common.PictureActivity;
import com.zalsatro.skygames.fragment.ThirdPageFragment;
import com.zalsatro.skygames.hallOfFame.HallOfFameActivity;
import com.zalsatro.skygames.info.activity.InfoDetailsActivity;
import com.zalsatro.skygames.info.activity.InfoListActivity;
import com.zalsatro.skygames.info.fragment.InfoListOneFragment;
import com.zalsatro.skygames.info.fragment.InfoListTwoFragment;
import com.zalsatro.skygames.login.LoginActivity;
import com.zalsatro.skygames.mall.activity.StarCoinMallActivity;
import com.zalsatro.skygames.personalInfo.activity.AboutUsActivity;
import com.zalsatro.skygames.personalInfo.activity.ChangeMyInfoActivity;
import com.zalsatro.skygames.personalInfo.activity.InviteActivity;
import com.zalsatro.skygames.personalInfo.activity.KFCenterActivity;
import com.zalsatro.skygames.personalInfo.activity.LuckDrawWebActivity;
import com.zalsatro.skygames.personalInfo.activity.MeteorExchangeActivity;
import com.zalsatro.skygames.personalInfo.activity.MeteorGardenActivity;
import com.zalsatro.skygames.personalInfo.activity.MeteorRunningWaterActivity;
import com.zalsatro.skygames.personalInfo.activity.MyCollectionListActivity;
import com.zalsatro.skygames.personalInfo.activity.OpenServiceRemindingActivity;
import com.zalsatro.skygames.personalInfo.activity.SettingActivity;
import com.zalsatro.skygames.personalInfo.activity.SignInEveryDayActivity;
import com.zalsatro.skygames.personalInfo.badge.BadgeActivity;
import com.zalsatro.skygames.personalInfo.followsAndFans.activity.MyFollowAndFansActivity;
import com.zalsatro.skygames.personalInfo.gifts.MyGiftBagActivity;
import com.zalsatro.skygames.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.User;
import backend.skygames.Circle;
import backend.skygames.Launch;
import backend.skygames.PersonalCentre;
import backend.skygames.Wallet;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre tab, the profile edit, messages, settings, the app update, customer service, about us. */
public class PersonalCentreTest extends Host {

    /** The 我的 tab shows the stand-in's counts and the profile; each header entry and menu row opens its screen. */
    @Test
    public void personalCentre() {
        User user = logIn("13808000001", "secret1");
        user.profile.put("level", "3");
        // Two wallet changes give 120 star coins and 35 meteors, which the joined count check
        // below expects in those places.
        wallet().change(user, Wallet.STAR, 120, "活动奖励");
        wallet().change(user, Wallet.METEOR, 35, "活动奖励");
        // Two freshly created users each follow this user, so the fans count must read 2.
        backend().section(Circle.class).follow(backend().createUser("13808000011", "fan"), user);
        backend().section(Circle.class).follow(backend().createUser("13808000021", "fan"), user);
        centre().send(user, "返利到账通知", "您的返利已发放", "", Arrays.asList("1001"));
        MainActivity main = start(MainActivity.class);
        View tab = myTab(main);
        // The name and the fans count arrive asynchronously; waiting on both keeps the assertions
        // below from reading empty views.
        until("the personal centre", () -> !text(tab, R.id.tv_name).isEmpty() && !text(tab, R.id.tv_fans_num).isEmpty());
        assertEquals("玩家0001", text(tab, R.id.tv_name));
        // The four counts are joined with | in view order (badges, star coins, meteors, fans);
        // 120, 35 and 2 trace back to the seeding above.
        assertEquals("13|120|35|2", text(tab, R.id.badge_num) + "|" + text(tab, R.id.tv_star_coin_num) + "|"
                + text(tab, R.id.tv_meteor_coin_num) + "|" + text(tab, R.id.tv_fans_num));
        // Level 3 put into the profile must show as the grade icon icon_dan_3, checked through the
        // resource id the drawable was created from.
        assertEquals(R.mipmap.icon_dan_3, shadowOf(((ImageView) tab.findViewById(R.id.img_grade)).getDrawable()).getCreatedFromResId());
        assertEquals("3", MApplication.getInstance().getUserBean().getLevel());
        assertEquals(user.token, MApplication.getInstance().getUserBean().getApi_token());

        // header and screens are parallel arrays of 13 entries: the view at index i must open the
        // activity at index i, so an entry is added to both at the same index. The star-coin water
        // entry and the 货币明细 row both lead to MeteorRunningWaterActivity.
        int[] header = {R.id.ll_my_info_layout, R.id.ll_meteor_layout, R.id.ll_star_coin_water_layout, R.id.ll_fans_layout,
                R.id.ll_invite_layout, R.id.ll_hall_of_fame_layout, R.id.ll_lottery_layout, R.id.img_btn_setting,
                R.id.img_btn_notice, R.id.lin_fun_1, R.id.lin_fun_2, R.id.lin_fun_3, R.id.lin_fun_4};
        List<Class<? extends Activity>> screens = Arrays.asList(ChangeMyInfoActivity.class, MeteorGardenActivity.class, MeteorRunningWaterActivity.class,
                MyFollowAndFansActivity.class, InviteActivity.class, HallOfFameActivity.class, LuckDrawWebActivity.class,
                SettingActivity.class, InfoListActivity.class, MyCollectionListActivity.class, MyGiftBagActivity.class,
                MyRebateActivity.class, MyPutForwardListActivity.class);
        for (int i = 0; i < header.length; i++) {
            click(tab.findViewById(header[i]));
            started(main, screens.get(i));
        }
        // rows and rowScreens pair by index; menu searches the list afresh for each title, so this
        // order need not follow the list's own order.
        String[] rows = {"每日签到", "星星币商城", "流星兑换", "货币明细", "开服提醒", "我的粉丝", "徽章馆", "客服中心", "关于我们"};
        List<Class<? extends Activity>> rowScreens = Arrays.asList(SignInEveryDayActivity.class, StarCoinMallActivity.class, MeteorExchangeActivity.class,
                MeteorRunningWaterActivity.class, OpenServiceRemindingActivity.class, MyFollowAndFansActivity.class,
                BadgeActivity.class, KFCenterActivity.class, AboutUsActivity.class);
        for (int i = 0; i < rows.length; i++) {
            menu(main, rows[i]);
            started(main, rowScreens.get(i));
        }
    }

    /** The 我的 tab without a login opens the login screen; a session the stand-in ended shows its refusal. */
    @Test
    public void personalCentreNeedsASession() {
        MainActivity main = start(MainActivity.class);
        // With no one logged in, opening 我的 starts LoginActivity.
        myTab(main);
        started(main, LoginActivity.class);
        User user = logIn("13808000009", "secret9");
        // Ending the session only on the backend leaves the app still treating itself as logged
        // in, so a new MainActivity asks with the old session and shows the backend's refusal as a
        // toast.
        backend().logout(user);
        myTab(start(MainActivity.class));
        untilToast("请先登录");
    }

    /** The profile edit from 我的: each field edited on its row (an empty e-mail refused) reaches the stand-in, the avatar through the upload; 我的 and the edit screen then show them. */
    @Test
    public void editProfile() throws Exception {
        User user = logIn("13808000002", "secret2");
        MainActivity main = start(MainActivity.class);
        View tab = myTab(main);
        until("the name", () -> "玩家0002".equals(text(tab, R.id.tv_name)));
        click(tab.findViewById(R.id.ll_my_info_layout));
        ChangeMyInfoActivity edit = next(main, ChangeMyInfoActivity.class);
        // A fresh profile has only the generated nickname; sex and e-mail show their hints because
        // nothing is set yet.
        assertEquals("玩家0002|请选择性别|请输入您的邮箱", text(edit, R.id.ed_nickname) + "|"
                + ((TextView) edit.findViewById(R.id.tv_sex)).getHint() + "|" + ((TextView) edit.findViewById(R.id.ed_email_account)).getHint());

        // Confirming the e-mail dialog with nothing typed is refused with a toast and leaves the
        // dialog open, so it is dismissed by hand before the rows are filled.
        click(edit.findViewById(R.id.ed_email_account));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_sure_btn));
        assertEquals("请输入内容", toast());
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        // rows and values pair by index; edit fills each row's dialog and checks that the row then
        // shows the value.
        int[] rows = {R.id.ed_nickname, R.id.ed_introduce, R.id.ed_qq_account, R.id.ed_email_account};
        String[] values = {"星河漫步", "今天也要开心", "123456789", "xinghe@example.com"};
        for (int i = 0; i < rows.length; i++) {
            edit(edit, rows[i], values[i]);
        }
        // Choosing tv_girl is saved as gender 1 and later shown as 女 on the edit screen.
        click(edit.findViewById(R.id.tv_sex));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_girl));

        click(edit.findViewById(R.id.tv_address));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String[] place = {"广东省", "深圳市", "南山区"};
        // Province, city and area sit on wheels 0 to 2; each is chosen by looking up its name in
        // that wheel's displayed values.
        for (int level = 0; level < 3; level++) {
            NumberPicker wheel = wheel(picker, level);
            int at = Arrays.asList(wheel.getDisplayedValues()).indexOf(place[level]);
            wheel.setValue(at);
            if (level < 2) {
                // NumberPicker.setValue does not notify the change listener, so it is called by
                // hand for province and city. The following wheel must hold that choice's names
                // before indexOf searches it. The area wheel has nothing after it.
                shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, at);
            }
        }
        click(withText(picker, "确定"));

        click(edit.findViewById(R.id.tv_birthday));
        PopupWindow popup = shadowOf(MApplication.getInstance()).getLatestPopupWindow();
        ((DatePicker) ((ViewGroup) popup.getContentView()).getChildAt(1)).updateDate(1995, 4, 20);
        click(withText(popup.getContentView(), "确定"));

        // Granting camera and storage first lets the avatar tap go straight to PictureActivity
        // instead of the permission request that profileRefusalsAndPermissions sees.
        shadowOf(MApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(edit.findViewById(R.id.ll_head_img_layout));
        PictureActivity picture = next(edit, PictureActivity.class);
        // PictureActivity asks for an image with ACTION_PICK for a result; the result is handed
        // back by hand with the file URI of a 600×500 PNG written into the cache.
        Intent pick = shadowOf(picture).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(context().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(600, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // All eight keys must be present before any value is compared, since the saves are
        // asynchronous and the avatar is saved only after its upload.
        until("the profile", () -> user.profile.keySet().containsAll(Arrays.asList("nickname", "signature", "qq", "mail", "gender", "addr", "birthday", "header")));
        assertEquals("星河漫步|今天也要开心|123456789|xinghe@example.com|1|广东省深圳市南山区|1995-05-20", user.get("nickname", "")
                + "|" + user.get("signature", "") + "|" + user.get("qq", "") + "|" + user.get("mail", "") + "|" + user.get("gender", "")
                + "|" + user.get("addr", "") + "|" + user.get("birthday", ""));
        // The avatar is stored as an upload URL under /static/upload/ of the form
        // digits-head_digits.jpg; the message argument shows the stored value when the match
        // fails.
        assertTrue(user.get("header", ""), user.get("header", "").matches(url("/static/upload/") + "\\d+-head_\\d+\\.jpg"));

        // A new MainActivity reloads the profile from the backend, so the checks here prove the
        // values were saved and are not only shown locally.
        MainActivity again = start(MainActivity.class);
        View tabAgain = myTab(again);
        until("the new name", () -> "星河漫步".equals(text(tabAgain, R.id.tv_name)));
        assertEquals(user.get("header", ""), MApplication.getInstance().getUserBean().getHeader());
        click(tabAgain.findViewById(R.id.ll_my_info_layout));
        String shown = texts(next(again, ChangeMyInfoActivity.class).getWindow().getDecorView());
        // The edit screen's texts come in layout order, label then value, ending with the
        // registration time the backend set.
        assertTrue(shown, shown.contains("头像\n昵称\n星河漫步\n个性签名\n今天也要开心\n性别\n女\n生日\n1995-05-20\n地址\n广东省深圳市南山区\n"
                + "QQ\n123456789\n邮箱\nxinghe@example.com\n注册时间\n" + user.get("register_time", "")));
    }

    /** The profile edit: the stand-in's refusals of a QQ and an e-mail are shown; the avatar waits for the camera and storage permissions. */
    @Test
    public void profileRefusalsAndPermissions() {
        User user = logIn("13808000012", "secret2");
        ChangeMyInfoActivity edit = start(ChangeMyInfoActivity.class);
        // A four-digit QQ and an e-mail without a domain are each refused by the backend with a
        // toast, and neither key reaches the profile.
        edit(edit, R.id.ed_qq_account, "1234");
        untilToast("请输入正确的QQ号");
        edit(edit, R.id.ed_email_account, "xinghe@");
        untilToast("请输入正确的邮箱");
        assertFalse(user.profile.containsKey("qq") || user.profile.containsKey("mail"));

        // Nothing is granted here, so the tap requests all three permissions; Robolectric records
        // the request as a start of REQUEST_PERMISSIONS, and no other screen is started while it
        // is unanswered.
        click(edit.findViewById(R.id.ll_head_img_layout));
        String[] asked = shadowOf(edit).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(edit).getNextStartedActivity().getAction());
        assertNull(shadowOf(edit).getNextStartedActivity());
        // 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED: the camera is granted and both
        // storage permissions are denied, which yields the toast pointing to the settings.
        edit.onRequestPermissionsResult(1, asked, new int[]{0, -1, -1});
        assertEquals("请在【设置】-【应用管理】中启用 存储 拍照", toast());
    }

    /** Messages from 我的 (the bell): 公告 and 消息, a message's details (read from then on), a message deleted after the confirm. */
    @Test
    public void messages() {
        User user = logIn("13808000003", "secret3");
        // The rebate message carries an image path and two game ids, which become the
        // related-games cells of its details.
        PersonalCentre.Message rebate = centre().send(user, "返利到账通知", "您申请的星辰物语返利已发放，请查收。",
                "/static/notice/rebate.png", Arrays.asList("1001", "1002"));
        centre().send(user, "礼包过期提醒", "您领取的礼包即将过期。", "", Collections.<String>emptyList());
        MainActivity main = start(MainActivity.class);
        click(myTab(main).findViewById(R.id.img_btn_notice));
        InfoListActivity box = next(main, InfoListActivity.class);
        RecyclerView notices = list(box, InfoListOneFragment.class);
        // The first 公告 page holds 12 items; its second cell is a notice dated today.
        until("the notices", () -> notices.getAdapter().getItemCount() == 12);
        assertEquals("平台中秋福利活动开启\n" + LocalDate.now() + "\n亲爱的玩家：平台中秋福利活动开启，详情请留意平台公告，感谢您的支持！\n删除\n",
                texts(cell(notices, 1)));

        // Tapping the 消息 title in the indicator must switch the ViewPager to page 1.
        click(withText(box.findViewById(R.id.magic_indicator), "消息"));
        assertEquals(1, ((ViewPager) box.findViewById(R.id.vp)).getCurrentItem());
        RecyclerView messages = list(box, InfoListTwoFragment.class);
        until("the messages", () -> messages.getAdapter().getItemCount() == 4);
        // Messages come newest first: the second one sent is at cell 1, and the rebate is at cell
        // 2 with its unread red dot.
        assertTrue(texts(cell(messages, 1)).startsWith("礼包过期提醒\n"));
        assertEquals(View.VISIBLE, cell(messages, 2).findViewById(R.id.small_red_point).getVisibility());
        click(cell(messages, 2).findViewById(R.id.item_layout));
        InfoDetailsActivity details = next(box, InfoDetailsActivity.class);
        RecyclerView games = details.findViewById(R.id.recy);
        // The three cells are the message text with the related-games heading, then one per game
        // id; opening the details marks the message read on the backend.
        until("the details", () -> games.getAdapter().getItemCount() == 3);
        assertTrue(centre().isRead(user, rebate.id));
        pass(Duration.ofMillis(100));
        assertEquals("您申请的星辰物语返利已发放，请查收。\n相关游戏\n", texts(cell(games, 0)));
        assertTrue(texts(cell(games, 2)).startsWith("剑影江湖\n"));
        click(details.findViewById(R.id.lin_title_left));
        // Robolectric does not deliver a finished activity's result to its caller, so the details'
        // result code is passed to the box by hand; the box then hides the red dot.
        shadowOf(box).receiveResult(details.getIntent(), shadowOf(details).getResultCode(), null);
        until("the message read", () -> cell(messages, 2).findViewById(R.id.small_red_point).getVisibility() == View.GONE);
        click(cell(messages, 2));
        // Tapping the whole row also opens the details, with the message id in the messageId
        // extra.
        assertEquals(rebate.id, started(box, InfoDetailsActivity.class).getStringExtra("messageId"));

        // Deleting cell 1 asks for confirmation; after 删除成功 the list drops from 4 to 3 and the
        // rebate moves up to cell 1, leaving it the only message on the backend.
        click(cell(messages, 1).findViewById(R.id.btnDelete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("删除消息\n是否删除该条消息？\n取消\n确定\n", texts(confirm.getWindow().getDecorView()));
        click(confirm.findViewById(R.id.btn_ok));
        untilToast("删除成功");
        until("the list without it", () -> messages.getAdapter().getItemCount() == 3);
        assertTrue(texts(cell(messages, 1)).startsWith("返利到账通知\n"));
        assertEquals(Collections.singletonList(rebate), centre().box(user, PersonalCentre.MESSAGE));
    }

    /** Messages: 公告 pages on to "没有更多数据"; the last message deleted leaves the list empty; a message gone meanwhile is refused. */
    @Test
    public void messagePagingDeletionAndRefusal() {
        User user = logIn("13808000013", "secret3");
        PersonalCentre.Message message = centre().send(user, "账号安全提醒", "请勿向他人透露验证码。", "", Collections.<String>emptyList());
        InfoListActivity box = start(InfoListActivity.class);
        RecyclerView notices = list(box, InfoListOneFragment.class);
        // A large scroll to the end asks for the next page, so 12 items grow to 14; a further
        // scroll past the last page only shows 没有更多数据.
        until("page 1", () -> notices.getAdapter().getItemCount() == 12);
        notices.scrollBy(0, 100000);
        until("page 2", () -> notices.getAdapter().getItemCount() == 14);
        pass(Duration.ofMillis(100));
        notices.scrollBy(0, 100000);
        untilToast("没有更多数据");

        RecyclerView messages = list(box, InfoListTwoFragment.class);
        until("the message", () -> messages.getAdapter().getItemCount() == 3);
        click(cell(messages, 1).findViewById(R.id.btnDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        untilToast("删除成功");
        // With its only message deleted, the list shows the empty text instead of rows.
        until("the empty list", () -> texts(messages).contains("暂时没有数据哦~"));
        assertTrue(centre().box(user, PersonalCentre.MESSAGE).isEmpty());

        // Opening the details directly for the deleted id shows the backend's not-found refusal.
        start(InfoDetailsActivity.class, new Intent().putExtra("messageId", message.id));
        untilToast("该消息不存在或已删除");
    }

    /** Settings from 我的 (the gear): the download settings kept where the download code reads them, the switches kept, the cache cleared. */
    @Test
    public void settings() throws Exception {
        logIn("13808000004", "secret4");
        MainActivity main = start(MainActivity.class);
        click(myTab(main).findViewById(R.id.img_btn_setting));
        SettingActivity settings = next(main, SettingActivity.class);
        // The task count starts at 2, the same default that is passed to getParam below.
        assertEquals("2", text(settings, R.id.tv_task_num));
        click(settings.findViewById(R.id.ll_task_num_layout));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Four taps on add give 5 in the dialog and one on reduce gives 4, which is confirmed,
        // shown on the row and stored under TASK_DOWNLOAD_NUM.
        for (int i = 0; i < 4; i++) {
            click(dialog.findViewById(R.id.tv_add_btn));
        }
        assertEquals("5", text(dialog, R.id.tv_num));
        click(dialog.findViewById(R.id.tv_reduce_btn));
        click(dialog.findViewById(R.id.tv_sure_btn));
        assertEquals("设置成功，下次重启生效", toast());
        assertEquals("4", text(settings, R.id.tv_task_num));

        int[] switches = {R.id.switch1, R.id.switch2, R.id.switch3, R.id.switch5};
        boolean[] was = new boolean[switches.length];
        // Each switch's state is read before its tap; all four start on, and each tap flips its
        // switch.
        for (int i = 0; i < switches.length; i++) {
            was[i] = ((Switch) settings.findViewById(switches[i])).isChecked();
            click(settings.findViewById(switches[i]));
        }
        assertEquals("true true true true", was[0] + " " + was[1] + " " + was[2] + " " + was[3]);
        // One of the taps also starts the system notification settings for the app.
        Intent system = shadowOf(settings).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", system.getAction());
        // The preferences hold 4 tasks and 1 for both the APK_IS_AUTO and APK_IS_DELETE flags
        // after the taps.
        assertEquals(4, SharedPreferencesUtils.getParam(MyTaskStatus.TASK_DOWNLOAD_NUM, 2));
        assertEquals(1, SharedPreferencesUtils.getParam(MyTaskStatus.APK_IS_AUTO, 0));
        assertEquals(1, SharedPreferencesUtils.getParam(MyTaskStatus.APK_IS_DELETE, 0));
        // A new SettingActivity must show every switch opposite to its starting state, so the taps
        // were stored and not only displayed.
        SettingActivity again = start(SettingActivity.class);
        for (int i = 0; i < switches.length; i++) {
            assertEquals("switch " + i, !was[i], ((Switch) again.findViewById(switches[i])).isChecked());
        }

        // A partial .temp download, a finished APK and a cached image, 4096 bytes each, set up
        // what the cache clear must delete and what it must keep.
        File part = new File(DownloadManagerUtils.getInstance().SAVE_FILE_FOLDER, "星辰物语.apk.temp");
        File apk = new File(DownloadManagerUtils.SAVE_FILE_FOLDER, "星辰物语.apk");
        File cached = new File(context().getCacheDir(), "img/cover.png");
        assertTrue(cached.getParentFile().mkdirs());
        for (File file : new File[]{part, apk, cached}) {
            Files.write(file.toPath(), new byte[4096]);
        }
        click(again.findViewById(R.id.ll_catch_layout));
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("清理缓存\n是否清理缓存？\n取消\n确定\n", texts(confirm));
        // After the confirm the size reads 0K, the partial download and the cached image are gone,
        // and the finished APK stays.
        click(confirm.findViewById(R.id.btn_ok));
        assertEquals("0K", text(again, R.id.tv_clean_cache));
        assertFalse(part.exists() || cached.exists());
        assertTrue(apk.exists());
    }

    /** The app update: with a newer version on the stand-in, MainActivity's check shows the update dialog; 立即更新 downloads the APK and opens the installer. */
    @Test
    public void updateFromMain() throws Exception {
        // Version 1.1 makes MainActivity's start-up check find an update; the last argument 0
        // leaves the dialog cancelable, unlike the 1 used in updateFromSettings.
        backend().section(Launch.class).setVersion("2", "1.1", "0");
        try {
            shadowOf(MApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Gives the cache directory a block count and free space for the download to see.
            ShadowStatFs.registerStats(context().getCacheDir(), 100000, 100000, 100000);
            MainActivity main = start(MainActivity.class);
            until("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                    && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即更新") != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("发现新版本\n版本号：1.1\n更新大小：18.6M\n1. 优化下载体验\n2. 修复已知问题\n立即更新\n",
                    texts(dialog.getWindow().getDecorView()));
            assertTrue(shadowOf(dialog).isCancelable());
            click(dialog.findViewById(R.id.tv_update_btn));
            // downloading runs FileDownloader's service until the installer starts; by then the
            // update dialog has closed.
            Intent install = downloading(main);
            assertFalse(dialog.isShowing());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer receives the APK through a content URI with this provider authority
            // and the package-archive MIME type.
            assertEquals("com.cy.youcksy.gysy.file.provider", install.getData().getAuthority());
        } finally {
            // This runs even when an assertion throws, so the backend again offers 1.0 with the
            // flag 0.
            backend().section(Launch.class).setVersion("1", "1.0", "0");
        }
    }

    /** The app update from the settings: storage asked first; none newer shows "没有新版本"; a forced one shows the dialog and downloads into DownloadApk. */
    @Test
    public void updateFromSettings() throws Exception {
        SettingActivity settings = start(SettingActivity.class);
        // The version shown is 1.0, the same as the backend's, so the first check finds nothing
        // newer.
        assertEquals("1.0", text(settings, R.id.tv_version_new));
        // The first tap only asks for storage. Granting after it and consuming the recorded
        // REQUEST_PERMISSIONS start lets the second tap reach the version check.
        click(settings.findViewById(R.id.ll_update_layout));
        shadowOf(MApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(settings).getNextStartedActivity().getAction());
        click(settings.findViewById(R.id.ll_update_layout));
        untilToast("没有新版本");

        // Version 1.2 with the flag 1 gives an update dialog that cannot be cancelled.
        backend().section(Launch.class).setVersion("3", "1.2", "1");
        try {
            click(settings.findViewById(R.id.ll_update_layout));
            until("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                    && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("版本号：1.2"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertFalse(shadowOf(dialog).isCancelable());
            click(dialog.findViewById(R.id.tv_update_btn));
            Intent install = downloading(settings);
            // The APK is saved as skygames-1.2.apk in SAVE_FILE_FOLDER and handed over as a file
            // URI. Its length must equal the bytes the backend serves at its address, so a cut-off
            // download fails.
            File apk = new File(DownloadManagerUtils.SAVE_FILE_FOLDER, "skygames-1.2.apk");
            assertEquals(Uri.fromFile(apk), install.getData());
            assertFalse(dialog.isShowing());
            assertEquals(page(url("/static/apk/skygames-1.2.apk")).length, apk.length());
        } finally {
            backend().section(Launch.class).setVersion("1", "1.0", "0");
        }
    }

    /** Customer service from 我的 → 客服中心: the hours and the four contacts from the stand-in, each opening a QQ chat; without QQ a toast. */
    @Test
    public void customerService() {
        logIn("13808000006", "secret6");
        MainActivity main = start(MainActivity.class);
        myTab(main);
        menu(main, "客服中心");
        KFCenterActivity kf = next(main, KFCenterActivity.class);
        View page = kf.getWindow().getDecorView();
        // Waiting on one QQ number; the page's texts must then end with the hours and the four
        // labelled contacts.
        until("the contacts", () -> texts(page).contains("800012345"));
        assertTrue(texts(page), texts(page).endsWith("客服中心\n在线时间\n工作日 09:00-22:00\n节假日 10:00-18:00\n游戏客服QQ\n800012345\n"
                + "返利客服QQ\n800012346\n玩家QQ群\n512345678\n交流QQ群\n523456789\n"));
        int[] contacts = {R.id.tv_touch_hand_game_kf, R.id.tv_touch_rebate_kf, R.id.tv_enter_qq_group_players, R.id.tv_enter_qq_group_ac};
        // Each contact's tap opens a QQ chat whose uin is the number shown in that same view.
        for (int id : contacts) {
            click(kf.findViewById(id));
            Intent chat = shadowOf(kf).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, chat.getAction());
            assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=" + text(kf, id), chat.getDataString());
        }
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for intents no
        // activity resolves, so the chat intent fails as it would without QQ and the app shows its
        // toast.
        shadowOf(MApplication.getInstance()).checkActivities(true);
        click(kf.findViewById(R.id.tv_touch_rebate_kf));
        assertEquals("请检查是否安装QQ", toast());
    }

    /** From the settings: 关于我们 shows the app's version and the stand-in's website and WeChat account. */
    @Test
    public void aboutUs() {
        SettingActivity settings = start(SettingActivity.class);
        click(settings.findViewById(R.id.ll_about_us_layout));
        AboutUsActivity about = next(settings, AboutUsActivity.class);
        // The WeChat account arrives from the backend; once it shows, the version and the website
        // are checked together.
        until("the addresses", () -> "天空游戏盒".equals(text(about, R.id.tv_wechat_public_address)));
        assertEquals("1.0|www.skygames.example", text(about, R.id.tv_version) + "|" + text(about, R.id.tv_official_network_address));
    }

    // ---- helpers ----

    private static PersonalCentre centre() {
        // The backend's PersonalCentre section, used to send messages, check read state and list a
        // box.
        return backend().section(PersonalCentre.class);
    }

    private static Wallet wallet() {
        return backend().section(Wallet.class);
    }

    /** The menu row of 我的 with this title, tapped. */
    private static void menu(MainActivity main, String title) {
        // Searches the 我的 list from position 1, scrolling to each position and passing 50 ms
        // before findViewHolderForAdapterPosition, which returns null for a position not laid out.
        // A row matches when its texts contain the title followed by a line break, so the title
        // must end a line. No match fails with an AssertionError naming the title.
        RecyclerView menu = page(main, ThirdPageFragment.class).getView().findViewById(R.id.list_view);
        for (int p = 1; p < menu.getAdapter().getItemCount(); p++) {
            menu.scrollToPosition(p);
            pass(Duration.ofMillis(50));
            View row = menu.findViewHolderForAdapterPosition(p).itemView;
            if (texts(row).contains(title + "\n")) {
                click(row);
                return;
            }
        }
        throw new AssertionError("no menu row " + title);
    }

    /** A text row of the profile tapped, its dialog filled in and confirmed; the row then shows it. */
    private static void edit(ChangeMyInfoActivity edit, int row, String value) {
        // Values the backend later refuses, as in profileRefusalsAndPermissions, still pass here
        // because the dialog closes and the row updates before the reply; a locally refused value
        // keeps the dialog open and fails the assertions.
        click(edit.findViewById(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_content)).setText(value);
        click(dialog.findViewById(R.id.tv_sure_btn));
        assertFalse(dialog.isShowing());
        assertEquals(value, text(edit, row));
    }

    /** The picker's wheel of a level (0 province, 1 city, 2 area). */
    private static NumberPicker wheel(View picker, int level) {
        // Climbs from the 确定 button two levels to the dialog's content and takes its third child,
        // whose children are the three wheels in level order; a change to that layout breaks this
        // path.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) withText(picker, "确定").getParent().getParent()).getChildAt(2);
        return (NumberPicker) wheels.getChildAt(level);
    }

    /** The list of a tab of the message box. */
    private static RecyclerView list(InfoListActivity box, Class<? extends Fragment> tab) {
        // Each message tab is a fragment whose view holds its list under the id recy.
        return page(box, tab).getView().findViewById(R.id.recy);
    }

    /**
     * Runs the app until the downloaded APK is handed to the installer, as time goes by; Android starts
     * FileDownloader's service when the app asks for it. The installer's intent.
     */
    private static Intent downloading(Activity screen) {
        // Robolectric only records startService, so each recorded start is run by building
        // FileDownloader's service and delivering startCommand. The loop ends once the screen has
        // a recorded activity start, which is peeked so getNextStartedActivity can then take it
        // and check it is ACTION_VIEW.
        until("the download", () -> {
            Intent service = shadowOf(MApplication.getInstance()).getNextStartedService();
            if (service != null) {
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service).create().startCommand(0, 1);
            }
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        return install;
    }

    /** What the stand-in serves at the address. */
    private static byte[] page(String url) throws Exception {
        // A synchronous OkHttp call; try-with-resources closes the response after its whole body
        // has been read into memory.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }
}
