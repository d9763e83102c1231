package com.ibm.etools.portaledit.internal.vctedit.actions;

/**
 * InsertBiDiAction - class of the action for toolbar
 * and menu of HTML source editor
 */
public class InsertBiDiAction extends AbstractInsertNodeAction {

	/**
	 * Constructor for the class
	 */
	public InsertBiDiAction() {
		super("InsertBiDiAction", "InsertBiDiAction");  //$NON-NLS-1$//$NON-NLS-2$
		// Same string as WPS50Namespace.TAG_BIDI, but written as a literal, so the two can drift
		// apart.
		wpsTagName = "bidi"; //$NON-NLS-1$
	}

}
