/*
 * A full-screen dialog that lists recoverable smurf accounts, loaded page by page from
 * "Smurf/getRecoverSmurfList" and filtered by the search box text. Edits to the search box,
 * pull-to-refresh and load-more all go through getSmurfListData. Tapping an account opens
 * RecoverySubmitDialog only when its pay amount is at least 50. After a submit completes, the list
 * reloads and the refresh flag is set, so that closing the dialog tells the caller to refresh too.
 * listVersion discards responses that belong to an outdated first-page request.
 */
package com.ixvozo.aiwanzhu.box.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.TradeSmurfInfoBean;
import com.ixvozo.aiwanzhu.box.bean.TradeSmurfPageListBean;
import com.ixvozo.aiwanzhu.box.common.adapter.TradeSmurfAdapter;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.ShowToast;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RecoverySmurfDialog extends AlertDialog implements XRecyclerView.LoadingListener {


    private String notice = "";

    private LinearLayout llBack;

    private EditText edSearch;

    private MXRecyclerView recy;

    /**
     * Set once a submit completes; it is checked on both close paths (back view and back key) to
     * decide whether listener.doRefresh runs.
     */
    private boolean refresh = false;

    private int page = 1;

    /**
     * The adapter is built with this same list object, so it must be changed in place
     * (clear/addAll) and followed by notifyDataSetChanged, never replaced.
     */
    private List<TradeSmurfInfoBean> dataList = new ArrayList<>();

    private TradeSmurfAdapter adapter;

    private OnRefreshListener listener;

    /**
     * Incremented on each page-1 request; callbacks compare their captured value to it, so if "a"
     * and then "ab" are typed, the late response for "a" is ignored.
     */
    private int listVersion = 0;

    public RecoverySmurfDialog(Context context, String notice, OnRefreshListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.notice = notice;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dia_trade_smurf);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        final Window window = getWindow();
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        // 允许弹窗内的输入框弹出软键盘
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setAttributes(wl);
        // A zero dim amount keeps the content behind the dialog undimmed.
        window.setDimAmount(0.0f);
        llBack = findViewById(R.id.ll_back);
        edSearch = findViewById(R.id.ed_search);
        recy = findViewById(R.id.recy);
        llBack.setOnClickListener(v -> {
            if (refresh) {
                listener.doRefresh();
            }
            dismiss();
        });
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts at page 1 with a new request.
                onRefresh();
            }
        });
        adapter = new TradeSmurfAdapter(getContext(), R.layout.item_trade_smurf, dataList);
        adapter.setOnItemClickListener(position -> {
            TradeSmurfInfoBean bean1 = dataList.get(position);
            if (bean1.getPay_amount() < 50) {
                ShowToast.showShortToast(getContext(), "该小号充值总额不足50元");
            } else {
                new RecoverySubmitDialog(getContext(), notice, bean1, () -> {
                    refresh = true;
                    onRefresh();
                }).show();
            }
        });
        recy.setAdapter(adapter);
        recy.setLoadingListener(RecoverySmurfDialog.this);
        recy.setLoadingMoreEnabled(true);
        recy.setPullRefreshEnabled(true);
        // The initial load runs with page 1, which raises listVersion to 1.
        getSmurfListData();
    }

    @Override
    public void onBackPressed() {
        if (refresh) {
            listener.doRefresh();
        }
        super.onBackPressed();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getSmurfListData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getSmurfListData();
    }

    private void getSmurfListData() {
        Map<String, String> params = new HashMap<>();
        // The page is captured, because page can change before the response arrives.
        final int reqPage = page;
        if (reqPage == 1) {
            listVersion++;
        }
        final int version = listVersion;
        params.put("page_curr", reqPage + "");
        params.put("search", edSearch.getText().toString());
        HttpUtils.getInstance().post(params, "Smurf/getRecoverSmurfList", new AllCallback<TradeSmurfPageListBean>(TradeSmurfPageListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                if (version != listVersion) {
                    return;
                }
                // Undoes the increment from onLoadMore so the failed page is requested again next
                // time; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                recy.loadMoreComplete();
                recy.refreshComplete();
                ShowToast.showShortToast(MApplication.getInstance(), "数据获取失败，请稍候重试！");
            }

            @Override
            public void onResponse(TradeSmurfPageListBean pageBean) {
                if (version != listVersion) {
                    return;
                }
                recy.loadMoreComplete();
                recy.refreshComplete();
                if (pageBean == null) {
                    ShowToast.showShortToast(MApplication.getInstance(), "数据获取失败，请稍候重试！");
                } else {
                    if (200 == pageBean.getCode()) {
                        if (pageBean.getData() != null) {
                            if (reqPage == 1) {
                                dataList.clear();
                            }
                            // Example: if page_total is 3 and load-more asks for page 4, a toast
                            // appears and the list stays unchanged; page 1 never reaches this
                            // check, so the clear above cannot leave the list empty here.
                            if (reqPage > pageBean.getData().getPage_total() && reqPage > 1) {
                                ShowToast.showShortToast(MApplication.getInstance(), "没有更多数据");
                                return;
                            }

                            dataList.addAll(pageBean.getData().getInfo());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ShowToast.showShortToast(MApplication.getInstance(), "数据获取失败，请稍候重试！");
                    }
                }
            }
        });
    }

    public interface OnRefreshListener {
        void doRefresh();
    }
}
