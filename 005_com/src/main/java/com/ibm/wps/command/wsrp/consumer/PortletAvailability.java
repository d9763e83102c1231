package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ObjectID;

/**
 * This interface provides the coherency information regarding a certain portlet.
 * The intention of this interface is to provide a consistent interface to the UI
 * the needs to display the correct information about the availability of a portlet.
 * It is useful to display for example delete-portlet buttons only for portlets
 * that can be deleted.
 *
 */
public interface PortletAvailability
{
	
	/**
	 * getInfo returns one of the codes below. AVAILABLE (0) describes an available portlet; every
	 * other code gives the reason it is not. Implementations must return a code even when
	 * retrieving the data fails.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/** The portlet is available. */
	public static final int AVAILABLE = 0;
	/** Not availale as the respective portlet is no longer exposed by the producer. */
	public static final int NOT_IN_PRODUCER = 1;
	/** Not available as there is no longer a respective producer descriptor. */
	public static final int NOT_IN_CONSUMER = 2;
	/** Not available as there is no producer ID. */
	public static final int NO_PRODUCER_ID  = 3;
	
	/**
	 * Returns <code>true</code> or <code>false</code> depending on the 
	 * availablity of this portlet. 
	 * @return boolean
	 */
	public boolean isAvailable();
	
	/**
	 * Returns a short explanation of the (un)availability which is reflected in the {@link #isAvailable()}
	 * method. Take care that this method returns reasonable information also if internal errors occur.
	 * (e.g. data base exceptions during retrieval of these informations)
	 * @return int One of the availability constants of this interface.
	 */
	public int getInfo();
	
	/**
	 * Returns the object id upon which this information is based.
	 */
	public ObjectID getObjectID();
}
