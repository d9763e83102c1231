package com.ibm.wps.pagelaunching;

import com.ibm.portal.ObjectID;

/**
 * Represents one Page of a <code>PageLauncher</code>-managed Page.
 */
public interface LaunchedPage
{
	/**
	 * ID of the extension point this page was launched from.
	 */
	public ObjectID getExtensionPointID();	
}
