/*
 * Looks up the activity's tab strip, pager, title and download button by id and stores them in the
 * target's fields. The download button and the back layout each get a debouncing click listener
 * that forwards to the target's onViewClicked. The returned unbinder keeps both clickable views so
 * it can detach their listeners later. Unbinding clears the target's fields and is allowed only
 * once.
 */
package com.zalsatro.skygames.aboutGamesList;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.utils.ViewPagerCompat;
import com.zalsatro.skygames.view.DownLoadNumBtn;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OtherGamesActivity$$ViewBinder<T extends com.zalsatro.skygames.aboutGamesList.OtherGamesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magic'");
    target.magic = finder.castView(view, R.id.magic_indicator, "field 'magic'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vpContent'");
    target.vpContent = finder.castView(view, R.id.vp, "field 'vpContent'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description string names both the field and the click method, so a missing view produces
    // an error that points at both uses.
    view = finder.findRequiredView(source, R.id.lin_my_download, "field 'linMyDownload' and method 'onViewClicked'");
    target.linMyDownload = finder.castView(view, R.id.lin_my_download, "field 'linMyDownload'");
    // The view is kept in the unbinder as well as in the field, so unbind can still reach it to
    // remove the listener.
    unbinder.linMyDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back layout has no field on the activity; the unbinder's reference is the only handle
    // used to detach its listener.
    view = finder.findRequiredView(source, R.id.ll_back_layout, "method 'onViewClicked'");
    unbinder.llBackLayoutView = view;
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

  protected static class InnerUnbinder<T extends com.zalsatro.skygames.aboutGamesList.OtherGamesActivity> implements Unbinder {
    private T target;

    View linMyDownloadView;

    View llBackLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call fails here instead of
      // nulling fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.magic = null;
      target.vpContent = null;
      target.tvTitle = null;
      linMyDownloadView.setOnClickListener(null);
      target.linMyDownload = null;
      llBackLayoutView.setOnClickListener(null);
    }
  }
}
