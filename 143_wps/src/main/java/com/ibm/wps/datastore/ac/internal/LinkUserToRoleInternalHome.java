/*
 * Extends the LinkUserToRole home with the generic find-all contract and adds one lookup of links
 * by principal.
 */
package com.ibm.wps.datastore.ac.internal;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ac.LinkUserToRole;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface LinkUserToRoleInternalHome extends LinkUserToRoleHome,
		FindAllInternalHome<LinkUserToRole> 
{
	/**
	 * The caller's resolveLinks flag picks whether returned links are resolved; backend failures
	 * surface as DataBackendException.
	 */
	public List<LinkUserToRole> findByPrincipalOID(ObjectID oid, boolean resolveLinks) throws DataBackendException;
}
