/*
 * Obtains a ContentMetaDataModel for a given Context by calling the getInstance(Context) inherited
 * from AbstractProvider, whose type arguments name the model, two home types and two provider
 * types. Each of the three protected overrides fetches the model from one kind of service with
 * matching request and response objects: an ibmportlet provider with Jetspeed portlet requests, a
 * home with servlet requests, and a provider with standard javax.portlet requests. Checked
 * exceptions other than ModelException are wrapped as unchecked before they reach the caller.
 */
package com.ibm.wps.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentMetaDataModel;
import com.ibm.portal.model.ContentMetaDataModelHome;
import com.ibm.portal.portlet.service.model.ContentMetaDataModelProvider;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * Implementation of the {@link com.ibm.portal.cor.service.ContentMetaDataModelProvider} interface.
 */
public class ContentMetaDataModelProviderImpl
    extends AbstractProvider< ContentMetaDataModel, ContentMetaDataModelHome, ContentMetaDataModelHome, ContentMetaDataModelProvider,
        com.ibm.portal.ibmportlet.service.model.ContentMetaDataModelProvider >
    implements com.ibm.portal.cor.service.ContentMetaDataModelProvider
{

    /** Prologue. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    /**
     * Initialize <code>ContentMetaDataModelProviderImpl</code> instance.
     */
    public ContentMetaDataModelProviderImpl()
    {
        // Hands the base class the home class, then the two provider classes, with a name string
        // after each of the first two; AbstractProvider decides how they are used.
        super(
            ContentMetaDataModelHome.class,
            "portal:service/model/ContentMetaDataModel",
            ContentMetaDataModelProvider.class,
            "portletservice/com.ibm.portal.portlet.service.model.ContentMetaDataModelProvider",
            com.ibm.portal.ibmportlet.service.model.ContentMetaDataModelProvider.class );
    }

    /** {@inheritDoc} */
    public ContentMetaDataModel getContentMetaDataModel(final Context aCtx ) throws ModelException
    {
        // ModelException and RuntimeException are rethrown unchanged, and any other Exception is
        // wrapped in a RuntimeException, so ModelException stays the only checked exception
        // callers see. The catch for Exception must stay last, or the narrower catches become
        // unreachable and the class no longer compiles.
        try
        {
            return getInstance( aCtx );
        }
        catch ( final ModelException e )
        {
            // pass through model exceptions
            throw e;
        }
        catch ( final RuntimeException e )
        {
            // pass through runtime exceptions
            throw e;
        }
        catch ( final Exception e )
        {
            // wrap expected exceptions
            throw new RuntimeException( e );
        }
    }

    /** {@inheritDoc} */
    @Override
    protected ContentMetaDataModel getInstance(
        final com.ibm.portal.ibmportlet.service.model.ContentMetaDataModelProvider aService, final PortletRequest aRequest,
        final PortletResponse aResponse ) throws Exception
    {
        // Gets the model straight from the ibmportlet provider with the Jetspeed request and
        // response.
        return aService.getContentMetaDataModel( aRequest, aResponse );
    }

    /** {@inheritDoc} */
    @Override
    protected ContentMetaDataModel getInstance( final ContentMetaDataModelHome aService, final HttpServletRequest aRequest,
        final HttpServletResponse aResponse ) throws Exception
    {
        // This home type comes from com.ibm.portal.model, not the interface that
        // ContentMetaDataModelHomeImpl implements. The model is read through the provider the home
        // returns, using the servlet request and response.
        return aService.getContentMetaDataModelProvider().getContentMetaDataModel( aRequest, aResponse );
    }

    /** {@inheritDoc} */
    @Override
    protected ContentMetaDataModel getInstance( final ContentMetaDataModelProvider aService,
        final javax.portlet.PortletRequest aRequest, final javax.portlet.PortletResponse aResponse ) throws Exception
    {
        // Gets the model from the portlet-service provider with the standard javax.portlet request
        // and response.
        return aService.getContentMetaDataModel( aRequest, aResponse );
    }

}
