package com.zalsatro.skygames;

import android.support.v7.widget.RecyclerView;

import com.zalsatro.skygames.common.LogoActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;

import backend.Backend;

/**
 * Starts the app as its launcher does, against the backend stand-in, and prints what the screens show
 * (README: "Start each app"). The host's part only; not a test of a job.
 */
@Config(qualifiers = "w400dp-h1200dp")
public class Launch extends Host {

    @Test
    public void launch() {
        System.out.println("backend stand-in: " + Backend.shared().url("skygames"));
        LogoActivity logo = start(LogoActivity.class);
        pass(Duration.ofSeconds(1));
        System.out.println("== splash (LogoActivity)\n" + texts(logo.getWindow().getDecorView()));
        pass(Duration.ofSeconds(4));
        final MainActivity main = next(logo, MainActivity.class);
        final RecyclerView home = main.findViewById(R.id.list_view);
        until("the home tab's rows", () -> home.getAdapter() != null && home.getAdapter().getItemCount() > 3);
        pass(Duration.ofMillis(100));
        System.out.println("== main screen (MainActivity)\n" + texts(main.getWindow().getDecorView()));
    }
}
