/*
 * Styles a select element with system colours, a system font and size-based defaults. doUpdateAttr
 * caches the disabled, multiple and size attributes and returns change bits, and the getters read
 * those fields. Default colours come from ColorPool: each fetched colour is held in a field, so
 * the previous one is released when a new one arrives and the last ones are released in dispose.
 * doIgnoreStyle resets borders, padding and a few other CSS values when the view's rendering
 * option is 0.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import org.eclipse.swt.graphics.Color;
import org.w3c.dom.Element;

public class HTMLStyleSELECT extends HTMLStyleImpl {

	private static final Length ZERO_PIXEL = new Length(0.0f, 0);
	private static final Length border_width = new Length(2.0f, 0);
	private static final Length default_vpadding = new Length(1.0f, 0);
	private static final int default_size = 1;
	private static final int default_size_multiple = 4;

	private int fSize = default_size;
	private boolean fDisabled = false;
	private boolean fMultiple = false;

	private Color systemFg = null;
	private Color systemBg = null;
	private Color systemBorder = null;

	public void dispose() {

		// Releases the three colours last fetched by getColorByDefault, then clears the fields so
		// a second dispose does not release them again.
		ColorPool.getInstance().releaseColor(systemFg);
		ColorPool.getInstance().releaseColor(systemBg);
		ColorPool.getInstance().releaseColor(systemBorder);

		systemFg = null;
		systemBg = null;
		systemBorder = null;

		super.dispose();
	}

	protected int doUpdateAttr(boolean isPatial) {
		int result = 0;

		Element currentElement = getDomElement();
		if (currentElement == null) {
			return result;
		}

		result |= doUpdateBidi(currentElement);

		boolean oldDisabled = fDisabled;
		fDisabled = currentElement.getAttributeNode("disabled") != null;	//$NON-NLS-1$
		if (oldDisabled != fDisabled) {
			result |= 2;
		}

		// multiple is read before size because the fallback size below depends on it.
		boolean oldMultiple = fMultiple;
		if (currentElement.getAttributeNode("multiple") != null) {	//$NON-NLS-1$
			fMultiple = true;
		}
		else {
			fMultiple = false;
		}
		if (oldMultiple != fMultiple) {
			result |= 2;
		}

		int oldSize = fSize;
		String value = currentElement.getAttribute("size");	//$NON-NLS-1$
		if (value != null && value.length() > 0) {
			try {
				// A parsed size is raised to at least 1, so "0" or "-3" gives 1; text that is not
				// a number, such as "abc", falls back to 4 with multiple and 1 without.
				fSize = Integer.parseInt(value);
				fSize = Math.max(default_size, fSize);
			}
			catch (NumberFormatException e) {
				fSize = fMultiple ? default_size_multiple : default_size;
			}
		}
		else {
			fSize = fMultiple ? default_size_multiple : default_size;
		}
		if (oldSize != fSize) {
			// A size change sets bit 1, while disabled and multiple changes set bit 2.
			result |= 1;
		}

		return result;
	}

	protected int getDisplayTypeByDefault() {
		return 23;
	}

	protected int getUITypeFromElement(int propid) {
		int newValue = 12345678;
		switch (propid) {
		case 110 :
			newValue = 42;
			break;
		case 191 :
			if (fDisabled) {
				newValue = 1;
			}
			break;
		case 193 :
			if (fMultiple) {
				newValue = 1;
			}
			break;
		case 103 :
			// Id 103 is 1 for every select, whatever its attributes.
			newValue = 1;
			break;
		}
		return newValue;
	}

	protected int getIntegerFromElement(int propid) {
		int newValue = 12345678;
		switch (propid) {
		case 120 :
			// Id 120 reports the size cached by the last doUpdateAttr.
			newValue = fSize;
			break;
		}
		return newValue;
	}

	protected Length getLengthByDefault(int propid) {
		Length newValue = null;
		switch (propid) {
		case 27 :
			newValue = default_vpadding;
			break;
		case 50 :
		case 51 :
		case 52 :
		case 53 :
			newValue = border_width;
			break;
		}
		return newValue;
	}

	protected int getAlignByDefault(int propid) {
		int newValue = 12345678;
		// The switch has no cases, so every id gives 12345678.
		switch (propid) {
		}
		return newValue;
	}

	protected int getBorderStyleByDefault(int propid) {
		// Every id gets border style 12, regardless of propid.
		return 12;
	}

	protected Color getColorByDefault(int propid) {
		Color newValue = null;
		switch (propid) {
		case 12 :
			// Each call fetches a fresh pool colour, releases the one held from the previous call
			// for the same id group and keeps the new one, so this object holds at most one colour
			// per group.
			newValue = ColorPool.getInstance().getDefaultColor(1);
			ColorPool.getInstance().releaseColor(systemBg);
			systemBg = newValue;
			break;
		case 10 :
			newValue = ColorPool.getInstance().getDefaultColor(0);
			ColorPool.getInstance().releaseColor(systemFg);
			systemFg = newValue;
			break;
		case 50 :
		case 51 :
		case 52 :
		case 53 :
			newValue = ColorPool.getInstance().getDefaultColor(5);
			ColorPool.getInstance().releaseColor(systemBorder);
			systemBorder = newValue;
			break;
		}
		return newValue;
	}

	protected int getWhiteSpaceByDefault() {
		return 2;
	}

	public CSSFont createFont(CSSFont parent, boolean needLoad, int nFontSize) {
		CSSFont queryFont = null;
		// The system CSS font replaces the parent font as the base when one is available;
		// otherwise the parent is passed through.
		CSSFont systemFont = getSystemCSSFont();
		if (systemFont != null) {
			queryFont = systemFont;
		}
		else {
			queryFont = parent;
		}
		return super.createFont(queryFont, needLoad, nFontSize);
	}
	
	protected final void doIgnoreStyle() {
		ViewOption vo = getViewOption();
		// Nothing is overridden unless a view option exists, its rendering option is 0 and a CSS
		// style is present.
		if (vo == null || vo.getRenderingOption() != 0 || cssStyle == null) {
			return;
		}

		cssStyle.setLength(20, ZERO_PIXEL);
		cssStyle.setLength(39, ZERO_PIXEL);
		// border
		cssStyle.setBorderStyle(50, 12345678);
		cssStyle.setBorderStyle(51, 12345678);
		cssStyle.setBorderStyle(52, 12345678);
		cssStyle.setBorderStyle(53, 12345678);
		cssStyle.setLength(50, null);
		cssStyle.setLength(51, null);
		cssStyle.setLength(52, null);
		cssStyle.setLength(53, null);
		cssStyle.setColor(50, null);
		cssStyle.setColor(51, null);
		cssStyle.setColor(52, null);
		cssStyle.setColor(53, null);
		// padding
		cssStyle.setLength(27, null);
		cssStyle.setLength(28, null);
		cssStyle.setLength(29, null);
		cssStyle.setLength(30, null);
		// Besides clearing borders and padding, the alignment for id 71 is fixed at 1 and the URI
		// for id 12 is cleared.
		cssStyle.setAlign(71, 1);
		cssStyle.setUri(12, null);
	}

}
