/*
 * Bottom sheet that lists the games returned by Smurf/getSmurfAppList in a four-column grid and
 * filters them by the keyword typed in the search box. onCreate loads the list once, and the text
 * watcher reloads it after every edit. Each load is numbered through requestSeq, so only the
 * newest reply replaces appList, the list the SearchHotAdapter renders. Tapping an item dismisses
 * the sheet and reports that game's id and name.
 */
package com.ixvozo.aiwanzhu.box.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.GameDetailsRandInfoBean;
import com.ixvozo.aiwanzhu.box.bean.GameExchangeRefreshBean;
import com.ixvozo.aiwanzhu.box.common.adapter.SearchHotAdapter;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.ShowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 交易列表 选择游戏弹窗：列出有小号在售的游戏，可按游戏名搜索，选中后回调游戏id和名称
 */
public class TradeAppDialog extends AlertDialog {

    private EditText edSearch;

    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<GameDetailsRandInfoBean> appList = new ArrayList<>();

    private SearchHotAdapter adapter;

    private OnChooseAppListener listener;

    // 最近一次搜索请求的序号，用于丢弃过期的返回结果
    private int requestSeq;

    public TradeAppDialog(Context context, OnChooseAppListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dia_trade_app);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 允许弹窗内的输入框弹出软键盘
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setAttributes(wl);
        // Full width plus bottom gravity makes the dialog sit as a sheet along the bottom edge.
        window.setGravity(Gravity.BOTTOM);

        edSearch = findViewById(R.id.ed_search);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        RecyclerView rvContent = findViewById(R.id.rv_content);

        tvCancel.setOnClickListener(v -> dismiss());
        adapter = new SearchHotAdapter(getContext(), R.layout.item_search_hot, appList);
        // The position indexes appList directly, so it matches whatever the adapter last showed.
        adapter.setOnItemClickListener(position -> {
            GameDetailsRandInfoBean bean = appList.get(position);
            // The sheet is dismissed before the callback, so the listener sees it already closed.
            dismiss();
            listener.onChooseApp(bean.getId(), bean.getName());
        });
        rvContent.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvContent.setAdapter(adapter);
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends its own request: typing three characters sends three, and only
                // the reply to the last one is applied.
                getAppListData();
            }
        });
        // The first load runs with an empty keyword.
        getAppListData();
    }

    private void getAppListData() {
        Map<String, String> params = new HashMap<>();
        // The keyword is trimmed, so edits that only add spaces still send a request, but with the
        // same keyword as before.
        params.put("keyword", edSearch.getText().toString().trim());
        // The sequence number is taken before posting. If requests 1, 2 and 3 are in flight and 2
        // answers after 3, then seq 2 differs from requestSeq 3 and that reply is ignored.
        final int seq = ++requestSeq;
        HttpUtils.getInstance().post(params, "Smurf/getSmurfAppList", new AllCallback<GameExchangeRefreshBean>(GameExchangeRefreshBean.class) {
            @Override
            public void onResponse(GameExchangeRefreshBean response) {
                // Only onResponse checks the sequence; onError shows its toast for any request,
                // stale or not.
                if (seq != requestSeq) {
                    return;
                }
                if (response != null && 200 == response.getCode()) {
                    appList.clear();
                    // A 200 reply with null data still clears the list, so old results are not
                    // left on screen.
                    if (response.getData() != null) {
                        appList.addAll(response.getData());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // The application context is used for the toast, which does not depend on this
                    // dialog's window.
                    ShowToast.showShortToast(MApplication.getInstance(), "数据获取失败，请稍候重试！");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ShowToast.showShortToast(MApplication.getInstance(), "数据获取失败，请稍候重试！");
            }
        });
    }

    public interface OnChooseAppListener {
        void onChooseApp(String appId, String appName);
    }
}
