package listeners;

/**
 * Queued on MobileAdsManager while the ads SDK initializes; it only marks that the init
 * finished, so it does nothing.
 */
public final class AdsInitListener {
}
