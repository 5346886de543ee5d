/*
 * Connects the fields of ChangeMyInfoActivity to the views found in source by id, and sends clicks
 * on eight of those views to the activity's onViewClicked. bind looks up each required view, casts
 * it and assigns it to the target field. It records every view that gets a listener in an
 * InnerUnbinder and returns that unbinder. Calling unbind on the returned object later removes
 * those listeners and nulls the fields. Binding happens once, then unbinding once; a second unbind
 * throws.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;

public class ChangeMyInfoActivity$$ViewBinder<T extends ChangeMyInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as its
    // listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is missing from source, and the description string names
    // the field in that error; imgHead gets no listener because head clicks come from the
    // enclosing ll_head_img_layout.
    target.imgHead = finder.castView(finder.findRequiredView(source, R.id.img_head, "field 'imgHead'"), R.id.img_head, "field 'imgHead'");
    View view;
    // One local is reused for every clickable view; its description names both the field and the
    // click method, because the lookup serves both bindings.
    view = finder.findRequiredView(source, R.id.ed_nickname, "field 'edNickname' and method 'onViewClicked'");
    target.edNickname = finder.castView(view, R.id.ed_nickname, "field 'edNickname'");
    // Kept so unbind can detach this exact view's listener even after the activity field has been
    // nulled.
    unbinder.nicknameView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap opens at most one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener calls the same method; onViewClicked tells the views apart by their id.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    unbinder.sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    unbinder.addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_introduce, "field 'edIntroduce' and method 'onViewClicked'");
    target.edIntroduce = finder.castView(view, R.id.ed_introduce, "field 'edIntroduce'");
    unbinder.introduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    unbinder.birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_qq_account, "field 'edQq' and method 'onViewClicked'");
    target.edQq = finder.castView(view, R.id.ed_qq_account, "field 'edQq'");
    unbinder.qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_email_account, "field 'edEmail' and method 'onViewClicked'");
    target.edEmail = finder.castView(view, R.id.ed_email_account, "field 'edEmail'");
    unbinder.emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Register time is display only, so it gets no listener and no slot on the unbinder.
    target.tvRegisterTime = finder.castView(finder.findRequiredView(source, R.id.tv_register_time, "field 'tvRegisterTime'"), R.id.tv_register_time, "field 'tvRegisterTime'");
    // This layout has no field in the activity; it is looked up only to attach the click that
    // opens the picture screen.
    view = finder.findRequiredView(source, R.id.ll_head_img_layout, "method 'onViewClicked'");
    unbinder.headImgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass of this binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus every view that received a listener, because unbind must reach those
   * views after the target's fields are cleared.
   */
  protected static class InnerUnbinder<T extends ChangeMyInfoActivity> implements Unbinder {
    /**
     * Set to null after unbinding, and used as the marker that the bindings are already gone.
     */
    private T target;

    View nicknameView;

    View sexView;

    View addressView;

    View introduceView;

    View birthdayView;

    View qqView;

    View emailView;

    View headImgLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would otherwise call the per-field clearing on a
      // null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Nulls each field and removes each listener, so the views no longer call back into the
      // activity and the activity no longer holds the views.
      target.imgHead = null;

      nicknameView.setOnClickListener(null);
      target.edNickname = null;

      sexView.setOnClickListener(null);
      target.tvSex = null;

      addressView.setOnClickListener(null);
      target.tvAddress = null;

      introduceView.setOnClickListener(null);
      target.edIntroduce = null;

      birthdayView.setOnClickListener(null);
      target.tvBirthday = null;

      qqView.setOnClickListener(null);
      target.edQq = null;

      emailView.setOnClickListener(null);
      target.edEmail = null;

      target.tvRegisterTime = null;

      headImgLayoutView.setOnClickListener(null);
    }
  }
}
