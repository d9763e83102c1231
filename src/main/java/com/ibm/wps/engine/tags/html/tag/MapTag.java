package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Renders an HTML map element. It offers only the mouse and key event handlers, id, dir, lang,
 * class, style, title and name. Unlike LinkTag, it has no aria-* setters.
 */
public final class MapTag extends AbstractStaticElementTag {

	/** Holds COPYRIGHT */
	protected final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

	/**
	 * Name of the HTML element rendered by this tag.
	 */
	public final static String ELEMENT_NAME = "map";

	/**
	 * This is the element name for this tag. ELEMENT_NAME is public so other code can refer to the
	 * same value.
	 */
	protected final String getName() {
		return ELEMENT_NAME;
	}

	/**
	 * Set event move mouse out of an element
	 * 
	 * @param attrValue
	 */
	public final void attrOnmouseout(Object attrValue) {
		// Like the other setters, this passes the value on unchanged, with a null namespace URI,
		// under a literal name. That literal must match whatever descriptor binds the page
		// attribute to this method.
		setDynamicAttribute(null, "onmouseout", attrValue);
	}

	/**
	 * Set event press mouse button over an element
	 * 
	 * @param attrValue
	 */
	public final void attrOnmousedown(Object attrValue) {
		setDynamicAttribute(null, "onmousedown", attrValue);
	}

	/**
	 * Set event move mouse over an element
	 * 
	 * @param attrValue
	 */
	public final void attrOnmousemove(Object attrValue) {
		setDynamicAttribute(null, "onmousemove", attrValue);
	}

	/**
	 * Set event move mouse onto an element
	 * 
	 * @param attrValue
	 */
	public final void attrOnmouseover(Object attrValue) {
		setDynamicAttribute(null, "onmouseover", attrValue);
	}

	/**
	 * Set mouse button click
	 * 
	 * @param attrValue
	 */
	public final void attrOnclick(Object attrValue) {
		setDynamicAttribute(null, "onclick", attrValue);
	}

	/**
	 * Set event release key
	 * 
	 * @param attrValue
	 */
	public final void attrOnkeyup(Object attrValue) {
		setDynamicAttribute(null, "onkeyup", attrValue);
	}

	/**
	 * Set event press key
	 * 
	 * @param attrValue
	 */
	public final void attrOnkeydown(Object attrValue) {
		setDynamicAttribute(null, "onkeydown", attrValue);
	}

	/**
	 * Set event press and release key
	 * 
	 * @param attrValue
	 */
	public final void attrOnkeypress(Object attrValue) {
		setDynamicAttribute(null, "onkeypress", attrValue);
	}

	/**
	 * Set The element's identifier.
	 * 
	 * @param attrValue
	 */
	public final void attrId(Object attrValue) {
		setDynamicAttribute(null, "id", attrValue);
	}

	/**
	 * Set Specifies the text direction for element content. Legal values: ltr
	 * (left to right) and rtl (right to left).
	 * 
	 * @param attrValue
	 */
	public final void attrDir(Object attrValue) {
		setDynamicAttribute(null, "dir", attrValue);
	}

	/**
	 * Set Specifies the base language of the element content.
	 * 
	 * @param attrValue
	 */
	public final void attrLang(Object attrValue) {
		setDynamicAttribute(null, "lang", attrValue);
	}

	/**
	 * Set The name of this map.
	 * 
	 * @param attrValue
	 */
	public final void attrName(Object attrValue) {
		// This is the only setter here that LinkTag does not have. The value is passed on under
		// the name "name", as given.
		setDynamicAttribute(null, "name", attrValue);
	}

	/**
	 * Set Contains a space-separated list of classes for an element.
	 * 
	 * @param attrValue
	 */
	public final void attrClass(Object attrValue) {
		setDynamicAttribute(null, "class", attrValue);
	}

	/**
	 * Set The style attribute is used to specify style information for the
	 * current element.
	 * 
	 * @param attrValue
	 */
	public final void attrStyle(Object attrValue) {
		setDynamicAttribute(null, "style", attrValue);
	}

	/**
	 * Set Provides advisory information about an element.
	 * 
	 * @param attrValue
	 */
	public final void attrTitle(Object attrValue) {
		setDynamicAttribute(null, "title", attrValue);
	}

	/**
	 * Set Event double mouse click button.
	 * 
	 * @param attrValue
	 */
	public final void attrOndblclick(Object attrValue) {
		setDynamicAttribute(null, "ondblclick", attrValue);
	}

	/**
	 * Set Event move mouse button up.
	 * 
	 * @param attrValue
	 */
	public final void attrOnmouseup(Object attrValue) {
		setDynamicAttribute(null, "onmouseup", attrValue);
	}
}
