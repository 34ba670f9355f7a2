package app.resources;

public class AppConstants {

    public static final int STATE_LOADING = 0;
    public static final int STATE_DONE = 1;
    public static final int STATE_ERROR = 2;
    /**
     * The status values reuse the state numbers, so a switch can't have both STATUS_PENDING and
     * STATE_LOADING as cases.
     */
    public static final int STATUS_PENDING = STATE_LOADING;
    public static final int STATUS_ACCEPTED = STATE_DONE;
    public static final int STATUS_REJECTED = STATE_ERROR;
    /** Row roles: a normal reply, or a secondary one whose empty text stays hidden. */
    public static final int MSG_ROLE_PRIMARY = 0;
    public static final int MSG_ROLE_SECONDARY = 1;
    /** The position a quoted row shows its quote bar at. */
    public static final int POSITION = 0;
    /** Above this gap (ms) since the previous row a message shows its time. */
    public static final long TIME_GAP = 5 * 60 * 1000L;
    /**
     * Its value is 1, equal to STATE_DONE, not STATE_LOADING.
     */
    public static final int LOADING = 1;
}
