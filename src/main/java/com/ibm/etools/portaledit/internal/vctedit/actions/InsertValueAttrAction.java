/*
 * Sets the inherited name fields so the text-attribute insert action it extends targets value on
 * OPTION.
 */
package com.ibm.etools.portaledit.internal.vctedit.actions;

public class InsertValueAttrAction extends AbstractInsertAttr4TextAction {
	public InsertValueAttrAction() {
		super("InsertValueAttrAction", "InsertValueAttrAction");

		wpsAttrName = "value";
		wpsTagName = "OPTION";
	}
}
