/*
 * Plain holder for one group of tag labels; both setters keep the caller's list reference rather
 * than a copy.
 */
package com.zalsatro.skygames.utils.sku;

import java.util.List;

/**
 * 一组标签：aliasName 是显示的标签文字；failureAliasName 随之设下，显示时不读
 */
public class Attribute {

    public List<String> aliasName;
    private List<String> failureAliasName;

    public void setAliasName(List<String> aliasName) {
        this.aliasName = aliasName;
    }

    public void setFailureAliasName(List<String> failureAliasName) {
        this.failureAliasName = failureAliasName;
    }
}
