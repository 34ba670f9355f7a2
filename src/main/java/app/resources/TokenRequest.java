package app.resources;

/**
 * Field names follow the OAuth token request keys. The email is sent as "username", and the grant
 * type defaults to "password".
 */
public class TokenRequest extends ErrorBase {
    @FormField("username")
    public String email;
    @FormField("password")
    public String password;
    @FormField("refresh_token")
    public String  refreshToken;
    @FormField("grant_type")
    public String  grantType = "password";
    @FormField("client_id")
    public int     clientId = 51;
    @FormField("client_secret")
    public String  clientSecret = "YOUR_CLIENT_SECRET";
}
