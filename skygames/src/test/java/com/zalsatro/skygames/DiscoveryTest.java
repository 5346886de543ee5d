/*
 * Robolectric tests that drive the discovery screens end to end and compare what their lists show
 * with the games, genres and openings held by the backend from backend(). Each test starts an
 * activity and waits with until for answers to reach the views. It then taps views and checks the
 * started intents, toasts, preferences and the backend's records. Expected lists are computed from
 * backend data by the helpers catalog, opening and id, so the tests follow whatever the seed
 * holds. Two tests swap the seed's games array and put it back in a finally block. start, click,
 * until, answered and similar calls are inherited from Host.
 */
package com.zalsatro.skygames;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xmarqueeview.XMarqueeView;
import com.zalsatro.skygames.aboutGamesList.H5GamesListActivity;
import com.zalsatro.skygames.aboutGamesList.OpenServiceListActivity;
import com.zalsatro.skygames.aboutGamesList.OtherGamesActivity;
import com.zalsatro.skygames.base.BaseWebActivity;
import com.zalsatro.skygames.common.GameDetailsActivity;
import com.zalsatro.skygames.common.H5GameDetailsActivity;
import com.zalsatro.skygames.common.SearchActivity;
import com.zalsatro.skygames.common.SearchResultActivity;
import com.zalsatro.skygames.common.myDownload.MyDownloadActivity;
import com.zalsatro.skygames.login.LoginActivity;
import com.zalsatro.skygames.personalInfo.activity.LuckDrawWebActivity;
import com.zalsatro.skygames.utils.SharedPreferencesUtils;
import com.zalsatro.skygames.utils.db.CacheUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import backend.Backend;
import backend.User;
import backend.skygames.Discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Game discovery: the home tab, category and H5 lists, rankings, search, the server-opening schedule. */
@Config(qualifiers = "w400dp-h1200dp")
public class DiscoveryTest extends Host {

    // ---- home tab ----

    @Test
    public void homeShowsTheIndexAndPagesTheNewestToTheEnd() {
        // home() returns only after more than three rows are shown and pending loads are answered.
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.list_view);
        JsonObject home = backend().seed().getAsJsonObject("home");
        assertEquals(3, ((XBanner) main.findViewById(R.id.auto_banner)).getChildCount());
        assertEquals("新游首发：星辰物语今日开服，登录即送VIP10！", text(main, R.id.tv_notice));
        // The expected strings list each entry followed by a newline, so the last one also ends in
        // "\n".
        assertEquals("BT手游\nH5游戏\n破解手游\n单机游戏\n开服表\n", texts(main.findViewById(R.id.ho_recy)));
        assertEquals("玩家138****2046领取到【星辰物语】充值返利", text(((XMarqueeView) main.findViewById(R.id.upview)).getCurrentView(), R.id.tv_title));
        // The home load saves the service contact and rebate notice into preferences; both must
        // equal the seeded values.
        assertEquals(home.get("service_qq").getAsString(), SharedPreferencesUtils.getParam("serviceQQ", ""));
        assertEquals(home.get("rebate_notice").getAsString(), SharedPreferencesUtils.getParam("rebateNotice", ""));
        // the hottest games, the 5th with the first ad above it
        List<String> hot = catalog(false);
        // Only the rows laid out on screen are compared, as a prefix of the hottest-first catalog.
        assertEquals(hot.subList(0, names(list).size()), names(list));
        // The fifth hot game's row carries the first ad, while the fourth row's ad block is
        // hidden.
        assertEquals("云海仙踪 新服火爆开启", text(row(list, hot.get(4)), R.id.ad_txt));
        assertEquals(View.GONE, row(list, hot.get(3)).findViewById(R.id.ad_layout).getVisibility());

        // the newest: the badge goes and the newest id is kept as seen
        list.scrollToPosition(0);
        // Gives the scroll back to the top time to lay out the header with the badge.
        pass(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, main.findViewById(R.id.badge_num_newest).getVisibility());
        click(main.findViewById(R.id.tv_newest_btn));
        List<String> newest = catalog(true);
        until("the newest games", () -> names(list).get(0).equals(newest.get(0)));
        assertEquals("最新手游", text(main, R.id.tv_list_name_chinese));
        assertEquals(View.GONE, main.findViewById(R.id.badge_num_newest).getVisibility());
        // The newest game's id is saved as the one seen.
        assertEquals(id(newest.get(0)), SharedPreferencesUtils.getParam("newHandTourId", ""));
        // Pages hold 10 games: for 23 newest games the loop runs pages 2 and 3, expecting 3 + 20
        // and then 3 + 23 adapter items, 3 of which are not games.
        for (int page = 2; page <= (newest.size() + 9) / 10; page++) {
            int rows = Math.min(page * 10, newest.size());
            scrollDown(list);
            until("page " + page, () -> list.getAdapter().getItemCount() == 3 + rows);
        }
        // One more scroll past the last page adds nothing and only shows the no-more-data toast.
        scrollDown(list);
        assertEquals(newest.get(newest.size() - 1), names(list).get(names(list).size() - 1));
        untilToast("没有更多数据");
    }

    @Test
    public void homeTapsOpenTheirScreens() throws Exception {
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.list_view);
        JsonObject home = backend().seed().getAsJsonObject("home");
        click(((XBanner) main.findViewById(R.id.auto_banner)).getChildAt(1));
        // Banner child 1 opens the game of entry 1 of ad_list_1.
        assertEquals(home.getAsJsonArray("ad_list_1").get(1).getAsJsonObject().get("game_id").getAsString(), details(main));
        click(((XMarqueeView) main.findViewById(R.id.upview)).getCurrentView());
        assertEquals(home.getAsJsonArray("rebate_list").get(0).getAsJsonObject().get("game_id").getAsString(), details(main));
        List<String> hot = catalog(false);
        click(row(list, hot.get(0)).findViewById(R.id.ll_hand_tour_layout));
        assertEquals(id(hot.get(0)), details(main));
        // The ad image in the fifth row opens the first ad_list_2 game, not the row's own game.
        click(row(list, hot.get(4)).findViewById(R.id.ad_img));
        assertEquals(home.getAsJsonArray("ad_list_2").get(0).getAsJsonObject().get("game_id").getAsString(), details(main));

        list.scrollToPosition(0);
        // The notice sits in the header, so the list is put back at the top before tapping it.
        pass(Duration.ofMillis(100));
        click(main.findViewById(R.id.tv_notice));
        Intent draw = started(main, LuckDrawWebActivity.class);
        assertEquals("流星抽奖", draw.getStringExtra("fromPage"));
        // The content extra is URL-encoded; decoded, it must start with the lucky-draw page
        // followed by the token parameter.
        assertTrue(URLDecoder.decode(draw.getStringExtra("content"), "utf-8").startsWith(Backend.shared().url("skygames") + "Personal/luckDraw?api_token="));
        // the top bar: the collection needs a login, search and downloads don't
        click(main.findViewById(R.id.lin_my_collection));
        started(main, LoginActivity.class);
        click(main.findViewById(R.id.rel_my_search));
        started(main, SearchActivity.class);
        click(main.findViewById(R.id.lin_my_download));
        started(main, MyDownloadActivity.class);
    }

    // ---- category list ----

    @Test
    public void categoryListHasAGenreTabEachWithNewestAndHotOrders() {
        MainActivity main = home();
        // Child 0 of the category row is the BT entry, whose games have first_category 1.
        click(((RecyclerView) main.findViewById(R.id.ho_recy)).getChildAt(0));
        OtherGamesActivity other = next(main, OtherGamesActivity.class);
        assertEquals("BT手游", text(other, R.id.tv_title));
        StringBuilder genres = new StringBuilder();
        // A genre gets a tab only if it has at least one BT game, kept in the backend's genre
        // order.
        for (JsonObject genre : backend().list("genres")) {
            if (!catalog(true, "first_category", "1", "genre", genre.get("id").getAsString()).isEmpty()) {
                genres.append(genre.get("name").getAsString()).append('\n');
            }
        }
        until("the tabs", () -> texts(other.findViewById(R.id.magic_indicator)).equals(genres.toString()));

        RecyclerView list = list(other.getSupportFragmentManager());
        // The first tab, genre 11, opens on the newest order without a tap.
        until("the newest 角色扮演 games", () -> names(list).equals(catalog(true, "first_category", "1", "genre", "11")));
        click(other, "热门");
        until("the hottest 角色扮演 games", () -> names(list).equals(catalog(false, "first_category", "1", "genre", "11")));
        click(other, "三国战争");
        // Each tab is its own fragment, so the list is looked up again after switching.
        RecyclerView sanguo = list(other.getSupportFragmentManager());
        List<String> newest = catalog(true, "first_category", "1", "genre", "18");
        until("the newest 三国战争 games", () -> names(sanguo).equals(newest));
        click(row(sanguo, newest.get(0)));
        assertEquals(id(newest.get(0)), details(other));
    }

    // ---- H5 games ----

    @Test
    public void h5GamePlaysInTheWebScreenAndIsListedUnderPlayed() {
        User user = logIn("13802000001", "secret1");
        MainActivity main = home();
        // Child 1 of the category row is the H5 entry.
        click(((RecyclerView) main.findViewById(R.id.ho_recy)).getChildAt(1));
        H5GamesListActivity h5 = next(main, H5GamesListActivity.class);
        List<String> newest = catalog(true, "type", "2");
        RecyclerView list = list(h5.getSupportFragmentManager());
        until("the newest H5 games", () -> names(list).size() > 3);
        assertEquals(newest.subList(0, names(list).size()), names(list));

        String game = newest.get(1);
        // Play starts the web screen with the game's static page and records the play for the
        // logged-in user.
        click(row(list, game).findViewById(R.id.tv_play_btn));
        Intent web = started(h5, BaseWebActivity.class);
        assertEquals(game, web.getStringExtra("fromPage"));
        assertEquals(url("/static/h5/" + id(game) + ".html"), web.getStringExtra("content"));
        // Exactly one id is recorded, so tapping play records it once.
        assertEquals(Collections.singletonList(id(game)), backend().section(Discovery.class).played(user));

        click(h5, "我玩过");
        RecyclerView played = list(h5.getSupportFragmentManager());
        until("the played game", () -> names(played).equals(Collections.singletonList(game)));
        // H5 rows open the H5 details screen instead of the native one.
        click(row(played, game));
        assertEquals(id(game), started(h5, H5GameDetailsActivity.class).getStringExtra("gameId"));
    }

    @Test
    public void h5PlayAndPlayedNeedALoginAndTheListPagesToTheEnd() {
        User user = logIn("13802000002", "secret2");
        // A play is recorded while logged in, and the test waits for the backend to hold it before
        // logging out locally, so the played tab has one game to show later.
        request("Game/gameH5DoPlayed", Collections.singletonMap("game_id", "1009"));
        until("a game played", () -> !backend().section(Discovery.class).played(user).isEmpty());
        MApplication.getInstance().removeUserBean();

        H5GamesListActivity h5 = start(H5GamesListActivity.class);
        RecyclerView list = list(h5.getSupportFragmentManager());
        until("the newest H5 games", () -> names(list).size() > 3);
        // The title bar's right button opens search.
        click(h5.findViewById(R.id.lin_title_right));
        started(h5, SearchActivity.class);
        click(row(list, names(list).get(0)).findViewById(R.id.tv_play_btn));
        // Without a login, play leads to the login screen.
        started(h5, LoginActivity.class);
        scrollDown(list);
        // Two pages cover every H5 game, plus 2 adapter items that are not games.
        until("page 2", () -> list.getAdapter().getItemCount() == 2 + catalog(true, "type", "2").size());
        scrollDown(list);
        untilToast("没有更多数据");

        click(h5, "我玩过");
        // Without a login the played tab starts login for a result.
        Intent login = shadowOf(h5).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        logIn("13802000002", "secret2");
        // Logging in and returning result 101 makes the tab load the played list, which holds the
        // game recorded above.
        shadowOf(h5).receiveResult(login, 101, null);
        RecyclerView played = list(h5.getSupportFragmentManager());
        until("the played game", () -> names(played).equals(Collections.singletonList("海岛农场")));
    }

    // ---- ranking tab ----

    @Test
    public void rankingChartsShowTheTopThreeOnTopAndNumberTheRest() {
        MainActivity main = home();
        click(main.findViewById(R.id.tab_2));
        // Fragment 1 is the ranking tab, and its child manager holds the chart pages.
        FragmentManager charts = main.fragments.get(1).getChildFragmentManager();
        List<String> bt = catalog(false, "first_category", "1");
        RecyclerView list = list(charts);
        until("the 变态榜", () -> names(list).size() > 2);
        // The chart's first three fill the header slots tv_name_1 to tv_name_3, so the game rows
        // start at the fourth.
        assertEquals(bt.subList(0, 3), Arrays.asList(text(list, R.id.tv_name_1), text(list, R.id.tv_name_2), text(list, R.id.tv_name_3)));
        assertEquals(bt.subList(3, 3 + names(list).size()), names(list));
        int rows = list.getAdapter().getItemCount();
        // Rows are labelled by rank, so the first row reads NO.4.
        assertEquals("NO.4", text(row(list, bt.get(3)), R.id.tv_download));
        click(row(list, bt.get(4)));
        assertEquals(id(bt.get(4)), details(main));

        // rank_type 3 is the H5 chart, whose games open the H5 details screen; 2 the 破解 one
        click(main, "H5榜");
        List<String> h5 = catalog(false, "first_category", "2");
        RecyclerView h5List = list(charts);
        // Waits until the list has really switched: its first row must be the fourth H5 game.
        until("the H5榜", () -> names(h5List).size() > 2 && names(h5List).get(0).equals(h5.get(3)));
        // ll_layout1 is the first header slot, which holds the top H5 game.
        click(h5List.findViewById(R.id.ll_layout1));
        assertEquals(id(h5.get(0)), started(main, H5GameDetailsActivity.class).getStringExtra("gameId"));
        click(main.findViewById(R.id.img_btn_search));
        started(main, SearchActivity.class);
        click(main, "破解榜");
        RecyclerView cracked = list(charts);
        until("the 破解榜", () -> names(cracked).size() > 0 && names(cracked).get(0).equals(catalog(false, "first_category", "3").get(3)));

        // a chart opened again loads again, and lists each of its games once
        click(main, "单机榜");
        click(main, "变态榜");
        answered();
        RecyclerView again = list(charts);
        // Same count as the first load, so the reload replaces the rows instead of appending them
        // again.
        assertEquals(rows, again.getAdapter().getItemCount());
        assertEquals(bt.subList(3, 3 + names(again).size()), names(again));

        // a chart of two games shows both on top and no rows
        List<String> top = catalog(false, "first_category", "4").subList(0, 2);
        // The seed's games are cut to the two top 单机 games; the finally block puts the full array
        // back so later steps and tests see the whole catalog.
        JsonArray games = backend().seed().getAsJsonArray("games");
        JsonArray two = new JsonArray();
        for (JsonElement game : games) {
            if (top.contains(game.getAsJsonObject().get("name").getAsString())) {
                two.add(game);
            }
        }
        backend().seed().add("games", two);
        try {
            click(main, "单机榜");
            RecyclerView single = list(charts);
            until("the 单机榜", () -> top.equals(Arrays.asList(text(single, R.id.tv_name_1), text(single, R.id.tv_name_2))));
            // With two games both sit in the header, and names finds no game rows.
            assertTrue(names(single).isEmpty());
        } finally {
            backend().seed().add("games", games);
        }

        // rebuilt by the system (a rotation), the charts load again
        MainActivity rebuilt = recreated(main);
        click(rebuilt.findViewById(R.id.tab_2));
        RecyclerView restored = list(rebuilt.fragments.get(1).getChildFragmentManager());
        until("the 变态榜 again", () -> names(restored).size() > 2);
        assertEquals(bt.subList(3, 3 + names(restored).size()), names(restored));
    }

    // ---- search ----

    @Test
    public void searchKeepsTheKeywordAndPagesItsResults() {
        MainActivity main = home();
        click(main.findViewById(R.id.rel_my_search));
        SearchActivity search = next(main, SearchActivity.class);
        RecyclerView hot = search.findViewById(R.id.hot_recy);
        // The hot row shows the four hottest games.
        until("the hot games", () -> texts(hot).equals(String.join("\n", catalog(false).subList(0, 4)) + "\n"));
        assertTrue(texts(search.findViewById(R.id.aty_search_tag1)).contains("角色扮演\n"));

        EditText keyword = search.findViewById(R.id.ed_search);
        // The spaces around the keyword are trimmed before it is saved as the first history entry.
        keyword.setText(" 首充返利 ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("首充返利", new CacheUtils(context()).searchAll().get(0).get("name"));
        SearchResultActivity results = next(search, SearchResultActivity.class);
        List<String> found = new ArrayList<>();
        // Expected results are the hottest-first games whose tags contain the keyword.
        for (JsonObject game : backend().games(false)) {
            if (game.get("tags").toString().contains("首充返利")) {
                found.add(game.get("name").getAsString());
            }
        }
        RecyclerView list = results.findViewById(R.id.recy);
        until("the first results", () -> names(list).size() > 3);
        assertEquals(found.subList(0, names(list).size()), names(list));
        scrollDown(list);
        // Two pages cover every match, plus 2 adapter items that are not games.
        until("page 2", () -> list.getAdapter().getItemCount() == 2 + found.size());
        scrollDown(list);
        String last = found.get(found.size() - 1);
        assertEquals(last, names(list).get(names(list).size() - 1));
        click(row(list, last));
        // Type 2 games open the H5 details screen and the others the native one.
        assertEquals(id(last), started(results, "2".equals(backend().game(id(last)).get("type").getAsString())
                ? H5GameDetailsActivity.class : GameDetailsActivity.class).getStringExtra("gameId"));

        // back on the search page the history shows the keyword and the game tapped, and the
        // stand-in now counts the keyword a hot word
        click(results.findViewById(R.id.lin_back));
        // Back ends the results screen with 101, which is handed to the search screen as its
        // result so it reloads the history.
        assertEquals(101, shadowOf(results).getResultCode());
        shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivityForResult().intent, 101, null);
        pass(Duration.ofMillis(20));
        // History is newest first: the tapped game, then the keyword.
        assertEquals(last + "\n首充返利\n", texts(search.findViewById(R.id.history_recy)));
        SearchActivity again = start(SearchActivity.class);
        // A fresh search screen lists the keyword first among the hot words.
        until("the hot words", () -> texts(again.findViewById(R.id.aty_search_tag1)).startsWith("首充返利\n"));
    }

    @Test
    public void searchChecksTheKeywordAndItsTapsKeepTheHistory() {
        SearchActivity search = start(SearchActivity.class);
        RecyclerView hot = search.findViewById(R.id.hot_recy);
        // Waits for the four hot games before typing.
        until("the hot games", () -> hot.getChildCount() == 4);
        EditText keyword = search.findViewById(R.id.ed_search);
        keyword.setText("  ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword of only spaces is rejected with a toast from the keyboard action as well as
        // from the search button.
        assertEquals("请输入查询关键字", toast());
        ShadowToast.reset();
        click(search.findViewById(R.id.lin_my_search));
        assertEquals("请输入查询关键字", toast());
        // Neither rejection starts any screen.
        assertNull(shadowOf(search).getNextStartedActivity());

        // 换一批: four other games
        String before = texts(hot);
        click(search.findViewById(R.id.img_refresh));
        until("other hot games", () -> !texts(hot).equals(before));
        assertEquals(4, hot.getChildCount());
        // The new batch still comes from the catalog.
        assertTrue(catalog(true).containsAll(Arrays.asList(texts(hot).split("\n"))));

        // a hot game opens its details, a hot word and a past keyword their results; all go in the history
        String game = text(hot.getChildAt(0), R.id.tv_game_name);
        click(hot.getChildAt(0));
        // A hot game opens its details, started for a result.
        assertEquals(id(game), shadowOf(search).getNextStartedActivityForResult().intent.getStringExtra("gameId"));
        click(search, "仙侠修真");
        Intent word = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals("仙侠修真", word.getStringExtra("content"));
        // Returning 101 reloads the history so it can be checked.
        shadowOf(search).receiveResult(word, 101, null);
        pass(Duration.ofMillis(20));
        RecyclerView history = search.findViewById(R.id.history_recy);
        // History newest first: the hot word, then the hot game.
        assertEquals("仙侠修真\n" + game + "\n", texts(history));
        // A history entry searches its own text again.
        click(history.getChildAt(1));
        assertEquals(game, started(search, SearchResultActivity.class).getStringExtra("content"));
        click(search.findViewById(R.id.img_delete));
        assertEquals("", texts(history));
        // Delete clears both the shown history and the stored one.
        assertTrue(new CacheUtils(context()).searchAll().isEmpty());

        keyword.setText("没有这个游戏");
        click(search.findViewById(R.id.lin_my_search));
        SearchResultActivity results = next(search, SearchResultActivity.class);
        answered();
        // A keyword with no match shows the empty-result message inside the list.
        until("the empty result", () -> texts(results.findViewById(R.id.recy)).contains("没有找到您要搜索的游戏~"));

        // 换一批 answered with no games empties the row
        JsonArray games = backend().seed().getAsJsonArray("games");
        // With no games at all, 换一批 gets an empty answer and must clear the row.
        backend().seed().add("games", new JsonArray());
        try {
            click(search.findViewById(R.id.img_refresh));
            until("no hot games", () -> hot.getChildCount() == 0);
        } finally {
            backend().seed().add("games", games);
        }
    }

    // ---- server-opening schedule ----

    @Test
    public void scheduleSplitsTodayUpcomingAndOpenedAndCountsDown() {
        // A minute ahead, so the new openings still count down when the screen shows them.
        long soon = System.currentTimeMillis() + 60000;
        backend().section(Discovery.class).addOpening("1004", "S9", soon);
        backend().section(Discovery.class).addOpening("1003", "S8", soon);
        MainActivity main = home();
        // Child 4 of the category row is the 开服表 entry.
        click(((RecyclerView) main.findViewById(R.id.ho_recy)).getChildAt(4));
        OpenServiceListActivity schedule = next(main, OpenServiceListActivity.class);

        RecyclerView today = list(schedule.getSupportFragmentManager());
        List<String> todays = opening(0);
        until("today's openings", () -> names(today).equals(todays));
        assertEquals("今日新服已开", text(today.getChildAt(1), R.id.tv_remaining_time));
        View row = row(today, "龙域守望");
        assertEquals("【S9区】", text(row, R.id.tv_class));
        assertEquals("开服时间：" + new SimpleDateFormat("MM-dd HH:mm").format(new Date(soon)), text(row, R.id.tv_open_service_time));
        // The countdown starts near a minute, so both 00:01:ss and 00:00:ss are allowed, e.g.
        // 00:01:00 or 00:00:58; the message shows the actual text on failure.
        assertTrue(text(row, R.id.tv_remaining_time), text(row, R.id.tv_remaining_time).matches("距离开服还剩00:0[01]:\\d\\d"));
        // After 61 seconds the opening time has passed and the row must switch to 新服已开.
        pass(Duration.ofSeconds(61));
        assertEquals("新服已开", text(row, R.id.tv_remaining_time));
        click(row);
        assertEquals("1004", details(schedule));
        click(row(today, "幻灵大陆"));
        // Game 1003 opens the H5 details screen, while 1004 above opened the native one.
        assertEquals("1003", started(schedule, H5GameDetailsActivity.class).getStringExtra("gameId"));

        click(schedule, "即将开服");
        RecyclerView upcoming = list(schedule.getSupportFragmentManager());
        until("the upcoming openings", () -> names(upcoming).size() > 2);
        assertEquals(opening(1).subList(0, names(upcoming).size()), names(upcoming));
        assertTrue(text(upcoming.getChildAt(1), R.id.tv_remaining_time).startsWith("距离开服还剩"));

        click(schedule, "已开服");
        RecyclerView before = list(schedule.getSupportFragmentManager());
        List<String> earlier = opening(-1);
        until("the openings before today", () -> names(before).size() > 2);
        assertEquals(earlier.subList(0, names(before).size()), names(before));
        assertEquals("新服已开", text(before.getChildAt(1), R.id.tv_remaining_time));
        // Kept to check that a reload returns to this size.
        int firstPage = before.getAdapter().getItemCount();
        scrollDown(before);
        until("page 2", () -> before.getAdapter().getItemCount() == 2 + earlier.size());
        // shown again, the tab loads from page 1 instead of appending the page it was on once more
        click(schedule, "即将开服");
        click(schedule, "已开服");
        answered();
        // Back to the first page's count, not the first page appended again.
        assertEquals(firstPage, before.getAdapter().getItemCount());
        scrollDown(before);
        until("page 2 again", () -> before.getAdapter().getItemCount() == 2 + earlier.size());
        scrollDown(before);
        untilToast("没有更多数据");

        // rebuilt by the system (a rotation), the tab lists the openings before today again
        OpenServiceListActivity rebuilt = recreated(schedule);
        RecyclerView restored = list(rebuilt.getSupportFragmentManager());
        until("the openings again", () -> names(restored).size() > 2);
        assertEquals(earlier.subList(0, names(restored).size()), names(restored));
    }

    // ---- helpers ----

    /** The main screen on its home tab, once the home page is in and its loads answered (storage and camera allowed, as the app asks). */
    private static MainActivity home() {
        // Granted before the main screen starts.
        shadowOf(MApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.list_view);
        // Waits for the rows and then for pending loads, so callers start from a finished home
        // page.
        until("the home page", () -> names(list).size() > 3);
        answered();
        return main;
    }

    /** The names of the stand-in's games with the given field values (key, value, ...), newest or most downloaded first. */
    private static List<String> catalog(boolean newest, String... fields) {
        List<String> names = new ArrayList<>();
        // The label lets a mismatch on any field skip straight to the next game: catalog(true,
        // "type", "2") keeps only games whose type is "2".
        games:
        for (JsonObject game : backend().games(newest)) {
            for (int i = 0; i < fields.length; i += 2) {
                if (!fields[i + 1].equals(game.get(fields[i]).getAsString())) {
                    continue games;
                }
            }
            names.add(game.get("name").getAsString());
        }
        return names;
    }

    /**
     * Returns the first game with that exact name, and fails the test with an AssertionError when
     * there is none.
     */
    private static String id(String name) {
        for (JsonObject game : backend().games()) {
            if (name.equals(game.get("name").getAsString())) {
                return game.get("id").getAsString();
            }
        }
        throw new AssertionError("no game " + name);
    }

    /** The names of the games opening a server today (0), after today (1) or before (-1), in the schedule's order. */
    private static List<String> opening(int day) {
        // Local midnight of today; tomorrow is 24 hours later.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        long today = start.getTimeInMillis();
        long tomorrow = today + Duration.ofDays(1).toMillis();
        List<JsonObject> openings = new ArrayList<>();
        for (JsonObject opening : backend().section(Discovery.class).openings()) {
            long at = opening.get("open_time").getAsLong();
            // 0 keeps openings from midnight up to the next midnight, a positive day keeps those
            // from the next midnight on, and a negative one those before today.
            if (day == 0 ? at >= today && at < tomorrow : day > 0 ? at >= tomorrow : at < today) {
                openings.add(opening);
            }
        }
        // Oldest first, except before today, where the latest opening comes first.
        openings.sort((a, b) -> Long.compare(a.get("open_time").getAsLong(), b.get("open_time").getAsLong()) * (day < 0 ? -1 : 1));
        List<String> names = new ArrayList<>();
        for (JsonObject opening : openings) {
            // Each opening's game_id is turned into the game's name.
            names.add(backend().game(opening.get("game_id").getAsString()).get("name").getAsString());
        }
        return names;
    }

    /** The game the native details screen was started for. */
    private static String details(Activity from) {
        return started(from, GameDetailsActivity.class).getStringExtra("gameId");
    }

    /** The names (tv_name) of a list's rows on screen, top to bottom. */
    private static List<String> names(RecyclerView list) {
        // Counts only rows held by a BaseViewHolder that have a tv_name, so the chart header with
        // tv_name_1 to tv_name_3 is left out.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_name);
            if (list.getChildViewHolder(row) instanceof BaseViewHolder && name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }
}
