// Stand-in for XBanner's entity.BaseBannerInfo (not served by any registry): one banner page's
// model, giving its image (URL or other source).
package com.stx.xhb.xbanner.entity;

public interface BaseBannerInfo {

    Object getXBannerUrl();
}
