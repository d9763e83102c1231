package com.ibm.etools.portaledit.internal.vctedit.actions;

/**
 * InsertHrefAttrFromURLAction - class of the action for toolbar
 * and menu of HTML source editor
 */
public class InsertHrefAttrFromURLAction extends AbstractInsertAttr4URLAction {

	/**
	 * Constructor for the class
	 */
	public InsertHrefAttrFromURLAction() {
		super("InsertHrefAttrFromURLAction", "InsertHrefAttrFromURLAction");  //$NON-NLS-1$//$NON-NLS-2$
		// Same attribute and tag as the file variant; here the value is entered as a URL name and
		// value pair.
		wpsAttrName = "href";  //$NON-NLS-1$
		wpsTagName = "A";  //$NON-NLS-1$
	}

}
