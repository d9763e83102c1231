package com.ibm.wps.resolver.impl;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.wps.resolver.helper.MapHelper;

import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Factory delegating data source creation to the factory registered for the given URI.
 *
 * <p/>
 * <b>Implements:</b>
 * <ul>
 * <li>{@link DataSourceFactoryEx}</li>
 * </ul>
 */
public class PortletDataSourceFactory extends AbstractPortletFactory implements DataSourceFactoryEx, com.ibm.portal.resolver.Constants {

	protected static final String COPYRIGHT = "(C) Copyright Example Corp. - All Rights reserved.";
    
    /**
     * The key naming the data source factory extension point.
     */
    public static final String KEY_PARAM = com.ibm.portal.resolver.Constants.DATA_SOURCE_FACTORY_EXTENSION_POINT;

    /**
     * The name of the class to use for log messages.
     */
    private static final String LOG_CLASS = PortletDataSourceFactory.class.getName();

    /**
     * The logging level to use for messages.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * The logging handle for use in log methods.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Creates an instance of this class.
     */
    public PortletDataSourceFactory() {}

    /**
     * Returns with a data source created by the factory registered for the given URI.
     *
     * @param uri            the URI.
     * @param mode           the mode.
     * @param params         the parameters.
     * @param ctx the ctx
     * @return the data source.
     *
     * @throws IOException if an I/O error occurs while constructing the data source.
     */
    public DataSource newSource(final URI uri, final String mode, final Map<String, String[]> params, final Context ctx)
    throws IOException {

        assert (uri != null);
        assert (ctx != null);

        final boolean debug = LOGGER.isLoggable(LOG_LEVEL);

        // Only the class of the context is logged, not the context itself.
        if (debug)
            LOGGER.entering(LOG_CLASS, "newSource(uri, mode, params, ctx)", new Object[] { uri, mode, MapHelper.toString(params), ctx.getClass() });

        // Delegates to the DataSourceFactoryEx that createService returns for KEY_PARAM and this
        // URI. Mode, params and ctx are passed on as given.
        final DataSourceFactoryEx factoryEx = this.createService(DataSourceFactoryEx.class, KEY_PARAM, uri, mode, params, ctx);

        // This is only an assertion. With assertions disabled, a null factory fails with a
        // NullPointerException at the debug log or at newSource.
        assert (factoryEx != null);

        if (debug)
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newSource(uri, mode, params, ctx)", "Found [{0}] for uri [{1}].", new Object[] { factoryEx.getClass(), uri });

        // The data source is returned as created. An IOException from the delegate reaches the
        // caller unchanged.
        final DataSource retVal = factoryEx.newSource(uri, mode, params, ctx);

        if (debug)
            LOGGER.exiting(LOG_CLASS, "newSource(uri, mode, params, ctx)", retVal);

        return retVal;
    }

}
