/*
 * Connects the fragment's twelve view fields to views found in its layout, and clears them again
 * on demand. bind looks up each id through the Finder, casts the view to the field's type, assigns
 * it to the target, and then returns an unbinder holding that target. Calling unbind on the result
 * sets every one of those fields to null and drops the target, and a second call throws.
 */
package com.zalsatro.skygames.hallOfFame;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.view.MyRecyclerView;

public class HallOfFameFragment$$ViewBinder<T extends HallOfFameFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent, and the quoted field name goes into that
    // failure's message. castView does the same if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
    target.recy = (MyRecyclerView) finder.castView(view, R.id.recy, "field 'recy'");
    view = finder.findRequiredView(source, R.id.grade_img, "field 'gradeImg'");
    target.gradeImg = (ImageView) finder.castView(view, R.id.grade_img, "field 'gradeImg'");
    view = finder.findRequiredView(source, R.id.tv_grade_img, "field 'tvGradeImg'");
    target.tvGradeImg = (TextView) finder.castView(view, R.id.tv_grade_img, "field 'tvGradeImg'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = (ImageView) finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.tv_my_name, "field 'tvMyName'");
    target.tvMyName = (TextView) finder.castView(view, R.id.tv_my_name, "field 'tvMyName'");
    view = finder.findRequiredView(source, R.id.img_paragraph, "field 'imgParagraph'");
    target.imgParagraph = (ImageView) finder.castView(view, R.id.img_paragraph, "field 'imgParagraph'");
    view = finder.findRequiredView(source, R.id.tag_img1, "field 'tagImg1'");
    target.tagImg1 = (ImageView) finder.castView(view, R.id.tag_img1, "field 'tagImg1'");
    view = finder.findRequiredView(source, R.id.tag_img2, "field 'tagImg2'");
    target.tagImg2 = (ImageView) finder.castView(view, R.id.tag_img2, "field 'tagImg2'");
    view = finder.findRequiredView(source, R.id.tag_img3, "field 'tagImg3'");
    target.tagImg3 = (ImageView) finder.castView(view, R.id.tag_img3, "field 'tagImg3'");
    view = finder.findRequiredView(source, R.id.tag_img4, "field 'tagImg4'");
    target.tagImg4 = (ImageView) finder.castView(view, R.id.tag_img4, "field 'tagImg4'");
    view = finder.findRequiredView(source, R.id.tv_integral_name, "field 'tvIntegralName'");
    target.tvIntegralName = (TextView) finder.castView(view, R.id.tv_integral_name, "field 'tvIntegralName'");
    view = finder.findRequiredView(source, R.id.tv_integral_num, "field 'tvIntegralNum'");
    target.tvIntegralNum = (TextView) finder.castView(view, R.id.tv_integral_num, "field 'tvIntegralNum'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own unbinder for the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HallOfFameFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing twice is an error: the first call sets target to null below, so a repeat call
      // reaches this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls all twelve fields set in bind, so the fragment no longer references those views.
     */
    protected void unbind(T target) {
      target.recy = null;
      target.gradeImg = null;
      target.tvGradeImg = null;
      target.headImg = null;
      target.tvMyName = null;
      target.imgParagraph = null;
      target.tagImg1 = null;
      target.tagImg2 = null;
      target.tagImg3 = null;
      target.tagImg4 = null;
      target.tvIntegralName = null;
      target.tvIntegralNum = null;
    }
  }
}
