/*
 * Response type that adds nothing beyond the inherited header and status-code tracking.
 */
package com.ibm.wps.resolver.httpclient.methods;

public class HttpNoEntityResponse extends AbstractHttpResponse {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
}
