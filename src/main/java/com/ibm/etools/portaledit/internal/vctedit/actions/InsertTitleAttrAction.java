/*
 * Sets the inherited name fields so the text-attribute insert action it extends targets title on
 * IMG.
 */
package com.ibm.etools.portaledit.internal.vctedit.actions;

public class InsertTitleAttrAction extends AbstractInsertAttr4TextAction {
	public InsertTitleAttrAction() {
		super("InsertTitleAttrAction", "InsertTitleAttrAction");

		wpsAttrName = "title";
		wpsTagName = "IMG";
	}
}
