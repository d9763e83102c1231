/*
 * Data source whose content handler filter runs the unlock command. Each call of
 * getWebdavContentHandlerFilter creates a new UnlockHandler and primes it with the lock token and
 * this source's base URI, URI, mode, absolute-URL flag, If header, parameters, context and command
 * factory. A missing lock token fails before any handler is created. State and URI syntax errors
 * are rethrown as the resolver and IO exception types the method declares.
 */
package com.ibm.wps.resolver.webdav.factory;

import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.webdav.WebdavContentHandlerFilter;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.impl.exceptions.LocalizedResolverException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.webdav.factory.exceptions.WebdavLockTokenMissingException;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class UnlockDataSourceImpl extends AbstractWebdavDataSource
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "
                                               + "5724-E76, "
                                               + "5655-R17, "
                                               + "and 5655-M44, "
                                               + "(C) Copyright Example Vendor. "
                                               + "2001, 2009 - "
                                               + "All Rights reserved. "
                                               + "US Government Users Restricted Rights - Use, duplication or disclosure "
                                               + "restricted by GSA ADP Schedule Contract with Example Vendor.";

    protected static final int LOG_LEVEL          = 111;

    protected static final Logger LOGGER          = LogManager.getLogManager().getLogger(
                                                         UnlockDataSourceImpl.class);

    /**
     * Environment parameters handed unchanged to every UnlockHandler this source creates.
     */
    private final Parameters envParams;

    public UnlockDataSourceImpl(Parameters aEnvParams)
    {
        super();
        envParams = aEnvParams;
        return;
    }

    /**
     * Checks the token here so that WebdavLockTokenMissingException, carrying the request
     * parameters, is raised before a handler is built; UnlockHandler.reset would also reject a
     * null token. The handler is held as the interface type and cast back to reach reset. If
     * anything throws, no exit is logged and the new handler is discarded.
     */
    public WebdavContentHandlerFilter getWebdavContentHandlerFilter() throws ResolutionException,
                                                                     IOException
    {
        boolean lIsLogging = LOGGER.isLogging(LOG_LEVEL);
        if (lIsLogging)
        {
            LOGGER.entry(LOG_LEVEL, "getWebdavContentHandlerFilter()");
        }
        WebdavContentHandlerFilter whhf;
        try
        {
            URI lLockToken = getLockToken();
            if (lLockToken == null)
            {
                throw new WebdavLockTokenMissingException(getParameters());
            }
            whhf = new UnlockHandler(envParams);
            UnlockHandler whf = (UnlockHandler) whhf;
            whf.reset(lLockToken, getBaseURI(), getURI(), getMode(), getUseAbsoluteURL(), getIf(),
                          getParameters(), getContext(), getWebdavCommandFactory());
        }
        catch (StateException wsme)
        {
            throw new LocalizedResolverException(wsme, wsme);
        }
        catch (URISyntaxException wMMV)
        {
            throw new URISyntaxIOException(wMMV);
        }
        if (lIsLogging)
        {
            LOGGER.exit(LOG_LEVEL, "getWebdavContentHandlerFilter()", whhf);
        }
        return (whhf);
    }

    /**
     * Extends UnlockHandler.Parameters so envParams can be passed straight to the handler's
     * constructor.
     */
    public static interface Parameters extends UnlockHandler.Parameters
    {
    }
}
