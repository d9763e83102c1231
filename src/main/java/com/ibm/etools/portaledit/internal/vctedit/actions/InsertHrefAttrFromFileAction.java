package com.ibm.etools.portaledit.internal.vctedit.actions;

/**
 * InsertHrefAttrFromFileAction - class of the action for toolbar
 * and menu of HTML source editor
 */
public class InsertHrefAttrFromFileAction extends AbstractInsertAttr4URLFileAction {

	/**
	 * Constructor for the class
	 */
	public InsertHrefAttrFromFileAction() {
		super("InsertHrefAttrFromFileAction", "InsertHrefAttrFromFileAction");  //$NON-NLS-1$//$NON-NLS-2$
		// Same attribute and tag as the URL variant; only the source of the value, a chosen file,
		// differs.
		wpsAttrName = "href";  //$NON-NLS-1$
		wpsTagName = "A";  //$NON-NLS-1$
	}

}
