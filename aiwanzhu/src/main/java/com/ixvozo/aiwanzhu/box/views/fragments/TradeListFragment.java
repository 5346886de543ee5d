/*
 * Shows a paged list of items for sale, filtered by a sort order, a platform and an app picked in
 * a dialog. The order and platform headers share one overlay list, and popType decides which set
 * of options it shows and which filter a tap writes. Every filter change calls onRefresh, which
 * resets page to 1 and re-posts the current filters. onLoadMore increments page first, the
 * response callback clears rows only for page 1, and errors roll page back. initUI must run before
 * initEvent, because initEvent attaches listeners to sellAdapter, which initUI creates.
 */
package com.ixvozo.aiwanzhu.box.views.fragments;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.trade.TradeDetailActivity;
import com.ixvozo.aiwanzhu.box.bean.TradeSellInfoBean;
import com.ixvozo.aiwanzhu.box.bean.TradeSellPageListBean;
import com.ixvozo.aiwanzhu.box.bean.TradeSpinnerDataBean;
import com.ixvozo.aiwanzhu.box.common.adapter.TradeSellAdapter;
import com.ixvozo.aiwanzhu.box.common.adapter.TradeSpinnerAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseFragment;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.ShowToast;
import com.ixvozo.aiwanzhu.box.dialogs.TradeAppDialog;
import com.ixvozo.aiwanzhu.box.views.common.EmptyDataView;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TradeListFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.rl_os)
    RelativeLayout rlOS;
    @BindView(R.id.tv_option_order)
    TextView tvOptionOrder;
    @BindView(R.id.img_down_order)
    ImageView imgDownOrder;
    @BindView(R.id.tv_option_os)
    TextView tvOptionOS;
    @BindView(R.id.img_down_os)
    ImageView imgDownOS;
    @BindView(R.id.tv_app_select)
    TextView tvAppSelect;
    @BindView(R.id.tv_app_selected)
    TextView tvAppSelected;
    @BindView(R.id.tv_drop_line)
    View tvDropLine;
    @BindView(R.id.ll_popup)
    LinearLayout llPopup;
    @BindView(R.id.mrv_trade_list)
    MXRecyclerView mrvTradeList;
    @BindView(R.id.lv_popup)
    ListView lvPopup;

    /**
     * Renders popList, the single backing list shared by both dropdown headers.
     */
    private TradeSpinnerAdapter popupAdapter;
    private TradeSellAdapter sellAdapter;

    /**
     * orderList and osList are fixed option sets filled in initData. popList is the live list the
     * popup adapter holds, so it is refilled in place with clear/addAll and then notified, never
     * replaced.
     */
    private List<TradeSpinnerDataBean> orderList = new ArrayList<>();
    private List<TradeSpinnerDataBean> osList = new ArrayList<>();
    /**
     * Backing list of sellAdapter: cleared when a page-1 response arrives, appended to for later
     * pages.
     */
    private List<TradeSellInfoBean> dataList = new ArrayList<>();
    private List<TradeSpinnerDataBean> popList = new ArrayList<>();


    /**
     * 1-based page number sent as page_curr; onRefresh sets it to 1, and onLoadMore raises it
     * before the request.
     */
    private int page = 1;

    /**
     * order, os and appid are sent with every request; appid is set back to 0 when the app
     * selection is cleared.
     */
    private String order = "add_time";
    private String os = "all";
    private int appid = 0;

    /**
     * The item click treats any value other than 1 as the platform filter, so popType must be 1 or
     * 2 whenever the popup is visible.
     */
    private int popType = 0;//0默认，1order，2os

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_trade_list);
    }

    @Override
    protected void initUI() {
        EmptyDataView emptyDataView=new EmptyDataView(getContext());
        emptyDataView.setMsg("暂无在售的小号哦~");
        emptyDataView.setIcon(R.mipmap.img_no_data);
        // The adapter wraps dataList itself, so rows change on screen only after
        // notifyDataSetChanged.
        sellAdapter = new TradeSellAdapter(getContext(), R.layout.item_trade_sell, dataList);
        sellAdapter.addEmptyView(emptyDataView);
        mrvTradeList.setAdapter(sellAdapter);
        mrvTradeList.setLoadingListener(this);
        mrvTradeList.setLoadingMoreEnabled(true);
        mrvTradeList.setPullRefreshEnabled(true);

        popupAdapter = new TradeSpinnerAdapter(getContext(), popList);
        lvPopup.setAdapter(popupAdapter);
        // Stores the tapped option's key in order or os and shows its label in the matching
        // header, then closes the popup and reloads from page 1.
        lvPopup.setOnItemClickListener((adapterView, view, i, l) -> {
            if (popType == 1) {
                order = popList.get(i).getKey();
                tvOptionOrder.setText(popList.get(i).getValue());
            } else {
                os = popList.get(i).getKey();
                tvOptionOS.setText(popList.get(i).getValue());
            }
            popType = 0;
            // scaleY 1 restores both arrows; an open header's arrow is flipped with -1.
            imgDownOrder.setScaleY(1);
            imgDownOS.setScaleY(1);
            llPopup.setVisibility(View.GONE);
            onRefresh();
        });
        // The overlay only sees touches the list itself does not consume. Bounds are compared in
        // the overlay's coordinates, so a release left or right of the list or below its bottom
        // closes the popup, e.g. list bottom 600 px, release at y=800.
        llPopup.setOnTouchListener((view, motionEvent) -> {
            int mHeight = lvPopup.getBottom();
            int left=lvPopup.getLeft();
            int right=lvPopup.getRight();
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // a tap outside the list closes the popup
                if (motionEvent.getX() < left||motionEvent.getX()>right || motionEvent.getY() > mHeight) {
                    popType = 0;
                    llPopup.setVisibility(View.GONE);
                    imgDownOrder.setScaleY(1);
                    imgDownOS.setScaleY(1);
                    return false;
                }
            }
            // Consuming every other event, including ACTION_DOWN, is what lets the overlay receive
            // the later ACTION_UP at all.
            return true;
        });
    }

    @Override
    protected void initData() {
        // The key is the value sent to the server; the second argument is the label shown in the
        // header and the popup.
        orderList.add(new TradeSpinnerDataBean("add_time", "最新发布"));
        orderList.add(new TradeSpinnerDataBean("amount_asc", "价格最低"));
        orderList.add(new TradeSpinnerDataBean("amount_desc", "价格最高"));
        osList.add(new TradeSpinnerDataBean("all", "全部平台"));
        osList.add(new TradeSpinnerDataBean("android", "安卓"));
        osList.add(new TradeSpinnerDataBean("ios", "iOS"));
        osList.add(new TradeSpinnerDataBean("h5", "H5"));
        // The first load uses the defaults add_time, all and appid 0.
        getSellListData();
    }

    @Override
    protected void startFunction() {

    }

    @Override
    protected void initEvent() {
        // Opens the detail screen with the tapped row's id under "trade_id".
        sellAdapter.setOnItemClickListener(i -> {
            Bundle bundle = new Bundle();
            bundle.putString("trade_id", dataList.get(i).getId());
            myStartActivity(TradeDetailActivity.class, bundle);
        });

        // Tapping the open header again closes it. Tapping it while the other popup is open
        // switches the contents without hiding the overlay. Both arrows are reset first, so only
        // the active arrow ends up flipped.
        rlOrder.setOnClickListener(view -> {
            imgDownOrder.setScaleY(1);
            imgDownOS.setScaleY(1);
            if (popType == 1) {
                popType = 0;
                llPopup.setVisibility(View.GONE);
            } else {
                popType = 1;
                popList.clear();
                popList.addAll(orderList);
                // Gives the adapter the header's current label before the refilled list is
                // redrawn.
                popupAdapter.setCurrTxt(tvOptionOrder.getText().toString());
                popupAdapter.notifyDataSetChanged();
                llPopup.setVisibility(View.VISIBLE);
                imgDownOrder.setScaleY(-1);
            }
        });

        rlOS.setOnClickListener(view -> {
            imgDownOrder.setScaleY(1);
            imgDownOS.setScaleY(1);
            if (popType == 2) {
                popType = 0;
                llPopup.setVisibility(View.GONE);
            } else {
                popType = 2;
                popList.clear();
                popList.addAll(osList);
                popupAdapter.setCurrTxt(tvOptionOS.getText().toString());
                popupAdapter.notifyDataSetChanged();
                llPopup.setVisibility(View.VISIBLE);
                imgDownOS.setScaleY(-1);
            }
        });

        // The dialog returns the app id as a string, which is parsed into appid. The "select" and
        // "selected" labels then swap visibility, and the list reloads.
        tvAppSelect.setOnClickListener(view -> new TradeAppDialog(getContext(), (appID, name) -> {
            appid = Integer.parseInt(appID);
            tvAppSelected.setText(name);
            tvAppSelected.setVisibility(View.VISIBLE);
            tvAppSelect.setVisibility(View.GONE);
            onRefresh();
        }).show());

        // Tapping the chosen app's label clears the app filter back to 0 and restores the select
        // prompt.
        tvAppSelected.setOnClickListener(view -> {
            appid = 0;
            tvAppSelected.setText("");
            tvAppSelected.setVisibility(View.GONE);
            tvAppSelect.setVisibility(View.VISIBLE);
            onRefresh();
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the response handler clear the old rows before adding new ones.
        page = 1;
        getSellListData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getSellListData();
    }


    private void getSellListData() {
        Map<String, String> map = new HashMap<>();
        map.put("page_curr", page + "");
        map.put("order", order);
        map.put("os", os);
        map.put("appid", appid + "");
        // Both complete calls run in either callback, because the request may have been started by
        // a pull-to-refresh or a load-more.
        HttpUtils.getInstance().post(map, "Smurf/getSmurfSellList", new AllCallback<TradeSellPageListBean>(TradeSellPageListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                mrvTradeList.loadMoreComplete();
                mrvTradeList.refreshComplete();
                // Undoes onLoadMore's increment so the same page is asked for next time. For
                // example, a failed page 3 sets page back to 2, and the next load-more requests 3
                // again. A failed refresh stays at 1.
                if (page > 1) {
                    page--;
                }
                ShowToast.showShortToast(MApplication.getInstance(), "数据获取失败，请稍候重试！");
            }

            @Override
            public void onResponse(TradeSellPageListBean responseBean) {
                mrvTradeList.loadMoreComplete();
                mrvTradeList.refreshComplete();
                if (responseBean != null) {
                    if (200 == responseBean.getCode()) {
                        if (responseBean.getData() != null) {
                            if (page == 1) {
                                dataList.clear();
                            }
                            // The page == 1 clause always shows the first page, even when
                            // page_total is 0. For a later page beyond the total, for example page
                            // 5 of 4, nothing is appended and a toast is shown, while page stays
                            // at 5.
                            if (page <= responseBean.getData().getPage_total() || page == 1) {
                                dataList.addAll(responseBean.getData().getInfo());
                                sellAdapter.notifyDataSetChanged();
                            } else {
                                ShowToast.showShortToast(MApplication.getInstance(), "没有更多数据~");
                            }
                        }
                    } else {
                        // A response code other than 200 shows the same failure toast as a network
                        // error, and the rows are kept.
                        ShowToast.showShortToast(MApplication.getInstance(), "数据获取失败，请稍候重试！");
                    }
                } else {
                    ShowToast.showShortToast(MApplication.getInstance(), "数据获取失败，请稍候重试！");
                }
            }
        });
    }
}
