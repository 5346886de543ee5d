/*
 * Plain data holder pairing an id and a norName string with one Attribute, read and written only
 * through its getters and setters.
 */
package com.zalsatro.skygames.utils.sku;

public class SpecBean {

    private String id;
    private String norName;
    private Attribute att;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNorName() {
        return norName;
    }

    public void setNorName(String norName) {
        this.norName = norName;
    }

    public Attribute getAtt() {
        return att;
    }

    public void setAtt(Attribute att) {
        this.att = att;
    }
}
