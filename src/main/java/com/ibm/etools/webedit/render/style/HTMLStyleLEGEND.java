/*
 * Styles legend elements as a block with display type 25, a default margin for properties 25 and
 * 26, and white-space default 2. doUpdateAttr caches the align attribute and updates bidi state,
 * and getAlignFromElement answers property 71 from that cache.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import org.w3c.dom.Element;

public class HTMLStyleLEGEND extends HTMLStyleBLOCK {

	private static Length defMargin = new Length(5.0F, 0);

	private int align;

	HTMLStyleLEGEND() {
		super();
		align = 12345678;
	}

	/**
	 * Without an element nothing is updated, bidi included, and 0 is returned. align="right" gives
	 * 2, any other non-empty value gives 1, align="center" included, and a missing or empty
	 * attribute gives 12345678; a change sets bit 1.
	 */
	protected int doUpdateAttr(boolean shouldClear) {
		int updateflags = 0;

		Element e = getDomElement();
		if (e == null) {
			return updateflags;
		}
		updateflags |= doUpdateBidi(e);

		int nalign = align;
		String value = e.getAttribute("align"); //$NON-NLS-1$
		if ((value != null) && (value.length() > 0)) {
			if (value.equalsIgnoreCase("right")) { //$NON-NLS-1$
				nalign = 2;
			} else {
				nalign = 1;
			}

		} else {
			nalign = 12345678;
		}
		if (align != nalign) {
			align = nalign;
			updateflags |= 1;
		}

		return updateflags;
	}

	/**
	 * Only property 71 is answered; every other property gives 12345678.
	 */
	protected int getAlignFromElement(int property) {
		int value = 12345678;

		switch (property) {
			case 71 :
				value = align;
				break;
		}

		return value;
	}

	protected int getDisplayTypeByDefault() {
		return 25;
	}

	/**
	 * Only 25 and 26 have a default; other properties get null because the superclass is not
	 * consulted.
	 */
	protected Length getLengthByDefault(int property) {
		Length value = null;

		switch (property) {
			case 25 :
			case 26 :
				value = defMargin;
				break;
		}

		return value;
	}

	protected int getWhiteSpaceByDefault() {
		return 2;
	}

}
