/*
 * Drives the game-finding screens under Robolectric against the backend that the Host base
 * supplies, and compares what each list shows with the games that backend holds. Expected orders
 * come from backend().games(false) for hottest first and games(true) for newest first. Lists are
 * compared as prefixes, so a screen showing only its first page still passes. Asynchronous loads
 * are awaited with until and a named condition. Taps on rows are checked through the activity each
 * one starts and the id it carries.
 */
package com.ixvozo.aiwanzhu.box;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvozo.aiwanzhu.box.activities.MainActivity;
import com.ixvozo.aiwanzhu.box.activities.download.MyDownloadActivity;
import com.ixvozo.aiwanzhu.box.activities.game.GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.game.GameFreeActivity;
import com.ixvozo.aiwanzhu.box.activities.game.GameRankActivity;
import com.ixvozo.aiwanzhu.box.activities.game.H5GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.game.SearchActivity;
import com.ixvozo.aiwanzhu.box.activities.game.SearchResultActivity;
import com.ixvozo.aiwanzhu.box.activities.game.ServerOpenListActivity;
import com.ixvozo.aiwanzhu.box.activities.login.LoginActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.CollectionListActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.LuckSkinRotateActivity;
import com.ixvozo.aiwanzhu.box.views.fragments.RankingListFragment;
import com.ixvozo.aiwanzhu.box.views.fragments.ServerOpenListFragment;
import com.ixvozo.aiwanzhu.box.views.tabbar.CategoryFragment;
import com.ixvozo.aiwanzhu.box.views.tabbar.GameFragmentFresh;
import com.ixvozo.aiwanzhu.box.views.tabbar.GameFragmentRank;
import com.ixvozo.aiwanzhu.box.views.tabbar.GameFragmentRecommend;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import backend.aiwanzhu.FindGames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding games: the home tab, the category tab, search, rankings, hot games, server openings. */
@Config(qualifiers = "w400dp-h800dp")
public class FindGamesTest extends Host {

    // ---- home tab ----

    @Test
    public void homeTabListsGamesAndOpensItsLinks() {
        MainActivity main = main();
        // The recommend rows must be the start of the hot list. subList cuts that list to as many
        // names as the page shows; for example, 5 rows shown are compared with the first 5 hot
        // games.
        RecyclerView recommend = games(main, GameFragmentRecommend.class);
        List<String> hot = gameNames(backend().games(false));
        assertEquals(hot.subList(0, names(recommend).size()), names(recommend));

        // 新游: the newest first; the top bar turns white with dark icons
        RecyclerView tabs = main.findViewById(R.id.rv_tabs);
        // Index 0 of the tab strip is the new-games tab, and index 2, used below, is the ranking
        // tab.
        tap(tabs.getChildAt(0));
        RecyclerView fresh = games(main, GameFragmentFresh.class);
        List<String> newest = gameNames(backend().games(true));
        assertEquals(newest.subList(0, names(fresh).size()), names(fresh));
        // The white top bar is checked through vw_color's background colour, which works only
        // while that background is a ColorDrawable.
        assertEquals(main.getResources().getColor(R.color.white),
                ((ColorDrawable) main.findViewById(R.id.vw_color).getBackground()).getColor());
        // an H5 game opens the H5 details, a native one the native details
        JsonObject h5 = first(backend().games(true), "2");
        tap(row(fresh, h5.get("name").getAsString()));
        // The Intent that started returns must carry the tapped game's id as gameId.
        assertEquals(h5.get("id").getAsString(), started(main, H5GameDetailsActivity.class).getStringExtra("gameId"));
        JsonObject game = first(backend().games(true), "1");
        tap(row(fresh, game.get("name").getAsString()));
        assertEquals(game.get("id").getAsString(), started(main, GameDetailsActivity.class).getStringExtra("gameId"));

        // 排行榜: the hottest first
        tap(tabs.getChildAt(2));
        RecyclerView rank = games(main, GameFragmentRank.class);
        assertEquals(hot.subList(0, names(rank).size()), names(rank));

        // the top bar's links; the collection only when logged in
        tap(main.findViewById(R.id.rl_search));
        started(main, SearchActivity.class);
        tap(main.findViewById(R.id.ll_download));
        started(main, MyDownloadActivity.class);
        // The first tap is made logged out, so it must land on LoginActivity. The second tap
        // follows logIn with a test account.
        tap(main.findViewById(R.id.ll_collection));
        started(main, LoginActivity.class);
        logIn("13912000001", "secret1");
        tap(main.findViewById(R.id.ll_collection));
        started(main, CollectionListActivity.class);
    }

    // ---- category tab ----

    @Test
    public void categoryTabPagesGamesByTagAndOrder() {
        MainActivity main = main();
        CategoryFragment page = tab(main, 1, CategoryFragment.class);
        RecyclerView tags = page.getView().findViewById(R.id.rv_category);
        RecyclerView games = page.getView().findViewById(R.id.mrv_list);
        // The tag strip is filled by a request, so the test waits for rows before reading them.
        until("the tags", () -> tags.getChildCount() > 0);
        List<String> expected = new ArrayList<>();
        expected.add("全部");
        expected.addAll(gameNames(backend().list("genres")));
        // The strip must show 全部 followed by every genre name the backend lists, in the backend's
        // order.
        assertEquals(expected, names(tags));
        // 全部, hottest first
        List<String> hot = gameNames(backend().games(false));
        until("the hottest games", () -> !names(games).isEmpty());
        assertEquals(hot.subList(0, names(games).size()), names(games));

        // 最新: newest first, page by page to the end (10 a page), then "没有更多数据"
        tap(page.getView().findViewById(R.id.tv_newest_btn));
        List<String> newest = gameNames(backend().games(true));
        until("the newest games", () -> shows(games, newest));
        // (n + 9) / 10 is the page count rounded up. For example, 23 newest games give 3 pages, so
        // the loop checks pages 2 and 3 with 20 and then 23 rows.
        for (int p = 2; p <= (newest.size() + 9) / 10; p++) {
            final int rows = Math.min(p * 10, newest.size());
            scrollToEnd(games);
            // The expected count is the rows plus 2, for example 22 items on page 2 of 23 games.
            // The two extra items are not game rows.
            until("page " + p, () -> games.getAdapter().getItemCount() == 2 + rows);
        }
        // A scroll past the final page must end in the toast, with the newest list's last game as
        // the last row shown.
        scrollToEnd(games);
        until("the end", () -> "没有更多数据".equals(toast()));
        assertEquals(newest.get(newest.size() - 1), names(games).get(names(games).size() - 1));

        // a tag: its games, still newest first; a row (even an H5 game's) opens the native details
        tap(row(tags, "射击竞技"));
        // The test expects the 射击竞技 tag to show exactly the genre "16" games, in newest order.
        List<JsonObject> shooters = genre(backend().games(true), "16");
        until("the shooting games", () -> shows(games, gameNames(shooters)));
        tap(row(games, shooters.get(0).get("name").getAsString()));
        assertEquals(shooters.get(0).get("id").getAsString(), started(main, GameDetailsActivity.class).getStringExtra("gameId"));
    }

    @Test
    public void homeCategoryJumpLandsOnTheChosenCategory() {
        MainActivity main = main();
        RadioGroup bottom = main.findViewById(R.id.main_bottom_tabs);
        RecyclerView strip = fragments(main, GameFragmentRecommend.class).get(0).getView().findViewById(R.id.rv_category);
        until("the category strip", () -> strip.getChildCount() > 0);

        // first jump: the category tab is made and opens on the tag, hottest first
        tap(row(strip, "动作冒险"));
        // 100 ms are passed so the switch to the category tab can finish before the checked radio
        // button and the visibility are read.
        pass(Duration.ofMillis(100));
        // Bottom tab index 1 is the category tab, so its RadioButton must now be the checked one.
        assertEquals(bottom.getChildAt(1).getId(), bottom.getCheckedRadioButtonId());
        CategoryFragment page = fragments(main, CategoryFragment.class).get(0);
        assertTrue(page.isVisible());
        RecyclerView games = page.getView().findViewById(R.id.mrv_list);
        // Hottest order is expected here because the recommend page always sends "hot" with the
        // category.
        until("the action games", () -> shows(games, gameNames(genre(backend().games(false), "12"))));
        assertEquals("动作冒险", selectedTag(page));

        // again, from the home tab, onto the tab that now exists: newest order is switched back to hot
        tap(page.getView().findViewById(R.id.tv_newest_btn));
        // 最新 was tapped just before leaving, so the checks below show that this second jump puts
        // the order back to hot.
        tap(bottom.getChildAt(0));
        tap(row(strip, "三国战争"));
        pass(Duration.ofMillis(100));
        until("the three kingdoms games", () -> shows(games, gameNames(genre(backend().games(false), "18"))));
        assertEquals("三国战争", selectedTag(page));
        // White text on tv_hot_btn is how the test sees that 热门 is the selected order again.
        assertEquals(main.getResources().getColor(R.color.white),
                ((TextView) page.getView().findViewById(R.id.tv_hot_btn)).getCurrentTextColor());
    }

    // ---- search ----

    @Test
    public void searchFindsGamesAndKeepsTheKeyword() {
        MainActivity main = main();
        tap(main.findViewById(R.id.rl_search));
        SearchActivity search = next(main, SearchActivity.class);
        RecyclerView hotGames = search.findViewById(R.id.rv_hot);
        // The first four hot games are the expected initial row.
        List<String> hot = gameNames(backend().games(false)).subList(0, 4);
        until("the hot games", () -> names(hotGames).equals(hot));
        // 换一换: four games picked at random
        tap(search.findViewById(R.id.img_refresh));
        // After 换一换 the row must still hold four games and differ from the first four, and every
        // name must belong to some backend game.
        until("other games", () -> names(hotGames).size() == 4 && !names(hotGames).equals(hot));
        assertTrue(gameNames(backend().games()).containsAll(names(hotGames)));

        // a keyword: the games of that genre, hottest first; the stand-in counts the search
        int searched = backend().section(FindGames.class).searched("仙侠修真");
        ((EditText) search.findViewById(R.id.ed_search)).setText("仙侠修真");
        tap(search.findViewById(R.id.lin_my_search));
        // The pending Intent is kept so the result can be handed back to SearchActivity later with
        // receiveResult.
        Intent intent = shadowOf(search).peekNextStartedActivityForResult().intent;
        SearchResultActivity result = next(search, SearchResultActivity.class);
        RecyclerView rows = result.findViewById(R.id.rv_content);
        // The 仙侠修真 keyword is expected to return the genre "15" games in hottest order.
        List<JsonObject> found = genre(backend().games(false), "15");
        until("the results", () -> shows(rows, gameNames(found)));
        // The count read before searching must have grown by exactly one, for example 4 before and
        // 5 after.
        assertEquals(searched + 1, backend().section(FindGames.class).searched("仙侠修真"));
        // an H5 game opens the H5 details, a native one the native details
        JsonObject h5 = first(found, "2");
        tap(row(rows, h5.get("name").getAsString()));
        assertEquals(h5.get("id").getAsString(), started(result, H5GameDetailsActivity.class).getStringExtra("gameId"));
        JsonObject game = first(found, "1");
        tap(row(rows, game.get("name").getAsString()));
        assertEquals(game.get("id").getAsString(), started(result, GameDetailsActivity.class).getStringExtra("gameId"));

        // back with 101: the history shows the keyword and the games opened, latest first
        tap(result.findViewById(R.id.lin_back));
        // Leaving the results screen must set result code 101. The test then hands 101 to
        // SearchActivity through receiveResult, which is when the history is expected to show the
        // new entries.
        assertEquals(101, shadowOf(result).getResultCode());
        shadowOf(search).receiveResult(intent, 101, null);
        List<String> history = names(search.findViewById(R.id.rv_history));
        // Index 0 is the native game opened last, index 1 the H5 game, and index 2 the keyword
        // typed first.
        assertEquals(game.get("name").getAsString(), history.get(0));
        assertEquals(h5.get("name").getAsString(), history.get(1));
        assertEquals("仙侠修真", history.get(2));

        // 换一换 answered with no games empties the row
        JsonArray games = backend().seed().getAsJsonArray("games");
        // The seed's games array is swapped for an empty one and restored in finally, so later
        // tests see the full seed even if the wait fails.
        backend().seed().add("games", new JsonArray());
        try {
            tap(search.findViewById(R.id.img_refresh));
            // A child count of 0 means the row was emptied rather than left showing the previous
            // four games.
            until("no hot games", () -> hotGames.getChildCount() == 0);
        } finally {
            backend().seed().add("games", games);
        }
    }

    @Test
    public void searchChecksKeywordsWordsAndHistory() {
        SearchActivity search = start(SearchActivity.class);
        EditText box = search.findViewById(R.id.ed_search);
        RecyclerView history = search.findViewById(R.id.rv_history);
        // no keyword: a toast, by the button and by the keyboard, on both screens
        tap(search.findViewById(R.id.lin_my_search));
        // An empty box must give the toast from the search button and from IME_ACTION_SEARCH
        // alike. ShadowToast.reset clears the first toast, so the second check sees a new one.
        assertEquals("请输入查询关键字！", toast());
        ShadowToast.reset();
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入查询关键字！", toast());
        // "王者荣耀" / "WZRY" open the skin lottery and stay out of the history
        box.setText("wzry");
        tap(search.findViewById(R.id.lin_my_search));
        // The lower-case keyword is passed on unchanged as the content extra.
        assertEquals("wzry", shadowOf(search).getNextStartedActivity().getStringExtra("content"));
        box.setText("王者荣耀");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        started(search, LuckSkinRotateActivity.class);
        assertTrue(names(history).isEmpty());

        // a hot word searches it; a hot game opens its details; both go to the history (shown on return with 101)
        ViewGroup words = search.findViewById(R.id.aty_search_tag);
        until("the hot words", () -> words.getChildCount() > 0);
        // The first hot word's text is the content the started search must carry.
        String word = ((TextView) words.getChildAt(0)).getText().toString();
        tap(words.getChildAt(0));
        IntentForResult started = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(word, started.intent.getStringExtra("content"));
        shadowOf(search).receiveResult(started.intent, 101, null);
        RecyclerView hotGames = search.findViewById(R.id.rv_hot);
        until("the hot games", () -> !names(hotGames).isEmpty());
        String hot = names(hotGames).get(0);
        tap(hotGames.getChildAt(0));
        started = shadowOf(search).getNextStartedActivityForResult();
        // The first hot game shown is the hottest backend game, so its id is the expected gameId.
        assertEquals(backend().games(false).get(0).get("id").getAsString(), started.intent.getStringExtra("gameId"));
        shadowOf(search).receiveResult(started.intent, 101, null);
        // History now lists the hot game, opened last, above the hot word.
        assertEquals(Arrays.asList(hot, word), names(history));
        // a history entry searches again and moves to the top (seen when search opens again); 清空
        tap(history.getChildAt(1));
        assertEquals(word, shadowOf(search).getNextStartedActivity().getStringExtra("content"));
        // Reopening SearchActivity shows the stored history, with the searched-again word moved to
        // the top.
        search = start(SearchActivity.class);
        assertEquals(Arrays.asList(word, hot), names(search.findViewById(R.id.rv_history)));
        tap(search.findViewById(R.id.img_delete));
        assertTrue(names(search.findViewById(R.id.rv_history)).isEmpty());

        // the results screen: no keyword, then a new one in place, paged (10 a page)
        int tagged = 0;
        for (JsonObject game : backend().games()) {
            // The tag is matched with its quotes inside the tags JSON, so a longer tag that merely
            // contains 每日送648 is not counted.
            tagged += game.getAsJsonArray("tags").toString().contains("\"每日送648\"") ? 1 : 0;
        }
        final int found = tagged;
        SearchResultActivity result = start(SearchResultActivity.class, new Intent().putExtra("content", "每日送648"));
        RecyclerView rows = result.findViewById(R.id.rv_content);
        // The first page must hold 10 rows plus two other items, and the second scroll must reach
        // every tagged game. Both waits pass only when the data holds between 10 and 20 tagged
        // games.
        until("the first page", () -> rows.getAdapter().getItemCount() == 2 + 10);
        scrollToEnd(rows);
        until("the second page", () -> rows.getAdapter().getItemCount() == 2 + found);
        EditText again = result.findViewById(R.id.ed_search);
        // A lone space counts as no keyword on the results screen too.
        again.setText(" ");
        ShadowToast.reset();
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入查询关键字！", toast());
        again.setText("射击竞技");
        tap(result.findViewById(R.id.lin_my_search));
        // The new keyword replaces the results in the same list, which must show the genre "16"
        // games in hottest order.
        until("the new results", () -> shows(rows, gameNames(genre(backend().games(false), "16"))));
    }

    // ---- rankings ----

    @Test
    public void rankingsShowHotAndNewCharts() {
        GameRankActivity rank = start(GameRankActivity.class);
        List<RankingListFragment> charts = fragments(rank, RankingListFragment.class);
        RecyclerView hot = charts.get(0).getView().findViewById(R.id.mrv_list);
        // Chart 0 is the hot chart and chart 1 the new one. Each must start with the backend's
        // games in its order.
        until("the hot chart", () -> shows(hot, gameNames(backend().games(false))));
        tap(find(rank.findViewById(R.id.magic_indicator), "新游榜"));
        RecyclerView fresh = charts.get(1).getView().findViewById(R.id.mrv_list);
        until("the new chart", () -> shows(fresh, gameNames(backend().games(true))));
        // Tapping the 新游榜 label must also move the pager to page 1.
        assertEquals(1, ((ViewPager) rank.findViewById(R.id.vp_content)).getCurrentItem());
        JsonObject h5 = first(backend().games(true), "2");
        tap(row(fresh, h5.get("name").getAsString()));
        assertEquals(h5.get("id").getAsString(), started(rank, H5GameDetailsActivity.class).getStringExtra("gameId"));
        tap(rank.findViewById(R.id.img_btn_search));
        started(rank, SearchActivity.class);
    }

    // ---- free and hot games ----

    @Test
    public void hotGamesPageToTheEnd() {
        GameFreeActivity free = start(GameFreeActivity.class);
        RecyclerView list = free.findViewById(R.id.mrv_free);
        List<JsonObject> hot = backend().games(false);
        until("the first page", () -> shows(list, gameNames(hot)));
        // refresh header + the header + rows + footer
        for (int page = 2; page <= (hot.size() + 9) / 10; page++) {
            // Same page arithmetic as the category test, but with 3 extra items. For example, 15
            // hot games give 2 pages, and the loop expects 3 + 15 = 18 items after page 2.
            final int rows = Math.min(page * 10, hot.size());
            scrollToEnd(list);
            until("page " + page, () -> list.getAdapter().getItemCount() == 3 + rows);
        }
        scrollToEnd(list);
        // answered() is called before counting, and the count must still be 3 plus every hot game,
        // so the extra scroll adds no rows.
        answered();
        assertEquals(3 + hot.size(), list.getAdapter().getItemCount());
        JsonObject h5 = first(hot, "2");
        tap(row(list, h5.get("name").getAsString()));
        assertEquals(h5.get("id").getAsString(), started(free, H5GameDetailsActivity.class).getStringExtra("gameId"));
        JsonObject game = first(hot, "1");
        tap(row(list, game.get("name").getAsString()));
        assertEquals(game.get("id").getAsString(), started(free, GameDetailsActivity.class).getStringExtra("gameId"));
    }

    // ---- server openings ----

    @Test
    public void serverOpeningsTodayUpcomingAndOpened() {
        ServerOpenListActivity servers = start(ServerOpenListActivity.class);
        // Titles are tapped in order, and title i shows the page of type i + 1; for example, 已开服
        // is type "3".
        String[] titles = {"今日开服", "即将开服", "已开服"};
        // Times are formatted in the JVM's default time zone, and the rows are expected to show
        // the same text.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        for (int i = 0; i < titles.length; i++) {
            tap(find(servers.findViewById(R.id.magic_indicator), titles[i]));
            pass(Duration.ofMillis(100));
            RecyclerView list = page(servers, String.valueOf(i + 1)).getView().findViewById(R.id.mrv_list);
            List<JsonObject> openings = backend().section(FindGames.class).openings(String.valueOf(i + 1));
            List<String> names = new ArrayList<>();
            for (JsonObject opening : openings) {
                // Each opening names its game by game_id, so the expected row text is that game's
                // name.
                names.add(backend().game(opening.get("game_id").getAsString()).get("name").getAsString());
            }
            until(titles[i], () -> shows(list, names));
            // each row: the opening's time on the icon, "提醒" until it opens, then the download button
            for (int r = 0; r < names(list).size(); r++) {
                long at = openings.get(r).get("open_time").getAsLong();
                // Adapter position 1 + r skips the one item that comes before the first opening
                // row.
                View row = list.findViewHolderForAdapterPosition(1 + r).itemView;
                assertTrue(texts(row).contains(format.format(new Date(at))));
                // An opening in the future must show 提醒, and one already past must show 下载, judged
                // by the clock at assertion time.
                assertEquals(at > System.currentTimeMillis() ? "提醒" : "下载",
                        ((TextView) row.findViewById(R.id.tv_download)).getText().toString());
            }
        }
        RecyclerView opened = page(servers, "3").getView().findViewById(R.id.mrv_list);
        // The first already-opened entry's game is tapped and must open the native details with
        // its id.
        String id = backend().section(FindGames.class).openings("3").get(0).get("game_id").getAsString();
        tap(row(opened, backend().game(id).get("name").getAsString()));
        assertEquals(id, started(servers, GameDetailsActivity.class).getStringExtra("gameId"));
    }

    // ---- helpers ----

    /** The server-opening page of this type. */
    private static ServerOpenListFragment page(ServerOpenListActivity servers, String type) {
        // Pages are matched on their "type" argument, not on their index, and the test fails when
        // none matches.
        for (ServerOpenListFragment page : fragments(servers, ServerOpenListFragment.class)) {
            if (type.equals(page.getArguments().getString("type"))) {
                return page;
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** Whether the list's rows show the first of these names, in this order. */
    private static boolean shows(RecyclerView list, List<String> expected) {
        List<String> shown = names(list);
        // True only for a non-empty prefix. Shown [A, B] against expected [A, B, C] passes; [] or
        // [A, C] fails, and so does showing more rows than expected.
        return !shown.isEmpty() && shown.size() <= expected.size() && shown.equals(expected.subList(0, shown.size()));
    }

    /**
     * Returns the text of the first laid-out tag whose name is drawn in text_red, or null when
     * there is none. Only tags present as child views are checked.
     */
    private static String selectedTag(CategoryFragment page) {
        RecyclerView tags = page.getView().findViewById(R.id.rv_category);
        for (int i = 0; i < tags.getChildCount(); i++) {
            TextView name = tags.getChildAt(i).findViewById(R.id.tv_name);
            if (name.getCurrentTextColor() == page.getResources().getColor(R.color.text_red)) {
                return name.getText().toString();
            }
        }
        return null;
    }

    /**
     * Maps backend game rows to their name strings, keeping their order.
     */
    private static List<String> gameNames(List<JsonObject> rows) {
        List<String> names = new ArrayList<>();
        for (JsonObject row : rows) {
            names.add(row.get("name").getAsString());
        }
        return names;
    }

    /**
     * Keeps the games whose genre string equals id, in the given order.
     */
    private static List<JsonObject> genre(List<JsonObject> games, String id) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject game : games) {
            if (game.get("genre").getAsString().equals(id)) {
                rows.add(game);
            }
        }
        return rows;
    }

    /**
     * Returns the first game whose type string equals type, for example "2" for the H5 games the
     * tests open, and fails the test when the list has none.
     */
    private static JsonObject first(List<JsonObject> games, String type) {
        for (JsonObject game : games) {
            if (game.get("type").getAsString().equals(type)) {
                return game;
            }
        }
        throw new AssertionError("no game of type " + type);
    }
}
