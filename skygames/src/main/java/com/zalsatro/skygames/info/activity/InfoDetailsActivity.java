/*
 * Shows the details of one message as a RecyclerView whose header holds an image, a text and a
 * game section, with the related games as rows. initData posts the messageId extra to
 * "Personal/userMessageDetail". A successful reply fills the header views and appends the games to
 * list, which the adapter also reads. initUI must run before initEvent, because the click listener
 * is set on the adapter that initUI creates. Tapping a row opens GameDetailsActivity with that
 * game's id. Leaving by back sets result code 101.
 */
package com.zalsatro.skygames.info.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.bean.InfoDetailsBean;
import com.zalsatro.skygames.common.GameDetailsActivity;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.info.adapter.InfoDetailsAdapter;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.view.RoundRectImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class InfoDetailsActivity extends BaseActivity {

    @BindView(R.id.recy)
    RecyclerView recy;
    private InfoDetailsAdapter adapter;

    RoundRectImageView adImg;
    LinearLayout llImgLayout;
    TextView tvContent;
    LinearLayout llGameLayout;

    /**
     * The adapter gets this same list, so appending to it and calling notifyDataSetChanged updates
     * the rows. The click handler also indexes into it.
     */
    private List<InfoDetailsBean.InfoDetailsDataEntity.GameListEntity> list = new ArrayList<>();


    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_info_details);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("详情");

        // The header is inflated without a parent, and its child views are kept in fields so
        // setDetailsData can fill them after the request returns.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_head_info_details, null);
        adImg = headerView.findViewById(R.id.round_rect_ad_img);
        llImgLayout = headerView.findViewById(R.id.ll_img_layout);
        tvContent = headerView.findViewById(R.id.tv_content);
        llGameLayout = headerView.findViewById(R.id.ll_game_layout);

        recy.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InfoDetailsAdapter(R.layout.item_home_firsr_list, list);
        adapter.addHeaderView(headerView);
        recy.setAdapter(adapter);
    }

    @Override
    protected void goBack(){
        // The result is set before the base goBack runs, so the caller receives 101.
        setResult(101);
        super.goBack();
    }

    @Override
    protected void initData() {
        getMessageDetails();
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position is used directly as an index into list to read the game id.
                bundle.putString("gameId", list.get(position).getId());
                myStartActivity(GameDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected void startFunction() {

    }

    private void getMessageDetails() {
        Map<String, String> map = new HashMap<>();
        // message_id comes from the messageId extra of the launching intent.
        map.put("message_id", getIntent().getExtras().getString("messageId"));
        HttpUtils.getInstance().post(map, "Personal/userMessageDetail", new AllCallback<InfoDetailsBean>(InfoDetailsBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("世界上最遥远的距离就是没网");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(InfoDetailsBean response) {
                // A null response shows a generic failure toast, and a code other than 200 shows
                // the server's message. A 200 reply with null data changes nothing.
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            setDetailsData(response.getData());
                        }
                    } else {
                        ToastMessage(response.getMessage());
                    }
                } else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }
        });
    }

    private void setDetailsData(InfoDetailsBean.InfoDetailsDataEntity data) {
        // The image section is hidden when the image is empty. An empty description leaves the
        // text view as it is.
        if (!TextUtils.isEmpty(data.getImage())) {
            llImgLayout.setVisibility(View.VISIBLE);
            GlideImageLoadUtils.showImageViewAsBitmap(this, 0, data.getImage(), adImg);
        } else {
            llImgLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getDesc())) {
            tvContent.setText(data.getDesc());
        }

        // The game section is shown only when at least one game is returned, and those games are
        // appended to list.
        if (data.getGame_list() != null && data.getGame_list().size() > 0) {
            llGameLayout.setVisibility(View.VISIBLE);

            list.addAll(data.getGame_list());
            adapter.notifyDataSetChanged();
        } else {
            llGameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets 101 and finishes, then still hands the event to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            setResult(101);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
