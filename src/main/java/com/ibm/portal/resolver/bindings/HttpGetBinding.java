package com.ibm.portal.resolver.bindings;

/**
 * A binding to an HTTP GET request.
 */
public interface HttpGetBinding extends HttpBinding {
}
