/*
 * Shows the details of one game, taken from the "gameId" extra, and lets the user act on it.
 * getDetailsData posts that id to "Game/getGameInfoData", and setData spreads the reply over the
 * header, tags, rating, notices, description, gift packs, activities, related games and server
 * list. The list fields are handed to their adapters once in initUI and then cleared and refilled
 * in place, so initUI must run before initEvent and before any reply reaches setData. Favouriting,
 * claiming a gift and setting or removing an open-server reminder each post a request and, on code
 * 200, call getDetailsData again to redraw the whole screen. Each way out of the screen sets
 * result code 101.
 */
package com.ixvozo.aiwanzhu.box.activities.game;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckedTextView;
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

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.PhotoViewActivity;
import com.ixvozo.aiwanzhu.box.activities.download.MyDownloadActivity;
import com.ixvozo.aiwanzhu.box.activities.login.LoginActivity;
import com.ixvozo.aiwanzhu.box.activities.message.MessageDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.RebateApplyActivity;
import com.ixvozo.aiwanzhu.box.activities.pack.PackActivity;
import com.ixvozo.aiwanzhu.box.activities.pack.PackDetailActivity;
import com.ixvozo.aiwanzhu.box.bean.BaseDataBean;
import com.ixvozo.aiwanzhu.box.bean.DescBean;
import com.ixvozo.aiwanzhu.box.bean.GameDataBean;
import com.ixvozo.aiwanzhu.box.bean.GameDetailsActivityListBean;
import com.ixvozo.aiwanzhu.box.bean.GameDetailsBean;
import com.ixvozo.aiwanzhu.box.bean.GameDetailsDataBean;
import com.ixvozo.aiwanzhu.box.bean.GameDetailsPkgInfoBean;
import com.ixvozo.aiwanzhu.box.bean.GameDetailsRandInfoBean;
import com.ixvozo.aiwanzhu.box.bean.GameDetailsSevInfoBean;
import com.ixvozo.aiwanzhu.box.bean.GameExchangeRefreshBean;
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
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.tag.Attribute;
import com.ixvozo.aiwanzhu.box.common.tag.TagFlowLayout;
import com.ixvozo.aiwanzhu.box.common.utils.ToolsUtil;
import com.ixvozo.aiwanzhu.box.views.common.GameIconView;
import com.ixvozo.aiwanzhu.box.views.common.MLinePagerIndicator;
import com.ixvozo.aiwanzhu.box.views.common.MPagerTitleView;
import com.ixvozo.aiwanzhu.box.views.common.MViewpager;
import com.ixvozo.aiwanzhu.box.views.common.NorProgressButton;
import com.ixvozo.aiwanzhu.box.views.common.RatingBarView;
import com.ixvozo.aiwanzhu.box.views.fragments.GameDetailsIntroFragment;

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

import okhttp3.Call;

/**
 * 游戏详情
 */
public class H5GameDetailsActivity extends BaseActivity implements GameDetailsPackAdapter.receiveAGiftOnItemClickListener, GameDetailsServerAdapter.openServiceRemindOnItemClickListener {

    @BindView(R.id.img_banner)
    RecyclerView imgBanner;
    @BindView(R.id.img_app_icon)
    GameIconView imgAppIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tag)
    TagFlowLayout tag;
    @BindView(R.id.tv_down_num)
    TextView tvDownNum;
    @BindView(R.id.rb_stars)
    RatingBarView rbStars;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.rl_notice)
    RelativeLayout noticeLayout;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.rv_sev)
    RecyclerView rvSev;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic;
    @BindView(R.id.vp_intro)
    MViewpager vpIntro;
    @BindView(R.id.rv_intro)
    RecyclerView rvIntro;
    @BindView(R.id.rv_pack)
    RecyclerView rvPack;
    @BindView(R.id.rv_act)
    RecyclerView rvAct;
    @BindView(R.id.btn_download)
    NorProgressButton btnDownload;
    @BindView(R.id.btn_collection)
    CheckedTextView btnCollection;
    @BindView(R.id.rv_other)
    RecyclerView rvOther;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.ll_act)
    LinearLayout llAct;
    @BindView(R.id.ll_pack)
    LinearLayout llPack;
    @BindView(R.id.ll_service_notice)
    LinearLayout llServiceNotice;
    @BindView(R.id.ll_intro)
    LinearLayout vpLayout;

    /**
     * Starts empty and takes the "gameId" extra in initUI; it is sent as "appid" by the details,
     * favourite and related-game requests.
     */
    private String gameId = "";
    private String gameName = "";
    /**
     * The game_data block of the latest details reply; it stays null until the first reply and is
     * replaced on each reload.
     */
    private GameDataBean gameData;
    /**
     * Overwritten only by a non-empty down_url, so a later reply with an empty value keeps the
     * earlier URL.
     */
    private String downloadUrl = "";

    private FragmentManager fm;
    /**
     * One intro fragment per description entry, rebuilt by initMagicIndicator on every reload that
     * has two or more entries.
     */
    private List<Fragment> frags = new ArrayList<>();
    /**
     * These lists are the adapters' own backing data, which is why every refill clears and adds to
     * them instead of assigning new lists.
     */
    private List<String> imageList = new ArrayList<>();
    private List<GameDetailsSevInfoBean> sevList = new ArrayList<>();
    private List<String> introList = new ArrayList<>();
    private List<GameDetailsActivityListBean> actList = new ArrayList<>();
    private List<GameDetailsPkgInfoBean> packList = new ArrayList<>();
    private List<GameDetailsRandInfoBean> otherList = new ArrayList<>();

    private GameDetailsImgAdapter imgAdapter;
    private GameDetailsServerAdapter sevAdapter;
    private GameDetailsIntroAdapter introAdapter;
    private ViewPageAdapter vpAdapter;
    private GameActivityAdapter actAdapter;
    private GameDetailsPackAdapter packAdapter;
    private SearchHotAdapter otherAdapter;
    private CommonNavigator commonNavigator;

    /**
     * Overwritten only when the reply has a non-empty value, so it stays empty until a reply
     * supplies one, and the QQ button then shows a "no contact" toast.
     */
    private String service_qq="";

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_game_details);
    }

    @Override
    protected void initUI() {

        // Each adapter is built over its field list here, so setData only has to change that list
        // and call notifyDataSetChanged.
        imgAdapter = new GameDetailsImgAdapter(this, R.layout.item_game_details_img, imageList);
        imgBanner.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imgBanner.setAdapter(imgAdapter);

        // A TextView must be selected for a marquee to scroll, which lets a long notice move if
        // the layout asks for that.
        tvNotice.setSelected(true);
        // Needs the launching intent to carry extras; if the "gameId" key is absent, gameId stays
        // empty and the details request goes out with an empty appid.
        if (getIntent().getExtras().getString("gameId") != null) {
            gameId = getIntent().getExtras().getString("gameId");
        }

        // The rating only shows the score from the reply, so taps on it are turned off.
        rbStars.setClickable(false);

        sevAdapter = new GameDetailsServerAdapter(this, R.layout.item_game_details_open, sevList, this);
        rvSev.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSev.setAdapter(sevAdapter);

        introAdapter = new GameDetailsIntroAdapter(this, R.layout.item_game_details_intro, introList);
        rvIntro.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvIntro.setAdapter(introAdapter);

        packAdapter = new GameDetailsPackAdapter(this, R.layout.item_game_details_pack, packList, this);
        rvPack.setLayoutManager(new LinearLayoutManager(this));
        rvPack.setAdapter(packAdapter);

        actAdapter = new GameActivityAdapter(this, R.layout.item_game_details_act, actList);
        rvAct.setLayoutManager(new LinearLayoutManager(this));
        rvAct.setAdapter(actAdapter);

        otherAdapter = new SearchHotAdapter(this, R.layout.item_search_hot, otherList);
        // Related games are laid out four to a row.
        rvOther.setLayoutManager(new GridLayoutManager(this, 4));
        rvOther.setAdapter(otherAdapter);

        // The intro pages are changed through the title views' click listeners set up in
        // initMagicIndicator.
        vpIntro.setScrollAble(false);


    }

    @Override
    protected void initData() {
        // Only the details request is started here; every other request waits for a user action.
        getDetailsData();
    }

    @Override
    protected void initEvent() {
        // Opens the photo viewer at the tapped index and passes the whole current image list, so
        // the user can swipe through the rest.
        imgAdapter.setOnItemClickListener(position -> statPhotoViewActivity(position, imageList));

        actAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(getActivity(), MessageDetailsActivity.class);
            // The activity entry's id is sent on as "messageId" to the message details screen.
            intent.putExtra("messageId", actList.get(position).getId());
            startActivity(intent);
        });

        packAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(getActivity(), PackDetailActivity.class);
            intent.putExtra("giftPackageId", packList.get(position).getPkg_id());
            // Opens the gift pack details with request code 101.
            startActivityForResult(intent, 101);
        });

        otherAdapter.setOnItemClickListener(position -> {
            Bundle bundle=new Bundle();
            bundle.putString("gameId",otherList.get(position).getId());
            // A related game opens GameDetailsActivity, not this class, with the tapped game's id.
            myStartActivity(GameDetailsActivity.class,bundle);
        });
    }

    @OnClick({R.id.ll_back, R.id.ll_download, R.id.btn_collection, R.id.tv_to_pack,
            R.id.tv_rebate_apply, R.id.tv_refresh, R.id.img_feedback, R.id.img_close, R.id.tv_qq_kf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Result 101 is the same code set by the hardware back key and by a failed details
                // load.
                setResult(101);
                finish();
                break;
            case R.id.ll_download:
                myStartActivity(MyDownloadActivity.class);
                break;
            case R.id.btn_collection:
                //添加关注/取消关注
                if (!MApplication.getInstance().getUserIsLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("appid", gameId);
                    // The checked state mirrors the server's is_fav from the last reload. Checked
                    // sends a removal and unchecked sends an add, and the box itself only changes
                    // when setData runs again after the reply.
                    if (btnCollection.isChecked()) {
                        cancelCollection(map);
                    } else {
                        addCollection(map);
                    }
                }
                break;
            case R.id.tv_to_pack:
                //跳转全部礼包页面
                myStartActivity(PackActivity.class);
                break;
            case R.id.tv_rebate_apply:
                //跳转申请返利页面
                if (!MApplication.getInstance().getUserIsLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    myStartActivity(RebateApplyActivity.class);
                }
                break;
            case R.id.tv_refresh:
                //换一换
                exchangeHotGames();
                break;
            case R.id.img_feedback:
                //跳转游戏反馈界面
                if (!MApplication.getInstance().getUserIsLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("gameId", gameId);
                    myStartActivity(GameFeedbackActivity.class, bundle);
                }
                break;
            case R.id.img_close:
                noticeLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_qq_kf:
                //联系客服QQ
                if (!TextUtils.isEmpty(service_qq)) {
                    try {
                        // Builds a QQ chat link for the support number. If no app can open it,
                        // startActivity throws ActivityNotFoundException, which the catch turns
                        // into a toast asking the user to check that QQ is installed.
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + service_qq;
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastMessage("请检查是否安装QQ");
                    }
                }else{
                    ToastMessage("暂时没有客服联系方式");
                }
                break;
        }
    }

    /**
     * Called by the pack adapter when a gift's claim button is tapped. Users who are not logged in
     * are sent to login and no request is made.
     */
    @Override
    public void receiveAGift(String packId) {
        //点击领取礼包
        if (!MApplication.getInstance().getUserIsLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("packid", packId);
            receiveGiftToId(map);
        }
    }

    /**
     * Called by the server adapter for "remind me". The empty-string prefix turns the id into
     * text, so a null id goes out as "null".
     */
    @Override
    public void remind(String openId) {
        //点击开区提醒我 提醒
        if (!MApplication.getInstance().getUserIsLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            Map map = new HashMap();
            map.put("open_id",""+openId);
            openServiceRemind(map);
        }
    }

    /**
     * Called by the server adapter to drop an existing reminder by its id; logged-out users go to
     * login instead.
     */
    @Override
    public void notRemind(String remindId) {
        //点击取消提醒
        if (!MApplication.getInstance().getUserIsLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            Map<String,String> map=new HashMap<>();
            map.put("remind_id",remindId);
            openServiceNotRemind(map);
        }
    }

    /**
     * Copies the list into an ArrayList because Bundle.putStringArrayList takes only that type.
     * The copy also keeps the viewer's list apart from later refills of the field.
     */
    private void statPhotoViewActivity(int position, List<String> list) {
        ArrayList<String> imageList = new ArrayList<>();
        imageList.addAll(list);
        Intent intent = new Intent(this, PhotoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgList", imageList);
        intent.putExtras(bundle);
        intent.putExtra("currentPosition", position);
        startActivity(intent);
    }

    /**
     * Used only when the description has two or more entries. Each entry becomes a fragment that
     * gets its content, its title, the pager and its index, and one title tab is built per entry.
     */
    private void initMagicIndicator(List<DescBean> descList) {
        frags.clear();
        for (int i = 0; i < descList.size(); i++) {
            GameDetailsIntroFragment intro = new GameDetailsIntroFragment(descList.get(i).getContent(),
                    descList.get(i).getTitle(), vpIntro, i);
            frags.add(intro);
        }
        // The adapter and navigator are built anew on every call, so a reload replaces the old
        // tabs instead of adding to them.
        fm = getSupportFragmentManager();
        vpAdapter = new ViewPageAdapter(fm, frags);
        vpIntro.setAdapter(vpAdapter);

        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards a null list, but the loop above has already read descList.size().
                return descList == null ? 0 : descList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                MPagerTitleView pagerTitleView = new MPagerTitleView(context);
                pagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.text_gray_c1));
                pagerTitleView.setSelectedColor(getResources().getColor(R.color.text_red));
                pagerTitleView.setSelectedSize(17);
                pagerTitleView.setText(descList.get(index).getTitle());
                // Splits the first value from ToolsUtil.getScreenDisplay evenly among the tabs.
                // For example, 1080 with three entries gives each title 360.
                pagerTitleView.setWidth(ToolsUtil.getScreenDisplay(getActivity())[0] / descList.size());
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap is what moves the pager to that index.
                        vpIntro.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MLinePagerIndicator indicator = new MLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        magic.setNavigator(commonNavigator);
        // Links indicator and pager, so the underline and selected colour follow the current page.
        ViewPagerHelper.bind(magic, vpIntro);
        vpIntro.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets the pager's height for the newly selected page, since each description
                // page can be a different length.
                vpIntro.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first page is never reported through onPageSelected, so its height is set here
        // directly.
        vpIntro.resetHeight(0);
    }

    private void getDetailsData() {
        Map<String, String> map = new HashMap<>();
        map.put("appid", gameId);
        // A null reply, a code other than 200 or a missing data block all close the screen with
        // result 101. A network error does nothing, so on a reload after an action the old content
        // stays on screen.
        HttpUtils.getInstance().post(map, "Game/getGameInfoData", new AllCallback<GameDetailsBean>(GameDetailsBean.class) {
            @Override
            public void onResponse(GameDetailsBean message) {
                if (message != null) {
                    if (200 == message.getCode()) {
                        if (message.getData() != null) {
                            setData(message.getData());
                        } else {
                            H5GameDetailsActivity.this.setResult(101);
                            H5GameDetailsActivity.this.finish();
                        }
                    } else {
                        H5GameDetailsActivity.this.setResult(101);
                        H5GameDetailsActivity.this.finish();
                    }
                } else {
                    H5GameDetailsActivity.this.setResult(101);
                    H5GameDetailsActivity.this.finish();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * The game block is applied only when game_data is present. Notice, packs, activities, related
     * games, servers, service notice and favourite state are applied from the outer data either
     * way.
     */
    private void setData(GameDetailsDataBean data) {
        gameData = data.getGame_data();
        if (gameData != null) {
            // Gives the download button the whole game record, so its state follows each reload.
            btnDownload.setGameInfo(gameData, 2, "", "", "");
            if (!TextUtils.isEmpty(gameData.getDown_url())) {
                downloadUrl = gameData.getDown_url();
            }
            if (!TextUtils.isEmpty(gameData.getIcon())) {
                // Without an icon URL the icon view is hidden; nothing here makes it visible again
                // on a later reply.
                imgAppIcon.load(gameData.getIcon());
            } else {
                imgAppIcon.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(gameData.getName())) {
                gameName = gameData.getName();
                tvName.setText(gameName);
            }

            if (!TextUtils.isEmpty(gameData.getSub_name())) {
                // The subtitle is wrapped in 【】, so "RPG" shows as 【RPG】. An empty subtitle leaves
                // any earlier text in place.
                tvClass.setText("【" + gameData.getSub_name() + "】");
            }

            if (gameData.getTags() != null && gameData.getTags().size() > 0) {
                gameTag(gameData.getTags(), tag);
            }

            if (!TextUtils.isEmpty(gameData.getDownload_count())) {
                tvDownNum.setText(gameData.getDownload_count());
            } else {
                tvDownNum.setText("0");
            }

            if (!TextUtils.isEmpty(gameData.getStars())) {
                // The stars string is parsed as a float, so "4.5" sets 4.5. A non-numeric value
                // throws NumberFormatException here, and an empty one sets 0.
                rbStars.setStar(Float.parseFloat(gameData.getStars()));
            } else {
                rbStars.setStar(0);
            }

            String collect = "0";
            if (!TextUtils.isEmpty(gameData.getCollection_count())) {
                collect = gameData.getCollection_count();
                tvLikeNum.setText(gameData.getCollection_count() + "人收藏");
            } else {
                tvLikeNum.setText("0人收藏");
            }
            // This line replaces whatever text either branch above set. With a count of "12" it
            // shows "12人" in red followed by "收藏", and with no count it shows "0人" in red.
            tvLikeNum.setText(Html.fromHtml("<font color=#E83C3F>" + collect + "人</font>收藏"));

            // An empty or missing image list leaves the previous images in the banner.
            if (gameData.getImages() != null && gameData.getImages().size() > 0) {
                imageList.clear();
                imageList.addAll(gameData.getImages());
                imgAdapter.notifyDataSetChanged();
            }

            // One entry is shown as a plain list of its content lines, with the tab pager hidden.
            // Two or more switch to the tab pager. No entries hide both.
            if (gameData.getDesc() != null && gameData.getDesc().size() > 0) {
                introList.clear();
                if (1 == gameData.getDesc().size()) {
                    vpLayout.setVisibility(View.GONE);
                    rvIntro.setVisibility(View.VISIBLE);
                    introList.addAll(gameData.getDesc().get(0).getContent());
                    introAdapter.notifyDataSetChanged();
                } else {
                    vpLayout.setVisibility(View.VISIBLE);
                    rvIntro.setVisibility(View.GONE);
                    initMagicIndicator(gameData.getDesc());
                }
            } else {
                vpLayout.setVisibility(View.GONE);
                rvIntro.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(data.getService_qq())) {
            service_qq = data.getService_qq();
        }

        // The notice is parsed as HTML, so markup in the server text is rendered instead of shown
        // literally.
        if (!TextUtils.isEmpty(data.getNotice())) {
            noticeLayout.setVisibility(View.VISIBLE);
            tvNotice.setText(Html.fromHtml(data.getNotice()));
        } else {
            noticeLayout.setVisibility(View.GONE);
        }

        if (data.getPkg_list() != null && data.getPkg_list().size() > 0) {
            llPack.setVisibility(View.VISIBLE);
            packList.clear();
            packList.addAll(data.getPkg_list());
            packAdapter.notifyDataSetChanged();
        } else {
            llPack.setVisibility(View.GONE);
        }

        if (data.getMsg_list() != null && data.getMsg_list().size() > 0) {
            llAct.setVisibility(View.VISIBLE);
            actList.clear();
            actList.addAll(data.getMsg_list());
            actAdapter.notifyDataSetChanged();
        } else {
            llAct.setVisibility(View.GONE);
        }

        if (data.getRand_list() != null && data.getRand_list().size() > 0) {
            otherList.clear();
            otherList.addAll(data.getRand_list());
            llOther.setVisibility(View.VISIBLE);
            otherAdapter.notifyDataSetChanged();
        } else {
            llOther.setVisibility(View.GONE);
        }

        // Unlike the other sections, this one has no else branch: an empty or missing server list
        // keeps the old entries and the section is never hidden.
        if (data.getSev_list() != null && data.getSev_list().size() > 0) {
            sevList.clear();
            sevList.addAll(data.getSev_list());
            sevAdapter.notifyDataSetChanged();
        }

        if (!TextUtils.isEmpty(data.getService_notice())) {
            llServiceNotice.setVisibility(View.VISIBLE);
            tvContent.setText(data.getService_notice());
        } else {
            llServiceNotice.setVisibility(View.GONE);
        }

        // "0" unchecks the favourite button and any other non-empty value checks it. An empty
        // value leaves the button as it was.
        if (!TextUtils.isEmpty(data.getIs_fav())) {
            if ("0".equals(data.getIs_fav())) {
                btnCollection.setChecked(false);
            } else {
                btnCollection.setChecked(true);
            }
        }

    }

    /**
     * Copies the tags into a fresh list that is set as both the alias and the failure-alias list
     * of the Attribute, and a new GameTagAdapter replaces any earlier one on the layout.
     */
    private void gameTag(List<String> tags, TagFlowLayout tag) {
        Attribute attribute = new Attribute();
        List<String> aliasName = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            aliasName.add(tags.get(i));
        }
        attribute.setAliasName(aliasName);
        attribute.setFailureAliasName(aliasName);
        GameTagAdapter tagAdapter = new GameTagAdapter(attribute, this);
        tag.setAdapter(tagAdapter);
    }

    /**
     * On code 200 the server message is shown and the details reload, which unchecks the button
     * through is_fav. Other codes only show the message, and a null reply or error shows nothing.
     */
    private void cancelCollection(Map<String, String> map) {
        HttpUtils.getInstance().post(map, "Game/gameDelFav", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(BaseDataBean message) {
                if (message != null) {
                    if (200 == message.getCode()) {
                        ToastMessage(message.getMessage());
                        getDetailsData();
                    } else {
                        ToastMessage(message.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Same flow as cancelCollection against "Game/gameAddFav"; on success the reload checks the
     * button.
     */
    private void addCollection(Map<String, String> map) {
        HttpUtils.getInstance().post(map, "Game/gameAddFav", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(BaseDataBean message) {
                if (message != null) {
                    if (200 == message.getCode()) {
                        ToastMessage(message.getMessage());
                        getDetailsData();
                    } else {
                        ToastMessage(message.getMessage());
                    }
                }
            }
        });
    }

    private void receiveGiftToId(Map<String, String> map) {
        HttpUtils.getInstance().post(map, "Game/giftGet", new AllCallback<PackReceiveBean>(PackReceiveBean.class) {


            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("礼包领取失败，请稍后重试");
            }

            @Override
            public void onResponse(PackReceiveBean message) {
                // On code 200 the gift code from the reply's data is copied to the clipboard under
                // the label "Label", the toast says it was copied, and the details reload so the
                // pack list shows its new state.
                if (message != null) {
                    if (200 == message.getCode()) {
                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", message.getData().getCode());
                        cm.setPrimaryClip(mClipData);
                        ToastMessage(message.getMessage() + "，并已复制到粘贴板！");
                        getDetailsData();
                    } else {
                        ToastMessage(message.getMessage());
                    }
                } else {
                    // A null reply gets the same retry toast as a network error; a non-200 code
                    // shows the server's own message instead.
                    ToastMessage("礼包领取失败，请稍后重试");
                }
            }
        });
    }

    private void exchangeHotGames() {
        Map<String, String> map = new HashMap<>();
        map.put("appid", gameId);
        HttpUtils.getInstance().post(map, "Game/getGameInfoRandList", new AllCallback<GameExchangeRefreshBean>(GameExchangeRefreshBean.class) {

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(GameExchangeRefreshBean message) {
                // The grid is cleared before data is checked, so a 200 reply with no games empties
                // it while the section stays visible. A failed or null reply leaves the current
                // games.
                if (message != null && message.getCode() == 200) {
                    otherList.clear();
                    if (message.getData() != null && message.getData().size() > 0) {
                        otherList.addAll(message.getData());
                    }
                    otherAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void openServiceRemind(Map<String, String> map) {
        HttpUtils.getInstance().post(map, "Game/gameOpenRemindAdd", new AllCallback<BaseDataBean>(BaseDataBean.class) {

            @Override
            public void onResponse(BaseDataBean message) {
                // The server message is toasted on success and failure alike; only code 200 also
                // reloads the details so the server list shows the reminder.
                if (message != null) {
                    if (200 == message.getCode()) {
                        getDetailsData();
                    }
                    ToastMessage(message.getMessage());
                } else {
                    ToastMessage("设置提醒失败，请稍后重试");
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    private void openServiceNotRemind(Map<String, String> map) {
        HttpUtils.getInstance().post(map, "Game/gameOpenRemindDel", new AllCallback<BaseDataBean>(BaseDataBean.class) {

            @Override
            public void onResponse(BaseDataBean message) {
                // Success reloads silently with no toast, while a non-200 code shows the server
                // message and a null reply shows a fixed retry message.
                if (message != null) {
                    if (200 == message.getCode()) {
                        getDetailsData();
                    } else {
                        ToastMessage(message.getMessage());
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

    @Override
    protected void startFunction() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets result 101 and finishes, then still passes the event on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //返回键
            setResult(101);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
