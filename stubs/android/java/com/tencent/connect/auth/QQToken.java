// Stand-in for the QQ SDK's QQToken: the access token and open id of a QQ session.
package com.tencent.connect.auth;

/**
 * The credentials of a QQ session, as kept by Tencent.
 */
public class QQToken {

    private String accessToken;
    private String openId;
    /** Expiry time in ms since the epoch; 0 = no session. */
    private long expireTime;

    /**
     * @param expiresIn lifetime in seconds, as text
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expireTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expireTime;
    }

    /**
     * Forgets the session.
     */
    public void clear() {
        accessToken = null;
        openId = null;
        expireTime = 0;
    }
}
