/*
 * Supplies navigation selection models for a registry Context through AbstractProvider, configured
 * with the home type and lookup name for servlet requests, the portlet service type and name for
 * standard portlet requests, and the legacy provider type. getNavigationSelectionModel asks the
 * inherited getInstance(Context) for the model and lets only ModelException or unchecked
 * exceptions escape. The three overrides each fetch the model for one request and response type.
 */
package com.ibm.wps.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.portlet.service.model.NavigationSelectionModelProvider;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * The class implements the navigation selection model provider
 * 
 * @see com.ibm.portal.cor.service.NavigationSelectionModelProvider
 */
public class NavigationSelectionModelProviderImpl extends AbstractProvider<NavigationSelectionModel, NavigationSelectionModelHome, NavigationSelectionModelProvider, com.ibm.portal.ibmportlet.service.model.NavigationSelectionModelProvider> implements
        com.ibm.portal.cor.service.NavigationSelectionModelProvider
{
    public NavigationSelectionModelProviderImpl()
    {
        super(NavigationSelectionModelHome.class, "portal:service/model/NavigationSelectionModel",
                NavigationSelectionModelProvider.class, "portletservice/com.ibm.portal.portlet.service.model.NavigationSelectionModelProvider",
                com.ibm.portal.ibmportlet.service.model.NavigationSelectionModelProvider.class);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.cor.service.NavigationSelectionModelProvider#getNavigationSelectionModel(com.ibm.content.operations.registry.api.Context)
     */
    public <T extends NavigationNode> NavigationSelectionModel<T> getNavigationSelectionModel(Context aContext) throws ModelException
    {
        try
        {
            // This is an unchecked cast from the raw model: T comes from the caller and is erased,
            // so the node type is not verified here.
            return (NavigationSelectionModel<T>) getInstance(aContext);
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
            // Checked exceptions other than ModelException are wrapped here. The catches run from
            // narrow to broad, as Java requires, so ModelException and RuntimeException are
            // rethrown unchanged.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Retrieves model for IBMPortlet-API.
     */
    @Override
    @Deprecated
    protected NavigationSelectionModel getInstance(com.ibm.portal.ibmportlet.service.model.NavigationSelectionModelProvider aProvider,
            PortletRequest aRequest, PortletResponse aResponse) throws Exception
    {
        // Both portlet paths pass the request and response straight to the given provider.
        return aProvider.getNavigationSelectionModel(aRequest, aResponse);
    }

    /**
     * Retrieves model for Portlet-API.
     */
    @Override
    protected NavigationSelectionModel getInstance(NavigationSelectionModelProvider aProvider, javax.portlet.PortletRequest aRequest,
            javax.portlet.PortletResponse aResponse) throws Exception
    {
        return aProvider.getNavigationSelectionModel(aRequest, aResponse);
    }

    @Override
    protected NavigationSelectionModel getInstance(NavigationSelectionModelHome aHome, HttpServletRequest aServletRequest,
            HttpServletResponse aServletResponse) throws Exception
    {
        // The servlet path receives the home rather than a provider, so it first asks the home for
        // its provider and then passes both request and response.
        return aHome.getNavigationSelectionModelProvider().getNavigationSelectionModel(aServletRequest, aServletResponse);
    }
}
