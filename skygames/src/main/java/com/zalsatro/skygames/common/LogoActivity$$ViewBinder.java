/*
 * Binds LogoActivity's background image and skip text view by id, and sends skip clicks through a
 * debouncing listener to onViewClicked. The returned unbinder keeps the skip view itself, so it
 * can detach that listener before nulling both fields. Calling unbind a second time throws.
 */
package com.zalsatro.skygames.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;

public class LogoActivity$$ViewBinder<T extends LogoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        LogoActivity$$ViewBinder.InnerUnbinder unbinder = this.createUnbinder(target);
        target.bgImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'bgImg'"), R.id.img, "field 'bgImg'");
        // Looked up once and used for both the field and the click listener. Its description names
        // both uses, so a lookup failure reports them.
        View view = (View) finder.findRequiredView(source, R.id.tv_skip_btn, "field 'tvSkipBtn' and method 'onViewClicked'");
        target.tvSkipBtn = (TextView) finder.castView(view, R.id.tv_skip_btn, "field 'tvSkipBtn'");
        // Kept on the unbinder because the target's field is nulled, yet the listener must still
        // be removed from the view.
        unbinder.tvSkipBtnView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        return unbinder;
    }

    protected LogoActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new LogoActivity$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends LogoActivity> implements Unbinder {
        private T target;
        View tvSkipBtnView;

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
            target.bgImg = null;
            // Clearing the listener drops the anonymous listener's reference to target.
            this.tvSkipBtnView.setOnClickListener(null);
            target.tvSkipBtn = null;
        }
    }
}
