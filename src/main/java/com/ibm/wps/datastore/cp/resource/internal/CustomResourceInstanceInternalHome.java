/*
 * Joins CustomResourceInstanceHome, FindAllInternalHome for CustomResourceInstance and
 * VirtualPortalShortIDAwareHome into one internal home type without adding members.
 */
package com.ibm.wps.datastore.cp.resource.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.cp.resource.CustomResourceInstance;
import com.ibm.wps.datastore.cp.resource.CustomResourceInstanceHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;

public interface CustomResourceInstanceInternalHome extends CustomResourceInstanceHome, FindAllInternalHome<CustomResourceInstance>, VirtualPortalShortIDAwareHome {
}
