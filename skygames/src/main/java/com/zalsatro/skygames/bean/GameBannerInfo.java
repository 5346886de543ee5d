package com.zalsatro.skygames.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/**
 * One image of an XBanner; built by the screens from an image URL, never parsed.
 */
public class GameBannerInfo extends SimpleBannerInfo {
    private String url;

    public GameBannerInfo(String url) {
        this.url = url;
    }

    @Override
    public Object getXBannerUrl() {
        return url;
    }
}
