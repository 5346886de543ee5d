/*
 * Network callback that passes one page of CollectionInfoBean results to a PageList. complete runs
 * on every response before it is inspected, and failed runs on transport errors. Code 200 with
 * data adds the page along with the total page count. Other codes show the server message. A null
 * response, or null data under code 200, adds nothing.
 */
package com.ixvozo.aiwanzhu.box.views.common;

import com.ixvozo.aiwanzhu.box.bean.CollectionInfoBean;
import com.ixvozo.aiwanzhu.box.bean.CollectionPageListBean;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;

import okhttp3.Call;

/**
 * 请求一页游戏（CollectionPageListBean）的回调：回来的一页交给pages，code不是200时提示返回的消息
 */
public class GamePageCallback extends AllCallback<CollectionPageListBean> {

    private final PageList<CollectionInfoBean> pages;

    public GamePageCallback(PageList<CollectionInfoBean> pages) {
        super(CollectionPageListBean.class);
        this.pages = pages;
    }

    @Override
    public void onError(Call call, Exception e) {
        pages.failed();
    }

    @Override
    public void onResponse(CollectionPageListBean response) {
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
