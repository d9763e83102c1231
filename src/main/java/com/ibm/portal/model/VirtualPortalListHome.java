package com.ibm.portal.model;

/**
 * Defines the constant for JNDI lookups and methods
 * to provide access the virtual portal list provider instance.
 * 
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface VirtualPortalListHome {
    
    /** Name of the portal service implementation for virtual portal list lookups. */
    public static final String VIRTUAL_PORTAL_LIST_JNDI_NAME = 
        "portal:service/model/VirtualPortalList";

    /** Delivers a virtual portal list provider.
     * @return virtual portal list provider, cannot be <code>null</code>
     * @throws IllegalStateException if the service is not available or
     * an error occurred in requesting the object.
     */
    public VirtualPortalListProvider getVirtualPortalListProvider();
}
