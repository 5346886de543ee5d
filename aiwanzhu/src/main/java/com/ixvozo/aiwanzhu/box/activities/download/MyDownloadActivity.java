/*
 * Lists games that have download tasks and rebuilds the list from TaskManager on every onResume,
 * so changes made elsewhere show when the user returns. Each task's stored JSON is parsed back
 * into a CollectionInfoBean. The adapter and the click handler share that list, and a tap opens a
 * details screen chosen by the game's type.
 */
package com.ixvozo.aiwanzhu.box.activities.download;

import android.os.Bundle;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.game.GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.game.H5GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.bean.CollectionInfoBean;
import com.ixvozo.aiwanzhu.box.common.adapter.SearchResultAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.download.MyTask;
import com.ixvozo.aiwanzhu.box.download.TaskManager;
import com.ixvozo.aiwanzhu.box.views.common.EmptyDataView;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理：列出TaskManager里的下载任务，条目的按钮显示下载进度并可暂停/继续/安装/打开
 */
public class MyDownloadActivity extends BaseActivity {
    @BindView(R.id.mrv_list)
    MXRecyclerView mrvList;

    private SearchResultAdapter adapter;
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<CollectionInfoBean> list = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_list);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("下载管理");
        EmptyDataView emptyDataView = new EmptyDataView(this);
        emptyDataView.setMsg("暂时没有下载任务哦~");
        emptyDataView.setIcon(R.mipmap.img_no_data);
        adapter = new SearchResultAdapter(this, R.layout.item_search_result, list);
        adapter.addEmptyView(emptyDataView);
        mrvList.setAdapter(adapter);
        mrvList.setLoadingMoreEnabled(false);
        // Paging and pull-to-refresh are both off, because getTaskData loads every task from
        // TaskManager in one pass.
        mrvList.setPullRefreshEnabled(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(position -> {
            CollectionInfoBean bean = list.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("gameId", bean.getId());
            // Type 2 opens H5GameDetailsActivity, and every other type opens GameDetailsActivity.
            myStartActivity(bean.getType() == 2 ? H5GameDetailsActivity.class : GameDetailsActivity.class, bundle);
        });
    }

    @Override
    protected void startFunction() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, including the first time it is shown after creation.
        getTaskData();
    }

    /**
     * 任务里保存的是下载时的游戏信息（CollectionInfoBean的JSON）
     */
    private void getTaskData() {
        // Clearing first stops tasks from appearing twice after repeated resumes.
        list.clear();
        Gson gson = new Gson();
        for (MyTask task : TaskManager.getInstance().getAllTask()) {
            CollectionInfoBean bean = gson.fromJson(task.getGameInfo(), CollectionInfoBean.class);
            // Gson returns null for a null or empty string, so tasks without saved game info are
            // skipped.
            if (bean != null) {
                list.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
