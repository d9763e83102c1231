package com.ibm.wps.datastore.cp.rating.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.cp.rating.RatingInstance;
import com.ibm.wps.datastore.cp.rating.RatingInstanceHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;

/**
 * THIS INTERFACE IS FOR INTERNAL USE ONLY!!!
 * Interface for the internal home of rating instances.
 * The interface {@link RatingInstanceHome} should be used by the API.
 * This is for internal use only and subject to change.
 */
public interface RatingInstanceInternalHome
    extends RatingInstanceHome, FindAllInternalHome<RatingInstance>, VirtualPortalShortIDAwareHome
{

}
