/*
 * Shows a title and a vertical list of text lines for one page of a game details pager. The data
 * arrives through the four-argument constructor or setFromPage. onCreateView then inflates the
 * layout, binds the views, registers the view with the CustomViewpager under its position, and
 * fills the title and list in initUI.
 */
package com.zalsatro.skygames.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.common.adapter.GameDetailsIntroAdapter;
import com.zalsatro.skygames.view.CustomViewpager;

import java.util.List;

public class GameDetailsIntroFragment extends Fragment {
    private List<String> list;
    private String fromPage = "";

    private GameDetailsIntroAdapter adapter;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recy)
    RecyclerView recy;

    private CustomViewpager vp;
    private int position;

    /**
     * With this constructor list stays null and fromPage stays empty, so initUI hands the adapter
     * a null list.
     */
    public GameDetailsIntroFragment() {
    }

    @SuppressLint("ValidFragment")
    public GameDetailsIntroFragment(List<String> list, String fromPage, CustomViewpager vp, int position) {
        super();
        this.list = list;
        this.fromPage = fromPage;
        this.vp = vp;
        this.position = position;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_game_details, null);
        ButterKnife.bind(this, view);
        // Skipped when vp is null, as after the no-argument constructor.
        if (vp != null) {
            vp.setObjectForPosition(view, position);
        }

        initUI();
        return view;
    }

    protected void initUI() {
        tvName.setText(fromPage);
        recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GameDetailsIntroAdapter(R.layout.item_game_details_intro, list);
        recy.setAdapter(adapter);
    }

    /**
     * Only stores the values and redraws nothing, so it takes effect only if called before
     * onCreateView runs.
     */
    public void setFromPage(List<String> list, String fromPage, CustomViewpager vp, int position) {
        this.list = list;
        this.fromPage = fromPage;
        this.vp = vp;
        this.position = position;
    }
}
