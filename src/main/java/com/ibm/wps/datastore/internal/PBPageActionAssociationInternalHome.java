/*
 * Internal home interface combining PBPageActionAssociationHome with FindAllInternalHome typed to
 * PBPageActionAssociation, and it adds no members.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PBPageActionAssociation;
import com.ibm.wps.datastore.PBPageActionAssociationHome;

public interface PBPageActionAssociationInternalHome extends
    PBPageActionAssociationHome, FindAllInternalHome<PBPageActionAssociation>
{
}
