/*
 * Logs in, opens the main screen and selects each of the five bottom tabs in turn. After each
 * selection it checks that exactly one of the five page fragments is visible, and that it is the
 * page expected for that tab index.
 */
package com.ixvozo.aiwanzhu.box;

import androidx.fragment.app.Fragment;

import com.ixvozo.aiwanzhu.box.activities.MainActivity;
import com.ixvozo.aiwanzhu.box.views.tabbar.CategoryFragment;
import com.ixvozo.aiwanzhu.box.views.tabbar.GameFragmentMain;
import com.ixvozo.aiwanzhu.box.views.tabbar.MineFragment;
import com.ixvozo.aiwanzhu.box.views.tabbar.RebateFragment;
import com.ixvozo.aiwanzhu.box.views.tabbar.WelfareFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class StartTest extends Host {

    @Test
    public void pastThePrivacyDialogToEachTab() {
        logIn("13900000001", "secret1");
        MainActivity main = main();

        // The list order is the tab order: index i is passed to tab(), and pages.get(i) is the
        // page expected to show for it.
        List<Class<? extends Fragment>> pages = Arrays.asList(GameFragmentMain.class, CategoryFragment.class,
                MineFragment.class, WelfareFragment.class, RebateFragment.class);
        for (int i = 0; i < pages.size(); i++) {
            tab(main, i, pages.get(i));
            int shown = 0;
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                // Fragments of any other class are ignored, so nested or helper fragments are not
                // counted. Only the five page classes take part.
                if (page.isVisible() && pages.contains(page.getClass())) {
                    assertEquals("tab " + i, pages.get(i), page.getClass());
                    shown++;
                }
            }
            // Together with the per-page assertion, this rules out both an empty tab and two
            // visible pages, such as a previous tab left showing.
            assertEquals("tab " + i + " shows one page", 1, shown);
        }
    }
}
