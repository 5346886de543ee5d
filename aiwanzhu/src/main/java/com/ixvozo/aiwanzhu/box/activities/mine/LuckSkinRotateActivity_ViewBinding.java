package com.ixvozo.aiwanzhu.box.activities.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;

/**
 * Binds LuckSkinRotateActivity's views and its onViewClicked handler. unbind clears them again.
 */
public class LuckSkinRotateActivity_ViewBinding implements Unbinder {
  private LuckSkinRotateActivity target;

  private View tvSubmitView;

  public LuckSkinRotateActivity_ViewBinding(LuckSkinRotateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LuckSkinRotateActivity_ViewBinding(final LuckSkinRotateActivity target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_btn, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit_btn, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LuckSkinRotateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvResult = null;
    target.tvSubmit = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
