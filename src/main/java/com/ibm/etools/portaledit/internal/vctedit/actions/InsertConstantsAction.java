package com.ibm.etools.portaledit.internal.vctedit.actions;

/**
 * InsertConstantsAction - class of the action for toolbar
 * and menu of HTML source editor
 */
public class InsertConstantsAction extends AbstractInsertNodeAction {

	/**
	 * Constructor for the class
	 */
	public InsertConstantsAction() {
		super("InsertConstantsAction", "InsertConstantsAction");  //$NON-NLS-1$//$NON-NLS-2$
		// Same string as WPS50Namespace.TAG_CONSTANTS, but written as a literal, so the two change
		// separately.
		wpsTagName = "constants"; //$NON-NLS-1$
	}

}
