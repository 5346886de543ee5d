/*
 * Connects SignInActivity's views to the activity. The constructor looks up rv_content into the
 * activity's field and gives img_back a debounced click listener that forwards to onViewClicked.
 * unbind drops these references and the listener, and can run only once.
 */
package com.ixvozo.aiwanzhu.box.activities.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;

public class SignInActivity_ViewBinding implements Unbinder {
    private SignInActivity target;

    /**
     * Kept only so unbind can remove the click listener from img_back.
     */
    private View view7f080109;

    public SignInActivity_ViewBinding(SignInActivity target) {
        // Looks the views up from the window's decor view, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public SignInActivity_ViewBinding(final SignInActivity target, View source) {
        this.target = target;

        View view;
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        view7f080109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SignInActivity target = this.target;
        // A second call to unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;

        view7f080109.setOnClickListener(null);
        view7f080109 = null;
    }
}
