/*
 * Wires CurrencyLogActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id and assigns it to the activity's field. It routes clicks on the two
 * toggles and the back image through debouncing listeners to onViewClicked. unbind reverses this
 * by nulling the fields and removing the listeners. unbind can run only once, since a second call
 * finds target cleared and throws.
 */
package com.ixvozo.aiwanzhu.box.activities.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.ViewPagerCompat;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CurrencyLogActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as already released.
     */
    private CurrencyLogActivity target;

    /**
     * The clickable views are kept here so that unbind can detach their listeners after the
     * activity's own fields are nulled.
     */
    private View goldenRightView;
    private View integralRightView;
    private View imgTitleLeftView;

    public CurrencyLogActivity_ViewBinding(CurrencyLogActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CurrencyLogActivity_ViewBinding(final CurrencyLogActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is missing from the
        // layout, rather than leaving the field null.
        view = Utils.findRequiredView(source, R.id.app_title_right_golden, "field 'goldenRight' and method 'onViewClicked'");
        target.goldenRight = Utils.castView(view, R.id.app_title_right_golden, "field 'goldenRight'", TextView.class);
        goldenRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_title_right_integral, "field 'integralRight' and method 'onViewClicked'");
        target.integralRight = Utils.castView(view, R.id.app_title_right_integral, "field 'integralRight'", TextView.class);
        integralRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.magic = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic'", MagicIndicator.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_intro, "field 'vpContent'", ViewPagerCompat.class);
        view = Utils.findRequiredView(source, R.id.img_title_left, "method 'onViewClicked'");
        imgTitleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CurrencyLogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goldenRight = null;
        target.integralRight = null;
        target.magic = null;
        target.vpContent = null;

        goldenRightView.setOnClickListener(null);
        goldenRightView = null;
        integralRightView.setOnClickListener(null);
        integralRightView = null;
        imgTitleLeftView.setOnClickListener(null);
        imgTitleLeftView = null;

    }
}
