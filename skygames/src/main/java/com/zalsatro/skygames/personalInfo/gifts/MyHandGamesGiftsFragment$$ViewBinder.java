/*
 * Connects MyHandGamesGiftsFragment to its layout. bind finds the required view R.id.recy in the
 * source and casts it into the target's recy field, then returns an InnerUnbinder that holds the
 * target. Calling unbind later clears that field and drops the target.
 */
package com.zalsatro.skygames.personalInfo.gifts;

import butterknife.Unbinder;

import com.zalsatro.skygames.R;

public class MyHandGamesGiftsFragment$$ViewBinder<T extends com.zalsatro.skygames.personalInfo.gifts.MyHandGamesGiftsFragment> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.recy = finder.castView(finder.findRequiredView(source, R.id.recy, "field 'recy'"), R.id.recy, "field 'recy'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.zalsatro.skygames.personalInfo.gifts.MyHandGamesGiftsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Each bind allows exactly one unbind, because target is nulled after the first call and a
      // second call throws instead of touching the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recy = null;
    }
  }
}
