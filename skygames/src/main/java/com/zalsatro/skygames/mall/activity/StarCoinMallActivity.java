/*
 * Shows a star-coin shop: a three-column grid of goods under a header with the user's avatar,
 * nickname and coin balance, plus buttons for customer service, withdrawal and coupons. initUI
 * builds the grid and inflates the header, and setUserInfo and initEvent use the header views it
 * looks up, so they only work after it. The goods list object is shared between the adapter and
 * getMallListData, which refills it in place. userData is read from the application's user bean
 * and updated by a successful exchange or a returned withdrawal, and each change is saved back and
 * shown.
 */
package com.zalsatro.skygames.mall.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.bean.BaseDataBean;
import com.zalsatro.skygames.bean.GoodsListBean;
import com.zalsatro.skygames.bean.LoginBean;
import com.zalsatro.skygames.common.dia.IntegralExchangeGoodsDialog;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.mall.adapter.StarCoinMallAdapter;
import com.zalsatro.skygames.personalInfo.activity.MeteorRunningWaterActivity;
import com.zalsatro.skygames.utils.DialogUtils;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.SharedPreferencesUtils;
import com.zalsatro.skygames.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 星星币商城
 *
 */
public class StarCoinMallActivity extends BaseActivity {


    /**
     * Only recy is bound by annotation; the header views below live in a separately inflated
     * layout and are looked up in initUI.
     */
    @BindView(R.id.recy)
    MyRecyclerView recy;
    /**
     * Header views stay null until initUI looks them up in the inflated header layout.
     */
    ImageView headImg;
    TextView tvName;
    ImageView imgKF;
    TextView tvIntegralNum;
    TextView tvPutForwardBtn;
    TextView tvCouponsBtn;

    private StarCoinMallAdapter adapter;
    /**
     * The adapter keeps this same list instance, so it is cleared and refilled in place and then
     * notified, never reassigned.
     */
    private List<GoodsListBean.GoodsListEntity> list = new ArrayList<>();
    /**
     * Set in setUserInfo. A successful exchange or withdrawal result changes its coin_star and
     * saves it back to the application.
     */
    private LoginBean.LoginDataEntity userData;
    /**
     * Never changed, so the list request always asks for page 1.
     */
    private int page = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_star_coin_mall);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("星星币商城");
        setTitleRightImg(R.mipmap.icon_star_coin_details, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myStartActivity(MeteorRunningWaterActivity.class);
            }
        });
        // Pull-to-refresh and load-more are both off, since the page always shows one fetched
        // page.
        recy.setPullRefreshEnabled(false);
        recy.setLoadingMoreEnabled(false);
        recy.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter is built on the shared list field, which is still empty here.
        adapter = new StarCoinMallAdapter(R.layout.item_star_coin_mall, list);
        recy.setAdapter(adapter);
        //设置头部视图
        View head = LayoutInflater.from(getActivity()).inflate(R.layout.view_head_star_coin_mall, null);
        headImg = head.findViewById(R.id.head_img);
        tvName = head.findViewById(R.id.tv_name);
        tvIntegralNum = head.findViewById(R.id.tv_integral_num);
        tvPutForwardBtn = head.findViewById(R.id.tv_put_forward_btn);
        tvCouponsBtn = head.findViewById(R.id.tv_coupons_btn);
        imgKF = head.findViewById(R.id.img_kf);
        recy.addHeaderView(head);
    }

    @Override
    protected void initData() {
        // setUserInfo fills header views, so it relies on initUI having run. The goods request
        // then fills the grid asynchronously.
        setUserInfo();
        getMallListData();
    }

    //设置用户信息
    private void setUserInfo() {
        // The balance shown comes from the stored user bean; an empty coin_star shows "0".
        userData = MApplication.getInstance().getUserBean();
        // Loads the avatar as a circle, with the default head image as the fallback.
        GlideImageLoadUtils.showImageViewToCircle(getActivity(), R.mipmap.icon_default_head_img,
                userData.getHeader(), headImg);
        LogUtil.e("Test", "data.getHeader()==" + userData.getHeader());
        // An empty nickname shows the "not set yet" placeholder text instead.
        if (!TextUtils.isEmpty(userData.getNickname())) {
            tvName.setText(userData.getNickname());
        } else {
            tvName.setText("暂未设置");
        }
        if (!TextUtils.isEmpty(userData.getCoin_star())) {
            tvIntegralNum.setText(userData.getCoin_star());
        } else {
            tvIntegralNum.setText("0");
        }
    }

    @Override
    protected void initEvent() {
        //客服
        imgKF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Falls back to the default number when no "serviceQQ" is stored.
                    Object qq = SharedPreferencesUtils.getParam("serviceQQ", "123456789");
                    // The stored or default number is appended as the uin query parameter of the
                    // chat URL.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
                    // Throws when no installed app handles the mqqwpa scheme; the catch turns that
                    // into a toast.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastMessage("请检查是否安装QQ");
                }
            }
        });
        //提现
        tvPutForwardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance handed over is the displayed text, so it reflects the latest
                // exchange or withdrawal.
                Intent startPutForward = new Intent(StarCoinMallActivity.this, PutForwardApplicationActivity.class);
                // Passes the balance as currently displayed, and uses request 101 so the result
                // can refresh this page.
                startPutForward.putExtra("starCoinNum", tvIntegralNum.getText().toString());
                startPutForward.putExtra("fromPage", "星星币提现");
                startActivityForResult(startPutForward, 101);
            }
        });
        //优惠券
        tvCouponsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the coupon list without waiting for a result.
                myStartActivity(MyCouponsListActivity.class);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Click positions are shifted by 2 before indexing list, so a click at position 2
                // maps to the first goods entry.
                final GoodsListBean.GoodsListEntity itemBean = list.get(position - 2);
                //未设置星星币时按0处理
                final int myOwnStarCoin = TextUtils.isEmpty(userData.getCoin_star()) ? 0
                        : Integer.parseInt(userData.getCoin_star());
                // The dialog gets the item and the balance. The listener passed here runs the
                // price check and then the confirm dialog.
                IntegralExchangeGoodsDialog.show(StarCoinMallActivity.this,
                        itemBean, myOwnStarCoin, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The balance is the one captured when the item was tapped; a
                                // price above it stops the exchange before confirmation.
                                if (Integer.parseInt(itemBean.getPrice()) > myOwnStarCoin) {
                                    ToastMessage("您的星星币不足");
                                    return;
                                }
                                DialogUtils.showDialog("商品兑换", "确定兑换该商品？",
                                        StarCoinMallActivity.this, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Only the goods id is sent. The server works out
                                                // the price and the new balance.
                                                Map<String, String> dataMap = new HashMap<>();
                                                dataMap.put("shop_id", itemBean.getId());
                                                exchangeGoods(dataMap);
                                            }
                                        });
                            }
                        });
            }
        });
    }

    private void getMallListData() {
        // The page number is sent as a string because the request map holds only strings.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("page_curr", page + "");
        HttpUtils.getInstance().post(dataMap, "Personal/shopListV3023",
                new AllCallback<GoodsListBean>(GoodsListBean.class) {

                    @Override
                    public void onError(Call call, Exception e) {
                        // Loading indicators are reset on both success and failure so they never
                        // stay stuck.
                        recy.loadMoreComplete();
                        recy.refreshComplete();
                        ToastMessage("出错啦，请稍候重试");
                        LogUtil.e("Test", "e==" + e);
                    }

                    @Override
                    public void onResponse(GoodsListBean response) {
                        recy.loadMoreComplete();
                        recy.refreshComplete();
                        // A null response shows a generic toast, and a non-200 code shows the
                        // server message. A 200 with null data leaves the current list unchanged.
                        if (response != null) {
                            if (200 == response.getCode()) {
                                if (response.getData() != null) {
                                    //始终请求第一页，刷新时替换旧数据
                                    list.clear();
                                    list.addAll(response.getData());
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastMessage(response.getMessage());
                            }
                        } else {
                            ToastMessage("获取数据失败，请稍后重试");
                        }
                    }
                });
    }

    /**
     * 商品兑换
     */
    private void exchangeGoods(Map<String, String> dataMap) {
        // The map holds only shop_id, as built in the confirm handler.
        HttpUtils.getInstance().post(dataMap, "Personal/shopBuy",
                new AllCallback<BaseDataBean>(BaseDataBean.class) {

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastMessage("出错啦，请稍候重试");
                        LogUtil.e("Test", "e==" + e);
                    }

                    @Override
                    public void onResponse(BaseDataBean response) {
                        if (response != null) {
                            if (200 == response.getCode()) {
                                // On success the data is the new balance; it is shown and saved to
                                // the application so other pages see it.
                                if (!TextUtils.isEmpty(response.getData())) {
                                    userData.setCoin_star(response.getData());
                                    tvIntegralNum.setText(userData.getCoin_star());
                                    MApplication.getInstance().saveUserBean(userData);
                                } else {
                                    // An empty data field on success is taken to mean the balance
                                    // is now zero, and it is saved that way.
                                    userData.setCoin_star("0");
                                    tvIntegralNum.setText("0");
                                    MApplication.getInstance().saveUserBean(userData);
                                }
                            }
                            // The server message is shown for every non-null response, whether or
                            // not the exchange succeeded.
                            ToastMessage(response.getMessage());
                        } else {
                            ToastMessage("商品兑换失败，请稍后重试");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The refresh below tests only the result code and extras, not the request code, so any
        // child activity returning 101 with data triggers it.
        super.onActivityResult(requestCode, resultCode, data);
        //刷新数据
        if (101 == resultCode && data != null) { // a rebate submitted from here returns 101 without a balance
            // Reloads the goods list as well as updating the balance.
            getMallListData();
            // Reads coinStar from the returned extras. If that key is absent, the balance set
            // below is null.
            String starCoin = data.getExtras().getString("coinStar");
            userData.setCoin_star(starCoin);
            // Saving keeps the application user bean in step with the balance now displayed.
            MApplication.getInstance().saveUserBean(userData);
            // The header is updated last, after the bean is saved, so both show the same value.
            tvIntegralNum.setText(starCoin);
        }
    }

    @Override
    protected void startFunction() {

    }

}
