package app.resources;

/** The user's session: one UserInfo, read from the prefs (JSON under {@code sp_user_info}) on first use. */
public class UserSession {

    private static UserInfo user;

    public static synchronized UserInfo getInstance() {
        if (user == null) user = JsonUtil.fromJson(PrefsUtil.getString("sp_user_info", ""), UserInfo.class);
        if (user == null) user = new UserInfo();
        return user;
    }

    public static boolean isLoggedIn() {
        return getInstance().isLoggedIn();
    }
}
