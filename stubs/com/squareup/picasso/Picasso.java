// Stand-in for Picasso: the shared image loader that hands out one request per URL.
package com.squareup.picasso;

public class Picasso {
    private static final Picasso instance = new Picasso();

    public static Picasso get() {
        return instance;
    }

    /**
     * The literal "null" stands for no image: its request shows only the placeholder.
     */
    public RequestCreator load(String url) {
        return new RequestCreator(url);
    }
}
