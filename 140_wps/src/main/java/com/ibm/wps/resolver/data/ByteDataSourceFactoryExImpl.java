/*
 * Supplies a shared factory that builds byte data sources for a URI by looking up a registered
 * ByteDataSourceFactory service and delegating to it. newDefaultSource returns null when no such
 * service is found. Otherwise it logs a level-102 warning that the older lookup signature is in
 * use and forwards the URI, verb, parameters and context unchanged. Checked exceptions other than
 * IOException are wrapped in LocalizedIOException, so callers see only IOException or unchecked
 * exceptions.
 */
package com.ibm.wps.resolver.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.ByteDataSourceFactory;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

public class ByteDataSourceFactoryExImpl extends DataSourceFactoryExImpl {
    public static final String COPYRIGHT
        = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, " //$NON-NLS-1$
        + "and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - " //$NON-NLS-1$
        + "All Rights reserved. US Government Users Restricted Rights -" //$NON-NLS-1$
        + " Use, duplication or disclosure restricted by GSA ADP Schedule" //$NON-NLS-1$
        + " Contract with IBM Corp."; //$NON-NLS-1$

    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ByteDataSourceFactoryExImpl.class);

    /**
     * Shared instance, exposed through the DataSourceFactoryEx type.
     */
    public static final DataSourceFactoryEx SINGLETON = new ByteDataSourceFactoryExImpl();

    @Override
@Deprecated
    protected DataSource newDefaultSource(final URI uri,
                                          final String verb,
                                          final Map<String, String[]> params,
                                          final Context ctx)
    throws IOException {
        try {
            final ByteDataSourceFactory factory = lookupService(uri, ByteDataSourceFactory.class, ctx);
            if (null == factory) {
                // When no factory is registered for this URI, the result is null rather than an
                // exception.
                return null;
            }
            // The warning is built only when level 102 is enabled, so the message array is not
            // allocated otherwise.
            if (LOGGER.isLogging(102)) {
                LOGGER.text(
                    102,
                    "newDefaultSource(uri, verb, params, ctx)", //$NON-NLS-1$
                    "Warning, using the deprecated signature {0} to locate the data source factory for URI {1}. Please switch to {2}.", //$NON-NLS-1$
                    new Object[]{
                        ByteDataSourceFactory.class,
                        uri,
                        DataSourceFactoryEx.class
                    });
            }
            return factory.newSource(uri, verb, params, ctx);
        } catch (final IOException e) {
            // IOException and RuntimeException are rethrown as they are, so only the remaining
            // checked exceptions from the lookup or the factory get wrapped.
            throw e;
        } catch (final RuntimeException e) {
            throw e;
        } catch (final Exception e) {
            // Any other checked exception is wrapped so that it fits the IOException-only throws
            // clause.
            throw new LocalizedIOException(e);
        }
    }
}
