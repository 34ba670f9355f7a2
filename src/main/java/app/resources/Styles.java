package app.resources;

/** The app's style ids under the name the base screens use. */
public class Styles extends com.ixbevan.star.chat.R.style {
}
