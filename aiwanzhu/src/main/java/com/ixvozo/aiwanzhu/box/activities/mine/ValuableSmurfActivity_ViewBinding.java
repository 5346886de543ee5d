/*
 * Looks up the activity's list, title-bar colour view, back icon, title and purchase-log views by
 * id and stores them in its fields, then sets those fields to null on unbind. The one-argument
 * constructor searches the window's decor view. unbind works once, and a second call throws
 * IllegalStateException.
 */
package com.ixvozo.aiwanzhu.box.activities.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

public class ValuableSmurfActivity_ViewBinding implements Unbinder {

    private ValuableSmurfActivity target;

    public ValuableSmurfActivity_ViewBinding(ValuableSmurfActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ValuableSmurfActivity_ViewBinding(ValuableSmurfActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, naming the field
        // in the message.
        target.mrvContent = Utils.findRequiredViewAsType(source, R.id.mrv_content, "field 'mrvContent'", MXRecyclerView.class);
        target.vwColor = Utils.findRequiredView(source, R.id.vw_color, "field 'vwColor'");
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvBuyLog = Utils.findRequiredViewAsType(source, R.id.tv_buy_log, "field 'tvBuyLog'", TextView.class);
    }

    @Override
    public void unbind() {
        ValuableSmurfActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared first, so a repeated unbind fails the null check above.
        this.target = null;

        target.mrvContent = null;
        target.vwColor = null;
        target.imgBack = null;
        target.tvTitle = null;
        target.tvBuyLog = null;
    }
}
