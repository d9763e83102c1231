package com.ibm.workplace.wcm.api;

import com.ibm.portal.ObjectID;

/**
 * VirtualPortal context is an encapsulation of context-specific metadata related to a particular VirtualPortal object.
 * Every VirtualPortalContext instance contains the preloaded VirtualPortal Object ID and host name, which uniquely 
 * identify the VP Object in the system. In addition, generation of the VirtualPortalContext object caches the VirtualPortal 
 * context path, which is later needed as a parameter in the executeInVP method.
 * VirtualPortalContext is not retrieved directly in the code but in the {@link com.ibm.workplace.wcm.api.Repository} interface.
 * 
 */
public interface VirtualPortalContext 
{
    /**
     * Get the object ID of the VirtualPortal.
     * @return the {@link ObjectID} of the VirtualPortal.
     */
    public ObjectID getVirtualPortalID();

    /**
     * Get the context path of the VirtualPortal.     
     * @return the context path of the portal
     */
    public String getVirtualPortalContextPath();

    /**
     * Get the host name of VirtualPortal.
     * @return the fully qualified host name of the VirtualPortal.
     */
    public String getVirtualPortalHostName();
}
