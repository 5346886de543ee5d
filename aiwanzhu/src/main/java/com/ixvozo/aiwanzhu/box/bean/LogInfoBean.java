package com.ixvozo.aiwanzhu.box.bean;

/**
 * A row of the record lists (currency log, money-saving card logs, bargain buy log, rebate
 * applications): a title, a second line, an amount and a time.
 */
public class LogInfoBean {
    private String id;
    private String title;
    private String content;
    private String amount;
    private String add_time;
    /**
     * 返利申请：0 审核中，3 未通过（这两种可以修改）
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getAmount() {
        return amount;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
