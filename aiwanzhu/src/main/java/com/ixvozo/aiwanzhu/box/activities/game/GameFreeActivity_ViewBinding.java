/*
 * Assigns a recycler view, a back image, a title text and a plain View to the activity, each found
 * by id. Any missing id makes the constructor throw. unbind reverses this by nulling all four
 * fields and the stored target.
 */
package com.ixvozo.aiwanzhu.box.activities.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

/**
 * Binds GameFreeActivity's views from its layout.
 */
public class GameFreeActivity_ViewBinding implements Unbinder {
  private GameFreeActivity target;

  public GameFreeActivity_ViewBinding(GameFreeActivity target) {
    // The lookup runs against the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public GameFreeActivity_ViewBinding(GameFreeActivity target, View source) {
    this.target = target;

    target.mrvFree = Utils.findRequiredViewAsType(source, R.id.mrv_free, "field 'mrvFree'", MXRecyclerView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Only View is required, so any widget type with this id is accepted.
    target.vwColor = Utils.findRequiredViewAsType(source, R.id.vw_color, "field 'vwColor'", View.class);
  }

  @Override
  public void unbind() {
    GameFreeActivity target = this.target;
    // Throws on a second unbind, because the target reference was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrvFree = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.vwColor = null;
  }
}
