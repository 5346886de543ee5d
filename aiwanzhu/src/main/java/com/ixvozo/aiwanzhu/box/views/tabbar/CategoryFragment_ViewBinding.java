/*
 * Connects CategoryFragment's view fields to the views found by id in source, with Utils reporting
 * a required view that is missing or of the wrong type. Both sort buttons get a
 * DebouncingOnClickListener that forwards the click to onViewClicked. The two clicked views are
 * kept in fields so unbind can detach their listeners. unbind nulls the fragment's view fields,
 * and a second call throws.
 */
package com.ixvozo.aiwanzhu.box.views.tabbar;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  /**
   * Holds the tv_newest_btn view so unbind can remove its click listener.
   */
  private View view2131231514;

  /**
   * Holds the tv_hot_btn view so unbind can remove its click listener.
   */
  private View view2131231477;

  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_newest_btn, "field 'tvNewest' and method 'onViewClicked'");
    target.tvNewest = Utils.castView(view, R.id.tv_newest_btn, "field 'tvNewest'", TextView.class);
    view2131231514 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_btn, "field 'tvHot' and method 'onViewClicked'");
    target.tvHot = Utils.castView(view, R.id.tv_hot_btn, "field 'tvHot'", TextView.class);
    view2131231477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mrvList = Utils.findRequiredViewAsType(source, R.id.mrv_list, "field 'mrvList'", MXRecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    // target is cleared right after this check, so a second unbind fails here instead of touching
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategory = null;
    target.tvNewest = null;
    target.tvHot = null;
    target.mrvList = null;

    view2131231514.setOnClickListener(null);
    view2131231514 = null;
    view2131231477.setOnClickListener(null);
    view2131231477 = null;
  }
}
