/*
 * Two-field text model, title and content; only title has a setter, so content stays as parsed.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * A sign-in rule (shown by SignInIntroAdapter).
 */
public class SignInDescInfoBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }
}
