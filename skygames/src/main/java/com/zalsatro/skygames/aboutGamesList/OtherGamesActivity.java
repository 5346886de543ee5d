/*
 * Shows the games under one parent category as swipeable tabs, one tab per sub-category returned
 * by the server. initUI reads pageID and pageName from the launching Intent and shows the name as
 * the title. getTypeData then posts pageID as first_category to Game/getGamesList. On a
 * successful, non-empty reply, initMagicIndicator builds one OtherGamesFragment per sub-category,
 * puts them in the ViewPager and binds a MagicIndicator tab strip to it. pageID must already be
 * set when the request is built, or the empty default is sent.
 */
package com.zalsatro.skygames.aboutGamesList;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.bean.OtherGamesTagListBean;
import com.zalsatro.skygames.common.adapter.ViewPageNewAdapter;
import com.zalsatro.skygames.common.myDownload.MyDownloadActivity;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.ViewPagerCompat;
import com.zalsatro.skygames.view.DownLoadNumBtn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView2;

import okhttp3.Call;

/**
 * 其他游戏的更多页面
 */
public class OtherGamesActivity extends BaseActivity {


    /**
     * These views are filled in by the view binder when the layout is bound. They are cleared
     * again on unbind.
     */
    @BindView(R.id.magic_indicator)
    MagicIndicator magic;
    @BindView(R.id.vp)
    ViewPagerCompat vpContent;
    private CommonNavigator commonNavigator;
    /**
     * This holds one fragment per sub-category, in the server's order, so a tab index equals a
     * pager index. It is only appended to, each time initMagicIndicator runs.
     */
    private List<Fragment> frags = new ArrayList<>();
    private ViewPageNewAdapter vpAdapter;
    private FragmentManager fm;
    @BindView(R.id.tv_title)
    TextView tvTitle;//类型标题
    @BindView(R.id.lin_my_download)
    DownLoadNumBtn linMyDownload;//我的下载


    /**
     * These stay empty until initUI copies them from the Intent extras.
     */
    private String pageID = "";
    private String pageName = "";


    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_other_games_list);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initUI() {

        //获取上一个页面类型的ID
        pageID = getIntent().getExtras().getString("pageID");
        // pageID, read just above, and pageName both come from the launching Intent's extras. Only
        // pageName is shown, as the header title.
        pageName = getIntent().getExtras().getString("pageName");
        tvTitle.setText(pageName);
    }

    @Override
    protected void initData() {

        // The request is asynchronous, so the pager and tab strip stay empty until the reply
        // arrives.
        getTypeData();
    }

    @Override
    protected void startFunction() {

    }

    /**
     * The back layout closes this screen and the download button opens MyDownloadActivity. Both
     * clicks arrive through the binder's debouncing listeners.
     */
    @OnClick({R.id.ll_back_layout, R.id.lin_my_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back_layout:
                finish();
                break;
            case R.id.lin_my_download:
                myStartActivity(MyDownloadActivity.class);
                break;
        }
    }


    /**
     * 初始化指示器
     *
     * @param category_list
     */
    private void initMagicIndicator(final List<OtherGamesTagListBean.CategoryListBean> category_list) {


        // Each fragment gets the parent pageID as its first category and the sub-category id as
        // its second. All of them are added before the adapter is created, so the adapter sees the
        // full list.
        for (int i = 0; i < category_list.size(); i++) {
            OtherGamesFragment ohf = new OtherGamesFragment();
            ohf.setFromPageData(pageID, category_list.get(i).getId());
            frags.add(ohf);
        }

        fm = getSupportFragmentManager();

        vpAdapter = new ViewPageNewAdapter(fm, frags);
        vpContent.setAdapter(vpAdapter);

        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The only caller passes a non-empty list, so this normally returns the list's
                // size.
                return category_list == null ? 0 : category_list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Unselected tabs use the grey color and the selected tab turns red. The selected
                // title is enlarged to size 18.
                ColorTransitionPagerTitleView2 simplePagerTitleView = new ColorTransitionPagerTitleView2(context);
                simplePagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.text_gary_c1));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.text_red));
                simplePagerTitleView.setSelectedSize(18);
                simplePagerTitleView.setText(category_list.get(index).getName());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so a tap on the third tab selects pager
                        // page 2.
                        vpContent.setCurrentItem(index);

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                // The underline is 4dp high, 20dp wide and has 3dp rounded corners, each converted
                // to pixels for this context.
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        magic.setNavigator(commonNavigator);
        // This forwards the pager's scroll and selection events to the indicator, so the
        // highlighted tab follows swipes. Tab taps move the pager through the listener above.
        ViewPagerHelper.bind(magic, vpContent);
    }

    /**
     * 获取页面标签
     */
    private void getTypeData() {


        Map<String, String> map = new HashMap<>();
        // The parent category id is the only request parameter.
        map.put("first_category", pageID);
        HttpUtils.getInstance().post(map, "Game/getGamesList", new AllCallback<OtherGamesTagListBean>(OtherGamesTagListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(OtherGamesTagListBean bean) {


                // There are three failure paths, each with a toast: a null body, a code other than
                // 200, or a transport error in onError.
                if (bean != null) {

                    if (200 == bean.getCode()) {

                        // A successful reply with null or empty data builds nothing and shows no
                        // message, so the screen stays blank.
                        if (bean.getData() != null && bean.getData() != null && bean.getData().size() > 0) {

                            initMagicIndicator(bean.getData());
                        }
                    } else {
                        ToastMessage("数据获取失败，请稍后重试");
                        LogUtil.e("Test", bean.getMessage());
                    }
                } else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }
        });
    }
}
