// Stand-in for Picasso (renamed): the shared image loader that hands out one request per URL.
package imageloader;

public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader get() {
        return instance;
    }

    /**
     * The literal "null" stands for no image: its request shows only the placeholder.
     */
    public ImageRequest load(String url) {
        return new ImageRequest(url);
    }
}
