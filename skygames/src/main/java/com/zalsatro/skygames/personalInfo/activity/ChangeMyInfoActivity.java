/*
 * Shows the logged-in user's profile and lets each field be edited, saving every change to the
 * server right away. setUserInfo fills the views from the application's user bean, and initData
 * builds the three-level province, city and area lists from a bundled JSON asset for the address
 * picker. onViewClicked sends a click to an edit dialog, the address picker, a date popup, the
 * gender dialog, or the picture screen after a storage and camera permission check. Each confirmed
 * change updates its view first, then posts a one-field map to a path through saveUserInfo. A new
 * head image is uploaded first, and the returned URL is then saved the same way.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.base.BaseDialog;
import com.zalsatro.skygames.bean.BaseBean;
import com.zalsatro.skygames.bean.LoginBean;
import com.zalsatro.skygames.bean.ProvinceEntity;
import com.zalsatro.skygames.bean.UploadFileBean;
import com.zalsatro.skygames.common.PictureActivity;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.utils.FileUtils;
import com.zalsatro.skygames.utils.KeywordsUtils;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.data.PopDateHelper;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;

/**
 * Depends on its base class calling setContentView, initUI, initData and initEvent; the bound view
 * fields must be set before initUI reads them.
 */
public class ChangeMyInfoActivity extends BaseActivity{
    /**
     * These fields are filled by the view binder from the layout set in setContentView.
     */
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.ed_nickname)
    TextView edNickname;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ed_introduce)
    TextView edIntroduce;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ed_qq_account)
    TextView edQq;
    @BindView(R.id.ed_email_account)
    TextView edEmail;
    @BindView(R.id.tv_register_time)
    TextView tvRegisterTime;

    /**
     * 所有省
     */
    private  ArrayList<ProvinceEntity> options1Items = new ArrayList<>();
    /**
     * 所有市
     */
    private  ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * 所有县
     */
    private  ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Snapshot of the profile taken in setUserInfo when the screen opens; the edit handlers below
     * change the views and the server, not these fields.
     */
    private String oldHeadImg = "";
    private String oldNickname = "";
    private String oldSex = "";
    private String oldAddress = "";
    private String oldIntro = "";
    private String oldBir = "";
    private String oldQq = "";
    private String oldEmail = "";
    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_change_my_info);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("编辑资料");
        setUserInfo();
    }

    private void setUserInfo(){

        // Each field below shows the stored value when it is non-empty, and otherwise a hint, so
        // an empty value never leaves a blank view.
        LoginBean.LoginDataEntity bean = MApplication.getInstance().getUserBean();
        oldHeadImg = bean.getHeader();
        if(!TextUtils.isEmpty(oldHeadImg)){
            GlideImageLoadUtils.showImageViewToCircle(getActivity(),R.mipmap.icon_default_head_img,oldHeadImg,imgHead);
        }

        oldNickname = bean.getNickname();
        if(!TextUtils.isEmpty(oldNickname)){
           edNickname.setText(oldNickname);
        }else{
            edNickname.setHint("请输入昵称");
        }

        oldSex = bean.getGender();
        if(!TextUtils.isEmpty(oldSex)){
            // Gender is stored as a code, "0" for 男 and "1" for 女, matching what showSexDia sends;
            // any other non-empty code leaves tvSex with neither text nor hint.
            if ("0".equals(oldSex)){
                tvSex.setText("男");
            } else if ("1".equals(oldSex)){
                tvSex.setText("女");
            }
        }else{
            tvSex.setHint("请选择性别");
        }

        oldAddress = bean.getAddr();
        if(!TextUtils.isEmpty(oldAddress)){
            tvAddress.setText(oldAddress);
        }else{
            tvAddress.setHint("请选择所在地");
        }

        oldIntro = bean.getSignature();
        if(!TextUtils.isEmpty(oldIntro)){
            edIntroduce.setText(oldIntro);
        }else{
            edIntroduce.setHint("编辑您的详细地址");
        }

        oldBir = bean.getBirthday();
        if(!TextUtils.isEmpty(oldBir)){
            tvBirthday.setText(oldBir);
        }else{
            tvBirthday.setHint("请选择您的生日");
        }

        oldQq = bean.getQq();
        if(!TextUtils.isEmpty(oldQq)){
            edQq.setText(oldQq);
        }else{
            edQq.setHint("请输入您的QQ");
        }

        oldEmail = bean.getMail();
        if(!TextUtils.isEmpty(oldEmail)){
            edEmail.setText(oldEmail);
        }else{
            edEmail.setHint("请输入您的邮箱");
        }

        // Register time is read-only, so a missing value is shown as the text 未知 rather than as a
        // hint.
        if(!TextUtils.isEmpty(bean.getRegister_time())){
            tvRegisterTime.setText(bean.getRegister_time());
        }else{
            tvRegisterTime.setText("未知");
        }
    }

    @Override
    protected void initData() {
        // The picker lists must be ready before the address view is clicked, because
        // showAddressPickerView indexes into them directly.
        initJsonData();
    }

    @Override
    protected void initEvent() {
        // The callback is static on PictureActivity, so it is set here and cleared in onDestroy. A
        // picked image is shown in the head view at once, and the file is then uploaded; failures
        // are ignored.
        PictureActivity.setOnResultCallback(new PictureActivity.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(Bitmap bitmap, File file) {
                GlideImageLoadUtils.showCircleBitmap(ChangeMyInfoActivity.this,R.mipmap.icon_default_head_img,bitmap,imgHead);

                upLoadImgs(file);
            }

            @Override
            public void onHanlderFailure(String errorMsg) {

            }
        });
    }

    @Override
    protected void startFunction() {

    }

    @Override
    protected void onDestroy() {
        // Clears the static callback so PictureActivity no longer holds a reference to this
        // destroyed activity.
        PictureActivity.setOnResultCallback(null);
        super.onDestroy();
    }

    @OnClick({R.id.ll_head_img_layout, R.id.tv_sex, R.id.tv_address, R.id.tv_birthday,R.id.ed_nickname,
            R.id.ed_introduce, R.id.ed_qq_account,R.id.ed_email_account})
    public void onViewClicked(View view) {
        // The four text fields map to the edit type codes 1 nickname, 2 introduction, 3 QQ and 4
        // email, which showEditDia uses to choose the input type, hint and save path.
        switch (view.getId()) {
            case R.id.ed_email_account:{
                showEditDia(edEmail.getText().toString(),"4");
            } break;
            case R.id.ed_introduce:{
                showEditDia(edIntroduce.getText().toString(),"2");
            } break;
            case R.id.ed_nickname:{
                showEditDia(edNickname.getText().toString(),"1");
            } break;
            case R.id.ed_qq_account:{
                showEditDia(edQq.getText().toString(),"3");
            } break;
            case R.id.ll_head_img_layout:{
                // On SDK versions above Lollipop, all three permissions are checked. If any one is
                // missing, all of them are requested and the picture screen is not opened; after
                // granting, the user has to tap again.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    boolean isPermission = true;
                    for (String permission : PERMISSIONS_STORAGE) {
                        if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                            isPermission = false;
                        }
                    }
                    if (!isPermission) {
                        ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE,
                                REQUEST_EXTERNAL_STORAGE);
                        break;
                    }
                }
                myStartActivity(PictureActivity.class);
            } break;
            case R.id.tv_address:{
                showAddressPickerView("城市选择");
            } break;
            case R.id.tv_birthday:{
                showBirDia();
            } break;
            case R.id.tv_sex:{
                showSexDia();
            } break;
        }
    }

    /**
     * 显示编辑的弹框
     * @param contentInfo
     * @param type 1 昵称 2 详细地址    3 QQ  4 邮箱
     */
    private void showEditDia(String contentInfo,String type){
        final AlertDialog dia = BaseDialog.createDialog(this, R.layout.dia_edit, Gravity.CENTER);
        final EditText edContent = dia.findViewById(R.id.ed_content);
        TextView sureBtn = dia.findViewById(R.id.tv_sure_btn);
        TextView cancelBtn = dia.findViewById(R.id.tv_cancel_btn);

        // The input type is set before any text is placed, so a QQ field accepts digits only and
        // an email field gets the email keyboard.
        if("3".equals(type)){
            edContent.setInputType(InputType.TYPE_CLASS_NUMBER);//只能输入数字
        }else if("4".equals(type)){
            edContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS); //邮箱地址输入
        }

        if(!TextUtils.isEmpty(contentInfo)){
            edContent.setText(contentInfo);
            // Puts the cursor after the existing text so editing continues from the end.
            edContent.setSelection(edContent.length());
        }else{
            if("1".equals(type)){
                edContent.setHint("请输入您的昵称");
            }else if("2".equals(type)){
                edContent.setHint("请输入您的收货地址");
            }else if("3".equals(type)){
                edContent.setInputType(InputType.TYPE_CLASS_NUMBER);//只能输入数字
                edContent.setHint("请输入您的QQ账号");
            }else if("4".equals(type)){
                edContent.setHint("请输入您的邮箱账号");
            }
        }

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edContent.getText().toString();
                // Empty input only shows a toast and keeps the dialog open, so a field can't be
                // cleared through this dialog.
                if(TextUtils.isEmpty(content)){
                    ToastMessage("请输入内容");
                }else{
                    // A request is sent only when the text differs from what was shown. For
                    // example, confirming an unchanged nickname of Tom just closes the dialog. The
                    // view is updated before the server answers, and it is not reverted if the
                    // save fails.
                    if(!contentInfo.equals(edContent.getText().toString())){
                        String path = "";
                        Map<String, String > map = new HashMap<>();
                       if("1".equals(type)){
                           map.put("nickname",content);
                           path = "Personal/setNickName";
                           edNickname.setText(content);
                       }else if("2".equals(type)){
                           path = "Personal/setSignature";
                           map.put("personal_signature",content);
                           edIntroduce.setText(content);
                       }else if("3".equals(type)){
                           path = "Personal/setQQ";
                           map.put("qq",content);
                           edQq.setText(content);
                       }else if("4".equals(type)){
                           path = "Personal/setEmail";
                           map.put("email",content);
                           edEmail.setText(content);
                       }

                       saveUserInfo(map,path);
                        }
                    // The keyboard is closed while the EditText is still attached, and only then
                    // is the dialog dismissed.
                    KeywordsUtils.closeKeybord(edContent,ChangeMyInfoActivity.this);
                    dia.dismiss();
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeywordsUtils.closeKeybord(edContent,ChangeMyInfoActivity.this);
                dia.dismiss();
            }
        });
    }

    /**
     * 显示地址pickView
     * @param title
     */
    private void showAddressPickerView(String title){

        // The three indexes point into the parallel lists built by initJsonData, and the names are
        // joined with no separator. For example, (0,1,2) gives options1Items[0]'s name +
        // options2Items[0][1] + options3Items[0][1][2]. A city with no areas contributes the empty
        // placeholder.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String address = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);

                tvAddress.setText(address);

                Map<String, String > map = new HashMap<>();
                map.put("addr",address);
                saveUserInfo(map,"Personal/setAddr");
            }
        })
                .setTitleColor(ContextCompat.getColor(this, R.color.orange_f64e3f))
                .setTitleText(title)
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();

        // The picker needs the three lists aligned by index; every city has at least one
        // third-level entry, so any selection index is valid.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * 显示出生日期弹框
     */
    private void showBirDia(){
        // The date string is shown and sent exactly as the popup returns it; the popup is anchored
        // to the birthday view.
        PopDateHelper popDateHelper = new PopDateHelper(this);
        popDateHelper.setOnClickOkListener(new PopDateHelper.OnClickOkListener() {
            @Override
            public void onClickOk(String date) {

                tvBirthday.setText(date);
                Map<String, String > map = new HashMap<>();
                map.put("birthday",date);
                saveUserInfo(map,"Personal/setBirthday");
            }
        });
        popDateHelper.show(tvBirthday);
    }

    /**
     * 显示选择性别的Dialog
     */
    private void showSexDia(){
        // The boy and girl choices send gender codes "0" and "1", the same codes that setUserInfo
        // maps back to 男 and 女.
        final AlertDialog dia = BaseDialog.createDialog(this, R.layout.dia_choose_sex, Gravity.BOTTOM);
        TextView boyView =  dia.findViewById(R.id.tv_boy);
        TextView girlView =  dia.findViewById(R.id.tv_girl);
        TextView secrecyView =  dia.findViewById(R.id.tv_secrecy);
        TextView cancelView =  dia.findViewById(R.id.tv_cancel);
        boyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSex.setText("男");
                Map<String, String > map = new HashMap<>();
                map.put("gender","0");
                saveUserInfo(map,"Personal/setGender");
                dia.dismiss();
            }
        });

        girlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSex.setText("女");
                Map<String, String > map = new HashMap<>();
                map.put("gender","1");
                saveUserInfo(map,"Personal/setGender");
                dia.dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });
    }

    /**
     * options1Items is replaced, but options2Items and options3Items are appended to, so this runs
     * once per activity to keep all three lists aligned by province index.
     */
    private void initJsonData() {//解析数据

        String JsonData = FileUtils.getContent(this,"province.json");//获取assets目录下的json文件数据

      ArrayList<ProvinceEntity> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i=0;i<jsonBean.size();i++){//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c=0; c<jsonBean.get(i).getCityList().size(); c++){//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串，防止三个选项长度不匹配
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size()==0) {
                    // The empty-string placeholder keeps each city's area list non-empty, so the
                    // third picker column always has an item at index 0.
                    city_AreaList.add("");
                }else {

                    for (int d=0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        city_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                // Adds this city's area list at the same index as its name in cityList, which
                // keeps the second and third levels aligned.
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            options2Items.add(cityList);
            options3Items.add(province_AreaList);
        }
    }


    /**
     * Each array element is turned into a ProvinceEntity through its JSON text. Any exception,
     * such as unparsable JSON or a non-object element, is printed and stops parsing, and the
     * entries already read are returned. A total failure therefore yields an empty list and empty
     * pickers.
     */
    public ArrayList<ProvinceEntity> parseData(String result) {//Gson 解析
        ArrayList<ProvinceEntity> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ProvinceEntity entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceEntity.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * 保存用户信息
     * @param map
     * @param path
     */
    private void saveUserInfo(final Map<String, String > map , final String path){
        // Each caller sends one field. A code of 200 is only logged, any other code shows the
        // server's message, and a null response shows a generic failure; in none of these cases
        // are the views reverted.
        HttpUtils.getInstance().post(map, path,  new AllCallback<BaseBean>(BaseBean.class){

            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test","请求错误=="+e);
            }

            @Override
            public void onResponse(BaseBean response) {
                if(response != null ){
                    if (200==response.getCode()){
                        LogUtil.e("Test","response.getMessage()=="+response.getMessage());
                    } else {
                        ToastMessage(response.getMessage());
                    }
                }else{
                    ToastMessage("保存用户信息失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 上传图片
     */
    private void upLoadImgs(File file){
        // The file is uploaded first, and the first URL in the returned data is then saved as the
        // user's header through saveUserInfo, so the profile changes only after a successful
        // upload.
        HttpUtils.getInstance().postFile(null,"imgs",file,80,
                "Index/fileUpload", new AllCallback<UploadFileBean>(UploadFileBean.class){

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastMessage("出错啦，请稍候重试");
                        LogUtil.e("Test","请求错误=="+e);
                    }

                    @Override
                    public void onResponse(UploadFileBean response) {
                        if(response != null ){
                            if (200==response.getCode()){
                                Map<String, String > map = new HashMap<>();
                                if(response.getData() != null && response.getData().size() > 0){
                                    map.put("header",response.getData().get(0));
                                }

                                saveUserInfo(map,"Personal/setHeader");
                            } else {
                                // On upload failure, any progress dialog is dismissed before the
                                // server's message is shown.
                                disProgressDialog();
                                ToastMessage(response.getMessage());
                            }
                        }else{
                            disProgressDialog();
                            ToastMessage("上传图片失败，请稍后重试");
                        }
                    }
                });
    }

    /**
     * The request code passed to requestPermissions in onViewClicked, and matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * All three are checked and requested together before the picture screen opens, since it may
     * use the camera or storage.
     */
    private static String[] PERMISSIONS_STORAGE = {
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                // A cancelled request delivers no results, so the loop does not run and no toast
                // appears. Only an explicit denial tells the user to enable the permissions in
                // settings. Granting does not open the picture screen by itself.
                boolean isAllGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }
                if (!isAllGranted) {
                    ToastMessage("请在【设置】-【应用管理】中启用 存储 拍照");
                }
                break;
            default:
                break;
        }
    }
}
