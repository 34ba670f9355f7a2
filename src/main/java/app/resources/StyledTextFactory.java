package app.resources;

/**
 * Creates {@link StyledTextNode}s for a fixed text, optionally with a font taken from a
 * {@link TextSources.TextSource}.
 */
public class StyledTextFactory extends TextFactory {

  public String text;
  public int style;
  public TextSources.TextSource textSource;

  public StyledTextFactory(String text, int style) {
    this.text = text;
    this.style = style;
  }

  /**
   * The style stays 0 here; createNode takes bold and italic from the context's flags whenever a
   * source is set.
   */
  public StyledTextFactory(String text, TextSources.TextSource textSource) {
    this(text, 0);
    this.textSource = textSource;
  }

  @Override
  public Box createNode(TextContext context) {
    // Without a source, the span uses the fixed style; with a source, the style comes from the
    // context's SpanFlags state.
    if (textSource == null) {
      return new StyledTextNode(text, style, SpanFlags.of(context.getSpanInfo()));
    }
    // When a source is set, the context state must be a SpanFlags, or this cast throws.
    SpanFlags flags = (SpanFlags) context.getState();
    // Bold maps to 2 and italic to 1, so bold plus italic gives 3.
    int textStyle = (flags.bold ? 2 : 0) | ( flags.italic ? 1 : 0);
    boolean underline = flags.underline;
    FontSpec textRange = null;
    // Takes the preferred source and falls back to the other one when the preferred one is null;
    // the font is always plain (0) at 10 pt.
    if (flags.preferPrimary) {
      // With both families null, the FontSpec has a null name, and StyledTextNode then falls back
      // to serif.
      textRange = textSource.primary != null
              ? new FontSpec(textSource.primary, 0, 10)
              : new FontSpec(textSource.secondary, 0, 10);
    } else {
      textRange = textSource.secondary != null
              ? new FontSpec(textSource.secondary, 0, 10)
              : new FontSpec(textSource.primary,0 , 10);
    }

    return new StyledTextNode(text, textStyle, SpanFlags.of(context.getSpanInfo()), textRange, underline);
  }
}
