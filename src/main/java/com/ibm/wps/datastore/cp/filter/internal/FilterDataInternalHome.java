package com.ibm.wps.datastore.cp.filter.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.cp.filter.FilterData;
import com.ibm.wps.datastore.cp.filter.FilterDataHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;

/**
 * THIS INTERFACE IS FOR INTERNAL USE ONLY!!!
 * Interface for the internal home of filter data.
 * The interface {@link FilterDataHome} should be used by the API.
 * This is for internal use only and subject to change.
 */
public interface FilterDataInternalHome
    extends FilterDataHome, FindAllInternalHome<FilterData>, VirtualPortalShortIDAwareHome
{
    
}
