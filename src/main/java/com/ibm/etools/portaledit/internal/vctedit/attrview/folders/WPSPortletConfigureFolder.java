/*
 * Adds nothing to WPSFolder; page creation is inherited without change.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.folders;

public class WPSPortletConfigureFolder extends WPSFolder {

	public WPSPortletConfigureFolder() {
		super();
	}

}
