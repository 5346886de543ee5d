/*
 * Shows a paged list of gift packs under two tabs, all packs and the user's claimed packs, chosen
 * by isMine. The adapter and the PageList share pages.list. onRefresh and onLoadMore set
 * pages.page before getPackListData picks its request path from isMine and fills the list. Tapping
 * a row opens PackDetailActivity and reloads on return. Tapping a row's child view claims the
 * pack, copies the returned code to the clipboard and reloads.
 */
package com.ixvozo.aiwanzhu.box.activities.pack;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.login.LoginActivity;
import com.ixvozo.aiwanzhu.box.bean.PackInfoBean;
import com.ixvozo.aiwanzhu.box.bean.PackPageListBean;
import com.ixvozo.aiwanzhu.box.bean.PackReceiveBean;
import com.ixvozo.aiwanzhu.box.common.adapter.PackAllAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;
import com.ixvozo.aiwanzhu.box.views.common.PageList;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 礼包：全部礼包 / 我的礼包。条目打开礼包详情，按钮领取（礼包码复制到粘贴板）。
 */
public class PackActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @BindView(R.id.tv_all_btn)
    TextView tvAllBtn;
    @BindView(R.id.tv_my_btn)
    TextView tvMyBtn;
    @BindView(R.id.mrv_list)
    MXRecyclerView mrvList;

    private PackAllAdapter adapter;
    private final PageList<PackInfoBean> pages = new PageList<>();
    /**
     * false全部礼包，true我的礼包
     */
    private boolean isMine = false;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_pack);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("礼包");
        // Built over pages.list itself, so rows added by addPage show up without copying.
        adapter = new PackAllAdapter(this, R.layout.item_pack_all, pages.list);
        pages.setUp(this, mrvList, adapter, "暂时没有礼包哦~", this);
    }

    @Override
    protected void initData() {
        // The first load uses the all-packs request, since isMine starts false.
        getPackListData();
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(getActivity(), PackDetailActivity.class);
            // The row position indexes pages.list directly, the same list the adapter draws.
            intent.putExtra("giftPackageId", pages.list.get(position).getId());
            // onActivityResult checks for request code 101 before refreshing.
            startActivityForResult(intent, 101);
        });
        adapter.setOnItemChildClickListener((view, position) -> {
            PackInfoBean bean = pages.list.get(position);
            // package_get为"0"的已领取
            if (!"0".equals(bean.getPackage_get())) {
                // When not logged in, this opens the login page and returns; the claim is not
                // retried afterwards, so the user taps again.
                if (!MApplication.getInstance().getUserIsLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("packid", bean.getId());
                packReceive(params);
            }
        });
    }

    @Override
    protected void startFunction() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从礼包详情返回（可能领取了），刷新
        if (requestCode == 101) {
            onRefresh();
        }
    }

    @OnClick({R.id.tv_all_btn, R.id.tv_my_btn})
    public void onViewClicked(View view) {
        boolean mine = view.getId() == R.id.tv_my_btn;
        // Tapping the tab that is already active does nothing, so no extra request is sent.
        if (mine == isMine) {
            return;
        }
        // Only the my-packs tab needs login; isMine is left unchanged, so the tabs keep their
        // current look.
        if (mine && !MApplication.getInstance().getUserIsLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        // Set before restyling and refreshing, because getPackListData reads isMine to choose the
        // request.
        isMine = mine;
        if (isMine) {
            // The active tab gets a gradient background with white text and the other a white-pink
            // shape with red text; left and right shapes match each tab's side.
            tvAllBtn.setBackground(getResources().getDrawable(R.drawable.shape_white_pink_left));
            tvAllBtn.setTextColor(getResources().getColor(R.color.text_red));
            tvMyBtn.setBackground(getResources().getDrawable(R.drawable.shape_gradient_orange_yellow_right));
            tvMyBtn.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvAllBtn.setBackground(getResources().getDrawable(R.drawable.shape_gradient_orange_yellow_left));
            tvAllBtn.setTextColor(getResources().getColor(R.color.white));
            tvMyBtn.setBackground(getResources().getDrawable(R.drawable.shape_white_pink_right));
            tvMyBtn.setTextColor(getResources().getColor(R.color.text_red));
        }
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Every refresh, whether pulled, from a tab switch, after a claim or on return from
        // details, restarts at page 1.
        pages.page = 1;
        getPackListData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so after page 1 the next call sends page_curr=2.
        pages.page++;
        getPackListData();
    }

    /**
     * 全部礼包用礼包搜索（关键字为空），我的礼包是已领取的
     */
    private void getPackListData() {
        Map<String, String> params = new HashMap<>();
        params.put("page_curr", pages.page + "");
        String url;
        if (isMine) {
            url = "Personal/myGiftList";
        } else {
            params.put("pack_name", "");
            url = "Game/giftSearch";
        }
        HttpUtils.getInstance().post(params, url, new AllCallback<PackPageListBean>(PackPageListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                pages.failed();
            }

            @Override
            public void onResponse(PackPageListBean response) {
                // complete runs on every response before the code is checked, so it is called for
                // error codes and for a null response too.
                pages.complete();
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            // Passes the total page count together with this page's items; a 200
                            // response with null data adds nothing.
                            pages.addPage(response.getData().getPage_total(), response.getData().getInfo());
                        }
                    } else {
                        // A non-200 code shows the server message; a null response shows nothing.
                        ToastMessage(response.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 礼包领取
     */
    private void packReceive(Map<String, String> params) {
        HttpUtils.getInstance().post(params, "Game/giftGet", new AllCallback<PackReceiveBean>(PackReceiveBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("领取礼包失败，请稍后重试");
            }

            @Override
            public void onResponse(PackReceiveBean response) {
                if (response == null) {
                    ToastMessage("领取礼包失败，请稍后重试");
                } else if (response.getCode() == 200) {
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(CLIPBOARD_SERVICE);
                    // The copied value is the pack code inside data, not the response status
                    // returned by getCode.
                    ClipData mClipData = ClipData.newPlainText("Label", response.getData().getCode());
                    cm.setPrimaryClip(mClipData);
                    ToastMessage(response.getMessage() + "，并已复制到粘贴板！");
                    // Reloads from page 1 so the claimed row shows its new state.
                    onRefresh();
                } else {
                    ToastMessage(response.getMessage());
                }
            }
        });
    }
}
