/*
 * Adds VirtualPortalShortIDAwareHome to ContentMappingHome and declares nothing else.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.ContentMappingHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;

public interface ContentMappingInternalHome extends ContentMappingHome, VirtualPortalShortIDAwareHome {

}
