/*
 * Checks the customer-service contacts and the about-us page under Robolectric. The WeChat entry
 * points are expected to do nothing on this test device, while QQ opens a chat on the service
 * number in the backend seed, or shows a toast when the seed has none. The seed is changed and
 * then restored in a finally block, so tests that run after this one still see the full seed.
 */
package com.ixvozo.aiwanzhu.box.mine;

import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.ixvozo.aiwanzhu.box.Host;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.MainActivity;
import com.ixvozo.aiwanzhu.box.activities.game.H5GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.AboutUsActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.ServiceCenterActivity;
import com.ixvozo.aiwanzhu.box.activities.trade.TradeDetailActivity;
import com.ixvozo.aiwanzhu.box.activities.trade.TradeMyActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Support: contacting customer service (WeChat, QQ) and about us. */
@Config(qualifiers = "w400dp-h800dp")
public class SupportTest extends Host {

    // ---- contact customer service ----

    @Test
    public void contactCustomerServiceByWeChatOrQQ() {
        logIn("13914000011", "secret11");
        // WeChat isn't installed here: the SDK reports API level 0, below what the chat request needs,
        // so each WeChat contact does nothing at all (no screen, no message)
        assertEquals(0, WXAPIFactory.createWXAPI(context(), "YOUR_WECHAT_APP_ID").getWXAppSupportAPI());
        MainActivity main = main();
        assertNothingFrom(main, mine(main).findViewById(R.id.lin_fun_4));
        TradeMyActivity trades = start(TradeMyActivity.class);
        assertNothingFrom(trades, trades.findViewById(R.id.app_title_right));
        TradeDetailActivity trade = start(TradeDetailActivity.class, new Intent().putExtra("trade_id", "1"));
        assertNothingFrom(trade, trade.findViewById(R.id.app_title_right));
        ServiceCenterActivity centre = start(ServiceCenterActivity.class);
        assertNothingFrom(centre, centre.findViewById(R.id.tv_contact_wechat));

        // QQ on the H5 details: a chat with the stand-in's service number, or a toast when it has none
        H5GameDetailsActivity details = h5("1003");
        tap(details.findViewById(R.id.tv_qq_kf));
        Intent chat = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The chat URI carries the QQ number taken from the backend seed.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=" + backend().seed().get("service_qq").getAsString(),
                chat.getDataString());
        // The entry is removed and a new details screen is opened, so the screen reads the seed
        // without it.
        JsonElement qq = backend().seed().remove("service_qq");
        try {
            details = h5("1003");
            ShadowToast.reset();
            tap(details.findViewById(R.id.tv_qq_kf));
            assertEquals("暂时没有客服联系方式", toast());
            assertNull(shadowOf(details).getNextStartedActivity());
        } finally {
            // The removed entry goes back even if an assertion fails.
            backend().seed().add("service_qq", qq);
        }
    }

    // ---- about us ----

    @Test
    public void aboutUsFromMine() {
        logIn("13914000012", "secret12");
        MainActivity main = main();
        tap(row(mine(main).findViewById(R.id.list_view), "关于我们"));
        AboutUsActivity about = next(main, AboutUsActivity.class);
        assertEquals("关于我们", text(about, R.id.app_title));
        // The seed's HTML converted to plain text the same way, so it can be compared with the
        // text the page shows.
        String expected = Html.fromHtml(backend().seed().get("about_us").getAsString()).toString();
        TextView content = about.findViewById(R.id.tv_content);
        until("the text", () -> expected.equals(content.getText().toString()));
    }
}
