/*
 * Joins ApplicationFavoriteHome with VirtualPortalShortIDAwareHome in one interface that adds no
 * members of its own.
 */
package com.ibm.wps.datastore.ai.internal;

import com.ibm.wps.datastore.ai.ApplicationFavoriteHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;

public interface ApplicationFavoriteInternalHome
   extends ApplicationFavoriteHome, VirtualPortalShortIDAwareHome {
}
