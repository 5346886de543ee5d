// Stands in for DKVideoPlayer's GestureView (com.dueeeke.videocontroller.component): the box that shows
// the seek, volume or brightness level while the user swipes over the picture. The stand-in's
// controller takes no swipes, so the box stays hidden.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class GestureView extends ControlComponentView {

    public GestureView(Context context) {
        super(context);
        setVisibility(GONE);
    }
}
