/*
 * ButterKnife binding for SearchActivity. The constructor looks up the four @BindView fields in
 * the given root view and attaches debounced click listeners to the back, search, refresh and
 * delete views, each forwarding to onViewClicked. unbind reverses this by nulling the fields and
 * removing the listeners, and a second call throws IllegalStateException. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set.
 */
package com.ixvozo.aiwanzhu.box.activities.game;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.common.tag.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means the bindings have already been released.
   */
  private SearchActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View linBackView;

  private View linMySearchView;

  private View imgRefreshView;

  private View imgDeleteView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.aty_search_tag, "field 'tag'", TagFlowLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
    linBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not start the
    // same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_my_search, "method 'onViewClicked'");
    linMySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_refresh, "method 'onViewClicked'");
    imgRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'onViewClicked'");
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.rvHot = null;
    target.tag = null;
    target.rvHistory = null;

    // Removing the listeners drops their references to target.
    linBackView.setOnClickListener(null);
    linBackView = null;
    linMySearchView.setOnClickListener(null);
    linMySearchView = null;
    imgRefreshView.setOnClickListener(null);
    imgRefreshView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
  }
}
