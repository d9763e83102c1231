/*
 * Combines ApplicationParameterHome with VirtualPortalShortIDAwareHome into one interface that
 * adds no methods of its own.
 */
package com.ibm.wps.datastore.ai.internal;

import com.ibm.wps.datastore.ai.ApplicationParameterHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;

public interface ApplicationParameterInternalHome
   extends ApplicationParameterHome, VirtualPortalShortIDAwareHome{
}
