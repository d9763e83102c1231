package com.ibm.portal;

/**
 * The context in which a portal operation runs, handed along to the resource home factory when a
 * resource home is requested (callers that have none pass <code>null</code>).
 */
public interface PortalContext {
}
