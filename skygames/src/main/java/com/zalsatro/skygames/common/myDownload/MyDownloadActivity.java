/*
 * A screen with two pages, active downloads and completed downloads, switched through a tab
 * indicator bound to a view pager. initUI builds the two tab titles, taking the completed count
 * from the download manager, then creates both fragments and the indicator and registers a local
 * receiver for new-download broadcasts. The receiver acts on task status codes: it refreshes
 * whichever page is visible and rewrites the completed tab title with a fresh count. onDestroy
 * unregisters the receiver. titleList and frags share indexes 0 and 1, so the two lists must keep
 * the same order.
 */
package com.zalsatro.skygames.common.myDownload;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalsatro.skygames.DownLoadUtils.DownloadManagerUtils;
import com.zalsatro.skygames.DownLoadUtils.MyTask;
import com.zalsatro.skygames.DownLoadUtils.MyTaskStatus;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.base.BaseDialog;
import com.zalsatro.skygames.common.adapter.ViewPageNewAdapter;
import com.zalsatro.skygames.utils.LogUtil;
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
 * 正在下载  下载完成
 */

public class MyDownloadActivity extends BaseActivity {


    private ViewPageNewAdapter vpAdapter;
    private FragmentManager fm;
    /**
     * Index 0 is the downloading title and index 1 the completed title with its count; the
     * receiver rewrites index 1 in place.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> frags = new ArrayList<>();
    private CommonNavigator commonNavigator;
    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter intentFilter;
    private LocalReceiver localReceiver;


    @BindView(R.id.magic_indicator)
    MagicIndicator magic;
    @BindView(R.id.vp)
    ViewPagerCompat vpContent;

    /**
     * Kept as fields so the receiver can reach them directly and call onResume on whichever is
     * visible.
     */
    MyDownloadingFragment downloadingFrag;
    MyDownloadCompletedFragment completedFrag;


    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_my_download);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("下载管理");

        // The help icon opens a dialog telling the user that a long press cancels a download task.
        setTitleRightImg(R.mipmap.icon_help_and_intro_orange, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIntroDia("长按可取消下载任务。");

            }
        });
        titleList.add("正在下载");
        // The completed title puts the count in full-width brackets: 3 finished tasks read
        // "已完成（3）", and a null or empty list gives "（0）".
        List<MyTask> allCompleteTaskList = DownloadManagerUtils.getInstance().getAllCompleteTaskList();
        if (allCompleteTaskList != null && allCompleteTaskList.size() > 0) {
            titleList.add("已完成" + "（" + allCompleteTaskList.size() + "）");
        } else {
            titleList.add("已完成" + "（0）");
        }

        // titleList must be filled first, because the navigator adapter reads its size and entries
        // once the navigator is attached.
        initMagicIndicator();

        //本地广播注册
        intentFilter = new IntentFilter();
        intentFilter.addAction(MApplication.hav_new_download);
        localReceiver = new LocalReceiver();
        // Listens only for the hav_new_download action; onDestroy removes this same receiver
        // instance.
        localBroadcastManager.getInstance(MyDownloadActivity.this).registerReceiver(localReceiver, intentFilter);


    }

    /**
     * Builds a centered help dialog whose content is rendered as HTML; its one button only
     * dismisses it.
     */
    private void showIntroDia(String content) {
        final AlertDialog dia = BaseDialog.createDialog(MyDownloadActivity.this, R.layout.dia_help_and_intro, Gravity.CENTER);
        TextView tvContent = dia.findViewById(R.id.tv_content);
        TextView tvBtn = dia.findViewById(R.id.tv_btn);

        tvContent.setText(Html.fromHtml(content));
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void startFunction() {


    }


    /**
     * Relies on magic and vpContent being bound already. Both fragments go into frags in tab order
     * before the pager adapter is built from that list.
     */
    private void initMagicIndicator() {

        downloadingFrag = new MyDownloadingFragment();
        frags.add(downloadingFrag);

        completedFrag =new MyDownloadCompletedFragment();
        frags.add(completedFrag);

        fm = this.getSupportFragmentManager();
        vpAdapter = new ViewPageNewAdapter(fm, frags);
        vpContent.setAdapter(vpAdapter);

        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView2 colorTransitionPagerTitleView2 = new ColorTransitionPagerTitleView2(context);
                colorTransitionPagerTitleView2.setNormalColor(getActivity().getResources().getColor(R.color.text_gary_c1));
                colorTransitionPagerTitleView2.setSelectedColor(getResources().getColor(R.color.text_red));
                colorTransitionPagerTitleView2.setSelectedSize(18);
                colorTransitionPagerTitleView2.setText(titleList.get(index));
                // Each tab gets an equal share of the first value returned by
                // ScreenUtil.getScreenDisplay: for 1080 and two titles, that is 1080 / 2 = 540 per
                // tab.
                colorTransitionPagerTitleView2.setWidth(ScreenUtil.getScreenDisplay(getActivity())[0] / titleList.size());

                colorTransitionPagerTitleView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to the page at the same index, which is
                        // why frags and titleList must stay aligned.
                        vpContent.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView2;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator linePagerIndicator = new HXLinePagerIndicator(context);
                // mode 2: indicator drawn with the fixed line width below
                linePagerIndicator.setMode(2);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return linePagerIndicator;
            }
        });
        magic.setNavigator(commonNavigator);
        // Ties pager scrolling and page changes to the indicator, so the highlighted tab follows
        // the visible page.
        ViewPagerHelper.bind(magic, vpContent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.getInstance(MyDownloadActivity.this).unregisterReceiver(localReceiver);

    }


    /**
     * Receives intents with the hav_new_download action and ignores any that carry no "status"
     * extra.
     */
    class LocalReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.hasExtra("status")) {
                int status = intent.getIntExtra("status", 0);
                LogUtil.e("Test", "status==" + status);
                if (status == MyTaskStatus.Task_Finish) {

                    // On a finished task only the downloading page is refreshed, and only while it
                    // is visible; onResume is called directly as the refresh trigger.
                    if(downloadingFrag.isVisible()){
                        downloadingFrag.onResume();
                    }

                } else if (status == MyTaskStatus.Task_INSTALLED) {

                    // Rewrites the completed title with the current count, so 4 completed tasks
                    // give "已完成（4）", then tells the navigator to redraw its titles. Index 1 exists
                    // because initUI always adds two titles.
                    if (titleList.size() >= 0) {
                        List<MyTask> allCompleteTaskList = DownloadManagerUtils.getInstance().getAllCompleteTaskList();
                        if (allCompleteTaskList != null && allCompleteTaskList.size() > 0) {
                            titleList.set(1, "已完成" + "（" + allCompleteTaskList.size() + "）");
                        } else {
                            titleList.set(1, "已完成" + "（0）");
                        }
                        commonNavigator.notifyDataSetChanged();
                    }

                    // The completed page is refreshed only while visible, after its title count
                    // has been updated.
                    if(completedFrag.isVisible()){
                        completedFrag.onResume();
                    }

                } else if (-2 == status) {
                    // a task was removed: refresh both lists and the completed count

                    if(downloadingFrag.isVisible()){
                        // Each page is refreshed only while it is visible; a hidden page is left
                        // as it is.
                        downloadingFrag.onResume();
                    }
                    if(completedFrag.isVisible()){
                        completedFrag.onResume();
                    }

                    // The same title recount as for the installed status, run after the page
                    // refreshes.
                    if (titleList.size() >= 0) {
                        List<MyTask> allCompleteTaskList = DownloadManagerUtils.getInstance().getAllCompleteTaskList();
                        if (allCompleteTaskList != null && allCompleteTaskList.size() > 0) {
                            titleList.set(1, "已完成" + "（" + allCompleteTaskList.size() + "）");
                        } else {
                            titleList.set(1, "已完成" + "（0）");
                        }
                        commonNavigator.notifyDataSetChanged();
                    }
                }
            }

        }
    }


}
