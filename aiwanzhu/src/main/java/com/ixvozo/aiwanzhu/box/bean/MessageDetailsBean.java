/*
 * Wraps a reply holding one notice as a nested DataBean of title, content and add_time, next to
 * the usual code and message.
 */
package com.ixvozo.aiwanzhu.box.bean;

/**
 * Game/getMessageDetail reply: one activity notice of a game.
 */
public class MessageDetailsBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String content;
        /**
         * add_time is kept as the raw String from the reply; nothing parses it here, and it stays
         * null when absent.
         */
        private String add_time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
