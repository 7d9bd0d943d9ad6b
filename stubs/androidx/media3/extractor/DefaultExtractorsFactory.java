// Stand-in for media3 androidx.media3.extractor.DefaultExtractorsFactory.
package androidx.media3.extractor;

public final class DefaultExtractorsFactory {
}
