package com.ibm.wps.resolver.impl.cor;

import com.ibm.content.operations.registry.api.ContentType;

/**
 * Constants interface: here are all the common constants used internally and by clients
 */
public interface Constants {
    /**
     * Both values alias the public resolver API constants, so internal code and clients share one
     * value.
     */
    public static final String   PORTLET_CONTENT_LOCATION_TYPE  = com.ibm.portal.resolver.Constants.PORTLET_CONTENT_LOCATION_TYPE;
    public static final ContentType PORTLET_CONTENT_TYPE = com.ibm.portal.resolver.cor.Constants.PORTLET_CONTENT_TYPE;
}
