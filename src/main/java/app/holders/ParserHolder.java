/*
 * Holds a single shared Parser, created once when this class initializes.
 */
package app.holders;

import engine.Parser;

public abstract class ParserHolder {
    public static final Parser parser = new Parser();
}
