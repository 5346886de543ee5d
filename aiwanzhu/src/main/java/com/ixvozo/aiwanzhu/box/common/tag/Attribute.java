/*
 * Holds two lists of display names for a tag, one shown in its normal state and one shown when it
 * has failed.
 */
package com.ixvozo.aiwanzhu.box.common.tag;

import java.util.List;

/**
 * 标签数据：正常显示的名称和失效时显示的名称
 */
public class Attribute {

    private List<String> aliasName;
    private List<String> failureAliasName;

    public Attribute() {
    }

    public List<String> getAliasName() {
        return aliasName;
    }

    public void setAliasName(List<String> aliasName) {
        this.aliasName = aliasName;
    }

    public void setFailureAliasName(List<String> failureAliasName) {
        this.failureAliasName = failureAliasName;
    }
}
