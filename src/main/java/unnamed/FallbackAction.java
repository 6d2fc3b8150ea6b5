package unnamed;

/**
 * What to do when an ad did not come in time.
 */
public interface FallbackAction {
    void onFallback();
}
