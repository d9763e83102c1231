/*
 * Joins VariableMetaDataWireHome with VirtualPortalShortIDAwareHome in a single interface that
 * declares no further methods.
 */
package com.ibm.wps.datastore.ai.internal;

import com.ibm.wps.datastore.ai.VariableMetaDataWireHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;

public interface VariableMetaDataWireInternalHome
   extends VariableMetaDataWireHome, VirtualPortalShortIDAwareHome{
}
