/*
 * Combines ParameterBCMetaDataWireHome with VirtualPortalShortIDAwareHome in one interface that
 * adds no members of its own.
 */
package com.ibm.wps.datastore.ai.internal;

import com.ibm.wps.datastore.ai.ParameterBCMetaDataWireHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;

public interface ParameterBCMetaDataWireInternalHome
   extends ParameterBCMetaDataWireHome, VirtualPortalShortIDAwareHome{
}
