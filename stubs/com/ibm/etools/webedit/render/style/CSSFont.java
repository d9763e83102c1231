// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.style.CSSFont): a font by family,
// style, weight and size.
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

public class CSSFont {
	private final String family;
	private final int style;
	private final int weight;
	private final Length size;

	public CSSFont(String family, int style, int weight, Length size) {
		this.family = family;
		this.style = style;
		this.weight = weight;
		this.size = size;
	}

	public String getFamily() {
		return family;
	}

	public int getStyle() {
		return style;
	}

	public int getWeight() {
		return weight;
	}

	public Length getSize() {
		return size;
	}

	public boolean isValid() {
		return size != null;
	}

	/** The height of an x, taken as half the font size. */
	public float getExHeight() {
		return size == null ? 0 : size.value / 2;
	}
}
