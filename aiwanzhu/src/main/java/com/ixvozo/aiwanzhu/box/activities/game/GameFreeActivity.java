/*
 * Shows a paged list of games fetched from Game/getHotGameList in a pull-to-refresh list with a
 * header row, and opens a native or H5 detail screen when a row is tapped. The page counter is
 * shared state: onRefresh resets it to 1, onLoadMore advances it, and getGameFreeListData sends it
 * as page_curr. On success that method clears the list for page 1 and appends later pages; on
 * error it steps the counter back. initUI depends on the header that setContentView inflates, and
 * a scroll listener switches the title bar between transparent and white as that header leaves the
 * top of the screen.
 */
package com.ixvozo.aiwanzhu.box.activities.game;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.GameFreeInfoBean;
import com.ixvozo.aiwanzhu.box.bean.GameFreePageListBean;
import com.ixvozo.aiwanzhu.box.bean.GetCouponAppBean;
import com.ixvozo.aiwanzhu.box.common.adapter.GameFreeAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.ShowToast;
import com.ixvozo.aiwanzhu.box.views.common.EmptyDataView;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class GameFreeActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @BindView(R.id.mrv_free)
    MXRecyclerView mrvFree;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vw_color)
    View vwColor;
    /**
     * Passed to the adapter and changed in place; every change is followed by notifyDataSetChanged
     * so the list view picks it up.
     */
    private List<GameFreeInfoBean> list = new ArrayList<>();
    private GameFreeAdapter adapter;
    /**
     * Page number, starting at 1, sent as page_curr. It is reset by refresh, raised by load-more,
     * and lowered after a failed request, but never below 1.
     */
    private int page = 1;
    /**
     * Header row whose top offset drives the title-bar switch in the scroll listener.
     */
    private View headView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_game_free);
        // Inflated here rather than in initUI so the header already exists when initUI adds it to
        // the list and when the scroll listener reads it.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_header_game_free, null);
    }

    @Override
    protected void initUI() {
        mrvFree.setPullRefreshEnabled(true);
        // 设置是否开启加载更多
        mrvFree.setLoadingMoreEnabled(true);
        // Pull-to-refresh and load-more both call back into this activity's onRefresh and
        // onLoadMore.
        mrvFree.setLoadingListener(this);
        adapter = new GameFreeAdapter(this, R.layout.item_game_free, list);
        EmptyDataView emptyDataView = new EmptyDataView(getActivity());
        emptyDataView.setMsg("暂时没有数据哦~");
        emptyDataView.setIcon(R.mipmap.img_no_data);
        // Placeholder with a message and icon, handed to the adapter for when the list has no
        // rows.
        adapter.addEmptyView(emptyDataView);
        // The header is attached before the adapter is set.
        mrvFree.addHeaderView(headView);
        mrvFree.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getGameFreeListData();
    }

    @Override
    protected void initEvent() {
        imgBack.setOnClickListener(view -> finish());
        mrvFree.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                float statusbarheight = getResources().getDimension(R.dimen.status_bar_height);
                // getDimension returns pixels, so the threshold is the status bar height plus 5px
                // above the top. With a 24px bar, the title shows once the header's top drops
                // below -29.
                if (headView.getTop() < -5 - statusbarheight) {
                    tvTitle.setVisibility(View.VISIBLE);
                    vwColor.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    tvTitle.setVisibility(View.GONE);
                    vwColor.setBackgroundColor(getResources().getColor(R.color.app_transparent));
                }
            }
        });
        // Routes on the row's type. Type 1 opens the native detail screen and type 2 the H5 one;
        // any other type does nothing. Both screens receive the row id under gameId.
        adapter.setOnItemClickListener(position -> {
            int type = list.get(position).getType();
            Bundle bundle = new Bundle();
            bundle.putString("gameId", list.get(position).getId());
            if (type == 1) {
                myStartActivity(GameDetailsActivity.class, bundle);
            } else if (type == 2) {//H5游戏

                myStartActivity(H5GameDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected void startFunction() {

    }

    @Override
    public void onRefresh() {
        page = 1;
        getGameFreeListData();
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request and is stepped back if the request fails.
        page++;
        getGameFreeListData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key reports result code 101 to the caller before the activity closes.
            setResult(101);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both callbacks first end the refresh and load-more spinners, so neither stays visible
     * whatever the outcome.
     */
    private void getGameFreeListData() {
        Map<String, String> params = new HashMap<>();
        params.put("page_curr", page + "");
        HttpUtils.getInstance().post(params, "Game/getHotGameList", new AllCallback<GameFreePageListBean>(GameFreePageListBean.class) {

            @Override
            public void onError(Call call, Exception e) {
                mrvFree.loadMoreComplete();
                mrvFree.refreshComplete();
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again; page 1 is left as it is.
                if (page > 1) {
                    page--;
                }

            }

            @Override
            public void onResponse(GameFreePageListBean bean) {
                mrvFree.loadMoreComplete();
                mrvFree.refreshComplete();
                if (bean != null) {
                    if (bean.getCode() == 200 && bean.getData() != null) {
                        // Page 1 replaces the whole list, so a refresh drops rows from earlier
                        // pages.
                        if (page == 1) {
                            list.clear();
                        }
                        // Past the last page nothing is appended and the view is only refreshed.
                        // For example, with page_total 3, a request for page 4 adds no rows. With
                        // page_total 0, page 1 leaves the cleared list empty, so the empty view
                        // shows.
                        if (page > bean.getData().getPage_total()) {
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        list.addAll(bean.getData().getInfo());
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    /**
     * Claims the coupon for normid. On code 200 it marks the first row with the same normid as
     * claimed (get_status 1) and redraws the list. The server message is shown as a toast in both
     * the success and failure cases; a null body shows a generic failure toast, and network errors
     * show nothing.
     */
    private void getCouponApp(String normid) {
        Map<String, String> params = new HashMap<>();
        params.put("normid", normid);

        HttpUtils.getInstance().post(params, "Coupon/getCouponApp", new AllCallback<GetCouponAppBean>(GetCouponAppBean.class) {

            @Override
            public void onResponse(GetCouponAppBean bean) {
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        ShowToast.showShortToast(GameFreeActivity.this, bean.getMessage());
                        //领取成功的折扣券更新
                        for (GameFreeInfoBean infoBean : list) {
                            if (infoBean.getNormid().equals(bean.getData().getNormid())) {
                                infoBean.setGet_status(1);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ShowToast.showShortToast(GameFreeActivity.this, bean.getMessage());
                    }
                } else {
                    ShowToast.showShortToast(GameFreeActivity.this, "领取失败，请稍候重试");
                }


            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

}
