/*
 * Sends form posts whose method is fixed to POST, while the form encoding comes from the parent.
 * Callers cannot change the method: the public setter only logs and returns POST, and the request
 * start stores POST through the parent's setter.
 */
package com.ibm.wps.resolver.httpclient.methods;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

/**
 * Support for HTTP form post methods.
 */
public class HttpFormPostMethod extends AbstractFormEncodingMethod {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(HttpFormPostMethod.class);
    protected static final int LOG_LEVEL = 111;

    private static final String METHOD = "POST";

    /**
     * The argument is discarded. At the configured log level the rejected value is traced, and
     * POST is returned in every case.
     */
    public String setMethod(final String aMethod) {
        final boolean log = HttpFormPostMethod.LOGGER.isLogging(HttpFormPostMethod.LOG_LEVEL);
        if(log) HttpFormPostMethod.LOGGER.entry(HttpFormPostMethod.LOG_LEVEL, "setMethod(aMethod)\n", new Object[]{aMethod});

        if(log) {
            HttpFormPostMethod.LOGGER.text(HttpFormPostMethod.LOG_LEVEL, "setMethod(aMethod)\n",
                "Ignoring method request for [{0}] because the method is hardcoded to [{1}].",
                new Object[]{aMethod, HttpFormPostMethod.METHOD});
            HttpFormPostMethod.LOGGER.exit(HttpFormPostMethod.LOG_LEVEL, "setMethod(aMethod)\n",
               HttpFormPostMethod.METHOD);
        }

        return HttpFormPostMethod.METHOD;
    }

    protected void internalStartRequest() throws IOException {
        // Calls the parent's setter directly, bypassing the override above, so that POST is
        // actually stored before the request starts.
        super.setMethod(HttpFormPostMethod.METHOD);
        super.internalStartRequest();
    }
}
