package com.ibm.etools.portaledit.internal.vctedit.actions;

/**
 * InsertBackgroundAttrFromFileAction - class of the action for toolbar
 * and menu of HTML source editor
 */
public class InsertBackgroundAttrFromFileAction extends AbstractInsertAttr4URLFileAction {

	/**
	 * Constructor for the class
	 */
	public InsertBackgroundAttrFromFileAction() {
		super("InsertBackgroundAttrFromFileAction", "InsertBackgroundAttrFromFileAction");  //$NON-NLS-1$//$NON-NLS-2$
		// The background URL comes from a chosen file; the tag and attribute names are passed to
		// the file dialog.
		wpsAttrName = "background";  //$NON-NLS-1$
		wpsTagName = "TD";  //$NON-NLS-1$
	}

}
