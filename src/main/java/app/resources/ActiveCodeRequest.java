/*
 * Request with an activation code, which Gson serializes under the JSON key code.
 */
package app.resources;

import com.google.gson.annotations.SerializedName;

public class ActiveCodeRequest extends BaseRequest {
    @SerializedName("code")
    public String activeCode;

    public ActiveCodeRequest(String activeCode) {
        this.activeCode = activeCode;
    }
}
