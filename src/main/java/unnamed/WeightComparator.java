/*
 * Orders AdItem objects by their priority field, largest first. Priorities 4 and 9 give 5, which
 * puts 9 ahead.
 */
package unnamed;

import com.lezzd.lib.SdkContext;

import java.util.Comparator;

public final class WeightComparator implements Comparator {
    public WeightComparator(SdkContext sdkConfig) {
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        AdItem info1 = (AdItem) obj1;
        AdItem info2 = (AdItem) obj2;
        return -(info1.priority - info2.priority);
    }
}
