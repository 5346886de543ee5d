package com.ixvozo.aiwanzhu.box.bean;

import java.util.List;

/**
 * Hot games and hot words of the search screen.
 */
public class GameSearchDataBean {
    private List<GameDetailsRandInfoBean> game_list;
    private List<String> word_list;

    public List<GameDetailsRandInfoBean> getGame_list() {
        return game_list;
    }

    public List<String> getWord_list() {
        return word_list;
    }
}
