/*
 * Issues HTTP DELETE requests by reusing the GET request handling, including query-string
 * parameter encoding, and changing only the method name. The inherited request start passes
 * internalGetMethod() to the parent's setter, so overriding that method is enough to put DELETE on
 * the request line.
 */
package com.ibm.wps.resolver.httpclient.methods;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Support for HTTP requests using the DELETE method.
 */
public class HttpDeleteMethod extends HttpGetMethod {
    private static final String LOG_CLASS = HttpDeleteMethod.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    private static final String METHOD = "DELETE";

    protected String internalGetMethod() {
        return METHOD;
    }

    /**
     * The requested method is ignored. At the configured log level the rejected value is traced,
     * and DELETE is returned on every call.
     */
    public String setMethod(final String aMethod) {
        final boolean log = LOGGER.isLoggable(LOG_LEVEL);
        if(log) LOGGER.entering(LOG_CLASS, "setMethod(aMethod)", new Object[]{aMethod});
        final String method = this.internalGetMethod();
        if(log) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "setMethod(aMethod)",
                "Ignoring method request for [{0}] because the method is hardcoded to [{1}].",
                new Object[]{aMethod, METHOD});
            LOGGER.exiting(LOG_CLASS, "setMethod(aMethod)");
        }
        return METHOD;
    }
}
