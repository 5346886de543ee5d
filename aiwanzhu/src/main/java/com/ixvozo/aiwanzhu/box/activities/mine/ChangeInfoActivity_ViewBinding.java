/*
 * Connects ChangeInfoActivity to its layout: the constructor finds each required view under the
 * source view, assigns the activity's fields, and for seven clickable views attaches a debouncing
 * listener that forwards the click to onViewClicked. The clickable views are also kept in this
 * object so that unbind can remove their listeners. unbind clears the activity's fields and
 * listeners once; a second call throws.
 */
package com.ixvozo.aiwanzhu.box.activities.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;

/**
 * Class for binding a {@link ChangeInfoActivity}.
 */
public class ChangeInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private ChangeInfoActivity target;

    /**
     * Held only so unbind can detach the listeners it set.
     */
    private View edNicknameView;
    private View tvSexView;
    private View tvAuthView;
    private View tvTellView;
    private View tvBirthdayView;
    private View edQqView;
    private View llHeadImgLayoutView;

    @UiThread
    public ChangeInfoActivity_ViewBinding(ChangeInfoActivity target) {
        // Without an explicit source, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeInfoActivity_ViewBinding(final ChangeInfoActivity target, View source) {
        this.target = target;

        // The description string names the field in the exception thrown when the id is missing or
        // has the wrong type.
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        View view;
        // Looked up as a plain View first so the same reference can be cast to the field type and
        // also kept for the listener.
        view = Utils.findRequiredView(source, R.id.ed_nickname, "field 'edNickname' and method 'onViewClicked'");
        target.edNickname = Utils.castView(view, R.id.ed_nickname, "field 'edNickname'", TextView.class);
        edNicknameView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not open two
        // dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
        target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
        tvSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_auth, "field 'tvAuth' and method 'onViewClicked'");
        target.tvAuth = Utils.castView(view, R.id.tv_auth, "field 'tvAuth'", TextView.class);
        tvAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tell, "field 'tvTell' and method 'onViewClicked'");
        target.tvTell = Utils.castView(view, R.id.tv_tell, "field 'tvTell'", TextView.class);
        tvTellView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
        target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        tvBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ed_qq_account, "field 'edQq' and method 'onViewClicked'");
        target.edQq = Utils.castView(view, R.id.ed_qq_account, "field 'edQq'", TextView.class);
        edQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'tvRegisterTime'", TextView.class);
        // The avatar row has no field, only a click listener.
        view = Utils.findRequiredView(source, R.id.ll_head_img_layout, "method 'onViewClicked'");
        llHeadImgLayoutView = view;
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
        ChangeInfoActivity target = this.target;
        // Guards against a second unbind after the target was released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Field references are released so the activity no longer points at its views.
        target.imgHead = null;
        target.tvAccount = null;
        target.edNickname = null;
        target.tvSex = null;
        target.tvAuth = null;
        target.tvTell = null;
        target.tvBirthday = null;
        target.edQq = null;
        target.tvRegisterTime = null;

        // Removing each listener drops the anonymous classes that hold the target.
        edNicknameView.setOnClickListener(null);
        edNicknameView = null;
        tvSexView.setOnClickListener(null);
        tvSexView = null;
        tvAuthView.setOnClickListener(null);
        tvAuthView = null;
        tvTellView.setOnClickListener(null);
        tvTellView = null;
        tvBirthdayView.setOnClickListener(null);
        tvBirthdayView = null;
        edQqView.setOnClickListener(null);
        edQqView = null;
        llHeadImgLayoutView.setOnClickListener(null);
        llHeadImgLayoutView = null;
    }
}
