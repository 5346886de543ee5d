/*
 * Network callback that passes one page of LogInfoBean records to a PageList. complete runs on
 * every response, and failed runs on errors. Code 200 with data adds the page with its total page
 * count. Other codes show the server message. A null response, or null data under code 200, adds
 * nothing.
 */
package com.ixvozo.aiwanzhu.box.views.common;

import com.ixvozo.aiwanzhu.box.bean.LogInfoBean;
import com.ixvozo.aiwanzhu.box.bean.LogPageListBean;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;

import okhttp3.Call;

/**
 * 请求一页记录（LogPageListBean）的回调：回来的一页交给pages，code不是200时提示返回的消息
 */
public class LogPageCallback extends AllCallback<LogPageListBean> {

    private final PageList<LogInfoBean> pages;

    public LogPageCallback(PageList<LogInfoBean> pages) {
        super(LogPageListBean.class);
        this.pages = pages;
    }

    @Override
    public void onError(Call call, Exception e) {
        pages.failed();
    }

    @Override
    public void onResponse(LogPageListBean response) {
        pages.complete();
        if (response != null) {
            if (200 == response.getCode()) {
                if (response.getData() != null) {
                    pages.addPage(response.getData().getPage_total(), response.getData().getInfo());
                }
            } else {
                pages.showError(response.getMessage());
            }
        }
    }
}
