/*
 * Robolectric tests that drive the gift-pack screens: a game's details, a pack's own page, the
 * pack search, and the all-packs and my-packs list. Each result is checked against the backend's
 * Gifts section, covering the codes left, the code held for the user, and the clipboard. Tests
 * open activities with intent extras, find rows by their title text, and wait with until for the
 * asynchronous loads before asserting toasts, texts, drawables and started activities. The backend
 * is shared across tests, so a test that changes a pack's stock puts the old count back in a
 * finally block.
 */
package com.ixvozo.aiwanzhu.box.pack;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvozo.aiwanzhu.box.Host;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.MainActivity;
import com.ixvozo.aiwanzhu.box.activities.game.GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.login.LoginActivity;
import com.ixvozo.aiwanzhu.box.activities.pack.PackActivity;
import com.ixvozo.aiwanzhu.box.activities.pack.PackDetailActivity;
import com.ixvozo.aiwanzhu.box.activities.pack.PackSearchActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import backend.User;
import backend.aiwanzhu.Gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gift packs: claiming a code, a pack's details, the pack search, all packs and my packs. */
@Config(qualifiers = "w400dp-h800dp")
public class GiftPacksTest extends Host {

    // ---- claim a code ----

    @Test
    public void claimACodeFromTheDetailsThePackAndTheSearch() {
        // The login comes first so claims go through, and the returned user is the key for the
        // code lookups below.
        User user = logIn("13914000001", "secret1");
        Gifts gifts = gifts();
        // the details' pack list: the code is copied; a second claim is the stand-in's refusal
        GameDetailsActivity details = start(GameDetailsActivity.class, new Intent().putExtra("gameId", "1001"));
        RecyclerView packs = details.findViewById(R.id.rv_pack);
        // The count is read before the tap so the decrement can be checked as exactly one.
        int left = gifts.left("3001");
        // toastOf taps the view and returns the toast it raised. A successful claim must also put
        // this user's code on the clipboard.
        assertEquals("领取成功，并已复制到粘贴板！", toastOf(row(packs, "星辰物语新手礼包").findViewById(R.id.tv_receive_btn)));
        assertEquals(gifts.code(user, "3001"), clipboard());
        assertEquals(left - 1, gifts.left("3001"));
        // The same button again: the count stays at left - 1, so a repeated claim takes no code
        // from the stock.
        assertEquals("您已领取过该礼包", toastOf(row(packs, "星辰物语新手礼包").findViewById(R.id.tv_receive_btn)));
        assertEquals(left - 1, gifts.left("3001"));

        // the pack's own screen: copied, counted down, greyed out; another tap asks nothing
        tap(row(packs, "星辰物语豪华礼包"));
        PackDetailActivity pack = next(details, PackDetailActivity.class);
        int before = gifts.left("3002");
        // The page shows stock as left/total. Waiting for the value read from the backend ties the
        // screen to it: with 120 left the page must show 剩余：120/300.
        until("the pack", () -> texts(pack.getWindow().getDecorView()).contains("剩余：" + before + "/300"));
        assertEquals("领取成功，并已复制到粘贴板！", toastOf(pack.findViewById(R.id.tv_receive_btn)));
        assertEquals(gifts.code(user, "3002"), clipboard());
        // The text must move to before - 1, so the page reloads its count after a claim rather
        // than keeping its first answer.
        until("the pack again", () -> texts(pack.getWindow().getDecorView()).contains("剩余：" + (before - 1) + "/300"));
        // The background is compared by the resource it was inflated from; this grey shape marks
        // the claimed button.
        assertEquals(R.drawable.shape_gray_999999_30, background(pack.findViewById(R.id.tv_receive_btn)));
        assertNothingFrom(pack, pack.findViewById(R.id.tv_receive_btn));
        assertEquals(before - 1, gifts.left("3002"));

        // the search: a toast only (the clipboard keeps the last code); the row turns to 已领取
        PackSearchActivity search = start(PackSearchActivity.class, new Intent().putExtra("searchContent", "剑影江湖"));
        RecyclerView found = search.findViewById(R.id.rv_content);
        // Claiming from the search raises a shorter toast than the other two screens.
        assertEquals("领取成功", toastOf(row(found, "剑影江湖新手礼包").findViewById(R.id.tv_receive_btn)));
        until("the row claimed", () -> "已领取".equals(text(row(found, "剑影江湖新手礼包").findViewById(R.id.tv_receive_btn))));
        assertNotNull(gifts.code(user, "3003"));
        // The clipboard still holds the 3002 code although 3003 was claimed, so the search claim
        // leaves the clipboard alone.
        assertEquals(gifts.code(user, "3002"), clipboard());
    }

    /**
     * No one logs in here: each claim route must open LoginActivity, except the search, which only
     * toasts, and pack 3007's stock must end where it began.
     */
    @Test
    public void claimsNeedALoginSaveOnTheSearchWhereTheStandInRefuses() {
        int left = gifts().left("3007");
        GameDetailsActivity details = start(GameDetailsActivity.class, new Intent().putExtra("gameId", "1005"));
        tap(row(details.findViewById(R.id.rv_pack), "云海仙踪新手礼包").findViewById(R.id.tv_receive_btn));
        started(details, LoginActivity.class);
        PackDetailActivity pack = start(PackDetailActivity.class, new Intent().putExtra("giftPackageId", "3007"));
        tap(pack.findViewById(R.id.tv_receive_btn));
        started(pack, LoginActivity.class);
        PackActivity all = start(PackActivity.class);
        tap(row(all.findViewById(R.id.mrv_list), "云海仙踪新手礼包").findViewById(R.id.tv_receive_btn));
        started(all, LoginActivity.class);
        // The my-packs tab needs a login too, and the list keeps showing all packs, as the next
        // assertion checks.
        tap(all.findViewById(R.id.tv_my_btn));
        started(all, LoginActivity.class);
        assertTrue(names(all.findViewById(R.id.mrv_list)).contains("云海仙踪新手礼包"));
        PackSearchActivity search = start(PackSearchActivity.class, new Intent().putExtra("searchContent", "云海仙踪"));
        assertEquals("请先登录", toastOf(row(search.findViewById(R.id.rv_content), "云海仙踪新手礼包").findViewById(R.id.tv_receive_btn)));
        assertEquals(left, gifts().left("3007"));
    }

    /**
     * The stock is forced to zero and restored in finally, because later tests on the same backend
     * expect 3024's real count.
     */
    @Test
    public void aPackWithNoneLeftIsGreyedAndRefusedAndAMissingOneSaysSo() {
        logIn("13914000002", "secret2");
        int left = gifts().left("3024");
        gifts().setLeft("3024", 0);
        try {
            PackDetailActivity pack = start(PackDetailActivity.class, new Intent().putExtra("giftPackageId", "3024"));
            until("the pack", () -> texts(pack.getWindow().getDecorView()).contains("剩余：0/300"));
            assertEquals(R.drawable.shape_gray_999999_30, background(pack.findViewById(R.id.tv_receive_btn)));
            assertNothingFrom(pack, pack.findViewById(R.id.tv_receive_btn));
            GameDetailsActivity details = start(GameDetailsActivity.class, new Intent().putExtra("gameId", "1017"));
            // The game's details row for the same pack refuses with the sold-out toast instead of
            // greying out.
            assertEquals("礼包已领完", toastOf(row(details.findViewById(R.id.rv_pack), "百草仙途豪华礼包").findViewById(R.id.tv_receive_btn)));
            assertEquals(0, gifts().left("3024"));
        } finally {
            gifts().setLeft("3024", left);
        }
        // The earlier toasts are cleared so that the wait below can only match the toast raised
        // for the unknown id 3999.
        ShadowToast.reset();
        start(PackDetailActivity.class, new Intent().putExtra("giftPackageId", "3999"));
        until("the refusal", () -> "礼包不存在".equals(toast()));
    }

    // ---- a pack's details ----

    @Test
    public void packDetailsShowTheCodesLeftAndRelatedPacksAndOpenTheGame() {
        GameDetailsActivity details = start(GameDetailsActivity.class, new Intent().putExtra("gameId", "1004"));
        tap(row(details.findViewById(R.id.rv_pack), "龙域守望新手礼包"));
        PackDetailActivity pack = next(details, PackDetailActivity.class);
        int left = gifts().left("3005");
        // texts joins the shown texts with newlines, so the expected block fixes both the values
        // and their order: game name, stock out of 1000, then the button.
        until("the pack", () -> texts(pack.getWindow().getDecorView()).contains("龙域守望\n剩余：" + left + "/1000\n领取\n"));
        assertTrue(texts(pack.getWindow().getDecorView()).contains("新手礼包\n领取时间：长期有效\n钻石*200，金币*50000，强化石*10\n"
                + "使用说明\n进入游戏，点击头像-设置-兑换码\n输入礼包码即可领取\n每个账号限领一次\n相关礼包\n豪华礼包\n"));
        ProgressBar progress = pack.findViewById(R.id.progress);
        // The bar's maximum is the pack's total and its progress is the count left, so the bar
        // shows what remains.
        assertEquals(1000, progress.getMax());
        assertEquals(left, progress.getProgress());

        // a related pack opens its own details; the bottom bar opens the game; back reports 101
        tap(row(pack.findViewById(R.id.rv_pack_detail), "豪华礼包"));
        PackDetailActivity related = next(pack, PackDetailActivity.class);
        until("the related pack", () -> texts(related.getWindow().getDecorView()).contains("剩余：" + gifts().left("3006") + "/300"));
        tap(related.findViewById(R.id.bottom_layout));
        // The bottom bar opens the game that owns the related pack, which is the same 1004 the
        // chain started from.
        assertEquals("1004", next(related, GameDetailsActivity.class).getIntent().getStringExtra("gameId"));
        tap(related.findViewById(R.id.lin_title_left));
        assertTrue(related.isFinishing());
        // Leaving through the title's back button sets result code 101 before finishing.
        assertEquals(101, shadowOf(related).getResultCode());
    }

    // ---- search packs ----

    @Test
    public void searchPacksPageByPageAfterTheEmptyKeywordToasts() {
        // An empty keyword from the intent still loads the first page of all packs, 10 rows.
        PackSearchActivity search = start(PackSearchActivity.class, new Intent().putExtra("searchContent", ""));
        EditText box = search.findViewById(R.id.et_pack_search);
        RecyclerView list = search.findViewById(R.id.rv_content);
        until("all packs", () -> count(list) == 10);
        // The search icon and the keyboard's search action refuse an empty keyword with two
        // different toasts.
        assertEquals("请输入搜索关键字", toastOf(search.findViewById(R.id.img_search)));
        ShadowToast.reset();
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入查询关键字", toast());

        // 12 packs match: 10, then 12, then the end
        box.setText("新手礼包");
        tap(search.findViewById(R.id.img_search));
        // Only the first two names are checked, through the list's toString prefix, which pins the
        // order without listing the whole page.
        until("the first page", () -> names(list).toString().startsWith("[星辰物语新手礼包, 剑影江湖新手礼包, "));
        // With 12 matches and pages of 10, the first load shows 10. Scrolling to the end loads the
        // last 2 (12 rows), and a further scroll finds nothing and raises the end toast.
        scrollToEnd(list);
        until("the second page", () -> count(list) == 12);
        ShadowToast.reset();
        scrollToEnd(list);
        until("the end", () -> "没有更多数据".equals(toast()));
        assertEquals(12, count(list));
        tap(row(list, "百草仙途新手礼包"));
        // A row opens its pack's details for a result, with the pack id as the giftPackageId
        // extra.
        assertEquals("3023", shadowOf(search).getNextStartedActivityForResult().intent.getStringExtra("giftPackageId"));
    }

    // ---- all packs and my packs ----

    @Test
    public void allPacksAndMyPacksFromMine() {
        User user = logIn("13914000003", "secret3");
        MainActivity main = main();
        // The Mine page's lin_fun_2 entry opens the pack list.
        tap(mine(main).findViewById(R.id.lin_fun_2));
        PackActivity packs = next(main, PackActivity.class);
        RecyclerView list = packs.findViewById(R.id.mrv_list);
        // 24 packs at 10 a page: 10, then 20, then 24, and a fourth scroll only raises the end
        // toast.
        until("all packs", () -> count(list) == 10);
        scrollToEnd(list);
        until("page 2", () -> count(list) == 20);
        scrollToEnd(list);
        until("page 3", () -> count(list) == 24);
        ShadowToast.reset();
        scrollToEnd(list);
        until("the end", () -> "没有更多数据".equals(toast()));

        int left = gifts().left("3009");
        assertEquals("领取成功，并已复制到粘贴板！", toastOf(row(list, "萌宠乐园新手礼包").findViewById(R.id.tv_receive_btn)));
        String code = gifts().code(user, "3009");
        assertEquals(code, clipboard());
        assertEquals(left - 1, gifts().left("3009"));
        until("the row claimed", () -> "已领取".equals(text(row(list, "萌宠乐园新手礼包").findViewById(R.id.tv_receive_btn))));

        // my packs: the one claimed, with its code (once the list's loads have answered: a late page of
        // all packs would take the place of my packs)
        answered();
        tap(packs.findViewById(R.id.tv_my_btn));
        until("my packs", () -> names(list).equals(Arrays.asList("萌宠乐园新手礼包")));
        // In my packs the row's content line shows the claimed code after its label.
        assertEquals("礼包码：" + code, text(row(list, "萌宠乐园新手礼包").findViewById(R.id.tv_content)));
        tap(packs.findViewById(R.id.tv_all_btn));
        // Going back to all packs reloads from the first page, so 10 rows, not the 24 loaded
        // before.
        until("all packs again", () -> count(list) == 10);
    }

    // ---- helpers ----

    private static Gifts gifts() {
        // The Gifts section of the backend shared by all tests.
        return backend().section(Gifts.class);
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip as text; it only has meaning after a claim has
        // copied a code.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static int background(View view) {
        // Robolectric's drawable shadow records the resource id a drawable was created from, which
        // lets a background be compared without comparing drawable objects.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The rows of a list's adapter (an XRecyclerView's wrapped one), header rows left out. */
    private static int count(RecyclerView list) {
        // The short pass lets pending adapter updates land before the count is read. With 12
        // adapter items, for example, 10 rows are reported.
        pass(Duration.ofMillis(20));
        // the refresh header and the footer
        return list.getAdapter().getItemCount() - 2;
    }
}
