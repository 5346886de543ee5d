/*
 * Finds the img_flash ImageView and tv_skip TextView under a source view and stores them in the
 * activity's bgImg and tvSkipBtn fields; unbind nulls both fields and the target, so a second
 * unbind throws.
 */
package com.ixvozo.aiwanzhu.box.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;

public class FlashActivity_ViewBinding implements Unbinder {
  private FlashActivity target;

  public FlashActivity_ViewBinding(FlashActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FlashActivity_ViewBinding(FlashActivity target, View source) {
    this.target = target;

    target.bgImg = Utils.findRequiredViewAsType(source, R.id.img_flash, "field 'bgImg'", ImageView.class);
    target.tvSkipBtn = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkipBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    FlashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgImg = null;
    target.tvSkipBtn = null;
  }
}
