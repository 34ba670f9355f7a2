package app.resources;

/** The style a text box is made in: the TeX style and the font state (a {@link SpanFlags}). */
public interface TextContext {
    int getSpanInfo();

    /**
     * StyledTextFactory casts this to SpanFlags when a text source is set.
     */
    Object getState();
}
