/*
 * Gives a paragraph block its alignment from the align attribute and its default margin and border
 * lengths.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import org.w3c.dom.Element;

class HTMLStyleP extends HTMLStyleBLOCK {
	
	private static final Length vmargin_IE = new Length(18.0f, 0);
	private static final Length vmargin = new Length(1.33f, 2);
	private static final Length hmargin = new Length(0.0f, 0);
	
	private int align = 12345678;	// not specified

	protected int doUpdateAttr(boolean isPatial) {
		int preCode = 0;
		Element currentElement = getDomElement();
		// getDomElement is used without a null check, so a DOM element is required here.
		preCode |= doUpdateBidi(currentElement);

		int oldAlign = align;
		String value = currentElement.getAttribute("align");	//$NON-NLS-1$
		// Matching ignores case; for example align="Center" gives 3, while an empty, absent or
		// unknown value gives 12345678.
		if (value != null && value.length() > 0) {
			if (value.equalsIgnoreCase("center"))		//$NON-NLS-1$
				align = 3;
			else if (value.equalsIgnoreCase("right"))	 //$NON-NLS-1$
				align = 2;
			else if (value.equalsIgnoreCase("left"))	 //$NON-NLS-1$
				align = 1;
			else if (value.equalsIgnoreCase("justify"))	 //$NON-NLS-1$
				align = 4;
			else
				align = 12345678;
		}
		else
			align = 12345678;
		if (oldAlign != align) {
			// Bit 1 is set only when the resolved code differs from the previous one.
			preCode |= 1;
		}
		return preCode;
	}

	protected int getAlignFromElement(int propid) {
		int newValue = 12345678;
		switch (propid) {
		case 71 :
			newValue = align;
			break;
		}
		return newValue;
	}

	protected Length getLengthByDefault(int propid) {
		switch (propid) {
			case 23 :
			case 24 :
				// Ids 23 and 24 use vmargin_IE, Length(18.0, 0), when emulateIE() is true, else
				// vmargin, Length(1.33, 2).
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

}
