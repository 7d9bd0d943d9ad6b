// Stand-in for Picasso's Callback (as in Picasso 2.71828).
package com.squareup.picasso;

public interface Callback {
    void onSuccess();

    void onError(Exception e);
}
