/*
 * Gson body for a token request, with fields renamed to username, password, refresh_token,
 * grant_type, client_id and client_secret. The grant type defaults to "password" and the client id
 * to 51.
 */
package app.resources;

import com.google.gson.annotations.SerializedName;

public class TokenRequest extends ErrorBase {
    @SerializedName("username")
    public String email;
    @SerializedName("password")
    public String password;
    @SerializedName("refresh_token")
    public String  refreshToken;
    @SerializedName("grant_type")
    public String  grantType = "password";
    @SerializedName("client_id")
    public int     clientId = 51;
    @SerializedName("client_secret")
    public String  clientSecret = "YOUR_CLIENT_SECRET";
}
