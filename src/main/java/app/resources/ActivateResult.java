/*
 * Holds the result of an activation or deactivation request and turns its integer code into
 * display text. The boolean helpers sort the codes into groups: invalid, rejected, limit reached
 * and success.
 */
package app.resources;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.StarWarsApplication;

public class ActivateResult extends BaseModel {
    public int code;
    public String key;
    public String token;
    public String deviceId;

    /**
     * Starts from the localized failure string, so any code outside 100–107, including the default
     * 0, returns that generic text. For example, code 103 replaces it with the usage-limit
     * message.
     */
    public String getActivateMessage() {
        String msg = StarWarsApplication.getInstance().getString(R.string.user_active_fail);
        switch (code) {
            case 100:
                msg = "操作成功";
                break;
            case 101:
                msg = "激活码不存在…";
                break;
            case 102:
                msg = "请核对激活码是否正确…";
                break;
            case 103:
                msg = "使用次数超限，登陆网页版去反激活旧设备…";
                break;
            case 104:
                msg = "已激活，无需再激活…";
                break;
            case 105:
                msg = "激活码还未生效或者已经过期…";
                break;
            case 106:
                msg = "激活码去向未填写…";
                break;
            case 107:
                msg = "激活码去向里的邮箱地址没有对应的用户…";
                break;
        }
        return msg;
    }

    /**
     * Uses the same scheme for deactivation, but the codes mean different things here, so callers
     * must pick the method that matches the request they sent. Codes outside 100–105 keep the
     * localized fallback.
     */
    public String getUnactivateMessage() {
        String msg = StarWarsApplication.getInstance().getString(R.string.user_un_active_fail);
        switch (code) {
            case 100:
                msg = "操作成功";
                break;
            case 101:
                msg = "激活记录不存在，或者邮箱+激活码不正确…";
                break;
            case 102:
                msg = "OMG, 参数缺失…";
                break;
            case 103:
                msg = "不允许反激活…";
                break;
            case 104:
                msg = "激活码去向里的邮箱地址没有对应的用户…";
                break;
            case 105:
                msg = "邮箱(device_id)不符…";
                break;
        }
        return msg;
    }

    /**
     * CodeCheckTask uses this to decide to wipe all stored activation data.
     */
    public boolean isCodeInvalid() {
        return 101 == code || 105 == code;
    }

    /**
     * Counts success (100) as well as codes 101, 102 and 105.
     */
    public boolean isCodeRejected() {
        return isSuccess() || 101 == code || 102 == code || 105 == code;
    }

    public boolean isLimitReached() {
        return 103 == code || 104 == code;
    }

    public boolean isSuccess() {
        return 100 == code;
    }
}
