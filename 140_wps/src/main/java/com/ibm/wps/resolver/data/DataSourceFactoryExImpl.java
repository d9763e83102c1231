/*
 * Turns a URI into a DataSource by first asking the inherited lookupService for a
 * DataSourceFactoryEx registered for that URI and context. Only when no such service turns up does
 * it call the subclass's newDefaultSource. A private sentinel factory is passed to the lookup as
 * its fallback, so a missing service can be told apart by identity. Failures are brought into
 * line: IOException and runtime exceptions pass through unchanged, and any other checked exception
 * becomes a LocalizedIOException, so callers see only what the signature declares.
 */
package com.ibm.wps.resolver.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.helper.CORDataSourceFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

/**
 * Convenience implementation of {@link com.ibm.portal.resolver.data.DataSourceFactoryEx}
 * that use an OSGI service by the same name when available and fall back to a default
 * implementation when the OSGI service is not available. Subclasses need to provide the default
 * implementation.
 *
 */
public abstract class DataSourceFactoryExImpl
    extends CORDataSourceFactory implements DataSourceFactoryEx
{

    /**
     * C O P Y R I G H T
     */
    public static final String         COPYRIGHT    = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * <code>LOG_LEVEL</code>
     */
    protected static final int         LOG_LEVEL    = 111;

    /**
     * <code>LOGGER</code>
     */
    protected static final Logger      LOGGER       = LogManager.getLogManager().getLogger( DataSourceFactoryExImpl.class);

    /**
     * <code>NO_SERVICE</code>
     */
    private static final DataSourceFactoryEx NO_SERVICE   = new DataSourceFactoryEx()
                                                          {
                                                              @Override
                                                              public DataSource newSource( final URI aURI,
                                                                                           final String aVerb,
                                                                                           final Map<String, String[]> aParams,
                                                                                           final Context aCtx)
                                                                  throws IOException
                                                              {
                                                                  // newSource compares the result against this
                                                                  // sentinel by identity and never dispatches to it,
                                                                  // so this throw is reached only if NO_SERVICE itself
                                                                  // is used as a factory somewhere else.
                                                                  throw new UnsupportedOperationException();
                                                              }
                                                          };

    /**
     * Called when the named service is not present.
     * @param aURI The URI to resolve.
     * @param aVerb The verb to use.
     * @param aParams The parameters to consider.
     * @param aCxt The context.
     * @return The data source.
     * @throws IOException If there is an access problem.
     */
    protected abstract DataSource newDefaultSource( final URI aURI,
                                                    final String aVerb,
                                                    final Map<String, String[]> aParams,
                                                    final Context aCxt)
        throws IOException;

    /**
     * @see com.ibm.portal.resolver.data.DataSourceFactoryEx#newSource(java.net.URI, java.lang.String,
     *      java.util.Map, com.ibm.content.operations.registry.api.Context)
     */
    @Override
    public DataSource newSource( final URI aURI,
                                 final String aVerb,
                                 final Map<String, String[]> aParams,
                                 final Context aCxt)
        throws IOException
    {
        // The flag is read once, so the entry, text and exit traces of one call all follow the
        // same decision.
        final boolean log = LOGGER.isLogging( LOG_LEVEL);
        if (log)
        {
            LOGGER.entry( LOG_LEVEL,
                          "newSource(uri, verb, params, ctx)",
                          new Object[] { aURI, aVerb, aParams });
        }
        DataSource result;
        try
        {
            // NO_SERVICE is handed over as the default result, and the cast relies on the lookup
            // giving back either a DataSourceFactoryEx or that default.
            final DataSourceFactoryEx service = (DataSourceFactoryEx) lookupService( aURI,
                                                                                    DataSourceFactoryEx.class,
                                                                                    aCxt,
                                                                                    NO_SERVICE);
            // A null result and the sentinel both mean that no service is registered, so either
            // one sends the call to the subclass default.
            if (service == null || service == NO_SERVICE)
            {
                if (log)
                {
                    LOGGER.text( LOG_LEVEL, "newSource(uri, verb, params, ctx)", "Using the default source.");
                }
                result = newDefaultSource( aURI, aVerb, aParams, aCxt);
            }
            else
            {
                if (log)
                {
                    LOGGER.text( LOG_LEVEL,
                                 "newSource(uri, verb, params, ctx)", "Dispatching to [{0}].", new Object[] { service.getClass() });
                }
                // All four arguments are forwarded unchanged, and exceptions from the service go
                // through the same translation below.
                result = service.newSource( aURI, aVerb, aParams, aCxt);
            }
        }
        catch (final IOException e)
        {
            // Rethrown as is, so the generic Exception clause below does not wrap it a second
            // time; that clause must stay last.
            throw e;
        }
        catch (final RuntimeException e)
        {
            // Unchecked exceptions are rethrown unwrapped, for the same ordering reason.
            throw e;
        }
        catch (final Exception e)
        {
            // Any other checked exception, whether from the lookup or from a factory, is wrapped
            // so the method still throws only IOException.
            throw new LocalizedIOException( e);
        }
        // The exit trace is written only on a normal return; a thrown exception skips it.
        if (log)
        {
            LOGGER.exit( LOG_LEVEL, "newSource(uri, verb, params, ctx)");
        }
        return result;
    }
}
