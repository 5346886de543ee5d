/*
 * Shows the badges of one type as a list under a header with an icon, a title and an intro text.
 * setType must run before initUI and the request, since type picks the header icon, goes to the
 * adapter and is the only request parameter. setContentView inflates the header, initUI attaches
 * it and empties the list, and initData posts to "Personal/medalCenter". A successful response
 * flows into setBadgeData, which appends rows and updates the header texts.
 */
package com.zalsatro.skygames.personalInfo.badge;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseFragment;
import com.zalsatro.skygames.bean.BadgeListBean;
import com.zalsatro.skygames.personalInfo.activity.MeteorGardenActivity;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 徽章
 */
public class BadgeFragment extends BaseFragment {
    @BindView(R.id.recy)
    MyRecyclerView recy;
    private BadgeAdapter adapter;
    /**
     * The adapter is built on this same list, so appending here and notifying the adapter is how
     * rows appear.
     */
    private List<BadgeListBean.BadgeDataEntity.BadgeListEntity> list = new ArrayList<>();
    private View headView;
    TextView tvTitle,tvIntro;
    ImageView badgeImg;
    TextView tvIsLightUp;
    /**
     * With the default empty value no header icon is chosen and the request sends an empty type.
     */
    private String type = "";

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_refresh_list);
        // Inflated with no parent; it only reaches the screen when initUI adds it as the adapter's
        // header view.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_head_badge, null);
        badgeImg = headView.findViewById(R.id.badge_img);
        tvIsLightUp = headView.findViewById(R.id.tv_is_light_up);
        tvTitle = headView.findViewById(R.id.tv_title);
        tvIntro = headView.findViewById(R.id.tv_intro);
    }

    @Override
    protected void initUI() {
        // Pull refresh and load-more are both off, so the list is filled by a single request.
        recy.setPullRefreshEnabled(false);
        recy.setLoadingMoreEnabled(false);
        // The list may still hold rows from an earlier view, and the response appends rather than
        // replaces, so it is emptied before the new adapter takes it.
        list.clear();
        adapter = new BadgeAdapter(R.layout.item_badge, list, type);
        recy.setAdapter(adapter);
        adapter.addHeaderView(headView);

        // Header icon depends on the badge type
        if ("0".equals(type)) {
            badgeImg.setImageResource(R.mipmap.icon_badge_tag1);
        } else if ("1".equals(type)) {
            badgeImg.setImageResource(R.mipmap.icon_badge_tag2);
        } else if ("2".equals(type)) {
            badgeImg.setImageResource(R.mipmap.icon_badge_tag3);
        } else if ("3".equals(type)) {
            badgeImg.setImageResource(R.mipmap.icon_badge_tag4);
        }
    }

    @Override
    protected void initData() {
        getBadgeListData();
    }

    @Override
    protected void initEvent() {
        // Tapping the intro text opens MeteorGardenActivity.
        tvIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myStartActivity(MeteorGardenActivity.class);
            }
        });
    }

    @Override
    protected void startFunction() {

    }

    public void setType(String type) {
        this.type = type;
    }

    private void getBadgeListData() {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        HttpUtils.getInstance().post(map, "Personal/medalCenter", new AllCallback<BadgeListBean>(BadgeListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "请求错误==" + e);
            }

            @Override
            public void onResponse(BadgeListBean bean) {
                // Each failure shows its own toast: a null body, a code other than 200 (the server
                // message is shown), or a body with no data.
                if (bean != null) {
                    if (200 == bean.getCode()) {
                        if (bean.getData() != null) {
                            setBadgeData(bean.getData());
                        } else {
                            ToastMessage("没有更多数据");
                        }
                    } else {
                        ToastMessage(bean.getMessage());
                    }
                } else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Rows are appended to the list, which initUI empties each time the page's view is rebuilt. A
     * null or empty base_list skips the refresh, and blank descriptions keep the header's current
     * text.
     */
    private void setBadgeData(BadgeListBean.BadgeDataEntity data) {
        if (data.getBase_list() != null && data.getBase_list().size() > 0) {
            list.addAll(data.getBase_list());
            adapter.notifyDataSetChanged();
        }
        if(!TextUtils.isEmpty(data.getUser_madel_desc1())){
            tvTitle.setText(data.getUser_madel_desc1());
        }
        if(!TextUtils.isEmpty(data.getUser_madel_desc2())){
            tvIntro.setText(data.getUser_madel_desc2());
        }
    }
}
