/*
 * Extends ResourceHome with setters for a map of resource homes and a single default resource
 * home.
 */
package com.ibm.wps.datastore.federation;

import com.ibm.wps.datastore.ResourceHome;

import java.util.Map;

/**
 * Federates resources of <code>ResourceHome</code>s.
 */
public interface FederatedResourceHome extends ResourceHome {
    
    public void setResourceHomes(Map homes);
    
    public void setDefaultResourceHome(ResourceHome home);
}
