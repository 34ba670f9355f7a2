package app.resources;

/** The app's view ids under the name the base screens use. */
public class ViewIds extends com.ixbevan.star.chat.R.id {
}
