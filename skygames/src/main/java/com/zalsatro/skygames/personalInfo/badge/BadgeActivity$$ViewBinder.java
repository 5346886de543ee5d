/*
 * Connects BadgeActivity's fields and back button to its inflated views. bind looks up
 * magic_indicator and vp, casts them into the target's fields, and wires img_back to
 * onViewClicked. The returned unbinder keeps the back view so unbind can clear the fields and
 * remove its listener; unbind may run only once per bind.
 */
package com.zalsatro.skygames.personalInfo.badge;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.utils.ViewPagerCompat;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BadgeActivity$$ViewBinder<T extends BadgeActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws if the id is absent, and the string names the field in that
        // error message.
        target.magic = finder.castView(finder.findRequiredView(source, R.id.magic_indicator, "field 'magic'"), R.id.magic_indicator, "field 'magic'");
        target.vpContent = finder.castView(finder.findRequiredView(source, R.id.vp, "field 'vpContent'"), R.id.vp, "field 'vpContent'");
        view = finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        unbinder.imgBack = view;
        // DebouncingOnClickListener drops clicks that arrive right after another one, so a rapid
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends BadgeActivity> implements Unbinder {
        private T target;

        View imgBack;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target null and throws, so callers must call it exactly once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.magic = null;
            target.vpContent = null;
            imgBack.setOnClickListener(null);
        }
    }
}
