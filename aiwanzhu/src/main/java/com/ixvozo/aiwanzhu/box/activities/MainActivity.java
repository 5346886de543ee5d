/*
 * Home screen that hosts five fragments behind a bottom RadioGroup through FragmentTabAdapter. The
 * adapter's extra-checked callback shows only the indicator image whose index matches the selected
 * tab. initData clears the stored start-page ad values, then asks the server for a new ad and
 * downloads its image into the disk cache once, storing the game type, id and local path when it
 * is ready. A child fragment can jump to the category tab through onSwitchBottomCategory, and Back
 * needs two presses within two seconds to exit.
 */
package com.ixvozo.aiwanzhu.box.activities;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.FlashADBean;
import com.ixvozo.aiwanzhu.box.common.AppManager;
import com.ixvozo.aiwanzhu.box.common.adapter.FragmentTabAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.FileUtils;
import com.ixvozo.aiwanzhu.box.common.utils.ImageSaveUtils;
import com.ixvozo.aiwanzhu.box.common.utils.SharedPreferencesUtil;
import com.ixvozo.aiwanzhu.box.views.tabbar.CategoryFragment;
import com.ixvozo.aiwanzhu.box.views.tabbar.GameFragmentMain;
import com.ixvozo.aiwanzhu.box.views.tabbar.MineFragment;
import com.ixvozo.aiwanzhu.box.views.tabbar.OnSwitchBottomCateListener;
import com.ixvozo.aiwanzhu.box.views.tabbar.RebateFragment;
import com.ixvozo.aiwanzhu.box.views.tabbar.WelfareFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements OnSwitchBottomCateListener {
    // 游戏列表界面
    private GameFragmentMain fragmentMain;
    // 游戏分类界面
    private CategoryFragment fragmentCate;
    // 导航栏容器集合
    private List<Fragment> fragments;
    // 导航栏图标集合
    private List<ImageView> imgsList;

    private FragmentTabAdapter tabAdapter;

    @BindView(R.id.main_bottom_tabs)
    RadioGroup mainBottomTabs;
    @BindView(R.id.img_bottom_1)
    ImageView imgBottom1;
    @BindView(R.id.img_bottom_2)
    ImageView imgBottom2;
    @BindView(R.id.img_bottom_3)
    ImageView imgBottom3;
    @BindView(R.id.img_bottom_4)
    ImageView imgBottom4;
    @BindView(R.id.img_bottom_5)
    ImageView imgBottom5;

    // 退出时间
    private long exitTime = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_main);
        // Binding must follow setContentView and come before the image fields are read into
        // imgsList below.
        ButterKnife.bind(this);
        // Images are added in the same order as the fragments, so the adapter's tab index i
        // matches imgsList entry i.
        imgsList = new ArrayList<>();
        imgsList.add(imgBottom1);
        imgsList.add(imgBottom2);
        imgsList.add(imgBottom3);
        imgsList.add(imgBottom4);
        imgsList.add(imgBottom5);
        fragmentMain = new GameFragmentMain();
        fragmentCate = new CategoryFragment();
        // List order sets the tab index; onSwitchBottomCategory relies on CategoryFragment staying
        // at index 1.
        fragments = new ArrayList<>();
        fragments.add(fragmentMain);
        fragments.add(fragmentCate);
        fragments.add(new MineFragment());
        fragments.add(new WelfareFragment());
        fragments.add(new RebateFragment());
        tabAdapter = new FragmentTabAdapter(this, fragments, R.id.main_content, mainBottomTabs);
        tabAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
                super.OnRgsExtraCheckedChanged(radioGroup, checkedId, index);
                // Every indicator is hidden and then only the one at the selected index is shown
                // again. For example, index 2 leaves only imgBottom3 visible, and an index outside
                // 0-4 leaves all five hidden.
                for (int i = 0; i < imgsList.size(); i++) {
                    imgsList.get(i).setVisibility(View.INVISIBLE);
                    if (i == index) {
                        imgsList.get(i).setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void initData() {
        getLogoAd();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void startFunction() {
    }

    @Override
    public void onSwitchBottomCategory(String cate_id,String cate_name) {
        // Index 1 is fragmentCate, which is selected first and then told which category to show.
        tabAdapter.setCurrentTab(1);
        fragmentCate.switchTab(cate_id,cate_name);
    }

    /**
     * 按下按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For Back, super is not called, so the default back handling does not run and exit()
        // decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出方法
     */
    public void exit() {
        // exitTime starts at 0, so the first press always shows the toast. Example: a press at
        // time t stores t; a press at t+1500 is within 2000 ms and exits, while one at t+2500
        // shows the toast again and resets the time.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastMessage("再按一次退出爱玩猪");
            exitTime = System.currentTimeMillis();
        } else {
            // All tracked activities are finished before the process is ended.
            AppManager.getInstance().finishAllActivity();
            System.exit(0);
        }
    }

    /**
     * 获取Logo广告
     */
    private void getLogoAd() {
        // Old values are cleared first, so readers see no ad until this request succeeds and the
        // image is stored locally.
        SharedPreferencesUtil.setParam("splash_game_type", "");
        SharedPreferencesUtil.setParam("splash_game_id", "");
        SharedPreferencesUtil.setParam("splash_game_icon", "");
        HttpUtils.getInstance().post(null, "Index/getStartPageAD",
                new AllCallback<FlashADBean>(FlashADBean.class) {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(FlashADBean response) {
                        if (response != null && response.getCode() == 200 &&
                                response.getData() != null && !TextUtils.isEmpty(response.getData().getIcon())) {
                            // The cache file is named after the last URL segment; for example, an
                            // icon URL ending in "/a.png" maps to the cache dir plus "/a.png". Two
                            // URLs that end in the same name share one file.
                            String[] split = response.getData().getIcon().split("/");
                            String path = FileUtils.getDiskCacheDir(getActivity()) + "/" +
                                    split[split.length - 1];
                            File file = new File(path);
                            // An already cached image is reused and the values are stored at once.
                            // Otherwise they are stored only when the download listener fires.
                            if (!file.exists()) {
                                ImageSaveUtils imageSaveUtils = new ImageSaveUtils();
                                imageSaveUtils.download(response.getData().getIcon(), path);
                                imageSaveUtils.setOnDownloadListener(result -> {
                                    SharedPreferencesUtil.setParam("splash_game_type", response.getData().getGame_type());
                                    SharedPreferencesUtil.setParam("splash_game_id", response.getData().getGame_id());
                                    SharedPreferencesUtil.setParam("splash_game_icon", path);
                                });
                            } else {
                                SharedPreferencesUtil.setParam("splash_game_type", response.getData().getGame_type());
                                SharedPreferencesUtil.setParam("splash_game_id", response.getData().getGame_id());
                                SharedPreferencesUtil.setParam("splash_game_icon", path);
                            }
                        }
                    }
                });
    }
}
