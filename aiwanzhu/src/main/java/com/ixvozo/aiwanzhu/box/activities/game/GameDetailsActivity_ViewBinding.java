/*
 * Connects a GameDetailsActivity to the views of its game details layout. The constructor finds
 * each required view by id, casts it into the matching activity field, and gives eleven views a
 * debouncing click listener that forwards to the activity's single onViewClicked(View). All eleven
 * listener views are also stored here, since five have no activity field and unbind needs each one
 * to clear its listener. Binding must happen once before unbind. unbind nulls the activity's 44
 * view fields and the eleven listeners, and throws if called again.
 */
package com.ixvozo.aiwanzhu.box.activities.game;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.common.tag.TagFlowLayout;
import com.ixvozo.aiwanzhu.box.views.common.GameIconView;
import com.ixvozo.aiwanzhu.box.views.common.MDownLoadButton;
import com.ixvozo.aiwanzhu.box.views.common.MScrollView;
import com.ixvozo.aiwanzhu.box.views.common.MViewpager;
import com.ixvozo.aiwanzhu.box.views.common.NorProgressButton;
import com.ixvozo.aiwanzhu.box.views.common.RatingBarView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the bound activity until unbind; a null target marks an object that has already been
 * unbound.
 */
public class GameDetailsActivity_ViewBinding implements Unbinder {
    private GameDetailsActivity target;

    /**
     * Views given a click listener in the constructor, kept so unbind can remove each listener,
     * including on views the activity keeps no field for.
     */
    private View view7f080109;
    private View view7f08017f;
    private View view7f080195;
    private View view7f0802e2;
    private View view7f0802e4;
    private View view7f08008e;
    private View view7f080343;
    private View view7f080113;
    private View view7f08037b;
    private View view7f080350;
    private View view7f08011a;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the first required lookup throws.
     */
    public GameDetailsActivity_ViewBinding(GameDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GameDetailsActivity_ViewBinding(final GameDetailsActivity target, View source) {
        this.target = target;

        View view;
        // rlTitle is bound to the ll_title id and must be a RelativeLayout there, or the lookup
        // throws naming field 'rlTitle'.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'rlTitle'", RelativeLayout.class);
        // vwColor and vLine are looked up without a type, so any View class with these ids is
        // accepted.
        target.vwColor = Utils.findRequiredView(source, R.id.vw_color, "field 'vwColor'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The same found view is cast into imgBack, saved for unbind and given a listener, so all
        // three refer to one instance.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        view7f080109 = view;
        // ButterKnife's debouncing ignores a click that comes before the previous one's re-enable
        // has run on the main thread; the flag is shared across listeners, so a quick tap on a
        // second bound view is also dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener passes the clicked view to the same method, so onViewClicked
                // alone must distinguish the eleven clickable views.
                target.onViewClicked(v);
            }
        });
        // llDownload is bound as an MDownLoadButton with a listener, while btnDownload further
        // down is a NorProgressButton with no listener here.
        view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onViewClicked'");
        target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", MDownLoadButton.class);
        view7f08017f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vLine = Utils.findRequiredView(source, R.id.divide_line, "field 'vLine'");
        // A lookup throws, quoting its description, when the id is absent or the view has another
        // class; views after a failure are never bound.
        target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", MScrollView.class);
        target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
        target.dvpVideo = Utils.findRequiredViewAsType(source, R.id.dvp_video, "field 'dvpVideo'", VideoView.class);
        target.imgAppIcon = Utils.findRequiredViewAsType(source, R.id.img_app_icon, "field 'imgAppIcon'", GameIconView.class);
        target.rlDiscount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rlDiscount'", RelativeLayout.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TagFlowLayout.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        target.tvDownNum = Utils.findRequiredViewAsType(source, R.id.tv_down_num, "field 'tvDownNum'", TextView.class);
        // llReduction is bound to the ll_quality id; its clicks arrive at onViewClicked with that
        // view.
        view = Utils.findRequiredView(source, R.id.ll_quality, "field 'llReduction' and method 'onViewClicked'");
        target.llReduction = Utils.castView(view, R.id.ll_quality, "field 'llReduction'", LinearLayout.class);
        view7f080195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAmountNum = Utils.findRequiredViewAsType(source, R.id.tv_amount_num, "field 'tvAmountNum'", TextView.class);
        target.rbStars = Utils.findRequiredViewAsType(source, R.id.rb_stars, "field 'rbStars'", RatingBarView.class);
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
        target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'noticeLayout'", RelativeLayout.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        // imgBanner is a RecyclerView, not an image view, despite the prefix.
        target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", RecyclerView.class);
        target.rvSev = Utils.findRequiredViewAsType(source, R.id.rv_sev, "field 'rvSev'", RecyclerView.class);
        // vpLayout is bound to the ll_intro id as a LinearLayout, separate from vpIntro, which is
        // the MViewpager below.
        target.vpLayout = Utils.findRequiredViewAsType(source, R.id.ll_intro, "field 'vpLayout'", LinearLayout.class);
        target.rvIntro = Utils.findRequiredViewAsType(source, R.id.rv_intro, "field 'rvIntro'", RecyclerView.class);
        // magic and vpIntro are bound independently here; nothing in this method links the
        // indicator to the pager.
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
        target.tvGameVersion = Utils.findRequiredViewAsType(source, R.id.tv_game_version, "field 'tvGameVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_game_permission, "field 'tvGamePermission' and method 'onViewClicked'");
        target.tvGamePermission = Utils.castView(view, R.id.tv_game_permission, "field 'tvGamePermission'", TextView.class);
        view7f0802e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGameManufacturer = Utils.findRequiredViewAsType(source, R.id.tv_game_manufacturer, "field 'tvGameManufacturer'", TextView.class);
        target.tvGamePolicy = Utils.findRequiredViewAsType(source, R.id.tv_game_policy, "field 'tvGamePolicy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_game_policy_detail, "field 'tvGamePolicyDetail' and method 'onViewClicked'");
        target.tvGamePolicyDetail = Utils.castView(view, R.id.tv_game_policy_detail, "field 'tvGamePolicyDetail'", TextView.class);
        view7f0802e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // CheckedTextView does not change its checked state on click by itself, so any toggle of
        // btnCollection depends on onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_collection, "field 'btnCollection' and method 'onViewClicked'");
        target.btnCollection = Utils.castView(view, R.id.btn_collection, "field 'btnCollection'", CheckedTextView.class);
        view7f08008e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btnDownload gets a field but no click listener, so unbind only nulls the field for it.
        target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", NorProgressButton.class);
        // The remaining five views only get a listener; the activity has no field for them, and
        // this object's field is how unbind reaches each one.
        view = Utils.findRequiredView(source, R.id.tv_rebate_apply, "method 'onViewClicked'");
        view7f080343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
        view7f080113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_pack, "method 'onViewClicked'");
        view7f08037b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
        view7f080350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_feedback, "method 'onViewClicked'");
        view7f08011a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing it, so the field nulling below still works
        // after this.target is set to null.
        GameDetailsActivity target = this.target;
        // A second call, after target was cleared, throws instead of nulling fields and listeners
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from pointing at views after unbind, so code that
        // runs later and reads them gets null.
        target.rlTitle = null;
        target.vwColor = null;
        target.tvTitle = null;
        target.imgBack = null;
        target.llDownload = null;
        target.vLine = null;
        target.svContent = null;
        target.llVideo = null;
        target.dvpVideo = null;
        target.imgAppIcon = null;
        target.rlDiscount = null;
        target.tvDiscount = null;
        target.tvName = null;
        target.tvClass = null;
        target.tag = null;
        target.tvSize = null;
        target.tvDownNum = null;
        target.llReduction = null;
        target.tvAmountNum = null;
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
        target.tvGameVersion = null;
        target.tvGamePermission = null;
        target.tvGameManufacturer = null;
        target.tvGamePolicy = null;
        target.tvGamePolicyDetail = null;
        target.btnCollection = null;
        target.btnDownload = null;

        // Clearing each listener removes the anonymous listener's reference to the activity, so a
        // view held elsewhere no longer keeps the activity reachable.
        view7f080109.setOnClickListener(null);
        view7f080109 = null;
        view7f08017f.setOnClickListener(null);
        view7f08017f = null;
        view7f080195.setOnClickListener(null);
        view7f080195 = null;
        view7f0802e2.setOnClickListener(null);
        view7f0802e2 = null;
        view7f0802e4.setOnClickListener(null);
        view7f0802e4 = null;
        view7f08008e.setOnClickListener(null);
        view7f08008e = null;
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
