/*
 * Carries the profile of the signed-in user as thirteen String fields, each with a getter, and
 * with setters for nine of them.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * The logged-in user. MApplication keeps it as Gson JSON in its preferences, so every
 * field read back must stay a field here.
 */
public class LoginDataBean {
    /**
     * api_token, user_name and add_time have no setter, so after parsing they change only when a
     * new object is parsed.
     */
    private String api_token;
    private String user_name;
    private String nick_name;
    private String user_logo;
    private String gender;
    private String birthday;
    private String qq;
    private String tell;
    private String add_time;
    /**
     * 0 未绑定手机
     */
    private String is_check_tell;
    /**
     * 0 未实名认证
     */
    private String is_check_real;
    /**
     * real_name and id_card both have setters, so they can be filled in locally alongside
     * is_check_real.
     */
    private String real_name;
    private String id_card;

    public String getApi_token() {
        return api_token;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getTell() {
        return tell;
    }

    public void setTell(String tell) {
        this.tell = tell;
    }

    public String getAdd_time() {
        return add_time;
    }

    /**
     * Returns the String flag, so compare it with equals; a missing key yields null rather than
     * "0", and this flag has no setter.
     */
    public String getIs_check_tell() {
        return is_check_tell;
    }

    public String getIs_check_real() {
        return is_check_real;
    }

    /**
     * Of the two check flags only is_check_real can be set here; is_check_tell changes only when a
     * fresh object is parsed.
     */
    public void setIs_check_real(String is_check_real) {
        this.is_check_real = is_check_real;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }
}
