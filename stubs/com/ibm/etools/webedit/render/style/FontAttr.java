// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.style.FontAttr): a preference font,
// its face and size in points.
package com.ibm.etools.webedit.render.style;

public class FontAttr {
	private final String face;
	private final float points;

	public FontAttr(String face, float points) {
		this.face = face;
		this.points = points;
	}

	public String getFace() {
		return face;
	}

	public float getPoints() {
		return points;
	}
}
