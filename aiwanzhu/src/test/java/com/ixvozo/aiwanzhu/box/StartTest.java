package com.ixvozo.aiwanzhu.box;

import android.Manifest;
import android.app.Dialog;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.ixvozo.aiwanzhu.box.activities.FlashActivity;
import com.ixvozo.aiwanzhu.box.activities.MainActivity;
import com.ixvozo.aiwanzhu.box.views.tabbar.CategoryFragment;
import com.ixvozo.aiwanzhu.box.views.tabbar.GameFragmentMain;
import com.ixvozo.aiwanzhu.box.views.tabbar.MineFragment;
import com.ixvozo.aiwanzhu.box.views.tabbar.RebateFragment;
import com.ixvozo.aiwanzhu.box.views.tabbar.WelfareFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends Host {

    @Test
    public void pastThePrivacyDialogToEachTab() {
        logIn("13900000001", "secret1");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        FlashActivity flash = start(FlashActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tv_sure_btn).performClick();
        pass(Duration.ofSeconds(1));
        MainActivity main = next(flash, MainActivity.class);

        RadioGroup tabs = main.findViewById(R.id.main_bottom_tabs);
        Class<?>[] pages = {GameFragmentMain.class, CategoryFragment.class, MineFragment.class,
                WelfareFragment.class, RebateFragment.class};
        for (int i = 0; i < pages.length; i++) {
            tabs.getChildAt(i).performClick();
            until("tab " + i, () -> true);
            int shown = 0;
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                if (page.isVisible() && Arrays.asList(pages).contains(page.getClass())) {
                    assertEquals("tab " + i, pages[i], page.getClass());
                    shown++;
                }
            }
            assertEquals("tab " + i + " shows one page", 1, shown);
        }
    }
}
