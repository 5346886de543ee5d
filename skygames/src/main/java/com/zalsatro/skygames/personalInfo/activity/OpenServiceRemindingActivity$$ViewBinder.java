/*
 * Wires the activity's layout views into its fields and later clears them. bind finds each
 * required view by id, casts it to the field's type, assigns it, and returns an InnerUnbinder
 * holding the same activity. Calling unbind on that object nulls all five fields and drops the
 * reference, so it works once per bind.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.view.MyRecyclerView;

public class OpenServiceRemindingActivity$$ViewBinder<T extends com.zalsatro.skygames.personalInfo.activity.OpenServiceRemindingActivity> implements butterknife.internal.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of the five ids fails here instead of
   * leaving a field null.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.noticeLayout = finder.castView(finder.findRequiredView(source, R.id.notice_layout, "field 'noticeLayout'"), R.id.notice_layout, "field 'noticeLayout'");
    target.tvNotice = finder.castView(finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"), R.id.tv_notice, "field 'tvNotice'");
    target.imgClose = finder.castView(finder.findRequiredView(source, R.id.img_close, "field 'imgClose'"), R.id.img_close, "field 'imgClose'");
    // No cast is needed because the noticeLine field is declared as a plain View.
    target.noticeLine = finder.findRequiredView(source, R.id.notice_line, "field 'noticeLine'");
    target.recy = finder.castView(finder.findRequiredView(source, R.id.recy, "field 'recy'"), R.id.recy, "field 'recy'");
    return unbinder;
  }

  /**
   * Being protected, this can be overridden to return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.zalsatro.skygames.personalInfo.activity.OpenServiceRemindingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call makes a second unbind throw instead of running again.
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
