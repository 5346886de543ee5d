/*
 * Everything the game details screen shows, in one object: the game record, its developer info,
 * discount text, notices, a service contact, a favourite flag, and lists of coupons, gift packs,
 * activity notices, recommended games and server openings. It has getters only and no setters, so
 * only field mapping fills it. Each list is null when the reply leaves it out.
 */
package com.ixvozo.aiwanzhu.box.bean;

import java.util.List;

/**
 * Game details.
 */
public class GameDetailsDataBean {
    private GameDataBean game_data;
    private GameInfoBean game_info;
    /**
     * The discount is text here, as in the game row.
     */
    private String zk_percent;
    private String notice;
    private String service_notice;
    private String service_qq;
    /**
     * 0 未收藏
     */
    private String is_fav;
    private List<GameDetailsCouponInfoBean> coupon_list;
    private List<GameDetailsPkgInfoBean> pkg_list;
    private List<GameDetailsActivityListBean> msg_list;
    private List<GameDetailsRandInfoBean> rand_list;
    private List<GameDetailsSevInfoBean> sev_list;

    public GameDataBean getGame_data() {
        return game_data;
    }

    public GameInfoBean getGame_info() {
        return game_info;
    }

    public String getZk_percent() {
        return zk_percent;
    }

    public String getNotice() {
        return notice;
    }

    public String getService_notice() {
        return service_notice;
    }

    public String getService_qq() {
        return service_qq;
    }

    public String getIs_fav() {
        return is_fav;
    }

    public List<GameDetailsCouponInfoBean> getCoupon_list() {
        return coupon_list;
    }

    public List<GameDetailsPkgInfoBean> getPkg_list() {
        return pkg_list;
    }

    public List<GameDetailsActivityListBean> getMsg_list() {
        return msg_list;
    }

    public List<GameDetailsRandInfoBean> getRand_list() {
        return rand_list;
    }

    public List<GameDetailsSevInfoBean> getSev_list() {
        return sev_list;
    }
}
