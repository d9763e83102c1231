/*
 * Supplies a portlet window list with no windows; unlike the sibling empty lists it implements its
 * interface directly, getting its locator from EmptyLocator and answering null for a window's
 * page. EmptyAdminPortletModel.getPortletWindowList returns its SINGLETON.
 */
package com.ibm.wps.portletmodel.admin;

import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.portletmodel.admin.PortletWindowList;
import com.ibm.wps.model.impl.EmptyLocator;

/**
 * Represents an empty portlet window list.
 * 
 */
public class EmptyPortletWindowList implements PortletWindowList<PortletWindow>
{

    public Locator<PortletWindow> getLocator()
    {
        return EmptyLocator.getInstance();
    }

	/**
	 * No window here belongs to a page, so the page id is null for any window, including null.
	 */
	public ObjectID getContentPageID(PortletWindow window)
		throws ModelException
	{
		return null;
	}

    public static final EmptyPortletWindowList SINGLETON = new EmptyPortletWindowList();
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
