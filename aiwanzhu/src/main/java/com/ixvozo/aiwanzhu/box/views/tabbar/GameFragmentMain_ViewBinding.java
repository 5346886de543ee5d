/*
 * Looks up the eight views GameFragmentMain uses and stores them in its fields; unbind nulls all
 * eight after a single-use check. Every lookup is required, so binding fails if the layout lacks
 * any of these ids or holds a view of a different type under one of them.
 */
package com.ixvozo.aiwanzhu.box.views.tabbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.MDownLoadButton;
import com.ixvozo.aiwanzhu.box.views.common.ViewPagerCompat;

/**
 * Binds GameFragmentMain's views from its layout.
 */
public class GameFragmentMain_ViewBinding implements Unbinder {
  private GameFragmentMain target;

  public GameFragmentMain_ViewBinding(GameFragmentMain target, View source) {
    this.target = target;

    // vwColor is a plain View. The home-tab test reads its background colour to check the top
    // bar's style.
    target.vwColor = Utils.findRequiredViewAsType(source, R.id.vw_color, "field 'vwColor'", View.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.llDownload = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'llDownload'", MDownLoadButton.class);
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
    target.llCollection = Utils.findRequiredViewAsType(source, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    target.rvTabs = Utils.findRequiredViewAsType(source, R.id.rv_tabs, "field 'rvTabs'", RecyclerView.class);
    // The field is named vpContent but the layout id is vp_tabs. The id, not the field name,
    // decides which view is bound.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_tabs, "field 'vpContent'", ViewPagerCompat.class);
  }

  @Override
  public void unbind() {
    GameFragmentMain target = this.target;
    // A second call throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vwColor = null;
    target.llTop = null;
    target.rlSearch = null;
    target.llDownload = null;
    target.imgCollection = null;
    target.llCollection = null;
    target.rvTabs = null;
    target.vpContent = null;
  }
}
