/*
 * Builds the home screen: a pull-to-refresh game list whose header holds a banner, a notice bar, a
 * category grid, a scrolling rebate feed and hot/newest tabs. initData and onRefresh send the home
 * index request, and setData fills every header section plus the first page of hot games. Tab taps
 * and load-more send the paged hot or newest requests instead. These paths share page and type:
 * type picks which paged request load-more sends, and page is the page it asks for. page is reset
 * to 1 whenever a tab is chosen or the list refreshes. setContentView must run before initUI and
 * initEvent, which use the header views it looks up.
 */
package com.zalsatro.skygames.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.aboutGamesList.H5GamesListActivity;
import com.zalsatro.skygames.aboutGamesList.OpenServiceListActivity;
import com.zalsatro.skygames.aboutGamesList.OtherGamesActivity;
import com.zalsatro.skygames.adapter.FirstPageAdapter;
import com.zalsatro.skygames.adapter.MarqueeViewAdapter;
import com.zalsatro.skygames.adapter.TypeHoAdapter;
import com.zalsatro.skygames.base.BaseFragment;
import com.zalsatro.skygames.bean.GameBannerInfo;
import com.zalsatro.skygames.bean.GameListInfoBean;
import com.zalsatro.skygames.bean.HandTourBean;
import com.zalsatro.skygames.bean.HomePageBean;
import com.zalsatro.skygames.common.GameDetailsActivity;
import com.zalsatro.skygames.common.SearchActivity;
import com.zalsatro.skygames.common.myDownload.MyDownloadActivity;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.login.LoginActivity;
import com.zalsatro.skygames.personalInfo.activity.LuckDrawWebActivity;
import com.zalsatro.skygames.personalInfo.activity.MyCollectionListActivity;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.SharedPreferencesUtils;
import com.zalsatro.skygames.view.DownLoadNumBtn;
import com.zalsatro.skygames.view.EmptyPageView;
import com.zalsatro.skygames.view.MyRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.stx.xmarqueeview.XMarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.BadgeView;

import okhttp3.Call;

public class FirstPageNewFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    @BindView(R.id.lin_my_collection)
    LinearLayout linMyCollection;
    @BindView(R.id.rel_my_search)
    RelativeLayout relMySearch;
    @BindView(R.id.lin_my_download)
    DownLoadNumBtn linMyDownload;
    @BindView(R.id.list_view)
    MyRecyclerView recy;

    /**
     * Inflated in setContentView and added as the list header in initUI, so every view found in it
     * sits above the game rows.
     */
    private View headView;
    private XBanner autoBanner;
    private RelativeLayout noticeLayout;
    private TextView tvNotice;
    private ImageView imgDelNotice;
    private TextView tvHotBtn, tvNewestBtn;
    private RecyclerView hoRecy;
    private XMarqueeView xMarqueeView;
    private MarqueeViewAdapter marqueAdapter;
    private TextView tv1Chinese;
    private BadgeView badgeNumNewest;

    /**
     * Shared with FirstPageAdapter: the fragment clears and refills this list in place and then
     * notifies the adapter, so it must not be reassigned.
     */
    private List<GameListInfoBean> handTourList = new ArrayList<>();
    private FirstPageAdapter adapter;
    /**
     * Held by FirstPageAdapter next to handTourList and refilled in place by setData for the same
     * reason.
     */
    private List<HomePageBean.DataBean.AdList2Bean> adList2 = new ArrayList<>();
    /**
     * One-based page for the paged hot/newest requests; onLoadMore raises it, tab taps and refresh
     * reset it to 1, and a failed request lowers it again.
     */
    private int page = 1;
    /**
     * Highest new-game id from the last home response, compared with the stored newHandTourId to
     * decide whether the newest tab shows its badge.
     */
    private int gameNewMaxID = 0;
    /**
     * Owned here and read by typeAdapter; click handlers index it by grid position, so it changes
     * only through clear and addAll.
     */
    private List<HomePageBean.DataBean.CategoryListBean> categoryList = new ArrayList<>();
    private TypeHoAdapter typeAdapter;
    /**
     * Replaced by the response list in setData; banner clicks read game ids from it by position,
     * so its order must match bannerUri.
     */
    private List<HomePageBean.DataBean.AdList1Bean> bannerImgEntity = new ArrayList<>();
    private List<String> bannerUri = new ArrayList<>();   //广播图片
    private List<HomePageBean.DataBean.RebateListBean> rebate_list = new ArrayList<>();    //返利公告
    /**
     * Selects the request onLoadMore sends: "hot" uses the recommend endpoint, anything else uses
     * the newest one.
     */
    private String type = "hot";


    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_first_page);
        // Inflated with no parent view, so the header's root layout parameters are not applied
        // here; the view is attached to the list only in initUI.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_first_page_head_new, null);
        autoBanner = headView.findViewById(R.id.auto_banner);
        noticeLayout = headView.findViewById(R.id.rl_notice_layout);
        tvNotice = headView.findViewById(R.id.tv_notice);
        imgDelNotice = headView.findViewById(R.id.img_del);
        hoRecy = headView.findViewById(R.id.ho_recy);
        xMarqueeView = headView.findViewById(R.id.upview);
        tv1Chinese = headView.findViewById(R.id.tv_list_name_chinese);
        tvHotBtn = headView.findViewById(R.id.tv_hot_btn);
        tvNewestBtn = headView.findViewById(R.id.tv_newest_btn);
        badgeNumNewest = headView.findViewById(R.id.badge_num_newest);
    }

    @Override
    protected void initUI() {
        tvNotice.setSelected(true);
        tv1Chinese.setText("热门手游");

        autoBanner.setPageTransformer(Transformer.Default);

        // The two literals compared here differ, so the grid is laid out with 5 columns.
        hoRecy.setLayoutManager(new GridLayoutManager(getActivity(), "youcsky".equals("app_market") ? 4 : 5));
        typeAdapter = new TypeHoAdapter(R.layout.item_home_page_type, categoryList);
        hoRecy.setAdapter(typeAdapter);

        recy.setPullRefreshEnabled(true);
        recy.setLoadingMoreEnabled(true);
        recy.setLoadingListener(this);
        // The adapter keeps references to handTourList and adList2, which later responses refill
        // rather than replace.
        adapter = new FirstPageAdapter(R.layout.item_home_firsr_list, handTourList, adList2);
        EmptyPageView emptyView = new EmptyPageView(getActivity());
        emptyView.setMsg("暂时没有数据哦~");
        emptyView.setIcon(R.mipmap.img_no_data);
        // The list shows this placeholder when the adapter has no game rows.
        adapter.setEmptyView(emptyView);

        recy.setAdapter(adapter);
        recy.addHeaderView(headView);
    }

    @Override
    protected void initData() {
        getFirstPageData();
    }

    @Override
    protected void initEvent() {

        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The draw URL is read from the application singleton at click time, not when the
                // listener is set.
                bundle.putString("content", MApplication.getInstance().getLuckDrawUrl());
                bundle.putString("fromPage", "流星抽奖");
                myStartActivity(LuckDrawWebActivity.class, bundle);
            }
        });

        imgDelNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the bar for this view only; setData hides it again when the notice is
                // empty but never makes it visible.
                noticeLayout.setVisibility(View.GONE);
            }
        });

        tvHotBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHotHandTour(true);
            }
        });

        tvNewestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHotHandTour(false);
            }
        });

        autoBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // position indexes bannerImgEntity, and it lines up with the banner because
                // setData builds the banner data from that same list in order.
                if (!TextUtils.isEmpty(bannerImgEntity.get(position).getGame_id())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("gameId", bannerImgEntity.get(position).getGame_id());
                    myStartActivity(GameDetailsActivity.class, bundle);
                } else {
                    ToastMessage("暂时没有游戏详情哟");
                }
            }
        });

        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!TextUtils.isEmpty(categoryList.get(position).getId())) {
                    String typeIds = categoryList.get(position).getId();
                    // Ids 1, 3 and 4 share one list screen, told apart by pageID and pageName; 2
                    // and 5 open their own screens; any other non-empty id does nothing.
                    if ("1".equals(typeIds) || "3".equals(typeIds) || "4".equals(typeIds)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("pageID", typeIds);
                        bundle.putString("pageName", categoryList.get(position).getName());
                        myStartActivity(OtherGamesActivity.class, bundle);
                    } else if ("2".equals(typeIds)) {
                        myStartActivity(H5GamesListActivity.class);
                    } else if ("5".equals(typeIds)) {
                        myStartActivity(OpenServiceListActivity.class);
                    }
                } else {
                    ToastMessage("暂时没有更多内容");
                }
            }
        });
    }

    /**
     * Switches tab: sets type, swaps the two buttons' backgrounds and text colours, resets page to
     * 1 and requests the first page, whose response clears the rows before adding new ones.
     */
    private void showHotHandTour(boolean isHotBool) {
        EmptyPageView emptyView = new EmptyPageView(getActivity());
        emptyView.setMsg("暂时没有数据哦~");
        emptyView.setIcon(R.mipmap.img_no_data);
        if (isHotBool) {
            type = "hot";
            tv1Chinese.setText("热门手游");
            tvHotBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_golden_title_orange_left));
            tvNewestBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_golden_title_white_right));
            tvHotBtn.setTextColor(getResources().getColor(R.color.white));
            tvNewestBtn.setTextColor(getResources().getColor(R.color.text_red));
            page = 1;
            getHotHandListData();
        } else {
            badgeNumNewest.setVisibility(View.GONE);
            // Storing the current max id marks the newest games as seen: with gameNewMaxID 120 the
            // stored value becomes "120", so the next setData finds 120 > 120 false and keeps the
            // badge hidden.
            SharedPreferencesUtils.setParam("newHandTourId", "" + gameNewMaxID);
            type = "newest";
            tv1Chinese.setText("最新手游");
            tvNewestBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_golden_title_orange_right));
            tvHotBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_golden_title_white_left));
            tvNewestBtn.setTextColor(getResources().getColor(R.color.white));
            tvHotBtn.setTextColor(getResources().getColor(R.color.text_red));
            page = 1;
            getNewestHandListData();
        }
    }

    //获取主页面的数据
    private void getFirstPageData() {
        // The compared literals differ, so this selects the getIndex path.
        String urlKey = "youcsky".equals("app_market") ? "getIndexMarket" : "getIndex";
        HttpUtils.getInstance().post(null, "Game/"+urlKey, new AllCallback<HomePageBean>(HomePageBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                // Both completion calls run on every result, so whichever indicator started this
                // request, refresh or load-more, is stopped.
                recy.loadMoreComplete();
                recy.refreshComplete();
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(HomePageBean response) {
                recy.loadMoreComplete();
                recy.refreshComplete();
                // Only a non-null body with code 200 and non-null data reaches setData; other
                // cases show a toast and leave the screen as it was.
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            setData(response.getData());
                        } else {
                            ToastMessage("没有游戏内容");
                        }
                    } else {
                        ToastMessage(response.getMessage());
                    }
                } else {
                    ToastMessage("打开游戏失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Fills every header section and the first game page from one home response; each section is
     * shown, hidden or left unchanged depending on whether its data is present.
     */
    private void setData(HomePageBean.DataBean getData) {
        if (!TextUtils.isEmpty(getData.getGame_new_max_id())) {
            // An empty id keeps the previous value, 0 at first, so the badge check below uses the
            // last known max.
            gameNewMaxID = Integer.parseInt(getData.getGame_new_max_id());
        }
        String newHandTourId = (String) SharedPreferencesUtils.getParam("newHandTourId", "0");
        LogUtil.e("FirstPage", "gameNewMaxID:" + gameNewMaxID + "   newHandTourId:" + newHandTourId);
        // Example: the server sends 120 and the stored newHandTourId is "100", so 120 > 100 shows
        // the badge. With nothing stored the default "0" is used, so any positive max id shows it.
        if (gameNewMaxID > Integer.parseInt(newHandTourId)) {
            badgeNumNewest.setVisibility(View.VISIBLE);
        } else {
            badgeNumNewest.setVisibility(View.GONE);
        }
        // These three strings are saved only when non-empty, so an empty field keeps whatever
        // value was stored before.
        if (!TextUtils.isEmpty(getData.getRebate_notice())) {
            SharedPreferencesUtils.setParam("rebateNotice", getData.getRebate_notice());
        }
        if (!TextUtils.isEmpty(getData.getWithdraw_notice())) {
            SharedPreferencesUtils.setParam("withdrawNotice", getData.getWithdraw_notice());
        }
        if (!TextUtils.isEmpty(getData.getService_qq())) {
            SharedPreferencesUtils.setParam("serviceQQ", getData.getService_qq());
        }
        // When the response has no banner ads, the old banner list and images stay as they were.
        if (getData.getAd_list_1() != null && getData.getAd_list_1().size() > 0) {
            bannerImgEntity = getData.getAd_list_1();
            bannerUri.clear();
            if (bannerImgEntity != null) {
                List<GameBannerInfo> datas = new ArrayList<>();
                for (HomePageBean.DataBean.AdList1Bean banner :
                        bannerImgEntity) {
                    bannerUri.add(banner.getIcon());
                    datas.add(new GameBannerInfo(banner.getIcon()));
                }
                if (bannerUri.size() > 0) {
                    autoBanner.setBannerData(datas);
                    autoBanner.loadImage(new XBanner.XBannerAdapter() {
                        @Override
                        public void loadBanner(XBanner banner, Object model, View view, int position) {
                            // Images come from bannerUri by position; bannerUri was filled in the
                            // same order as the banner data and bannerImgEntity.
                            GlideImageLoadUtils.showBannerImageView(getActivity(), 0, bannerUri.get(position), (ImageView) view);
                        }
                    });
                } else {
                    autoBanner.setVisibility(View.GONE);
                }
            }
        }

        if (!TextUtils.isEmpty(getData.getIndex_notice())) {
            tvNotice.setText(Html.fromHtml(getData.getIndex_notice()));
        } else {
            noticeLayout.setVisibility(View.GONE);
        }

        // Cleared before the check, so a missing or empty category list both empties the grid and
        // hides it.
        categoryList.clear();
        if (getData.getCategory_list() != null && getData.getCategory_list().size() > 0) {
            categoryList.addAll(getData.getCategory_list());
            typeAdapter.notifyDataSetChanged();
            hoRecy.setVisibility(View.VISIBLE);
        } else {
            hoRecy.setVisibility(View.GONE);
        }

        rebate_list.clear();
        if (getData.getRebate_list().size() > 0) {
            rebate_list.addAll(getData.getRebate_list());
            // Created only on the first non-empty response; it keeps rebate_list, which later
            // responses refill in place.
            if (marqueAdapter == null) {
                marqueAdapter = new MarqueeViewAdapter(rebate_list, getActivity());
                xMarqueeView.setAdapter(marqueAdapter);
            }
            xMarqueeView.setVisibility(View.VISIBLE);
        } else {
            xMarqueeView.setVisibility(View.GONE);
        }

        // The home response resets the rows to the first page of hot games, which matches the type
        // and page that onRefresh set before calling.
        handTourList.clear();
        if (getData.getGame_hot_list().getInfo() != null && getData.getGame_hot_list().getInfo().size() > 0) {
            handTourList.addAll(getData.getGame_hot_list().getInfo());
        }
        adList2.clear();
        if (getData.getAd_list_2() != null && getData.getAd_list_2().size() > 0) {
            adList2.addAll(getData.getAd_list_2());
        }
        // One notify covers both handTourList and adList2, which the adapter reads together.
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets to the hot tab without calling showHotHandTour, so the stored newest id is untouched
     * and the rows come from the home request, not from the paged hot request.
     */
    @Override
    public void onRefresh() {
        recy.setLoadingMoreEnabled(true);
        page = 1;
        type = "hot";
        tv1Chinese.setText("热门手游");
        tvHotBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_golden_title_orange_left));
        tvNewestBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_golden_title_white_right));
        tvHotBtn.setTextColor(getResources().getColor(R.color.white));
        tvNewestBtn.setTextColor(getResources().getColor(R.color.text_red));
        getFirstPageData();
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, and the request's onError lowers it again. Example:
        // page 2 is loaded, load-more makes it 3, a failure sets it back to 2, and the next
        // load-more asks for 3 again.
        page++;
        if ("hot".equals(type)) {
            getHotHandListData();
        } else {
            getNewestHandListData();
        }
    }

    private void getHotHandListData() {

        Map<String, String> param = new HashMap<>();
        // page_curr sends the one-based page number as a string.
        param.put("page_curr", "" + page);

        HttpUtils.getInstance().post(param, "Game/getGameRecommendMore", new AllCallback<HandTourBean>(HandTourBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                // Only pages above 1 are rolled back, so a failed first page stays at 1.
                if (page > 1) page--;
                recy.loadMoreComplete();
                recy.refreshComplete();
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(HandTourBean response) {
                recy.loadMoreComplete();
                recy.refreshComplete();
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            // Page 1 replaces the rows, as after a tab switch; later pages append
                            // to them.
                            if (page == 1) {
                                handTourList.clear();
                            }
                            // Past the last page the rows are left as they are: page 4 with
                            // page_total 3 shows the no-more toast. Page 1 always adds its rows,
                            // even when page_total is 0.
                            if (page > response.getData().getPage_total() && page > 1) {
                                ToastMessage("没有更多数据");
                            } else {
                                handTourList.addAll(response.getData().getInfo());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        ToastMessage("数据获取失败，请稍后重试");
                        LogUtil.e("Test", response.getMessage());
                    }
                } else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }
        });
    }

    private void getNewestHandListData() {

        Map<String, String> param = new HashMap<>();
        param.put("page_curr", "" + page);

        // Same flow as the hot request, with its own endpoint; both requests share page,
        // handTourList and the adapter.
        HttpUtils.getInstance().post(param, "Game/getGameNewMore", new AllCallback<HandTourBean>(HandTourBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                if (page > 1) page--;
                recy.loadMoreComplete();
                recy.refreshComplete();
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(HandTourBean response) {
                // Unlike the hot request, a successful newest response also dismisses
                // BaseFragment's waiting dialog.
                dismissWaitingDialog();
                recy.loadMoreComplete();
                recy.refreshComplete();
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            if (page == 1) {
                                handTourList.clear();
                            }
                            if (page > response.getData().getPage_total() && page > 1) {
                                ToastMessage("没有更多数据");
                            } else {
                                handTourList.addAll(response.getData().getInfo());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        ToastMessage("数据获取失败，请稍后重试");
                        LogUtil.e("Test", response.getMessage());
                    }
                } else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }
        });
    }

    @OnClick({R.id.lin_my_collection, R.id.rel_my_search, R.id.lin_my_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_my_collection:
                if (MApplication.getInstance().getUserIsLogin()) {
                    myStartActivity(MyCollectionListActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.rel_my_search:
                myStartActivity(SearchActivity.class);
                break;
            case R.id.lin_my_download:
                myStartActivity(MyDownloadActivity.class);
                break;
        }
    }


    /**
     * Empty, so this fragment does nothing when BaseFragment calls this hook.
     */
    @Override
    protected void startFunction() {

    }
}
