package com.ibm.wps.services.ac;

/**
 * A protected activity is an action on a certain type of protected resource.
 * <p>
 * A protected activity has an internal name.
 */
public interface ProtectedActivity {

	String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16,"
			+ " (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights -"
			+ " Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Both constants are resolved through ACServiceBootStrap when the interface is first
	 * initialized. An exception thrown there makes that initialization fail.
	 */
	ProtectedActivity DELETE_RESOURCE = ACServiceBootStrap.getProtectedActivityImpl("DELETE_RESOURCE_IMPL");
	ProtectedActivity DISPLAY_RESOURCE = ACServiceBootStrap.getProtectedActivityImpl("DISPLAY_RESOURCE_IMPL");
	
	/**
	 * Must stay below the two constants, because Java rejects a forward reference to them in this
	 * initializer.
	 */
	ProtectedActivity[] ACTIVITIES = {DELETE_RESOURCE, DISPLAY_RESOURCE};

    /**
     * Return the internal name of this activity.
     * 
     * @return the internal name of this activity
     */
    public abstract String getName ();
}
