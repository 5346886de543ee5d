/*
 * Shows the game home screen: a horizontal RecyclerView of three fixed tabs above a
 * ViewPagerCompat of matching child pages, under a top bar with search, download and collection
 * shortcuts. initData fills tabsTemplates, and startFunction turns each template into a page
 * chosen by its sug_name. The tab strip and the pager are kept in step through the shared
 * tabPosition index. Child pages call back through onSwitchTopStyle to recolour the top bar. The
 * pager listener and onHiddenChanged pause or resume the fresh and recommend pages by hand.
 */
package com.ixvozo.aiwanzhu.box.views.tabbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.download.MyDownloadActivity;
import com.ixvozo.aiwanzhu.box.activities.game.SearchActivity;
import com.ixvozo.aiwanzhu.box.activities.login.LoginActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.CollectionListActivity;
import com.ixvozo.aiwanzhu.box.bean.TabGameTemplateDataBean;
import com.ixvozo.aiwanzhu.box.common.adapter.GameMainTabAdapter;
import com.ixvozo.aiwanzhu.box.common.adapter.ViewPageAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseFragment;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.utils.ShowToast;
import com.ixvozo.aiwanzhu.box.views.common.MDownLoadButton;
import com.ixvozo.aiwanzhu.box.views.common.ViewPagerCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述：游戏 - 主页
 */

public class GameFragmentMain extends BaseFragment implements OnSwitchTopStyleListener {

    public GameFragmentMain() {
    }

    @BindView(R.id.vw_color)
    View vwColor;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.ll_download)
    MDownLoadButton llDownload;
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.rv_tabs)
    RecyclerView rvTabs;
    @BindView(R.id.vp_tabs)
    ViewPagerCompat vpContent;
    private GameMainTabAdapter tabAdapter;
    private List<TabGameTemplateDataBean> tabsTemplates = new ArrayList<>();    //页签
    /**
     * Pager pages, built in the same order as tabsTemplates so that index i in one list matches
     * index i in the other; it stays empty until setTabTemplateData runs.
     */
    private List<Fragment> tabsFragments = new ArrayList<>();
    private ViewPageAdapter pageAdapter;
    /**
     * Index of the selected tab; it starts at 1 to match the only template marked selected in
     * initData, so the second tab is the first one shown.
     */
    private int tabPosition = 1;
    private Activity mActivity;
    /**
     * Set only when the host implements OnSwitchBottomCateListener; otherwise it stays null and is
     * passed on as null to the recommend page.
     */
    private OnSwitchBottomCateListener switchBottomCateListener;

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_tabbar_game_main);
    }

    @Override
    protected void initUI() {
        // Starts the download button in the icon style that onSwitchTopStyle uses for styles 0 and
        // 2.
        llDownload.switchIcon(true);

        // Built over tabsTemplates; the strip is redrawn with notifyDataSetChanged whenever
        // selection flags or contents change.
        tabAdapter = new GameMainTabAdapter(getContext(), R.layout.item_game_main_tab, tabsTemplates);
        rvTabs.setAdapter(tabAdapter);
        rvTabs.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        pageAdapter = new ViewPageAdapter(getChildFragmentManager(), tabsFragments);
        vpContent.setAdapter(pageAdapter);
    }

    @Override
    protected void initData() {
        // The three tabs are fixed and in this order, and all use id "0", so setTabTemplateData
        // tells them apart only by sug_name; each name must match one of its branches to get a
        // page.
        TabGameTemplateDataBean tabGameTemplateDataBean = new TabGameTemplateDataBean();
        tabGameTemplateDataBean.setId("0");
        tabGameTemplateDataBean.setSug_name("新游");
        tabsTemplates.add(tabGameTemplateDataBean);

        TabGameTemplateDataBean tab1 = new TabGameTemplateDataBean();
        tab1.setId("0");
        tab1.setSug_name("推荐");
        // The only tab marked selected, at index 1, which matches the initial tabPosition.
        tab1.setSelected(true);
        tabsTemplates.add(tab1);

        TabGameTemplateDataBean tab2 = new TabGameTemplateDataBean();
        tab2.setId("0");
        tab2.setSug_name("排行榜");
        tabsTemplates.add(tab2);
    }

    @Override
    protected void initEvent() {

        // Moves the selected flag from the old index to the new one, redraws the strip and moves
        // the pager; a click on the current tab does nothing. The equal-position check in
        // onPageSelected then keeps the flags from being changed a second time.
        tabAdapter.setOnItemClickListener(position -> {
            if (tabPosition != position) {
                tabsTemplates.get(tabPosition).setSelected(false);
                tabPosition = position;
                tabsTemplates.get(position).setSelected(true);
                tabAdapter.notifyDataSetChanged();
                vpContent.setCurrentItem(tabPosition);
            }
        });

        llCollection.setOnClickListener(v -> {
            // Collection needs a logged-in user; otherwise the login screen opens instead.
            if (!MApplication.getInstance().getUserIsLogin()) {
                startActivity(new Intent(mActivity, LoginActivity.class));
            } else {
                myStartActivity(CollectionListActivity.class);
            }
        });
        rlSearch.setOnClickListener(v -> myStartActivity(SearchActivity.class));
        llDownload.setOnClickListener(v -> myStartActivity(MyDownloadActivity.class));
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same flag update as a tab click; it is needed here so that swiping the pager
                // also moves the highlighted tab.
                if (tabPosition != position) {
                    tabsTemplates.get(tabPosition).setSelected(false);
                    tabPosition = position;
                    tabsTemplates.get(tabPosition).setSelected(true);
                    tabAdapter.notifyDataSetChanged();
                }
                // Drives the children's lifecycle by hand. The fresh page is paused when off
                // screen and resumed when shown, the recommend page is only paused when left, and
                // the rank page is not touched. For example, selecting index 2 pauses index 0 and
                // index 1. Afterwards the selected page is cast to IGameFragment to reapply its
                // top style, so every page must implement it.
                for (int i = 0; i < tabsFragments.size(); i++) {
                    Fragment fragment = tabsFragments.get(i);
                    if (fragment instanceof GameFragmentFresh) {
                        if (i != position) {
                            fragment.onPause();
                        } else {
                            fragment.onResume();
                        }
                    } else if (fragment instanceof GameFragmentRecommend) {
                        if (i != position) {
                            fragment.onPause();
                        }
                    }
                }
                ((IGameFragment) tabsFragments.get(position)).switchTopStyle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void startFunction() {
        setTabTemplateData();
    }

    @Override
    public void onAttach(Context context) {
        // The host is kept as the bottom-category listener only if it implements that interface;
        // the cast to Activity below requires the host to be an Activity.
        if (context instanceof OnSwitchBottomCateListener) {
            switchBottomCateListener = (OnSwitchBottomCateListener) context;
        }
        mActivity = (Activity) context;
        super.onAttach(context);
    }

    @Override
    public void onSwitchTopStyle(int style, float alpha) {
        // Style 0 gives a transparent bar with white icons, 1 a white bar with dark icons, and 2 a
        // yellow bar whose alpha comes from the caller; any other value leaves the bar as it is.
        // Alpha is set only in style 2, so after switching to 0 or 1 vwColor keeps the last alpha
        // it was given.
        if (style == 0) {
            vwColor.setBackgroundColor(getResources().getColor(R.color.app_transparent));
            imgCollection.setImageResource(R.mipmap.icon_title_collect_white);
            rlSearch.setBackground(getResources().getDrawable(R.drawable.shape_white_15));
            llDownload.switchIcon(true);
        } else if (style == 1) {
            vwColor.setBackgroundColor(getResources().getColor(R.color.white));
            imgCollection.setImageResource(R.mipmap.icon_title_collect);
            rlSearch.setBackground(getResources().getDrawable(R.drawable.shape_title_search_bg));
            llDownload.switchIcon(false);
        } else if (style == 2) {
            vwColor.setBackgroundColor(getResources().getColor(R.color.yellow_fca453));
            vwColor.setAlpha(alpha);
            imgCollection.setImageResource(R.mipmap.icon_title_collect_white);
            rlSearch.setBackground(getResources().getDrawable(R.drawable.shape_white_15));
            llDownload.switchIcon(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When this fragment is hidden, the fresh and recommend pages are paused. When it is shown
        // again, only the fresh page is resumed, whichever page is current.
        if (hidden) {
            for (int i = 0; i < tabsFragments.size(); i++) {
                Fragment fragment = tabsFragments.get(i);
                if (fragment instanceof GameFragmentFresh || fragment instanceof GameFragmentRecommend) {
                    fragment.onPause();
                }
            }
        } else {
            for (int i = 0; i < tabsFragments.size(); i++) {
                Fragment fragment = tabsFragments.get(i);
                if (fragment instanceof GameFragmentFresh) {
                    fragment.onResume();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled; if any entry in grantResults is not granted, a long
        // toast asks the user to enable storage permission in settings.
        if (permissions.length > 0 && grantResults.length > 0) {
            if (requestCode == 1) {
                boolean isSuccess = true;
                for (int i : grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        isSuccess = false;
                        break;
                    }
                }
                if (!isSuccess) {
                    ShowToast.showLongToast(MApplication.getInstance(), "下载游戏需要获取您的存储权限，请在【设置】-【应用管理】中启用存储权限！");
                }
            }
        }
    }

    //设置模板数据
    private void setTabTemplateData() {
        // Builds one page per template from its name, in template order, so pager index matches
        // tab index; a name matching none of the three branches adds no page and would shift later
        // indexes. Each page gets this fragment as its top-style listener; only the recommend page
        // also gets the bottom-category listener.
        for (TabGameTemplateDataBean dataBean : tabsTemplates) {
            if (dataBean.getSug_name().equals("推荐")) {
                GameFragmentRecommend fragmentRecommend = new GameFragmentRecommend();
                fragmentRecommend.setSwitchTopStyleListener(this);
                fragmentRecommend.setSwitchBottomCategoryListener(switchBottomCateListener);
                tabsFragments.add(fragmentRecommend);
            } else if (dataBean.getSug_name().equals("新游")) {
                GameFragmentFresh fragmentFresh = new GameFragmentFresh();
                fragmentFresh.setSwitchTopStyleListener(this);
                tabsFragments.add(fragmentFresh);
            } else if (dataBean.getSug_name().equals("排行榜")) {
                GameFragmentRank fragmentRank = new GameFragmentRank();
                fragmentRank.setSwitchTopStyleListener(this);
                tabsFragments.add(fragmentRank);
            }
        }
        tabAdapter.notifyDataSetChanged();
        pageAdapter.notifyDataSetChanged();
        // Moves the pager to tabPosition so the page shown matches the highlighted tab.
        vpContent.setCurrentItem(tabPosition);
    }
}
