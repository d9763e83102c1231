/*
 * Supplies theme lists for a registry Context through AbstractProvider, configured with the home
 * type and lookup name for servlet requests, the portlet service type and name for standard
 * portlet requests, and the legacy provider type. getThemeList asks the inherited
 * getInstance(Context) for the list and lets only ModelException or unchecked exceptions escape to
 * the caller.
 */
package com.ibm.wps.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.model.ThemeListHome;
import com.ibm.portal.portlet.service.model.ThemeListProvider;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * The class implements the theme list service
 * 
 * @see com.ibm.portal.cor.service.ThemeListProvider
 */
public class ThemeListProviderImpl extends AbstractProvider<ThemeList, ThemeListHome, ThemeListProvider, com.ibm.portal.ibmportlet.service.model.ThemeListProvider> implements com.ibm.portal.cor.service.ThemeListProvider
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Constructor
     */
    public ThemeListProviderImpl()
    {
        super(ThemeListHome.class, "portal:service/model/ThemeList", ThemeListProvider.class, "portletservice/com.ibm.portal.portlet.service.model.ThemeListProvider",
                com.ibm.portal.ibmportlet.service.model.ThemeListProvider.class);
    }

    /**
     * @see com.ibm.portal.cor.service.ThemeListProvider#getThemeList(Context)
     */
    public <T extends Object & Theme> ThemeList<T> getThemeList(Context aContext) throws ModelException
    {
        try
        {
            // The raw ThemeList from getInstance is returned as ThemeList<T> by unchecked
            // conversion, so the element type T is never verified here.
            return getInstance(aContext);
        }
        catch (com.ibm.portal.ModelException e)
        {
            throw e;
        }
        catch (RuntimeException t)
        {
            throw t;
        }
        catch (Exception ex)
        {
            // Other checked exceptions are wrapped. The narrower catches come first, so
            // ModelException and RuntimeException are rethrown as they are.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Retrieves model for servlet requests.
     */
    @Override
    protected ThemeList getInstance(ThemeListHome aHome, HttpServletRequest aServletRequest, HttpServletResponse aServletResponse) throws Exception
    {
        // Only the request reaches the theme list, and the servlet response is not passed on. The
        // home is asked for its provider first.
        return aHome.getThemeListProvider().getThemeList(aServletRequest);
    }

    /**
     * Retrieves model for IBMPortlet-API.
     */
    @Override
    protected ThemeList getInstance(com.ibm.portal.ibmportlet.service.model.ThemeListProvider aProvider, PortletRequest aRequest, PortletResponse aResponse) throws Exception
    {
        // The legacy provider, like the standard one below, is given the request alone.
        return aProvider.getThemeList(aRequest);
    }

    /**
     * Retrieves model for Portlet-API.
     */
    @Override
    protected ThemeList getInstance(ThemeListProvider aProvider, javax.portlet.PortletRequest aRequest, javax.portlet.PortletResponse aResponse) throws Exception
    {
        return aProvider.getThemeList(aRequest);
    }
}
