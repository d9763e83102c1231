/*
 * Supplies navigation models for a registry Context through AbstractProvider, which gets three
 * things: the home type and lookup name for servlet requests, the portlet service type and name
 * for standard portlet requests, and the legacy provider type. getNavigationModel asks the
 * inherited getInstance(Context) for the model and narrows its exceptions. Each override fetches
 * the model for one request and response type.
 */
package com.ibm.wps.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.model.NavigationModelHome;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.portlet.service.model.NavigationModelProvider;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

public class NavigationModelProviderImpl extends AbstractProvider<NavigationModel, NavigationModelHome, NavigationModelProvider, com.ibm.portal.ibmportlet.service.model.NavigationModelProvider> implements com.ibm.portal.cor.service.NavigationModelProvider
{

    public NavigationModelProviderImpl()
    {
        // Arguments follow the order of the type parameters, and the legacy provider class takes
        // no lookup name.
        super(NavigationModelHome.class, "portal:service/model/NavigationModel",

                NavigationModelProvider.class, "portletservice/com.ibm.portal.portlet.service.model.NavigationModelProvider",

                com.ibm.portal.ibmportlet.service.model.NavigationModelProvider.class);
    }

    public <T extends NavigationNode> NavigationModel<T> getNavigationModel(Context aContext) throws ModelException
    {
        try
        {
            // This cast is unchecked: T is chosen by the caller and erased at runtime, so nothing
            // here checks the node type.
            return (NavigationModel<T>) getInstance(aContext);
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
            // Other checked exceptions are wrapped so the method can declare only ModelException.
            // The narrower catches come first, as Java requires, so ModelException and
            // RuntimeException pass through unchanged.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Retrieves model for IBMPortlet-API.
     */
    @Override
    @Deprecated
    protected NavigationModel getInstance(com.ibm.portal.ibmportlet.service.model.NavigationModelProvider aProvider,
            PortletRequest aRequest, PortletResponse aResponse) throws Exception
    {
        return aProvider.getNavigationModel(aRequest, aResponse);
    }

    /**
     * Retrieves model for Portlet-API.
     */
    @Override
    protected NavigationModel getInstance(NavigationModelProvider aProvider, javax.portlet.PortletRequest aRequest,
            javax.portlet.PortletResponse aResponse) throws Exception
    {
        return aProvider.getNavigationModel(aRequest, aResponse);
    }

    @Override
    protected NavigationModel getInstance(NavigationModelHome aHome, HttpServletRequest aServletRequest,
            HttpServletResponse aServletResponse) throws Exception
    {
        return aHome.getNavigationModelProvider().getNavigationModel(aServletRequest, aServletResponse);
    }
}
