/*
 * Connects the view fields of OpenServiceListActivity to views found by resource id through
 * ButterKnife's Finder, and returns an unbinder that clears them again. bind looks up and casts
 * six views in turn. The returned InnerUnbinder keeps the target, so one unbind call can null the
 * same six fields.
 */
package com.zalsatro.skygames.aboutGamesList;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.utils.ViewPagerCompat;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OpenServiceListActivity$$ViewBinder<T extends com.zalsatro.skygames.aboutGamesList.OpenServiceListActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from source, and the quoted field text names the
   * field in that failure. castView then checks the view's type against the field's type.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.magic = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.magic_indicator, "field 'magic'"), R.id.magic_indicator, "field 'magic'");
    target.noticeLine = (View) finder.findRequiredView(source, R.id.notice_line, "field 'noticeLine'");
    target.noticeLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.notice_layout, "field 'noticeLayout'"), R.id.notice_layout, "field 'noticeLayout'");
    target.tvNotice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"), R.id.tv_notice, "field 'tvNotice'");
    target.imgClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_close, "field 'imgClose'"), R.id.img_close, "field 'imgClose'");
    // The view with id vp is stored in the field vpContent, so the id and the field name differ
    // here.
    target.vpContent = (ViewPagerCompat) finder.castView((View) finder.findRequiredView(source, R.id.vp, "field 'vpContent'"), R.id.vp, "field 'vpContent'");
    return unbinder;
  }

  /**
   * Protected so that a subclass of this binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.zalsatro.skygames.aboutGamesList.OpenServiceListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one sets target to null after clearing the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.magic = null;
      target.noticeLine = null;
      target.noticeLayout = null;
      target.tvNotice = null;
      target.imgClose = null;
      target.vpContent = null;
    }
  }
}
