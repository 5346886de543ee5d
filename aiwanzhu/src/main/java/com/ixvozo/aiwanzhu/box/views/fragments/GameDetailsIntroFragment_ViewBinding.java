/*
 * Binds the required RecyclerView with id rv_content into the target's rvContent, and fails at
 * bind time if it is absent or of another type; unbind clears the field and the target.
 */
package com.ixvozo.aiwanzhu.box.views.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;

/**
 * Binds GameDetailsIntroFragment's views. unbind clears them again.
 */
public class GameDetailsIntroFragment_ViewBinding implements Unbinder {
  private GameDetailsIntroFragment target;

  public GameDetailsIntroFragment_ViewBinding(GameDetailsIntroFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameDetailsIntroFragment target = this.target;
    // Calling unbind twice throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
