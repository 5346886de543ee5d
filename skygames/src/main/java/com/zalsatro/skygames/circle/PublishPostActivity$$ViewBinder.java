/*
 * Binds PublishPostActivity's content field, counter text and image RecyclerView by view id,
 * failing if a required view is missing. It returns an unbinder that clears those three fields one
 * time only.
 */
package com.zalsatro.skygames.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;

public class PublishPostActivity$$ViewBinder<T extends PublishPostActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so it can be returned holding the target once all three fields are
    // set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, and castView fails on a type mismatch. The
    // quoted field name is used in those error messages.
    view = finder.findRequiredView(source, R.id.ed_content, "field 'edContent'");
    target.edContent = (EditText) finder.castView(view, R.id.ed_content, "field 'edContent'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
    target.tvSize = (TextView) finder.castView(view, R.id.tv_size, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.img_recy, "field 'recy'");
    target.recy = (RecyclerView) finder.castView(view, R.id.img_recy, "field 'recy'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PublishPostActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the target reference is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the three fields that bind assigned, so the activity no longer holds views
     * after unbinding.
     */
    protected void unbind(T target) {
      target.edContent = null;
      target.tvSize = null;
      target.recy = null;
    }
  }
}
