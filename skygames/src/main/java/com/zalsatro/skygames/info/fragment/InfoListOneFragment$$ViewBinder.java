/*
 * Connects InfoListOneFragment's recy field to the view R.id.recy: bind looks the view up in the
 * source, casts it into the field and returns an unbinder. Calling unbind on that unbinder sets
 * the field back to null. A second call throws, because the unbinder forgets its target after the
 * first call.
 */
package com.zalsatro.skygames.info.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;

public class InfoListOneFragment$$ViewBinder<T extends InfoListOneFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the layout has no R.id.recy, and the message names the field.
    target.recy = finder.castView((View) finder.findRequiredView(source, R.id.recy, "field 'recy'"), R.id.recy, "field 'recy'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InfoListOneFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so a second call ends up here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recy = null;
    }
  }
}
