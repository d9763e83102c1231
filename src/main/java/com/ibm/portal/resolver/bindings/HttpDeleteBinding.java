package com.ibm.portal.resolver.bindings;

/**
 * A binding to an HTTP DELETE request.
 */
public interface HttpDeleteBinding extends HttpBinding {
}
