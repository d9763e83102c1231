package com.ibm.wps.datastore.vp;

/**
 * Marker interface for homes whose resources are associated with virtual portals.
 */
public interface VirtualPortalAwareHome {

}
