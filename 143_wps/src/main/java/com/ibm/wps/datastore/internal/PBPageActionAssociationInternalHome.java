/*
 * Joins PBPageActionAssociationHome with FindAllInternalHome and VirtualPortalShortIDAwareHome,
 * and declares no methods of its own.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PBPageActionAssociation;
import com.ibm.wps.datastore.PBPageActionAssociationHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;

public interface PBPageActionAssociationInternalHome extends PBPageActionAssociationHome,
		FindAllInternalHome<PBPageActionAssociation>, VirtualPortalShortIDAwareHome {
}
