/*
 * Supplies the content handler filter for a WebDAV DELETE request. Each call to
 * getWebdavContentHandlerFilter builds a new DeleteHandler from the stored parameters. It then
 * resets the handler with the base URI, resource URI, mode, absolute-URL flag, If header, request
 * parameters, context and command factory read from the AbstractWebdavDataSource base.
 * StateException and URISyntaxException raised by the reset are rethrown as the resolver and IO
 * exception types this method declares.
 */
package com.ibm.wps.resolver.webdav.factory;

import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.webdav.WebdavContentHandlerFilter;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.impl.exceptions.LocalizedResolverException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;

import java.io.IOException;
import java.net.URISyntaxException;

public class DeleteDataSourceImpl extends AbstractWebdavDataSource 
{
    /**
     * Adds nothing to DeleteHandler.Parameters, so the object given here can be passed straight to
     * the handler constructor.
     */
    public interface Parameters extends DeleteHandler.Parameters
    {
        // Intentionally left blank
    } // interface Parameters

    // ---------------------------------------- [ BEGIN: Constant Definitions
    public static final String COPYRIGHT = 
      "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " + 
      "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    /** Logger for this class and all subclasses */
    protected static final Logger LOGGER = 
      LogManager.getLogManager().getLogger(DeleteDataSourceImpl.class);
    protected static final int LOG_LEVEL = 111;
    // ---------------------------------------- ] [ END: Constant Definitions

    private final Parameters envParams;
	
    /**
     * Only the parameters are kept here; the URI, mode and other values used later are read
     * through the base class getters at the time a filter is requested.
     */
    public DeleteDataSourceImpl(final Parameters aParams)
    {
        envParams = aParams;
    } // DeleteDataSourceImpl()

    @Override
    public WebdavContentHandlerFilter getWebdavContentHandlerFilter() 
      throws ResolutionException, IOException
    {
        // Read once so entry and exit tracing of the same call agree.
        final boolean b1IsLogging = LOGGER.isLogging(LOG_LEVEL);
        if(b1IsLogging)
            LOGGER.entry(LOG_LEVEL, "getWebdavContentHandlerFilter()"); //$NON-NLS-1$
        
        final DeleteHandler result;
        try
        {
            // A fresh handler on every call, so no handler state is carried from one request to
            // the next.
            result = new DeleteHandler(envParams);
            // Must run before the handler receives SAX events, because its endDocument reads the
            // URI, If header, context and command factory set here.
            result.reset(getBaseURI(), 
                         getURI(), 
                         getMode(), 
                         getUseAbsoluteURL(), 
                         getIf(), 
                         getParameters(), 
                         getContext(), 
                         getWebdavCommandFactory());
        }
        catch(final StateException se)
        {
            // A state failure during reset is reported as a resolver exception built from the
            // StateException.
            throw new LocalizedResolverException(se, se);
        }
        catch(final URISyntaxException se)
        {
            // Keeps the URISyntaxException as the cause while fitting the IOException side of the
            // throws clause.
            throw new URISyntaxIOException(se);
        }

        // The created handler is included in the exit trace.
        if(b1IsLogging)
            LOGGER.exit(LOG_LEVEL, "getWebdavContentHandlerFilter()", result); //$NON-NLS-1$
        return result;
    } // getWebdavContentHandlerFilter

} // class DeleteDataSourceImpl
