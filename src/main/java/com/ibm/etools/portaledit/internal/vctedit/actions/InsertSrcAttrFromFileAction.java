/*
 * Sets the inherited name fields so the URL-file attribute insert action it extends targets src on
 * IMG.
 */
package com.ibm.etools.portaledit.internal.vctedit.actions;

public class InsertSrcAttrFromFileAction extends AbstractInsertAttr4URLFileAction {
	public InsertSrcAttrFromFileAction() {
		super("InsertSrcAttrFromFileAction", "InsertSrcAttrFromFileAction");

		wpsAttrName = "src";
		wpsTagName = "IMG";
	}
}
