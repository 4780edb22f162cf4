package com.b.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the polygon of an outside library that the app names only under these obfuscated
 * names (com.b.a.j): built from its corners in order, it tells whether a point lies inside.
 */
public class j {
	private final List<i> corners;

	private j(List<i> corners) {
		this.corners = corners;
	}

	/** Starts a polygon; add its corners in order, then build it with b(). */
	public static Builder a() {
		return new Builder();
	}

	/** Even-odd rule: a ray from the point crosses the edges an odd number of times when inside. */
	public boolean a(i point) {
		boolean inside = false;
		for (int n = 0, m = corners.size() - 1; n < corners.size(); m = n++) {
			i p = corners.get(n);
			i q = corners.get(m);
			if ((p.y > point.y) != (q.y > point.y)
					&& point.x < (q.x - p.x) * (point.y - p.y) / (q.y - p.y) + p.x) {
				inside = !inside;
			}
		}
		return inside;
	}

	public static class Builder {
		private final List<i> corners = new ArrayList<i>();

		public Builder a(i corner) {
			corners.add(corner);
			return this;
		}

		public j b() {
			return new j(corners);
		}
	}
}
