/*
 * Binds the invite ranking screen's name text, head image and recycler view to an
 * InviteRankActivity, and wires the back and intro views to its onViewClicked. It returns an
 * unbinder that reverses this once. Each lookup fails if the id is absent from the source, and the
 * clickable views are kept on the unbinder so their listeners can be removed.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.view.CircleOutSideImageView;
import com.zalsatro.skygames.view.MyRecyclerView;

public class InviteRankActivity$$ViewBinder<T extends InviteRankActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.imgHead = finder.castView((View) finder.findRequiredView(source, R.id.img_head, "field 'imgHead'"), R.id.img_head, "field 'imgHead'");
    target.recy = finder.castView((View) finder.findRequiredView(source, R.id.recy, "field 'recy'"), R.id.recy, "field 'recy'");
    unbinder.imgBackView = (View) finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    // The debouncing listener means a quick double tap reaches onViewClicked only once.
    unbinder.imgBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.imgIntroView = (View) finder.findRequiredView(source, R.id.img_intro, "method 'onViewClicked'");
    unbinder.imgIntroView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook for choosing the unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InviteRankActivity> implements Unbinder {
    private T target;

    View imgBackView;

    View imgIntroView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the views bound here are cleared; the activity's adapter and list keep their
     * references.
     */
    protected void unbind(T target) {
      target.tvName = null;
      target.imgHead = null;
      target.recy = null;

      imgBackView.setOnClickListener(null);
      imgIntroView.setOnClickListener(null);
    }
  }
}
