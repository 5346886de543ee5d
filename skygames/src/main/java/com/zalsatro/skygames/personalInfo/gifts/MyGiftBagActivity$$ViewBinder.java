/*
 * Binds the gift bag screen's views to its activity. bind looks up the search box, tab indicator
 * and pager in the source and casts each into the target's fields. It then hooks the back, search
 * and download views to target.onViewClicked. It returns an InnerUnbinder that keeps those three
 * clicked views, so a later unbind can clear the fields and detach the listeners. bind must run
 * before the activity uses its fields, and unbind may run only once.
 */
package com.zalsatro.skygames.personalInfo.gifts;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.utils.ViewPagerCompat;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyGiftBagActivity$$ViewBinder<T extends MyGiftBagActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, so a layout lacking any of these ids stops binding at that lookup.
    target.edContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_search_content, "field 'edContent'"), R.id.ed_search_content, "field 'edContent'");
    target.magic = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.magic_indicator, "field 'magic'"), R.id.magic_indicator, "field 'magic'");
    target.vp_content = (ViewPagerCompat) finder.castView((View) finder.findRequiredView(source, R.id.vp, "field 'vp_content'"), R.id.vp, "field 'vp_content'");
    view = (View) finder.findRequiredView(source, R.id.ll_back_layout, "method 'onViewClicked'");
    // The view is stored on the unbinder because unbind must reach this same view later to remove
    // its click listener.
    unbinder.llBackLayoutView = view;
    // All three listeners forward to the same onViewClicked, which tells the clicks apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_search, "method 'onViewClicked'");
    unbinder.imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lin_my_download, "method 'onViewClicked'");
    unbinder.linMyDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clicked views between bind and unbind; target doubles as the flag
   * that the bindings are still live.
   */
  protected static class InnerUnbinder<T extends MyGiftBagActivity> implements Unbinder {
    private T target;

    View llBackLayoutView;

    View imgSearchView;

    View linMyDownloadView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind makes any second call throw here instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.edContent = null;
      target.magic = null;
      target.vp_content = null;

      // These views were set in bind, so unbind assumes bind ran to completion first.
      llBackLayoutView.setOnClickListener(null);
      imgSearchView.setOnClickListener(null);
      linMyDownloadView.setOnClickListener(null);
    }
  }
}
