/*
 * Shows the invite ranking. It requests the ranking once from Personal/inviteRank, puts the first
 * entry's name and avatar in the header, and lists all entries in a recycler view whose adapter
 * shows an empty-page view when there are none. The adapter wraps the same rankList that the
 * response callback fills, so the list is changed in place and then the adapter is notified. The
 * response also carries an intro text, which the intro button shows in a dialog; before the
 * response arrives, the dialog opens with the layout's own text.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.base.BaseDialog;
import com.zalsatro.skygames.bean.InviteRankListBean;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.personalInfo.adapter.InviteRankListAdapter;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.view.CircleOutSideImageView;
import com.zalsatro.skygames.view.EmptyPageView;
import com.zalsatro.skygames.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class InviteRankActivity extends BaseActivity {

    @BindView(R.id.recy)
    MyRecyclerView recy;
    @BindView(R.id.img_head)
    CircleOutSideImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;


    /**
     * Shared with the adapter and only appended to, so each successful response adds its entries
     * without clearing older ones.
     */
    private List<InviteRankListBean.InviteRankDataListEntity> rankList = new ArrayList<>();
    private InviteRankListAdapter adapter;
    private String descIntro;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_invite_rank);
    }

    @Override
    protected void initUI() {
        // Pull-to-refresh and load-more are turned off; the whole ranking comes from the single
        // request in initData.
        recy.setPullRefreshEnabled(false);
        recy.setLoadingMoreEnabled(false);
        adapter = new InviteRankListAdapter(R.layout.item_invite_rank, rankList);
        EmptyPageView view = new EmptyPageView(getActivity());
        view.setMsg("暂时没有数据哦~");
        view.setIcon(R.mipmap.img_no_data);
        adapter.setEmptyView(view);
        recy.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        getRankListData();
    }

    @Override
    protected void startFunction() {

    }

    @OnClick({R.id.img_back, R.id.img_intro})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        } else if (view.getId() == R.id.img_intro) {
            showIntroDia(descIntro);
        }
    }

    /**
     * 显示介绍dia
     * @param intro  介绍
     */
    private void showIntroDia(String intro) {
        // The dialog uses the help layout. If intro is empty, the content view keeps its default
        // text, and the button only dismisses the dialog.
        AlertDialog dia = BaseDialog.createDialog(this, R.layout.dia_help_and_intro, Gravity.CENTER);
        TextView contentView = dia.findViewById(R.id.tv_content);
        TextView btnView = dia.findViewById(R.id.tv_btn);
        if (!TextUtils.isEmpty(intro)) {
            contentView.setText(Html.fromHtml(intro));
        }
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia.dismiss();
            }
        });
    }

    /**
     * 获取排行榜数据
     */
    private void getRankListData() {
        HashMap<String, String> map = new HashMap<>();
        HttpUtils.getInstance().post(map, "Personal/inviteRank", new AllCallback<InviteRankListBean>(InviteRankListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                // Both loading states are ended on error as well as on a response.
                recy.loadMoreComplete();
                recy.refreshComplete();
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(InviteRankListBean response) {
                recy.loadMoreComplete();
                recy.refreshComplete();
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            descIntro = response.getData().getDesc();
                            List<InviteRankListBean.InviteRankDataListEntity> list = response.getData().getRank_list();
                            if (list != null && !list.isEmpty()) {
                                // The first entry is shown as the header. Its name is set, then
                                // replaced by the name plus a fixed suffix when non-empty. Its
                                // avatar loads as a circle, with the default head image as
                                // placeholder.
                                tvName.setText(list.get(0).getUser_name());
                                if (!TextUtils.isEmpty(list.get(0).getUser_name())) {
                                    tvName.setText(list.get(0).getUser_name() + "占领了封面");
                                }
                                if (!TextUtils.isEmpty(list.get(0).getUser_header())) {
                                    GlideImageLoadUtils.showImageViewToCircle(getActivity(), R.mipmap.icon_default_head_img, list.get(0).getUser_header(), imgHead);
                                }
                                // notifyDataSetChanged runs even when the list is null or empty,
                                // so the empty view can appear.
                                rankList.addAll(list);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A code other than 200 shows the server's message and leaves the list and
                        // intro text unchanged.
                        ToastMessage(response.getMessage());
                    }
                } else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }
        });
    }
}
