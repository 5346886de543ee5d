/*
 * Assigns the bottom tab group and five bottom images to the activity by resource id, and unbind
 * nulls those same six fields so the activity keeps no view references after teardown. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set when it runs.
 */
package com.ixvozo.aiwanzhu.box.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;

/**
 * Binds MainActivity's views from its layout.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here means the bindings were
   * already released.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view spans the whole window, so any id from the inflated layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainBottomTabs = Utils.findRequiredViewAsType(source, R.id.main_bottom_tabs, "field 'mainBottomTabs'", RadioGroup.class);
    target.imgBottom1 = Utils.findRequiredViewAsType(source, R.id.img_bottom_1, "field 'imgBottom1'", ImageView.class);
    target.imgBottom2 = Utils.findRequiredViewAsType(source, R.id.img_bottom_2, "field 'imgBottom2'", ImageView.class);
    target.imgBottom3 = Utils.findRequiredViewAsType(source, R.id.img_bottom_3, "field 'imgBottom3'", ImageView.class);
    target.imgBottom4 = Utils.findRequiredViewAsType(source, R.id.img_bottom_4, "field 'imgBottom4'", ImageView.class);
    target.imgBottom5 = Utils.findRequiredViewAsType(source, R.id.img_bottom_5, "field 'imgBottom5'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainBottomTabs = null;
    target.imgBottom1 = null;
    target.imgBottom2 = null;
    target.imgBottom3 = null;
    target.imgBottom4 = null;
    target.imgBottom5 = null;
  }
}
