/*
 * Top-bar download entry made of an icon centred in a FrameLayout plus a small red dot pinned to
 * the top-end corner. While attached, it is registered with TaskManager as a refresh target, and
 * each onRefresh recomputes the dot. The dot shows whenever TaskManager has any completed task.
 * Detaching unregisters it, so notifications stop once it leaves the screen.
 */
package com.ixvozo.aiwanzhu.box.views.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.download.ITaskRefresh;
import com.ixvozo.aiwanzhu.box.download.TaskManager;

/**
 * 说明：顶部栏的下载管理入口。有下载完成待安装的游戏时右上角显示红点
 * （以游戏ID -2 接收TaskManager的状态通知）。
 */
public class MDownLoadButton extends FrameLayout implements ITaskRefresh {

    private final ImageView imgIcon;
    private final View vwDot;

    public MDownLoadButton(Context context) {
        this(context, null);
    }

    public MDownLoadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        imgIcon = new ImageView(context);
        addView(imgIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Converts 7dp to pixels, and the cast drops any fraction; at density 3.0 this gives 21
        // px.
        int size = (int) (7 * context.getResources().getDisplayMetrics().density);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        vwDot = new View(context);
        vwDot.setBackground(dot);
        // Stays hidden until refreshDot finds a completed task.
        vwDot.setVisibility(GONE);
        // Added after the icon so the dot is drawn on top of it.
        addView(vwDot, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    /**
     * 切换图标颜色
     *
     * @param whiteIcon true白色（透明标题栏上），false深色
     */
    public void switchIcon(boolean whiteIcon) {
        // The constructor sets no image, so the icon stays blank until this is called.
        imgIcon.setImageResource(whiteIcon ? R.mipmap.icon_title_download_white : R.mipmap.icon_title_download);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TaskManager.getInstance().addRefreshBtn(this);
        // Refreshes at once so the dot is correct before any TaskManager notification arrives.
        refreshDot();
    }

    @Override
    protected void onDetachedFromWindow() {
        TaskManager.getInstance().removeRefreshBtn(this);
        super.onDetachedFromWindow();
    }

    @Override
    public int getGameID() {
        return -2;
    }

    @Override
    public void onRefresh(String path, int value) {
        // Which game changed is ignored, because the dot depends only on whether any completed
        // task exists.
        refreshDot();
    }

    private void refreshDot() {
        boolean hasComplete = !TaskManager.getInstance().getAllCompleteTaskList().isEmpty();
        vwDot.setVisibility(hasComplete ? VISIBLE : GONE);
    }
}
