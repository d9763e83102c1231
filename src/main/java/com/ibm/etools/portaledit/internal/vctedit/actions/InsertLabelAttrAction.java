/*
 * Sets the two inherited name fields so the text-attribute insert action it extends is configured
 * for the label attribute on the DO tag.
 */
package com.ibm.etools.portaledit.internal.vctedit.actions;

public class InsertLabelAttrAction extends AbstractInsertAttr4TextAction {
	public InsertLabelAttrAction() {
		super("InsertLabelAttrAction", "InsertLabelAttrAction");

		wpsAttrName = "label";
		wpsTagName = "DO";
	}
}
