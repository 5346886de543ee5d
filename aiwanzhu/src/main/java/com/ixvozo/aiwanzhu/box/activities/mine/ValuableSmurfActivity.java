/*
 * Shows a paged, searchable list of official sub-accounts for sale, split by price tabs, and leads
 * the user through login, a real-name check and a terms dialog to the pay screen. The tabs are
 * fetched in initData and again on each onResume. Each successful tab response selects the first
 * tab, resets to page 1 and then requests the list, using the current tab's id as the price
 * filter. Search, tab clicks, pull-to-refresh and load-more all share searchKey, curr and page,
 * and all of them go through getDataList. Buying opens the pay screen with request code 103, and a
 * RESULT_OK reply opens the game's details.
 */
package com.ixvozo.aiwanzhu.box.activities.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.game.GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.login.LoginActivity;
import com.ixvozo.aiwanzhu.box.bean.LoginBean;
import com.ixvozo.aiwanzhu.box.bean.LoginDataBean;
import com.ixvozo.aiwanzhu.box.bean.ValuableSmurfInfoBean;
import com.ixvozo.aiwanzhu.box.bean.ValuableSmurfPageListBean;
import com.ixvozo.aiwanzhu.box.bean.ValuableTabBean;
import com.ixvozo.aiwanzhu.box.bean.ValuableTabListBean;
import com.ixvozo.aiwanzhu.box.common.adapter.ValuableSmurfAdapter;
import com.ixvozo.aiwanzhu.box.common.adapter.ValuableTabAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.base.BaseDialog;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.KeywordsUtils;
import com.ixvozo.aiwanzhu.box.dialogs.PersonalAuthDialog;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * The activity is its own pull-to-refresh and load-more listener for mrvContent.
 */
public class ValuableSmurfActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.mrv_content)
    MXRecyclerView mrvContent;
    @BindView(R.id.vw_color)
    View vwColor;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_buy_log)
    TextView tvBuyLog;

    /**
     * The header is inflated here instead of being part of the activity layout, and initUI adds it
     * to the list; it holds the rule icon, the search box and the price-tab grid.
     */
    private View headView;
    private ImageView imgRule;
    private EditText edSearch;
    private ImageView imgSearch;
    private RecyclerView rvSelector;

    private ValuableTabAdapter tabAdapter;
    private ValuableSmurfAdapter dataAdapter;
    /**
     * Each tab bean carries its own selected flag, which the tab click handler and getTabList set.
     */
    private ArrayList<ValuableTabBean> tabList = new ArrayList<>();
    private ArrayList<ValuableSmurfInfoBean> dataList = new ArrayList<>();

    /**
     * This is the trimmed search text from the last submitted search, sent as "keyword" with every
     * list request until the user searches again.
     */
    private String searchKey = "";
    /**
     * Index into tabList of the selected tab. Its id is the price filter, and getTabList resets it
     * to 0.
     */
    private int curr = 0;
    /**
     * 1-based number of the most recently requested page; callbacks compare it with the page they
     * asked for, to drop stale replies.
     */
    private int page = 1;

    private AlertDialog dialog;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_valuable_smurf);
        // Passing a null parent leaves the header unattached, so addHeaderView can take it; its
        // child views are looked up on headView because findViewById on the activity would not
        // reach them.
        headView = LayoutInflater.from(this).inflate(R.layout.view_header_valuable_smurf, null);
        imgRule = headView.findViewById(R.id.img_rule);
        edSearch = headView.findViewById(R.id.ed_search);
        imgSearch = headView.findViewById(R.id.img_search);
        rvSelector = headView.findViewById(R.id.rv_selector);
    }

    @Override
    protected void initUI() {
        mrvContent.setPullRefreshEnabled(true);
        mrvContent.setLoadingMoreEnabled(true);
        mrvContent.setLoadingListener(this);

        dataAdapter = new ValuableSmurfAdapter(this, R.layout.item_valuable_smurf, dataList);
        mrvContent.addHeaderView(headView);
        mrvContent.setAdapter(dataAdapter);

        tabAdapter = new ValuableTabAdapter(this, R.layout.item_valuable_tab, tabList);
        rvSelector.setAdapter(tabAdapter);
        // Three price tabs per row.
        rvSelector.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    protected void initEvent() {
        imgBack.setOnClickListener(view -> finish());

        // The purchase log needs a logged-in user; without one the login screen opens instead.
        tvBuyLog.setOnClickListener(view -> {
            MApplication mApplication = MApplication.getInstance();
            if (!mApplication.getUserIsLogin()) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                myStartActivity(ValuableSmurfLogActivity.class);
            }
        });

        imgRule.setOnClickListener(view -> {
            AlertDialog mDialog = BaseDialog.createDialog(this, R.layout.dia_help_and_intro, Gravity.CENTER);
            TextView tvTitle = mDialog.findViewById(R.id.tv_title);
            TextView tvContent = mDialog.findViewById(R.id.tv_content);
            TextView tvBtn = mDialog.findViewById(R.id.tv_btn);
            tvTitle.setText("关于超值捡漏");
            tvContent.setText("1.本页面出售小号角色为官方回收号;\n" +
                    "2.购买的小号无法用于回收或者交易;\n" +
                    "3.有几率买到极品号，也有几率买到废号（被封的号）;\n" +
                    "4.显示的区服可能因合区出现偏差，不保证真实性;\n" +
                    "5.游戏内角色情况未知，只保证小号总充值准确;\n" +
                    "6.购买成功后，登录游戏就能在小号界面看到;\n" +
                    "7.一经售出概不退款，不提供售后服务，慎重购买！");
            tvBtn.setOnClickListener(v -> {
                mDialog.dismiss();
            });
        });

        // This resets to page 1, so getDataList clears the old results rather than appending to
        // them.
        imgSearch.setOnClickListener(view -> {
            searchKey = edSearch.getText().toString().trim();
            page = 1;
            getDataList();
            KeywordsUtils.closeKeyboard(edSearch, this);
        });
        edSearch.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchKey = edSearch.getText().toString().trim();
                page = 1;
                getDataList();
                KeywordsUtils.closeKeyboard(edSearch, this);
            }
            // Returning false leaves the default editor-action handling in place.
            return false;
        });

        mrvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView
                                                     recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Switch the title bar to a solid style once the header has scrolled out of view
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // With a status-bar dimension of 72px, the title bar turns solid once the header's
                // top scrolls above -77px, and it turns transparent again when the header comes
                // back below that.
                float statusbarHeight = getResources().getDimension(R.dimen.status_bar_height);
                if (headView.getTop() < -5 - statusbarHeight) {
                    imgBack.setImageDrawable(getResources().getDrawable(R.mipmap.icon_title_back));
                    tvTitle.setTextColor(getResources().getColor(R.color.black));
                    tvBuyLog.setTextColor(getResources().getColor(R.color.black));
                    vwColor.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    imgBack.setImageDrawable(getResources().getDrawable(R.mipmap.icon_title_back_white_big));
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                    tvBuyLog.setTextColor(getResources().getColor(R.color.white));
                    vwColor.setBackgroundColor(getResources().getColor(R.color.app_transparent));
                }
            }
        });

        // Clears the old flag before setting the new one, so only one tab shows as selected, then
        // reloads page 1 with the new price filter.
        tabAdapter.setOnItemClickListener(position -> {
            tabList.get(curr).setSelected(false);
            tabList.get(position).setSelected(true);
            tabAdapter.notifyDataSetChanged();
            curr = position;
            onRefresh();
        });

        // Opens the tapped entry's game details, passing its appid as "gameId".
        dataAdapter.setOnItemClickListener(position -> {
            Bundle mBundle = new Bundle();
            mBundle.putString("gameId", dataList.get(position).getAppid());
            myStartActivity(GameDetailsActivity.class, mBundle);
        });
        // Buying requires login; a stored real-name flag of "0" routes to the verification prompt,
        // and any other value goes straight to the terms dialog.
        dataAdapter.setOnItemChildClickListener((view, position) -> {
            MApplication mApplication = MApplication.getInstance();
            if (!mApplication.getUserIsLogin()) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                if (mApplication.getUserBean().getIs_check_real().equals("0")) {
                    showAuthDia(position);
                } else {
                    showKnowDia(position);
                }
            }
        });
    }

    @Override
    protected void initData() {
        getTabList();
        MApplication mApplication = MApplication.getInstance();
        // For a logged-in user whose stored flag is "0", this refreshes the real-name fields from
        // the server, so that the buy handler reads the current flag.
        if (mApplication.getUserIsLogin() && mApplication.getUserBean().getIs_check_real().equals("0"))
            getUserInfo();
    }

    @Override
    protected void startFunction() {
    }

    @Override
    public void onRefresh() {
        page = 1;
        getDataList();
    }

    @Override
    public void onLoadMore() {
        // Page is raised before the request, and getDataList's onError lowers it again if this
        // request fails.
        page++;
        getDataList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading tabs on resume also resets to the first tab and page 1, so the list is
        // refreshed after returning from any screen.
        getTabList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 103 is the request code that buySubmit uses for the pay screen; on RESULT_OK the
        // returned "appid" extra opens that game's details.
        if (requestCode == 103) {
            if (resultCode == RESULT_OK) {
                String gameId = data.getStringExtra("appid");
                Bundle mBundle = new Bundle();
                mBundle.putString("gameId", gameId);
                myStartActivity(GameDetailsActivity.class, mBundle);
            }
        }
    }

    private void getTabList() {
        final HashMap<String, String> map = new HashMap<>();
        // The tab request carries no parameters.
        HttpUtils.getInstance().post(map, "Smurf/getOfficialSmurfSellKey_220907",
                new AllCallback<ValuableTabListBean>(ValuableTabListBean.class) {
                    @Override
                    public void onResponse(ValuableTabListBean baseBean) {
                        if (baseBean != null) {
                            if (200 == baseBean.getCode()) {
                                tabList.clear();
                                tabList.addAll(baseBean.getData());
                                // An empty tab list selects nothing; getDataList then sends no
                                // request and only stops the loading indicators.
                                if (!tabList.isEmpty()) {
                                    tabList.get(0).setSelected(true);
                                }
                                curr = 0;
                                page = 1;
                                tabAdapter.notifyDataSetChanged();
                                getDataList();
                            } else {
                                ToastMessage(baseBean.getMessage());
                            }
                        }
                    }

                    // Tab load errors are ignored, so the previous tabs and list stay on screen.
                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }

    /**
     * Sends no request while there are no tabs, since the price filter is the id of the current
     * tab; it only stops the loading indicators then.
     */
    private void getDataList() {
        if (tabList.size() > 0) {
            // Captures the page this request asks for, so callbacks can tell whether a newer
            // refresh or load-more has since changed page.
            final int requestPage = page;
            final Map<String, String> params = new HashMap<>();
            params.put("page_curr", requestPage + "");
            params.put("keyword", searchKey);
            params.put("price", tabList.get(curr).getId() + "");
            HttpUtils.getInstance().post(params, "Smurf/getOfficialSmurfSellList_220907",
                    new AllCallback<ValuableSmurfPageListBean>(ValuableSmurfPageListBean.class) {

                        @Override
                        public void onError(Call call, Exception e) {
                            mrvContent.loadMoreComplete();
                            mrvContent.refreshComplete();
                            // Reverts a failed load-more only if no newer request has moved page.
                            // For example, a failed load of page 3 sets page back to 2, while a
                            // failed page 1 stays at 1.
                            if (requestPage == page && page > 1) {
                                page--;
                            }
                        }

                        @Override
                        public void onResponse(ValuableSmurfPageListBean baseBean) {
                            mrvContent.loadMoreComplete();
                            mrvContent.refreshComplete();
                            if (baseBean != null) {
                                if (200 == baseBean.getCode()) {
                                    if (baseBean.getData() != null) {
                                        // Drops stale replies. For example, a page-3 reply that
                                        // arrives after a refresh has reset page to 1 is ignored,
                                        // so old rows are not appended to the new list.
                                        if (requestPage != page) {
                                            return;
                                        }
                                        // Page 1 replaces the list; later pages append to it.
                                        if (requestPage == 1) {
                                            dataList.clear();
                                        }
                                        // With zero total pages, this shows the cleared list; the
                                        // next check then returns because page 1 exceeds 0.
                                        if (baseBean.getData().getPage_total() <=0) {
                                            dataAdapter.notifyDataSetChanged();
                                        }
                                        // Asking beyond the last page adds nothing. For example,
                                        // page 4 of 3 returns and leaves the list as it was.
                                        if (requestPage > baseBean.getData().getPage_total())
                                            return;
                                        dataList.addAll(baseBean.getData().getInfo());
                                        dataAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    ToastMessage(baseBean.getMessage());
                                }
                            }
                        }
                    });
        } else {
            mrvContent.loadMoreComplete();
            mrvContent.refreshComplete();
        }
    }

    private void getUserInfo() {
        // The overview request is sent with no parameters.
        HttpUtils.getInstance().post(null, "Personal/userDataOverview", new AllCallback<LoginBean>(LoginBean.class) {

            @Override
            public void onResponse(LoginBean bean) {
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        if (bean.getData() != null) {
                            MApplication mApplication = MApplication.getInstance();
                            LoginDataBean userDataBean = mApplication.getUserBean();
                            // Only the real-name flag, name and id card fields are copied onto the
                            // cached user, which is then saved, so the buy handler sees the
                            // updated flag.
                            userDataBean.setIs_check_real(bean.getData().getIs_check_real());
                            userDataBean.setReal_name(bean.getData().getReal_name());
                            userDataBean.setId_card(bean.getData().getId_card());
                            mApplication.saveUserBean(userDataBean);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * First step for unverified users: confirming closes this prompt and opens the verification
     * dialog, while cancel just closes it.
     */
    private void showAuthDia(int position) {
        dialog = BaseDialog.createDialog(this, R.layout.dia_valuable_auth, Gravity.CENTER);
        TextView tvSureBtn = dialog.findViewById(R.id.tv_sure_btn);
        TextView tvCancelBtn = dialog.findViewById(R.id.tv_cancel_btn);
        tvSureBtn.setOnClickListener(view -> {
            dialog.dismiss();
            // The shared dialog field is cleared after each dismiss, and the next step assigns it
            // again.
            dialog = null;
            showAuthDoDia(position);
        });
        tvCancelBtn.setOnClickListener(view -> {
            dialog.dismiss();
            dialog = null;
        });
    }

    private void showAuthDoDia(int position) {
        // Only result code 1 may continue, and only if the stored flag is no longer "0"; any other
        // outcome just closes the dialog.
        dialog = new PersonalAuthDialog(this,  resultCode -> {
            dialog.dismiss();
            dialog = null;
            if (resultCode == 1) {
                if (!MApplication.getInstance().getUserBean().getIs_check_real().equals("0")) {
                    showKnowDia(position);
                }
            }
        });
        dialog.show();
    }

    /**
     * Terms dialog for the chosen entry. Its confirm button does nothing until the acknowledgement
     * box is checked.
     */
    private void showKnowDia(int position) {
        ValuableSmurfInfoBean infoBean = dataList.get(position);
        AlertDialog mDialog = BaseDialog.createDialog(this, R.layout.dia_valuable_know, Gravity.CENTER);
        TextView tvGameName = mDialog.findViewById(R.id.tv_game_name);
        TextView tvAmount = mDialog.findViewById(R.id.tv_amount);
        CheckedTextView ctvkCheck = mDialog.findViewById(R.id.tv_know_check);
        TextView tvKnowBtn = mDialog.findViewById(R.id.tv_know_btn);

        tvGameName.setText(infoBean.getApp_name());
        // The amount is shown with the yuan suffix.
        tvAmount.setText(infoBean.getAmount() + "元");

        // CheckedTextView does not toggle itself on click, so this flips the check state by hand
        // and swaps the button between its gray and highlighted backgrounds.
        ctvkCheck.setOnClickListener(view -> {
            if (ctvkCheck.isChecked()) {
                ctvkCheck.setChecked(false);
                tvKnowBtn.setBackground(getResources().getDrawable(R.drawable.shape_gray_999999_30));
            } else {
                ctvkCheck.setChecked(true);
                tvKnowBtn.setBackground(getResources().getDrawable(R.drawable.shape_gradient_orange_yellow_30));
            }
        });

        tvKnowBtn.setOnClickListener(view -> {
            if (ctvkCheck.isChecked()) {
                buySubmit(position);
                mDialog.dismiss();
            }
        });
    }

    /**
     * Sends the entry's suid and appid to the pay screen; the 103 request code routes its result
     * to onActivityResult.
     */
    private void buySubmit(int position) {
        ValuableSmurfInfoBean infoBean = dataList.get(position);
        Bundle mBundle = new Bundle();
        mBundle.putString("suid", infoBean.getSuid());
        mBundle.putString("appid", infoBean.getAppid());
        Intent buyIntent = new Intent();
        buyIntent.setClass(this, ValuableSmurfPayActivity.class);
        buyIntent.putExtras(mBundle);
        startActivityForResult(buyIntent, 103);
    }
}
