/*
 * Holds a single shared Client, created once when this class initializes.
 */
package app.holders;

import engine.Client;

public abstract class ClientHolder {
    public static final Client client = new Client();
}
