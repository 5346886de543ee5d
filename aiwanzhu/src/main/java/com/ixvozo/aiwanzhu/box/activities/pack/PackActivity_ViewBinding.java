/*
 * Wires a PackActivity to its layout: the two-argument constructor looks up three required views
 * by id and stores them in the activity's fields. Both text buttons get a debouncing listener that
 * calls onViewClicked with the clicked view, so that handler must tell the two buttons apart by
 * the view it receives. The button views are also kept in this object, so unbind can remove their
 * listeners after it nulls the activity's fields.
 */
package com.ixvozo.aiwanzhu.box.activities.pack;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

/**
 * Binds PackActivity's views and its onViewClicked handler. unbind clears them again.
 */
public class PackActivity_ViewBinding implements Unbinder {
  private PackActivity target;

  private View tvAllBtnView;

  private View tvMyBtnView;

  public PackActivity_ViewBinding(PackActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PackActivity_ViewBinding(final PackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_all_btn, "field 'tvAllBtn' and method 'onViewClicked'");
    target.tvAllBtn = Utils.castView(view, R.id.tv_all_btn, "field 'tvAllBtn'", TextView.class);
    tvAllBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_btn, "field 'tvMyBtn' and method 'onViewClicked'");
    target.tvMyBtn = Utils.castView(view, R.id.tv_my_btn, "field 'tvMyBtn'", TextView.class);
    tvMyBtnView = view;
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
    PackActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllBtn = null;
    target.tvMyBtn = null;
    target.mrvList = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    tvAllBtnView.setOnClickListener(null);
    tvAllBtnView = null;
    tvMyBtnView.setOnClickListener(null);
    tvMyBtnView = null;
  }
}
