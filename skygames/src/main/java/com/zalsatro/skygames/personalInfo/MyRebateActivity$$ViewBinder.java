/*
 * Butter Knife binder for MyRebateActivity. bind looks up each required view in the source by
 * resource id, casts it and stores it in the matching activity field, then returns an unbinder
 * that nulls the same fields. bind must run before the activity touches those fields, and the
 * returned unbinder works once.
 */
package com.zalsatro.skygames.personalInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.view.MyRecyclerView;

public class MyRebateActivity$$ViewBinder<T extends MyRebateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field when the id is absent, so a layout
    // missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.notice_layout, "field 'noticeLayout'");
    target.noticeLayout = finder.castView(view, R.id.notice_layout, "field 'noticeLayout'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
    view = finder.findRequiredView(source, R.id.notice_line, "field 'noticeLine'");
    // noticeLine is declared as a plain View, so it needs no cast.
    target.noticeLine = view;
    view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
    target.recy = finder.castView(view, R.id.recy, "field 'recy'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyRebateActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of doing nothing, because target is cleared after the
      // first call.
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
    }
  }
}
