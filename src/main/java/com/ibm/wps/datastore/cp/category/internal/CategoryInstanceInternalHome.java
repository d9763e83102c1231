package com.ibm.wps.datastore.cp.category.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.cp.category.CategoryInstance;
import com.ibm.wps.datastore.cp.category.CategoryInstanceHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;

/**
 * THIS INTERFACE IS FOR INTERNAL USE ONLY!!!
 * Interface for the internal home of category instances.
 * The interface {@link CategoryInstanceHome} should be used by the API.
 * This is for internal use only and subject to change.
 */
public interface CategoryInstanceInternalHome
    extends CategoryInstanceHome, FindAllInternalHome<CategoryInstance>, VirtualPortalShortIDAwareHome
{

}
