/*
 * Wires the two text fields and the submit button, and routes the button's clicks to
 * onViewClicked. The button view is also kept in its own field, so unbind can detach its listener
 * after the activity's fields are nulled.
 */
package com.ixvozo.aiwanzhu.box.activities.game;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;

/**
 * Binds GameFeedbackActivity's views and its onViewClicked handler. unbind clears them again.
 */
public class GameFeedbackActivity_ViewBinding implements Unbinder {
  private GameFeedbackActivity target;

  /**
   * Needed because unbind nulls target.tvSubmit before it removes the listener from this view.
   */
  private View tvSubmitView;

  public GameFeedbackActivity_ViewBinding(GameFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameFeedbackActivity_ViewBinding(final GameFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.edContact = Utils.findRequiredViewAsType(source, R.id.ed_wechat_or_qq, "field 'edContact'", EditText.class);
    // A single lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_submit_btn, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit_btn, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which adds to the
    // setClickable guard against double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GameFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edContent = null;
    target.edContact = null;
    target.tvSubmit = null;

    // Removing the listener stops later clicks from calling into the unbound activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
