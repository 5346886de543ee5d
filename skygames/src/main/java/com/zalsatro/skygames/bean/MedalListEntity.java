package com.zalsatro.skygames.bean;

/**
 * A medal of a Hall of Fame row (read by GradeUtils).
 */
public class MedalListEntity {
    private String type;
    private String level;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLevel() {
        return level;
    }
}
