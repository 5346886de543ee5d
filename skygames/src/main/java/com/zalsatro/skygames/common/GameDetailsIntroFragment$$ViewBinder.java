/*
 * Binds the fragment's tvName text view and recy recycler view to the views with ids tv_name and
 * recy found under the given source, and returns an unbinder that sets both fields back to null.
 * Both lookups are required, so a missing view makes bind fail. The unbinder works once: a second
 * unbind finds its target cleared and throws.
 */
package com.zalsatro.skygames.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;

public class GameDetailsIntroFragment$$ViewBinder<T extends GameDetailsIntroFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is made first and holds the target until unbind runs.
        GameDetailsIntroFragment$$ViewBinder.InnerUnbinder unbinder = this.createUnbinder(target);
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.recy = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy, "field 'recy'"), R.id.recy, "field 'recy'");
        return unbinder;
    }

    /**
     * bind uses whatever unbinder this factory returns, so a subclass can return one that clears
     * more fields.
     */
    protected GameDetailsIntroFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new GameDetailsIntroFragment$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends GameDetailsIntroFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.tvName = null;
            target.recy = null;
        }
    }
}
