/*
 * Static helpers that build and show Android dialogs and popups. Each AlertDialog helper creates a
 * dialog in the ActionSheetDialogStyle theme and shows it. It then swaps in a custom layout, pins
 * that layout to a gravity, and stretches it to full width with wrapped height before returning
 * the already-visible dialog. The text and game-permission variants then find views in that layout
 * by id and fill them, and button clicks report SURE (1) or CANCEL (0) to the caller's
 * OnClickListener before dismissing. createPopupWindow inflates a layout into a focusable
 * PopupWindow shown at the bottom of a parent view's window.
 */
package com.ixvozo.aiwanzhu.box.common.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.game.H5WebActivity;
import com.ixvozo.aiwanzhu.box.bean.GameDataBean;
import com.ixvozo.aiwanzhu.box.bean.GameInfoBean;
import com.ixvozo.aiwanzhu.box.common.adapter.GamePermissionListAdapter;
import com.ixvozo.aiwanzhu.box.views.common.GameIconView;

/**
 * 类描述：弹出窗工具类
 */
public class BaseDialog {

    /**
     * 功能描述：弹出框回调函数
     */
    public interface OnClickListener {

        /**
         * 成功
         */
        int SURE = 1;
        /**
         * 取消
         */
        int CANCEL = 0;

        /**
         * 点击事件
         *
         * @param i 点击序号
         */
        void onClick(int i);
    }

    /**
     * 功能描述：自定义页面弹出框
     *
     * @param context  上下文
     * @param layoutID 布局文件id
     * @param gravity  停靠位置
     */
    public static AlertDialog createDialog(Context context, int layoutID, int gravity) {
        // The dialog is shown before its window content is replaced because AlertDialog installs
        // its own content view when first shown, so calling setContentView earlier would be
        // overwritten by that default layout.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.ActionSheetDialogStyle).create();
        dialog.show();
        // Touches outside the dialog dismiss it, and the back key keeps the builder's default
        // cancel behaviour.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets input fields in the custom layout bring up the soft
        // keyboard, which AlertDialog otherwise blocks when its own views take no text input.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(layoutID);
        window.setGravity(gravity);
        // Width fills the screen and height follows the content, replacing whatever size the style
        // gives the window.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    /**
     * 功能描述：自定义页面弹出框
     *
     * @param context      上下文
     * @param layoutID     布局文件id
     * @param gravity      停靠位置
     * @param cancelIsTrue 是否能够点击其他区域消失
     */
    public static AlertDialog createDialogCancelOutSide(Context context, int layoutID, int gravity, boolean cancelIsTrue) {
        // 只支持右、上、下、居中，其他位置按居中处理
        int gra;
        // Only an exact match on RIGHT, TOP, BOTTOM or CENTER is kept, and any combined or other
        // value falls to CENTER. For example, Gravity.TOP | Gravity.RIGHT and Gravity.LEFT both
        // give a centred dialog.
        switch (gravity) {
            case Gravity.RIGHT:
                gra = Gravity.RIGHT;
                break;
            case Gravity.TOP:
                gra = Gravity.TOP;
                break;
            case Gravity.BOTTOM:
                gra = Gravity.BOTTOM;
                break;
            case Gravity.CENTER:
                gra = Gravity.CENTER;
                break;
            default:
                gra = Gravity.CENTER;
                break;
        }

        AlertDialog dialog = new AlertDialog.Builder(context, R.style.ActionSheetDialogStyle).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // cancelIsTrue governs both the back key and outside touches, so with false the dialog
        // closes only through something in its own layout or a dismiss call by the caller.
        dialog.setCancelable(cancelIsTrue);
        dialog.setCanceledOnTouchOutside(cancelIsTrue);
        window.setContentView(layoutID);
        window.setGravity(gra);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    /**
     * 功能描述：自定义页面弹出框，普通通用弹窗
     *
     * @param context 上下文
     * @param title   标题
     * @param content 内容
     * @param sure    确定按钮文本
     * @param cancel  取消按钮文本
     * @param listen  回调
     */
    public static AlertDialog createAlertDialog(Context context, String title, String content, String sure, String cancel, OnClickListener listen) {
        // Unlike createDialog, cancellation is switched off before show, so only the buttons wired
        // below or the caller can close this dialog.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.ActionSheetDialogStyle).create();
        Window window = dialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        window.setContentView(R.layout.dia_alert);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);


        // These ids must exist in dia_alert, because findViewById returns null otherwise and the
        // setText calls below would fail.
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        TextView tvSureBtn = dialog.findViewById(R.id.tv_sure_btn);
        TextView tvCancelBtn = dialog.findViewById(R.id.tv_cancel_btn);

        // An empty or null title hides the title view instead of leaving a blank row.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // content is parsed as HTML, so markup such as <br> in it is rendered and a literal '<'
        // must be escaped.
        tvContent.setText(Html.fromHtml(content));
        // A button gets its text and click handler only when its label is non-empty; otherwise its
        // visibility and behaviour stay as the layout defines them. listen must be non-null
        // whenever a label is supplied.
        if (!TextUtils.isEmpty(sure)) {
            tvSureBtn.setText(sure);
            tvSureBtn.setVisibility(View.VISIBLE);

            tvSureBtn.setOnClickListener(view -> {
                // The listener runs before dismiss, so anything it starts happens while the dialog
                // is still showing.
                listen.onClick(OnClickListener.SURE);
                dialog.dismiss();
            });
        }

        if (!TextUtils.isEmpty(cancel)) {
            tvCancelBtn.setText(cancel);
            tvCancelBtn.setVisibility(View.VISIBLE);

            tvCancelBtn.setOnClickListener(view -> {
                listen.onClick(OnClickListener.CANCEL);
                dialog.dismiss();
            });
        }

        return dialog;
    }

    /**
     * 功能描述：自定义页面弹出框，普通通用弹窗 白色背景
     *
     * @param context 上下文
     * @param title   标题
     * @param content 内容
     * @param sure    确定按钮文本
     * @param cancel  取消按钮文本
     * @param listen  回调
     */
    public static AlertDialog createAlertDialogWhite(Context context, String title, String content, String sure, String cancel, OnClickListener listen) {
        // Same flow as createAlertDialog but with the dia_app_permission layout, which must
        // provide the same four view ids.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.ActionSheetDialogStyle).create();
        Window window = dialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        window.setContentView(R.layout.dia_app_permission);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);


        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        TextView tvSureBtn = dialog.findViewById(R.id.tv_sure_btn);
        TextView tvCancelBtn = dialog.findViewById(R.id.tv_cancel_btn);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // As in createAlertDialog, content is rendered as HTML and each button is wired only when
        // its label is non-empty.
        tvContent.setText(Html.fromHtml(content));
        if (!TextUtils.isEmpty(sure)) {
            tvSureBtn.setText(sure);
            tvSureBtn.setVisibility(View.VISIBLE);

            tvSureBtn.setOnClickListener(view -> {
                listen.onClick(OnClickListener.SURE);
                dialog.dismiss();
            });
        }

        if (!TextUtils.isEmpty(cancel)) {
            tvCancelBtn.setText(cancel);
            tvCancelBtn.setVisibility(View.VISIBLE);

            tvCancelBtn.setOnClickListener(view -> {
                listen.onClick(OnClickListener.CANCEL);
                dialog.dismiss();
            });
        }

        return dialog;
    }


    /**
     * 功能描述：自定义页面弹出框，运行游戏前弹窗，展示游戏权限
     *
     * @param context  上下文
     * @param game     游戏数据
     * @param gameInfo 游戏详情
     */
    public static AlertDialog createGamePermissionDialog(Context context, GameDataBean game, GameInfoBean gameInfo) {
        // Unlike the text dialogs, this one can be dismissed by the back key or an outside touch
        // as well as by the close icon.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.ActionSheetDialogStyle).create();
        Window window = dialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        window.setContentView(R.layout.dia_game_permission);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        GameIconView imgIcon = dialog.findViewById(R.id.img_app_icon);
        ImageView imgClose = dialog.findViewById(R.id.img_close);
        TextView tvName = dialog.findViewById(R.id.tv_name);
        TextView tvClass = dialog.findViewById(R.id.tv_class);
        TextView tvVersion = dialog.findViewById(R.id.tv_version);
        TextView tvPolicy = dialog.findViewById(R.id.tv_policy);
        ListView listView = dialog.findViewById(R.id.lv_permission);

        // Without a privacy URL the policy link is hidden, and the click handler re-checks the URL
        // so a tap does nothing while it is empty.
        if (TextUtils.isEmpty(gameInfo.getPrivacy_url())) {
            tvPolicy.setVisibility(View.GONE);
        }
        tvPolicy.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(gameInfo.getPrivacy_url())) {
                // Opens H5WebActivity with the URL in the "content" extra and a fixed page label
                // in "fromPage", and the dialog stays open underneath.
                Intent intent = new Intent();
                intent.setClass(context, H5WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("content", gameInfo.getPrivacy_url());
                bundle.putString("fromPage", "隐私政策");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        imgClose.setOnClickListener(view -> {
            dialog.dismiss();
        });

        // game supplies the header: the icon, the name, the sub-name wrapped in 【】 brackets, and
        // the version after a label prefix. gameInfo supplies the privacy URL and the permission
        // list.
        imgIcon.load(game.getIcon());
        tvName.setText(game.getName());
        tvClass.setText("【" + game.getSub_name() + "】");
        tvVersion.setText("版本号：" + game.getVersion());

        // The permission list from gameInfo is passed directly to the adapter that backs
        // lv_permission.
        GamePermissionListAdapter adapter = new GamePermissionListAdapter(context, gameInfo.getPermission());
        listView.setAdapter(adapter);

        return dialog;
    }


    /**
     * 功能描述：基础弹出式窗口
     *
     * @param parent     parent
     * @param resourceID resourceID
     * @param context    context
     * @param isFullUp   isFullUp
     */
    public static PopupWindow createPopupWindow(View parent, int resourceID,
                                                Context context, boolean isFullUp) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root means layout params on the layout's root view are ignored, so
        // the size comes from setWindowLayoutMode below.
        View viewDetail = inflater.inflate(resourceID, null);
        PopupWindow pop = new PopupWindow(viewDetail);

        pop.setFocusable(true);
        // An empty BitmapDrawable background together with setFocusable(true) lets the popup close
        // on outside touches and the back key.
        pop.setBackgroundDrawable(new BitmapDrawable());
        // isFullUp chooses a full-screen height; otherwise the height wraps the content, and the
        // width always matches the parent.
        if (isFullUp) {
            // 展示为全屏，设一个宽高都是match parent的popuwindow
            pop.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            pop.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // The popup is shown immediately, anchored to the bottom of the window holding parent with
        // zero offset, so parent must already be attached to a window.
        pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return pop;
    }
}
