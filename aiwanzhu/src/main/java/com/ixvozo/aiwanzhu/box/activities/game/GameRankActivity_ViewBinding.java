/*
 * Binds GameRankActivity's indicator and pager fields by id and routes its back and search buttons
 * to onViewClicked; unbind reverses all of this. The one-argument constructor searches the
 * window's decor view, while the two-argument one accepts any root. Clicks pass through
 * DebouncingOnClickListener before reaching the activity.
 */
package com.ixvozo.aiwanzhu.box.activities.game;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.ViewPagerCompat;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GameRankActivity_ViewBinding implements Unbinder {
    private GameRankActivity target;

    /**
     * Clickable views kept only so unbind can detach their listeners.
     */
    private View view7f080109;
    private View view7f080111;

    @UiThread
    public GameRankActivity_ViewBinding(GameRankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameRankActivity_ViewBinding(final GameRankActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has the wrong class; the string names the field
        // in that error.
        target.magic = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic'", MagicIndicator.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPagerCompat.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        view7f080109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed through so the handler can tell the two buttons apart
                // by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_btn_search, "method 'onViewClicked'");
        view7f080111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GameRankActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magic = null;
        target.vpContent = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        view7f080109.setOnClickListener(null);
        view7f080109 = null;
        view7f080111.setOnClickListener(null);
        view7f080111 = null;
    }
}
