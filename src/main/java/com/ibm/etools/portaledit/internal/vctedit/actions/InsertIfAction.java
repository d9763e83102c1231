package com.ibm.etools.portaledit.internal.vctedit.actions;

/**
 * InsertIfAction - class of the action for toolbar
 * and menu of HTML source editor
 */
public class InsertIfAction extends AbstractInsertNodeAction {

	/**
	 * Constructor for the class
	 */
	public InsertIfAction() {
		super("InsertIfAction", "InsertIfAction");  //$NON-NLS-1$//$NON-NLS-2$
		// Same string as WPS50Namespace.TAG_IF, but written as a literal here.
		wpsTagName = "if"; //$NON-NLS-1$
	}

}
