package com.ibm.wps.portletservice.portletmenu;

import com.ibm.wps.portlet.menu.MenuTreeException;

/**
 * An XMIMenuTree-related Exception class.
 */
public class XMIMenuTreeException extends MenuTreeException {
	/**
	 * Declared explicitly so serialized instances stay readable after recompiling; keep it unless
	 * the serialized form changes.
	 */
	static final long serialVersionUID = 5100L;

	/**
	 * Constructs an XMIMenuTreeException with no detail message.
	 */

	public XMIMenuTreeException() {
		super();
	}

	/**
	 * Constructs an XMIMenuTreeException with the specified detail message.
	 * 
	 * @param s
	 *            The detail message.
	 */

	public XMIMenuTreeException(String s) {
		super(s);
	}

}
