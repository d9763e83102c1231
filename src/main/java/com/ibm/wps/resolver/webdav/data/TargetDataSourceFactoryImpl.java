package com.ibm.wps.resolver.webdav.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.webdav.Constants;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.webdav.helper.WebdavURIResolver;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 * This is a base class from which "moveable", "copyable" and other 
 * resources that define a "destination" target can be created.
 * It replaces the "Destination" header with the value returned by 
 * the webdav URI resolver.
 */

public class TargetDataSourceFactoryImpl extends WebdavDataSourceFactoryImpl implements Constants {

    /**
     * Copyright.
     */

    protected static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Co., 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Example Co. 2001, 2009 - All Rights reserved." + 
        " US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Co.";


    /**
     * Creates a TargetDataSourceFactoryImpl.
     * 
     * @param dependencies  Dependencies.
     */
    public TargetDataSourceFactoryImpl(Dependencies dependencies) {
       super(dependencies);
    }

    /**
     * Returns the parameters for the resource.  Subclasses should add any 
     * additional headers that they might need.
     * 
     * @param resolver  Webdav URI resolver.
     * @param params    Parameters to queue.
     * @param ctx       Context.
     * @return Parameters.
     * @throws IOException If any of the headers are incorrect.
     * @throws URISyntaxException if any of the URI's are malformed.
     */

    protected final Map<String, String[]> getParameters(WebdavURIResolver resolver, Map<String, String[]> params, Context ctx) throws IOException, URISyntaxException {
        boolean trace = LOGGER.isLoggable(LOG_LEVEL);
        if (trace) {
            // When tracing is on, ctx must not be null, because its class is logged.
            LOGGER.entering(LOG_CLASS, "getParameters(resolver, aParams, ctx)", new Object[] { resolver, MapHelper.toString(params), ctx.getClass() });
        }
        Map<String, String[]> result = Collections.newHashMap();
        // Copies into a new map so that resolving Destination never changes the caller's params.
        result.putAll(params);
        // Runs before Destination is read, so a Destination value that comes from the added
        // headers is resolved too.
        addHeaders(result, ctx);
        if (trace) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getParameters(resolver, aParams, ctx)", "Updated headers [{0}].", MapHelper.toString(result));
        }
        String uriString = MapHelper.getParameter("Destination", result);
        // A missing or empty Destination is left as it is, and the resolver is not called.
        if (StringUtils.isStringNonEmpty(uriString)) {
            if (trace) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getParameters(resolver, aParams, ctx)", "Original destination [{0}].", uriString);
            }
            // Any IOException or URISyntaxException raised by the resolver propagates to the
            // caller; nothing here catches it.
            String newURIString = resolver.resolve(uriString);
            if (trace) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getParameters(resolver, aParams, ctx)", "New destination [{0}].", newURIString);
            }
            // Replaces the Destination value in the copy only.
            MapHelper.setParameter("Destination", newURIString, result);
        }
        if (trace) {
            LOGGER.exiting(LOG_CLASS, "getParameters(resolver, aParams, ctx)", result);
        }
        return result;
    }
    
    
    /**
     * Log class.
     */

    private static final String LOG_CLASS = TargetDataSourceFactoryImpl.class.getName();
    
    
    /**
     * Log level.
     */

    private static final Level LOG_LEVEL = Level.FINER;
    
    
    /**
     * Logger.
     */

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
}
