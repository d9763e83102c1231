/*
 * Adds nothing to WPSFolder and inherits its page creation unchanged.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.folders;

public class WPSBidiFolder extends WPSFolder{

	public WPSBidiFolder() {
		super();
	}

}
