/*
 * Sorts AppInfo objects by priority, highest first. Priorities 5 and 2 give -(5-2) = -3, so 5
 * comes before 2.
 */
package unnamed;

import com.lezzd.lib.SdkContext;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
    public PriorityComparator(SdkContext sdkConfig) {
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        AppInfo info1 = (AppInfo) obj1;
        AppInfo info2 = (AppInfo) obj2;
        return -(info1.priority - info2.priority);
    }
}
