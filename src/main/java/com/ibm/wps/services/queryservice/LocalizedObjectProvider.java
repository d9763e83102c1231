/*
 * A provider that turns object IDs into LocalizedObject instances for a principal within an
 * application context, for one ID or a collection, and fails with QueryProviderException.
 */
package com.ibm.wps.services.queryservice;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;

import java.util.Collection;

public interface LocalizedObjectProvider extends Provider
{
	LocalizedObject getLocalizedObject(ACPrincipal principal, Collection portletApplicationContext, ObjectID oid) throws QueryProviderException;
    
    public Collection getLocalizedObjects(ACPrincipal principal, Collection portletApplicationContext, Collection oids) throws QueryProviderException;
}
