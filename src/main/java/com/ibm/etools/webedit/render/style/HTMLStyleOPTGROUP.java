/*
 * Supplies the default style values for an option-group block, with separate results for WML and
 * non-WML documents. init records whether the owner is WML before calling super.init, so every
 * later lookup can branch on that flag. doUpdateAttr refreshes the cached disabled flag from the
 * DOM and returns change bits, and getUITypeFromElement reads that flag back. checkHierarcy walks
 * the ancestor styles to find a parent of the expected kind, and doIgnoreStyle overwrites many CSS
 * values when the view's rendering option is 0.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import org.w3c.dom.Element;

public class HTMLStyleOPTGROUP extends HTMLStyleBLOCK {

	private static final Length ZERO_PIXEL = new Length(0.0f, 0);
	private static final Length default_text_indent = new Length(3.0f, 2);
	
	//length by defaults
	private static final Length default_wml_height = new Length(1.0f, 2);

	/**
	 * Set by doUpdateAttr from the mere presence of the disabled attribute, so disabled="" also
	 * makes it true.
	 */
	private boolean fDisabled = false;
	private boolean isWML;

	protected final int getDisplayTypeByDefault() {
		return 23;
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

		// For a WML element the 0x10 bit is added on every call, whether or not any attribute
		// changed.
		if (isWML) {
			result |= 0x10;
		}

		return result;
	}

	protected final int getUITypeFromElement(int propid) {
		// Any property id not handled below returns 12345678.
		int newValue = 12345678;
		switch (propid) {
		case 110 :
			if (isWML) {
				newValue = 48;
			}
			else {
				newValue = 44;
			}
			break;
		case 191 :
			// A disabled group affects id 191 only when a view option exists and its rendering
			// option is nonzero; otherwise 12345678 is returned.
			if (fDisabled) {
				ViewOption vo = getViewOption();
				if (vo != null && vo.getRenderingOption() != 0) {
					newValue = 1;
				}
			}
			break;
		case 193 :
			// inherited from the parent
			HTMLStyle parent = getParentStyle();
			if (parent != null) {
				// Takes the parent style's value for the same id, 193; with no parent the result
				// stays 12345678.
				newValue = parent.getUIType(propid);
			}
			break;
		}
		return newValue;
	}

	protected Length getLengthByDefault(int propid) {
		Length newValue = null;
		switch (propid) {
		case 41 :
			// Non-WML groups get default_text_indent for id 41 and WML groups get null; every
			// other id also gives null, since this override never falls back to super.
			if (!isWML) {
				newValue = default_text_indent;
			}
			break;
		case 32 :
			if (isWML) {
				newValue = default_wml_height;
			}
			break;
		}
		return newValue;
	}

	protected final void doIgnoreStyle() {
		ViewOption vo = getViewOption();
		// Nothing is overridden unless a view option exists, its rendering option is 0 and a CSS
		// style is present.
		if (vo == null || vo.getRenderingOption() != 0 || cssStyle == null) {
			return;
		}

		cssStyle.setType(150, 12345678);
		cssStyle.setLength(20, ZERO_PIXEL);
		cssStyle.setLength(39, ZERO_PIXEL);
		cssStyle.setLength(41, null);
		// border
		cssStyle.setBorderStyle(50, 1);
		cssStyle.setBorderStyle(51, 1);
		cssStyle.setBorderStyle(52, 1);
		cssStyle.setBorderStyle(53, 1);
		cssStyle.setLength(50, ZERO_PIXEL);
		cssStyle.setLength(51, ZERO_PIXEL);
		cssStyle.setLength(52, ZERO_PIXEL);
		cssStyle.setLength(53, ZERO_PIXEL);
		cssStyle.setColor(50, null);
		cssStyle.setColor(51, null);
		cssStyle.setColor(52, null);
		cssStyle.setColor(53, null);
		// margin and padding
		cssStyle.setLength(23, null);
		cssStyle.setLength(24, null);
		cssStyle.setLength(25, null);
		cssStyle.setLength(26, null);
		cssStyle.setLength(27, null);
		cssStyle.setLength(28, null);
		cssStyle.setLength(29, null);
		cssStyle.setLength(30, null);
		// font
		cssStyle.setText(38, null);
		cssStyle.setInteger(38, 12345678);
		cssStyle.setFontWeight(null);
		cssStyle.setLength(38, null);
	}

	protected final void checkHierarcy() {
		// Starts as invalid and turns valid only when some ancestor with display type 23 reports
		// UI type 42 for id 110, or 49 in a WML document; the walk stops at the first match.
		invalidHierarcy = true;
		HTMLStyle parent = getParentStyle();
		while (parent != null) {
			if (parent.getDisplayType() == 23) {
				int ui = parent.getUIType(110);
				if (ui == 42 || (isWML && ui == 49)) {
					invalidHierarcy = false;
					break;
				}
			}
			parent = parent.getParentStyle();
		}
	}
	
	public void init(StyleOwner element) {
		// The flag is recorded before super.init runs, so it is already set if initialisation
		// reaches any of the isWML branches here.
		isWML = Utils.isWML(element);
		super.init(element);
	}

}
