/*
 * Holds the signed-in user's profile, session token and device activation state as public fields,
 * and is Serializable so it can be stored or passed as a whole. A user counts as logged in when
 * the token is not empty. VIP status needs the activated flag and an expiry that is either zero or
 * still in the future.
 */
package app.resources;

import java.io.Serializable;

/** The signed-in user and the activation state of this device. */
public class UserInfo implements Serializable {

    public long userId;
    public String nickname;
    public String avatar;
    /** The nickname set on this device; shown before the account's. */
    public String localNickname;
    public String token;
    public String activationKey;
    public String deviceId;
    public String stepKey;
    public boolean activated;
    /** End of the activation (ms); 0 = none. */
    public long expireTime;

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns the same field as getAvatar.
     */
    public String getAvatarUrl() {
        return avatar;
    }

    public String getStepKey() {
        return stepKey;
    }

    public boolean isLoggedIn() {
        return StringUtil.isNotEmpty(token);
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    /**
     * Zero means no expiry and is never expired; any positive time already past counts as expired,
     * for example an expireTime of 1000 ms.
     */
    public boolean isExpired() {
        return expireTime > 0 && expireTime < System.currentTimeMillis();
    }

    public boolean isVip() {
        return activated && !isExpired();
    }

    public void setActivationKey(String activationKey) {
        this.activationKey = activationKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
