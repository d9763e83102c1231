/*
 * Issues OPTIONS requests without an entity by putting the method name into the inherited setter
 * just before each request runs.
 */
package com.ibm.wps.resolver.httpclient.methods;

import com.ibm.wps.resolver.servlet.Constants;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implement the HTTP WebDAV OPTIONS verb.
 */
public class HttpOptionsMethod extends AbstractHttpNoEntityMethod implements Constants {
    private static final String LOG_CLASS = HttpOptionsMethod.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    private static final String METHOD = "OPTIONS";

    protected String getMethod() {
        return METHOD;
    }

    /**
     * Because the method is set on every call, any method set earlier is replaced by OPTIONS. The
     * flag is passed through unchanged.
     */
    public void doRequest(final boolean aFlag) throws IOException {
        this.setMethod(this.getMethod());
        super.doRequest(aFlag);
    }
}
