/*
 * Supplies default style values for an option element, branching on whether the owner is in a WML
 * document. doUpdateAttr caches the selected and disabled attributes and, for WML, copies the
 * multiple flag and the text for id 100 from the nearest enclosing WMLStyleSELECT ancestor,
 * returning bits that mark what changed. getUITypeFromElement and getLengthByDefault read those
 * cached fields, so they reflect the state left by the last doUpdateAttr call. init sets the WML
 * flag before super.init, and checkHierarcy marks the style invalid unless a suitable ancestor is
 * found.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import org.w3c.dom.Element;

public class HTMLStyleOPTION extends HTMLStyleBLOCK {

	private static final Length ZERO_PIXEL = new Length(0.0f, 0);
	private static final Length default_hpadding = new Length(3.0f, 0);
	
	//length by defaults
	private static final Length default_wml_padding = new Length(17.0f, 0);
	private static final Length default_wml_offset = new Length(4.0f, 0);
	private static final Length default_wml_margin = new Length(2.0f, 0);

	private boolean fSelected = false;
	private boolean fDisabled = false;
	private boolean isWML = false;	// The element is in WML document or not
	private boolean fMultiple = false;
	private String fIValue;

	protected int doUpdateAttr(boolean isPatial) {
		int preCode = 0;

		Element currentElement = getDomElement();
		if (currentElement == null) {
			return preCode;
		}

		preCode |= doUpdateBidi(currentElement);

		boolean oldSelected = fSelected;
		fSelected = currentElement.getAttributeNode("selected") != null;	//$NON-NLS-1$
		if (oldSelected != fSelected) {
			preCode |= 2;
		}
		boolean oldDisabled = fDisabled;
		fDisabled = currentElement.getAttributeNode("disabled") != null;	//$NON-NLS-1$
		if (oldDisabled != fDisabled) {
			preCode |= 2;
		}
		if (isWML) {
			String iValue = null;
			boolean multiple = false;
			// take the settings of the enclosing WML select
			HTMLStyle parent = getParentStyle();
			while (parent != null) {
				if (parent instanceof WMLStyleSELECT) {
					// Only the first WMLStyleSELECT up the chain is read; if none exists, iValue
					// stays null and multiple stays false.
					multiple = parent.getUIType(193) == 1;
					iValue = parent.getText(100);
					break;
				}
				parent = parent.getParentStyle();
			}

			// This compares references, not contents, so a new String with equal text still counts
			// as a change and sets bit 2.
			if (iValue != fIValue) {
				fIValue = iValue;
				preCode |= 2;
			}
			if (multiple != fMultiple) {
				fMultiple = multiple;
				// A change in the multiple flag sets bit 1 rather than bit 2; fMultiple feeds the
				// id 29 default in getLengthByDefault.
				preCode |= 1;
			}
			return preCode;
		}

		return preCode;
	}

	protected final int getDisplayTypeByDefault() {
		return 23;
	}

	protected final int getUITypeFromElement(int propid) {
		int newValue = 12345678;
		switch (propid) {
		case 110 :
			if (isWML) {
				newValue = 47;
			}
			else {
				newValue = 43;
			}
			break;
		case 192 :
			if (fSelected) {
				newValue = 1;
			}
			break;
		case 191 :
			if (fDisabled) {
				ViewOption vo = getViewOption();
				if (vo != null && vo.getRenderingOption() != 0) {
					newValue = 1;
				}
			}
			break;
		}
		return newValue;
	}

	protected Length getLengthByDefault(int propid) {
		Length newValue = null;
		switch (propid) {
		// Ids 27 and 28 return null outright, skipping the superclass default that the default
		// branch would give.
		case 27 :
		case 28 :
			// Ignore
			break;
		case 30 :
			if (!isWML) {
				newValue = default_hpadding;
			}
			break;
		// For example, id 37 in WML yields default_wml_offset, Length(4.0, 0), while outside WML
		// the superclass decides.
		case 37 :
			if (isWML) {
				newValue = default_wml_offset;
			}
			else {
				newValue = super.getLengthByDefault(propid);
			}
			break;
		case 23 :
		case 24 :
			if (isWML) {
				newValue = default_wml_margin;
			}
			else {
				newValue = super.getLengthByDefault(propid);
			}
			break;
		case 29 :
			// Id 29 gets default_wml_padding only for a WML option whose enclosing select was
			// multiple at the last update; every other case gives null.
			if (isWML && fMultiple) {
				newValue = default_wml_padding;
			}
			break;
		default :
			newValue = super.getLengthByDefault(propid);
			break;
		}
		return newValue;
	}

	protected final void doIgnoreStyle() {
		ViewOption vo = getViewOption();
		// Overrides apply only when a view option exists, its rendering option is 0 and a CSS
		// style is present.
		if (vo == null || vo.getRenderingOption() != 0 || cssStyle == null) {
			return;
		}

		// Beyond what the option group resets, this also clears the position type for id 72 and
		// the lengths for ids 31 and 32.
		cssStyle.setPositionType(72, 12345678);
		cssStyle.setLength(31, null);
		cssStyle.setLength(32, null);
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
		// An option counts as valid under an ancestor of display type 23 whose UI type for id 110
		// is 42, or 49 in WML; the walk stops at the first match.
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
		// Recorded before super.init so the flag is already set if initialisation reaches the WML
		// branches.
		isWML = Utils.isWML(element);
		super.init(element);
	}

}
