/*
 * Sends PUT requests with an entity. Subclasses change the verb by overriding internalGetMethod,
 * as the POST variant does.
 */
package com.ibm.wps.resolver.httpclient.methods;

import java.io.IOException;

/**
 * Support for HTTP requests using the PUT method.
 */
public class HttpPutMethod extends AbstractHttpParametrizedEntityMethod {
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    private static final String METHOD = "PUT";

    /**
     * Retrieve the hard wired method.
     */
    protected String internalGetMethod() {
        return METHOD;
    }

    /**
     * Callers cannot change the verb; the argument is dropped.
     */
    public String setMethod(final String aMethod) {
        return this.internalGetMethod();
    }

    /**
     * The parent's setter is called directly because the override above stores nothing.
     */
    protected void internalStartRequest() throws IOException {
        super.setMethod(this.internalGetMethod());
        super.internalStartRequest();
    }
}
