package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PBPageActionAssociationHome;

/**
 * Restricted policy interface.
 */
public interface PBPageActionAssociationInternalHome extends PBPageActionAssociationHome, FindAllInternalHome {
}
