/*
 * Supplies an administration portlet model with no content: the single-object lookups, getPortlet
 * and getWebApplication, return null, while each list accessor returns the shared SINGLETON of the
 * matching empty list class in this package. Returning empty lists instead of null lets callers
 * iterate or search them without a check. The class holds no state, so its SINGLETON is shared by
 * all callers.
 */
package com.ibm.wps.portletmodel.admin;

import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.Portlet;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.portletmodel.WebApplication;
import com.ibm.portal.portletmodel.admin.AdminPortletModel;
import com.ibm.portal.portletmodel.admin.PortletDefinitionList;
import com.ibm.portal.portletmodel.admin.PortletList;
import com.ibm.portal.portletmodel.admin.PortletWindowList;
import com.ibm.portal.portletmodel.admin.WebApplicationList;

/**
 * Represents an empty administration portlet model.
 *
 */
public class EmptyAdminPortletModel implements AdminPortletModel
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
 
    /**
     * Created once when the class is initialized; the instance carries no fields, so sharing it
     * across threads needs no locking.
     */
    public static final EmptyAdminPortletModel SINGLETON = new EmptyAdminPortletModel();

    /**
     * Null rather than an empty object, so callers must check the result before use, just as with
     * getWebApplication below.
     */
    public Portlet getPortlet(PortletDefinition definition) throws ModelException
    {
        return null;
    }

    public PortletDefinitionList<PortletDefinition> getPortletDefinitionList()
        throws ModelException
    {
        return EmptyPortletDefinitionList.SINGLETON;
    }

    public PortletList<Portlet> getPortletList() throws ModelException
    {
        return EmptyPortletList.SINGLETON;
    }

    public PortletWindowList<PortletWindow> getPortletWindowList()
        throws ModelException
    {
        return EmptyPortletWindowList.SINGLETON;
    }

    public WebApplication getWebApplication(Portlet portlet) throws ModelException
    {
        return null;
    }

    public WebApplicationList<WebApplication> getWebApplicationList()
        throws ModelException
    {
        return EmptyWebApplicationList.SINGLETON;
    }
}
