/*
 * Lists download tasks still in progress, opening the game detail screen on tap and offering
 * deletion on long press. initUI builds the adapter over the shared list, onResume refills that
 * list from the download manager's in-progress tasks, and initEvent wires the handlers. initUI
 * therefore has to run before the other two. The fragment also passes itself to the adapter as its
 * item listener.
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
import com.zalsatro.skygames.bean.CollectionListEntity;
import com.zalsatro.skygames.bean.GameDetailsBean;
import com.zalsatro.skygames.common.GameDetailsActivity;
import com.zalsatro.skygames.common.adapter.MyDownloadingAdapter;
import com.zalsatro.skygames.utils.DialogUtils;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.view.EmptyPageView;
import com.zalsatro.skygames.view.MyRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 描   述：我的下载的正在下载游戏界面
 * ================================================
 */
public class MyDownloadingFragment extends BaseFragment implements MyDownloadingAdapter.onItemClickListener {

    @BindView(R.id.recy)
    MyRecyclerView recy;

    /**
     * The adapter and both click handlers share this list, and each row's index is one below its
     * adapter position.
     */
    private List<MyTask> list = new ArrayList<>();
    private MyDownloadingAdapter adapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_refresh_list);
    }

    @Override
    protected void initUI() {
        recy.setPullRefreshEnabled(false);
        recy.setLoadingMoreEnabled(false);
        // The third argument registers this fragment for the adapter's callbacks declared at the
        // bottom of the class.
        adapter = new MyDownloadingAdapter(R.layout.item_mydownloading_fra, list,this);
        EmptyPageView emptyPageView = new EmptyPageView(getActivity());
        emptyPageView.setMsg("没有正在下载的游戏~");
        emptyPageView.setIcon(R.mipmap.img_no_data);
        adapter.setEmptyView(emptyPageView);
        recy.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing and refilling on every resume makes the list match what the download manager
        // reports at that moment, without duplicates.
        List<MyTask> allDownLoadingTask = DownloadManagerUtils.getInstance().getAllDownLoadingTask();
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
                // Empty or missing game info makes Gson return a null entity, so the handler
                // returns instead of starting the detail screen. Otherwise only the parsed id is
                // passed on, under gameId.
                GameDetailsBean.DataBean.GameDataBean myGameDetailsEntity =
                        gson.fromJson(list.get(position-1).getGameInfo()==null?"":list.get(position-1).getGameInfo(),
                                GameDetailsBean.DataBean.GameDataBean.class);
                // 没有游戏信息时无法跳转
                if (myGameDetailsEntity == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("gameId",myGameDetailsEntity.getId());
                myStartActivity(GameDetailsActivity.class,bundle);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                DialogUtils.showDialog("删除任务", "", getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // delDownload runs before deleteTaskToGameId, and both read the game id of
                        // the same row, because list is not changed between the calls.
                        DownloadManagerUtils.getInstance().delDownload(list.get(position - 1).getGameId());

                        LogUtil.e("Test", "游戏名字==" + list.get(position-1).getFileName());
                        boolean b = DownloadManagerUtils.getInstance().deleteTaskToGameId(list.get(position-1).getGameId());
                        // The logged result is also what selects the toast below.
                        LogUtil.e("Test", "删除状态==" + b);
                        if (true == b)
                            ToastMessage("删除成功");
                        else
                            ToastMessage("删除失败，请稍后重试");
                    }
                });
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


    @Override
    public void aboutGameDownloadClick(CollectionListEntity myGameDetailsEntity) {
    }

    @Override
    public void startPlayGamesClick(String gameId,String gameName) {
    }

}
