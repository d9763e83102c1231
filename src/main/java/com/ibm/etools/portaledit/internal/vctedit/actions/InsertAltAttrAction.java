package com.ibm.etools.portaledit.internal.vctedit.actions;

/**
 * InsertAltAttrAction - class of the action for toolbar
 * and menu of HTML source editor
 */
public class InsertAltAttrAction extends AbstractInsertAttr4TextAction {


	/**
	 * Constructor for the class
	 */
	public InsertAltAttrAction() {
		super("InsertAltAttrAction", "InsertAltAttrAction");  //$NON-NLS-1$//$NON-NLS-2$
		// The alt value is entered as a bundle and key rather than as literal text.
		wpsAttrName = "alt";  //$NON-NLS-1$
		wpsTagName = "IMG";  //$NON-NLS-1$
	}

}
