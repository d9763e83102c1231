package com.ibm.portal.resolver.bindings;

/**
 * A binding to an HTTP POST request with a URL encoded form.
 */
public interface HttpPostUrlEncodedBinding extends HttpBinding {
}
