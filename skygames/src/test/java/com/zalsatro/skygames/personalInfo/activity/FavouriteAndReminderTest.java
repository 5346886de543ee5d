/*
 * Checks favourites and server-opening reminders against the backend's GameDetails and Discovery
 * sections. Each is set and cleared from the game details, then seen and cleared from the personal
 * centre's lists, and reminders also from the opening schedule. Tests start logged out where a tap
 * must first lead to LoginActivity, then log in through Host and repeat the tap. personalCentre
 * grants the permissions the tab asks for before opening it, favour adds favourites through the
 * request the details screen sends, and opening finds an opening's time so the expected row text
 * can be formatted.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;

import com.zalsatro.skygames.Host;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.MainActivity;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.aboutGamesList.OpenServiceListActivity;
import com.zalsatro.skygames.base.BaseWebActivity;
import com.zalsatro.skygames.common.GameDetailsActivity;
import com.zalsatro.skygames.common.H5GameDetailsActivity;
import com.zalsatro.skygames.login.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import backend.User;
import backend.skygames.Discovery;
import backend.skygames.GameDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourites and my collection, server-opening reminders. */
@Config(qualifiers = "w400dp-h1200dp")
public class FavouriteAndReminderTest extends Host {

    /**
     * Without a session the heart opens LoginActivity; after login each tap flips the favourite
     * and moves the label one from the backend's collection_count, from likes to likes + 1 and
     * back.
     */
    @Test
    public void favouriteFromTheDetailsThenRemoveFromMyCollection() {
        GameDetailsActivity details = details("1001");
        CheckedTextView heart = details.findViewById(R.id.che_collection);
        click(heart);
        started(details, LoginActivity.class);
        User user = logIn("13803000003", "pass03");
        // The count is read after login and before the first favourite, as the base both labels
        // are compared with.
        int likes = Integer.parseInt(backend().game("1001").get("collection_count").getAsString());

        click(heart);
        until("the favourite", () -> heart.isChecked());
        assertEquals("收藏成功", toast());
        assertEquals((likes + 1) + "人收藏", text(details, R.id.tv_like_num));
        assertEquals(Collections.singletonList("1001"), backend().section(GameDetails.class).favourites(user));
        click(heart);
        until("no favourite", () -> !heart.isChecked());
        assertEquals("取消收藏成功", toast());
        assertEquals(likes + "人收藏", text(details, R.id.tv_like_num));
        click(heart);
        // The third tap leaves 1001 favoured, so my collection below has exactly one row.
        until("the favourite", () -> heart.isChecked());

        // my collection, from the personal centre
        MainActivity main = personalCentre();
        click(main.findViewById(R.id.lin_fun_1));
        MyCollectionListActivity collection = next(main, MyCollectionListActivity.class);
        RecyclerView list = collection.findViewById(R.id.recy);
        until("the collection", () -> texts(list).contains("星辰物语"));
        // Child 1 is the game's row; its texts give name, tag, features and size in that order.
        assertTrue(texts(list), texts(list.getChildAt(1)).startsWith("星辰物语\n【满V版】\n首充返利\n永久月卡\n海量钻石\n190.2M\n"));
        click(list.getChildAt(1).findViewById(R.id.layout));
        assertEquals("1001", started(collection, GameDetailsActivity.class).getStringExtra("gameId"));

        // A long press asks for confirmation; after 确定 the list shows its empty hint and the
        // backend holds no favourites.
        list.getChildAt(1).performLongClick();
        assertEquals("是否取消收藏？", text(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_dialog_context)));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
        until("the removal", () -> texts(list).contains("点击游戏详情页小爱心即可添加至收藏夹~"));
        assertEquals("取消收藏成功", toast());
        assertTrue(backend().section(GameDetails.class).favourites(user).isEmpty());
    }

    @Test
    public void myCollectionPagesToTheEndAndPlaysH5Games() {
        User user = logIn("13803000004", "pass04");
        // Eleven favourites fill a first page of 10 rows and one more row on the next; a scroll
        // beyond that only gives 没有更多数据.
        List<String> games = Arrays.asList("1015", "1016", "1017", "1019", "1020", "1022", "1023", "1025", "1026", "1028", "1029");
        for (String game : games) {
            favour(user, game);
        }
        MainActivity main = personalCentre();
        click(main.findViewById(R.id.lin_fun_1));
        MyCollectionListActivity collection = next(main, MyCollectionListActivity.class);
        RecyclerView list = collection.findViewById(R.id.recy);
        rows(list, 10);
        scrollDown(list);
        rows(list, 11);
        scrollDown(list);
        untilToast("没有更多数据");

        // the first game favoured is an H5 game: its row opens the H5 details, its button plays it
        View h5 = cell(list, 11);
        assertEquals("王城守卫", text(h5, R.id.tv_name));
        click(h5.findViewById(R.id.layout));
        assertEquals("1015", started(collection, H5GameDetailsActivity.class).getStringExtra("gameId"));
        // For an H5 game the row's button turns to 开始玩, and tapping it opens BaseWebActivity with
        // the game's name as fromPage.
        until("the play button", () -> "开始玩".equals(text(h5, R.id.tv_download)));
        click(h5.findViewById(R.id.tv_download));
        assertEquals("王城守卫", started(collection, BaseWebActivity.class).getStringExtra("fromPage"));
    }

    @Test
    public void remindersSetAndCancelledFromTheDetailsMyListAndTheSchedule() {
        GameDetailsActivity details = details("1005");
        RecyclerView servers = details.findViewById(R.id.ho_recy);
        // The expected time is formatted from the backend's open_time for opening 5028, which Date
        // reads as epoch milliseconds.
        String when = new SimpleDateFormat("MM-dd HH:mm").format(new Date(opening("5028")));
        assertEquals(when + "\nS4 青龙服 未开服\n提醒我\n", texts(servers.getChildAt(1)));
        // Without a session 提醒我 opens LoginActivity; after login each tap toggles between 不提醒 and
        // 提醒我.
        click(servers.getChildAt(1).findViewById(R.id.tv_status_pop));
        started(details, LoginActivity.class);
        User user = logIn("13803000005", "pass05");

        click(servers.getChildAt(1).findViewById(R.id.tv_status_pop));
        until("the reminder", () -> texts(servers.getChildAt(1)).endsWith("不提醒\n"));
        assertEquals("设置提醒成功", toast());
        int remindId = backend().section(GameDetails.class).reminders(user).get("5028");
        click(servers.getChildAt(1).findViewById(R.id.tv_status_pop));
        until("no reminder", () -> texts(servers.getChildAt(1)).endsWith("提醒我\n"));
        assertTrue(backend().section(GameDetails.class).reminders(user).isEmpty());
        click(servers.getChildAt(1).findViewById(R.id.tv_status_pop));
        until("the reminder", () -> texts(servers.getChildAt(1)).endsWith("不提醒\n"));
        // Setting the reminder again yields a new id larger than the first one.
        assertTrue(backend().section(GameDetails.class).reminders(user).get("5028") > remindId);

        // my reminders, from the personal centre: cancelled there
        MainActivity main = personalCentre();
        View menu = withText(main.getWindow().getDecorView(), "开服提醒");
        // Climbs from the menu text to the ancestor that is a direct child of the RecyclerView,
        // the row that handles the tap.
        while (!(menu.getParent() instanceof RecyclerView)) {
            menu = (View) menu.getParent();
        }
        click(menu);
        OpenServiceRemindingActivity mine = next(main, OpenServiceRemindingActivity.class);
        RecyclerView list = mine.findViewById(R.id.recy);
        until("my reminders", () -> texts(list).contains("不提醒"));
        String row = texts(list.getChildAt(1));
        assertTrue(row, row.startsWith("云海仙踪\n【仙侠修真】\n开服时间：" + when + "\n距离开服还剩"));
        click(list.getChildAt(1));
        assertEquals("1005", started(mine, GameDetailsActivity.class).getStringExtra("gameId"));
        click(list.getChildAt(1).findViewById(R.id.tv_not_remind_btn));
        // Cancelling from my reminders empties both the list and the backend's reminder map.
        until("no reminders", () -> texts(list).contains("暂时没有数据哦~"));
        assertTrue(backend().section(GameDetails.class).reminders(user).isEmpty());

        // the schedule's upcoming openings
        click(main.findViewById(R.id.tab_1));
        RecyclerView home = main.findViewById(R.id.ho_recy);
        // The home list is ready at five children; the fifth one opens the opening schedule.
        until("the home page", () -> home.getChildCount() == 5);
        click(home.getChildAt(4));
        OpenServiceListActivity schedule = next(main, OpenServiceListActivity.class);
        click(schedule, "即将开服");
        RecyclerView upcoming = list(schedule.getSupportFragmentManager());
        until("the upcoming openings", () -> texts(upcoming).contains("距离开服还剩"));
        row(upcoming, "云海仙踪");
        answered(); // scrolling to the row may ask for the next page, whose rows bind every holder again
        // Here the button reads 提醒; after the tap the backend records 5028 and the button turns to
        // 不提醒.
        until("the remind button", () -> "提醒".equals(text(row(upcoming, "云海仙踪"), R.id.tv_not_remind_btn)));
        click(row(upcoming, "云海仙踪").findViewById(R.id.tv_not_remind_btn));
        until("the reminder", () -> backend().section(GameDetails.class).reminders(user).containsKey("5028"));
        until("the cancel button", () -> "不提醒".equals(text(row(upcoming, "云海仙踪"), R.id.tv_not_remind_btn)));
    }

    /** The personal-centre tab (storage and camera allowed, as the app asks). */
    private static MainActivity personalCentre() {
        shadowOf(MApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start(MainActivity.class);
        myTab(main);
        return main;
    }

    /** A favourite added as the details screen adds it. */
    private static void favour(User user, String gameId) {
        request("Game/gameAddFav", Collections.singletonMap("game_id", gameId));
        // Waits until the backend lists the game, so callers can rely on every favourite being
        // stored before opening a list.
        until("the favourite " + gameId, () -> backend().section(GameDetails.class).favourites(user).contains(gameId));
    }

    private static long opening(String id) {
        // A linear search of the backend's openings by id; open_time is returned as stored, and an
        // unknown id fails with an AssertionError.
        for (com.google.gson.JsonObject opening : backend().section(Discovery.class).openings()) {
            if (opening.get("id").getAsString().equals(id)) {
                return opening.get("open_time").getAsLong();
            }
        }
        throw new AssertionError("no opening " + id);
    }
}
