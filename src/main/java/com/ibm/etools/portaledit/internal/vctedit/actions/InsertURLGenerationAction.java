/*
 * Sets only the inherited tag name to urlGeneration and keeps the command-building behaviour of
 * the node-insert action it extends.
 */
package com.ibm.etools.portaledit.internal.vctedit.actions;

public class InsertURLGenerationAction extends AbstractInsertNodeAction {
	public InsertURLGenerationAction() {
		super("InsertURLGenerationAction", "InsertURLGenerationAction");

		wpsTagName = "urlGeneration";
	}
}
