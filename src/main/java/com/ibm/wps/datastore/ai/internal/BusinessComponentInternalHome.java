/*
 * Joins BusinessComponentHome with VirtualPortalShortIDAwareHome so that one type offers both,
 * adding no members.
 */
package com.ibm.wps.datastore.ai.internal;

import com.ibm.wps.datastore.ai.BusinessComponentHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;

public interface BusinessComponentInternalHome
		extends BusinessComponentHome, VirtualPortalShortIDAwareHome {
}
