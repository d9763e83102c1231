/*
 * Gives a preformatted block its default margins and borders, white-space mode 1 and a font family
 * that ends in monospace.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

public class HTMLStylePRE extends HTMLStyleBLOCK {

	private static final Length vmargin_IE = new Length(18.0f, 0);
	private static final Length vmargin = new Length(1.33f, 2);
	private static final Length hmargin = new Length(0.0f, 0);
	private static final String FAMILY_FIXED ="monospace";	//$NON-NLS-1$
	private static final String FAMILY_SEPARATOR = ",";	//$NON-NLS-1$

	protected Length getLengthByDefault(int propid) {
		switch (propid) {
			case 23 :
			case 24 :
				return emulateIE() ? vmargin_IE : vmargin;
			case 25 :
			case 26 :
				return hmargin;
			case 50 :
			case 51 :
			case 52 :
			case 53 :
				return extraBorderWidth;
				
		}
		return null;
	}

	protected int getWhiteSpaceByDefault() {
		return 1;
	}

	/**
	 * The parent font and needLoad are ignored; for a fixed base font with face F the family is
	 * "F,monospace", and with no view option or base font it is just "monospace".
	 */
	public CSSFont createFont(CSSFont parent, boolean needLoad, int nFontSize) {
		String family = null;
		ViewOption vo = getViewOption();
		if (vo != null) {	
			FontAttr bf = vo.getBaseFontFixed();
			if (bf != null) {
				// the fixed base font first, generic monospace as fallback
				family = bf.getFace() + FAMILY_SEPARATOR + FAMILY_FIXED;
			}
		}
		if (family == null) {
			family = FAMILY_FIXED;
		}
		return createFont(null, family, 12345678, null, null, false, nFontSize);
	}

}
