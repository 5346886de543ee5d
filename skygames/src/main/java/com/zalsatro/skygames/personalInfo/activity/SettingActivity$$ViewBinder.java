/*
 * Binds a SettingActivity's views by resource id. bind looks up each required view in source and
 * casts it into the matching target field. For five layouts it also attaches a debouncing click
 * listener that forwards to the target's onViewClicked. The clickable views are kept in an
 * InnerUnbinder, which bind returns; its unbind later nulls the target's view fields and removes
 * those listeners. bind must run before unbind, and unbind may run only once per unbinder.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so each clickable view can be recorded on it as soon
    // as it is found.
    SettingActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field in the failure message if the id is not found in
    // source.
    view = finder.findRequiredView(source, R.id.switch1, "field 'switch1'");
    target.switch1 = finder.castView(view, R.id.switch1, "field 'switch1'");
    view = finder.findRequiredView(source, R.id.switch2, "field 'switch2'");
    target.switch2 = finder.castView(view, R.id.switch2, "field 'switch2'");
    view = finder.findRequiredView(source, R.id.switch3, "field 'switch3'");
    target.switch3 = finder.castView(view, R.id.switch3, "field 'switch3'");
    view = finder.findRequiredView(source, R.id.tv_task_num, "field 'tvTaskNum'");
    target.tvTaskNum = finder.castView(view, R.id.tv_task_num, "field 'tvTaskNum'");
    view = finder.findRequiredView(source, R.id.tv_clean_cache, "field 'tvCache'");
    target.tvCache = finder.castView(view, R.id.tv_clean_cache, "field 'tvCache'");
    view = finder.findRequiredView(source, R.id.switch5, "field 'switch5'");
    target.switch5 = finder.castView(view, R.id.switch5, "field 'switch5'");
    view = finder.findRequiredView(source, R.id.tv_version_new, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version_new, "field 'tvVersion'");
    // Every listener passes the clicked view through, so the one onViewClicked method receives
    // clicks from all five layouts.
    view = finder.findRequiredView(source, R.id.ll_task_num_layout, "method 'onViewClicked'");
    unbinder.viewTaskNumLayout = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_catch_layout, "method 'onViewClicked'");
    unbinder.viewCatchLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_update_layout, "method 'onViewClicked'");
    unbinder.viewUpdateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_about_us_layout, "method 'onViewClicked'");
    unbinder.viewAboutUsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exit_login, "method 'onViewClicked'");
    unbinder.viewExitLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own unbinder type.
   */
  protected SettingActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new SettingActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    /**
     * Nulled after the first unbind and then serves as the already-cleared marker.
     */
    private T target;

    View viewTaskNumLayout;

    View viewCatchLayout;

    View viewUpdateLayout;

    View viewAboutUsLayout;

    View viewExitLogin;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Relies on bind having set all five view fields; otherwise the listener removal below would
     * dereference null.
     */
    protected void unbind(T target) {
      target.switch1 = null;
      target.switch2 = null;
      target.switch3 = null;
      target.tvTaskNum = null;
      target.tvCache = null;
      target.switch5 = null;
      target.tvVersion = null;

      // Clearing the listeners drops the views' references to the target held by each anonymous
      // listener.
      viewTaskNumLayout.setOnClickListener(null);
      viewCatchLayout.setOnClickListener(null);
      viewUpdateLayout.setOnClickListener(null);
      viewAboutUsLayout.setOnClickListener(null);
      viewExitLogin.setOnClickListener(null);
    }
  }
}
