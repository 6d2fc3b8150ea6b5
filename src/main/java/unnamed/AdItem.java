/*
 * Plain data holder for one splash ad entry, filled field by field by AdItemLoader and stored in
 * the SDK's ad list. compareTo treats every pair as equal, so a stable sort keeps the list order.
 */
package unnamed;

public final class AdItem implements Comparable {

    public String[] close;
    public String[] ok;
    public String[] filters;
    public String[] tags;
    public String source;
    public String placement;
    public String image;
    public String action;
    public String pname;
    public int priority;
    public int duration;
    private int loadCount = 0;

    public AdItem() {
    }

    @Override
    public final int compareTo(Object o) {
        AdItem other = (AdItem) o;
        return 0;
    }
}
