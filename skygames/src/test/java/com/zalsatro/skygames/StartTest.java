/*
 * Logs in silently from stored credentials on the splash screen, skips to the main screen, then
 * taps each of the five bottom tabs in turn and checks that only the page fragment for the tapped
 * tab is visible and the other four are hidden.
 */
package com.zalsatro.skygames;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.zalsatro.skygames.common.LogoActivity;
import com.zalsatro.skygames.fragment.FifthPageFragment;
import com.zalsatro.skygames.fragment.FirstPageNewFragment;
import com.zalsatro.skygames.fragment.FourPageFragment;
import com.zalsatro.skygames.fragment.SecondPageFragment;
import com.zalsatro.skygames.fragment.ThirdPageFragment;
import com.zalsatro.skygames.utils.SharedPreferencesUtils;

import org.junit.Test;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends Host {

    @Test
    public void fromTheSplashToEachTab() {
        backend().createUser("13800000001", "secret1");
        SharedPreferencesUtils.setParam("login_user_name", "13800000001");
        SharedPreferencesUtils.setParam("login_user_passwd", "secret1");

        LogoActivity logo = start(LogoActivity.class);
        until("the silent login", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return MApplication.getInstance().getUserIsLogin();
            }
        });
        // The skip is tapped only after the login has landed, so the main screen comes up with a
        // user already logged in.
        logo.findViewById(R.id.tv_skip_btn).performClick();
        final MainActivity main = next(logo, MainActivity.class);

        int[] tabs = {R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_4, R.id.tab_5};
        Class<?>[] pages = {FirstPageNewFragment.class, SecondPageFragment.class, ThirdPageFragment.class,
                FourPageFragment.class, FifthPageFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) main.findViewById(tabs[i])).performClick();
            // A condition that holds at once still runs the main looper for one 16 ms frame, which
            // lets the tab switch take effect before the checks.
            until("tab " + i, () -> true);
            for (int j = 0; j < tabs.length; j++) {
                // main.fragments is in tab order, so index j pairs with tabs[j] and pages[j].
                Fragment page = main.fragments.get(j);
                assertEquals(pages[j], page.getClass());
                if (j == i) {
                    assertTrue("tab " + i + " shows " + pages[j].getSimpleName(), page.isVisible());
                } else {
                    assertFalse("tab " + i + " hides " + pages[j].getSimpleName(), page.isVisible());
                }
            }
        }
    }
}
