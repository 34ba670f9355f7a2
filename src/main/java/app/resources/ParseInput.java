/*
 * Every getter forwards straight to the wrapped commonmark ParserState, so each read gives the
 * parser's current line and position at the moment of the call.
 */
package app.resources;

import org.commonmark.parser.block.ParserState;

/** The line being parsed and the position in it. */
public class ParseInput {
    public final ParserState state;

    public ParseInput(ParserState state) {
        this.state = state;
    }

    public CharSequence getLine() { return state.getLine(); }

    public int getIndex() { return state.getIndex(); }

    public int getColumn() { return state.getColumn(); }

    public int getIndent() { return state.getIndent(); }
}
