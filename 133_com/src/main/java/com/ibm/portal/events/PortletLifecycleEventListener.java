package com.ibm.portal.events;

import java.util.EventListener;

import javax.portlet.PortletConfig;

/**
 * This is the portlet lifecycle event listener interface.
 * <p>
 * The method <code>portletInitialized(PortletConfig)</code> is raised after a
 * portlet has been initialized successfully.
 * <p>
 * The <code>portletDestroying(PortletConfig)</code> event is raised when a
 * portlet is about to be destroyed.
 * <p>
 * All methods of this interface must be implemented in the class implementing
 * this interface.
 *
 */

public interface PortletLifecycleEventListener extends EventListener
{
    /**
     * The <code>COPYRIGHT</code> field contains copyright information
     */
    public static final String	COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	//-----------------------------------------------------------------------
	// Method declaration
	//-----------------------------------------------------------------------
	/**
	 * Called after a portlet has been initialized.
	 *
	 * @param portletConfig The portlet config object.
	 */
	void portletInitialized(PortletConfig portletConfig);

	/**
	 * Called while a portlet is about to be destroyed.
	 *
	 * @param portletConfig The portlet config object.
	 */
	void portletDestroying(PortletConfig portletConfig);
}
