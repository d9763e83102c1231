package com.ibm.portal.resolver.bindings;

/**
 * A binding to an HTTP GET request that selects a page or portlet of the portal.
 */
public interface WpSelectionBinding extends HttpGetBinding {
}
