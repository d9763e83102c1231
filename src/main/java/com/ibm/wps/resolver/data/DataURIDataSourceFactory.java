/*
 * Answers every newSource call with a new DataURIDataSource that is reset to the given URI. The
 * mode, the parameters and the context are ignored. Checked parse and URI-syntax failures are
 * turned into IOException subclasses, so the method matches the DataSourceFactoryEx signature.
 */
package com.ibm.wps.resolver.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.wps.resolver.servlet.exceptions.ParseIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ParseException;

/**
 * Implementation factory for converting a data URI to a data source.
 * 
 */
public class DataURIDataSourceFactory
    implements DataSourceFactoryEx
{

    /**
     * The <code>LOG_CLASS</code>.
     */
    private static final String   LOG_CLASS   = DataURIDataSourceFactory.class.getName();

    /**
     * C O P Y R I G H T
     */
    protected static final String COPYRIGHT   = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * The <code>LOG_LEVEL</code>.
     */
    private static final Level    LOG_LEVEL   = Level.FINER;

    /**
     * The <code>LOGGER</code>.
     */
    private static final Logger   LOGGER      = Logger.getLogger( LOG_CLASS);

    /**
     * @see com.ibm.portal.resolver.data.DataSourceFactoryEx#newSource(java.net.URI,
     *      java.lang.String, java.util.Map, com.ibm.content.operations.registry.api.Context)
     */
    @Override
    public DataSource newSource( final URI aURI,
                                 final String aMode,
                                 final Map<String,String[]> aParams,
                                 final Context aCxt)
        throws IOException
    {
        final boolean log = LOGGER.isLoggable( LOG_LEVEL);
        if (log)
        {
            LOGGER.entering( LOG_CLASS, "newSource(uri, mode, params, ctx)", new Object[] { aURI, aMode, aParams });
        }
        // A new instance is made on each call, so the returned sources share no state.
        final DataURIDataSource result = new DataURIDataSource();
        try
        {
            // reset parses aURI as a data URI, records its content type and sets the expiry one
            // year ahead, and it must succeed before the source is handed out.
            result.reset( aURI);
        }
        catch (final URISyntaxException e)
        {
            // A malformed data URI is wrapped so that it surfaces as an IOException to the caller.
            throw new URISyntaxIOException( e);
        }
        catch (final ParseException e)
        {
            // A content type that cannot be parsed is wrapped the same way.
            throw new ParseIOException( e);
        }
        if (log)
        {
            LOGGER.exiting( LOG_CLASS, "newSource(uri, mode, params, ctx)");
        }
        // The exit trace is written only when reset succeeded, because the catch clauses above
        // throw before reaching it.
        return result;
    }

}
