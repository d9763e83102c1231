package com.ibm.wps.resolver.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.data.XmlDataSourceFactory;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

/**
 * Data source factory that falls back to services registered under the deprecated {@link XmlDataSourceFactory}
 * signature to create the default data source.
 */
public class XmlDataSourceFactoryExImpl extends DataSourceFactoryExImpl
{
    /** Copyright string */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
            + "(C) Copyright Example Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, " //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$

    // the logging framework for this class
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(XmlDataSourceFactoryExImpl.class);
    protected static final int LOG_LEVEL = 111;

    /**
     * Singleton access for all users.
     */
    public static final DataSourceFactoryEx SINGLETON = new XmlDataSourceFactoryExImpl();


    /**
     * Builds the default source through a service registered under the deprecated
     * XmlDataSourceFactory type, and returns null when none is registered for the URI.
     */
    @Override
    protected DataSource newDefaultSource(final URI aUri, final String aVerb, final Map aParams, final Context aCtx)
            throws IOException
    {
        try
        {
            final XmlDataSourceFactory myDs = (XmlDataSourceFactory) lookupService(aUri, XmlDataSourceFactory.class,
                aCtx);
            if (myDs == null)
            {
                return null;
            }

            // Each use of the deprecated lookup is reported, naming the old type, the URI and the
            // type to switch to.
            if (LOGGER.isLogging(102))
            {
                final Object[] args = new Object[]
                    { XmlDataSourceFactory.class, aUri, DataSourceFactoryEx.class };
                LOGGER
                    .text(102, "newDefaultSource(uri, verb, params, ctx)\n", //$NON-NLS-1$
                        "Warning, using the deprecated signature {0} to locate the data source factory for URI {1}. Please switch to {2}.", //$NON-NLS-1$
                        args);
            }

            return myDs.newSource(aUri, aVerb, aParams, aCtx);
        }
        // catch all IOExceptions
        catch (final IOException e)
        {
            throw e;
        }
        catch (final RuntimeException re)
        {
            throw re;
        }
        // CHECKSTYLE:OFF
        // Catch all other Exceptions and wrap in an {@link IOException}
        catch (final Exception e)
        // CHECKSTYLE:ON
        {
            throw new LocalizedIOException(e);
        }

    }

}
