/*
 * Looks up the five views ServerOpenListActivity uses and stores them in its fields, failing at
 * bind time if any id is missing or has the wrong type. unbind clears them and may be called only
 * once.
 */
package com.ixvozo.aiwanzhu.box.activities.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.ViewPagerCompat;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ServerOpenListActivity_ViewBinding implements Unbinder {
  private ServerOpenListActivity target;

  public ServerOpenListActivity_ViewBinding(ServerOpenListActivity target) {
    // Lookups start from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ServerOpenListActivity_ViewBinding(ServerOpenListActivity target, View source) {
    this.target = target;

    target.magic = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic'", MagicIndicator.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    // noticeLine is bound as a plain View, so no type cast is checked for it.
    target.noticeLine = Utils.findRequiredView(source, R.id.notice_line, "field 'noticeLine'");
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPagerCompat.class);
  }

  @Override
  public void unbind() {
    ServerOpenListActivity target = this.target;
    // The target is cleared before its fields, so any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic = null;
    target.rlNotice = null;
    target.imgClose = null;
    target.noticeLine = null;
    target.vpContent = null;
  }
}
