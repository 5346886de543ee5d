package com.ixvozo.aiwanzhu.box.views.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.common.adapter.GameDetailsIntroAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseFragment;
import com.ixvozo.aiwanzhu.box.views.common.MViewpager;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情 - 游戏简介的一页：一段一段显示文字。
 * 自己的列表登记给MViewpager，ViewPager按当前页的内容计算高度。
 */
public class GameDetailsIntroFragment extends BaseFragment {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private List<String> contentList = new ArrayList<>();
    private MViewpager viewPager;
    private int index;

    public GameDetailsIntroFragment(List<String> content, String title, MViewpager viewPager, int index) {
        if (content != null) {
            contentList.addAll(content);
        }
        this.viewPager = viewPager;
        this.index = index;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_game_details_intro);
    }

    @Override
    protected void initUI() {
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // 外层是ScrollView，列表本身不滚动
        rvContent.setNestedScrollingEnabled(false);
        rvContent.setAdapter(new GameDetailsIntroAdapter(getContext(), R.layout.item_game_details_intro, contentList));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void startFunction() {
        viewPager.setObjectForPosition(rvContent, index);
        viewPager.requestLayout();
    }
}
