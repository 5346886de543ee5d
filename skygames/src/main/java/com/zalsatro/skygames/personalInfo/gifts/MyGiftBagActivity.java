/*
 * Screen with two tabs of gifts and a search box. initMagicIndicator builds a pager holding a
 * hand-games gifts fragment and a my-gifts fragment, plus a tab strip driven by titleList, and
 * links the strip to the pager. Each page selection asks the matching fragment to reload. A
 * search, started from the keyboard's search action or from the search icon, opens
 * SearchGiftActivity with the trimmed keyword under "searchContent". An empty keyword shows a
 * toast and opens nothing. The back view finishes the screen, and the download view opens
 * MyDownloadActivity.
 */
package com.zalsatro.skygames.personalInfo.gifts;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.common.adapter.ViewPageNewAdapter;
import com.zalsatro.skygames.common.myDownload.MyDownloadActivity;
import com.zalsatro.skygames.utils.KeywordsUtils;
import com.zalsatro.skygames.utils.ScreenUtil;
import com.zalsatro.skygames.utils.ViewPagerCompat;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView2;

/**
 * 我的礼包
 */
public class MyGiftBagActivity extends BaseActivity {

    @BindView(R.id.ed_search_content)
    EditText edContent;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic;
    @BindView(R.id.vp)
    ViewPagerCompat vp_content;


    /**
     * Tab titles; their order must match the order fragments are added to frags, since tab index
     * and page index are used interchangeably.
     */
    private String[] titleList = new String[]{"手游礼包", "我的礼包"};
    /**
     * Filled once in initMagicIndicator; index 0 is the hand-games fragment and index 1 the
     * my-gifts fragment.
     */
    private List<Fragment> frags = new ArrayList();
    private ViewPageNewAdapter vpAdapter;
    private CommonNavigator commonNavigator;
    private FragmentManager fm;


    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_my_gift_bag);
    }

    @Override
    protected void initUI() {
        initMagicIndicator();

    }

    @Override
    protected void initEvent() {
        //搜索框，回车搜索
        edContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the IME search action is handled; returning false for other actions leaves
                // them to the default editor behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = edContent.getText().toString().trim();
                    // The keyword is trimmed first, so input of only spaces counts as empty. It
                    // gets the prompt toast and the event is still reported as handled.
                    if (TextUtils.isEmpty(keyWord)) {
                        ToastMessage("请输入查询关键字");
                        return true;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("searchContent", keyWord);
                    myStartActivity(SearchGiftActivity.class, bundle);
                    KeywordsUtils.closeKeybord(edContent, MyGiftBagActivity.this);
                    return true;
                }

                return false;
            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void startFunction() {

    }

    /**
     * 初始化MagicIndicator
     */
    private void initMagicIndicator() {

        // Added first so it becomes page 0, matching titleList[0] and the position 0 branch in
        // onPageSelected.
        MyHandGamesGiftsFragment handGamesFrag = new MyHandGamesGiftsFragment();
        frags.add(handGamesFrag);

        MyGiftsFragment myGiftsFrag = new MyGiftsFragment();
        frags.add(myGiftsFrag);


        fm = getSupportFragmentManager();
        vpAdapter = new ViewPageNewAdapter(fm, frags);
        // The pager must have its adapter before ViewPagerHelper.bind ties the indicator to it
        // below.
        vp_content.setAdapter(vpAdapter);

        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titleList, not frags, so the two lists must stay the
                // same length.
                return titleList == null ? 0 : titleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView2 colorTransitionPagerTitleView = new ColorTransitionPagerTitleView2(context);
                colorTransitionPagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.text_gary_c1));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.text_red));
                colorTransitionPagerTitleView.setSelectedSize(18);
                colorTransitionPagerTitleView.setText(titleList[index]);
                // Each tab gets an equal share of the first value from
                // ScreenUtil.getScreenDisplay. With two titles, a value of 1080 gives each tab
                // 540.
                colorTransitionPagerTitleView.setWidth(ScreenUtil.getScreenDisplay(getActivity())[0] / titleList.length);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so each tab's listener switches the pager to its own
                        // page.
                        vp_content.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        magic.setNavigator(commonNavigator);
        // Links the indicator to the pager so the tab highlight follows swipes; it is called after
        // setNavigator so the navigator is already in place.
        ViewPagerHelper.bind(magic, vp_content);

        /**
         * 滑动事件
         */
        vp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Selecting a page reloads that page's fragment from its first page of data.
                // Position 0 calls the hand-games fragment and position 1 calls
                // MyGiftsFragment.getMyGiftsContent, which resets its page to 1.
                if (position == 0) {
                    handGamesFrag.getMyHandGamesGiftsContent();
                } else if (1 == position) {
                    myGiftsFrag.getMyGiftsContent();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.ll_back_layout, R.id.img_search, R.id.lin_my_download})
    public void onViewClicked(View view) {
        // Dispatches the three clicks bound in the view binder by view id.
        switch (view.getId()) {
            case R.id.ll_back_layout:
                finish();
                break;
            case R.id.img_search:
                // As on the keyboard path, the text is trimmed, so a keyword of only spaces
                // counts as empty.
                String keyWord = edContent.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    ToastMessage("请输入搜索关键字");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("searchContent", keyWord);
                myStartActivity(SearchGiftActivity.class, bundle);
                //隐藏软键盘
                KeywordsUtils.closeKeybord(edContent, MyGiftBagActivity.this);

                break;

            // Opens the downloads screen with no extras.
            case R.id.lin_my_download:
                myStartActivity(MyDownloadActivity.class);
                break;
        }
    }
}
