package com.brarevio.loginpersonal.ui.login.bean;

/**
 * Reply of the login calls: the user's id, whether the profile is complete (0 = not yet) and the
 * session token.
 */
public class LoginRespVo {
    private int userId;
    private int complete;
    private String token;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
