// Stand-in for XBanner's entity.SimpleBannerInfo (not served by any registry): a banner model that
// only needs its image; it has no title.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
