/*
 * Shows the game server-opening reminder list in a pull-to-refresh view and lets the user add or
 * remove a reminder per row. initUI builds the adapter over the shared list and registers this
 * activity both as the loading listener and as the adapter's remind callback. initData and each
 * pull-to-refresh post to the reminder list endpoint and replace the list contents. The remind and
 * notRemind callbacks require login, post the add or delete request, and on success reload the
 * list so rows show the new state. Tapping a row opens the detail page chosen by its type.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.bean.BaseDataBean;
import com.zalsatro.skygames.bean.CollectionListEntity;
import com.zalsatro.skygames.bean.UserServiceRemindingBean;
import com.zalsatro.skygames.common.GameDetailsActivity;
import com.zalsatro.skygames.common.H5GameDetailsActivity;
import com.zalsatro.skygames.login.LoginActivity;
import com.zalsatro.skygames.personalInfo.adapter.OpenServiceRemindingAdapter;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.view.EmptyPageView;
import com.zalsatro.skygames.view.MyRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import okhttp3.Call;

/**
 * 开服提醒页面
 */

public class OpenServiceRemindingActivity extends BaseActivity implements XRecyclerView.LoadingListener,
        OpenServiceRemindingAdapter.remindAndNotOnItemClickListener{

    /**
     * The five bound fields are filled by the generated binder and set back to null when it
     * unbinds, so they are valid only between those calls.
     */
    @BindView(R.id.notice_layout)
    RelativeLayout noticeLayout;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.notice_line)
    View noticeLine;
    @BindView(R.id.recy)
    MyRecyclerView recy;

    private OpenServiceRemindingAdapter adapter;
    /**
     * The adapter is built over this same instance, so refreshes must clear and refill it in
     * place; assigning a new list would leave the adapter showing the old rows.
     */
    private List<CollectionListEntity> list = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_open_service_remind);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("开服提醒");
        tvNotice.setSelected(true);

        recy.setPullRefreshEnabled(true);
        recy.setLoadingMoreEnabled(true);
        recy.setLoadingListener(this);

        // This activity implements the adapter's remind listener interface and is passed as the
        // last argument, which is how the adapter reaches remind and notRemind below.
        adapter = new OpenServiceRemindingAdapter(R.layout.item_open_service_reminding, list, this);
        EmptyPageView emptyPageView = new EmptyPageView(getActivity());
        emptyPageView.setMsg("暂时没有数据哦~");
        emptyPageView.setIcon(R.mipmap.img_no_data);
        // The empty page is shown while list holds no items, including before the first response
        // arrives.
        adapter.setEmptyView(emptyPageView);
        recy.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getOpenListData();
    }

    @Override
    protected void startFunction() {

    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is one higher than the list index, so position 1 reads
                // list.get(0); the id below uses the same offset.
                final String type = list.get(position - 1).getType();
                // A non-empty type other than "1" or "2" does nothing; an empty or null type shows
                // a toast instead.
                if (!TextUtils.isEmpty(type)){
                    Bundle bundle = new Bundle();
                    bundle.putString("gameId", list.get(position-1).getId());
                    //1手游   2H5
                    if ("1".equals(type)) {
                        myStartActivity(GameDetailsActivity.class, bundle);
                    }else if ("2".equals(type)) {
                        myStartActivity(H5GameDetailsActivity.class, bundle);
                    }
                }else {
                    ToastMessage("没有更多数据");
                }
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the notice bar is hidden, the divider becomes a full-width strip in the
                // app background colour; dip2px converts its 5dp height to pixels for this
                // screen's density.
                noticeLayout.setVisibility(View.GONE);
                noticeLine.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        UIUtil.dip2px(OpenServiceRemindingActivity.this, 5)));
                noticeLine.setBackgroundColor(getResources().getColor(R.color.app_bg));
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the same full request as the first load.
        getOpenListData();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 获取开服列表
     */
    private void getOpenListData() {
        // An empty map is posted, so the request carries no parameters of its own.
        Map<String, String> map = new HashMap<>();
        HttpUtils.getInstance().post(map, "Personal/openRemindList", new AllCallback<UserServiceRemindingBean>(UserServiceRemindingBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                recy.loadMoreComplete();  //加载完成掉用这个方法,否则会一直在加载中
                // This ends the pull-to-refresh header as well; both calls run before any result
                // check, so every outcome, error or not, stops the indicators.
                recy.refreshComplete();
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(UserServiceRemindingBean result) {
                recy.loadMoreComplete();  //加载完成掉用这个方法,否则会一直在加载中
                recy.refreshComplete();
                if (result != null) {
                    if (200 == result.getCode()) {
                        // A 200 response with null data leaves the current rows untouched instead
                        // of emptying them.
                        if (result.getData() != null) {
                            // Clearing before adding replaces the rows rather than appending, so
                            // repeated refreshes never duplicate entries.
                            list.clear();
                            list.addAll(result.getData());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastMessage(result.getMessage());
                    }
                } else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 开服提醒
     */
    private void openServiceRemind(Map<String, String> map) {
        HttpUtils.getInstance().post(map, "Game/gameOpenRemindAdd", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                // Failures are only logged; the list is not reloaded and the user sees no message.
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(BaseDataBean result) {
                if (result != null) {
                    if (200 == result.getCode()) {
                        // Reloading after success is what updates the row's reminder state;
                        // nothing in the list is changed locally.
                        getOpenListData();
                    } else {
                        ToastMessage(result.getMessage());
                    }
                } else {
                    ToastMessage("设置提醒失败，请稍后重试");
                }
            }
        });
    }


    /**
     * 取消开服提醒
     */
    private void openServiceNotRemind(Map<String, String> map) {
        HttpUtils.getInstance().post(map, "Game/gameOpenRemindDel", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(BaseDataBean result) {
                if (result != null) {
                    if (200 == result.getCode()) {
                        getOpenListData();
                    } else {
                        ToastMessage(result.getMessage());
                    }
                } else {
                    ToastMessage("取消提醒失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 设置开服提醒
     */
    @Override
    public void remind(String pid) {
        // Without login the user is sent to LoginActivity and no request is made, so the action
        // must be repeated after signing in.
        if (!MApplication.getInstance().getUserIsLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            Map<String, String> map = new HashMap<>();
            // Concatenating with "" turns a null pid into the text "null" instead of a null value.
            map.put("open_id",""+pid);
            openServiceRemind(map);
        }
    }

    /**
     * 取消开服提醒
     */
    @Override
    public void notRemind(String pid) {
        if (!MApplication.getInstance().getUserIsLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            Map<String, String> map = new HashMap<>();
            // Unlike remind, the value goes in under remind_id without concatenation, so a null
            // pid stays null in the map.
            map.put("remind_id", pid);
            openServiceNotRemind(map);
        }
    }
}
