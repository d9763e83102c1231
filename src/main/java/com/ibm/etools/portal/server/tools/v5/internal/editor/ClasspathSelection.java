package com.ibm.etools.portal.server.tools.v5.internal.editor;

/**
 * Mutable index of the selected classpath row, shared by the button handlers; -1 means none.
 */
class ClasspathSelection {
	/**
	 * @param ui	the UI that owns this selection.
	 */
	ClasspathSelection(JavaServerUI ui) {
		owner = ui;
		selection = -1;
	}

	int selection;
	private final JavaServerUI owner;
}
