/*
 * Edits an existing account-trade listing. initUI reads the trade id and binds the image grid to
 * displayList, initData fetches the listing, and setData fills the form and the image lists. On
 * submit the form is validated first. If new images were picked, upLoadImgs sends them and then
 * calls tradeEditDo; otherwise tradeEditDo runs at once with only the existing image paths.
 * Existing images live in two parallel lists: defUploadList holds the paths sent back to the
 * server and defShowList holds what is displayed. Newly picked local files live in addFileList.
 * displayList is always rebuilt as defShowList followed by addFileList.
 */
package com.ixvozo.aiwanzhu.box.activities.trade;

import android.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.BaseBean;
import com.ixvozo.aiwanzhu.box.bean.BaseFileBean;
import com.ixvozo.aiwanzhu.box.bean.TradeSellEditBean;
import com.ixvozo.aiwanzhu.box.bean.TradeSellEditDataBean;
import com.ixvozo.aiwanzhu.box.common.adapter.TradeEditImgAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.base.BaseDialog;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.PictureSelectUtils;
import com.ixvozo.aiwanzhu.box.views.common.GridSpacingItemDecoration;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TradeEditActivity extends BaseActivity implements TradeEditImgAdapter.OnClickListener {
    @BindView(R.id.tv_choose_os)        TextView tvChooseOS;
    @BindView(R.id.tv_choose_smurf)     TextView tvChooseSmurf;
    @BindView(R.id.ed_server_name)      EditText edServerName;
    @BindView(R.id.ed_amount)           EditText edAmount;
    @BindView(R.id.ed_title)            EditText edTitle;
    @BindView(R.id.ed_content)          EditText edContent;
    @BindView(R.id.ed_password)         EditText edPasswd;
    @BindView(R.id.rl_smurf_info)       RelativeLayout rlSmurfInfo;
    @BindView(R.id.tv_game_name)        TextView tvGameName;
    @BindView(R.id.tv_recharge_amount)  TextView tvRechargeAmount;
    @BindView(R.id.rv_image)            RecyclerView rvImage;
    @BindView(R.id.tv_submit_btn)       TextView tvSubmit;
    private TradeEditImgAdapter imgAdapter;
    private AlertDialog alert;
    /**
     * Local file paths picked in the gallery during this edit; they are replaced wholesale on each
     * successful pick.
     */
    private List<String> addFileList = new ArrayList<>();
    /**
     * Server-side paths of images already on the listing, index-aligned with defShowList, so
     * removing one entry must remove the same index from both.
     */
    private List<String> defUploadList = new ArrayList<>();
    private List<String> defShowList = new ArrayList<>();
    /**
     * Backing list of the adapter, which keeps this reference, so it must be changed in place and
     * followed by notifyDataSetChanged rather than reassigned.
     */
    private List<String> displayList = new ArrayList<>();
    /**
     * Pipe-joined image paths sent as the "images" field, e.g. ["a","b","c"] becomes "a|b|c".
     */
    private String tradeID = "";
    private String osType = "";
    private String images = "";

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_trade_edit);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("交易编辑");
        // Requires the launching intent to carry extras with "trade_id"; the id is sent with both
        // the fetch and the save request.
        tradeID = getIntent().getExtras().getString("trade_id");
        imgAdapter = new TradeEditImgAdapter(this, displayList, R.mipmap.icon_img_add, this);
        rvImage.setAdapter(imgAdapter);
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        rvImage.addItemDecoration(new GridSpacingItemDecoration(30, 30));
    }

    @Override
    protected void initData() {
        getTradeEditData();
    }

    @Override
    protected void initEvent() {
        tvChooseOS.setOnClickListener(v -> showOSDia());

        tvSubmit.setOnClickListener(v -> {
            if (TextUtils.isEmpty(osType)) {
                ToastMessage("请选择平台！");
            } else if (TextUtils.isEmpty(edServerName.getText().toString())) {
                ToastMessage("请填写游戏内区服信息！");
            } else if (TextUtils.isEmpty(edAmount.getText().toString())) {
                ToastMessage("请设置售卖价格！");
            } else if ((int) parseAmount(edAmount.getText().toString()) < 6) {
                ToastMessage("售卖价格最低6元！");
            } else if (TextUtils.isEmpty(edTitle.getText().toString())) {
                ToastMessage("请填写标题！");
            } else if (displayList.size() < 3) {
                ToastMessage("请上传至少3张游戏内截图！");
            } else if (displayList.size() > 9) {
                ToastMessage("最多只能上传9张游戏内截图！");
            } else {
                List<File> list = new ArrayList<>();
                for (int i = 0; i < addFileList.size(); i++) {
                    list.add(new File(addFileList.get(i)));
                }
                // Only new local files need uploading; with none, the existing paths are joined
                // here and tradeEditDo is called with no progress dialog shown.
                if (list.size() > 0) {
                    upLoadImgs(list);
                } else {
                    images = "";
                    for (int i = 0; i < defUploadList.size(); i++) {
                        images += i == 0 ? "" : "|";
                        images += defUploadList.get(i);
                    }
                    tradeEditDo();
                }
            }
        });
    }

    @Override
    protected void startFunction() {

    }

    /**
     * Returns -1 instead of throwing so the price check above can treat unparsable text as too
     * low.
     */
    private static double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public void onClick(int type, int position) {
        // type 1 picks new images, type 2 removes the image at position
        if (type == 1) {
            // The picker limit is 9 minus the number of existing images, e.g. 4 existing leaves 5.
            // addFileList is passed in as the current selection.
            GalleryPick.getInstance().setGalleryConfig(PictureSelectUtils.getInstance(this).initSelectPic(addFileList, 9 - defUploadList.size(), new IHandlerCallBack() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(List<String> photoList) {
                    // The picker returns the full new selection, so addFileList is replaced rather
                    // than appended, and displayList is rebuilt to keep existing images first.
                    addFileList.clear();
                    addFileList.addAll(photoList);
                    displayList.clear();
                    displayList.addAll(defShowList);
                    displayList.addAll(addFileList);
                    imgAdapter.notifyDataSetChanged();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError() {

                }

                @Override
                public void onFinish() {

                }
            })).open(this);
        } else if (type == 2) {
            // Positions below the existing-image count map to defUploadList and defShowList; later
            // ones are offset into addFileList. With 2 existing and 3 new images, position 3
            // removes addFileList index 1.
            if (defUploadList.size() > position) {
                defUploadList.remove(position);
                defShowList.remove(position);
            } else {
                addFileList.remove(position - defUploadList.size());
            }
            displayList.remove(position);
            imgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a bottom dialog for choosing the platform. Because setCancelable(false) is set, only
     * one of the four buttons closes it; each button dismisses the dialog and clears the alert
     * field.
     */
    private void showOSDia() {
        alert = BaseDialog.createDialog(this, R.layout.dia_choose_os, Gravity.BOTTOM);
        alert.setCancelable(false);

        TextView tvAndroid = alert.findViewById(R.id.tv_android);
        TextView tvIos = alert.findViewById(R.id.tv_ios);
        TextView tvH5 = alert.findViewById(R.id.tv_h5);
        TextView tvCancel = alert.findViewById(R.id.tv_cancel);
        tvAndroid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvChooseOS.setText("安卓");
                osType = "android";
                alert.dismiss();
                alert = null;
            }
        });
        tvIos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvChooseOS.setText("iOS");
                osType = "ios";
                alert.dismiss();
                alert = null;
            }
        });
        tvH5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvChooseOS.setText("H5");
                osType = "h5";
                alert.dismiss();
                alert = null;
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                alert = null;
            }
        });
    }

    private void setData(TradeSellEditDataBean data) {
        osType = data.getOs_type();
        tvChooseSmurf.setText(data.getSnickname());
        // Any os_type other than "android" or "ios" is shown as H5, while osType keeps the server
        // value unchanged.
        if (data.getOs_type().equals("android")) {
            tvChooseOS.setText("安卓");
        } else if(data.getOs_type().equals("ios")) {
            tvChooseOS.setText("iOS");
        } else {
            tvChooseOS.setText("H5");
        }
        tvGameName.setText("游戏名称：" + data.getApp_name());
        tvRechargeAmount.setText(Html.fromHtml("总充值：" + "<font color='#EB4F4D'>" + data.getPay_amount() + "元" + "</font>"));
        rlSmurfInfo.setVisibility(View.VISIBLE);
        edServerName.setText(data.getServer_name());
        edAmount.setText(data.getAmount());
        edTitle.setText(data.getTitle());
        edContent.setText(data.getContent());
        edPasswd.setText(data.getPassword());
        // The server lists replace the existing-image state, and addFileList is appended after
        // them, so images picked before this response arrives stay visible behind the existing
        // ones.
        defUploadList.clear();
        defUploadList.addAll(data.getImages());
        defShowList.clear();
        defShowList.addAll(data.getImages_show());
        displayList.clear();
        displayList.addAll(defShowList);
        displayList.addAll(addFileList);
        imgAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the listing by tradeID. A network error closes the screen; a non-200 code only shows
     * the server message and leaves the form empty.
     */
    private void getTradeEditData() {
        Map<String, String> values = new HashMap<>();
        values.put("id", tradeID);
        HttpUtils.getInstance().post(values, "Smurf/smurfSellEdit", new AllCallback<TradeSellEditBean>(TradeSellEditBean.class) {
            @Override
            public void onResponse(TradeSellEditBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            setData(response.getData());
                        } else {
                            ToastMessage("获取交易详情失败，请稍后重试");
                        }
                    } else {
                        ToastMessage(response.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("获取交易详情失败，请稍后重试");
                finish();
            }
        });
    }

    /**
     * Shows the progress dialog, which stays up through tradeEditDo and is dismissed in its
     * callbacks or in the failure branches here.
     */
    private void upLoadImgs(List<File> files) {
        showProgressDialog("正在发布中，请稍候~");
        HttpUtils.getInstance().postFileToImgs(null, files, 80, "Index/fileUpload", new AllCallback<BaseFileBean>(BaseFileBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                disProgressDialog();
            }

            @Override
            public void onResponse(BaseFileBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null && response.getData().size() > 0) {
                            // The uploaded paths are appended after the existing ones, e.g.
                            // existing [a] plus returned [x, y] gives "a|x|y".
                            images = "";
                            List<String> uploadList = new ArrayList<>(defUploadList);
                            uploadList.addAll(response.getData());
                            for (int i = 0; i < uploadList.size(); i++) {
                                images += i == 0 ? "" : "|";
                                images += uploadList.get(i);
                            }
                        }
                        tradeEditDo();
                    } else {
                        disProgressDialog();
                        ToastMessage(response.getMessage());
                    }
                } else {
                    disProgressDialog();
                }
            }
        });
    }

    /**
     * Posts every form field plus the joined images string; on code 200 it shows the message and
     * closes the screen, otherwise the user stays to retry.
     */
    private void tradeEditDo() {
        Map<String, String> values = new HashMap<>();
        values.put("id", tradeID);
        values.put("os_type", osType);
        values.put("server_name", edServerName.getText().toString());
        values.put("amount", edAmount.getText().toString());
        values.put("title", edTitle.getText().toString());
        values.put("content", edContent.getText().toString());
        values.put("password", edPasswd.getText().toString());
        values.put("images", images);
        HttpUtils.getInstance().post(values, "Smurf/smurfSellEditDo", new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onResponse(BaseBean response) {
                disProgressDialog();
                if (response != null) {
                    if (200 == response.getCode()) {
                        ToastMessage(response.getMessage());
                        finish();
                    } else {
                        ToastMessage(response.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                disProgressDialog();
                ToastMessage("提交失败，请稍后重试");
            }
        });
    }
}
