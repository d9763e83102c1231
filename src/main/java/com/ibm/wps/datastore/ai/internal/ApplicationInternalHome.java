/*
 * Merges ApplicationHome and VirtualPortalShortIDAwareHome into a single home type that declares
 * nothing further.
 */
package com.ibm.wps.datastore.ai.internal;

import com.ibm.wps.datastore.ai.ApplicationHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;

public interface ApplicationInternalHome
		extends ApplicationHome, VirtualPortalShortIDAwareHome {
}
