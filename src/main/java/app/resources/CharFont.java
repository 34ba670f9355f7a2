package app.resources;

public class CharFont {
  public char character;
  public int fontId;
  /**
   * The two-argument constructor sets this equal to fontId.
   */
  public int boldFontId;

  public CharFont(char character, int fontId, int boldFontId) {
    this.character = character;
    this.fontId = fontId;
    this.boldFontId = boldFontId;
  }

  /**
   * The bold font id is the same as the font id.
   */
  public CharFont(char character, int fontId) {
    this(character, fontId, fontId);
  }
}
