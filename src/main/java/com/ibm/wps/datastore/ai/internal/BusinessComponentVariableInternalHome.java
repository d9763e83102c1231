/*
 * Merges BusinessComponentVariableHome and VirtualPortalShortIDAwareHome into one home interface
 * that declares no further methods.
 */
package com.ibm.wps.datastore.ai.internal;

import com.ibm.wps.datastore.ai.BusinessComponentVariableHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;

public interface BusinessComponentVariableInternalHome
		extends BusinessComponentVariableHome, VirtualPortalShortIDAwareHome {
}
