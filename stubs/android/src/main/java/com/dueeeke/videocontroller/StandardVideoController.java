// Stands in for DKVideoPlayer's StandardVideoController (com.dueeeke.videocontroller): the controller
// the app fills with its control components.
package com.dueeeke.videocontroller;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class StandardVideoController extends BaseVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }

    /** The stand-in never turns the picture with the device, which is what false asks for. */
    public void setEnableOrientation(boolean enableOrientation) {
    }
}
