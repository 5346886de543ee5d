/*
 * Binds the fifth tab's notice bar views and its list to their fields, and hooks the rebate
 * details image to the fragment's onViewClicked. The returned unbinder clears the five fields and
 * detaches that click listener, and it throws if used a second time.
 */
package com.zalsatro.skygames.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.view.MyRecyclerView;

public class FifthPageFragment$$ViewBinder<T extends FifthPageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.notice_layout, "field 'noticeLayout'");
    target.noticeLayout = finder.castView(view, R.id.notice_layout, "field 'noticeLayout'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
    view = finder.findRequiredView(source, R.id.notice_line, "field 'noticeLine'");
    // noticeLine is declared as a plain View, so it is assigned without a cast.
    target.noticeLine = view;
    view = finder.findRequiredView(source, R.id.list_view_1, "field 'recy'");
    target.recy = finder.castView(view, R.id.list_view_1, "field 'recy'");
    view = finder.findRequiredView(source, R.id.img_rebate_details, "method 'onViewClicked'");
    // The clicked view is kept on the unbinder because the fragment has no field for it and unbind
    // must remove its listener.
    unbinder.view2131165419 = view;
    // DebouncingOnClickListener drops taps that come too quickly after one already handled, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FifthPageFragment> implements Unbinder {
    private T target;

    View view2131165419;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.noticeLayout = null;
      target.tvNotice = null;
      target.imgClose = null;
      target.noticeLine = null;
      target.recy = null;

      // Detaching the listener stops a later tap from reaching a fragment whose views have already
      // been cleared.
      view2131165419.setOnClickListener(null);
    }
  }
}
