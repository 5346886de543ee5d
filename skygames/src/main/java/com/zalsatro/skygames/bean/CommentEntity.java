/*
 * Holds one comment of a post: its id, author id, name and avatar, the answered user, the text and
 * the time, all as strings.
 */
package com.zalsatro.skygames.bean;

/**
 * A comment of a post; user_pid/user_pname name the user it answers.
 */
public class CommentEntity {
    private String id;
    private String user_id;
    private String user_name;
    private String user_header;
    private String user_pid;
    private String user_pname;
    private String content;
    private String time;

    public String getId() {
        return id;
    }

    /**
     * The only setter; every other field keeps what the object was filled with.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_header() {
        return user_header;
    }

    public String getUser_pid() {
        return user_pid;
    }

    public String getUser_pname() {
        return user_pname;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
