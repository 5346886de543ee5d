/*
 * Connects PackSearchActivity to its layout. It looks up the search box and list into the
 * activity's fields, and routes clicks on the back, search and download views to onViewClicked
 * through debouncing listeners. It keeps the clicked views so that unbind can detach their
 * listeners and clear every field it set. After unbind, the binding cannot be used again.
 */
package com.ixvozo.aiwanzhu.box.activities.pack;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

public class PackSearchActivity_ViewBinding implements Unbinder {
  private PackSearchActivity target;

  private View view7f08012f;

  private View view7f08017f;

  private View view7f080173;

  public PackSearchActivity_ViewBinding(PackSearchActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PackSearchActivity_ViewBinding(final PackSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view is of another type. The string
    // names the field in that error.
    target.etPackSearch = Utils.findRequiredViewAsType(source, R.id.et_pack_search, "field 'etPackSearch'", EditText.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", MXRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view7f080173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClicked'");
    view7f08012f = view;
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
  }

  @Override
  public void unbind() {
    PackSearchActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPackSearch = null;
    target.rvContent = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    view7f080173.setOnClickListener(null);
    view7f080173 = null;
    view7f08012f.setOnClickListener(null);
    view7f08012f = null;
    view7f08017f.setOnClickListener(null);
    view7f08017f = null;
  }
}
