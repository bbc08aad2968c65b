/*
 * Holds a user's nickname and figureurl_qq_2 strings; both getters return an empty string in place
 * of null, so callers can use the values without null checks.
 */
package com.sollevia.guoxuetrain.client.qq;

/**
 * QQ user info.
 */
public class QQUser {
    private String nickname;
    private String figureurl_qq_2;

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2 == null ? "" : figureurl_qq_2;
    }

    public void setFigureurl_qq_2(String figureurl_qq_2) {
        this.figureurl_qq_2 = figureurl_qq_2;
    }
}
