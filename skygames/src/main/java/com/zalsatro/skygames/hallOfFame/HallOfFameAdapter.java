/*
 * Binds one hall-of-fame entry to a reused list row. convert fetches the row's views from the
 * holder and fills them in order: rank badge or rank text, dan image, round avatar, nickname, up
 * to four medal icons, then a score label chosen by the type fixed at construction, and finally
 * the score value. The rank, avatar, name and medal views get their visibility set for every
 * entry, so a reused row does not keep what a previous entry showed.
 */
package com.zalsatro.skygames.hallOfFame;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.MedalListEntity;
import com.zalsatro.skygames.bean.RankListEntity;
import com.zalsatro.skygames.common.GradeUtils;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;

import java.util.List;

public class HallOfFameAdapter extends BaseQuickAdapter<RankListEntity, BaseViewHolder> {
    /**
     * Ranking category. On each bind it picks the score label, and "1" also hides the label and
     * the value.
     */
    private String type;
    public HallOfFameAdapter(String type,@LayoutRes int layoutResId, @Nullable List<RankListEntity> data) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, RankListEntity item) {
        ImageView gradeImg = holder.getView(R.id.grade_img);
        TextView tvGradeImg = holder.getView(R.id.tv_grade_img);
        ImageView imgParagraph = holder.getView(R.id.img_paragraph);
        ImageView headImg = holder.getView(R.id.head_img);
        ImageView tagImg1 = holder.getView(R.id.tag_img1);
        ImageView tagImg2 = holder.getView(R.id.tag_img2);
        ImageView tagImg3 = holder.getView(R.id.tag_img3);
        ImageView tagImg4 = holder.getView(R.id.tag_img4);
        //排名
        String rank = item.getRank();
        // Ranks "1" to "3" show a ranking image and hide the text. Any other non-empty rank, e.g.
        // "7", hides the image and shows "7" as text, and an empty rank hides both.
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
        } else {
            gradeImg.setVisibility(View.GONE);
            tvGradeImg.setVisibility(View.GONE);
        }
        //段位
        if (!TextUtils.isEmpty(item.getDan())){
            // GradeUtils gets the view itself and fills it from the dan string.
            GradeUtils.getParagraphGrade(item.getDan(),imgParagraph);
        }else {
            imgParagraph.setVisibility(View.GONE);
        }
        //头像
        if (!TextUtils.isEmpty(item.getIcon())){
            headImg.setVisibility(View.VISIBLE);
            GlideImageLoadUtils.showImageViewToCircle(mContext,0,item.getIcon(),headImg);
        }else {
            headImg.setVisibility(View.GONE);
        }
        //姓名
        if (!TextUtils.isEmpty(item.getNickname())){
            holder.setText(R.id.tv_my_name,item.getNickname());
            // BaseViewHolder.setGone shows the view when given true and sets it GONE when given
            // false.
            holder.setGone(R.id.tv_my_name,true);
        }else {
            holder.setGone(R.id.tv_my_name,false);
        }
        //标签
        tagImg1.setVisibility(View.GONE);
        tagImg2.setVisibility(View.GONE);
        tagImg3.setVisibility(View.GONE);
        tagImg4.setVisibility(View.GONE);
        // The four slots were hidden just above, so a row reused from an entry with medals shows
        // none unless this entry has some.
        List<MedalListEntity> medal_list = item.getMedal_list();
        if (medal_list != null && medal_list.size() > 0) {
            // setMedalGrade yields drawable resource ids. Slot 1 takes the first, and a list of
            // size 2, 3 or 4 fills that many leading slots, so a list of size 1 shows only slot 1.
            List<Integer> integerList = GradeUtils.setMedalGrade(medal_list);
            tagImg1.setImageResource(integerList.get(0));
            tagImg1.setVisibility(View.VISIBLE);
            if (2 == integerList.size()){
                tagImg2.setImageResource(integerList.get(1));
                tagImg2.setVisibility(View.VISIBLE);
            }else if (3 == integerList.size()){
                tagImg2.setImageResource(integerList.get(1));
                tagImg2.setVisibility(View.VISIBLE);
                tagImg3.setImageResource(integerList.get(2));
                tagImg3.setVisibility(View.VISIBLE);
            }else if (4 == integerList.size()){
                tagImg2.setImageResource(integerList.get(1));
                tagImg2.setVisibility(View.VISIBLE);
                tagImg3.setImageResource(integerList.get(2));
                tagImg3.setVisibility(View.VISIBLE);
                tagImg4.setImageResource(integerList.get(3));
                tagImg4.setVisibility(View.VISIBLE);
            }
        }
        //名誉积分类型
        if (type.equals("0")){
            holder.setText(R.id.tv_integral_name,"总积分");
        }else if (type.equals("1")){
            holder.setText(R.id.tv_integral_name,"总充值");
            // For type "1" the label and the value are both hidden, and setVisible(false) keeps
            // their space in the row.
            holder.setVisible(R.id.tv_integral_name,false);
            holder.setVisible(R.id.tv_integral_num,false);
        }else if (type.equals("2")){
            holder.setText(R.id.tv_integral_name,"累签（天）");
        }else {
            holder.setText(R.id.tv_integral_name,"总帖数");
        }
        //名誉积分
        if (!TextUtils.isEmpty(item.getData())){
            // An empty value shows "0", so the row never keeps a previous entry's number.
            holder.setText(R.id.tv_integral_num,item.getData());
        }else {
            holder.setText(R.id.tv_integral_num,"0");
        }
    }
}
