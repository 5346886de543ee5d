/*
 * Looks up mrv_list in the source view as a required MXRecyclerView and assigns it to the target's
 * mrvList; unbind nulls that field and the stored target.
 */
package com.ixvozo.aiwanzhu.box.views.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

/**
 * Binds CurrencyLogFragment's views. unbind clears them again.
 */
public class CurrencyLogFragment_ViewBinding implements Unbinder {
  private CurrencyLogFragment target;

  public CurrencyLogFragment_ViewBinding(CurrencyLogFragment target, View source) {
    this.target = target;

    target.mrvList = Utils.findRequiredViewAsType(source, R.id.mrv_list, "field 'mrvList'", MXRecyclerView.class);
  }

  @Override
  public void unbind() {
    CurrencyLogFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrvList = null;
  }
}
