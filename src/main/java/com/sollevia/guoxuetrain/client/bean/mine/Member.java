/*
 * Holds one membership level: pid, four text fields whose getters return "" in place of null, and
 * current.
 */
package com.sollevia.guoxuetrain.client.bean.mine;

/**
 * A member level; current is the user's level set by the screen.
 */
public class Member {
    private int pid;
    private String name;
    private String intro;
    /**
     * val is text; an unset val reads as "", so parse it only after checking it is non-empty.
     */
    private String val;
    private String remark;
    /**
     * current defaults to 0, so every level reads 0 until setCurrent is called on it; code that
     * looks for the user's level depends on that call coming first.
     */
    private int current;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro == null ? "" : intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getVal() {
        return val == null ? "" : val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }
}
