/*
 * Shows a hall-of-fame ranking for one type: a header naming the top entry, a list of ranked
 * entries, and a fixed panel filled from the my_rank record. setType must run before initUI,
 * because initUI builds the adapter with the type at that moment and then sends the request with
 * it. The response flows into setRankData, which appends entries to the list the adapter shares
 * and fills the annotation-bound panel views. The header is inflated separately and attached to
 * the adapter.
 */
package com.zalsatro.skygames.hallOfFame;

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
import com.zalsatro.skygames.bean.HallOfFameListBean;
import com.zalsatro.skygames.bean.MedalListEntity;
import com.zalsatro.skygames.bean.RankListEntity;
import com.zalsatro.skygames.common.GradeUtils;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.view.CircleOutSideImageView;
import com.zalsatro.skygames.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HallOfFameFragment extends BaseFragment {
    @BindView(R.id.recy)
    MyRecyclerView recy;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.tv_grade_img)
    TextView tvGradeImg;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.img_paragraph)
    ImageView imgParagraph;
    @BindView(R.id.tag_img1)
    ImageView tagImg1;
    @BindView(R.id.tag_img2)
    ImageView tagImg2;
    @BindView(R.id.tag_img3)
    ImageView tagImg3;
    @BindView(R.id.tag_img4)
    ImageView tagImg4;
    @BindView(R.id.tv_integral_name)
    TextView tvIntegralName;
    @BindView(R.id.tv_integral_num)
    TextView tvIntegralNum;
    /**
     * These two belong to the header view, not the fragment layout, so they are looked up by hand
     * in setContentView instead of through annotations.
     */
    CircleOutSideImageView imgHead;
    TextView tvName;
    private HallOfFameAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so setRankData adds to it and then notifies
     * the adapter instead of passing a new list.
     */
    private List<RankListEntity> rankList = new ArrayList<>();
    private View headView;
    /**
     * Sent as the request's type and used to pick the score label. It stays empty unless setType
     * runs first, and an empty type falls to the last label branch.
     */
    private String type = "";

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_hall_or_fame_refresh_list);
        // Inflated with no parent because it becomes a child of the adapter's header when added in
        // initUI.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_head_hall_of_fame, null);
        tvName = headView.findViewById(R.id.tv_name);
        imgHead = headView.findViewById(R.id.img_head);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initUI() {
        recy.setPullRefreshEnabled(false);
        recy.setLoadingMoreEnabled(false);
        // setRankData only appends, so clearing here makes each UI initialisation start from an
        // empty list.
        rankList.clear();
        adapter = new HallOfFameAdapter(type, R.layout.item_hall_of_fame, rankList);
        recy.setAdapter(adapter);
        // Added after setAdapter and before the request, so the header is in place when entries
        // arrive.
        adapter.addHeaderView(headView);
        getHallOfFameListData();
    }

    @Override
    protected void startFunction() {

    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 获取名人堂列表
     */
    private void getHallOfFameListData() {
        Map<String, String> map = new HashMap<>();
        map.put("type",type);
        // The response is parsed into HallOfFameListBean. Only code 200 with non-null data reaches
        // setRankData. Code 200 with null data, another code (its server message is shown) or a
        // null response each end in a toast.
        HttpUtils.getInstance().post(map, "Personal/fameHallList", new AllCallback<HallOfFameListBean>(HallOfFameListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                // On failure a toast is shown and the exception is logged, and nothing is added to
                // the list.
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "请求错误==" + e);
            }

            @Override
            public void onResponse(HallOfFameListBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            setRankData(response.getData());
                        } else {
                            ToastMessage("没有更多数据");
                        }
                    } else {
                        ToastMessage(response.getMessage());
                    }
                } else {
                    ToastMessage("获取帮助说明失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 设置排名列表信息
     */
    private void setRankData(HallOfFameListBean.DataEntity data){
        List<RankListEntity> rank_list = data.getRank_list();//排名列表
        RankListEntity my_rank = data.getMy_rank();
        //头部信息显示
        if (rank_list != null && rank_list.size() > 0) {
            // The first entry fills the header with its nickname plus a fixed suffix and its icon.
            // Each part is skipped when empty, leaving what the header already held.
            if (!TextUtils.isEmpty(rank_list.get(0).getNickname())){
                tvName.setText(rank_list.get(0).getNickname()+"占领了封面");
            }
            if (!TextUtils.isEmpty(rank_list.get(0).getIcon())){
                GlideImageLoadUtils.showImageViewToCircle(getActivity(),R.mipmap.icon_default_head_img,rank_list.get(0).getIcon(),imgHead);
            }
            // Entries are appended to the shared list, not replaced, and notifyDataSetChanged
            // redraws every row.
            rankList.addAll(rank_list);
            adapter.notifyDataSetChanged();
        }
        //我的排名信息
        if (my_rank != null){
            //排名
            String rank = my_rank.getRank();
            // Same rule as the adapter: "1" to "3" show an image and anything else shows the text.
            // Unlike the adapter, an empty rank leaves both views untouched.
            if (!TextUtils.isEmpty(rank)) {
                if ("1".equals(rank)) {
                    gradeImg.setVisibility(View.VISIBLE);
                    tvGradeImg.setVisibility(View.GONE);
                    gradeImg.setImageResource(R.mipmap.uiimg_icon_ranking_1);
                } else if ("2".equals(rank)) {
                    gradeImg.setVisibility(View.VISIBLE);
                    tvGradeImg.setVisibility(View.GONE);
                    gradeImg.setImageResource(R.mipmap.uiimg_icon_ranking_2);
                } else if ("3".equals(rank)) {
                    gradeImg.setVisibility(View.VISIBLE);
                    tvGradeImg.setVisibility(View.GONE);
                    gradeImg.setImageResource(R.mipmap.uiimg_icon_ranking_3);
                } else {
                    gradeImg.setVisibility(View.GONE);
                    tvGradeImg.setVisibility(View.VISIBLE);
                    tvGradeImg.setText(rank);
                }
            }
            //段位
            if (!TextUtils.isEmpty(my_rank.getDan())){
                GradeUtils.getParagraphGrade(my_rank.getDan(),imgParagraph);
            }else {
                imgParagraph.setVisibility(View.GONE);
            }
            //头像
            if (!TextUtils.isEmpty(my_rank.getIcon())){
                GlideImageLoadUtils.showImageViewToCircle(getActivity(),R.mipmap.icon_default_head_img,my_rank.getIcon(),headImg);
            }
            //姓名
            if (!TextUtils.isEmpty(my_rank.getNickname())) {
                tvMyName.setText(my_rank.getNickname());
            }
            //标签
            List<MedalListEntity> medal_list = my_rank.getMedal_list();
            if (medal_list != null && medal_list.size() > 0) {
                List<Integer> integerList = GradeUtils.setMedalGrade(medal_list);
                // Medal ids fill the leading slots as in the adapter, but visibility is never
                // changed here, so each slot keeps the visibility the layout gave it.
                tagImg1.setImageResource(integerList.get(0));
                if (2 == integerList.size()){
                    tagImg2.setImageResource(integerList.get(1));
                }else if (3 == integerList.size()){
                    tagImg2.setImageResource(integerList.get(1));
                    tagImg3.setImageResource(integerList.get(2));
                }else if (4 == integerList.size()){
                    tagImg2.setImageResource(integerList.get(1));
                    tagImg3.setImageResource(integerList.get(2));
                    tagImg4.setImageResource(integerList.get(3));
                }
            }
            //名誉积分类型
            if (type.equals("0")){
                // Labels follow the adapter's mapping by type, but for type "1" this panel keeps
                // the label and value visible.
                tvIntegralName.setText("总积分");
            }else if (type.equals("1")){
                tvIntegralName.setText("总充值");
            }else if (type.equals("2")){
                tvIntegralName.setText("累签（天）");
            }else {
                tvIntegralName.setText("总帖数");
            }
            //名誉积分
            if (!TextUtils.isEmpty(my_rank.getData())){
                tvIntegralNum.setText(my_rank.getData());
            }else {
                tvIntegralNum.setText("0");
            }
        }
    }
}
