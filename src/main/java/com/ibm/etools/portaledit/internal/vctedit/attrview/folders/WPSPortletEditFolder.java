/*
 * Adds nothing to WPSFolder and relies on its inherited page creation.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.folders;

public class WPSPortletEditFolder extends WPSFolder {

	public WPSPortletEditFolder() {
		super();
	}

}
