/*
 * Shows one game's detail page. It reads the game id from the launching intent, posts it to the
 * details endpoint, and setGameDetailsData binds the reply to the header, video, screenshots,
 * coupons, intro, gifts, activities, server list and recommendations. The adapters are built once
 * in initUI over lists owned by this activity, and each reload clears, refills and notifies those
 * same list objects. Collecting, uncollecting, claiming a gift and adding or removing a server
 * reminder each post to their own endpoint and, on success, call getDetailsData again, so the page
 * is rebuilt from the server's reply. When the game has a video URL, the header fades in as the
 * content scrolls, and the player is released on pause and restarted on resume.
 */
package com.ixvozo.aiwanzhu.box.activities.game;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.SoundView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.PhotoViewActivity;
import com.ixvozo.aiwanzhu.box.activities.download.MyDownloadActivity;
import com.ixvozo.aiwanzhu.box.activities.login.LoginActivity;
import com.ixvozo.aiwanzhu.box.activities.login.WebDataActivity;
import com.ixvozo.aiwanzhu.box.activities.message.MessageDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.RebateApplyActivity;
import com.ixvozo.aiwanzhu.box.activities.pack.PackActivity;
import com.ixvozo.aiwanzhu.box.activities.pack.PackDetailActivity;
import com.ixvozo.aiwanzhu.box.bean.BaseDataBean;
import com.ixvozo.aiwanzhu.box.bean.DescBean;
import com.ixvozo.aiwanzhu.box.bean.GameDataBean;
import com.ixvozo.aiwanzhu.box.bean.GameDetailsActivityListBean;
import com.ixvozo.aiwanzhu.box.bean.GameDetailsBean;
import com.ixvozo.aiwanzhu.box.bean.GameDetailsCouponInfoBean;
import com.ixvozo.aiwanzhu.box.bean.GameDetailsDataBean;
import com.ixvozo.aiwanzhu.box.bean.GameDetailsPkgInfoBean;
import com.ixvozo.aiwanzhu.box.bean.GameDetailsRandInfoBean;
import com.ixvozo.aiwanzhu.box.bean.GameDetailsSevInfoBean;
import com.ixvozo.aiwanzhu.box.bean.GameExchangeRefreshBean;
import com.ixvozo.aiwanzhu.box.bean.GameInfoBean;
import com.ixvozo.aiwanzhu.box.bean.PackReceiveBean;
import com.ixvozo.aiwanzhu.box.common.adapter.GameActivityAdapter;
import com.ixvozo.aiwanzhu.box.common.adapter.GameDetailsImgAdapter;
import com.ixvozo.aiwanzhu.box.common.adapter.GameDetailsIntroAdapter;
import com.ixvozo.aiwanzhu.box.common.adapter.GameDetailsPackAdapter;
import com.ixvozo.aiwanzhu.box.common.adapter.GameDetailsServerAdapter;
import com.ixvozo.aiwanzhu.box.common.adapter.GameTagAdapter;
import com.ixvozo.aiwanzhu.box.common.adapter.SearchHotAdapter;
import com.ixvozo.aiwanzhu.box.common.adapter.ViewPageAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.base.BaseDialog;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.tag.Attribute;
import com.ixvozo.aiwanzhu.box.common.tag.TagFlowLayout;
import com.ixvozo.aiwanzhu.box.common.utils.GlideImageLoadUtils;
import com.ixvozo.aiwanzhu.box.common.utils.LogUtil;
import com.ixvozo.aiwanzhu.box.common.utils.ShowToast;
import com.ixvozo.aiwanzhu.box.common.utils.ToolsUtil;
import com.ixvozo.aiwanzhu.box.dialogs.CouponReductionDialog;
import com.ixvozo.aiwanzhu.box.views.common.GameIconView;
import com.ixvozo.aiwanzhu.box.views.common.MDownLoadButton;
import com.ixvozo.aiwanzhu.box.views.common.MLinePagerIndicator;
import com.ixvozo.aiwanzhu.box.views.common.MPagerTitleView;
import com.ixvozo.aiwanzhu.box.views.common.MScrollView;
import com.ixvozo.aiwanzhu.box.views.common.MViewpager;
import com.ixvozo.aiwanzhu.box.views.common.NorProgressButton;
import com.ixvozo.aiwanzhu.box.views.common.RatingBarView;
import com.ixvozo.aiwanzhu.box.views.fragments.GameDetailsIntroFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import okhttp3.Call;

/**
 * 游戏详情
 *
 */
public class GameDetailsActivity extends BaseActivity implements GameDetailsPackAdapter.receiveAGiftOnItemClickListener, GameDetailsServerAdapter.openServiceRemindOnItemClickListener {

    /**
     * Storage permissions, named in the toast text as required for downloading games.
     */
    private static String[] PERMISSIONS_ARR = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    @BindView(R.id.img_back)
    ImageView imgBack; //返回
    @BindView(R.id.img_banner)
    RecyclerView imgBanner; //显示图片
    @BindView(R.id.tv_notice)
    TextView tvNotice; //游戏消息提示
    /**
     * Custom icon view that loads the game icon from its URL; it is hidden when the reply has no
     * icon.
     */
    @BindView(R.id.img_app_icon)
    GameIconView imgAppIcon;
    @BindView(R.id.tv_name)
    TextView tvName; //游戏名称
    @BindView(R.id.tv_discount)
    TextView tvDiscount; //游戏折扣信息
    @BindView(R.id.tv_class)
    TextView tvClass; //游戏分类
    /**
     * Flow layout for the game's tags, given a fresh adapter through gameTag on each reload whose
     * reply has tags.
     */
    @BindView(R.id.tag)
    TagFlowLayout tag;
    @BindView(R.id.rb_stars)
    RatingBarView rbStars; //游戏评分
    @BindView(R.id.tv_size)
    TextView tvSize; //游戏大小
    @BindView(R.id.tv_down_num)
    TextView tvDownNum; //下载人数
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum; //收藏人数
    @BindView(R.id.ll_quality)
    LinearLayout llReduction; //游戏优惠信息显示
    @BindView(R.id.tv_amount_num)
    TextView tvAmountNum; //游戏优惠总金额以及数量
    @BindView(R.id.rv_sev)
    RecyclerView rvSev; //开服信息显示
    @BindView(R.id.rv_intro)
    RecyclerView rvIntro; //游戏简介显示
    @BindView(R.id.rv_pack)
    RecyclerView rvPack; //游戏礼包显示
    @BindView(R.id.rv_act)
    RecyclerView rvAct; //游戏活动
    @BindView(R.id.rv_other)
    RecyclerView rvOther; //发现更多，推荐其他游戏
    /**
     * Shows the service notice text from the reply; its wrapper llServiceNotice is hidden when
     * that notice is empty.
     */
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Version text from gameData; it is only set when gameData is present, so a reply without
     * gameData leaves the earlier text in place.
     */
    @BindView(R.id.tv_game_version)
    TextView tvGameVersion;
    /**
     * Developer name taken from gameInfo on each reload that carries gameInfo.
     */
    @BindView(R.id.tv_game_manufacturer)
    TextView tvGameManufacturer;
    /**
     * Privacy policy label, hidden together with its detail link when gameInfo has no privacy URL.
     */
    @BindView(R.id.tv_game_policy)
    TextView tvGamePolicy;
    /**
     * Tapping this opens the privacy URL held in gameInfo, through one of two screens chosen in
     * onViewClicked.
     */
    @BindView(R.id.tv_game_policy_detail)
    TextView tvGamePolicyDetail;
    /**
     * Tapping this opens the permission dialog built from the current gameData and gameInfo.
     */
    @BindView(R.id.tv_game_permission)
    TextView tvGamePermission;


    @BindView(R.id.ll_pack)
    LinearLayout llPack; //礼包信息布局
    @BindView(R.id.ll_act)
    LinearLayout llAct; //活动信息布局
    @BindView(R.id.ll_other)
    LinearLayout llOther; //推荐其他游戏布局
    /**
     * Wraps the service notice text and is shown only when the reply carries a non-empty notice.
     */
    @BindView(R.id.ll_service_notice)
    LinearLayout llServiceNotice;
    /**
     * On the video layout, the visibility and opacity of this entry follow the scroll position. On
     * the layout without a video, it is visible from the start.
     */
    @BindView(R.id.ll_download)
    MDownLoadButton llDownload; //下载布局
    /**
     * Holds the discount badge, shown for any discount value other than "10".
     */
    @BindView(R.id.rl_discount)
    RelativeLayout rlDiscount;
    @BindView(R.id.btn_download)
    NorProgressButton btnDownload; //下载按钮
    @BindView(R.id.btn_collection)
    CheckedTextView btnCollection; //游戏收藏按钮
    /**
     * Its scroll callbacks drive the header fade. Without a video, its top margin is pushed below
     * the fixed header.
     */
    @BindView(R.id.sv_content)
    MScrollView svContent;
    /**
     * Divider under the header, visible only past the fade distance or on the layout without a
     * video.
     */
    @BindView(R.id.divide_line)
    View vLine;
    @BindView(R.id.vw_color)
    View vwColor;

    /**
     * Tab strip above the intro pager, bound to it in initMagicIndicator.
     */
    @BindView(R.id.magic_indicator)
    MagicIndicator magic;
    @BindView(R.id.vp_intro)
    MViewpager vpIntro; //多个游戏简介页面显示
    /**
     * Wraps the tab strip and pager, and is shown only when the description has two or more
     * sections.
     */
    @BindView(R.id.ll_intro)
    LinearLayout vpLayout;

    @BindView(R.id.dvp_video)
    VideoView dvpVideo; //视频播放器
    /**
     * Assembled in initUI from the component views below. The components are kept in fields so
     * later code can reach their child views, such as the sound icon and the cover thumbnail.
     */
    private StandardVideoController controller;
    private ErrorView errorView;
    private CompleteView completeView;
    /**
     * Its thumb image receives the game's cover picture before playback starts.
     */
    private PrepareView prepareView;
    /**
     * Shows the game name over the video, set each time startPlay runs.
     */
    private TitleView titleView;
    /**
     * Kept so the state listener can switch its sound icon when the player is muted.
     */
    private SoundView soundView;
    /**
     * Video area, shown only when the game has a video URL.
     */
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    /**
     * Header bar. With a video, its background alpha follows the scroll; without one, it is solid
     * white.
     */
    @BindView(R.id.ll_title)
    RelativeLayout rlTitle;
    /**
     * Header title. It holds the game name on the video layout and fixed text otherwise.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Notice bar, shown for a non-empty notice and hidden again by its close button.
     */
    @BindView(R.id.rl_notice)
    RelativeLayout noticeLayout;

    /**
     * 图片
     */
    private GameDetailsImgAdapter imgAdapter;
    /**
     * This list object is shared with imgAdapter. Every list field here is cleared and refilled
     * rather than replaced, so each adapter keeps pointing at the data it shows.
     */
    private List<String> imageList = new ArrayList<>();

    /**
     * 优惠信息
     */
    private List<GameDetailsCouponInfoBean> couponList = new ArrayList<>();

    /**
     * 开服信息
     */
    private GameDetailsServerAdapter sevAdapter;
    /**
     * Backs sevAdapter, and is refilled only when a reply carries server entries.
     */
    private List<GameDetailsSevInfoBean> sevList = new ArrayList<>();

    /**
     * 游戏简介
     */
    private GameDetailsIntroAdapter introAdapter;
    /**
     * Backs introAdapter and holds the content lines of a description when it has exactly one
     * section.
     */
    private List<String> introList = new ArrayList<>();

    private CommonNavigator commonNavigator; //游戏简介底部导航栏
    private List<Fragment> frags = new ArrayList<>(); //显示游戏简介Fragment
    /**
     * Fetched again each time initMagicIndicator builds the intro pages.
     */
    private FragmentManager fm;
    /**
     * Rebuilt on every reload with a multi-section description, so the pager gets a new adapter
     * over the refilled frags list.
     */
    private ViewPageAdapter vpAdapter;


    /**
     * 游戏活动
     */
    private GameActivityAdapter actAdapter;
    /**
     * Backs actAdapter. Item taps read it by position to find the message id.
     */
    private List<GameDetailsActivityListBean> actList = new ArrayList<>();

    /**
     * 礼包列表
     */
    private GameDetailsPackAdapter packAdapter;
    /**
     * Backs packAdapter. Item taps read the package id from it by position.
     */
    private List<GameDetailsPkgInfoBean> packList = new ArrayList<>();

    /**
     * 其他游戏推荐
     */
    private SearchHotAdapter otherAdapter;
    /**
     * Backs otherAdapter. It is filled by the details reply and replaced batch by batch by
     * exchangeHotGames.
     */
    private List<GameDetailsRandInfoBean> otherList = new ArrayList<>();

    /**
     * 游戏信息
     */
    private GameDataBean gameData = null;
    /**
     * Replaced on each details reply. The privacy and permission clicks read whatever the last
     * reply gave.
     */
    private GameInfoBean gameInfo = null;
    /**
     * Holds the game name from the last reply that carried a non-empty name.
     */
    private String gameName = "";

    /**
     * Id read from the launching intent. It is sent as appid in the details, collection and
     * recommendation requests.
     */
    private String gameId = "";

    /**
     * Supplies the details layout that the bound views above belong to.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_game_details_new);
    }

    /**
     * Builds the player controller and every list adapter before any data arrives, and reads the
     * game id that getDetailsData later sends.
     */
    @Override
    protected void initUI() {
        // The download entry starts with switchIcon(false). The no-video layout calls it again
        // with the same value.
        llDownload.switchIcon(false);
        prepareView = new PrepareView(this);//创建开始播放界面
        completeView = new CompleteView(this);
        errorView = new ErrorView(this);//创建出错监听
        titleView = new TitleView(this);//创建标题视图
        soundView = new SoundView(this);
        // The bottom progress line of the playback controls is turned off.
        VodControlView vodControlView = new VodControlView(this);
        vodControlView.showBottomProgress(false);
        // The controller collects the components added below, and is then attached to the player
        // with setVideoController.
        controller = new StandardVideoController(this);
        controller.addControlComponent(prepareView);
        controller.addControlComponent(completeView);
        controller.addControlComponent(errorView);
        controller.addControlComponent(titleView);
        controller.addControlComponent(soundView);
        controller.addControlComponent(vodControlView);
        controller.addControlComponent(new GestureView(this));


        // The controller does not rotate with the device orientation.
        controller.setEnableOrientation(false);
        dvpVideo.setVideoController(controller);
        // Scale type 1 is set before any data arrives. When playback reaches state 2, the listener
        // in initEvent switches it to 4.
        dvpVideo.setScreenScaleType(1);
        //游戏图片
        imgAdapter = new GameDetailsImgAdapter(this, R.layout.item_game_details_img, imageList);
        // Screenshots scroll horizontally in a single row.
        imgBanner.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        imgBanner.setAdapter(imgAdapter);
        // A TextView scrolls its marquee only while selected, so the notice is selected up front.
        tvNotice.setSelected(true);

        // gameId stays "" when the extra is absent.
        if (getIntent().getExtras().getString("gameId") != null) {
            // Reads the same extra a second time after the null check, so gameId never becomes
            // null.
            gameId = getIntent().getExtras().getString("gameId");
        }

        // The rating bar only displays the score, so taps on it are ignored.
        rbStars.setClickable(false);

        //开服信息
        sevAdapter = new GameDetailsServerAdapter(this, R.layout.item_game_details_open, sevList, this);
        // Server entries scroll horizontally. The activity was passed as the listener, so remind
        // and notRemind below receive the reminder taps.
        rvSev.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvSev.setAdapter(sevAdapter);
        // Tells RecyclerView that changes to the adapter's items do not change the list's own
        // size.
        rvSev.setHasFixedSize(true);
        // These lists sit inside the scroll view. With nested scrolling off, they move with the
        // page instead of scrolling on their own.
        rvSev.setNestedScrollingEnabled(false);

        //游戏简介
        introAdapter = new GameDetailsIntroAdapter(this, R.layout.item_game_details_intro, introList);
        // Intro lines are stacked vertically in a single column.
        rvIntro.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvIntro.setAdapter(introAdapter);
        rvIntro.setHasFixedSize(true);
        rvIntro.setNestedScrollingEnabled(false);

        //游戏礼包
        packAdapter = new GameDetailsPackAdapter(this, R.layout.item_game_details_pack, packList, this);
        // Gift rows are stacked vertically. The activity also receives claim requests through
        // receiveAGift.
        rvPack.setLayoutManager(new LinearLayoutManager(this));
        rvPack.setAdapter(packAdapter);
        rvPack.setHasFixedSize(true);
        rvPack.setNestedScrollingEnabled(false);


        //游戏活动
        actAdapter = new GameActivityAdapter(this, R.layout.item_game_details_act, actList);
        // Activity rows are stacked vertically, and each one opens its message on tap.
        rvAct.setLayoutManager(new LinearLayoutManager(this));
        rvAct.setAdapter(actAdapter);
        rvAct.setHasFixedSize(true);
        rvAct.setNestedScrollingEnabled(false);

        //其他游戏推荐
        otherAdapter = new SearchHotAdapter(this, R.layout.item_search_hot, otherList);
        // Recommended games are laid out four per row.
        rvOther.setLayoutManager(new GridLayoutManager(this, 4));
        // The recommendation grid shares otherList with exchangeHotGames, which swaps its contents
        // in place.
        rvOther.setAdapter(otherAdapter);
        rvOther.setHasFixedSize(true);
        rvOther.setNestedScrollingEnabled(false);


        // Swiping is off. Intro pages change only through the tab clicks set in
        // initMagicIndicator.
        vpIntro.setScrollAble(false);
    }

    /**
     * Makes the only request at startup. The page keeps its empty layout until the reply is bound.
     */
    @Override
    protected void initData() {
        getDetailsData();
    }

    /**
     * Wires the player state listener, the scroll fade and the list item taps. The tap handlers
     * read the lists by position when tapped, so they follow the latest reload.
     */
    @Override
    protected void initEvent() {
        // Player state changes drive the mute setting and the scale type.
        dvpVideo.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // In state 1 the player is muted, and the sound control's icon is switched to the
                // off image so it matches the player.
                if (playState == 1) {
                    dvpVideo.setMute(true);
                    ImageView controlerSound = soundView.findViewById(R.id.iv_sound);
                    controlerSound.setImageResource(R.mipmap.icon_video_sound_off);
                } else if (playState == 2) {
                    // In state 2, the scale type changes from the 1 set in initUI to 4.
                    dvpVideo.setScreenScaleType(4);
                }
            }
        });
        svContent.setOnScrollListener(new MScrollView.OnScrollListener() {
            @Override
            public void onScrolling(int scrollY) {
                // Only the video layout fades the header on scroll. Without a video the header is
                // already solid white and the download entry is already visible.
                if (gameData == null || TextUtils.isEmpty(gameData.getShow_url())) {
                    return;
                }
                // Header fade distance: 183dp minus the status bar height. For example, if that
                // gives 400px, then scrollY 200 gives alpha 200 * 255 / 400 = 127, about half
                // opaque.
                int len = (ToolsUtil.dip2px(GameDetailsActivity.this, 183) - (int) getResources().getDimension(R.dimen.status_bar_height));
                // Past the fade distance the header stays fully white and the divider line
                // appears. Below it, the header alpha, title color and download entry opacity all
                // follow scrollY.
                if (scrollY > len) {
                    rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
                    // The title text is fully opaque black once past the fade distance.
                    tvTitle.setTextColor(Color.argb(255, 0, 0, 0));
                    tvTitle.setVisibility(View.VISIBLE);
                    llDownload.setVisibility(View.VISIBLE);
                    llDownload.setAlpha(1f);
                    vLine.setVisibility(View.VISIBLE);
                } else {
                    // Multiplying before dividing keeps integer precision. For example, with len
                    // 400 and scrollY 100, alpha is 25500 / 400 = 63, and the download entry's
                    // opacity is 100 / 400 = 0.25.
                    int alpha = scrollY * 255 / len;
                    rlTitle.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    tvTitle.setTextColor(Color.argb(alpha, 0, 0, 0));
                    tvTitle.setVisibility(View.VISIBLE);
                    llDownload.setVisibility(View.VISIBLE);
                    // Float division, so the opacity runs from 0 at the top to 1 at the fade
                    // distance.
                    llDownload.setAlpha((float) scrollY / len);
                    vLine.setVisibility(View.GONE);
                }
            }

            // Nothing happens when scrolling stops, because the fade depends only on the current
            // offset.
            @Override
            public void onScrollend() {

            }
        });
        imgAdapter.setOnItemClickListener(new GameDetailsImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) { //进入图片查看界面。
                // The tapped index and the whole screenshot list go to the full-screen viewer.
                statPhotoViewActivity(position, imageList);
            }
        });

        actAdapter.setOnItemClickListener(new GameActivityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Activity rows open their message detail by the row's id.
                Intent intent = new Intent(getActivity(), MessageDetailsActivity.class);
                intent.putExtra("messageId", actList.get(position).getId());
                startActivity(intent);
            }
        });
        packAdapter.setOnItemClickListener(new GameDetailsPackAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Row taps open gift details by package id.
                Intent intent = new Intent(getActivity(), PackDetailActivity.class);
                intent.putExtra("giftPackageId", packList.get(position).getPkg_id());
                // Gift details open with request code 101.
                startActivityForResult(intent, 101);
            }
        });
        otherAdapter.setOnItemClickListener(new SearchHotAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The new screen gets its own gameId extra, which its initUI reads.
                Bundle bundle = new Bundle();
                bundle.putString("gameId", otherList.get(position).getId());
                // Opening a recommended game stacks another instance of this activity.
                myStartActivity(GameDetailsActivity.class, bundle);
            }
        });
    }

    @OnClick({R.id.img_back, R.id.img_feedback, R.id.tv_rebate_apply, R.id.btn_collection, R.id.ll_download, R.id.ll_quality, R.id.tv_game_policy_detail, R.id.tv_game_permission, R.id.tv_to_pack, R.id.img_close, R.id.tv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_collection: //收藏
                // Collecting, feedback, rebate, gifts and reminders all require login; without it
                // the login screen opens instead.
                if (MApplication.getInstance().getUserIsLogin()) {
                    // Only the app id is sent. The new state comes back by refetching the whole
                    // page after the request succeeds.
                    Map<String, String> map = new HashMap<>();
                    map.put("appid", gameId);
                    // Checked means the game is already collected, so a tap removes it; unchecked
                    // adds it.
                    if (btnCollection.isChecked()) {
                        cancelCollection(map); //取消收藏
                    } else {
                        addCollection(map); //添加收藏
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.img_back:
                // Every exit from this screen sets result code 101 before finishing.
                setResult(101);
                finish();
                break;
            case R.id.img_feedback:
                if (MApplication.getInstance().getUserIsLogin()) {
                    // The feedback screen receives this game's id in its bundle.
                    Bundle bundle = new Bundle();
                    bundle.putString("gameId", gameId);
                    myStartActivity(GameFeedbackActivity.class, bundle);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_download:
                // The download manager opens without any login check.
                myStartActivity(MyDownloadActivity.class);
                break;
            case R.id.ll_quality:
                // The dialog receives the coupon list as last filled by setGameDetailsData. The
                // row that opens it is shown only when that list is non-empty.
                new CouponReductionDialog(this, couponList).show();
                break;
            case R.id.tv_game_policy_detail:
                //跳转隐私政策
                if (!TextUtils.isEmpty(gameInfo.getPrivacy_url())) {
                    // Values starting with "http", including https ones, open in H5WebActivity.
                    // Any other value goes to WebDataActivity as its content.
                    if (gameInfo.getPrivacy_url().startsWith("http")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("content", gameInfo.getPrivacy_url());
                        bundle.putString("fromPage", "隐私政策");
                        myStartActivity(H5WebActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("content", gameInfo.getPrivacy_url());
                        bundle.putString("fromPage", "隐私政策");
                        myStartActivity(WebDataActivity.class, bundle);
                    }
                }
                break;
            case R.id.tv_game_permission:
                //跳转权限列表
                BaseDialog.createGamePermissionDialog(GameDetailsActivity.this, gameData, gameInfo);
                break;
            case R.id.tv_rebate_apply:
                if (MApplication.getInstance().getUserIsLogin()) {
                    // Rebate applications also require login.
                    myStartActivity(RebateApplyActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.tv_to_pack:
                // Opens the general gift listing, with no game id passed.
                myStartActivity(PackActivity.class);
                break;
            case R.id.tv_refresh:
                // Fetches a new batch of recommended games without reloading the rest of the page.
                exchangeHotGames();
                break;
            case R.id.img_close:
                // Hides the notice bar until the next reload, which shows it again if the notice
                // is still non-empty.
                noticeLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void receiveAGift(String packId) {
        if (MApplication.getInstance().getUserIsLogin()) {
            Map<String, String> map = new HashMap<>();
            map.put("packid", packId);
            receiveGiftToId(map);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void remind(String openId) {
        if (MApplication.getInstance().getUserIsLogin()) {
            Map map = new HashMap<>();
            map.put("open_id", "" + openId);
            openServiceRemind(map);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void notRemind(String remindId) {
        if (MApplication.getInstance().getUserIsLogin()) {
            Map<String, String> map = new HashMap<>();
            map.put("remind_id", remindId);
            openServiceNotRemind(map);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseVideoView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // gameData is null until the first details reply. onPause released the player, so playback
        // restarts here once data exists.
        if (gameData != null) {
            startPlay();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy so it stops while the activity is still
        // intact.
        releaseVideoView();
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key sets result 101 and finishes here, then still passes the event to
            // super.
            setResult(101);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. A long toast appears if any of its permissions were
        // refused.
        if (permissions.length > 0 && grantResults.length > 0) {
            switch (requestCode) {
                case 1:
                    boolean allGranted = true;
                    // The loop stops at the first refused permission, since one refusal is enough
                    // to show the toast.
                    for (int granted : grantResults) {
                        if (granted != PackageManager.PERMISSION_GRANTED) {
                            allGranted = false;
                            break;
                        }
                    }
                    if (!allGranted)
                        ShowToast.showLongToast(MApplication.getInstance(), "下载游戏需要获取您的存储权限，请在【设置】-【应用管理】中启用存储权限！");
                    break;
            }
        }
    }

    /**
     * Opens the full-screen viewer at the tapped index. For example, tapping the third screenshot
     * passes currentPosition 2.
     */
    private void statPhotoViewActivity(int currentPosition, List<String> imgList) {
        // Copied into an ArrayList because putStringArrayList needs one. The extra holds the
        // images as they were at the tap.
        ArrayList<String> originList = new ArrayList<String>();
        originList.addAll(imgList);
        Intent intent = new Intent(GameDetailsActivity.this, PhotoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgList", originList);
        intent.putExtras(bundle);
        intent.putExtra("currentPosition", currentPosition);
        startActivity(intent);
    }


    /**
     * 游戏简介
     */
    private void initMagicIndicator(final List<DescBean> descList) {
        //游戏简介滑动栏
        frags.clear();
        // frags was just cleared, so a reload does not add to the old pages. Each page receives
        // the section's content and title, the pager and its own index.
        for (int i = 0; i < descList.size(); i++) {
            GameDetailsIntroFragment fragment = new GameDetailsIntroFragment(descList.get(i).getContent(), descList.get(i).getTitle(), vpIntro, i);
            frags.add(fragment);
        }
        // The activity's own fragment manager hosts the intro pages.
        fm = getSupportFragmentManager(); //获取Fragment管理器
        // A new adapter over the refilled frags list replaces any earlier one.
        vpAdapter = new ViewPageAdapter(fm, frags);
        vpIntro.setAdapter(vpAdapter); //设置适配器

        // A new navigator replaces the old one on every multi-section reload, so the tabs match
        // the current sections.
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // getCount returns zero for a null list.
                return descList == null ? 0 : descList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MPagerTitleView simplePagerTitleView = new MPagerTitleView(context);
                // Unselected tabs use the gray color, and the selected tab is red at size 17.
                simplePagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.text_gray_c1));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.text_red));
                simplePagerTitleView.setSelectedSize(17);
                simplePagerTitleView.setText(descList.get(index).getTitle());
                // Each tab gets an equal share of the screen width. For example, 1080px across 3
                // sections gives 360px per tab.
                simplePagerTitleView.setWidth(ToolsUtil.getScreenDisplay(getActivity())[0] / descList.size());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tab taps are the only way to change page, because swiping is disabled in
                        // initUI.
                        vpIntro.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a line under the selected tab, 20dp wide and 4dp tall with 3dp rounded
                // corners.
                MLinePagerIndicator indicator = new MLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(ToolsUtil.dip2px(context, 4));
                indicator.setLineWidth(ToolsUtil.dip2px(context, 20));
                indicator.setRoundRadius(ToolsUtil.dip2px(context, 3));
                return indicator;
            }
        });

        magic.setNavigator(commonNavigator);
        // bind makes the tab strip follow the pager's page changes, including those caused by tab
        // taps.
        ViewPagerHelper.bind(magic, vpIntro);

        // Setting the listener replaces the one set by an earlier reload rather than adding a
        // second.
        vpIntro.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages differ in content height, so the pager is resized to the selected page.
                vpIntro.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sizes the pager for the first page, which is shown before any page-change callback
        // fires.
        vpIntro.resetHeight(0);
    }


    /**
     * 获取游戏的详细信息
     */
    private void getDetailsData() {
        // Only the app id is sent. The reply carries the whole page, including the collection
        // state and the reminder data.
        Map<String, String> map = new HashMap<>();
        map.put("appid", gameId);
        // Runs at startup and after every successful collect, uncollect, gift claim or reminder
        // change, and each reply rebuilds the page through setGameDetailsData.
        HttpUtils.getInstance().post(map, "Game/getGameInfoData211222", new AllCallback<GameDetailsBean>(GameDetailsBean.class) {
            @Override
            public void onResponse(GameDetailsBean response) {
                // A null response only shows a toast and keeps the page open. A non-200 code or
                // missing data closes it with result 101, the same code the back paths set.
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            setGameDetailsData(response.getData());
                        } else {
                            ToastMessage("没有游戏内容");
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

            // Network errors are ignored here, with no toast, and the page keeps whatever it
            // already shows.
            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }


    /**
     * 游戏详情页面数据处理
     */
    private void setGameDetailsData(GameDetailsDataBean bean) {
        // The reply can arrive after the activity is gone. Binding views then would touch a
        // destroyed activity, so the result is dropped.
        if (isDestroyed()) {
            return;
        }
        // These fields are replaced on every reload. Collecting, claiming a gift and setting a
        // reminder all call getDetailsData again, so this method runs many times per screen.
        gameData = bean.getGame_data();
        gameInfo = bean.getGame_info();


        // Everything that depends on gameData is skipped when the reply lacks it, while the
        // sections after this block still update.
        if (gameData != null) {

            //下载
            btnDownload.setGameInfo(gameData, 1, "", "", "");


            // A non-empty video URL selects the video layout. The header title, download entry and
            // divider start hidden and appear as the page scrolls.
            if (!TextUtils.isEmpty(gameData.getShow_url())) {//视频播放
                tvTitle.setText(gameData.getName());
                tvTitle.setVisibility(View.GONE);
                llDownload.setVisibility(View.GONE);
                vLine.setVisibility(View.GONE);
                llVideo.setVisibility(View.VISIBLE);
                // The cover image becomes the thumbnail on the prepare view shown before playback
                // begins.
                GlideImageLoadUtils.showImageViewAsBitmap(this, 0, gameData.getCover_url(), (ImageView) prepareView.findViewById(R.id.thumb));
                // startPlay returns at once if a video is already playing, so a reload does not
                // restart it.
                startPlay();
            } else {
                // Without a video, the content is pushed below a solid white header. The title and
                // the download entry show from the start.
                RelativeLayout.LayoutParams scrollParams = (RelativeLayout.LayoutParams) svContent.getLayoutParams();
                // The top margin equals the header height dimension, so no content sits under the
                // solid header.
                scrollParams.topMargin = getResources().getDimensionPixelSize(R.dimen.game_top_height);
                svContent.setLayoutParams(scrollParams);
                llVideo.setVisibility(View.GONE);
                rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
                // The back icon is swapped for the image used on the white header.
                imgBack.setImageResource(R.mipmap.icon_title_back);
                llDownload.switchIcon(false);
                tvTitle.setText("游戏详情");
                tvTitle.setVisibility(View.VISIBLE);
                llDownload.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.VISIBLE);
            }

            //游戏icon
            if (!TextUtils.isEmpty(gameData.getIcon())) {
                // GameIconView loads the icon from the URL itself.
                imgAppIcon.load(gameData.getIcon());
            } else {
                imgAppIcon.setVisibility(View.GONE);
            }

            //游戏优惠折扣
            if (!bean.getZk_percent().equals("10")) {
                // Any value other than "10" shows the badge. For example, "8.5" is shown as
                // "8.5折".
                rlDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText(bean.getZk_percent() + "折");
            } else {
                rlDiscount.setVisibility(View.GONE);
                tvDiscount.setText("");
            }

            //游戏名字
            if (!TextUtils.isEmpty(gameData.getName())) {
                // gameName is only updated when the name is non-empty, and so is the name text.
                gameName = gameData.getName();
                tvName.setText(gameData.getName());
            }
            //游戏分类
            if (!TextUtils.isEmpty(gameData.getSub_name())) {
                // The category is wrapped in corner brackets, so "RPG" becomes "【RPG】".
                tvClass.setText("【" + gameData.getSub_name() + "】");
            }
            //游戏标签
            if (gameData.getTags() != null && gameData.getTags().size() > 0) {
                // gameTag installs a new adapter, replacing the tags of the previous reply.
                gameTag(gameData.getTags(), tag);
            }
            //游戏大小
            if (!TextUtils.isEmpty(gameData.getSize())) {
                tvSize.setText(gameData.getSize());
            } else {
                // An empty size falls back to "0M".
                tvSize.setText("0M");
            }
            //下载人数
            if (!TextUtils.isEmpty(gameData.getDownload_count())) {
                tvDownNum.setText(gameData.getDownload_count());
            } else {
                // An empty download count falls back to "0".
                tvDownNum.setText("0");
            }

            //优惠信息
            if (bean.getCoupon_list() != null && bean.getCoupon_list().size() > 0) {
                // When coupons exist, the coupon row takes the place of the star rating and the
                // collection count.
                llReduction.setVisibility(View.VISIBLE);
                rbStars.setVisibility(View.GONE);
                tvLikeNum.setVisibility(View.GONE);
                // Cleared first so a reload does not add to the previous coupons.
                couponList.clear();
                couponList.addAll(bean.getCoupon_list());
                // couponAmount sums the parsed amounts as decimals. Amounts "5.5" and "5.5" give
                // 11, shown as "￥11". A non-numeric
                // amount makes Float.parseFloat throw NumberFormatException.
                BigDecimal couponAmount = BigDecimal.ZERO;
                for (GameDetailsCouponInfoBean infoBean : couponList) {
                    couponAmount = couponAmount.add(new BigDecimal(Float.toString(Float.parseFloat(infoBean.getAmount()))));
                }
                // The label joins the total and the count. For example, two coupons summing to 11
                // read "￥11      共2个".
                tvAmountNum.setText("￥" + couponAmount.stripTrailingZeros().toPlainString() + "      共" + couponList.size() + "个");
            } else {
                llReduction.setVisibility(View.GONE);
                rbStars.setVisibility(View.VISIBLE);
                tvLikeNum.setVisibility(View.VISIBLE);
                //游戏评分
                if (!TextUtils.isEmpty(gameData.getStars())) {
                    // Stars arrive as text, so "4.5" sets 4.5 stars. An empty value sets zero.
                    rbStars.setStar(Float.parseFloat(gameData.getStars()));
                } else {
                    rbStars.setStar(0);
                }
                //收藏人数
                String collectionCount;
                if (!TextUtils.isEmpty(gameData.getCollection_count())) {
                    collectionCount = gameData.getCollection_count();
                } else {
                    collectionCount = "0";
                }
                // An HTML font tag colors the count red. For example, "120" renders as a red
                // "120人" followed by "收藏".
                tvLikeNum.setText(Html.fromHtml("<font color=#E83C3F>" + collectionCount + "人</font>收藏"));
            }

            //游戏图片显示
            if (gameData.getImages() != null && gameData.getImages().size() > 0) {
                // Screenshots are replaced only when the reply has some, so an empty list keeps
                // the previous ones.
                imageList.clear();
                imageList.addAll(gameData.getImages());
                imgAdapter.notifyDataSetChanged();
            }

            //简介
            if (gameData.getDesc() != null && gameData.getDesc().size() > 0) {
                introList.clear();
                // A single description section is shown as a plain list. Two or more become swipe
                // pages with a tab per section.
                if (1 == gameData.getDesc().size()) {
                    vpLayout.setVisibility(View.GONE);
                    rvIntro.setVisibility(View.VISIBLE);
                    // Only the content lines of the first section are shown, and its title is not
                    // used on this path.
                    introList.addAll(gameData.getDesc().get(0).getContent());
                    introAdapter.notifyDataSetChanged();
                } else {
                    vpLayout.setVisibility(View.VISIBLE);
                    rvIntro.setVisibility(View.GONE);
                    // Rebuilds the pages, tabs and pager adapter from every section.
                    initMagicIndicator(gameData.getDesc());
                }
            } else {
                // Without a description, both the list and the pager are hidden.
                vpLayout.setVisibility(View.GONE);
                rvIntro.setVisibility(View.GONE);
            }
        }

        //游戏消息提示
        if (!TextUtils.isEmpty(bean.getNotice())) {
            noticeLayout.setVisibility(View.VISIBLE);
            // The notice is parsed as HTML, so tags in it are rendered, and the marquee selected
            // in initUI scrolls it.
            tvNotice.setText(Html.fromHtml(bean.getNotice())); //消息条滚动显示
        } else {
            noticeLayout.setVisibility(View.GONE);
        }


        //礼包信息
        if (bean.getPkg_list() != null && bean.getPkg_list().size() > 0) {
            // Each list section here follows the same steps: show the wrapper, clear, refill from
            // the reply and notify. The wrapper is hidden when the reply has no entries.
            llPack.setVisibility(View.VISIBLE);
            packList.clear();
            packList.addAll(bean.getPkg_list());
            packAdapter.notifyDataSetChanged();
        } else {
            llPack.setVisibility(View.GONE);
        }

        //活动信息
        if (bean.getMsg_list() != null && bean.getMsg_list().size() > 0) {
            llAct.setVisibility(View.VISIBLE);
            actList.clear();
            actList.addAll(bean.getMsg_list());
            actAdapter.notifyDataSetChanged();
        } else {
            llAct.setVisibility(View.GONE);
        }

        //其他游戏推荐
        if (bean.getRand_list() != null && bean.getRand_list().size() > 0) {
            otherList.clear();
            otherList.addAll(bean.getRand_list());
            llOther.setVisibility(View.VISIBLE);
            otherAdapter.notifyDataSetChanged();
        } else {
            llOther.setVisibility(View.GONE);
        }

        //开服信息
        if (bean.getSev_list() != null && bean.getSev_list().size() > 0) {
            // Unlike the sections above, an empty server list leaves both the old entries and the
            // section's visibility unchanged.
            sevList.clear();
            sevList.addAll(bean.getSev_list());
            sevAdapter.notifyDataSetChanged();
        }

        if (!TextUtils.isEmpty(bean.getService_notice())) {
            // The service notice is shown as plain text, with no HTML parsing.
            llServiceNotice.setVisibility(View.VISIBLE);
            tvContent.setText(bean.getService_notice());
        } else {
            llServiceNotice.setVisibility(View.GONE);
        }

        if (gameData != null) {
            // Version text is set from gameData even when the value is empty.
            tvGameVersion.setText(gameData.getVersion());
        }
        if (gameInfo != null) {
            // Developer name comes from gameInfo. The privacy rows below are toggled by whether a
            // privacy URL exists.
            tvGameManufacturer.setText(gameInfo.getDev_name());
            if (TextUtils.isEmpty(gameInfo.getPrivacy_url())) {
                tvGamePolicy.setVisibility(View.GONE);
                tvGamePolicyDetail.setVisibility(View.GONE);
            } else {
                tvGamePolicy.setVisibility(View.VISIBLE);
                tvGamePolicyDetail.setVisibility(View.VISIBLE);
            }
        }


        //判断是否收藏游戏
        if (!TextUtils.isEmpty(bean.getIs_fav())) {
            // "0" means not collected. Any other non-empty value checks the button, which
            // onViewClicked reads to choose add or remove. An empty value leaves the button as it
            // was.
            if ("0".equals(bean.getIs_fav())) {
                btnCollection.setChecked(false);
            } else {
                btnCollection.setChecked(true);
            }
        }
    }

    /**
     * 游戏标签
     */
    private void gameTag(List<String> l, TagFlowLayout gameTag) {
        // The tags are copied into a new list, and that one list is used for both alias lists of
        // the attribute.
        Attribute attribute = new Attribute();
        // Copies the tags one by one into a new list, so the adapter does not hold the reply's own
        // list.
        List<String> gameTagList = new ArrayList<>();
        for (int i = 0; i < l.size(); i++) {
            gameTagList.add(l.get(i));
        }
        attribute.setAliasName(gameTagList);
        attribute.setFailureAliasName(gameTagList);
        // A new adapter on each call replaces the tags shown before.
        gameTag.setAdapter(new GameTagAdapter(attribute, this));
    }


    /**
     * 取消收藏
     */
    private void cancelCollection(Map<String, String> map) {
        // Posts the app id map built in onViewClicked to the removal endpoint.
        HttpUtils.getInstance().post(map, "Game/gameDelFav", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onResponse(BaseDataBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        // The server message is shown before the reload, which unchecks the button
                        // based on the new is_fav.
                        ToastMessage(response.getMessage());
                        // On success the whole page is fetched again, so the collection button
                        // shows the server's state.
                        getDetailsData();
                    } else {
                        ToastMessage(response.getMessage());
                        // Failures are also logged under the tag "Test".
                        LogUtil.e("Test", response.getMessage());
                    }
                } else {
                    // A null reply only shows a failure toast, and the button keeps its state.
                    ToastMessage("取消收藏失败，请稍后重试");
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * 添加收藏
     */
    private void addCollection(Map<String, String> map) {
        // Same flow as cancelCollection on the add endpoint. A success shows the message and
        // reloads, so the button turns checked from the server's is_fav.
        HttpUtils.getInstance().post(map, "Game/gameAddFav", new AllCallback<BaseDataBean>(BaseDataBean.class) {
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

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }


    /**
     * 单个礼包领取
     */
    private void receiveGiftToId(Map<String, String> map) {
        // Posts the package id. On success, the reply data holds the gift code.
        HttpUtils.getInstance().post(map, "Game/giftGet", new AllCallback<PackReceiveBean>(PackReceiveBean.class) {
            @Override
            public void onResponse(PackReceiveBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        // The received gift code is put on the clipboard, and the toast says so.
                        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        // The clip carries the code text under a fixed label, which replaces
                        // whatever was on the clipboard.
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", response.getData().getCode()));
                        ToastMessage(response.getMessage() + "，并已复制到粘贴板！");
                        // The reload refreshes the gift list after the claim.
                        getDetailsData();
                    } else {
                        ToastMessage(response.getMessage());
                    }
                } else {
                    ToastMessage("礼包领取失败，请稍后重试");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Unlike the other requests here, a network error on a claim shows the same
                // failure toast as a null reply.
                ToastMessage("礼包领取失败，请稍后重试");
            }
        });
    }

    /**
     * 换一批游戏
     */
    private void exchangeHotGames() {
        Map<String, String> map = new HashMap<>();
        map.put("appid", gameId);
        // Sends the current app id and receives a new batch of recommended games.
        HttpUtils.getInstance().post(map, "Game/getGameInfoRandList", new AllCallback<GameExchangeRefreshBean>(GameExchangeRefreshBean.class) {
            @Override
            public void onResponse(GameExchangeRefreshBean response) {
                // A 200 reply replaces the recommended games with the new batch.
                if (response != null && response.getCode() == 200) {
                    // The list is cleared even when the new batch is empty, which leaves the
                    // section visible with no items.
                    otherList.clear();
                    if (response.getData() != null && response.getData().size() > 0) {
                        otherList.addAll(response.getData());
                    }
                    // Notified in every 200 case, so the grid always matches otherList.
                    otherAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * 提醒我开服接口
     */
    private void openServiceRemind(Map<String, String> map) {
        // Posts the open_id map. On success, the page reloads so the server row shows its new
        // reminder state.
        HttpUtils.getInstance().post(map, "Game/gameOpenRemindAdd", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onResponse(BaseDataBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        getDetailsData();
                    } else {
                        LogUtil.e("Test", response.getMessage());
                    }
                    // The server message is shown for both success and failure. Only success
                    // reloads the page.
                    ToastMessage(response.getMessage());
                } else {
                        // A null reply shows a failure toast and leaves the rows as they are.
                        ToastMessage("设置提醒失败，请稍后重试");
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }


    /**
     * 取消提醒接口
     */
    private void openServiceNotRemind(Map<String, String> map) {
        // A success reloads the page without a toast, and only failures show a message.
        HttpUtils.getInstance().post(map, "Game/gameOpenRemindDel", new AllCallback<BaseDataBean>(BaseDataBean.class) {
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

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }


    /**
     * Needs gameData set. Both callers ensure this: onResume checks it for null, and
     * setGameDetailsData calls this only inside its gameData block when a video URL exists.
     */
    protected void startPlay() {
        // Returns while playing, so onResume does not restart a running video. Otherwise the
        // player is released before the URL is set, so each start begins from a reset player.
        if (dvpVideo.isPlaying()) return;

        // The title overlay shows the game name from the current reply.
        titleView.setTitle(gameData.getName());

        dvpVideo.release();
        // The URL is read from the current gameData on each start, so a reload that changes it
        // plays the new one.
        dvpVideo.setUrl(gameData.getShow_url());
        dvpVideo.start();

    }

    /**
     * Stops playback, leaves fullscreen if active, and forces portrait. It runs on both pause and
     * destroy.
     */
    private void releaseVideoView() {
        if (dvpVideo != null) {
            // Releases the player first, then leaves fullscreen if the player still reports it.
            dvpVideo.release();
            if (dvpVideo.isFullScreen()) {
                dvpVideo.stopFullScreen();
            }
        }

        // Requests portrait only when another orientation is set, so an already portrait screen is
        // left alone.
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    /**
     * Overrides the base hook with an empty body, since this screen does its setup in initUI,
     * initData and initEvent.
     */
    @Override
    protected void startFunction() {

    }

}
