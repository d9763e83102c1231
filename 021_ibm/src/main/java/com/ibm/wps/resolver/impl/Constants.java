package com.ibm.wps.resolver.impl;

import com.ibm.portal.resolver.ResolutionService;

/**
 * <p>
 * Local constants for the resolver.
 * </p>
 */
public interface Constants
{
    /**
     * @deprecated
     */
    @Deprecated
    static final String ATTR_HREF = "href";

    /**
     * @deprecated
     */
    @Deprecated
    static final String ATTR_REL = "rel";

    /**
     * The URI attribute.
     * 
     * @deprecated
     */
    @Deprecated
    static final String ATTR_URI = "uri";

    /**
     * <p>
     * The default portlet resolver.
     * </p>
     */
    static final Class<? extends ResolutionService> DEFAULT_PORTLET_RESOLVER = DefaultPortletResolver.class;

    /**
     * @deprecated
     */
    @Deprecated
    static final String ELEMENT_LINK = "link";

    /**
     * An element representing a lookup.
     */
    static final String ELEMENT_LOOKUP = "lookup";

    /**
     * An element representing a multiple lookup.
     */
    static final String ELEMENT_LOOKUPS = "lookups";

    /**
     * @deprecated
     */
    @Deprecated
    static final String VALUE_ALTERNATE = "alternate";

    /**
     * @deprecated
     */
    @Deprecated
    static final String VALUE_SELF = "self";
}
