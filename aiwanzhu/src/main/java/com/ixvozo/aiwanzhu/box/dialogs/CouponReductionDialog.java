/*
 * Shows a game's coupons in a full-width dialog at the bottom of the screen and lets the user
 * claim coupons not yet claimed. Clicking a row child checks the coupon's status and sends a user
 * who is not logged in to the login screen. Otherwise it posts the coupon's normid to the claim
 * endpoint. On a 200 response it marks the matching coupon as claimed in the list the adapter
 * shows, then refreshes the adapter so the row shows its new state.
 */
package com.ixvozo.aiwanzhu.box.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.login.LoginActivity;
import com.ixvozo.aiwanzhu.box.bean.GameDetailsCouponInfoBean;
import com.ixvozo.aiwanzhu.box.bean.GetCouponAppBean;
import com.ixvozo.aiwanzhu.box.common.adapter.ReductionCouponAdapter;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.ShowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 游戏详情 代金券弹窗：列出游戏的代金券，未领取的可点击领取
 */
public class CouponReductionDialog extends AlertDialog {

    private List<GameDetailsCouponInfoBean> couponList;

    private ReductionCouponAdapter adapter;

    public CouponReductionDialog(Context context, List<GameDetailsCouponInfoBean> couponList) {
        super(context, R.style.ActionSheetDialogStyle);
        this.couponList = couponList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dia_coupon_reduction);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Window attributes are set after setContentView so the dialog fills the screen width,
        // wraps its content height and sits at the bottom.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);

        TextView tvCancel = findViewById(R.id.tv_cancel);
        RecyclerView rvContent = findViewById(R.id.rv_content);

        tvCancel.setOnClickListener(v -> dismiss());
        // The adapter receives the same couponList object that the click handler and the claim
        // response read and change, so edits to its items show on refresh.
        adapter = new ReductionCouponAdapter(getContext(), R.layout.item_reduction_coupon, couponList);
        adapter.setOnItemChildClickListener((view, position) -> {
            // The position indexes couponList, the list the adapter displays.
            GameDetailsCouponInfoBean bean = couponList.get(position);
            // 只有未领取（"0"）的可以领取
            if (!"0".equals(bean.getGet_status())) {
                return;
            }
            // A user who is not logged in is sent to login and no request is made. After logging
            // in, the user must click again to claim.
            if (!MApplication.getInstance().getUserIsLogin()) {
                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                return;
            }
            getCoupon(bean.getNormid());
        });
        rvContent.setAdapter(adapter);
    }

    /**
     * 领取代金券，成功后把对应的券标记为已领取
     */
    private void getCoupon(String normid) {
        Map<String, String> params = new HashMap<>();
        params.put("normid", normid);
        HttpUtils.getInstance().post(params, "Coupon/getCouponApp", new AllCallback<GetCouponAppBean>(GetCouponAppBean.class) {
            @Override
            public void onResponse(GetCouponAppBean bean) {
                // A null response gets the same retry message as a network error.
                if (bean == null) {
                    ShowToast.showShortToast(getContext(), "领取失败，请稍候重试");
                } else if (200 == bean.getCode()) {
                    ShowToast.showShortToast(getContext(), bean.getMessage());
                    for (GameDetailsCouponInfoBean infoBean : couponList) {
                        // The coupon is matched by the normid that the server returns, not by the
                        // clicked position. The loop stops at the first match, which is marked
                        // "1".
                        if (infoBean.getNormid().equals(bean.getData().getNormid())) {
                            infoBean.setGet_status("1");
                            break;
                        }
                    }
                    // The whole list is redrawn because the changed row's index is not kept.
                    adapter.notifyDataSetChanged();
                } else {
                    ShowToast.showShortToast(getContext(), bean.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Network failures show a fixed retry message and leave every coupon's status
                // unchanged.
                ShowToast.showShortToast(getContext(), "领取失败，请稍候重试");
            }
        });
    }
}
