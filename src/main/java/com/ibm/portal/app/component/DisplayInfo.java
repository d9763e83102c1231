package com.ibm.portal.app.component;

import com.ibm.portal.Localized;

/**
 * Allows for the presentational information of the component instance
 * to be retrieved in order to present to the user.
 * 
 */
public interface DisplayInfo
{
	/**
	 * Returns display text for one instance, found by its id.
	 */
	public Localized getDisplayInfo(String instanceID);
}
