/*
 * Shows the detail screen for one account listed for sale, identified by the trade_id extra, and
 * lets the user start buying it. initUI reads the id and wires the image grid and the
 * related-listings list. initData then posts the id to the detail endpoint, and a successful reply
 * goes through setData, which stores the record in tradeData and fills every view. Clicks on the
 * buy button and on the game info are ignored until tradeData is set. Buying goes through
 * real-name verification when the user is unverified, then a notice dialog whose checkbox must be
 * ticked, then an order request that opens the payment screen on success.
 */
package com.ixvozo.aiwanzhu.box.activities.trade;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.PhotoViewActivity;
import com.ixvozo.aiwanzhu.box.activities.game.GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.bean.BaseBean;
import com.ixvozo.aiwanzhu.box.bean.TradeSellDetailBean;
import com.ixvozo.aiwanzhu.box.bean.TradeSellDetailDataBean;
import com.ixvozo.aiwanzhu.box.bean.TradeSellInfoBean;
import com.ixvozo.aiwanzhu.box.common.adapter.TradeDetailImgAdapter;
import com.ixvozo.aiwanzhu.box.common.adapter.TradeSellAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.base.BaseDialog;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.dialogs.PersonalAuthDialog;
import com.ixvozo.aiwanzhu.box.views.common.GameIconView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 交易详情类
 */
public class TradeDetailActivity extends BaseActivity {
    /**
     * These are the lists handed to the two adapters in initUI. setData clears and refills these
     * same instances rather than replacing them, then notifies the adapters.
     */
    private List<String> imageList = new ArrayList<>();
    private List<TradeSellInfoBean> relatedList = new ArrayList<>();
    private TradeDetailImgAdapter imgAdapter;
    private TradeSellAdapter relatedAdapter;
    /**
     * Holds whichever verification dialog is open, either the prompt or the auth form. Each of
     * their handlers dismisses it and sets the field back to null.
     */
    private AlertDialog dialog;
    /**
     * This stays empty until initUI copies the trade_id extra into it. It is the id sent with both
     * the detail request and the order request.
     */
    private String tradeID = "";

    /**
     * Null until a detail response with data arrives, and onViewClicked checks it before acting.
     */
    private TradeSellDetailDataBean tradeData;

    @BindView(R.id.tv_smurf)
    TextView tvSmurf;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.img_app_icon)
    GameIconView imgAppIcon;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_server_name)
    TextView tvServerName;
    @BindView(R.id.img_os)
    ImageView imgOS;
    @BindView(R.id.tv_total_pay)
    TextView tvTotalPay;
    @BindView(R.id.tv_add_time)
    TextView tvAddTime;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_sell_amount)
    TextView tvSellAmount;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.rv_image)
    RecyclerView rvImage;

    @BindView(R.id.ll_related)
    LinearLayout llRelated;
    @BindView(R.id.rv_related)
    RecyclerView rvRelated;

    @BindView(R.id.tv_submit_btn)
    TextView tvSubmitBtn;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_trade_detail);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("角色详情");
        // The right title button sends a customer-service chat request. When the installed client
        // reports a supported API level below the threshold, the click does nothing.
        setTitleRightText("联系客服", view -> {
            IWXAPI api = WXAPIFactory.createWXAPI(TradeDetailActivity.this, "YOUR_WECHAT_APP_ID");
            if (api.getWXAppSupportAPI() >= 671090490) {
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                req.corpId = "YOUR_CORP_ID";
                req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                api.sendReq(req);
            }
        });
        tradeID = getIntent().getExtras().getString("trade_id");

        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        imgAdapter = new TradeDetailImgAdapter(this, R.layout.item_trade_img, imageList);
        rvImage.setAdapter(imgAdapter);
        // Tapping an image opens the full-size viewer with the whole list and the tapped index.
        imgAdapter.setOnItemClickListener(position -> statPhotoViewActivity(position, imageList));

        relatedAdapter = new TradeSellAdapter(this, R.layout.item_trade_sell, relatedList);
        // A related listing opens a new detail screen for its id and finishes this one, so the
        // back stack does not grow with each hop.
        relatedAdapter.setOnItemClickListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putString("trade_id", relatedList.get(position).getId());
            myStartActivity(TradeDetailActivity.class, bundle);
            finish();
        });
        rvRelated.setLayoutManager(new LinearLayoutManager(this));
        rvRelated.setAdapter(relatedAdapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // Loads the detail only after initUI has built the adapters and lists, because setData
        // writes to those views and lists.
        getTradeDetailsData();
    }

    @Override
    protected void startFunction() {

    }

    /**
     * The generated binding routes clicks from both views to this method, with debouncing.
     */
    @OnClick({R.id.tv_submit_btn, R.id.tv_app_info})
    public void onViewClicked(View view) {
        // details not loaded yet
        if (tradeData == null) {
            return;
        }
        switch (view.getId()) {
            // Buying proceeds only while the listing is on sale (status 1). A user whose
            // is_check_real flag is "0" must pass verification first, and other users go straight
            // to the purchase notice.
            case R.id.tv_submit_btn:
                if (tradeData.getStatus() == 1){
                    if (MApplication.getInstance().getUserBean().getIs_check_real().equals("0")) {
                        showAuthDia();
                    } else {
                        showKnowDia();
                    }
                }
                break;
            // Opens the game page only when the listing carries an app id.
            case R.id.tv_app_info:
                if (!TextUtils.isEmpty(tradeData.getAppid())){
                    Bundle bundle = new Bundle();
                    bundle.putString("gameId", tradeData.getAppid());
                    myStartActivity(GameDetailsActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * Asks an unverified user to verify. Confirming swaps this prompt for the verification form,
     * and cancelling just closes it.
     */
    private void showAuthDia() {
        dialog = BaseDialog.createDialog(this, R.layout.dia_valuable_auth, Gravity.CENTER);

        TextView sureBtn = dialog.findViewById(R.id.tv_sure_btn);
        TextView cancelBtn = dialog.findViewById(R.id.tv_cancel_btn);

        sureBtn.setOnClickListener(v -> {
            dialog.dismiss();
            dialog = null;
            showAuthDoDia();
        });
        cancelBtn.setOnClickListener(v -> {
            dialog.dismiss();
            dialog = null;
        });
    }

    private void showAuthDoDia() {
        // The callback re-reads the user's verification flag after the form closes. Only type 1
        // with the flag no longer "0" continues to the purchase notice, so a failed or cancelled
        // verification ends the flow here.
        dialog = new PersonalAuthDialog(this, type -> {
            dialog.dismiss();
            dialog = null;
            if (type == 1) {
                if (!MApplication.getInstance().getUserBean().getIs_check_real().equals("0")) {
                    showKnowDia();
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds the purchase notice with a warning about which platform the account plays on, and
     * makes the buy button depend on a confirmation checkbox.
     */
    private void showKnowDia() {
        AlertDialog dia = BaseDialog.createDialog(this, R.layout.dia_trade_know, Gravity.CENTER);

        TextView tvKnowOs = dia.findViewById(R.id.tv_know_os);
        CheckedTextView tvKnowCheck = dia.findViewById(R.id.tv_know_check);
        TextView tvKnowBtn = dia.findViewById(R.id.tv_know_btn);

        // Maps os_type to a display name. "android" and "ios" get their own labels, and any other
        // value is shown as H5.
        String tempStr = tradeData.getOs_type().equals("android") ? "安卓" : tradeData.getOs_type().equals("ios") ? "iOS" : "H5";
        tvKnowOs.setText(Html.fromHtml("4、<font color='red'>该账号仅限" + tempStr + "平台可玩，购买后不可退货！</font>"));

        tvKnowCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox is toggled by hand here. The button background swaps between gray
                // when unchecked and the orange gradient when checked, to show whether the button
                // will act.
                if (tvKnowCheck.isChecked()) {
                    tvKnowCheck.setChecked(false);
                    tvKnowBtn.setBackground(getResources().getDrawable(R.drawable.shape_gray_999999_30));
                } else {
                    tvKnowCheck.setChecked(true);
                    tvKnowBtn.setBackground(getResources().getDrawable(R.drawable.shape_gradient_orange_yellow_30));
                }
            }
        });

        tvKnowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored while the box is unchecked. When it is checked, the order
                // request is sent and the dialog closes without waiting for the reply.
                if (tvKnowCheck.isChecked()) {
                    tradeBuySubmit();
                    dia.dismiss();
                }
            }
        });
    }

    /**
     * 跳转查看大图Activity
     */
    private void statPhotoViewActivity(int position, List<String> list) {
        // The list is copied into an ArrayList because the bundle takes that type. For example,
        // tapping the third thumbnail sends the full list with currentPosition 2.
        ArrayList<String> imgList = new ArrayList<>();
        imgList.addAll(list);
        Intent intent = new Intent(TradeDetailActivity.this, PhotoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgList", imgList);
        intent.putExtras(bundle);
        intent.putExtra("currentPosition", position);
        startActivity(intent);
    }

    /**
     * 设置数据
     */
    private void setData(TradeSellDetailDataBean data) {
        tradeData = data;

        // Uses the same platform mapping as the purchase notice: anything other than "android" or
        // "ios" gets the H5 icon.
        if (tradeData.getOs_type().equals("android")){
            imgOS.setImageResource(R.mipmap.icon_os_android);
        } else if (tradeData.getOs_type().equals("ios")){
            imgOS.setImageResource(R.mipmap.icon_os_ios);
        } else {
            imgOS.setImageResource(R.mipmap.icon_os_h5);
        }
        imgAppIcon.load(tradeData.getApp_icon());
        tvSmurf.setText("小号ID：" + tradeData.getSuid());
        // The status badge shows only for listings on sale (status 1).
        tvStatus.setVisibility(tradeData.getStatus() == 1 ? View.VISIBLE : View.GONE);
        tvAppName.setText(tradeData.getApp_name());
        tvServerName.setText(tradeData.getServer_name());
        tvTotalPay.setText("实际充值：" + tradeData.getTotal_pay() + "(所有区服总充值)");
        tvAddTime.setText("上架时间：" + tradeData.getAdd_time());
        tvNotice.setText(tradeData.getNotice());
        tvSellAmount.setText("￥" + tradeData.getAmount());
        tvTitle.setText("【" + tradeData.getTitle() + "】");
        // TextUtils.isEmpty treats null and "" alike, so a listing without a description hides the
        // content view.
        if (TextUtils.isEmpty(tradeData.getContent())){
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(tradeData.getContent());
        }

        // The bean's image and related lists are copied element by element into the adapter lists,
        // so later changes to the bean do not reach the screen.
        imageList.clear();
        imageList.addAll(tradeData.getImages());
        imgAdapter.notifyDataSetChanged();

        relatedList.clear();
        relatedList.addAll(tradeData.getRelated());
        // With no related listings, the whole section is hidden and the adapter is not notified.
        if (relatedList.size() <= 0){
            llRelated.setVisibility(View.GONE);
        } else {
            llRelated.setVisibility(View.VISIBLE);
            relatedAdapter.notifyDataSetChanged();
        }

        // The button state follows the status. 0 or 2 shows under review in gray, 1 shows buy now
        // in orange, 3 shows in trade in red, 4 shows sold in red, and any other value reads as
        // delisted in gray. Only status 1 is acted on by onViewClicked.
        if (tradeData.getStatus() == 0 || tradeData.getStatus() == 2) {
            tvSubmitBtn.setText("审核中");
            tvSubmitBtn.setBackground(getResources().getDrawable(R.drawable.shape_gray_999999_30));
        } else if (tradeData.getStatus() == 1) {
            tvSubmitBtn.setText("立即购买");
            tvSubmitBtn.setBackground(getResources().getDrawable(R.drawable.shape_gradient_orange_yellow_30));
        } else if (tradeData.getStatus() == 3) {
            tvSubmitBtn.setText("正在交易中");
            tvSubmitBtn.setBackground(getResources().getDrawable(R.drawable.shape_red_red_30));
        } else if (tradeData.getStatus() == 4) {
            tvSubmitBtn.setText("已出售");
            tvSubmitBtn.setBackground(getResources().getDrawable(R.drawable.shape_red_red_30));
        } else {
            tvSubmitBtn.setText("已下架");
            tvSubmitBtn.setBackground(getResources().getDrawable(R.drawable.shape_gray_999999_30));
        }
    }

    /**
     * 获取交易详情
     */
    private void getTradeDetailsData() {
        // The request carries only the id read from the intent in initUI.
        Map<String, String> map = new HashMap<>();
        map.put("id", tradeID);

        // A null response is dropped silently. A non-200 code shows the server message, and a 200
        // with no data or a network error shows a generic failure toast.
        HttpUtils.getInstance().post(map, "Smurf/getSmurfDetail",
                new AllCallback<TradeSellDetailBean>(TradeSellDetailBean.class) {
                    @Override
                    public void onResponse(TradeSellDetailBean response) {
                        if (response != null) {
                            if (200 == response.getCode()) {
                                if (response.getData() != null) {
                                    setData(response.getData());
                                } else {
                                    ToastMessage("获取交易详情失败，请稍后重试");
                                }
                            } else {
                                ToastMessage(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastMessage("获取交易详情失败，请稍后重试");
                    }
                });
    }

    /**
     * 购买提交
     */
    private void tradeBuySubmit() {
        Map<String, String> map = new HashMap<>();
        map.put("id", tradeID);

        // On a 200 code this opens the payment screen with the same trade id and finishes this
        // one. A null response is dropped silently, and a network error shows a failure toast.
        HttpUtils.getInstance().post(map, "Smurf/smurfBuyOrder",
                new AllCallback<BaseBean>(BaseBean.class) {
                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null) {
                            if (200 == response.getCode()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("trade_id", tradeID);
                                myStartActivity(TradePayActivity.class, bundle);
                                finish();
                            } else {
                                ToastMessage(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastMessage("下单失败，请稍后重试");
                    }
                });
    }
}
