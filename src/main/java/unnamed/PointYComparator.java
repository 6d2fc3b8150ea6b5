package unnamed;

import android.graphics.Point;

import java.util.Comparator;

/**
 * Orders Points by ascending y. Non-Point arguments throw ClassCastException from the casts.
 */
public final class PointYComparator implements Comparator
{
	public final int compare(Object obj1, Object obj2)
	{
		Point p1 = (Point)obj1;
		Point p2 = (Point)obj2;
		// For example, y 3 vs 5 gives -1, 5 vs 3 gives 1 and equal y gives 0.
		return p1.y < p2.y ? -1 : (p1.y > p2.y ? 1 : 0);
	}
}
