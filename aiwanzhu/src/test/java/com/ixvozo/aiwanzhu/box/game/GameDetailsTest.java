/*
 * Walks the game screens end to end against the backend. The native details cover servers, gifts,
 * the intro, video, screenshots and other games, along with policies, permissions, activities and
 * coupons. It also covers favourites and the collection list, and server-open reminders set and
 * cancelled from the details, the schedule and the reminders list. H5 games are tested with their
 * web page and pay links, and feedback is sent from three places. Wherever the shown text varies,
 * such as counts, opening times and coupon expiry, the expected text is built at run time from the
 * backend's data or the clock. The helpers at the end find the upcoming server's bubble, gather a
 * game's openings across the three schedule types, map a name to its id, and build a
 * WebResourceRequest for the web client.
 */
package com.ixvozo.aiwanzhu.box.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.JsonObject;
import com.ixvozo.aiwanzhu.box.Host;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.MainActivity;
import com.ixvozo.aiwanzhu.box.activities.PhotoViewActivity;
import com.ixvozo.aiwanzhu.box.activities.game.GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.game.GameFeedbackActivity;
import com.ixvozo.aiwanzhu.box.activities.game.H5GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.game.H5WebActivity;
import com.ixvozo.aiwanzhu.box.activities.game.ServerOpenListActivity;
import com.ixvozo.aiwanzhu.box.activities.login.LoginActivity;
import com.ixvozo.aiwanzhu.box.activities.login.WebDataActivity;
import com.ixvozo.aiwanzhu.box.activities.message.MessageDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.CollectionListActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.ServerOpenRemindActivity;
import com.ixvozo.aiwanzhu.box.views.tabbar.GameFragmentRecommend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.User;
import backend.aiwanzhu.FindGames;
import backend.aiwanzhu.GameDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A game's details and video, favourites, server-open reminders, H5 games, feedback. */
@Config(qualifiers = "w400dp-h800dp")
public class GameDetailsTest extends Host {

    // ---- view a game and its video ----

    @Test
    public void viewAGameAndItsVideoFromTheHomeTab() {
        // The game's data is kept so that counts and images can be compared with what the screen
        // shows.
        JsonObject game = backend().game("1013");
        // The video address is the app's backend URL with its aiwanzhu/ segment replaced by the
        // static video path.
        String video = Backend.shared().url("aiwanzhu").replace("aiwanzhu/", "static/video/1013.mp4");
        // Registers a 60000 ms video with no preparation delay so the media player shadow can play
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity main = main();
        tap(row(games(main, GameFragmentRecommend.class), "天空之翼"));
        // Built through a controller from the started intent, not with next(), so that the test
        // can pause, resume and recreate it later.
        ActivityController<GameDetailsActivity> screen = Robolectric.buildActivity(GameDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        GameDetailsActivity details = screen.get();
        until("the details", () -> "天空之翼".equals(text(details.findViewById(R.id.tv_name))));

        String shown = texts(details.getWindow().getDecorView());
        // Server times use MM-dd HH:mm in the default time zone; for example, 3 March at 14:05
        // shows as 03-03 14:05.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        List<String> servers = new ArrayList<>();
        for (JsonObject opening : openings("1013")) {
            long at = opening.get("open_time").getAsLong();
            // An opening at or before now reads 已开服, and a later one reads 未开服 followed by 提醒我.
            // The expected text therefore depends on when the test runs, just as the screen does.
            servers.add(format.format(new Date(at)) + "\n" + opening.get("server_id").getAsString()
                    + (at <= System.currentTimeMillis() ? " 已开服\n" : " 未开服\n提醒我\n"));
        }
        // Each part is a run of consecutive texts, so the check also fixes their order within the
        // part.
        for (String part : new String[]{"天空之翼\n【单机版】\nGM权限\n免费抽卡\n永久月卡\n790.6M\n"
                + game.get("download_count").getAsString() + "\n" + game.get("collection_count").getAsString() + "人收藏\n",
                "天空之翼版本更新公告\n关闭\n" + String.join("", servers), "游戏简介\n福利详情\n《天空之翼》是一款射击竞技题材",
                "游戏礼包\n全部礼包\n天空之翼新手礼包\n钻石*200，金币*50000，强化石*10\n领取\n天空之翼豪华礼包\n",
                "游戏活动\n天空之翼版本更新公告\n", "服务说明\n本游戏由第三方厂商提供", "1.2.9\n天翼互娱网络科技有限公司\n权限详情\n隐私政策：\n查看\n"}) {
            // The whole screen text goes into the failure message to show what was there instead.
            assertTrue(part + "\n---\n" + shown, shown.contains(part));
        }

        // the intro's second page, by its tab
        tap(find(details.findViewById(R.id.magic_indicator), "福利详情"));
        // Item 1 is the second intro page, the one reached through 福利详情.
        assertEquals(1, details.<ViewPager>findViewById(R.id.vp_intro).getCurrentItem());

        // the video plays muted; the sound button turns the sound on and off again; it stops while the screen is paused
        VideoView player = details.findViewById(R.id.dvp_video);
        ImageView sound = details.findViewById(R.id.iv_sound);
        // Playback depends on the media info registered at the start of the test.
        until("the video", player::isPlaying);
        assertTrue(player.isMute());
        // The icon is identified by the resource its drawable was created from.
        assertEquals(R.mipmap.icon_video_sound_off, shadowOf(sound.getDrawable()).getCreatedFromResId());
        tap(sound);
        assertFalse(player.isMute());
        assertEquals(R.mipmap.icon_video_sound_on, shadowOf(sound.getDrawable()).getCreatedFromResId());
        tap(sound);
        assertTrue(player.isMute());
        // Pausing the activity puts the player back to idle, and resuming makes it play again.
        screen.pause();
        assertEquals(VideoView.STATE_IDLE, player.getCurrentPlayState());
        screen.resume();
        until("the video again", player::isPlaying);

        // a screenshot opens the viewer on it
        RecyclerView shots = details.findViewById(R.id.img_banner);
        // Child 1 is the second screenshot, so the viewer opens on 2 of the game's 4 images,
        // counted from one.
        tap(shots.getChildAt(1));
        PhotoViewActivity photos = next(details, PhotoViewActivity.class);
        assertEquals("2/4", text(photos.findViewById(R.id.tv_num)));
        // The viewer receives the whole image list, one entry per image in the game's data.
        assertEquals(game.getAsJsonArray("images").size(), photos.getIntent().getStringArrayListExtra("imgList").size());

        // 换一批: four other games
        RecyclerView others = details.findViewById(R.id.rv_other);
        List<String> before = names(others);
        tap(details.findViewById(R.id.tv_refresh));
        // The wait needs exactly four names, and they must differ from the list before the tap.
        until("other games", () -> names(others).size() == 4 && !names(others).equals(before));
        assertFalse(names(others).contains("天空之翼"));
        tap(others.getChildAt(0));
        // The opened details carry the id of the tapped game, looked up by its name in the
        // backend.
        assertEquals(backendId(names(others).get(0)), next(details, GameDetailsActivity.class).getIntent().getStringExtra("gameId"));

        // rebuilt by the system (a rotation), the screen shows the intro again
        GameDetailsActivity rebuilt = screen.recreate().get();
        until("the intro again", () -> texts(rebuilt.findViewById(R.id.vp_intro)).contains("《天空之翼》是一款射击竞技题材"));
    }

    @Test
    public void detailsPoliciesPermissionsActivitiesCouponsAndAMissingGame() {
        // a privacy policy at an address opens in the web page; one given as text in the text page
        GameDetailsActivity details = details("1013");
        // Game 1013's policy is an address, loaded in H5WebActivity's web view.
        tap(details.findViewById(R.id.tv_game_policy_detail));
        H5WebActivity web = next(details, H5WebActivity.class);
        assertEquals("隐私政策", text(web.findViewById(R.id.app_title)));
        assertTrue(shadowOf(webView(web.findViewById(R.id.container))).getLastLoadedUrl().endsWith("/static/privacy/1013.html"));
        GameDetailsActivity tomb = details("1023");
        // Game 1023's policy is given as text, and WebDataActivity shows it.
        tap(tomb.findViewById(R.id.tv_game_policy_detail));
        WebDataActivity policy = next(tomb, WebDataActivity.class);
        assertTrue(text(policy.findViewById(R.id.tv_content)).startsWith("古墓探秘隐私政策"));
        // a game with no policy hides the link
        assertEquals(View.GONE, details("1028").findViewById(R.id.tv_game_policy_detail).getVisibility());

        // the permissions, named as permission.json names them (an unknown one by its key)
        tap(details.findViewById(R.id.tv_game_permission));
        // The permissions dialog is the most recent dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("版本号：1.2.9", text(dialog.findViewById(R.id.tv_version)));
        ListView permissions = dialog.findViewById(R.id.lv_permission);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < permissions.getAdapter().getCount(); i++) {
            names.add(text(permissions.getAdapter().getView(i, null, permissions).findViewById(R.id.tv_title)));
        }
        // Five rows are expected, in exactly this order.
        assertEquals(Arrays.asList("访问网络", "读取手机状态", "写入存储空间", "录制音频", "android.permission.REQUEST_INSTALL_PACKAGES"), names);
        tap(dialog.findViewById(R.id.img_close));

        // an activity opens its page
        tap(details.<RecyclerView>findViewById(R.id.rv_act).getChildAt(0));
        // The first activity row opens MessageDetailsActivity, whose content arrives after it
        // opens, hence the wait.
        MessageDetailsActivity message = next(details, MessageDetailsActivity.class);
        until("the activity", () -> text(message.findViewById(R.id.tv_content)).contains("天空之翼版本更新公告，详情请留意平台公告"));

        // coupons: their sum; claiming needs a login, then counts once
        assertTrue(texts(tomb.findViewById(R.id.ll_quality)).contains("￥15      共2个"));
        tap(tomb.findViewById(R.id.ll_quality));
        Dialog coupons = ShadowDialog.getLatestDialog();
        RecyclerView rows = coupons.findViewById(R.id.rv_content);
        // A short pass lets the dialog's list lay out its rows before they are read.
        pass(Duration.ofMillis(100));
        // The expiry date is seven days from today in yyyy-MM-dd form, so the expected text is
        // computed when the test runs.
        Calendar week = Calendar.getInstance();
        week.add(Calendar.DAY_OF_MONTH, 7);
        assertEquals("5\n满30元可用\n古墓探秘游戏内充值可用\n有效期：" + new SimpleDateFormat("yyyy-MM-dd").format(week.getTime()) + "\n领取\n",
                texts(rows.getChildAt(0)));
        tap(rows.getChildAt(0).findViewById(R.id.tv_get_btn));
        // With no login, 领取 opens LoginActivity instead of claiming the coupon.
        started(tomb, LoginActivity.class);
        User user = logIn("13913000001", "secret1");
        // After the login, the same row's button claims the coupon, and the backend then records
        // coupon 9001 for this user.
        tap(rows.getChildAt(0).findViewById(R.id.tv_get_btn));
        until("the coupon", () -> "领取成功".equals(toast()));
        assertEquals("已领取", text(rows.getChildAt(0).findViewById(R.id.tv_get_btn)));
        assertEquals(Arrays.asList("9001"), backend().section(GameDetails.class).coupons(user));

        // a game the stand-in does not have: its message, and the screen closes with 101
        GameDetailsActivity missing = details("999999");
        assertEquals("游戏不存在", toast());
        assertEquals(101, shadowOf(missing).getResultCode());
    }

    // ---- favourites ----

    @Test
    public void favouriteGamesFromBothDetailsAndSeeThemInTheCollection() {
        User user = logIn("13913000002", "secret2");
        MainActivity main = main();
        tap(row(games(main, GameFragmentRecommend.class), "古墓探秘"));
        GameDetailsActivity details = next(main, GameDetailsActivity.class);
        CheckedTextView star = details.findViewById(R.id.btn_collection);
        until("the details", () -> "古墓探秘".equals(text(details.findViewById(R.id.tv_name))));
        tap(star);
        // The toast and the checked star must both hold in the same check.
        until("the favourite", () -> "收藏成功".equals(toast()) && star.isChecked());
        tap(row(games(main, GameFragmentRecommend.class), "美食小镇"));
        H5GameDetailsActivity h5 = next(main, H5GameDetailsActivity.class);
        TextView likes = h5.findViewById(R.id.tv_like_num);
        String count = backend().game("1027").get("collection_count").getAsString();
        until("the H5 details", () -> text(likes).equals(count + "人收藏"));
        tap(h5.findViewById(R.id.btn_collection));
        // The H5 count rises by one from the backend's value; for example, 100人收藏 becomes 101人收藏.
        until("the H5 favourite", () -> text(likes).equals((Integer.parseInt(count) + 1) + "人收藏"));
        assertTrue(h5.<CheckedTextView>findViewById(R.id.btn_collection).isChecked());
        // the reload after the favourite keeps one page per description entry
        assertEquals(2, h5.<ViewPager>findViewById(R.id.vp_intro).getAdapter().getCount());
        // The favourites come back latest first: 1027 was added after 1023.
        assertEquals(Arrays.asList("1027", "1023"), backend().section(GameDetails.class).favourites(user));

        // Mine 我的收藏: the latest first; a game unfavoured from its details (opened from the list) leaves it
        tap(row(mine(main).findViewById(R.id.list_view), "我的收藏"));
        // Built through a controller so the test can pause and resume it to make the list reload.
        ActivityController<CollectionListActivity> collection = Robolectric.buildActivity(CollectionListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView list = collection.get().findViewById(R.id.mrv_list);
        until("the collection", () -> names(list).equals(Arrays.asList("美食小镇", "古墓探秘")));
        tap(row(list, "美食小镇"));
        H5GameDetailsActivity again = next(collection.get(), H5GameDetailsActivity.class);
        CheckedTextView h5Star = again.findViewById(R.id.btn_collection);
        until("the H5 details", h5Star::isChecked);
        tap(h5Star);
        until("the H5 game unfavoured", () -> "取消收藏成功".equals(toast()) && !h5Star.isChecked());
        tap(again.findViewById(R.id.ll_back));
        // Pausing and resuming the collection makes it reload, dropping the game that was
        // unfavoured.
        collection.pause().resume();
        until("the collection again", () -> names(list).equals(Arrays.asList("古墓探秘")));
        assertEquals(Arrays.asList("1023"), backend().section(GameDetails.class).favourites(user));
    }

    @Test
    public void favouritesRemindersAndFeedbackNeedALogin() {
        GameDetailsActivity details = details("1013");
        H5GameDetailsActivity h5 = h5("1027");
        // The five buttons that need a login: favourite and feedback on both detail screens, plus
        // the reminder bubble of the upcoming server.
        for (View button : new View[]{details.findViewById(R.id.btn_collection), details.findViewById(R.id.img_feedback),
                upcoming(details), h5.findViewById(R.id.btn_collection), h5.findViewById(R.id.img_feedback)}) {
            tap(button);
            // The login screen is expected from whichever activity owns the tapped button, told
            // apart by the button's root view.
            Activity screen = button.getRootView() == details.getWindow().getDecorView() ? details : h5;
            started(screen, LoginActivity.class);
        }
        // After each login start has been taken, nothing else is left from the native details.
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    // ---- server-open reminders ----

    @Test
    public void setAndCancelAServerOpenReminder() {
        User user = logIn("13913000003", "secret3");
        MainActivity main = main();
        tap(row(games(main, GameFragmentRecommend.class), "天空之翼"));
        GameDetailsActivity details = next(main, GameDetailsActivity.class);
        until("the servers", () -> upcoming(details) != null);
        // The latest of 1013's openings is the one whose reminder is checked, and its id is the
        // key for remindId.
        JsonObject opening = openings("1013").get(openings("1013").size() - 1);
        String openId = opening.get("id").getAsString();
        tap(upcoming(details));
        until("the reminder", () -> "设置提醒成功".equals(toast()) && "不提醒".equals(text(upcoming(details))));
        // remindId gives 0 once a reminder is cancelled, as later checks show, so a value above 0
        // means one is set.
        int remindId = backend().section(GameDetails.class).remindId(user, openId);
        assertTrue(remindId > 0);

        // Mine 开服提醒 lists it, with the opening's time
        tap(row(mine(main).findViewById(R.id.list_view), "开服提醒"));
        ServerOpenRemindActivity reminders = next(main, ServerOpenRemindActivity.class);
        RecyclerView list = reminders.findViewById(R.id.mrv_list);
        until("the reminders", () -> names(list).equals(Arrays.asList("天空之翼")));
        // The one reminder row sits at adapter position 1.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("不提醒", text(row.findViewById(R.id.tv_download)));
        assertTrue(texts(row).contains(new SimpleDateFormat("MM-dd HH:mm").format(new Date(opening.get("open_time").getAsLong()))));

        // cancelled from the details: 提醒我 again, nothing in the stand-in, an empty list
        tap(upcoming(details));
        until("no reminder", () -> "提醒我".equals(text(upcoming(details))));
        assertTrue(backend().section(GameDetails.class).reminders(user).isEmpty());
        // A new reminders screen, built from the same intent, shows the list loading empty instead
        // of reusing the old screen.
        ServerOpenRemindActivity empty = Robolectric.buildActivity(ServerOpenRemindActivity.class, reminders.getIntent()).setup().get();
        answered();
        until("the empty list", () -> texts(empty.findViewById(R.id.mrv_list)).contains("暂时没有开服提醒哦~"));
    }

    @Test
    public void remindersListAndRefusals() {
        User user = logIn("13913000004", "secret4");
        // an opened server shows no remind bubble and can't be reminded of: the stand-in's refusal is shown
        GameDetailsActivity details = details("1013");
        RecyclerView servers = details.findViewById(R.id.rv_sev);
        // This is the row of the earliest opening, found by its server id followed by 已开服; its
        // parent holds the bubble.
        View opened = (View) find(servers, openings("1013").get(0).get("server_id").getAsString() + " 已开服").getParent();
        // The bubble of an opened server has no background.
        assertNull(opened.findViewById(R.id.tv_status_pop).getBackground());
        tap(opened.findViewById(R.id.tv_status_pop));
        until("the refusal", () -> "该服已开，无需提醒".equals(toast()));

        // the first upcoming opening, reminded of from its game's details: the schedule shows it and cancels it
        JsonObject opening = backend().section(FindGames.class).openings("2").get(0);
        String openId = opening.get("id").getAsString();
        String name = backend().game(opening.get("game_id").getAsString()).get("name").getAsString();
        GameDetailsActivity soonest = details(opening.get("game_id").getAsString());
        tap(upcoming(soonest));
        until("the reminder", () -> "不提醒".equals(text(upcoming(soonest))));
        ServerOpenListActivity schedule = start(ServerOpenListActivity.class);
        tap(find(schedule.findViewById(R.id.magic_indicator), "即将开服"));
        // A short pass lets the selected page attach before the fragments are examined.
        pass(Duration.ofMillis(100));
        for (Fragment page : schedule.getSupportFragmentManager().getFragments()) {
            // Only the page for type 2 holds the upcoming list, so the other pages are skipped.
            if ("2".equals(page.getArguments().getString("type"))) {
                RecyclerView upcoming = page.getView().findViewById(R.id.mrv_list);
                until("the upcoming servers", () -> !names(upcoming).isEmpty());
                TextView button = row(upcoming, name).findViewById(R.id.tv_download);
                assertEquals("不提醒", text(button));
                tap(button);
                until("cancelled", () -> "取消提醒成功".equals(toast()) && "提醒".equals(text(row(upcoming, name).findViewById(R.id.tv_download))));
            }
        }
        // A value of 0 means the backend no longer holds the reminder.
        assertEquals(0, backend().section(GameDetails.class).remindId(user, openId));

        // the details, not reloaded, still offer 不提醒: the stand-in's refusal is shown
        tap(upcoming(soonest));
        until("the refusal", () -> "提醒不存在".equals(toast()));

        // reminded again, cancelled from the reminders list (Mine 开服提醒)
        GameDetailsActivity again = details(opening.get("game_id").getAsString());
        tap(upcoming(again));
        until("the reminder again", () -> "不提醒".equals(text(upcoming(again))));
        // Toasts are cleared so the wait below cannot match the earlier 取消提醒成功.
        ShadowToast.reset();
        ServerOpenRemindActivity reminders = start(ServerOpenRemindActivity.class);
        RecyclerView list = reminders.findViewById(R.id.mrv_list);
        until("the reminders", () -> names(list).equals(Arrays.asList(name)));
        // Position 1 holds the one reminder row, and its button cancels it.
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_download));
        until("cancelled", () -> "取消提醒成功".equals(toast()));
        assertEquals(0, backend().section(GameDetails.class).remindId(user, openId));
    }

    // ---- H5 games ----

    @Test
    public void playAnH5GameFromTheHomeTab() {
        MainActivity main = main();
        tap(row(games(main, GameFragmentRecommend.class), "美食小镇"));
        H5GameDetailsActivity details = next(main, H5GameDetailsActivity.class);
        TextView play = details.findViewById(R.id.btn_download);
        until("the details", () -> "开始玩".equals(text(play)));
        assertTrue(texts(details.getWindow().getDecorView()).contains("美食小镇\n【H5版】\n"));
        tap(play);
        // Without a login, 开始玩 opens LoginActivity.
        started(details, LoginActivity.class);

        User user = logIn("13913000005", "secret5");
        tap(play);
        // The game page is looked for among activities started from the application, which is
        // where the app starts it.
        until("the game", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), intent.getComponent().getClassName());
        H5WebActivity web = Robolectric.buildActivity(H5WebActivity.class, intent).setup().get();
        assertEquals("美食小镇", text(web.findViewById(R.id.app_title)));
        // The game's address carries the user's id as uid.
        assertTrue(shadowOf(webView(web.findViewById(R.id.container))).getLastLoadedUrl().endsWith("/static/h5/1027.html?uid=" + user.id));
        // Starting the game records 1027 as played for this user.
        assertEquals(Arrays.asList("1027"), backend().section(GameDetails.class).played(user));
        // the game's pay pages open in the phone's own handler, its other pages in place
        android.webkit.WebView view = webView(web.findViewById(R.id.container));
        Uri pay = Uri.parse("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=1");
        // A pay address is passed out of the web view: the client returns true and starts a VIEW
        // intent with the same URI.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request(pay)));
        Intent out = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(pay, out.getData());
        // The game's own loaded address returns false, so the web view loads it in place.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request(Uri.parse(shadowOf(view).getLastLoadedUrl()))));

        // a game the stand-in does not have closes with 101
        H5GameDetailsActivity missing = start(H5GameDetailsActivity.class, new Intent().putExtra("gameId", "999999"));
        until("closed", missing::isFinishing);
        assertEquals(101, shadowOf(missing).getResultCode());
    }

    // ---- feedback ----

    @Test
    public void feedbackOnAGameAndFromMine() {
        User user = logIn("13913000006", "secret6");
        GameDetailsActivity details = details("1013");
        tap(details.findViewById(R.id.img_feedback));
        GameFeedbackActivity feedback = next(details, GameFeedbackActivity.class);
        // Empty content is refused with a toast, and the screen stays open.
        tap(feedback.findViewById(R.id.tv_submit_btn));
        assertEquals("请输入反馈内容！", toast());
        ((EditText) feedback.findViewById(R.id.ed_content)).setText("闪退了");
        ((EditText) feedback.findViewById(R.id.ed_wechat_or_qq)).setText("12345");
        tap(feedback.findViewById(R.id.tv_submit_btn));
        until("sent", feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", toast());

        // This feedback leaves the contact field empty, so its stored row ends with an empty third
        // field.
        H5GameDetailsActivity h5 = h5("1027");
        tap(h5.findViewById(R.id.img_feedback));
        GameFeedbackActivity onH5 = next(h5, GameFeedbackActivity.class);
        ((EditText) onH5.findViewById(R.id.ed_content)).setText("进不去");
        tap(onH5.findViewById(R.id.tv_submit_btn));
        until("sent", onH5::isFinishing);

        MainActivity main = main();
        // Feedback sent from Mine has no game, so its stored game field is empty.
        tap(row(mine(main).findViewById(R.id.list_view), "投诉反馈"));
        GameFeedbackActivity general = next(main, GameFeedbackActivity.class);
        ((EditText) general.findViewById(R.id.ed_content)).setText("希望多些单机游戏");
        tap(general.findViewById(R.id.tv_submit_btn));
        until("sent", general::isFinishing);
        List<String> sent = new ArrayList<>();
        for (String[] row : backend().section(GameDetails.class).feedback(user)) {
            sent.add(String.join("|", row));
        }
        // Each row joins game id, content and contact with |, in the order the feedback was sent.
        assertEquals(Arrays.asList("1013|闪退了|12345", "1027|进不去|", "|希望多些单机游戏|"), sent);
    }

    // ---- helpers ----

    /** The bubble of the details' server that is still to open. */
    private static TextView upcoming(Activity details) {
        RecyclerView servers = details.findViewById(R.id.rv_sev);
        for (int i = 0; i < servers.getChildCount(); i++) {
            // The first row on screen whose status ends in 未开服 wins. Null means no such row is
            // laid out yet, which the wait in the reminder test uses.
            if (text(servers.getChildAt(i).findViewById(R.id.tv_status)).endsWith("未开服")) {
                return servers.getChildAt(i).findViewById(R.id.tv_status_pop);
            }
        }
        return null;
    }

    /** A game's openings, soonest first. */
    private static List<JsonObject> openings(String gameId) {
        List<JsonObject> list = new ArrayList<>();
        // Openings are merged from the three schedule types, 1 to 3, keeping only this game's.
        for (String type : new String[]{"1", "2", "3"}) {
            for (JsonObject opening : backend().section(FindGames.class).openings(type)) {
                if (opening.get("game_id").getAsString().equals(gameId)) {
                    list.add(opening);
                }
            }
        }
        // Sorted by open_time ascending, so index 0 is the earliest opening and the last index is
        // the latest.
        list.sort(Comparator.comparingLong(opening -> opening.get("open_time").getAsLong()));
        return list;
    }

    private static String backendId(String name) {
        // Returns the first game with the name, or null if no game has it.
        for (JsonObject game : backend().games()) {
            if (game.get("name").getAsString().equals(name)) {
                return game.get("id").getAsString();
            }
        }
        return null;
    }

    private static WebResourceRequest request(final Uri url) {
        // A minimal request for a main frame, sent with GET, not a redirect, with a gesture and no
        // headers. Only the URL varies.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return url;
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
    }
}
