/*
 * Declares operations around a project scope. It checks whether the current context or a given
 * domain is in project scope, and whether a domain, or a domain with an object type, is project
 * aware or needs scoping. It returns the current scope's ObjectID and runs a PrivilegedAction in a
 * proposed project scope. It ensures a draft exists for a target workspace and asserts that an
 * identifiable is outside project scope; both can throw AuthorizationDataException.
 */
package com.ibm.wps.ac.internal;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.datastore.domains.DatabaseDomain;

import java.security.PrivilegedAction;

public interface ProjectSupport {

    String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    boolean isInProjectScope();
   
    boolean isInProjectScope(DatabaseDomain domain);
    
    boolean isProjectScopingRequiredForType(DatabaseDomain domain, ObjectType objectType);

    boolean isDomainProjectAware(DatabaseDomain domain);

    boolean isDomainAndTypeProjectAware(DatabaseDomain domain, ObjectType objectType);

    ObjectID getProjectScope();

    <T> T runInProjectScope(PrivilegedAction<? extends T> action, ObjectID proposedContextProjectOid) throws AuthorizationDataException;

    void ensureDraftExists(ObjectID targetWorkspaceOID) throws AuthorizationDataException;

    void assertNotInProjectScope(Identifiable identifiable) throws AuthorizationDataException;

}
