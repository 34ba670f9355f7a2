package app.resources;

/**
 * Creates {@link StyledTextSpan}s for a fixed text, optionally with a range taken from a
 * {@link TextSources.TextSource}.
 */
public class SpannedTextFactory extends TextFactory {

  public String text;
  public int style;
  public TextSources.TextSource textSource;

  public SpannedTextFactory(String text, int style) {
    this.text = text;
    this.style = style;
  }

  public SpannedTextFactory(String text, TextSources.TextSource textSource) {
    this(text, 0);
    this.textSource = textSource;
  }

  @Override
  public Box createSpan(TextContext context) {
    // Without a source, the span uses the fixed style; with a source, the style comes from the
    // context's SpanFlags state.
    if (textSource == null) {
      return new StyledTextSpan(text, style, SpanFlags.of(context.getSpanInfo()));
    }
    SpanFlags flags = (SpanFlags) context.getState();
    // Bold maps to 2 and italic to 1, so bold plus italic gives 3.
    int textStyle = (flags.bold ? 2 : 0) | ( flags.italic ? 1 : 0);
    boolean underline = flags.underline;
    TextRange textRange = null;
    // Takes the preferred source and falls back to the other one when the preferred one is null;
    // the font is always plain (0) at 10 pt.
    if (flags.preferPrimary) {
      textRange = textSource.primary != null
              ? new TextRange(textSource.primary, 0, 10)
              : new TextRange(textSource.secondary, 0, 10);
    } else {
      textRange = textSource.secondary != null
              ? new TextRange(textSource.secondary, 0, 10)
              : new TextRange(textSource.primary,0 , 10);
    }

    return new StyledTextSpan(text, textStyle, SpanFlags.of(context.getSpanInfo()), textRange, underline);
  }
}
