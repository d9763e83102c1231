// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.style.CSSFontPool): hands out the
// fonts the styles ask for; nothing is shared, so releasing does nothing.
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

public class CSSFontPool {
	private static final CSSFontPool instance = new CSSFontPool();

	public static CSSFontPool getInstance() {
		return instance;
	}

	public CSSFont getFont(CSSFont font) {
		return font;
	}

	public CSSFont getFont(String family, int style, int weight, Length size) {
		return new CSSFont(family, style, weight, size);
	}

	public void releaseFont(CSSFont font) {
	}
}
