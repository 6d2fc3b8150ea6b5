package unnamed;

/**
 * Something that runs an AdMob call; admob implements it to show the interstitial.
 */
public interface Admob {
    void run();
}
