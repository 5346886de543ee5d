// Stand-in for XBanner's entity.SimpleBannerInfo (not served by any registry): the base of a banner
// model that gives only its image.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {
}
