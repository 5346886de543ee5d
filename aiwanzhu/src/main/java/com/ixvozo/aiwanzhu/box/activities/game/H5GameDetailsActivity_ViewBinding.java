/*
 * Connects H5GameDetailsActivity's fields to views found by id under a root view, and routes nine
 * clickable views to the activity's single onViewClicked method; unbind reverses the process.
 * Field lookups use findRequiredViewAsType, so a missing id or a view of another class fails at
 * binding time with a message naming the field. btnCollection is both a field and a click source,
 * so it is looked up once with findRequiredView and then cast. Each clickable view is kept in a
 * field so unbind can clear its listener.
 */
package com.ixvozo.aiwanzhu.box.activities.game;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.common.tag.TagFlowLayout;
import com.ixvozo.aiwanzhu.box.views.common.GameIconView;
import com.ixvozo.aiwanzhu.box.views.common.MViewpager;
import com.ixvozo.aiwanzhu.box.views.common.NorProgressButton;
import com.ixvozo.aiwanzhu.box.views.common.RatingBarView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class H5GameDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private H5GameDetailsActivity target;

    /**
     * Click-source views, held only so unbind can remove their listeners later.
     */
    private View view7f08008e;
    private View view7f080173;
    private View view7f08017f;
    private View view7f08033d;
    private View view7f080113;
    private View view7f080343;
    private View view7f08037b;
    private View view7f080350;
    private View view7f08011a;

    @UiThread
    public H5GameDetailsActivity_ViewBinding(H5GameDetailsActivity target) {
        // Uses the decor view as the root, so any view in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H5GameDetailsActivity_ViewBinding(final H5GameDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Every field lookup is required: binding stops with an exception on the first missing id
        // or class mismatch.
        target.imgAppIcon = Utils.findRequiredViewAsType(source, R.id.img_app_icon, "field 'imgAppIcon'", GameIconView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TagFlowLayout.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        target.tvDownNum = Utils.findRequiredViewAsType(source, R.id.tv_down_num, "field 'tvDownNum'", TextView.class);
        target.rbStars = Utils.findRequiredViewAsType(source, R.id.rb_stars, "field 'rbStars'", RatingBarView.class);
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
        target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'noticeLayout'", RelativeLayout.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        // imgBanner is bound to a RecyclerView, not an image view.
        target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", RecyclerView.class);
        target.rvSev = Utils.findRequiredViewAsType(source, R.id.rv_sev, "field 'rvSev'", RecyclerView.class);
        // vpLayout is bound to the ll_intro layout.
        target.vpLayout = Utils.findRequiredViewAsType(source, R.id.ll_intro, "field 'vpLayout'", LinearLayout.class);
        target.rvIntro = Utils.findRequiredViewAsType(source, R.id.rv_intro, "field 'rvIntro'", RecyclerView.class);
        target.magic = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic'", MagicIndicator.class);
        target.vpIntro = Utils.findRequiredViewAsType(source, R.id.vp_intro, "field 'vpIntro'", MViewpager.class);
        target.rvAct = Utils.findRequiredViewAsType(source, R.id.rv_act, "field 'rvAct'", RecyclerView.class);
        target.rvPack = Utils.findRequiredViewAsType(source, R.id.rv_pack, "field 'rvPack'", RecyclerView.class);
        target.rvOther = Utils.findRequiredViewAsType(source, R.id.rv_other, "field 'rvOther'", RecyclerView.class);
        target.llServiceNotice = Utils.findRequiredViewAsType(source, R.id.ll_service_notice, "field 'llServiceNotice'", LinearLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.llPack = Utils.findRequiredViewAsType(source, R.id.ll_pack, "field 'llPack'", LinearLayout.class);
        target.llAct = Utils.findRequiredViewAsType(source, R.id.ll_act, "field 'llAct'", LinearLayout.class);
        target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
        // The message names both the field and the method because this one view fills both roles.
        view = Utils.findRequiredView(source, R.id.btn_collection, "field 'btnCollection' and method 'onViewClicked'");
        // castView checks the already-found view against CheckedTextView instead of searching the
        // tree again.
        target.btnCollection = Utils.castView(view, R.id.btn_collection, "field 'btnCollection'", CheckedTextView.class);
        view7f08008e = view;
        // Repeated rapid taps are filtered before the call reaches the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btnDownload is bound as a field only; download taps reach the handler through the
        // ll_download container below.
        target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", NorProgressButton.class);
        // Each remaining click source uses the same pattern: find the view, keep it in a field,
        // and forward its clicks.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view7f080173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_download, "method 'onViewClicked'");
        view7f08017f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Every listener forwards the tapped view, so onViewClicked must tell all nine sources
        // apart by id.
        view = Utils.findRequiredView(source, R.id.tv_qq_kf, "method 'onViewClicked'");
        view7f08033d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rebate_apply, "method 'onViewClicked'");
        view7f080343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
        view7f080113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_pack, "method 'onViewClicked'");
        view7f08037b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
        view7f080350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // img_feedback is the last of the nine click sources bound here.
        view = Utils.findRequiredView(source, R.id.img_feedback, "method 'onViewClicked'");
        view7f08011a = view;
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
        H5GameDetailsActivity target = this.target;
        // Guards against a double unbind, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field so the activity no longer refers to views from its layout.
        target.imgAppIcon = null;
        target.tvName = null;
        target.tvClass = null;
        target.tag = null;
        target.tvSize = null;
        target.tvDownNum = null;
        target.rbStars = null;
        target.tvLikeNum = null;
        target.noticeLayout = null;
        target.tvNotice = null;
        target.imgBanner = null;
        target.rvSev = null;
        target.vpLayout = null;
        target.rvIntro = null;
        target.magic = null;
        target.vpIntro = null;
        target.rvAct = null;
        target.rvPack = null;
        target.rvOther = null;
        target.llServiceNotice = null;
        target.tvContent = null;
        target.llPack = null;
        target.llAct = null;
        target.llOther = null;
        target.btnCollection = null;
        target.btnDownload = null;

        // Listeners are removed before the view references are dropped, so the views stop holding
        // the activity through the anonymous listener classes.
        view7f08008e.setOnClickListener(null);
        view7f08008e = null;
        view7f080173.setOnClickListener(null);
        view7f080173 = null;
        view7f08017f.setOnClickListener(null);
        view7f08017f = null;
        view7f08033d.setOnClickListener(null);
        view7f08033d = null;
        view7f080343.setOnClickListener(null);
        view7f080343 = null;
        view7f080113.setOnClickListener(null);
        view7f080113 = null;
        view7f08037b.setOnClickListener(null);
        view7f08037b = null;
        view7f080350.setOnClickListener(null);
        view7f080350 = null;
        view7f08011a.setOnClickListener(null);
        view7f08011a = null;
    }
}
