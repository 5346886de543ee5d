/*
 * ButterKnife binding that finds the contact view, routes its clicks through a debouncing listener
 * to onViewClicked, and detaches the listener on unbind.
 */
package com.ixvozo.aiwanzhu.box.activities.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;

public class ServiceCenterActivity_ViewBinding implements Unbinder {
  private ServiceCenterActivity target;

  private View tvContactWechatView;

  public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceCenterActivity_ViewBinding(final ServiceCenterActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the method in its message, if the layout lacks this view.
    view = Utils.findRequiredView(source, R.id.tv_contact_wechat, "method 'onViewClicked'");
    tvContactWechatView = view;
    // The debouncing listener ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceCenterActivity target = this.target;
    // unbind works only once, and a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvContactWechatView.setOnClickListener(null);
    tvContactWechatView = null;
  }
}
