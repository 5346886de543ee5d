/*
 * Binds the home fragment's four layout views into its fields and sends clicks on three of them to
 * onViewClicked. It returns an unbinder that undoes this. bind needs the fragment's view to exist
 * already. The unbinder keeps the three clickable views so that unbind can detach their listeners
 * and null the fields. unbind works only once.
 */
package com.zalsatro.skygames.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.view.DownLoadNumBtn;
import com.zalsatro.skygames.view.MyRecyclerView;

public class FirstPageNewFragment$$ViewBinder<T extends FirstPageNewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be stored on it as it is bound; subclasses may
    // override createUnbinder to supply their own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description text when the id is absent, so a layout missing
    // any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.lin_my_collection, "field 'linMyCollection' and method 'onViewClicked'");
    target.linMyCollection = finder.castView(view, R.id.lin_my_collection, "field 'linMyCollection'");
    unbinder.linMyCollectionView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive close together; all three
    // listeners pass the clicked view to the same onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_my_search, "field 'relMySearch' and method 'onViewClicked'");
    target.relMySearch = finder.castView(view, R.id.rel_my_search, "field 'relMySearch'");
    unbinder.relMySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_my_download, "field 'linMyDownload' and method 'onViewClicked'");
    target.linMyDownload = finder.castView(view, R.id.lin_my_download, "field 'linMyDownload'");
    unbinder.linMyDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list gets no click listener, so the unbinder keeps no reference to its view and only
    // nulls the field.
    view = finder.findRequiredView(source, R.id.list_view, "field 'recy'");
    target.recy = finder.castView(view, R.id.list_view, "field 'recy'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FirstPageNewFragment> implements Unbinder {
    private T target;

    View linMyCollectionView;

    View relMySearchView;

    View linMyDownloadView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is cleared after the first unbind, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached through the views stored at bind time, because the fields on target
     * are nulled in the same pass.
     */
    protected void unbind(T target) {
      linMyCollectionView.setOnClickListener(null);
      target.linMyCollection = null;
      relMySearchView.setOnClickListener(null);
      target.relMySearch = null;
      linMyDownloadView.setOnClickListener(null);
      target.linMyDownload = null;
      target.recy = null;
    }
  }
}
