/*
 * Declares two group lookups for a principal, nested groups and groups, each returned as a raw
 * Collection.
 */
package com.ibm.wps.services.ac.groupmanagement;

import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.impl.ACPrincipalPumaImpl;

import java.util.Collection;

public interface PACGroupManagementInterface {

   public Collection getNestedGroups(ACPrincipalPumaImpl acp) throws AuthorizationDataException;

   public Collection getGroups(ACPrincipalPumaImpl acp) throws AuthorizationDataException;

}
