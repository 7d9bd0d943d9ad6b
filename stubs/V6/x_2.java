// Stand-in for Picasso (obfuscated): d() = get, e(String) = load. Hands on to imageloader.ImageLoader.
package V6;

import imageloader.ImageLoader;

public class x_2 {
    private static final x_2 instance = new x_2();

    public static x_2 d() {
        return instance;
    }

    public D_2 e(String url) {
        return new D_2(ImageLoader.get().load(url));
    }
}
