/*
 * Binds a PackDetailActivity to its views. The constructor finds the required RecyclerView, stores
 * it on the activity, and attaches a debounced click listener to the bottom layout that calls
 * onViewClicked. unbind clears both, and it can run only once per binding.
 */
package com.ixvozo.aiwanzhu.box.activities.pack;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;

public class PackDetailActivity_ViewBinding implements Unbinder {
  private PackDetailActivity target;

  private View bottomLayoutView;

  public PackDetailActivity_ViewBinding(PackDetailActivity target) {
    // The search root is the window's decor view, so the activity's layout must already be in
    // place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PackDetailActivity_ViewBinding(final PackDetailActivity target, View source) {
    this.target = target;

    target.rvPackDetail = Utils.findRequiredViewAsType(source, R.id.rv_pack_detail, "field 'rvPackDetail'", RecyclerView.class);
    bottomLayoutView = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onViewClicked'");
    bottomLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PackDetailActivity target = this.target;
    // A second unbind reaches this throw because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPackDetail = null;

    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
  }
}
