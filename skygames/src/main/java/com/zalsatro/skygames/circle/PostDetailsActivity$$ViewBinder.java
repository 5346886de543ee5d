/*
 * Binds the view with id comment_recy from the given source into the activity's commentRecy field,
 * and returns an unbinder that sets that field back to null; unbind works only once, because a
 * second call finds the target already cleared and throws IllegalStateException.
 */
package com.zalsatro.skygames.circle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.view.MyRecyclerView;

public class PostDetailsActivity$$ViewBinder<T extends PostDetailsActivity> implements ViewBinder<T> {

  /**
   * findRequiredView fails with the field description when the id is absent, so the cast only ever
   * receives a found view.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.comment_recy, "field 'commentRecy'");
    target.commentRecy = (MyRecyclerView) finder.castView(view, R.id.comment_recy, "field 'commentRecy'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PostDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.commentRecy = null;
    }
  }
}
