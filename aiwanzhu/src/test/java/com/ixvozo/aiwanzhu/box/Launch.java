package com.ixvozo.aiwanzhu.box;

import android.app.Dialog;
import android.view.View;

import com.ixvozo.aiwanzhu.box.activities.FlashActivity;
import com.ixvozo.aiwanzhu.box.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher does, against the backend stand-in, and prints what the screens show
 * (README: "Start each app"). The host's part only; not a test of a job.
 */
@Config(qualifiers = "w400dp-h1200dp")
public class Launch extends Host {

    @Test
    public void launch() {
        System.out.println("backend stand-in: " + Backend.shared().url("aiwanzhu"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        FlashActivity flash = start(FlashActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        System.out.println("== splash (FlashActivity), privacy dialog\n" + texts(privacy.getWindow().getDecorView()));
        privacy.findViewById(R.id.tv_sure_btn).performClick();
        pass(Duration.ofSeconds(1));
        MainActivity main = next(flash, MainActivity.class);
        final View root = main.getWindow().getDecorView();
        until("the home tab's games", () -> texts(root).split("\n").length > 20);
        pass(Duration.ofMillis(100));
        System.out.println("== main screen (MainActivity)\n" + texts(root));
    }
}
