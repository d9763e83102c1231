package com.ibm.wps.resolver.httpclient.methods;

/**
 * Support for HTTP requests using the POST method.
 */
public class HttpPostMethod extends HttpPutMethod {
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    private static final String METHOD = "POST";

    /**
     * PUT's setMethod and internalStartRequest pick this up, so requests go out as POST.
     */
    @Override
    protected String internalGetMethod() {
        return METHOD;
    }
}
