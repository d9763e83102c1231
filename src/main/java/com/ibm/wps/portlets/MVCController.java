package com.ibm.wps.portlets;

import org.apache.jetspeed.portlet.PortletPageListener;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletTitleListener;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.MessageListener;
import org.apache.jetspeed.portlet.event.WindowListener;

/**
 * This is a "meta"-Controller, an interface that defines the lifecycle methods
 * a Controller defining a full-service MVC Portlet would implement.
 * The main difference between this interface and the <code>PortletController</code>
 * interface is that it declares that various <code>PortletListener</code> lifecycle
 * events are also handled by the Controller.  A concrete implementation of this
 * Controller interface can be used to define a Portlet based on an MVC architecture.
 */
public interface MVCController extends
		PortletController,
		MessageListener,
		WindowListener,
		PortletTitleListener,
		PortletPageListener
{
	/**
	 * Every controller implementing this interface inherits this constant. It holds a licence
	 * notice only and takes no part in the lifecycle methods declared below.
	 */
	public static final String COPYRIGHT = 
	"Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, "
	+ "(C) Copyright Sample Vendor Inc. 2001, 2008 - All Rights reserved. " 
	+ "US Government Users Restricted Rights - Use, duplication or disclosure "
	+ "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	/**
	 * Declared here; <strong>must</strong> be implemented.
	 *
	 * This method allows an implementing MVCController class
	 * to set up the initial environment for the controller.
	 */
	public void initConcrete( PortletSettings portletSettings)
	throws UnavailableException;

	/**
	 * Declared here; <strong>must</strong> be implemented.
	 *
	 * This method allows an implemented MVCController class
	 * to clean up and de-allocate any resources it created during
	 * the course of its lifecycle.
	 */
	public void destroyConcrete( PortletSettings portletSettings);

}
