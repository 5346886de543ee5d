/*
 * Binds the views of MainActivity's layout into its fields and clears them again. bind looks up
 * each required id in source, casts the view to the field's type, stores it on the target, and
 * then returns an InnerUnbinder that holds the target. Calling unbind on that object nulls the
 * same twelve fields and drops its target, so a second call throws. The lookups in bind and the
 * nulling in unbind must name the same fields; otherwise a field is never bound, or it keeps its
 * view after unbind.
 */
package com.zalsatro.skygames;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before any lookup but is returned only if all twelve lookups succeed.
    // findRequiredView fails with a message naming the field quoted in its last argument when
    // source lacks that id.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.tab_1, "field 'tab1'");
    target.tab1 = finder.castView(view, R.id.tab_1, "field 'tab1'");
    view = finder.findRequiredView(source, R.id.tab_2, "field 'tab2'");
    target.tab2 = finder.castView(view, R.id.tab_2, "field 'tab2'");
    view = finder.findRequiredView(source, R.id.tab_3, "field 'tab3'");
    target.tab3 = finder.castView(view, R.id.tab_3, "field 'tab3'");
    view = finder.findRequiredView(source, R.id.tab_4, "field 'tab4'");
    target.tab4 = finder.castView(view, R.id.tab_4, "field 'tab4'");
    view = finder.findRequiredView(source, R.id.tab_5, "field 'tab5'");
    target.tab5 = finder.castView(view, R.id.tab_5, "field 'tab5'");
    view = finder.findRequiredView(source, R.id.main_bottom_tabs, "field 'mainBottomTabs'");
    target.mainBottomTabs = finder.castView(view, R.id.main_bottom_tabs, "field 'mainBottomTabs'");
    view = finder.findRequiredView(source, R.id.img_bottom_1, "field 'imgBottom1'");
    target.imgBottom1 = finder.castView(view, R.id.img_bottom_1, "field 'imgBottom1'");
    view = finder.findRequiredView(source, R.id.img_bottom_2, "field 'imgBottom2'");
    target.imgBottom2 = finder.castView(view, R.id.img_bottom_2, "field 'imgBottom2'");
    view = finder.findRequiredView(source, R.id.img_bottom_3, "field 'imgBottom3'");
    target.imgBottom3 = finder.castView(view, R.id.img_bottom_3, "field 'imgBottom3'");
    view = finder.findRequiredView(source, R.id.img_bottom_4, "field 'imgBottom4'");
    target.imgBottom4 = finder.castView(view, R.id.img_bottom_4, "field 'imgBottom4'");
    view = finder.findRequiredView(source, R.id.img_bottom_5, "field 'imgBottom5'");
    target.imgBottom5 = finder.castView(view, R.id.img_bottom_5, "field 'imgBottom5'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass, which can clear
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also works as the still-bound flag: it is nulled after the first unbind, so a
      // repeated unbind throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * An overridable hook that clears the fields. A subclass that overrides it replaces this
     * clearing unless it calls super.
     */
    protected void unbind(T target) {
      target.mainContent = null;
      target.tab1 = null;
      target.tab2 = null;
      target.tab3 = null;
      target.tab4 = null;
      target.tab5 = null;
      target.mainBottomTabs = null;
      target.imgBottom1 = null;
      target.imgBottom2 = null;
      target.imgBottom3 = null;
      target.imgBottom4 = null;
      target.imgBottom5 = null;
    }
  }
}
