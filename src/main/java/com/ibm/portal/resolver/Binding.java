package com.ibm.portal.resolver;

/**
 * A way of addressing a resource that a resolution may return, for instance an HTTP method.
 */
public interface Binding {
}
