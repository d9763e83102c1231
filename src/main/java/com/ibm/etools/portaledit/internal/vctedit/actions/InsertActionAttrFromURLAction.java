package com.ibm.etools.portaledit.internal.vctedit.actions;

/**
 * InsertActionAttrFromURLAction - class of the action for toolbar
 * and menu of HTML source editor
 */
public class InsertActionAttrFromURLAction extends AbstractInsertAttr4URLAction {

	/**
	 * Constructor for the class
	 */
	public InsertActionAttrFromURLAction() {
		super("InsertActionAttrFromURLAction", "InsertActionAttrFromURLAction");  //$NON-NLS-1$//$NON-NLS-2$
		// Must be set here, before any command is built, since commands read it when they are
		// created.
		wpsAttrName = "action";  //$NON-NLS-1$
		wpsTagName = "FORM";  //$NON-NLS-1$
	}

}
