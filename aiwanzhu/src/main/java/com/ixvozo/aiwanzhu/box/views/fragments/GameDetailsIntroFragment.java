/*
 * Shows text paragraphs in a non-scrolling RecyclerView and registers that list with an MViewpager
 * at its page index. The full constructor saves content and index into the arguments, and onCreate
 * reads them back. startFunction finds the pager if none was passed in, then asks it to lay out
 * again.
 */
package com.ixvozo.aiwanzhu.box.views.fragments;

import android.os.Bundle;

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
 * 系统重建页面时用无参构造，内容和序号从arguments取回，ViewPager就是页面所在的容器。
 */
public class GameDetailsIntroFragment extends BaseFragment {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private List<String> contentList = new ArrayList<>();
    private MViewpager viewPager;
    private int index;

    public GameDetailsIntroFragment() {
    }

    public GameDetailsIntroFragment(List<String> content, String title, MViewpager viewPager, int index) {
        if (content != null) {
            // A null content list leaves contentList empty, so the arguments get an empty list
            // rather than null.
            contentList.addAll(content);
        }
        this.viewPager = viewPager;
        this.index = index;
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("content", new ArrayList<>(contentList));
        bundle.putInt("index", index);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the field with the saved copy, so an instance built by the no-argument
        // constructor gets the same content; viewPager is not saved and stays null in that case.
        contentList = getArguments().getStringArrayList("content");
        index = getArguments().getInt("index");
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
        if (viewPager == null) {
            // getId() is the id of the container holding this fragment, which is the pager view,
            // so the lookup recovers it after recreation.
            viewPager = getActivity().findViewById(getId());
        }
        viewPager.setObjectForPosition(rvContent, index);
        // The relayout lets the pager measure its height again now that this page's list is
        // registered.
        viewPager.requestLayout();
    }
}
