/*
 * Sends a button's remind and cancel-remind clicks to the server. remind posts open_id and
 * cancelRemind posts remind_id, each to its own endpoint. setRemind toasts the server message for
 * any non-null response. It calls the subclass's onRemindChanged only when the code is 200.
 */
package com.ixvozo.aiwanzhu.box.views.common;

import com.ixvozo.aiwanzhu.box.bean.BaseBean;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.ShowToast;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 开服条目的"提醒/不提醒"按钮（NorProgressButton）：请求后提示返回的消息，成功时调用onRemindChanged()
 */
public abstract class OpenRemindListener implements NorProgressButton.RemindOpenServiceOnItemClickListener {

    /**
     * 提醒成功或取消成功
     */
    protected abstract void onRemindChanged();

    /**
     * 提醒我
     */
    @Override
    public void remind(String openId) {
        Map<String, String> map = new HashMap<>();
        map.put("open_id", openId);
        setRemind(map, "Game/gameOpenRemindAdd");
    }

    /**
     * 不提醒（按钮传来的是remind_id）
     */
    @Override
    public void cancelRemind(String remindId) {
        Map<String, String> map = new HashMap<>();
        map.put("remind_id", remindId);
        setRemind(map, "Game/gameOpenRemindDel");
    }

    protected void setRemind(Map<String, String> map, String url) {
        HttpUtils.getInstance().post(map, url, new AllCallback<BaseBean>(BaseBean.class) {
            // A failed request shows nothing and does not call onRemindChanged.
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(BaseBean response) {
                if (response != null) {
                    // The message is shown even when the code is not 200, so a rejected request
                    // still shows the server's reason.
                    ShowToast.showShortToast(MApplication.getInstance(), response.getMessage());
                    if (200 == response.getCode()) {
                        onRemindChanged();
                    }
                }
            }
        });
    }
}
