package com.ibm.wps.datastore.cp.filter.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.cp.filter.FilterInstance;
import com.ibm.wps.datastore.cp.filter.FilterInstanceHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;

/**
 * THIS INTERFACE IS FOR INTERNAL USE ONLY!!!
 * Interface for the internal home of filter instances.
 * The interface {@link FilterInstanceHome} should be used by the API.
 * This is for internal use only and subject to change.
 */
public interface FilterInstanceInternalHome
    extends FilterInstanceHome, FindAllInternalHome<FilterInstance>, VirtualPortalShortIDAwareHome
{

}
