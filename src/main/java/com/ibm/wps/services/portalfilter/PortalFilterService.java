package com.ibm.wps.services.portalfilter;

import com.ibm.wps.services.Service;

import java.util.Map;
import java.util.Vector;

/**
 * 
 * PortalFilterService manages the configured portal filters
 *
 */
public abstract class PortalFilterService extends Service
{
    /**
     *  Sets the license and copyright notice for this source file.
     */
    private final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     *  This method will return a List of filters.
     */
	public abstract Vector getFilterList(String filterNames);

	/**
	 * Is enable should be implemented in such a way that it will return true
	 * if any portal filters are loaded by this service.
	 * @return true if portal filters are available
	 */
	public abstract boolean isEnabled();
	
	/**
	 * @return A map containing lists of each filter - by filter names
	 */
	public abstract Map getFilterMap();
}
