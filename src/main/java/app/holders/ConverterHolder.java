/*
 * Holds a single shared Converter, created once when this class initializes.
 */
package app.holders;

import engine.Converter;

public abstract class ConverterHolder {
    public static final Converter converter = new Converter();
}
