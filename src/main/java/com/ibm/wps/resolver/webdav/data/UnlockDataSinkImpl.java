/*
 * Webdav data sink for unlock requests. Its single override creates the sink's data source through
 * the given webdav data factory's unlock source method. uri, uuid, context and ctx are forwarded
 * unchanged, and the request parameters go through the inherited getParameters step first.
 * Construction and the rest of the sink behaviour come from WebdavDataSinkImpl.
 */
package com.ibm.wps.resolver.webdav.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.webdav.data.WebDavDataFactory;
import com.ibm.portal.resolver.webdav.data.WebdavDataSource;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * Data sink for webdav unlock requests.
 *  
 */

public class UnlockDataSinkImpl extends WebdavDataSinkImpl {

    /**
     * Copyright.
     */

    public static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Co., 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Example Co. 2001, 2009 - All Rights reserved." + 
        " US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Co.";


    /**
     * Creates a UnlockDataSinkImpl.
     *  
     * @param parameters  Parameters.
     */

    public UnlockDataSinkImpl(Parameters parameters) {
        super(parameters);
    }


    /**
     * Creates the webdav unlock data source for the given URI.
     */

    @Override
    protected WebdavDataSource newWebdavDataSource(URI uri, String uuid, Map<String, String[]> params, String context, Context ctx, WebDavDataFactory fct) throws IOException , SAXException, ResolutionException {
        // fct must be non-null; with assertions disabled, a null factory instead fails with a
        // NullPointerException at the factory call.
        assert (fct != null);
        // The level is checked once so entry and exit logging stay paired.
        boolean trace = LOGGER.isLogging(LOG_LEVEL);
        if (trace) {
            LOGGER.entry(LOG_LEVEL, "newWebdavDataSource(uri, mode, params, mimeType, ctx, fct)", new Object[] { uri, uuid, params, context });
        }
        // Parameters pass through the inherited single-argument getParameters before they reach
        // the unlock source; every other argument is handed on as received.
        WebdavDataSource result = fct.newUnlockDataSource(uri, uuid, getParameters(params), context, ctx);
        if (trace) {
            LOGGER.exit(LOG_LEVEL, "newWebdavDataSource(uri, mode, params, mimeType, ctx, fct)", result);
        }
        return result;
    }


    /**
     * Constant for the log.
     */

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(UnlockDataSinkImpl.class);


    /**
     * Log level.
     */

    protected static final int LOG_LEVEL = 111;

}
