/*
 * Runnable that holds a count and a FallbackAction listener; its run body is empty.
 */
package unnamed;

public final class DelayedTask implements Runnable {
    private final FallbackAction listener;
    private final int count;

    public DelayedTask(int i, FallbackAction listener) {
        count = i;
        this.listener = listener;
    }

    @Override
    public final void run() {
    }
}
