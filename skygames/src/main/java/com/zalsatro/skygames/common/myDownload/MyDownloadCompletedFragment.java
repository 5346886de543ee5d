/*
 * Shows finished download tasks in a list without refresh or load-more. Tapping a row opens the
 * game's detail screen, and a long press asks whether to delete the task. initUI must run before
 * onResume and initEvent, because both use the adapter it creates. Each onResume replaces the
 * contents of the shared list with the download manager's completed tasks, and both click handlers
 * read that same list.
 */
package com.zalsatro.skygames.common.myDownload;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsatro.skygames.DownLoadUtils.DownloadManagerUtils;
import com.zalsatro.skygames.DownLoadUtils.MyTask;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseFragment;
import com.zalsatro.skygames.bean.GameDetailsBean;
import com.zalsatro.skygames.common.GameDetailsActivity;
import com.zalsatro.skygames.utils.DialogUtils;
import com.zalsatro.skygames.view.EmptyPageView;
import com.zalsatro.skygames.view.MyRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 描   述：我的下载的已完成游戏界面
 * ================================================
 */
public class MyDownloadCompletedFragment extends BaseFragment {


    @BindView(R.id.recy)
    MyRecyclerView recy;

    /**
     * The adapter gets this list by reference, and onResume refills it in place rather than
     * replacing it, so the adapter keeps seeing the same object.
     */
    private List<MyTask> list = new ArrayList<>();
    private MyDownloadCompletedAdapter adapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_refresh_list);

    }

    @Override
    protected void initUI() {
        recy.setPullRefreshEnabled(false);
        recy.setLoadingMoreEnabled(false);
        adapter = new MyDownloadCompletedAdapter(R.layout.item_search_result, list);
        EmptyPageView emptyPageView = new EmptyPageView(getActivity());
        emptyPageView.setMsg("没有已完成的游戏~");
        emptyPageView.setIcon(R.mipmap.img_no_data);
        // The adapter shows this view while list is empty.
        adapter.setEmptyView(emptyPageView);
        recy.setAdapter(adapter);

    }


    @Override
    public void onResume() {
        super.onResume();
        List<MyTask> allDownLoadingTask = DownloadManagerUtils.getInstance().getAllCompleteTaskList();
        // Clearing before addAll stops each resume from appending duplicates of tasks already
        // shown.
        list.clear();
        list.addAll(allDownLoadingTask);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转至游戏详情界面
                Gson gson = new Gson();
                // Clicked positions are one higher than list indices, so position 1 reads
                // list.get(0). Missing game info becomes an empty string, for which Gson returns
                // null, so the handler takes the early return below.
                GameDetailsBean.DataBean.GameDataBean myGameDetailsEntity =
                        gson.fromJson(list.get(position-1).getGameInfo() == null ? "" :
                                list.get(position-1).getGameInfo(), GameDetailsBean.DataBean.GameDataBean.class);
                // 没有游戏信息时无法跳转
                if (myGameDetailsEntity == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("gameId", myGameDetailsEntity.getId());
                myStartActivity(GameDetailsActivity.class, bundle);

            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                DialogUtils.showDialog("删除任务", "", getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The task is found by the game id of the long-pressed row, and the result
                        // of the delete only decides which toast is shown.
                        boolean b = DownloadManagerUtils.getInstance().deleteTaskToGameId(list.get(position-1).getGameId());
                        if (true == b)
                            ToastMessage("删除成功");
                        else
                            ToastMessage("删除失败，请稍后重试");

                    }
                });
                // Returning true marks the long press as handled.
                return true;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void startFunction() {

    }
}
