/*
 * Shows the detail page of one H5 game, identified by the "gameId" intent extra, and lets the user
 * play, share, favourite and contact support for it. The BaseActivity hooks set up the views in
 * initUI. Then initData posts the game id to "Game/getGameH5Data", and setData spreads the
 * response over the header, tags, banner, description tabs, notice, recommended games and server
 * progress lists. Adapters are created once over lists the activity owns, and later responses
 * refill those lists in place and notify the adapters. Favourite changes re-request the whole
 * detail so the checkbox state comes from the server. The play button asks "Game/gameH5DoPlayed"
 * for content that is handed to BaseWebActivity.
 */
package com.zalsatro.skygames.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckedTextView;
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
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.base.BaseWebActivity;
import com.zalsatro.skygames.bean.BaseDataBean;
import com.zalsatro.skygames.bean.DescBean;
import com.zalsatro.skygames.bean.ExchangeHotHandTourBean;
import com.zalsatro.skygames.bean.GameBannerInfo;
import com.zalsatro.skygames.bean.GameDetailsBean;
import com.zalsatro.skygames.bean.GameDetailsRandListEntity;
import com.zalsatro.skygames.common.adapter.GameDetailsIntroAdapter;
import com.zalsatro.skygames.common.adapter.GameTagAdapter;
import com.zalsatro.skygames.common.adapter.HotSearchAdapter;
import com.zalsatro.skygames.common.adapter.OpenServiceProgressAdapter;
import com.zalsatro.skygames.common.adapter.ViewPageNewAdapter;
import com.zalsatro.skygames.common.myDownload.MyDownloadActivity;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.login.LoginActivity;
import com.zalsatro.skygames.mall.activity.PutForwardApplicationActivity;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.ScreenUtil;
import com.zalsatro.skygames.utils.lookBigImage.PhotoViewActivity;
import com.zalsatro.skygames.utils.sku.Attribute;
import com.zalsatro.skygames.utils.sku.TagFlowLayout;
import com.zalsatro.skygames.view.CustomViewpager;
import com.zalsatro.skygames.view.RatingBarView;
import com.zalsatro.skygames.view.RoundRectImageView;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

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
 * 游戏界面
 */

public class H5GameDetailsActivity extends BaseActivity {
    /**
     * Star rating for the game; initUI makes it non-clickable, so it only displays the value set
     * from the response's stars field.
     */
    @BindView(R.id.rb)
    RatingBarView rb;
    @BindView(R.id.round_rect_img)
    RoundRectImageView roundRectGameImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tag)
    TagFlowLayout tag;
    @BindView(R.id.tv_down_num)
    TextView tvDownNum;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.notice_layout)
    RelativeLayout noticeLayout;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.img_banner)
    XBanner imgBanner;
    @BindView(R.id.ho_recy)
    RecyclerView hoRecy;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic;
    @BindView(R.id.vp)
    CustomViewpager vpContent;
    @BindView(R.id.other_download_recy)
    RecyclerView otherDownloadRecy;
    /**
     * Favourite toggle; setData is the only place in this class that sets its checked state, and
     * onViewClicked reads that state to choose between the add and delete requests.
     */
    @BindView(R.id.che_collection)
    CheckedTextView cheCollection;
    /**
     * Container of the tab indicator and pager, shown when the description has two or more
     * sections; vpRecy is the alternative used for exactly one section.
     */
    @BindView(R.id.vp_layout)
    LinearLayout vpLayout;
    @BindView(R.id.vp_recy)
    RecyclerView vpRecy;
    @BindView(R.id.ll_service_notice_layout)
    LinearLayout serviceNoticeLayout;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.other_download_layout)
    LinearLayout downloadLayout;
    private List<String> bannersList = new ArrayList<>();
    /**
     * Backing list of progressAdapter; setData replaces its contents in place so the adapter keeps
     * the same list reference.
     */
    private List<GameDetailsBean.DataBean.SevListBean> progressList = new ArrayList<>();
    private OpenServiceProgressAdapter progressAdapter;
    /**
     * Fragments for the description pager, rebuilt from scratch on every initMagicIndicator call.
     */
    private List<Fragment> frags = new ArrayList<>();
    private FragmentManager fm;
    private HotSearchAdapter hotAdapter;
    /**
     * Backing list shared by hotAdapter and its item click handler, which reads the game id at the
     * clicked position; filled by setData and replaced by exchangeHotGames.
     */
    private List<GameDetailsRandListEntity> hotList = new ArrayList<>();
    /**
     * Id of the shown game, read from the intent in initUI and sent as game_id by every request in
     * this activity.
     */
    private String gameId = "";
    /**
     * Support QQ number taken from the response; while it is empty the support button only shows a
     * toast.
     */
    private String service_qq = "";
    private CommonNavigator commonNavigator;
    private ViewPageNewAdapter vpAdapter;
    private GameDetailsIntroAdapter introAdapter;
    /**
     * Backing list of introAdapter, holding the content strings of a single-section description.
     */
    private List<String> vpList = new ArrayList<>();
    /**
     * Name, share link and icon URL are captured in setData; an empty gameUrl makes the share
     * button show a toast instead of opening the share panel.
     */
    private String gameName = "";
    private String gameUrl = "";
    private String gameImg = "";

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_h5_game_details);
    }

    @Override
    protected void initUI() {
        // When ScreenUtil reports a height above 2000, the banner height is set to the converted
        // value of 400; otherwise the layout height is kept. The cast requires the banner's parent
        // to be a LinearLayout.
        if (ScreenUtil.getScreenHeight(this) > 2000) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imgBanner.getLayoutParams();
            linearParams.height = ScreenUtil.dip2px(H5GameDetailsActivity.this, 400);
            imgBanner.setLayoutParams(linearParams);
        }
        imgBanner.setPageTransformer(Transformer.ScaleY);
        imgBanner.setAutoPlayTime(3000);
        // A TextView only scrolls marquee-ellipsized text while it is selected, so this lets a
        // long notice move along its single line.
        tvNotice.setSelected(true);
        // The launching intent must carry an extras bundle, since getExtras() is dereferenced
        // directly; a missing "gameId" key leaves gameId null.
        gameId = getIntent().getExtras().getString("gameId");
        rb.setClickable(false);
        //开服进度（服务期）
        hoRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        progressAdapter = new OpenServiceProgressAdapter(R.layout.item_open_service_progress, progressList, null);
        hoRecy.setAdapter(progressAdapter);
        //热门游戏
        otherDownloadRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        hotAdapter = new HotSearchAdapter(R.layout.item_hot_search, hotList);
        otherDownloadRecy.setAdapter(hotAdapter);
        //游戏介绍(单个)
        introAdapter = new GameDetailsIntroAdapter(R.layout.item_game_details_intro, vpList);
        vpRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        vpRecy.setAdapter(introAdapter);

        // Swiping is turned off on the description pager, so pages change through the title taps
        // wired in initMagicIndicator.
        vpContent.setScrollAble(false);

    }

    @Override
    protected void initData() {
        // Only the details request runs at start; every other request in this class is triggered
        // by a click.
        getDetailsData();
    }

    @Override
    protected void startFunction() {

    }

    @Override
    protected void initEvent() {
        // Opening a recommended game starts a new instance of this same activity on top of the
        // current one, passing the tapped item's id as "gameId".
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Bundle bundle = new Bundle();
                bundle.putString("gameId", hotList.get(position).getId());
                myStartActivity(H5GameDetailsActivity.class, bundle);
            }
        });
        imgBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // imageList is the banner's source list filled in setData, so the position maps
                // straight to the tapped image.
                statPhotoViewActivity(position, imageList);
            }
        });
    }

    /**
     * One handler serves all clickable views; the rebate, favourite and download branches check
     * login first and open LoginActivity instead of acting.
     */
    @OnClick({R.id.ll_back_layout, R.id.lin_my_download, R.id.tv_qq_kf, R.id.tv_rebate_application, R.id.img_close, R.id.tv_refresh, R.id.che_collection, R.id.tv_download_btn,R.id.img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back_layout:
                // The on-screen back control and the hardware back key both finish with result
                // code 101.
                setResult(101);
                finish();
                break;
            case R.id.lin_my_download:
                myStartActivity(MyDownloadActivity.class);
                break;
            case R.id.tv_qq_kf:
                if (!TextUtils.isEmpty(service_qq)) {
                    try {
                        // Opens a QQ chat with the support number through a custom URI scheme;
                        // when no app handles it, startActivity throws and the catch shows a toast
                        // asking the user to check that QQ is installed.
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + service_qq;
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastMessage("请检查是否安装QQ");
                    }
                } else {
                    ToastMessage("暂时没有客服联系方式");
                }

                break;
            case R.id.tv_rebate_application:
                if (!MApplication.getInstance().getUserIsLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Bundle bundle = new Bundle();
                    // The rebate application screen is opened with an empty "starCoinNum" value.
                    bundle.putString("starCoinNum", "");
                    myStartActivity(PutForwardApplicationActivity.class, bundle);
                }
                break;
            case R.id.img_close:
                noticeLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_refresh:
                exchangeHotGames();
                break;
            case R.id.che_collection:
                if (!MApplication.getInstance().getUserIsLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("game_id", gameId);
                    // The current checked state decides the request: checked sends the delete
                    // request, unchecked sends the add request; the box itself changes only when
                    // the follow-up details reload arrives.
                    if (cheCollection.isChecked()) {
                        cancelCollection(map);
                    } else {
                        addCollection(map);
                    }
                }

                break;
            case R.id.tv_download_btn:
                if (!MApplication.getInstance().getUserIsLogin()) {
                    startActivity(new Intent(H5GameDetailsActivity.this, LoginActivity.class));
                } else {
                    // An empty gameId shows a toast instead of requesting; otherwise gameName
                    // travels along as the label passed to the web page.
                    if (!TextUtils.isEmpty(gameId)) {
                        Map<String, String> map = new HashMap<>();
                        map.put("game_id", gameId);
                        getGameUrl(map, gameName);
                    } else {
                        ToastMessage("没有更多内容");
                    }
                }
                break;
            case R.id.img_share:
                if (!TextUtils.isEmpty(gameUrl)) {
                    // Builds a web share card from gameUrl, with the game name as title and the
                    // icon as thumbnail, and opens the share panel limited to four targets;
                    // outcomes are only logged by umShareListener.
                    UMWeb web = new UMWeb(gameUrl);
                    web.setTitle(gameName);//标题
                    web.setThumb(new UMImage(getActivity(), gameImg));  //缩略图
                    new ShareAction(getActivity()).withMedia(web)
                            .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener).open();
                } else {
                    ToastMessage("暂时没有分享内容，请稍后重试");
                }
                break;
        }
    }

    /**
     * Banner image URLs used by the banner loader and the full-screen viewer; cleared and refilled
     * each time setData receives images.
     */
    private List<String> imageList = new ArrayList<>();

    /**
     * Copies into a new ArrayList because Bundle.putStringArrayList takes an ArrayList, not any
     * List; "currentPosition" tells the viewer which image to start on.
     */
    private void statPhotoViewActivity(int i, List<String> imageList) {
        ArrayList<String> list = new ArrayList<>();
        list.addAll(imageList);
        Intent intent = new Intent(H5GameDetailsActivity.this, PhotoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgList", list);
        intent.putExtras(bundle);
        intent.putExtra("currentPosition", i);
        startActivity(intent);
    }

    /**
     * Builds the tabbed description: one GameDetailsIntroFragment per section, a pager over them,
     * and a title bar whose count and labels come from the same descList, so fragments and titles
     * line up by index.
     */
    private void initMagicIndicator(final List<DescBean> descList) {
        // Clearing first keeps a repeated call, such as after a favourite reload, from appending a
        // second set of fragments.
        frags.clear();
        GameDetailsIntroFragment ntroFragment;
        for (int i = 0; i < descList.size(); i++) {
            // Each fragment receives its section's content and title, the pager and its own index.
            ntroFragment = new GameDetailsIntroFragment(descList.get(i).getContent(), descList.get(i).getTitle(), vpContent, i);
            frags.add(ntroFragment);
        }
        fm = getSupportFragmentManager();
        vpAdapter = new ViewPageNewAdapter(fm, frags);
        vpContent.setAdapter(vpAdapter);
        commonNavigator = new CommonNavigator(getActivity());
        //实现加载数据源
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return descList == null ? 0 : descList.size();//viewPager   集合或数组长度
            }

            //标题视图样式
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView2 neCity = new ColorTransitionPagerTitleView2(context);

                neCity.setNormalColor(getActivity().getResources().getColor(R.color.text_gary_c1));
                neCity.setSelectedColor(getResources().getColor(R.color.text_red));

                neCity.setSelectedSize(18);
                //设置文字
                neCity.setText(descList.get(index).getTitle());

                // Each title gets an equal share of the first value from getScreenDisplay by
                // integer division: with 1080 and 3 sections each title is 360 wide, and with 7
                // sections each is 154, the remainder being dropped.
                int[] screenDisplay = ScreenUtil.getScreenDisplay(getActivity());
                neCity.setWidth(screenDisplay[0] / descList.size());

                //点击事件
                neCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title is how pages change, since swiping was disabled in
                        // initUI.
                        vpContent.setCurrentItem(index);
                    }
                });
                return neCity;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline indicator is 20 dp wide and 4 dp tall with 3 dp rounded corners,
                // each converted to pixels for the given context.
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });

        magic.setNavigator(commonNavigator);
        // Binding keeps the indicator's highlighted title in step with the pager's current page.
        ViewPagerHelper.bind(magic, vpContent);
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager height is recomputed for each newly selected page, and once for page 0
                // below, because ViewPager does not report a selection for the page it shows
                // first.
                vpContent.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpContent.resetHeight(0);
    }

    /**
     * 游戏信息
     */
    private void getDetailsData() {
        Map<String, String> map = new HashMap<>();
        map.put("game_id", gameId);
        HttpUtils.getInstance().post(map, "Game/getGameH5Data", new AllCallback<GameDetailsBean>(GameDetailsBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                // A network error shows a generic retry toast and logs the exception, leaving the
                // page open with whatever it already shows.
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            // A null bean only shows a toast and leaves the page open. A non-200 code, or a 200
            // with no data, shows a toast and finishes with result 101. Only a 200 with data
            // reaches setData.
            @Override
            public void onResponse(GameDetailsBean bean) {
                if (bean != null) {
                    if (200 == bean.getCode()) {
                        if (bean.getData() != null) {
                            setData(bean.getData());
                        } else {
                            ToastMessage("没有游戏内容");
                            setResult(101);
                            finish();
                        }
                    } else {
                        ToastMessage(bean.getMessage());
                        setResult(101);
                        finish();
                    }
                } else {
                    ToastMessage("打开游戏失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Each block fills one area of the page from the response and hides that area when its data is
     * missing; a null gameData skips the header, banner and description but still handles the
     * service, notice, list and favourite fields.
     */
    private void setData(GameDetailsBean.DataBean data) {
        GameDetailsBean.DataBean.GameDataBean gameData = data.getGame_data();
        if (gameData != null) {
            // gameUrl keeps its previous value when share_url is empty, so a reload never clears a
            // known share link.
            if (!TextUtils.isEmpty(gameData.getShare_url())) {
                gameUrl = gameData.getShare_url();
            }
            if (!TextUtils.isEmpty(gameData.getIcon())) {
                gameImg = gameData.getIcon();
                GlideImageLoadUtils.showImageViewAsBitmap(this, 0, gameData.getIcon(), roundRectGameImg);
            } else {
                // Without an icon the image view is hidden and gameImg keeps its previous value.
                roundRectGameImg.setVisibility(View.GONE);
            }
            //游戏信息
            if (!TextUtils.isEmpty(gameData.getName())) {
                gameName = gameData.getName();
                tvName.setText(gameName);
            }
            if (!TextUtils.isEmpty(gameData.getSecond_type()))
                tvClass.setText("【" + gameData.getSecond_type() + "】");
            if (gameData.getTags() != null && gameData.getTags().size() > 0) {
                gameTag(gameData.getTags(), tag);
            }
            if (!TextUtils.isEmpty(gameData.getDownload_count())) {
                tvDownNum.setText(gameData.getDownload_count());
            } else {
                tvDownNum.setText("0");
            }
            // stars must parse as a float, for example "4.5" gives four and a half stars; a
            // non-numeric string makes parseFloat throw.
            if (!TextUtils.isEmpty(gameData.getStars())) {
                rb.setStar(Float.parseFloat(gameData.getStars()));
            } else {
                rb.setStar(0f);
            }

            String collectionNum = "0";
            if (!TextUtils.isEmpty(gameData.getCollection_count())) {
                collectionNum = gameData.getCollection_count();
                tvLikeNum.setText(gameData.getCollection_count() + "人喜欢");
            } else {
                tvLikeNum.setText("0人喜欢");
            }
            // This styled text replaces whatever was set just above: a count of "12" shows "12人"
            // in red followed by "喜欢", and an empty count shows "0人" in red.
            tvLikeNum.setText(Html.fromHtml("<font color=#E83C3F>" + collectionNum + "人</font>喜欢"));

            //轮播图
            if (gameData.getImages() != null && gameData.getImages().size() > 0) {
                // Kept in imageList because both the banner loader and the click handler index
                // into it by position.
                imageList.clear();
                imageList.addAll(gameData.getImages());
                List<GameBannerInfo> views = new ArrayList<>();
                for (String info : imageList) {
                    views.add(new GameBannerInfo(info));
                }
                imgBanner.setBannerData(R.layout.banner_item_details, views);
                // The loader looks up each page's image URL by position in imageList rather than
                // reading it from the model object.
                imgBanner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        RoundRectImageView imageView = view.findViewById(R.id.item_img);
                        GlideImageLoadUtils.showImageViewAsBitmap(H5GameDetailsActivity.this, 0, imageList.get(position), imageView);
                    }
                });
                imgBanner.startAutoPlay();
            }
            //游戏详情
            if (gameData.getDesc() != null && gameData.getDesc().size() > 0) {
                vpList.clear();
                // Exactly one section shows its content strings in the flat list and hides the tab
                // container; two or more build the tabs; no sections hide both views.
                if (1 == gameData.getDesc().size()) {
                    vpLayout.setVisibility(View.GONE);
                    vpRecy.setVisibility(View.VISIBLE);
                    vpList.addAll(gameData.getDesc().get(0).getContent());
                    introAdapter.notifyDataSetChanged();
                } else {
                    vpLayout.setVisibility(View.VISIBLE);
                    vpRecy.setVisibility(View.GONE);
                    initMagicIndicator(gameData.getDesc());
                }
            } else {
                vpLayout.setVisibility(View.GONE);
                vpRecy.setVisibility(View.GONE);
            }

        }

        //服务QQ
        if (!TextUtils.isEmpty(data.getService_qq())) {
            service_qq = data.getService_qq();
        }
        //顶部公告
        if (!TextUtils.isEmpty(data.getNotice())) {
            noticeLayout.setVisibility(View.VISIBLE);
            // The notice is parsed as HTML, so tags inside it are rendered as styling instead of
            // shown as text.
            tvNotice.setText(Html.fromHtml(data.getNotice()));
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
        // An empty recommended list hides the whole other-downloads layout; a non-empty one
        // refills hotList in place.
        if (data.getRand_list() != null && data.getRand_list().size() > 0) {
            hotList.clear();
            hotList.addAll(data.getRand_list());
            hotAdapter.notifyDataSetChanged();
        } else {
            downloadLayout.setVisibility(View.GONE);
        }

        // When sev_list is empty or missing, the previous progress entries stay in the list.
        if (data.getSev_list() != null && data.getSev_list().size() > 0) {
            progressList.clear();
            progressList.addAll(data.getSev_list());
            progressAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(data.getService_notice())) {
            tvContent.setText(data.getService_notice());
        } else {
            serviceNoticeLayout.setVisibility(View.GONE);
        }
        // "0" unchecks the favourite box and any other non-empty value checks it; an empty or
        // missing is_fav leaves the box as it was.
        if (!TextUtils.isEmpty(data.getIs_fav())) {
            if ("0".equals(data.getIs_fav())) {
                cheCollection.setChecked(false);
            } else {
                cheCollection.setChecked(true);
            }
        }
    }

    /**
     * Copies the tags into a new list and sets it as both the alias and the failure-alias names of
     * one Attribute, which GameTagAdapter then renders into the flow layout.
     */
    private void gameTag(List<String> tagList, TagFlowLayout tag) {
        Attribute attribute = new Attribute();
        List<String> temp = new ArrayList<>();
        for (int j = 0; j < tagList.size(); j++) {
            temp.add(tagList.get(j));
        }
        attribute.setAliasName(temp);
        attribute.setFailureAliasName(temp);
        tag.setAdapter(new GameTagAdapter(attribute, this));
    }

    /**
     * 取消收藏
     */
    private void cancelCollection(Map<String, String> map) {
        // On success the server message is shown and the whole detail is reloaded, which is how
        // the checkbox and count get refreshed; other outcomes only toast and log, leaving the box
        // unchanged.
        HttpUtils.getInstance().post(map, "Game/gameDelFav", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(BaseDataBean bean) {
                if (bean != null) {
                    if (200 == bean.getCode()) {
                        ToastMessage(bean.getMessage());
                        getDetailsData();
                    } else {
                        ToastMessage(bean.getMessage());
                        LogUtil.e("Test", bean.getMessage());
                    }
                } else {
                    ToastMessage("取消收藏失败，请稍后重试");
                }

            }
        });
    }

    //添加收藏
    private void addCollection(Map<String, String> map) {
        // Same flow as cancelCollection but on the add endpoint: success toasts and reloads the
        // detail, and failures leave the box unchanged.
        HttpUtils.getInstance().post(map, "Game/gameAddFav", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(BaseDataBean bean) {
                if (bean != null) {
                    if (200 == bean.getCode()) {
                        ToastMessage(bean.getMessage());
                        getDetailsData();
                    } else {
                        ToastMessage(bean.getMessage());
                        LogUtil.e("Test", bean.getMessage());
                    }
                } else {
                    ToastMessage("添加收藏失败，请稍后重试");
                }

            }
        });
    }

    /**
     * 热门游戏
     */
    private void exchangeHotGames() {
        Map<String, String> map = new HashMap<>();
        map.put("game_id", gameId);
        // On a 200 response hotList is cleared before the new items are added, so an empty result
        // leaves the row empty; failures keep the current list and show a toast.
        HttpUtils.getInstance().post(map, "Game/getGameInfoRandList", new AllCallback<ExchangeHotHandTourBean>(ExchangeHotHandTourBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(ExchangeHotHandTourBean bean) {
                if (bean != null) {
                    if (200 == bean.getCode()) {
                        hotList.clear();
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            hotList.addAll(bean.getData());
                        }
                        hotAdapter.notifyDataSetChanged();
                    } else {
                        ToastMessage("礼包领取失败，请稍后重试");
                        LogUtil.e("Test", bean.getMessage());
                    }
                } else {
                    ToastMessage("礼包领取失败，请稍后重试");
                }

            }
        });
    }

    /**
     * 获取游戏url
     */
    private void getGameUrl(Map<String, String> map, final String frompage) {
        // Posts game_id to "Game/gameH5DoPlayed" and treats the response's data string as the
        // content to open: non-empty opens BaseWebActivity with it under "content" and frompage
        // under "fromPage", empty shows a toast.
        HttpUtils.getInstance().post(map, "Game/gameH5DoPlayed", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(BaseDataBean bean) {
                if (bean != null) {
                    if (200 == bean.getCode()) {
                        if (!TextUtils.isEmpty(bean.getData())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("content", bean.getData());
                            bundle.putString("fromPage", frompage);
                            myStartActivity(BaseWebActivity.class, bundle);
                        } else {
                            ToastMessage("没有游戏内容");
                        }
                    } else {
                        ToastMessage(bean.getMessage());
                        LogUtil.e("Test", bean.getMessage());
                    }
                } else {
                    ToastMessage("打开游戏失败，请稍后重试");
                }

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Setting result 101 and finishing before super handles the key gives the hardware back
        // key the same result code as the on-screen back control.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(101);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Share callbacks only log the target platform for each outcome; they give the user no visible
     * feedback.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtil.e("==============", "开始分享=" + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtil.e("==============", "分享成功=" + share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtil.e("==============", "分享失败=" + share_media);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtil.e("==============", "你已取消分享=" + share_media);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share SDK handle what the target app returns after a
        // share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Autoplay restarts each time the page returns to the foreground and stops in onStop, so
        // the banner does not keep cycling while hidden.
        imgBanner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        imgBanner.stopAutoPlay();
    }

}
