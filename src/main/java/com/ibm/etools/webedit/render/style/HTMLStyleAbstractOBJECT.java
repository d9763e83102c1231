/*
 * Base for embedded-object styles. doUpdateAttr parses width, height, hspace, vspace and align
 * into fields, setting bit 1 of its result whenever any of them changes. The getters hand those
 * fields out by type code. When getPositionType() is 5 or 6, a default 2-unit margin fills in for
 * a missing hspace or vspace. Subclasses call super.doUpdateAttr and read fAlign.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import org.w3c.dom.Element;

class HTMLStyleAbstractOBJECT extends HTMLStyleImpl {

	/**
	 * Fallback margins, used only for floating objects whose vspace or hspace is absent.
	 */
	private final static Length float_extra_vmargin = new Length(2.0F, 0);
	private final static Length float_extra_hmargin = new Length(2.0F, 0);

	protected Length fWidth = null;
	protected Length fHeight= null;
	
	/**
	 * Parsed vspace and hspace; null when the attribute is missing or empty.
	 */
	protected Length extra_vmargin = null;
	protected Length extra_hmargin = null;
	
	/** ALIGN attribute type */
	protected int fAlign = 12345678;
	/**
	 * fAlign becomes 1 for left and 2 for right; fVAlign becomes 8, 10 or 11 for top, middle or
	 * bottom. Whichever one is not set is 12345678.
	 */
	protected int fVAlign = 12345678;
	
	protected int doUpdateAttr(boolean force){ 
		int state = 0;
		Element e = getDomElement();
		if (e == null)
			return state;		
		//bidi 
		state |= doUpdateBidi(e);
		// width
		Length width = null;
		String aWidth = e.getAttribute("width");
		if (aWidth != null && aWidth.length() > 0) {
			width = new Length(aWidth, 0);
		}
		// a zero width is treated as 1
		if (width!=null && width.value==0f) {
			// The unit is reset as well, so a zero in any unit becomes 1 in unit 0.
			width.value = 1f;
			width.unit = 0;
		}
		// A field changes only when going to null from non-null, or to an unequal value; equal
		// values leave both the field and state untouched.
		if (width == null) {
			if (fWidth != null) {
				fWidth = width;
				state |= 1;				
			}
		} else {
			if (!width.equals(fWidth)) {
				fWidth = width;
				state |= 1;
			}
		}
		// height
		Length height = null;
		String aHeight = e.getAttribute("height");
		if (aHeight != null && aHeight.length() > 0) {
			height = new Length(aHeight, 0);
		}
		// a zero height is treated as 1
		if (height!=null && height.value==0f) {
			height.value = 1f;
			height.unit = 0;
		}
		if (height == null) {
			if (fHeight != null) {
				fHeight = height;
				state |= 1;				
			}
		} else {
			if (!height.equals(fHeight)) {
				fHeight = height;
				state |= 1;
			}
		}
	
		// hspace
		Length hspace = null;
		String awidth = e.getAttribute("hspace");
		if (awidth != null && awidth.length() > 0) {
			hspace = new Length(awidth, 0);
		}
		if (hspace == null) {
			if (extra_hmargin != null) {
				extra_hmargin = hspace;
				state |= 1;
			}
		} else {
			if (!hspace.equals(extra_hmargin)) {
				extra_hmargin = hspace;
				state |= 1;
			}
		}
		// vspace
		Length vspace = null;
		String aheight = e.getAttribute("vspace");
		if (aheight != null && aheight.length() > 0) {
			vspace = new Length(aheight, 0);
		}
		if (vspace == null) {
			if (extra_vmargin != null) {
				extra_vmargin = vspace;
				state |= 1;
			}
		} else {
			if (!vspace.equals(extra_vmargin)) {
				extra_vmargin = vspace;
				state |= 1;
			}
		}

		// adjust align
		int oAlign = fAlign;
		int oVAlign = fVAlign;
		String align = e.getAttribute("align");
		// Matching ignores case. Unknown values such as "baseline" reset both fields to 12345678,
		// just as a missing attribute does.
		if (align != null && align.length() > 0) {
			if (align.equalsIgnoreCase("left")) { //$NON-NLS-1$
				fAlign = 1;
				fVAlign = 12345678;
			} else if (align.equalsIgnoreCase("right")) { //$NON-NLS-1$
				fAlign = 2;
				fVAlign = 12345678;
			} else if (align.equalsIgnoreCase("top")) { //$NON-NLS-1$
				fAlign = 12345678;
				fVAlign = 8;
			} else if (align.equalsIgnoreCase("middle")) { //$NON-NLS-1$
				fAlign = 12345678;
				fVAlign = 10;
			} else if (align.equalsIgnoreCase("bottom")) { //$NON-NLS-1$
				fAlign = 12345678;
				fVAlign = 11;
			} else {
				// default
				fAlign = 12345678;
				fVAlign = 12345678;
			}
		} else {
			// unspecified
			fAlign = 12345678;
			fVAlign = 12345678;
		}
		// Both old values are compared, so moving from left to top counts as a single change.
		if (oAlign != fAlign || oVAlign != fVAlign) {
			state |= 1;
		}
		return state;
	}	

	protected int getAlignFromElement(int type) {
		int ret = 12345678;
		switch (type) {
			case 70 :
				ret = fVAlign;
				break;
				
			case 71 :
				ret = fAlign;
				break;
	
			default :
				break;
		}
		return ret;
	}

	protected int getBorderStyleByDefault(int type)
	{
		return 2;
	}

	protected int getDisplayTypeByDefault() {		
		return 15;
	}
	
	protected Length getLengthByDefault(int type) {
		switch (type)
		{
			case 180 :
			case 181 :
				if (isFloatingObject())
					return float_extra_vmargin;
				break;
				
			case 182 :
			case 183 :
				if (isFloatingObject())
					return float_extra_hmargin;
				break;
	
			default :
				break;
		}
		return null;
	}

	protected Length getLengthFromElement(int type) {
		Length ret = null;
		switch (type) {
			case 31 :
				ret = fWidth;
				break;
				
			case 32 :
				ret = fHeight;
				break;
				
			case 180 :
			case 181 :
				ret = extra_vmargin;
				// An explicit vspace wins; the floating default is used only when it is absent.
				if (ret == null && isFloatingObject())
					ret = float_extra_vmargin;
				break;
						
			case 182 :
			case 183 :
				ret = extra_hmargin;
				if (ret == null && isFloatingObject())
					ret = float_extra_hmargin;
				break;
		}
		return ret;
	}

	private boolean isFloatingObject() {
		switch (getPositionType()) {
			case 5 :
			case 6 :
				return true;
		}
		return false;
	}

}
