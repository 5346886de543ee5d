/*
 * Binds the recy field of a RankingListFragment to the required view with id recy when bind runs,
 * and returns an unbinder that holds the fragment until unbind sets that field back to null.
 */
package com.zalsatro.skygames.rankingList;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.view.MyRecyclerView;

@SuppressWarnings("unchecked")
public class RankingListFragment$$ViewBinder<T extends RankingListFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.recy = (MyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy, "field 'recy'"), R.id.recy, "field 'recy'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends RankingListFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is cleared after the first unbind, so a second call finds null and throws
            // instead of touching the fragment again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Subclasses can override this to clear further fields; unbind() calls it once before
         * dropping the target.
         */
        protected void unbind(T target) {
            target.recy = null;
        }
    }
}
