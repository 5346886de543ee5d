/*
 * Robolectric tests that drive the gift-pack screens: paging the pack list in MyGiftBagActivity,
 * searching through SearchGiftActivity, opening GiftPackageDetailsActivity, claiming codes from
 * the list, the search, the details and a game's details, and listing claimed codes in the 我的礼包
 * tab. Each test sets or reads the backend's Gifts section through gifts(), using remaining counts
 * and issued codes, and checks them against view texts, backgrounds, toasts and the clipboard. The
 * tests that log in each use a different account, so codes are checked per user.
 */
package com.zalsatro.skygames.personalInfo.gifts;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zalsatro.skygames.Host;
import com.zalsatro.skygames.MainActivity;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.common.GameDetailsActivity;
import com.zalsatro.skygames.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.User;
import backend.skygames.Gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gift packs, their search and details, claiming codes, my codes. */
public class GiftsTest extends Host {

    /** Every pack, ten a page; a pack with none left is greyed out. */
    @Test
    public void browseAllPacksPageByPage() {
        // Pack 3024 is emptied before the list loads, so the last of the 24 rows, at index 23, is
        // drawn greyed.
        gifts().setLeft("3024", 0);
        MyGiftBagActivity bag = openGiftBag();
        RecyclerView list = bag.findViewById(R.id.recy);
        String first = texts(item(list, 0));
        // The remaining count is read from the backend, not written in, because claims on 3001 (as
        // in myGiftsAndCopy) lower it; the total stays 1000.
        assertTrue(first, first.contains("星辰物语新手礼包\n钻石*200，金币*50000，强化石*10\n剩余：" + gifts().left("3001") + "/1000"));

        // Each scroll to the bottom loads one more page of ten: 10, then 20, then 24, the last
        // page holding only four.
        scrollDown(list);
        rows(list, 20);
        scrollDown(list);
        rows(list, 24);
        View last = item(list, 23);
        assertTrue(texts(last), texts(last).contains("百草仙途豪华礼包"));
        // Row 23 (no packs left) has the grey circle background, while row 22, which still has
        // packs, has the normal button background.
        assertEquals(R.drawable.circle_gray_bg, background(last.findViewById(R.id.tv_receive)));
        assertEquals(R.drawable.shape_change_left_btn_bg, background(item(list, 22).findViewById(R.id.tv_receive)));

        scrollDown(list);
        untilToast("没有更多数据");
        // After the empty page, the adapter still reports the 24 packs plus two more items, so the
        // refused request added no rows.
        assertEquals(24 + 2, list.getAdapter().getItemCount());
    }

    /** The search box opens the search screen, which pages its results and searches again. */
    @Test
    public void searchPacksPageByPage() {
        MyGiftBagActivity bag = openGiftBag();
        ((EditText) bag.findViewById(R.id.ed_search_content)).setText("豪华");
        bag.findViewById(R.id.img_search).performClick();
        SearchGiftActivity search = next(bag, SearchGiftActivity.class);
        RecyclerView list = search.findViewById(R.id.recy);
        // "豪华" matches 12 packs: a first page of 10, then 2.
        rows(list, 10);
        assertTrue(texts(item(list, 0)).contains("星辰物语豪华礼包"));
        scrollDown(list);
        rows(list, 12);
        assertTrue(texts(item(list, 11)).contains("百草仙途豪华礼包"));
        scrollDown(list);
        untilToast("没有更多数据");

        EditText box = search.findViewById(R.id.ed_search_content);
        box.setText("剑影");
        // A new keyboard search replaces the results, so the list holds 2 rows, not 14.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        rows(list, 2);
        assertTrue(texts(item(list, 0)).contains("剑影江湖新手礼包"));
    }

    /** The search's checks; a claim from the search results: it is only toasted, nothing is copied. */
    @Test
    public void searchChecksAndClaim() {
        User user = logIn("13804000002", "secret2");
        MyGiftBagActivity bag = start(MyGiftBagActivity.class);
        rows(bag.findViewById(R.id.recy), 10);
        EditText box = bag.findViewById(R.id.ed_search_content);
        // A click with an empty box and a keyboard search with only spaces give two different
        // toasts, and neither one opens the search screen.
        bag.findViewById(R.id.img_search).performClick();
        untilToast("请输入搜索关键字");
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        untilToast("请输入查询关键字");
        assertNull(shadowOf(bag).getNextStartedActivity());

        // The search screen is started directly with the searchContent extra, without going
        // through the bag.
        SearchGiftActivity search = start(SearchGiftActivity.class, new Intent().putExtra("searchContent", "云海"));
        RecyclerView list = search.findViewById(R.id.recy);
        rows(list, 2);
        item(list, 0).findViewById(R.id.tv_receive).performClick();
        untilToast("领取成功");
        // Claiming from the search results stores a code for the user in the backend, but nothing
        // reaches the clipboard.
        assertTrue(gifts().code(user, "3007") != null);
        assertNull(clipboard());

        box = search.findViewById(R.id.ed_search_content);
        box.setText("");
        search.findViewById(R.id.img_search).performClick();
        untilToast("请输入搜索关键字");
        box.setText(" ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        untilToast("请输入查询关键字");
        // The toast count is recorded first so that the wait below only passes on a toast shown
        // after this click, since 请输入搜索关键字 was already shown at the earlier check.
        final int shown = ShadowToast.shownToastCount();
        search.findViewById(R.id.img_search).performClick(); // trimmed like the keyboard path: refused before sending
        until("the refusal", () -> ShadowToast.shownToastCount() > shown);
        untilToast("请输入搜索关键字");
    }

    /** A pack's details, its related packs, and the bottom bar to the game. */
    @Test
    public void packDetails() {
        MyGiftBagActivity bag = openGiftBag();
        item(bag.findViewById(R.id.recy), 0).performClick();
        GiftPackageDetailsActivity details = next(bag, GiftPackageDetailsActivity.class);
        final RecyclerView recy = details.findViewById(R.id.recy);
        until("the details", () -> recy.getAdapter().getItemCount() == 2);
        pass(Duration.ofMillis(100));
        // The whole screen's text, with the back label removed, covers the header, the remaining
        // count, the pack type, the validity, the contents, three usage steps, the related heading
        // and the game bar.
        assertEquals("礼品详情\n星辰物语新手礼包\n剩余：" + gifts().left("3001") + "/1000\n领取\n新手礼包\n领取时间：长期有效\n"
                        + "钻石*200，金币*50000，强化石*10\n使用说明\n1\n进入游戏，点击头像-设置-兑换码\n2\n输入礼包码即可领取\n"
                        + "3\n每个账号限领一次\n相关礼包\n查看游戏\n",
                texts(details.findViewById(android.R.id.content)).replace("返回\n", ""));
        // The only related pack is the other 星辰物语 pack, listed with its name and contents.
        assertEquals("星辰物语豪华礼包\n钻石*888，VIP经验*500，高级坐骑*1\n", texts(item(recy, 0)));

        item(recy, 0).performClick();
        GiftPackageDetailsActivity related = next(details, GiftPackageDetailsActivity.class);
        final RecyclerView relatedRecy = related.findViewById(R.id.recy);
        until("the related pack", () -> relatedRecy.getAdapter().getItemCount() == 2);
        assertTrue(texts(item(relatedRecy, -1)).startsWith("星辰物语豪华礼包\n"));
        // Opening the related pack lists the first pack as its own related pack, so the relation
        // goes both ways.
        assertEquals("星辰物语新手礼包\n钻石*200，金币*50000，强化石*10\n", texts(item(relatedRecy, 0)));

        // The bottom bar opens GameDetailsActivity for the pack's game, 1001.
        details.findViewById(R.id.bottom_layout).performClick();
        Intent game = shadowOf(details).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("1001", game.getStringExtra("gameId"));
        // The back key sets result code 101 on the details screen.
        details.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(101, shadowOf(details).getResultCode());
    }

    /** A claim from the details: login first, then one code on the clipboard, counted down; a second claim is refused. */
    @Test
    public void claimFromDetails() {
        MyGiftBagActivity bag = openGiftBag();
        item(bag.findViewById(R.id.recy), 2).performClick();
        GiftPackageDetailsActivity details = next(bag, GiftPackageDetailsActivity.class);
        final RecyclerView recy = details.findViewById(R.id.recy);
        until("the details", () -> texts(recy).contains("剑影江湖新手礼包"));
        // Before login, the claim button opens LoginActivity instead of claiming.
        details.findViewById(R.id.tv_receive_btn).performClick();
        next(details, LoginActivity.class);

        User user = logIn("13804000004", "secret4");
        // The count is read after login so that the expected drop of one does not depend on
        // earlier claims.
        final int left = gifts().left("3003");
        details.findViewById(R.id.tv_receive_btn).performClick();
        untilToast("领取成功，并已复制到粘贴板！");
        assertEquals(gifts().code(user, "3003"), clipboard());
        assertEquals(left - 1, gifts().left("3003"));
        // The details screen redraws with the lowered count, for example 剩余：499/1000 when left was
        // 500.
        until("the new count", () -> texts(recy).contains("剩余：" + (left - 1) + "/1000"));

        // A second claim from the details gives the generic failure toast, not the "already
        // claimed" one, and leaves the count unchanged.
        details.findViewById(R.id.tv_receive_btn).performClick();
        untilToast("领取礼包失败，请稍后重试");
        assertEquals(left - 1, gifts().left("3003"));
    }

    /** A claim from the list: no login guard (the stand-in refuses), copy, refusal of a second claim, greyed packs. */
    @Test
    public void claimFromList() {
        // Pack 3006 is emptied so that its row, index 5, is greyed.
        gifts().setLeft("3006", 0);
        MyGiftBagActivity bag = openGiftBag();
        RecyclerView list = bag.findViewById(R.id.recy);
        // The list claims without a login guard: when logged out, it only toasts 请先登录 and opens no
        // login screen.
        item(list, 4).findViewById(R.id.tv_receive).performClick();
        untilToast("请先登录");

        User user = logIn("13804000003", "secret3");
        int left = gifts().left("3005");
        item(list, 4).findViewById(R.id.tv_receive).performClick();
        untilToast("领取成功，并已复制到粘贴板！");
        // A claim from the list copies the new code and lowers the backend count by one, and a
        // repeat claim gets the "already claimed" toast.
        assertEquals(gifts().code(user, "3005"), clipboard());
        assertEquals(left - 1, gifts().left("3005"));
        item(list, 4).findViewById(R.id.tv_receive).performClick();
        untilToast("您已领取过该礼包");

        // The toast is still the previous one and no code is stored for 3006, which shows the
        // greyed row sent nothing.
        item(list, 5).findViewById(R.id.tv_receive).performClick(); // greyed: nothing is sent
        answered();
        assertEquals("您已领取过该礼包", toast());
        assertNull(gifts().code(user, "3006"));
    }

    /** A claim from a game's details (its gift rows): login guard, copy, the count shown goes down, refusal. */
    @Test
    public void claimFromGameDetails() {
        // Game 1008 shows two gift rows; the first row's pack is 3011.
        GameDetailsActivity game = start(GameDetailsActivity.class, new Intent().putExtra("gameId", "1008"));
        final RecyclerView gifts = game.findViewById(R.id.gift_package_recy);
        until("the gift rows", () -> gifts.getAdapter().getItemCount() == 2);
        pass(Duration.ofMillis(100));
        // As in the details screen, a claim made while logged out opens LoginActivity.
        cell(gifts, 0).findViewById(R.id.tv_receive).performClick();
        next(game, LoginActivity.class);

        User user = logIn("13804000006", "secret6");
        final int left = gifts().left("3011");
        cell(gifts, 0).findViewById(R.id.tv_receive).performClick();
        untilToast("领取成功，并已复制到粘贴板！");
        assertEquals(gifts().code(user, "3011"), clipboard());
        // The game's gift row shows the lowered count, for example 剩余：499/1000 when left was 500.
        until("the new count", () -> texts(gifts).contains("烽烟三国新手礼包\n剩余：" + (left - 1) + "/1000"));
        cell(gifts, 0).findViewById(R.id.tv_receive).performClick();
        untilToast("您已领取过该礼包");
    }

    /** The 我的礼包 tab lists the codes claimed, newest first; copy puts one on the clipboard. */
    @Test
    public void myGiftsAndCopy() {
        User user = logIn("13804000005", "secret5");
        MyGiftBagActivity bag = openGiftBag();
        RecyclerView all = bag.findViewById(R.id.recy);
        // Each claim is awaited in the backend before the next one, so 3001 is issued before 3002,
        // and the newest-first list shows 3002 at the top.
        item(all, 0).findViewById(R.id.tv_receive).performClick();
        until("the first claim", () -> gifts().code(user, "3001") != null);
        item(all, 1).findViewById(R.id.tv_receive).performClick();
        until("the second claim", () -> gifts().code(user, "3002") != null);

        withText(bag.findViewById(R.id.magic_indicator), "我的礼包").performClick();
        RecyclerView mine = page(bag, MyGiftsFragment.class).getView().findViewById(R.id.recy);
        rows(mine, 2);
        // The top row shows the game name, the contents, the count out of 300 (3002's total) and
        // the user's code for 3002.
        assertTrue(texts(item(mine, 0)).contains("星辰物语\n钻石*888，VIP经验*500，高级坐骑*1\n剩余："
                + gifts().left("3002") + "/300\n兑换码：\n" + gifts().code(user, "3002")));
        // Copying the second row, the older 3001 claim, puts that code on the clipboard.
        item(mine, 1).findViewById(R.id.tv_copy_btn).performClick();
        untilToast("复制到粘贴板成功");
        assertEquals(gifts().code(user, "3001"), clipboard());
    }

    // ---- helpers ----

    private static Gifts gifts() {
        return backend().section(Gifts.class);
    }

    /** From the main screen: 我的 tab → 我的礼包, whose 手游礼包 tab shows its first page. */
    private static MyGiftBagActivity openGiftBag() {
        // From the main screen's 我的 tab, the lin_fun_2 entry opens the bag; the helper waits for
        // the first page of 10 rows.
        MainActivity main = start(MainActivity.class);
        myTab(main).findViewById(R.id.lin_fun_2).performClick();
        MyGiftBagActivity bag = next(main, MyGiftBagActivity.class);
        rows(bag.findViewById(R.id.recy), 10);
        return bag;
    }

    private static int background(View view) {
        // This reads, through Robolectric's shadow, the resource id the background drawable was
        // created from, so it can be compared with R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // Gives null when nothing was ever copied (searchChecksAndClaim checks this); otherwise it
        // gives the text of the clip's first item.
        return cm.getPrimaryClip() == null ? null : cm.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
