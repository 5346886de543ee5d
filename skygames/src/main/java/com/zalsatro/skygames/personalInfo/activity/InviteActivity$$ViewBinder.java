/*
 * Binds the invite screen's three text views and three clickable views to an InviteActivity from a
 * given source, and returns an unbinder that undoes this once. bind looks up each view by id and
 * casts the text views into the activity's fields. It gives the back, rank and invite-now views
 * debouncing listeners that forward to the activity's onViewClicked. The unbinder keeps those
 * clickable views so it can remove their listeners later.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is missing from the source, so every view listed here
    // must exist in the layout; the quoted string names the field in that failure message.
    target.tvInviteRule = finder.castView((View) finder.findRequiredView(source, R.id.tv_invite_rule, "field 'tvInviteRule'"), R.id.tv_invite_rule, "field 'tvInviteRule'");
    target.tvInviteMeteor = finder.castView((View) finder.findRequiredView(source, R.id.tv_invite_meteor, "field 'tvInviteMeteor'"), R.id.tv_invite_meteor, "field 'tvInviteMeteor'");
    target.tvInviteCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_invite_count, "field 'tvInviteCount'"), R.id.tv_invite_count, "field 'tvInviteCount'");
    unbinder.imgBackView = (View) finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    unbinder.imgBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.btnInviteRankView = (View) finder.findRequiredView(source, R.id.btn_invite_rank, "method 'onViewClicked'");
    unbinder.btnInviteRankView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.btnInviteNowView = (View) finder.findRequiredView(source, R.id.btn_invite_now, "method 'onViewClicked'");
    unbinder.btnInviteNowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own unbinder subclass that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InviteActivity> implements Unbinder {
    private T target;

    View imgBackView;

    View btnInviteRankView;

    View btnInviteNowView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call makes a second unbind throw instead of touching the
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvInviteRule = null;
      target.tvInviteMeteor = null;
      target.tvInviteCount = null;

      imgBackView.setOnClickListener(null);
      btnInviteRankView.setOnClickListener(null);
      btnInviteNowView.setOnClickListener(null);
    }
  }
}
