/*
 * Joins ParameterMetaDataWireHome and VirtualPortalShortIDAwareHome into a single home type that
 * declares no further methods.
 */
package com.ibm.wps.datastore.ai.internal;

import com.ibm.wps.datastore.ai.ParameterMetaDataWireHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;

public interface ParameterMetaDataWireInternalHome
   extends ParameterMetaDataWireHome, VirtualPortalShortIDAwareHome{
}
