/*
 * Holds a single shared Encoder, created once when this class initializes.
 */
package app.holders;

import engine.Encoder;

public abstract class EncoderHolder {
    public static final Encoder encoder = new Encoder();
}
