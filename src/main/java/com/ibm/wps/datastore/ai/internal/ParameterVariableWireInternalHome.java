/*
 * Merges ParameterVariableWireHome with VirtualPortalShortIDAwareHome into one interface that adds
 * no members of its own.
 */
package com.ibm.wps.datastore.ai.internal;

import com.ibm.wps.datastore.ai.ParameterVariableWireHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;

public interface ParameterVariableWireInternalHome
   extends ParameterVariableWireHome, VirtualPortalShortIDAwareHome{
}
