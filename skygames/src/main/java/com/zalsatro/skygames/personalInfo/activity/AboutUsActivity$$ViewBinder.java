/*
 * Butter Knife binder for AboutUsActivity. bind finds the official-site, WeChat and version
 * TextViews by id, casts them and assigns them to the activity. The returned unbinder can be used
 * once and clears the same three fields.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The field names in these messages appear in the exception thrown when a view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_official_network_address, "field 'tvAddress1'");
    target.tvAddress1 = finder.castView(view, R.id.tv_official_network_address, "field 'tvAddress1'");
    view = finder.findRequiredView(source, R.id.tv_wechat_public_address, "field 'tvAddress2'");
    target.tvAddress2 = finder.castView(view, R.id.tv_wechat_public_address, "field 'tvAddress2'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AboutUsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvAddress1 = null;
      target.tvAddress2 = null;
      target.tvVersion = null;
    }
  }
}
