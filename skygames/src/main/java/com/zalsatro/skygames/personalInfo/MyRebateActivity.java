/*
 * Shows the user's rebate records as a paged pull-to-refresh list and opens detail and edit
 * screens from it. page and list are shared state: onRefresh resets page to 1, onLoadMore
 * increments it, and both call getMyOrderListData. Its response callback clears list on page 1,
 * appends on later pages and notifies the adapter. A closable notice bar above the list appears
 * only when the first page has records and the user has not closed it; noticeClose keeps that
 * choice for the life of the activity. onResume and a result code of 101 both reload from page 1.
 */
package com.zalsatro.skygames.personalInfo;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import com.zalsatro.skygames.adapter.FifthPageAdapter;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.bean.RebateListBean;
import com.zalsatro.skygames.common.dia.IntegralRebateInfoDialog;
import com.zalsatro.skygames.mall.activity.PutForwardApplicationActivity;
import com.zalsatro.skygames.mall.activity.RebateInfoEditActivity;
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

public class MyRebateActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @BindView(R.id.recy)
    MyRecyclerView recy;
    @BindView(R.id.notice_layout)
    RelativeLayout noticeLayout;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.notice_line)
    View noticeLine;
    private FifthPageAdapter adapter;
    /**
     * 1-based page number sent as page_curr. A failed load-more steps it back, so the next load
     * retries the same page.
     */
    private int page = 1;
    /**
     * Once true, first-page responses no longer change the notice bar's visibility.
     */
    private boolean noticeClose = false;
    /**
     * The adapter holds this same list instance, so changes show only after notifyDataSetChanged.
     */
    private List<RebateListBean.RebateDataEntity.RebateListInfoEntity> list = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_my_rebate);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("我的返利");
        setTitleRightImg(R.mipmap.icon_my_rebate_right_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyRebateActivity.this, PutForwardApplicationActivity.class);
                intent.putExtra("starCoinNum", MApplication.getInstance().getUserBean().getCoin_star());
                // Request code 101; onActivityResult checks only the result code, not this request
                // code.
                startActivityForResult(intent, 101);
            }
        });
        // Selecting the notice text lets it scroll if it uses marquee ellipsizing.
        tvNotice.setSelected(true);
        recy.setPullRefreshEnabled(true);
        recy.setLoadingMoreEnabled(true);
        recy.setLoadingListener(this);
        adapter = new FifthPageAdapter(R.layout.item_home_fifth_list, list);
        recy.setAdapter(adapter);
        EmptyPageView view = new EmptyPageView(this);
        view.setIcon(R.mipmap.img_no_data);
        view.setMsg("暂时没有数据哦");
        view.setIsVisible(true);
        // The empty view appears while list holds no items.
        adapter.setEmptyView(view);
    }

    @Override
    protected void initData() {
        getMyOrderListData();
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is one ahead of the list index, so position 1 maps to
                // list.get(0).
                final RebateListBean.RebateDataEntity.RebateListInfoEntity rebateInfo = list.get(position - 1);
                IntegralRebateInfoDialog.show(MyRebateActivity.this, rebateInfo, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MyRebateActivity.this, RebateInfoEditActivity.class);
                        intent.putExtra("rebateID", rebateInfo.getId());
                        startActivity(intent);
                    }
                });
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeClose = true;
                noticeLayout.setVisibility(View.GONE);
                // Closing the notice swaps the 1dp divider for a 5dp band in the app background
                // colour. Later refreshes do not undo this because noticeClose stays true.
                noticeLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2px(MyRebateActivity.this, 5)));
                noticeLine.setBackgroundColor(getResources().getColor(R.color.app_bg));
            }
        });
    }

    @Override
    protected void startFunction() {

    }

    @Override
    public void onRefresh() {
        page = 1;
        getMyOrderListData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getMyOrderListData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the activity comes back to the foreground, for example after
        // the edit screen closes.
        onRefresh();
    }

    /**
     * 获取返利记录列表数据
     */
    private void getMyOrderListData() {
        Map<String, String> map = new HashMap<>();
        map.put("page_curr", page + "");
        HttpUtils.getInstance().post(map, "Personal/myRebateLogList", new AllCallback<RebateListBean>(RebateListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                recy.loadMoreComplete();
                recy.refreshComplete();
                // Undoes the increment from onLoadMore. A failed load of page 3 leaves page at 2,
                // so the next load-more asks for page 3 again; page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(RebateListBean bean) {
                recy.loadMoreComplete();
                recy.refreshComplete();
                if (bean != null) {
                    if (200 == bean.getCode()) {
                        if (bean.getData() != null) {
                            // Only a first-page response replaces the list; later pages append to
                            // it.
                            if (page == 1) {
                                list.clear();
                                if (!noticeClose) {
                                    if (bean.getData().getInfo().size() > 0) {
                                        noticeLayout.setVisibility(View.VISIBLE);
                                        noticeLine.setVisibility(View.VISIBLE);
                                        // Sets the divider back to a thin 1dp line in the divider
                                        // colour.
                                        noticeLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2px(MyRebateActivity.this, 1)));
                                        noticeLine.setBackgroundColor(getResources().getColor(R.color.view_line));
                                    } else {
                                        noticeLayout.setVisibility(View.GONE);
                                        noticeLine.setVisibility(View.GONE);
                                    }
                                }
                            }
                            // A page past the server's page_total counts as the end of data. With
                            // page_total 2, a load-more for page 3 shows the toast and leaves list
                            // unchanged. The page > 1 check means an empty first page still takes
                            // the else branch and refreshes the adapter.
                            if (page > bean.getData().getPage_total() && page > 1) {
                                ToastMessage("没有更多数据");
                            } else {
                                list.addAll(bean.getData().getInfo());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        ToastMessage(bean.getMessage());
                    }
                } else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code of 101 reloads from page 1, whatever the request code.
        if (101 == resultCode) {
            page = 1;
            getMyOrderListData();
        }
    }
}
