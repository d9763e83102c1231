/*
 * Adds nothing to WPSFolder; it inherits the factory-based page creation.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.folders;

public class WPSScreenRenderFolder extends WPSFolder {

	public WPSScreenRenderFolder() {
		super();
	}

}
