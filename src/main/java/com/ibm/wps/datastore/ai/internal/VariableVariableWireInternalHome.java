/*
 * Merges VariableVariableWireHome and VirtualPortalShortIDAwareHome into one home type that adds
 * no members of its own.
 */
package com.ibm.wps.datastore.ai.internal;

import com.ibm.wps.datastore.ai.VariableVariableWireHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;

public interface VariableVariableWireInternalHome
   extends VariableVariableWireHome, VirtualPortalShortIDAwareHome{
}
