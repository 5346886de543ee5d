/*
 * Robolectric tests of the account market: browsing listings with sort, OS and game filters and
 * paging, and a listing's details and purchase through the real-name step, the notice and the web
 * cashier. They also cover selling a sub-account through the edit form and its field checks, the
 * buy and sell tabs of my trades, recycling a sub-account for coins and redeeming or removing it
 * in the recycle log, and the bargain-account shop. State is set up through the backend's Trade
 * and Wallet sections or through call, which posts through HttpUtils as the app does and waits for
 * the reply. Screen checks read row texts with titles and apps, then compare them with orders
 * computed from the backend.
 */
package com.ixvozo.aiwanzhu.box.trade;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvozo.aiwanzhu.box.Host;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.MainActivity;
import com.ixvozo.aiwanzhu.box.activities.game.GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.login.LoginActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.ValuableSmurfActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.ValuableSmurfLogActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.ValuableSmurfPayActivity;
import com.ixvozo.aiwanzhu.box.activities.trade.RecoveryLogActivity;
import com.ixvozo.aiwanzhu.box.activities.trade.RecoverySmurfActivity;
import com.ixvozo.aiwanzhu.box.activities.trade.TradeDetailActivity;
import com.ixvozo.aiwanzhu.box.activities.trade.TradeEditActivity;
import com.ixvozo.aiwanzhu.box.activities.trade.TradeMainActivity;
import com.ixvozo.aiwanzhu.box.activities.trade.TradeMyActivity;
import com.ixvozo.aiwanzhu.box.activities.trade.TradePayActivity;
import com.ixvozo.aiwanzhu.box.bean.BaseDataBean;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.dialogs.RecoverySmurfDialog;
import com.ixvozo.aiwanzhu.box.dialogs.RecoverySubmitDialog;
import com.ixvozo.aiwanzhu.box.views.fragments.TradeAddFragment;
import com.ixvozo.aiwanzhu.box.views.fragments.TradeListFragment;
import com.ixvozo.aiwanzhu.box.views.fragments.TradeMyBuyListFragment;
import com.ixvozo.aiwanzhu.box.views.fragments.TradeMySellListFragment;
import com.yancy.gallerypick.activity.GalleryPickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.User;
import backend.aiwanzhu.Trade;
import backend.aiwanzhu.Wallet;
import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Account trading (buy, sell, edit, my trades), recycling sub-accounts and the recycle log, bargain accounts. */
public class TradeTest extends Host {

    // ---- browse the accounts for sale ----

    @Test
    public void browseSortFilterAndPageTheAccountsForSale() {
        // the user's own three on sale too, the newest (and more than a page in all, whatever other tests bought)
        User user = logIn("13917000001", "trade01");
        // Selling 1001, 1002 and 1008 in that order makes 1008 the newest, which is why the first
        // page starts 我的小号1008, 我的小号1002, 我的小号1001.
        for (String game : new String[]{"1001", "1002", "1008"}) {
            sell(user, game, "我的小号" + game);
        }
        MainActivity main = start(MainActivity.class);
        // The Mine page's list row for account trading opens the trade screen.
        tap(row(mine(main).findViewById(R.id.list_view), "账号交易"));
        TradeMainActivity trade = next(main, TradeMainActivity.class);
        // The first TradeListFragment is the buy tab's list.
        TradeListFragment buy = fragments(trade, TradeListFragment.class).get(0);
        RecyclerView list = buy.getView().findViewById(R.id.mrv_trade_list);
        until("the first page", () -> titles(list).size() == 10);
        // The first page must equal the first ten of the backend's onSale order, so the screen
        // keeps the backend's order.
        assertEquals(titles(trade().onSale()).subList(0, 10), titles(list));
        assertEquals(Arrays.asList("我的小号1008", "我的小号1002", "我的小号1001"), titles(list).subList(0, 3));
        // the next page as the list's end shows, then the end
        scrollToEnd(list);
        // The second page brings the rest, so the list's total equals every listing on sale.
        until("the second page", () -> titles(list).size() == trade().onSale().size());
        // toastAfter runs the action and returns the toast it raised; one more scroll past the
        // last page only raises the end toast.
        assertEquals("没有更多数据~", toastAfter(() -> scrollToEnd(list)));

        // 价格最低, then iOS only, then one game through the game dialog
        choose(buy, R.id.rl_order, "价格最低");
        List<Trade.Listing> cheapest = trade().onSale();
        // Amounts are strings, so they are parsed as BigDecimal before comparing. Compared as
        // text, "100" would sort before "40".
        cheapest.sort((a, b) -> new BigDecimal(a.amount).compareTo(new BigDecimal(b.amount)));
        // Only the first ten are compared, because the reordered list starts again from its first
        // page.
        until("the cheapest first", () -> titles(list).equals(titles(cheapest).subList(0, 10)));
        choose(buy, R.id.rl_os, "iOS");
        // The iOS filter keeps the price order, so the expected titles are the cheapest order
        // filtered by osType "ios". The whole list is compared, so every iOS listing is expected
        // on the screen at once.
        List<String> ios = new ArrayList<>();
        for (Trade.Listing listing : cheapest) {
            if ("ios".equals(listing.osType)) {
                ios.add(listing.title);
            }
        }
        until("the iOS ones", () -> titles(list).equals(ios));
        tap(buy.getView().findViewById(R.id.tv_app_select));
        Dialog games = ShadowDialog.getLatestDialog();
        RecyclerView grid = games.findViewById(R.id.rv_content);
        // The game dialog lists the games that have listings on sale, checked here by two of them.
        until("the games on sale", () -> texts(grid).contains("剑影江湖\n") && texts(grid).contains("龙域守望\n"));
        ((EditText) games.findViewById(R.id.ed_search)).setText("剑影");
        // Typing in the dialog's box narrows the grid by game name to the single match.
        until("the games of that name", () -> texts(grid).equals("剑影江湖\n"));
        // Picking a game closes the dialog and shows its name in the filter header.
        tap(grid.getChildAt(0));
        assertFalse(games.isShowing());
        assertEquals("剑影江湖", text(buy.getView(), R.id.tv_app_selected));
        // The game filter combines with the iOS filter still set, which leaves one listing.
        until("that game's iOS ones", () -> titles(list).equals(Arrays.asList("新区小号，首充已领")));
        // the game taken off again
        tap(buy.getView().findViewById(R.id.tv_app_selected));
        until("the iOS ones again", () -> titles(list).equals(ios));

        tap(row(list, "新区小号，首充已领"));
        // A row opens the listing's details, passing the listing id as trade_id.
        assertEquals(onSale("新区小号，首充已领").id, started(trade, TradeDetailActivity.class).getStringExtra("trade_id"));
    }

    // ---- view a listing and buy it ----

    @Test
    public void viewAListingFollowItsLinksAndBuyIt() {
        // This buyer has not done the real-name check yet, so the purchase below goes through
        // verifyRealName first.
        User buyer = logIn("13917000002", "trade02");
        Trade.Listing listing = onSale("满级战神，神装全套");
        TradeDetailActivity detail = detail(listing.id);
        String shown = texts(detail.getWindow().getDecorView());
        // Each text is matched with a trailing newline, so it must end one of the joined view
        // texts. The notice text is read from the backend's seed data rather than written out.
        for (String text : new String[]{"小号ID：" + listing.smurf.id, "剑影江湖", "S2 白虎服", "实际充值：648(所有区服总充值)", "￥88",
                "【满级战神，神装全套】", "VIP8，坐骑三只，元宝剩余2000。", backend().seed().getAsJsonObject("trade").get("notice").getAsString(), "立即购买"}) {
            assertTrue(text + " in " + shown, shown.contains(text + "\n"));
        }
        RecyclerView related = detail.findViewById(R.id.rv_related);
        // The related list shows exactly these two listings, in this order.
        assertEquals(Arrays.asList("战力前十，帮派副帮主", "新区小号，首充已领"), titles(related));
        tap(detail.findViewById(R.id.tv_app_info));
        // The game link opens GameDetailsActivity for 1002, the listing's game.
        assertEquals("1002", started(detail, GameDetailsActivity.class).getStringExtra("gameId"));
        // a related listing opens in place of this one
        tap(row(related, "战力前十，帮派副帮主"));
        assertEquals(onSale("战力前十，帮派副帮主").id, started(detail, TradeDetailActivity.class).getStringExtra("trade_id"));
        // A related listing replaces this one, so the first details screen finishes.
        assertTrue(detail.isFinishing());

        // buying: the real name first (not verified yet), then the notice, whose box must be ticked
        TradeDetailActivity again = detail(listing.id);
        tap(again.findViewById(R.id.tv_submit_btn));
        verifyRealName();
        // The verification is stored on the buyer's profile as is_check_real "1".
        assertEquals("1", buyer.get("is_check_real", "0"));
        Dialog notice = ShadowDialog.getLatestDialog();
        tap(notice.findViewById(R.id.tv_know_btn));
        // The know button does nothing until the box is ticked, so the notice stays open.
        assertTrue(notice.isShowing());
        tap(notice.findViewById(R.id.tv_know_check));
        tap(notice.findViewById(R.id.tv_know_btn));
        // The order is placed asynchronously, so the test waits for the cashier to be started
        // before taking it.
        until("the cashier", () -> shadowOf(again).peekNextStartedActivity() != null);
        TradePayActivity pay = next(again, TradePayActivity.class);
        assertTrue(again.isFinishing());
        // The cashier loads the submit page with the listing id and the buyer's token.
        assertEquals("https://box.example/Android/V4/Web/smurfBuySubmit.html?id=" + listing.id + "&token=" + buyer.token, loaded(pay));
        // The order exists but is unpaid, and the listing is marked ORDERED, not sold.
        Trade.Order order = trade().orders(buyer).get(0);
        assertEquals(listing, order.listing);
        assertFalse(order.paid);
        assertEquals(Trade.ORDERED, listing.status);
        // Reopening the listing shows the button's in-trade text in place of buy.
        assertEquals("正在交易中", text(detail(listing.id).getWindow().getDecorView(), R.id.tv_submit_btn));
    }

    /**
     * A user created already verified skips the real-name step, both for the cashier and for the
     * own-listing check at the end.
     */
    @Test
    public void theCashierFindsTheOrderUnpaidUntilPaidAndOnesOwnListingIsRefused() {
        backend().createUser("13917000009", "trade09").profile.put("is_check_real", "1");
        User buyer = logIn("13917000009", "trade09");
        Trade.Listing listing = onSale("全服第一法师");
        // The order is placed through the API, and the reply's data is the order id.
        String orderId = call("Smurf/smurfBuyOrder", "id", listing.id);
        // Built through a controller so the test can pause and resume the cashier, which is how
        // returning from the payment app is played here.
        ActivityController<TradePayActivity> controller = Robolectric.buildActivity(TradePayActivity.class,
                new Intent(context(), TradePayActivity.class).putExtra("trade_id", listing.id)).setup();
        TradePayActivity pay = controller.get();
        com.tencent.smtt.sdk.WebView web = pay.findViewById(R.id.wv_pay);
        // the page names its order, then hands over to WeChat; back from there, the order is checked
        web.getWebViewClient().shouldOverrideUrlLoading(web, "https://box.example/Android/V4/Web/payOrderJump.html?orderid=" + orderId);
        // The payment-scheme URL is taken over (the call returns true) and handed on as an intent
        // carrying that URL.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        // Idling the main looper runs the posted start of the payment intent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("weixin://wap/pay?prepayid=1", shadowOf(pay).getNextStartedActivity().getDataString());
        // The resume makes the cashier check the order, and the one-second pass lets the reply
        // arrive. While unpaid, the check toasts and the cashier stays open.
        assertEquals("订单未支付", toastAfter(() -> {
            controller.pause().resume();
            pass(Duration.ofSeconds(1));
        }));
        assertFalse(pay.isFinishing());
        // paid (the billing service's notice): the next check closes the cashier
        trade().pay(orderId);
        // Another handoff comes before the second resume, as one did before the first, and the
        // check then finds the order paid.
        web.getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=2");
        assertEquals("支付成功", toastAfter(() -> {
            controller.pause().resume();
            pass(Duration.ofSeconds(1));
        }));
        assertTrue(pay.isFinishing());
        // A completed sale marks the listing SOLD and moves the sub-account to the buyer.
        assertEquals(Trade.SOLD, listing.status);
        assertEquals(buyer.id, listing.smurf.userId);

        // one's own listing: the stand-in refuses the order
        String mine = sell(buyer, "1002", "自己的号");
        TradeDetailActivity detail = detail(mine);
        tap(detail.findViewById(R.id.tv_submit_btn));
        Dialog notice = ShadowDialog.getLatestDialog();
        tap(notice.findViewById(R.id.tv_know_check));
        // With the box ticked, the confirm asks for the order and the own-listing refusal comes
        // back as a toast, leaving the listing on sale.
        assertEquals("不能购买自己出售的小号", toastOf(notice.findViewById(R.id.tv_know_btn)));
        assertEquals(Trade.ON_SALE, trade().listing(mine).status);
    }

    // ---- sell an account, edit its listing ----

    @Test
    public void sellASubAccountPickUploadAndSaveItsListing() throws Exception {
        User seller = logIn("13917000003", "trade03");
        TradeMainActivity trade = start(TradeMainActivity.class);
        // The sell tab is found by its title in the tab strip.
        tap(find(trade.findViewById(R.id.magic_indicator), "卖号"));
        RecyclerView smurfs = fragments(trade, TradeAddFragment.class).get(0).getView().findViewById(R.id.mrv_list);
        // A row reads game, sub-account name and recharge total; the assertion waits for the 1008
        // sub-account's row.
        until("my sub-accounts", () -> texts(smurfs).contains("烽烟三国\n小号：小号3\n充值128.0元\n"));
        tap(row(smurfs, "烽烟三国"));
        // Tapping a sub-account creates its listing before the form opens, so the test waits for
        // the start.
        until("the edit form", () -> shadowOf(trade).peekNextStartedActivity() != null);
        TradeEditActivity edit = next(trade, TradeEditActivity.class);
        // The form's trade_id already names a listing in the backend, for the sub-account tapped.
        Trade.Listing listing = trade().listing(edit.getIntent().getStringExtra("trade_id"));
        assertEquals(smurfOf(seller, "1008"), listing.smurf);
        until("its data", () -> "游戏名称：烽烟三国".equals(text(edit, R.id.tv_game_name)));
        assertEquals("小号3", text(edit, R.id.tv_choose_smurf));
        assertEquals("总充值：128元", text(edit, R.id.tv_recharge_amount));

        tap(edit.findViewById(R.id.tv_choose_os));
        // The OS picker dialog sets the platform shown on the form.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ios));
        assertEquals("iOS", text(edit, R.id.tv_choose_os));
        // Values go in form order: server, price, title, content, password.
        fill(edit, "群雄2服", "36", "武将全觉醒", "坐骑两只", "pw123");
        // four screenshots picked, one taken out again
        pick(edit, 4);
        RecyclerView images = edit.findViewById(R.id.rv_image);
        tap(images.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_delete));
        assertEquals(4, images.getAdapter().getItemCount()); // three and the add tile

        // Submitting finishes the form and puts the listing on sale at once.
        assertEquals("提交成功，小号已上架", toastOf(edit.findViewById(R.id.tv_submit_btn)));
        assertTrue(edit.isFinishing());
        assertEquals(Trade.ON_SALE, listing.status);
        // All saved fields are joined and checked together; the platform is stored as "ios"
        // although the form shows iOS.
        assertEquals("ios|群雄2服|36|武将全觉醒|坐骑两只|pw123", String.join("|", listing.osType, listing.serverName,
                listing.amount, listing.title, listing.content, listing.password));
        // Only the three kept screenshots are uploaded, each stored under the upload path as a
        // .png.
        assertEquals(3, listing.images.size());
        for (String image : listing.images) {
            assertTrue(image, image.startsWith("/static/upload/") && image.endsWith(".png"));
        }
        assertTrue(trade().onSale().contains(listing));
    }

    @Test
    public void editChecksEachFieldInOrder() throws Exception {
        User seller = logIn("13917000004", "trade04");
        // smurfSellAdd makes a listing still to be filled in, status NEW, and returns its id.
        String id = call("Smurf/smurfSellAdd", "id", smurfOf(seller, "1001").id);
        TradeEditActivity edit = start(TradeEditActivity.class, new Intent().putExtra("trade_id", id));
        until("its data", () -> "游戏名称：星辰物语".equals(text(edit, R.id.tv_game_name)));
        View submit = edit.findViewById(R.id.tv_submit_btn);
        // Each submit toasts only the first failing check, so the fields are filled one by one:
        // platform, server, price, price of at least 6 (5.5 refused, 6 passes), title, then at
        // least three screenshots (2 refused).
        assertEquals("请选择平台！", toastOf(submit));
        tap(edit.findViewById(R.id.tv_choose_os));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_h5));
        assertEquals("请填写游戏内区服信息！", toastOf(submit));
        fill(edit, "双线1服", "", "", "", "");
        assertEquals("请设置售卖价格！", toastOf(submit));
        fill(edit, "双线1服", "5.5", "", "", "");
        assertEquals("售卖价格最低6元！", toastOf(submit));
        fill(edit, "双线1服", "6", "", "", "");
        assertEquals("请填写标题！", toastOf(submit));
        fill(edit, "双线1服", "6", "法师", "", "");
        pick(edit, 2);
        assertEquals("请上传至少3张游戏内截图！", toastOf(submit));
        // No failed submit changed the listing; it is still NEW.
        assertEquals(Trade.NEW, trade().listing(id).status);
    }

    // ---- my trades ----

    @Test
    public void myTradesListWhatIBoughtAndSoldByTab() {
        // A second user exists to buy this user's listing.
        User other = backend().createUser("13917000015", "trade15");
        User me = logIn("13917000005", "trade05");
        // Arranged as: one listing sold to the other user, one draft, one purchase paid and one
        // unpaid.
        String sold = sell(me, "1008", "已卖出的号");
        String draft = call("Smurf/smurfSellAdd", "id", smurfOf(me, "1001").id);
        trade().pay(call("Smurf/smurfBuyOrder", "id", onSale("五虎上将全收集").id));
        call("Smurf/smurfBuyOrder", "id", onSale("猎手满级，月卡在身").id);
        // call posts with the current login's token, so switching logins makes the other user the
        // buyer of the sold listing.
        logIn(other.mobile, other.password);
        trade().pay(call("Smurf/smurfBuyOrder", "id", sold));
        logIn(me.mobile, me.password);

        TradeMainActivity trade = start(TradeMainActivity.class);
        tap(trade.findViewById(R.id.app_title_right));
        TradeMyActivity my = next(trade, TradeMyActivity.class);
        // Each row is a tab title followed by the titles it must list; the all tab shows the later
        // order first.
        String[][] bought = {{"全部", "猎手满级，月卡在身", "五虎上将全收集"}, {"待支付", "猎手满级，月卡在身"}, {"已购买", "五虎上将全收集"}};
        for (String[] tab : bought) {
            // page selects the tab and returns its list, and subList drops the tab title from the
            // expected titles.
            RecyclerView list = page(my, R.id.mi_buy, tab[0]);
            until(tab[0], () -> titles(list).equals(Arrays.asList(tab).subList(1, tab.length)));
        }
        // An unpaid purchase opens the listing's details.
        tap(row(page(my, R.id.mi_buy, "待支付"), "猎手满级，月卡在身"));
        started(my, TradeDetailActivity.class);

        tap(my.findViewById(R.id.tv_sell_btn));
        // The sell button hides the buy panel.
        assertEquals(View.GONE, my.findViewById(R.id.ll_buy).getVisibility());
        // The draft has no title, so it shows as an empty string. The on-sale and taken-down tabs
        // are empty because this user's one listing on sale has been sold.
        String[][] selling = {{"全部", "", "已卖出的号"}, {"审核中", ""}, {"出售中"}, {"已出售", "已卖出的号"}, {"已下架"}};
        for (String[] tab : selling) {
            RecyclerView list = page(my, R.id.mi_sell, tab[0]);
            until(tab[0], () -> titles(list).equals(Arrays.asList(tab).subList(1, tab.length)));
        }
        // a sold one opens its listing, one still to fill in its edit form
        tap(row(page(my, R.id.mi_sell, "已出售"), "已卖出的号"));
        assertEquals(sold, started(my, TradeDetailActivity.class).getStringExtra("trade_id"));
        // The draft row is found by its game name, since its title is empty; a draft opens the
        // edit form while a sold one opens its details.
        tap(row(page(my, R.id.mi_sell, "审核中"), "星辰物语"));
        assertEquals(draft, started(my, TradeEditActivity.class).getStringExtra("trade_id"));
    }

    // ---- recycle a sub-account ----

    @Test
    public void recycleASubAccountFoundThroughTheSearch() {
        User user = logIn("13917000006", "trade06");
        // fromMine opens the Mine page's lin_fun_1 entry.
        RecoverySmurfActivity recovery = fromMine(R.id.lin_fun_1, RecoverySmurfActivity.class);
        RecyclerView list = recovery.findViewById(R.id.rv_content);
        until("my sub-accounts", () -> apps(list).equals(Arrays.asList("星辰物语", "剑影江湖", "烽烟三国")));
        assertTrue(text(recovery, R.id.tv_recovery_desc).startsWith("累计实际充值满50元的小号，可按实际充值5%金额回收猪猪币！"));
        // A sub-account under the 50 recharge floor is refused with a toast and opens no submit
        // dialog.
        assertEquals("该小号充值总额不足50元", toastOf(row(list, "剑影江湖")));
        assertFalse(ShadowDialog.getLatestDialog() instanceof RecoverySubmitDialog);

        tap(recovery.findViewById(R.id.ll_search));
        RecoverySmurfDialog search = (RecoverySmurfDialog) ShadowDialog.getLatestDialog();
        RecyclerView found = search.findViewById(R.id.recy);
        // Before anything is typed, the search dialog lists all three sub-accounts.
        until("all of them", () -> apps(found).size() == 3);
        assertEquals("该小号充值总额不足50元", toastOf(row(found, "剑影江湖")));
        // The refusal leaves the search dialog as the latest one, so no other dialog opened.
        assertEquals(search, ShadowDialog.getLatestDialog());
        ((EditText) search.findViewById(R.id.ed_search)).setText("星辰");
        until("the one found", () -> apps(found).equals(Arrays.asList("星辰物语")));
        tap(row(found, "星辰物语"));
        Dialog submit = ShadowDialog.getLatestDialog();
        View shown = submit.getWindow().getDecorView();
        // The submit dialog names the game, the sub-account and the coins to be gained.
        assertEquals("星辰物语|小号1|16.4平台币", text(shown, R.id.tv_app_name) + "|" + text(shown, R.id.tv_smurf) + "|" + text(shown, R.id.tv_amount));
        assertTrue(text(shown, R.id.tv_content).startsWith("注：小号回收后，所有区服角色都将无法登录。"));
        assertEquals("回收成功，获得16.4猪猪币", toastOf(submit.findViewById(R.id.tv_sure_btn)));
        assertFalse(submit.isShowing());
        // After recycling, the search list drops the recycled one, leaving nothing for this
        // keyword.
        until("the search emptied", () -> apps(found).isEmpty());
        tap(search.findViewById(R.id.ll_back));
        // Leaving the search reloads the screen's list without the recycled sub-account.
        until("the list without it", () -> apps(list).equals(Arrays.asList("剑影江湖", "烽烟三国")));

        Trade.Recovery recycled = trade().recoveries(user).get(0);
        assertEquals(smurfOf(user, "1001"), recycled.smurf);
        assertTrue(recycled.smurf.recovered);
        // The balance starts from zero, so it holds exactly the 16.4 gained.
        assertEquals("16.4", Wallet.balance(user, Wallet.MONEY).toPlainString());
        // The ledger's first entry is the recycle credit.
        assertEquals("小号回收", backend().section(Wallet.class).ledger(user).get(0).get("title"));
    }

    // ---- the recycle log ----

    @Test
    public void theRecycleLogRedeemsWithCoinsAndRemovesLapsedRecords() {
        User user = logIn("13917000007", "trade07");
        // Two recycles through the API: 16.4 for 1001 and 6.4 for 1008, 22.8 in all.
        call("Smurf/smurfRecoverDo", "id", smurfOf(user, "1001").id);
        call("Smurf/smurfRecoverDo", "id", smurfOf(user, "1008").id);
        // Records come newest first, so index 1 is the first recycled, 1001; 25 hours back puts it
        // past its redeem period.
        trade().recoveries(user).get(1).time -= Duration.ofHours(25).toMillis(); // 星辰物语's lapsed
        backend().section(Wallet.class).change(user, Wallet.MONEY, "-20", "游戏充值"); // 22.8 gained, 2.8 left

        RecoverySmurfActivity recovery = start(RecoverySmurfActivity.class);
        tap(recovery.findViewById(R.id.app_title_right));
        RecoveryLogActivity log = next(recovery, RecoveryLogActivity.class);
        RecyclerView list = log.findViewById(R.id.rv_content);
        until("the records", () -> apps(list).equals(Arrays.asList("烽烟三国", "星辰物语")));
        // 6.4 is 5% of the 128 recharged on this sub-account. The varying time text is split off
        // before comparing.
        assertEquals("烽烟三国\n可赎回\n小号：小号3\n回收获得：6.4猪猪币\n", texts(row(list, "烽烟三国")).split("回收时间")[0]);
        assertTrue(texts(row(list, "烽烟三国")).endsWith("赎回\n"));
        assertTrue(texts(row(list, "星辰物语")).contains("已过期\n") && texts(row(list, "星辰物语")).endsWith("删除\n"));

        // redeeming costs 6.4 and a fee of 0.19: refused while 2.8 are left, done once there are enough
        tap(row(list, "烽烟三国").findViewById(R.id.tv_redeem));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog asks for 6.4 + 0.19 = 6.59.
        assertTrue(text(confirm.getWindow().getDecorView(), R.id.tv_content).contains("是否花费6.59个猪猪币赎回当前小号？"));
        // 2.8 left is less than 6.59, so the redeem is refused.
        assertEquals("您的猪猪币不足", toastOf(confirm.findViewById(R.id.tv_sure_btn)));
        // Adding 10 brings the balance to 12.8.
        backend().section(Wallet.class).change(user, Wallet.MONEY, "10", "充值");
        tap(row(list, "烽烟三国").findViewById(R.id.tv_redeem));
        assertEquals("赎回成功", toastOf(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_btn)));
        until("redeemed", () -> texts(row(list, "烽烟三国")).contains("已赎回\n"));
        // 12.8 - 6.59 = 6.21.
        assertEquals("6.21", Wallet.balance(user, Wallet.MONEY).toPlainString());
        // Redeeming gives the sub-account back, so it is no longer marked recovered.
        assertFalse(smurfOf(user, "1008").recovered);

        // Removing the lapsed record deletes it from the backend too, leaving one record.
        assertEquals("移除成功", toastOf(row(list, "星辰物语").findViewById(R.id.tv_delete)));
        until("removed", () -> apps(list).equals(Arrays.asList("烽烟三国")));
        assertEquals(1, trade().recoveries(user).size());
    }

    // ---- bargain accounts ----

    @Test
    public void bargainAccountsByPriceTabAndSearchBoughtThroughTheChecks() {
        User user = logIn("13917000008", "trade08");
        // Built through a controller so the screen can be paused and resumed below.
        ActivityController<ValuableSmurfActivity> controller = Robolectric.buildActivity(ValuableSmurfActivity.class).setup();
        ValuableSmurfActivity shop = controller.get();
        RecyclerView tabs = shop.findViewById(R.id.rv_selector);
        RecyclerView list = shop.findViewById(R.id.mrv_content);
        // The price tabs come from the backend, and the first tab's accounts load with them.
        until("the tabs", () -> texts(tabs).equals("6元专区\n18元专区\n38元专区\n"));
        until("the 6 yuan ones", () -> apps(list).equals(Arrays.asList("星辰物语", "龙域守望", "萌宠乐园")));
        // the screen asks for its tabs as it is made and again as it resumes; each answer selects the first
        answered();
        tap(tabs.getChildAt(1));
        until("the 18 yuan ones", () -> apps(list).equals(Arrays.asList("剑影江湖", "暗影猎手")));
        // after a load-more past the last page, the screen resumed lists the first tab's accounts again
        shop.onLoadMore();
        answered();
        controller.pause().resume();
        until("the 6 yuan ones again", () -> apps(list).equals(Arrays.asList("星辰物语", "龙域守望", "萌宠乐园")));
        tap(tabs.getChildAt(1));
        until("the 18 yuan ones again", () -> apps(list).equals(Arrays.asList("剑影江湖", "暗影猎手")));
        ((EditText) shop.findViewById(R.id.ed_search)).setText("暗影");
        tap(shop.findViewById(R.id.img_search));
        until("the one found", () -> apps(list).equals(Arrays.asList("暗影猎手")));

        // Buying goes through the real-name step first, then a notice naming the game and price.
        tap(row(list, "暗影猎手").findViewById(R.id.tv_buy_btn));
        verifyRealName();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("暗影猎手", text(notice.getWindow().getDecorView(), R.id.tv_game_name));
        assertEquals("18元", text(notice.getWindow().getDecorView(), R.id.tv_amount));
        // The know button does nothing until the box is ticked.
        tap(notice.findViewById(R.id.tv_know_btn));
        assertNull(shadowOf(shop).peekNextStartedActivity());
        tap(notice.findViewById(R.id.tv_know_check));
        tap(notice.findViewById(R.id.tv_know_btn));
        // The purchase opens the pay screen for result 103, passing the account's suid and appid.
        IntentForResult buy = shadowOf(shop).getNextStartedActivityForResult();
        assertEquals(103, buy.requestCode);
        assertEquals("90005|1010", buy.intent.getStringExtra("suid") + "|" + buy.intent.getStringExtra("appid"));
        // The pay screen is built from that same intent to check the page it loads.
        ValuableSmurfPayActivity pay = Robolectric.buildActivity(ValuableSmurfPayActivity.class, buy.intent).setup().get();
        assertEquals("https://app-portal.example/Android/V4/Web/officialSmurfBuySubmit.html?suid=90005&token=" + user.token, loaded(pay));
        // Nothing is recorded as bought until payment.
        assertTrue(trade().officialBought(user).isEmpty());

        // paid (the cashier's notice): in the buy log, and no longer on sale
        trade().payOfficial(user, "90005");
        tap(shop.findViewById(R.id.tv_buy_log));
        ValuableSmurfLogActivity bought = next(shop, ValuableSmurfLogActivity.class);
        RecyclerView rows = bought.findViewById(R.id.mrv_list);
        until("the purchase", () -> titles(rows).equals(Arrays.asList("暗影猎手")));
        String purchase = texts(row(rows, "暗影猎手"));
        assertTrue(purchase, purchase.startsWith("暗影猎手\n小号ID：90005\n") && purchase.endsWith("18元\n"));
        // Searching again with 暗影 still in the box reloads the tab; the sold account is gone, so
        // nothing matches.
        tap(shop.findViewById(R.id.img_search));
        until("sold out", () -> apps(list).isEmpty());
    }

    /**
     * No login here: both buying and the buy log send to LoginActivity.
     */
    @Test
    public void bargainAccountsAskToLogInToBuyOrSeeTheLog() {
        ValuableSmurfActivity shop = start(ValuableSmurfActivity.class);
        RecyclerView list = shop.findViewById(R.id.mrv_content);
        until("the 6 yuan ones", () -> apps(list).size() == 3);
        tap(row(list, "萌宠乐园").findViewById(R.id.tv_buy_btn));
        started(shop, LoginActivity.class);
        tap(shop.findViewById(R.id.tv_buy_log));
        started(shop, LoginActivity.class);
    }

    // ---- helpers ----

    private static Trade trade() {
        // The Trade section of the shared backend.
        return backend().section(Trade.class);
    }

    /**
     * Returns the first listing on sale whose title matches exactly, or null.
     */
    private static Trade.Listing onSale(String title) {
        for (Trade.Listing listing : trade().onSale()) {
            if (listing.title.equals(title)) {
                return listing;
            }
        }
        return null;
    }

    /**
     * Returns the user's first sub-account of the game; an AssertionError with the game id fails
     * the test clearly when there is none.
     */
    private static Trade.Smurf smurfOf(User user, String gameId) {
        for (Trade.Smurf smurf : trade().smurfs(user)) {
            if (smurf.appid.equals(gameId)) {
                return smurf;
            }
        }
        throw new AssertionError("no sub-account of " + gameId);
    }

    /** A listing of the user's sub-account of the game put on sale, as the edit form saves it; its id. */
    private static String sell(User user, String gameId, String title) {
        // Two posts: the first creates the listing and returns its id, the second fills it. The
        // fixed price of 40 and three images pass the edit form's minimums.
        String id = call("Smurf/smurfSellAdd", "id", smurfOf(user, gameId).id);
        call("Smurf/smurfSellEditDo", "id", id, "os_type", "android", "server_name", "S1", "amount", "40", "title", title,
                "images", "/static/a.png|/static/b.png|/static/c.png");
        return id;
    }

    /** Posts as the app does (logged in: with the token); the reply's data. */
    private static String call(String path, String... fields) {
        // fields are key, value pairs in turn, so the array must have an even length.
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            map.put(fields[i], fields[i + 1]);
        }
        // A one-slot array lets the callback hand back the data. It stays null until a reply,
        // which is stored as "" when it has no data, so the wait below can tell the two apart.
        String[] data = new String[1];
        HttpUtils.getInstance().post(map, path, new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onResponse(BaseDataBean response) {
                // Any code other than 200 fails the test with the server's message.
                assertEquals(response.getMessage(), 200, response.getCode());
                data[0] = response.getData() == null ? "" : response.getData();
            }

            @Override
            public void onError(Call call, Exception e) {
                fail(path + ": " + e);
            }
        });
        // The post answers asynchronously, so the wait ends only when the callback has set the
        // slot.
        until(path, () -> data[0] != null);
        return data[0];
    }

    private static TradeDetailActivity detail(String id) {
        TradeDetailActivity detail = start(TradeDetailActivity.class, new Intent().putExtra("trade_id", id));
        // The listing is taken as loaded once the app name is shown.
        until("the listing " + id, () -> !text(detail, R.id.tv_app_name).isEmpty());
        return detail;
    }

    /** The real-name step of a purchase: its question confirmed, then name and ID card given. */
    private static void verifyRealName() {
        // The first dialog asks whether to verify; confirming opens the name and ID form.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_btn));
        Dialog auth = ShadowDialog.getLatestDialog();
        ((EditText) auth.findViewById(R.id.et_name)).setText("张三");
        ((EditText) auth.findViewById(R.id.et_id_card)).setText("11010519900307123X");
        assertEquals("实名认证成功", toastOf(auth.findViewById(R.id.tv_sure_btn)));
        assertFalse(auth.isShowing());
    }

    /** The URL the cashier's X5 web view was asked to load (the system web view inside it). */
    private static String loaded(Activity cashier) {
        // Robolectric's WebView shadow records the last URL passed to loadUrl, read from the
        // system view inside the cashier's.
        return shadowOf(webView(cashier.findViewById(R.id.wv_pay))).getLastLoadedUrl();
    }

    private static void fill(Activity edit, String server, String amount, String title, String content, String password) {
        // The ids and values are parallel arrays, matched by index in the parameters' order.
        int[] ids = {R.id.ed_server_name, R.id.ed_amount, R.id.ed_title, R.id.ed_content, R.id.ed_password};
        String[] values = {server, amount, title, content, password};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) edit.findViewById(ids[i])).setText(values[i]);
        }
    }

    /** Taps the add tile and answers Android's picker (which GalleryPick opens) with n new screenshots. */
    private static void pick(TradeEditActivity edit, int n) throws Exception {
        RecyclerView images = edit.findViewById(R.id.rv_image);
        // The pass lets the image list lay out, so the add tile, the last item, has a holder to
        // tap.
        pass(Duration.ofMillis(50));
        tap(images.findViewHolderForAdapterPosition(images.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.img_pic));
        GalleryPickActivity picker = next(edit, GalleryPickActivity.class);
        // The picker asks for the files through a GET_CONTENT request, which is answered below.
        IntentForResult ask = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, ask.intent.getAction());
        ClipData clip = null;
        for (int i = 0; i < n; i++) {
            // Each file gets distinct content, so the n screenshots differ.
            File shot = File.createTempFile("shot", ".png", context().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(shot)) {
                out.write(("screenshot " + i).getBytes("UTF-8"));
            }
            // The first URI creates the ClipData and the rest are added, so all n arrive in one
            // multi-item result.
            if (clip == null) {
                clip = ClipData.newRawUri("shots", Uri.fromFile(shot));
            } else {
                clip.addItem(new ClipData.Item(Uri.fromFile(shot)));
            }
        }
        Intent result = new Intent();
        result.setClipData(clip);
        // Delivers the result to the picker as if the request had returned.
        shadowOf(picker).receiveResult(ask.intent, Activity.RESULT_OK, result);
        // The pass lets the form take in the pictures before the caller checks them.
        pass(Duration.ofMillis(50));
    }

    /** The page of a tab strip's title, selected; its list. */
    private static RecyclerView page(TradeMyActivity my, int strip, String title) {
        // After the tap, the pager's current item is the tab's index. Buy and sell pages share one
        // fragment manager, so the page is found by fragment type and its index argument.
        tap(find(my.findViewById(strip), title));
        pass(Duration.ofMillis(100));
        ViewPager pager = my.findViewById(strip == R.id.mi_buy ? R.id.vp_buy : R.id.vp_sell);
        int index = pager.getCurrentItem();
        Class<? extends Fragment> type = strip == R.id.mi_buy ? TradeMyBuyListFragment.class : TradeMySellListFragment.class;
        for (Fragment page : my.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page) && page.getArguments().getInt("index") == index) {
                return page.getView().findViewById(R.id.mrv_list);
            }
        }
        throw new AssertionError("no page " + title);
    }

    /**
     * Titles of backend listings, in list order, for comparing with a screen.
     */
    private static List<String> titles(List<Trade.Listing> listings) {
        List<String> titles = new ArrayList<>();
        for (Trade.Listing listing : listings) {
            titles.add(listing.title);
        }
        return titles;
    }

    /** The titles a list's rows show, top to bottom. */
    private static List<String> titles(RecyclerView list) {
        return column(list, R.id.tv_title);
    }

    /** The game names a list's rows show, top to bottom. */
    private static List<String> apps(RecyclerView list) {
        return column(list, R.id.tv_app_name);
    }

    /** The texts of one view of every row, top to bottom (each row scrolled into view). */
    private static List<String> column(RecyclerView list, int id) {
        // Rows off screen have no holder, so each missing position is scrolled into view and read
        // after a short pass. Rows without the view, such as header or footer rows, are skipped.
        pass(Duration.ofMillis(20));
        List<String> column = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                list.scrollToPosition(i);
                pass(Duration.ofMillis(20));
                holder = list.findViewHolderForAdapterPosition(i);
            }
            // A row still unbound after scrolling is skipped as well.
            TextView text = holder == null ? null : holder.itemView.findViewById(id);
            if (text != null) {
                column.add(text.getText().toString());
            }
        }
        // Scrolling back to the top leaves the list as callers expect for later row lookups.
        list.scrollToPosition(0);
        pass(Duration.ofMillis(20));
        return column;
    }

    /** Opens a filter's drop-down and picks the option with this text. */
    private static void choose(TradeListFragment page, int header, String option) {
        tap(page.getView().findViewById(header));
        ListView options = page.getView().findViewById(R.id.lv_popup);
        // Each option's view is built from the adapter and matched on its whole text.
        // performItemClick then fires the selection, and idling the main looper runs the work it
        // posted.
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            View view = options.getAdapter().getView(i, null, options);
            if (texts(view).equals(option + "\n")) {
                options.performItemClick(view, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }
}
