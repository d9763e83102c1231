/*
 * Supplies skin lists for a registry Context through AbstractProvider, configured with the home
 * type and lookup name for servlet requests, the portlet service type and name for standard
 * portlet requests, and the legacy provider type. getSkinList asks the inherited
 * getInstance(Context) for the list and lets only ModelException or unchecked exceptions escape.
 */
package com.ibm.wps.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.model.SkinListHome;
import com.ibm.portal.portlet.service.model.SkinListProvider;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * The class implements the skin list service
 * 
 * @see com.ibm.portal.cor.service.SkinListProvider
 */
public class SkinListProviderImpl extends AbstractProvider<SkinList, SkinListHome, SkinListProvider, com.ibm.portal.ibmportlet.service.model.SkinListProvider> implements com.ibm.portal.cor.service.SkinListProvider
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Constructor
     */
    public SkinListProviderImpl()
    {
        super(SkinListHome.class, "portal:service/model/SkinList", SkinListProvider.class, "portletservice/com.ibm.portal.portlet.service.model.SkinListProvider",
                com.ibm.portal.ibmportlet.service.model.SkinListProvider.class);
    }

    /**
     * @see com.ibm.portal.cor.service.SkinListProvider#getSkinList(Context)
     */
    public <T extends Object & Skin> SkinList<T> getSkinList(Context aContext) throws ModelException
    {
        try
        {
            // The raw SkinList from getInstance is returned as SkinList<T> by unchecked
            // conversion, so the element type T is not verified.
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
    protected SkinList getInstance(SkinListHome aHome, HttpServletRequest aServletRequest, HttpServletResponse aServletResponse) throws Exception
    {
        // Only the request reaches the skin list, and the servlet response is not passed on. The
        // home is asked for its provider first.
        return aHome.getSkinListProvider().getSkinList(aServletRequest);
    }

    /**
     * Retrieves model for IBMPortlet-API.
     */
    @Override
    protected SkinList getInstance(com.ibm.portal.ibmportlet.service.model.SkinListProvider aProvider, PortletRequest aRequest, PortletResponse aResponse) throws Exception
    {
        // The legacy provider, like the standard one below, is given the request alone.
        return aProvider.getSkinList(aRequest);
    }

    /**
     * Retrieves model for Portlet-API.
     */
    @Override
    protected SkinList getInstance(SkinListProvider aProvider, javax.portlet.PortletRequest aRequest, javax.portlet.PortletResponse aResponse) throws Exception
    {
        return aProvider.getSkinList(aRequest);
    }
}
