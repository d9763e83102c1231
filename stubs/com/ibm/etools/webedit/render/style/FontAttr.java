// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.style.FontAttr): a preference font,
// its face and size in points.
package com.ibm.etools.webedit.render.style;

public interface FontAttr {
	String getFace();

	int getPoints();

	/** A font of that face and size. */
	static FontAttr of(final String face, final int points) {
		return new FontAttr() {
			public String getFace() {
				return face;
			}

			public int getPoints() {
				return points;
			}
		};
	}
}
