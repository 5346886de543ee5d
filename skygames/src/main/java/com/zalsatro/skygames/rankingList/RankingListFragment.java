/*
 * Shows one ranking of games as a header with three slots for the top three entries and a recycler
 * list for the rest. The BaseFragment hooks depend on each other: initUI uses the headView built
 * in setContentView, and initEvent attaches listeners to the adapter created in initUI. initData
 * reads the rank type from the arguments and posts one request. The answer refills listAll,
 * setData pushes its first three entries into the header, and the remainder goes into list, which
 * backs the adapter. Taps on a header slot or a list row pass the entry's id as gameId to
 * GameDetailsActivity for type "1" or to H5GameDetailsActivity for type "2".
 */
package com.zalsatro.skygames.rankingList;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.adapter.SecondPageAdapter;
import com.zalsatro.skygames.base.BaseFragment;
import com.zalsatro.skygames.bean.CollectionListEntity;
import com.zalsatro.skygames.bean.RankingListBean;
import com.zalsatro.skygames.common.GameDetailsActivity;
import com.zalsatro.skygames.common.H5GameDetailsActivity;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.view.MyRecyclerView;
import com.zalsatro.skygames.view.NorProgressButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The platform recreates fragments through the public no-argument constructor, so the constructor
 * taking the rank type also keeps it in the arguments, where initData reads it back.
 */
@SuppressLint("ValidFragment")
public class RankingListFragment extends BaseFragment {
    /**
     * Assigned by the generated view binder and set back to null when its unbinder runs.
     */
    @BindView(R.id.recy)
    MyRecyclerView recy;
    /**
     * Inflated without a parent in setContentView and attached to the adapter as a header in
     * initUI.
     */
    private View headView;
    private SecondPageAdapter adapter;
    /**
     * Holds the full entry list from the last successful answer; the header slots and their three
     * click listeners read indices 0 to 2 from it.
     */
    private List<CollectionListEntity> listAll=new ArrayList<>();
    /**
     * The adapter is built over this list in initUI, so it is cleared and refilled in place rather
     * than reassigned.
     */
    private List<CollectionListEntity> list=new ArrayList<>();
    private ImageView img1,img2,img3;
    private LinearLayout layout1,layout2,layout3;
    private TextView tvName1,tvName2,tvName3;
    private NorProgressButton progressButton1,progressButton2,progressButton3;
    /**
     * Read from the arguments and sent unchanged as rank_type in the ranking request.
     */
    private String rankType;
    /**
     * initData calls getArguments().getString, so a fragment made with this constructor needs
     * arguments holding rankType before initData runs.
     */
    public RankingListFragment() {
    }

    /**
     * The type goes both into the field and into the arguments under the key "rankType", the key
     * initData reads.
     */
    public RankingListFragment(String type) {
        this.rankType=type;
        Bundle bundle=new Bundle();
        bundle.putString("rankType",type);
        setArguments(bundle);
    }

    @Override
    protected void startFunction() {

    }

    @Override
    protected void setContentView() {
        // Must run before initUI, which adds headView to the adapter, and before initEvent, which
        // sets listeners on the three slot layouts.
        setContentView(R.layout.frag_refresh_list);
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_second_page_head, null);
        img1 = headView.findViewById(R.id.img_game_rank_1);
        img2 = headView.findViewById(R.id.img_game_rank_2);
        img3 = headView.findViewById(R.id.img_game_rank_3);
        tvName1=headView.findViewById(R.id.tv_name_1);
        progressButton1=headView.findViewById(R.id.tv_btn_1);
        tvName2=headView.findViewById(R.id.tv_name_2);
        progressButton2=headView.findViewById(R.id.tv_btn_2);
        tvName3=headView.findViewById(R.id.tv_name_3);
        progressButton3=headView.findViewById(R.id.tv_btn_3);
        layout1= headView.findViewById(R.id.ll_layout1);
        layout2= headView.findViewById(R.id.ll_layout2);
        layout3= headView.findViewById(R.id.ll_layout3);
    }

    @Override
    protected void initUI() {
        // Pull refresh and load-more are both off, so the list changes only through the request
        // sent from initData.
        recy.setPullRefreshEnabled(false);
        recy.setLoadingMoreEnabled(false);
        adapter = new SecondPageAdapter(R.layout.item_home_second_list, list);
        recy.setAdapter(adapter);
        // The header is added after the adapter is attached; the item click handler subtracts one
        // from the position before indexing list.
        adapter.addHeaderView(headView);
    }

    @Override
    protected void initData() {
        // Overwrites any value set by the constructor, so both constructors end up with the value
        // stored in the arguments.
        rankType=getArguments().getString("rankType");
        getRankingListData();
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is reduced by one before indexing list, so a click reported at position
                // 1 reads list.get(0). Types other than "1" and "2" that are not empty do nothing,
                // and an empty or null type shows a toast.
                String type=list.get(position-1).getType();
                if (!TextUtils.isEmpty(type)) {
                    Bundle bundle=new Bundle();
                    bundle.putString("gameId",list.get(position-1).getId());
                    if ("1".equals(type)) {
                        myStartActivity(GameDetailsActivity.class,bundle);
                    }else if("2".equals(type)){
                        myStartActivity(H5GameDetailsActivity.class,bundle);
                    }
                }else {
                    ToastMessage("没有更多数据");
                }
            }
        });

        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns without action until listAll holds an entry at index 0, for example
                // before the first answer or after an empty one.
                if (listAll.size()<=0) {
                    return;
                }
                String type=listAll.get(0).getType();
                if (!TextUtils.isEmpty(type)) {
                    Bundle bundle=new Bundle();
                    bundle.putString("gameId",listAll.get(0).getId());
                    if ("1".equals(type)) {
                        myStartActivity(GameDetailsActivity.class,bundle);
                    }else if("2".equals(type)){
                        myStartActivity(H5GameDetailsActivity.class,bundle);
                    }
                }else {
                    ToastMessage("没有更多数据");
                }
            }
        });

        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A size of 1 or less means there is no index 1, so the second slot ignores
                // clicks.
                if (listAll.size()<=1) {
                    return;
                }
                String type=listAll.get(1).getType();
                if (!TextUtils.isEmpty(type)) {
                    Bundle bundle=new Bundle();
                    bundle.putString("gameId",listAll.get(1).getId());
                    if ("1".equals(type)) {
                        myStartActivity(GameDetailsActivity.class,bundle);
                    }else if("2".equals(type)){
                        myStartActivity(H5GameDetailsActivity.class,bundle);
                    }
                }else {
                    ToastMessage("没有更多数据");
                }
            }
        });

        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A size of 2 or less means there is no index 2, so the third slot ignores clicks.
                if (listAll.size()<=2) {
                    return;
                }
                String type=listAll.get(2).getType();
                if (!TextUtils.isEmpty(type)) {
                    Bundle bundle=new Bundle();
                    bundle.putString("gameId",listAll.get(2).getId());
                    if ("1".equals(type)) {
                        myStartActivity(GameDetailsActivity.class,bundle);
                    }else if("2".equals(type)){
                        myStartActivity(H5GameDetailsActivity.class,bundle);
                    }
                }else {
                    ToastMessage("没有更多数据");
                }
            }
        });
    }

    private void getRankingListData() {
        Map<String, String> map=new HashMap<>();
        map.put("rank_type",rankType);
        // Posts rank_type to Game/getRankGamesList; the answer is parsed into a RankingListBean
        // before onResponse runs.
        HttpUtils.getInstance().post(map, "Game/getRankGamesList", new AllCallback<RankingListBean>(RankingListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test","e=="+e);
            }

            @Override
            public void onResponse(RankingListBean data) {
                // There are three outcomes. A null bean or a code other than 200 shows a toast. A
                // 200 answer with null data changes nothing, so the previous header and list stay.
                if (data!=null) {
                    if (200==data.getCode()) {
                        if (data.getData()!=null) {
                            // setData fills the header from listAll indices 0 to 2, as far as
                            // there are entries, then the rest is copied into list. With 10
                            // entries the header shows indices 0 to 2 and list gets the 7 entries
                            // at indices 3 to 9.
                            list.clear();
                            // listAll is refilled from each answer, and the header slots and
                            // their click handlers always read its first three entries.
                            listAll.clear();
                            listAll.addAll(data.getData());
                            setData(listAll);
                            // the first three entries are shown in the header
                            list.addAll(listAll.subList(Math.min(3,listAll.size()),listAll.size()));
                            // Called after both lists are updated, so the rows and the header
                            // reflect the same answer.
                            adapter.notifyDataSetChanged();
                        }
                    }else {
                        ToastMessage("数据获取失败，请稍后重试");
                        LogUtil.e("Test",data.getMessage());
                    }
                }else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }
        });

    }

    /**
     * Fills the header slots from indices 0 to 2 of the given list, one slot for each entry it
     * holds.
     */
    private void setData(List<CollectionListEntity> list) {
        // A slot is touched only when its entry exists, so with two entries the third slot keeps
        // whatever it showed before. A name is set only when it is not empty, so an empty name
        // leaves the previous text in place.
        if (list.size()>0) {
            GlideImageLoadUtils.showImageView(getActivity(), 0, list.get(0).getIcon(), img1);
            if (!TextUtils.isEmpty(list.get(0).getName())) {
                tvName1.setText(list.get(0).getName());
            }
        }
        if (list.size()>1) {
            GlideImageLoadUtils.showImageView(getActivity(), 0, list.get(1).getIcon(), img2);
            if (!TextUtils.isEmpty(list.get(1).getName())) {
                tvName2.setText(list.get(1).getName());
            }
        }
        if (list.size()>2) {
            GlideImageLoadUtils.showImageView(getActivity(), 0, list.get(2).getIcon(), img3);
            if (!TextUtils.isEmpty(list.get(2).getName())) {
                tvName3.setText(list.get(2).getName());
            }
        }

        if (list.size()>0) {
            // The id must be a decimal integer string: "42" gives 42, while a null or non-numeric
            // id makes parseInt throw NumberFormatException.
            progressButton1.setGameId(Integer.parseInt(list.get(0).getId()), list.get(0).getType(),list.get(0).getName(),"","","");
        }
        if (list.size()>1) {
            progressButton2.setGameId(Integer.parseInt(list.get(1).getId()), list.get(1).getType(),list.get(1).getName(),"","","");
        }
        if (list.size()>2) {
            progressButton3.setGameId(Integer.parseInt(list.get(2).getId()), list.get(2).getType(),list.get(2).getName(),"","","");
        }

    }
}
