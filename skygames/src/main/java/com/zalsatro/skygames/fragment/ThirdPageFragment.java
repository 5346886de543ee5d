package com.zalsatro.skygames.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.adapter.ThirdPageAdapter;
import com.zalsatro.skygames.base.BaseFragment;
import com.zalsatro.skygames.bean.LoginBean;
import com.zalsatro.skygames.bean.UserCenterBean;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.hallOfFame.HallOfFameActivity;
import com.zalsatro.skygames.info.activity.InfoListActivity;
import com.zalsatro.skygames.login.LoginActivity;
import com.zalsatro.skygames.mall.activity.StarCoinMallActivity;
import com.zalsatro.skygames.personalInfo.MyPutForwardListActivity;
import com.zalsatro.skygames.personalInfo.MyRebateActivity;
import com.zalsatro.skygames.personalInfo.activity.AboutUsActivity;
import com.zalsatro.skygames.personalInfo.activity.ChangeMyInfoActivity;
import com.zalsatro.skygames.personalInfo.activity.InviteActivity;
import com.zalsatro.skygames.personalInfo.activity.KFCenterActivity;
import com.zalsatro.skygames.personalInfo.activity.LuckDrawWebActivity;
import com.zalsatro.skygames.personalInfo.activity.MeteorExchangeActivity;
import com.zalsatro.skygames.personalInfo.activity.MeteorGardenActivity;
import com.zalsatro.skygames.personalInfo.activity.MeteorRunningWaterActivity;
import com.zalsatro.skygames.personalInfo.activity.MyCollectionListActivity;
import com.zalsatro.skygames.personalInfo.activity.OpenServiceRemindingActivity;
import com.zalsatro.skygames.personalInfo.activity.SettingActivity;
import com.zalsatro.skygames.personalInfo.activity.SignInEveryDayActivity;
import com.zalsatro.skygames.personalInfo.badge.BadgeActivity;
import com.zalsatro.skygames.personalInfo.followsAndFans.activity.MyFollowAndFansActivity;
import com.zalsatro.skygames.personalInfo.gifts.MyGiftBagActivity;
import com.zalsatro.skygames.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.BadgeView;

import okhttp3.Call;

/**
 * The "My" tab: a header of profile, wallet and shortcut views above a fixed menu list. onResume
 * refreshes the header from two server requests.
 */
public class ThirdPageFragment extends BaseFragment {
    @BindView(R.id.list_view)
    RecyclerView listView;
    private List<MyItemBean> entity = new ArrayList<>();
    ThirdPageAdapter adapter;

    private LinearLayout myInfoLayout, meteorLayout, starCoinWaterLayout, fansLayout, inviteLayout, hallOfFameLayout, llLotteryLayout, myGamesLayout, myGiftBagLayout, myRebate, myPutForward;
    private ImageView settingImg, infoImg;//设置和消息未读
    private ImageView imgHead, imgGrade;//头像和段位图标
    private BadgeView badNum;//消息未读数
    private TextView tvName, tvFansNum, tvStarCoinNum, tvMeteorCoinNum;


    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_thrid_page);
    }

    @Override
    protected void initUI() {
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Row order here is display order. Each title is also the key that onItemClick matches, so
        // any text change must be made in both places.
        entity.add(new MyItemBean(R.mipmap.icon_third_sign, "每日签到"));
        entity.add(new MyItemBean(R.mipmap.icon_third_mall, "星星币商城"));
        entity.add(new MyItemBean(R.mipmap.icon_third_exchange, "流星兑换"));
        entity.add(new MyItemBean(R.mipmap.icon_third_log, "货币明细"));
        entity.add(new MyItemBean(R.mipmap.icon_third_server, "开服提醒"));
        entity.add(new MyItemBean(R.mipmap.icon_third_fans, "我的粉丝"));
        entity.add(new MyItemBean(R.mipmap.icon_third_draw, "徽章馆"));
        entity.add(new MyItemBean(R.mipmap.icon_third_service, "客服中心"));
        entity.add(new MyItemBean(R.mipmap.icon_third_about, "关于我们"));
        adapter = new ThirdPageAdapter(R.layout.item_home_third_list, entity);
        listView.setAdapter(adapter);

        // The header is added to the adapter, so it scrolls with the menu rows. Its views are kept
        // in fields because initData and both responses use them.
        View headViw = LayoutInflater.from(getActivity()).inflate(R.layout.view_third_page_head, null);
        myInfoLayout = headViw.findViewById(R.id.ll_my_info_layout);
        meteorLayout = headViw.findViewById(R.id.ll_meteor_layout);
        starCoinWaterLayout = headViw.findViewById(R.id.ll_star_coin_water_layout);
        fansLayout = headViw.findViewById(R.id.ll_fans_layout);
        inviteLayout = headViw.findViewById(R.id.ll_invite_layout);
        hallOfFameLayout = headViw.findViewById(R.id.ll_hall_of_fame_layout);
        llLotteryLayout = headViw.findViewById(R.id.ll_lottery_layout);
        myGamesLayout = headViw.findViewById(R.id.lin_fun_1);
        myGiftBagLayout = headViw.findViewById(R.id.lin_fun_2);
        myRebate = headViw.findViewById(R.id.lin_fun_3);
        myPutForward = headViw.findViewById(R.id.lin_fun_4);

        settingImg = headViw.findViewById(R.id.img_btn_setting);
        infoImg = headViw.findViewById(R.id.img_btn_notice);
        badNum = headViw.findViewById(R.id.badge_num);
        imgHead = headViw.findViewById(R.id.img_head);
        imgGrade = headViw.findViewById(R.id.img_grade);
        tvName = headViw.findViewById(R.id.tv_name);
        tvStarCoinNum = headViw.findViewById(R.id.tv_star_coin_num);
        tvMeteorCoinNum = headViw.findViewById(R.id.tv_meteor_coin_num);
        tvFansNum = headViw.findViewById(R.id.tv_fans_num);

        View footViw = LayoutInflater.from(getActivity()).inflate(R.layout.view_third_page_foot, null);
        adapter.addHeaderView(headViw);
        // addHeaderView appends, so this view sits below the head view and above the first menu
        // row.
        adapter.addHeaderView(footViw);
    }

    @Override
    protected void startFunction() {

    }

    /**
     * Runs on every return to this tab, including after ChangeMyInfoActivity, so counts and
     * profile are fetched again. A logged-out user gets the login screen and no requests are sent.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!MApplication.getInstance().getUserIsLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            // The two requests are independent and may finish in either order. They update
            // separate views, so the order does not matter.
            getUserCountInfo();
            getUserInfo();
        }
    }

    @Override
    protected void initData() {
        myInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ChangeMyInfoActivity.class);
                // Request code 101 identifies the result from the profile edit screen.
                startActivityForResult(intent, 101);
            }
        });

        meteorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myStartActivity(MeteorGardenActivity.class);
            }
        });

        starCoinWaterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myStartActivity(MeteorRunningWaterActivity.class);
            }
        });

        settingImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myStartActivity(SettingActivity.class);
            }
        });

        infoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myStartActivity(InfoListActivity.class);
            }
        });

        fansLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myStartActivity(MyFollowAndFansActivity.class);
            }
        });

        inviteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myStartActivity(InviteActivity.class);
            }
        });

        hallOfFameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myStartActivity(HallOfFameActivity.class);
            }
        });

        llLotteryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Both values go as extras: the lottery page URL from the application and the page
                // title.
                bundle.putString("content", MApplication.getInstance().getLuckDrawUrl());
                bundle.putString("fromPage", "流星抽奖");
                myStartActivity(LuckDrawWebActivity.class,bundle);
            }
        });

        myGamesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myStartActivity(MyCollectionListActivity.class);
            }
        });

        myGiftBagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myStartActivity(MyGiftBagActivity.class);
            }
        });

        myRebate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myStartActivity(MyRebateActivity.class);
            }
        });

        myPutForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myStartActivity(MyPutForwardListActivity.class);
            }
        });
    }


    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes entity, not the adapter rows that include the header. A
                // title with no matching branch does nothing.
                String title = entity.get(position).getTitle();
                if ("每日签到".equals(title)) {
                    myStartActivity(SignInEveryDayActivity.class);
                } else if ("星星币商城".equals(title)) {
                    myStartActivity(StarCoinMallActivity.class);
                } else if ("流星兑换".equals(title)) {
                    myStartActivity(MeteorExchangeActivity.class);
                } else if ("货币明细".equals(title)) {
                    // This row opens the same screen as the star coin flow header button. The fans
                    // row below also shares its target with the header.
                    myStartActivity(MeteorRunningWaterActivity.class);
                } else if ("我的粉丝".equals(title)) {
                    myStartActivity(MyFollowAndFansActivity.class);
                } else if ("开服提醒".equals(title)) {
                    myStartActivity(OpenServiceRemindingActivity.class);
                } else if ("客服中心".equals(title)) {
                    myStartActivity(KFCenterActivity.class);
                } else if ("关于我们".equals(title)) {
                    myStartActivity(AboutUsActivity.class);
                } else if ("徽章馆".equals(title)) {
                    myStartActivity(BadgeActivity.class);
                }

            }
        });
    }


    /**
     * 获取用户的统计信息（消息未读等）
     */
    private void getUserCountInfo() {
        HttpUtils.getInstance().post(null, "Personal/userCenter", new AllCallback<UserCenterBean>(UserCenterBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "请求错误==" + e);
            }

            @Override
            public void onResponse(UserCenterBean response) {
                // Only code 200 with non-null data updates the views. Any other code shows the
                // server message, and 200 without data changes nothing.
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (null != response.getData()) {
                            setUserInfo(response.getData());
                        }
                    } else {
                        ToastMessage(response.getMessage());
                    }
                } else {
                    ToastMessage("获取用户信息失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        HttpUtils.getInstance().post(null, "Personal/userDataOverview", new AllCallback<LoginBean>(LoginBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "请求错误==" + e);
            }

            @Override
            public void onResponse(LoginBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (null != response.getData()) {
                            // The default head image shows while loading and when the URL gives
                            // nothing.
                            GlideImageLoadUtils.showImageViewToCircle(getActivity(), R.mipmap.icon_default_head_img, response.getData().getHeader(), imgHead);
                            if (!TextUtils.isEmpty(response.getData().getNickname())) {
                                tvName.setText(response.getData().getNickname());
                            } else {
                                tvName.setText("暂未设置");
                            }

                            // Expects level as a decimal string from 1 to 7, mapped in order to
                            // icon_dan_1..icon_dan_7. For example, "3" gives index 2, which is
                            // icon_dan_3.
                            int[] imgs = new int[]{R.mipmap.icon_dan_1, R.mipmap.icon_dan_2, R.mipmap.icon_dan_3,
                                    R.mipmap.icon_dan_4, R.mipmap.icon_dan_5, R.mipmap.icon_dan_6, R.mipmap.icon_dan_7};
                            imgGrade.setImageResource(imgs[Integer.parseInt(response.getData().getLevel()) - 1]);
                            // Stored in the application after the header is drawn, so other
                            // screens read the latest overview.
                            MApplication.getInstance().saveUserBean(response.getData());
                        }
                    } else {
                        ToastMessage(response.getMessage());
                    }
                } else {
                    ToastMessage("获取用户信息失败，请稍后重试");
                }
            }
        });
    }

    /**
     * All counts arrive as strings and are shown as-is. An empty or null value shows "0".
     */
    private void setUserInfo(UserCenterBean.UserCenterEntity userCenterEntity) {
        if (!TextUtils.isEmpty(userCenterEntity.getMessage())) {
            // The unread count is hidden when it is exactly "0" or empty. Any other text, even
            // non-numeric, is shown in the badge.
            if ("0".equals(userCenterEntity.getMessage())) {
                badNum.setVisibility(View.GONE);
            } else {
                badNum.setVisibility(View.VISIBLE);
                badNum.setText(userCenterEntity.getMessage());
            }
        } else {
            badNum.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(userCenterEntity.getCoin_star())) {
            tvStarCoinNum.setText(userCenterEntity.getCoin_star());
        } else {
            tvStarCoinNum.setText("0");
        }

        if (!TextUtils.isEmpty(userCenterEntity.getFans_count())) {
            tvFansNum.setText(userCenterEntity.getFans_count());
        } else {
            tvFansNum.setText("0");
        }

        if (!TextUtils.isEmpty(userCenterEntity.getCoin_meteor())) {
            tvMeteorCoinNum.setText(userCenterEntity.getCoin_meteor());
        } else {
            tvMeteorCoinNum.setText("0");
        }
    }

    /**
     * One menu row: a drawable resource id and the title that also selects the click target.
     */
    public static class MyItemBean {
        private int icon;
        private String title;

        public MyItemBean(int icon, String title) {
            this.icon = icon;
            this.title = title;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
