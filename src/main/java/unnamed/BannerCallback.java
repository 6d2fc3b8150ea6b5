package unnamed;

/**
 * The two events a banner view reports to its listener.
 */
public interface BannerCallback {
    void onBannerShown();

    void onBannerLoad();
}
