/*
 * Shows one game's detail screen. initUI gives each list view an adapter over an empty backing
 * list; initData posts the game id to the details endpoint; setData copies the response into those
 * lists and views, hiding sections that come back empty. The game id comes from the launching
 * intent's extras and is reused by later requests. Collecting, claiming a gift pack, toggling
 * open-server reminders and shuffling related games each post one request, and all but the shuffle
 * reload the whole screen on success. Actions needing an account go to LoginActivity first;
 * leaving by back key or back button sets result code 101.
 */
package com.zalsatro.skygames.common;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.zalsatro.skygames.bean.BaseDataBean;
import com.zalsatro.skygames.bean.DescBean;
import com.zalsatro.skygames.bean.ExchangeHotHandTourBean;
import com.zalsatro.skygames.bean.GameBannerInfo;
import com.zalsatro.skygames.bean.GameDetailsBean;
import com.zalsatro.skygames.bean.GameDetailsRandListEntity;
import com.zalsatro.skygames.bean.ReceiveGiftBean;
import com.zalsatro.skygames.common.adapter.GameDetailsIntroAdapter;
import com.zalsatro.skygames.common.adapter.GameGiftPackageAdapter;
import com.zalsatro.skygames.common.adapter.GameTagAdapter;
import com.zalsatro.skygames.common.adapter.HotSearchAdapter;
import com.zalsatro.skygames.common.adapter.OpenServiceProgressAdapter;
import com.zalsatro.skygames.common.adapter.ViewPageNewAdapter;
import com.zalsatro.skygames.common.myDownload.MyDownloadActivity;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.login.LoginActivity;
import com.zalsatro.skygames.mall.activity.PutForwardApplicationActivity;
import com.zalsatro.skygames.personalInfo.gifts.GiftPackageDetailsActivity;
import com.zalsatro.skygames.personalInfo.gifts.MyGiftBagActivity;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.ScreenUtil;
import com.zalsatro.skygames.utils.lookBigImage.PhotoViewActivity;
import com.zalsatro.skygames.utils.sku.Attribute;
import com.zalsatro.skygames.utils.sku.TagFlowLayout;
import com.zalsatro.skygames.view.CustomViewpager;
import com.zalsatro.skygames.view.NorProgressButton;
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
 * Implements both adapter callback interfaces so taps on a gift-claim or reminder button inside
 * the lists arrive here as receiveAGift, remind and notRemind.
 */
public class GameDetailsActivity extends BaseActivity implements GameGiftPackageAdapter.receiveAGiftOnItemClickListener, OpenServiceProgressAdapter.openServiceRemindOnItemClickListener {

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
    @BindView(R.id.tv_size)
    TextView tvSize;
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
    @BindView(R.id.gift_package_recy)
    RecyclerView giftPackageRecy;
    @BindView(R.id.other_download_recy)
    RecyclerView otherDownloadRecy;
    @BindView(R.id.che_collection)
    CheckedTextView cheCollection;
    @BindView(R.id.vp_layout)
    LinearLayout vpLayout;
    @BindView(R.id.vp_recy)
    RecyclerView vpRecy;
    @BindView(R.id.ll_service_notice_layout)
    LinearLayout serviceNoticeLayout;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.gift_layout)
    LinearLayout giftLayout;
    @BindView(R.id.other_download_layout)
    LinearLayout downloadLayout;
    @BindView(R.id.tv_download_btn)
    NorProgressButton progressButton;
    /**
     * Each backing list is created once and handed to its adapter in initUI; later updates clear
     * and refill it in place, so the adapter keeps seeing the same list object.
     */
    private List<GameDetailsBean.DataBean.SevListBean> progressList = new ArrayList<GameDetailsBean.DataBean.SevListBean>();
    private OpenServiceProgressAdapter progressAdapter;

    private CommonNavigator commonNavigator;
    private List<Fragment> frags = new ArrayList<>();
    private FragmentManager fm;
    private ViewPageNewAdapter vpAdapter;

    private List<GameDetailsBean.DataBean.PkgListBean> giftList = new ArrayList<GameDetailsBean.DataBean.PkgListBean>();
    private GameGiftPackageAdapter giftAdapter;

    private List<GameDetailsRandListEntity> hotList = new ArrayList<>();
    private HotSearchAdapter hotAdapter;

    /**
     * gameId is set from the intent in initUI; the other strings are changed only by setData and
     * only to non-empty values, so they keep the last known value otherwise.
     */
    private String gameId = "";
    private String service_qq = "";
    private List<String> vpList = new ArrayList<>();
    private GameDetailsIntroAdapter introAdapter;
    private String downloadUrl = "";
    private String gameName = "";
    private String gameImg = "";

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_game_details);
    }

    @Override
    protected void initUI() {
        // The banner is enlarged to 400 dp only when ScreenUtil reports a height above 2000;
        // otherwise the layout's height stays. The cast requires the banner's parent to be a
        // LinearLayout.
        if (ScreenUtil.getScreenHeight(this) > 2000) {
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) imgBanner.getLayoutParams();
            ll.height = ScreenUtil.dip2px(this, 400);
            imgBanner.setLayoutParams(ll);
        }
        imgBanner.setPageTransformer(Transformer.ScaleY); //垂直方向的缩放
        // Sets only the interval; playing starts in setData once images exist, and again in each
        // onResume.
        imgBanner.setAutoPlayTime(3000);
        // A marquee TextView scrolls only while selected, so this keeps the notice text moving
        // when the layout gives it marquee ellipsizing.
        tvNotice.setSelected(true);

        // When the extras hold no gameId the empty default stays, and the details request then
        // sends an empty game_id.
        if (getIntent().getExtras().getString("gameId") != null){
            gameId = getIntent().getExtras().getString("gameId");
        }

        // The rating bar only displays the score set in setData and ignores touches.
        rb.setClickable(false);
        //开服进度
        hoRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Passing this as the callback routes each entry's remind and notRemind taps back to this
        // activity.
        progressAdapter = new OpenServiceProgressAdapter(R.layout.item_open_service_progress, progressList, this);
        hoRecy.setAdapter(progressAdapter);
        //礼包
        giftPackageRecy.setLayoutManager(new LinearLayoutManager(this));
        // Passing this as the callback routes each pack's claim tap to receiveAGift.
        giftAdapter = new GameGiftPackageAdapter(R.layout.item_game_gift_package, giftList, this);
        giftPackageRecy.setAdapter(giftAdapter);
        //热门游戏
        otherDownloadRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        hotAdapter = new HotSearchAdapter(R.layout.item_hot_search, hotList);
        otherDownloadRecy.setAdapter(hotAdapter);

        // 游戏简介
        vpRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        // vpList feeds this list only when the game has exactly one description section; with
        // more, the tabbed pager is used instead (see setData).
        introAdapter = new GameDetailsIntroAdapter(R.layout.item_game_details_intro, vpList);
        vpRecy.setAdapter(introAdapter);

        //禁止ViewPager滑动
        vpContent.setScrollAble(false);
    }

    @Override
    protected void initData() {
        //获取游戏详情
        getDetailsData();
    }

    @Override
    protected void initEvent() {
        //礼包点击
        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes giftList directly, which holds because giftAdapter was built on
                // that same list object.
                Intent intent = new Intent(getActivity(), GiftPackageDetailsActivity.class);
                intent.putExtra("giftPackageId", giftList.get(position).getPkg_id());
                startActivityForResult(intent, 101);
            }
        });

        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens another instance of this same activity for the tapped game; the new screen
                // loads its own details from the gameId in this bundle.
                Bundle bundle = new Bundle();
                bundle.putString("gameId", hotList.get(position).getId());
                myStartActivity(GameDetailsActivity.class, bundle);
            }
        });

        imgBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // imageList is the field filled in setData; banner positions match it because the
                // banner models are built from that list in the same order.
                statPhotoViewActivity(position, imageList);
            }
        });
    }

    /**
     * The last game_data received; reassigned on every details refresh and null until the first
     * response or when the response lacks it.
     */
    GameDetailsBean.DataBean.GameDataBean gameData;

    /**
     * All nine ids share this handler; the generated binder wraps it in a debouncing listener, so
     * rapid repeated taps are dropped.
     */
    @OnClick({R.id.che_collection, R.id.ll_back_layout, R.id.lin_my_download, R.id.tv_qq_kf, R.id.tv_rebate_application, R.id.img_close, R.id.tv_to_my_gift, R.id.tv_refresh, R.id.img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.che_collection:
                if (!MApplication.getInstance().getUserIsLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Map<String, String> collectionMap = new HashMap<>();
                    collectionMap.put("game_id", gameId);
                    // The checked state mirrors the server's is_fav from the last setData, so a
                    // checked box means the game is already collected and the tap removes it.
                    if (cheCollection.isChecked()) {//取消收藏
                        cancelCollection(collectionMap);
                    } else {//收藏
                        addCollection(collectionMap);
                    }
                }
                break;
            case R.id.img_close://头条关闭
                noticeLayout.setVisibility(View.GONE);
                break;
            case R.id.img_share://分享
                // Shares whatever downloadUrl, gameName and gameImg setData last stored; before
                // the first response these are empty strings.
                UMWeb web = new UMWeb(downloadUrl);
                web.setTitle(gameName);//标题
                web.setThumb(new UMImage(getActivity(), gameImg));  //缩略图
                new ShareAction(getActivity()).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .open();
                break;
            case R.id.lin_my_download://下载管理
                myStartActivity(MyDownloadActivity.class);
                break;
            case R.id.ll_back_layout://返回
                // Result 101 is what every exit of this screen reports, including onKeyDown and
                // the failure branches of getDetailsData.
                setResult(101);
                finish();
                break;
            case R.id.tv_qq_kf://客服qq
                // service_qq is filled only from the details response, so before it arrives or
                // when the server sends none, the toast below is shown instead.
                if (!TextUtils.isEmpty(service_qq)) {
                    try {
                        // The number is appended as the uin parameter; if no installed app handles
                        // this URI scheme, startActivity throws and the catch shows a toast
                        // instead of crashing.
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
            case R.id.tv_rebate_application://返利申请
                if (!MApplication.getInstance().getUserIsLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("starCoinNum", "");
                    myStartActivity(PutForwardApplicationActivity.class, bundle);
                }
                break;
            case R.id.tv_to_my_gift:
                myStartActivity(MyGiftBagActivity.class);
                break;
            case R.id.tv_refresh:
                // Only the related-games list is replaced; the rest of the screen is not reloaded.
                exchangeHotGames();
                break;


        }
    }

    /**
     * Called by the gift adapter with a package id, which is sent as game_package_id once the user
     * is logged in.
     */
    @Override
    public void receiveAGift(String gid) {
        if (!MApplication.getInstance().getUserIsLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("game_package_id", gid);
            receiveGiftToId(map);
        }
    }

    @Override
    public void remind(String open_id) {
        if (!MApplication.getInstance().getUserIsLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            Map<String, String> remindMap = new HashMap<>();
            // Concatenating with an empty string turns a null open_id into the text "null" rather
            // than a null map value.
            remindMap.put("open_id", "" + open_id);
            openServiceRemind(remindMap);
        }
    }

    /**
     * Sends the reminder id given by the adapter as remind_id; the response handling is in
     * openServiceNotRemind.
     */
    @Override
    public void notRemind(String remindId) {
        if (!MApplication.getInstance().getUserIsLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            Map<String, String> replyMap = new HashMap<>();
            replyMap.put("remind_id", remindId);
            openServiceNotRemind(replyMap);
        }
    }

    private List<String> imageList = new ArrayList<>();

    /**
     * Copies into a fresh ArrayList because putStringArrayList requires that type, and so the
     * viewer gets its own list even if imageList is refilled later.
     */
    private void statPhotoViewActivity(int position, List<String> imageUrls) {
        ArrayList<String> imgList = new ArrayList<>();
        imgList.addAll(imageUrls);
        Intent intent = new Intent(this, PhotoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgList", imgList);
        intent.putExtras(bundle);
        intent.putExtra("currentPosition", position);
        startActivity(intent);
    }

    /**
     * 游戏简介的tab切换
     *
     * @param descList
     */
    private void initMagicIndicator(final List<DescBean> descList) {
        // Old fragments are dropped first because this runs again on each details refresh that
        // returns two or more sections.
        frags.clear();
        for (int i = 0; i < descList.size(); i++) {
            // Fragment i receives section i's content and title plus the pager and its own index,
            // the same index used for the tab title and resetHeight.
            GameDetailsIntroFragment introFragment = new GameDetailsIntroFragment(descList.get(i).getContent(), descList.get(i).getTitle(), vpContent, i);
            frags.add(introFragment);
        }

        fm = getSupportFragmentManager();
        vpAdapter = new ViewPageNewAdapter(fm, frags);
        // A new adapter replaces the previous one on each call, since frags was just rebuilt.
        vpContent.setAdapter(vpAdapter);
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return descList == null ? 0 : descList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView2 colorTransitionPagerTitle = new ColorTransitionPagerTitleView2(context);
                colorTransitionPagerTitle.setNormalColor(getActivity().getResources().getColor(R.color.text_gary_c1));
                colorTransitionPagerTitle.setSelectedColor(getResources().getColor(R.color.text_red));
                colorTransitionPagerTitle.setSelectedSize((int) 17);
                colorTransitionPagerTitle.setText(descList.get(index).getTitle());
                int[] screenDisplay = ScreenUtil.getScreenDisplay(getActivity());
                int screenWidth = screenDisplay[0];
                // Tabs split the screen width evenly: with a reported width of 1080 and 3 sections
                // each title is 360 wide. descList is non-empty here because setData calls this
                // only with two or more sections.
                colorTransitionPagerTitle.setWidth(screenWidth / descList.size());
                colorTransitionPagerTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title selects its page; the binding below keeps the indicator
                        // in step with page changes.
                        vpContent.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitle;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator line is 20 dp wide, 4 dp thick, with 3 dp rounded corners.
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        magic.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the line and title
        // colors follow the current page.
        ViewPagerHelper.bind(magic, vpContent);
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // resetHeight is called with the newly selected index on every page change.
                vpContent.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager does not report the initial page through onPageSelected, so page 0 gets its
        // resetHeight call here.
        vpContent.resetHeight(0);
    }

    /**
     * 获取游戏详情
     */
    private void getDetailsData() {
        // Posts game_id to Game/getGameInfoData; every refresh after an action comes back through
        // this method.
        Map<String, String> detailsMap = new HashMap<>();
        detailsMap.put("game_id", gameId);
        HttpUtils.getInstance().post(detailsMap, "Game/getGameInfoData", new AllCallback<GameDetailsBean>(GameDetailsBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(GameDetailsBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            // The only path that fills the screen from the server.
                            setData(response.getData());
                        } else {
                            ToastMessage("没有游戏内容");
                            // Missing data or a non-200 code closes the screen with result 101,
                            // while a null response or network error only shows a toast and leaves
                            // the screen open.
                            setResult(101);
                            finish();
                        }
                    } else {
                        ToastMessage(response.getMessage());
                        setResult(101);
                        finish();
                    }
                } else {
                    ToastMessage("打开游戏失败，请稍后重试");
                }
            }
        });
    }

    private void setData(GameDetailsBean.DataBean data) {
        // Everything inside this check touches game-level views only; the blocks after it read
        // other parts of data and run even when game_data is absent.
        gameData = data.getGame_data();
        if (gameData != null) {
            // The id must be a decimal integer string because of Integer.parseInt; the remaining
            // arguments are passed as the fixed "1" and empty strings.
            progressButton.setGameId(Integer.parseInt(gameData.getId()), "1",
                    gameData.getName(), "", "", "");
            String icon;
            // downloadUrl and gameImg keep their previous values when a new response leaves them
            // empty, so sharing still uses the last known ones.
            if (!TextUtils.isEmpty(gameData.getDown_url())) {
                downloadUrl = gameData.getDown_url();
            }
            if (!TextUtils.isEmpty(gameData.getIcon())) {
                gameImg = gameData.getIcon();
                icon = gameData.getIcon();
                GlideImageLoadUtils.showImageViewAsBitmap(this, 0, icon, roundRectGameImg);
            } else {
                roundRectGameImg.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(gameData.getName())) {
                gameName = gameData.getName();
                tvName.setText(gameName);
            }

            if (!TextUtils.isEmpty(gameData.getSub_name())) {
                // For example a sub_name of RPG is shown as 【RPG】; an empty one leaves the
                // previous text.
                String sub_name = "【" + gameData.getSub_name() + "】";
                tvClass.setText(sub_name);
            }

            if (gameData.getTags() != null && gameData.getTags().size() > 0) {
                gameTag(gameData.getTags(), tag);
            }

            String size;
            if (!TextUtils.isEmpty(gameData.getSize())) {
                size = gameData.getSize();
                tvSize.setText(size);
            } else {
                // A missing size shows 0M, and below a missing download count shows 0.
                size = "0M";
                tvSize.setText(size);
            }

            String download_count;
            if (!TextUtils.isEmpty(gameData.getDownload_count())) {
                download_count = gameData.getDownload_count();
                tvDownNum.setText(download_count);
            } else {
                download_count = "0";
                tvDownNum.setText(download_count);
            }

            String stars;
            if (!TextUtils.isEmpty(gameData.getStars())) {
                stars = gameData.getStars();
                // stars must parse as a float, for example "4.5" gives 4.5; an empty value sets 0.
                float star = Float.parseFloat(stars);
                rb.setStar(star);
            } else {
                rb.setStar(0);
            }

            String likeNum;
            if (!TextUtils.isEmpty(gameData.getCollection_count())) {
                likeNum = gameData.getCollection_count();
                tvLikeNum.setText(gameData.getCollection_count() + "人收藏");
            } else {
                likeNum = "0";
                tvLikeNum.setText("0人收藏");
            }
            // This HTML version is the text finally displayed: for likeNum "12" it renders "12人"
            // in color #E83C3F followed by "收藏".
            tvLikeNum.setText(Html.fromHtml("<font color=#E83C3F>" + likeNum + "人</font>" + "收藏"));

            // The banner is rebuilt only when images exist; with none, it keeps what it already
            // showed and imageList is not cleared.
            if (gameData.getImages() != null && gameData.getImages().size() > 0) {
                imageList.clear();
                imageList.addAll(gameData.getImages());
                List<GameBannerInfo> hintInfos = new ArrayList<>();
                GameBannerInfo info;
                // Each URL becomes one banner model in order, so position p in loadBanner maps to
                // imageList.get(p).
                for (String vaule : imageList) {
                    info = new GameBannerInfo(vaule);
                    hintInfos.add(info);
                }
                imgBanner.setBannerData(R.layout.banner_item_details, hintInfos);
                imgBanner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        RoundRectImageView img = view.findViewById(R.id.item_img);
                        // Looks up the image by position in imageList, so that list and the banner
                        // data must stay the same length.
                        GlideImageLoadUtils.showImageViewAsBitmap(GameDetailsActivity.this, 0, imageList.get(position), img);
                    }
                });
                // Autoplay starts only after the banner has data.
                imgBanner.startAutoPlay();
            }
            if (gameData.getDesc() != null && gameData.getDesc().size() > 0) {
                vpList.clear();
                // Exactly one description section shows its content in the plain list and hides
                // the tab area; two or more build tabs instead; none hides both.
                if (1 == gameData.getDesc().size()) {
                    vpLayout.setVisibility(View.GONE);
                    vpRecy.setVisibility(View.VISIBLE);
                    // The single section's content is a collection of strings added item by item
                    // to vpList.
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
        // service_qq keeps its previous value when the response has none.
        if (!TextUtils.isEmpty(data.getService_qq())) {
            service_qq = data.getService_qq();
        }
        if (!TextUtils.isEmpty(data.getNotice())) {
            // The notice is HTML; fromHtml renders its markup in the scrolling text view.
            noticeLayout.setVisibility(View.VISIBLE);
            tvNotice.setText(Html.fromHtml(data.getNotice()));
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
        // An empty or missing pack list hides the whole gift section.
        if (data.getPkg_list() != null && data.getPkg_list().size() > 0) {
            giftList.clear();
            giftList.addAll(data.getPkg_list());
            giftAdapter.notifyDataSetChanged();
        } else {
            giftLayout.setVisibility(View.GONE);
        }

        if (data.getRand_list() != null && data.getRand_list().size() > 0) {
            hotList.clear();
            hotList.addAll(data.getRand_list());
            hotAdapter.notifyDataSetChanged();
        } else {
            downloadLayout.setVisibility(View.GONE);
        }

        // Unlike the other lists, an empty open-server list hides nothing and keeps the previous
        // entries.
        if (data.getSev_list() != null && data.getSev_list().size() > 0) {
            progressList.clear();
            progressList.addAll(data.getSev_list());
            progressAdapter.notifyDataSetChanged();
        }

        // An empty service notice hides its whole layout.
        if (!TextUtils.isEmpty(data.getService_notice())) {
            tvContent.setText(data.getService_notice());
        } else {
            serviceNoticeLayout.setVisibility(View.GONE);
        }

        // is_fav "0" unchecks the box, any other non-empty value checks it, and an empty value
        // leaves it as it was; this state decides add versus remove in onViewClicked.
        if (!TextUtils.isEmpty(data.getIs_fav())) {
            if ("0".equals(data.getIs_fav())) {
                cheCollection.setChecked(false);
            } else {
                cheCollection.setChecked(true);
            }
        }

    }

    /**
     * 游戏标签
     *
     * @param tags
     * @param tag
     */
    private void gameTag(List<String> tags, TagFlowLayout tag) {
        // The tags are copied into a new list, which is set as both alias lists of the Attribute
        // before it is handed to GameTagAdapter.
        Attribute attribute = new Attribute();
        List<String> values = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            values.add(tags.get(i));
        }
        attribute.setAliasName(values);
        attribute.setFailureAliasName(values);
        tag.setAdapter(new GameTagAdapter(attribute, this));
    }

    /**
     * 取消收藏
     */
    private void cancelCollection(Map<String, String> map) {
        // Posts game_id to Game/gameDelFav; on 200 the screen reloads, so is_fav and the
        // collection count come from the server rather than being flipped locally.
        HttpUtils.getInstance().post(map, "Game/gameDelFav", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(BaseDataBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        ToastMessage(response.getMessage());
                        getDetailsData();
                    } else {
                        ToastMessage(response.getMessage());
                        LogUtil.e("Test", response.getMessage());
                    }
                } else {
                    ToastMessage("取消收藏失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 添加收藏
     */
    private void addCollection(Map<String, String> map) {
        // Posts game_id to Game/gameAddFav; on 200 the screen reloads the same way as after a
        // removal.
        HttpUtils.getInstance().post(map, "Game/gameAddFav", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(BaseDataBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        ToastMessage(response.getMessage());
                        getDetailsData();
                    } else {
                        ToastMessage(response.getMessage());
                        LogUtil.e("Test", response.getMessage());
                    }
                } else {
                    ToastMessage("添加收藏失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 领取礼包
     */
    private void receiveGiftToId(Map<String, String> map) {
        // Posts game_package_id to Game/giftGet; a successful claim returns the pack's code in its
        // data.
        HttpUtils.getInstance().post(map, "Game/giftGet", new AllCallback<ReceiveGiftBean>(ReceiveGiftBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(ReceiveGiftBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        // On success the returned code goes to the system clipboard before the
                        // toast and refresh, so the user can paste it right away.
                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        //将文本内容放到系统剪贴板里。
                        ClipData mClipData = ClipData.newPlainText("Label", response.getData().getCode());
                        cm.setPrimaryClip(mClipData);
                        ToastMessage(response.getMessage() + "，并已复制到粘贴板！");
                        getDetailsData();
                    } else {
                        ToastMessage(response.getMessage());
                        LogUtil.e("Test", response.getMessage());
                    }
                } else {
                    ToastMessage("礼包领取失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 换一换
     */
    private void exchangeHotGames() {
        // gameId is sent as game_id; appending an empty string only converts it to a string.
        Map<String, String> map = new HashMap<>();
        map.put("game_id", gameId + "");
        // On 200 the list is cleared even when no items come back, so the related-games section
        // can end up empty while still visible.
        HttpUtils.getInstance().post(map, "Game/getGameInfoRandList", new AllCallback<ExchangeHotHandTourBean>(ExchangeHotHandTourBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(ExchangeHotHandTourBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        hotList.clear();
                        if (response.getData() != null && response.getData().size() > 0) {
                            hotList.addAll(response.getData());
                        }
                        hotAdapter.notifyDataSetChanged();
                    } else {
                        ToastMessage("礼包领取失败，请稍后重试");
                        LogUtil.e("Test", response.getMessage());
                    }
                } else {
                    ToastMessage("礼包领取失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 开服提醒
     */
    private void openServiceRemind(Map<String, String> map) {
        // Posts open_id to Game/gameOpenRemindAdd; on success the screen reloads so the reminder
        // state comes from the server.
        HttpUtils.getInstance().post(map, "Game/gameOpenRemindAdd", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(BaseDataBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        getDetailsData();
                    } else {
                        LogUtil.e("Test", response.getMessage());
                    }
                    // The server message is shown in both the success and failure branches.
                    ToastMessage(response.getMessage());
                } else {
                    ToastMessage("设置提醒失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 取消提醒
     */
    private void openServiceNotRemind(Map<String, String> map) {
        // Posts remind_id to Game/gameOpenRemindDel; success only reloads, and the server message
        // is shown only on failure.
        HttpUtils.getInstance().post(map, "Game/gameOpenRemindDel", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(BaseDataBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        getDetailsData();
                    } else {
                        ToastMessage(response.getMessage());
                    }
                } else {
                    ToastMessage("取消提醒失败，请稍后重试");
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with result 101 directly, matching the back button in
        // onViewClicked.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            setResult(101);
            finish();
        }
        // super.onKeyDown still runs afterwards, with the activity already finishing.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void startFunction() {

    }

    /**
     * Only logs each share stage; no screen state depends on the outcome.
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
        // Forwards every result to the share SDK so it can complete share flows and invoke
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Autoplay resumes each time the screen returns and stops in onStop, so the banner does
        // not keep paging while hidden.
        imgBanner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        imgBanner.stopAutoPlay();
    }
}
