/*
 * Maps string codes from server data to drawable resources for medal and title icons.
 * setMedalGrade walks a medal list in order and returns one icon id for each medal whose type is
 * "0" to "3". getParagraphGrade sets an image view directly for codes "1" to "7".
 */
package com.zalsatro.skygames.common;

import android.text.TextUtils;
import android.widget.ImageView;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.MedalListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 返回等级或头衔字段
 */

public class GradeUtils {
    /**
     * 获取勋章图标对应等级
     */
    public static List<Integer> setMedalGrade(List<MedalListEntity> medalLists) {
        // The result can be shorter than the input, so its indices need not match medalLists.
        // Medals whose type is null, empty or outside "0" to "3" add nothing. For example, types
        // "0", "" and "3" give [icon_grade_tag1, icon_grade_tag4].
        List<Integer> grades = new ArrayList<>();
        for (int i = 0; i < medalLists.size(); i++) {

            String type = medalLists.get(i).getType();

            if (!TextUtils.isEmpty(type)) {
                //勋章等级筛选：type 3-4，type 2-3，type 1-2，type 0-1
                if ("0".equals(type)) {
                    grades.add(R.mipmap.icon_grade_tag1);
                } else if ("1".equals(type)) {
                    grades.add(R.mipmap.icon_grade_tag2);
                } else if ("2".equals(type)) {
                    grades.add(R.mipmap.icon_grade_tag3);
                } else if ("3".equals(type)) {
                    grades.add(R.mipmap.icon_grade_tag4);
                }
            }
        }
        return grades;
    }

    /**
     * 获取图标对应的头衔
     */
    public static void getParagraphGrade(String paragraph,ImageView paragrap) {
        // equals is called on the literal, so a null paragraph does not throw. Any value other
        // than "1" to "7", null included, leaves the view's current image unchanged.
        if ("1".equals(paragraph)) {
            paragrap.setImageResource(R.mipmap.icon_paragraph1_qingtong);
        } else if ("2".equals(paragraph)) {
            paragrap.setImageResource(R.mipmap.icon_paragraph2_baiyin);
        } else if ("3".equals(paragraph)) {
            paragrap.setImageResource(R.mipmap.icon_paragraph3_huangjin);
        } else if ("4".equals(paragraph)) {
            paragrap.setImageResource(R.mipmap.icon_paragraph4_bojin);
        } else if ("5".equals(paragraph)) {
            paragrap.setImageResource(R.mipmap.icon_paragraph5_zhuanshi);
        } else if ("6".equals(paragraph)) {
            paragrap.setImageResource(R.mipmap.icon_paragraph6_dashi);
        } else if ("7".equals(paragraph)) {
            paragrap.setImageResource(R.mipmap.icon_paragraph7_wangzhe);

        }
    }
}
