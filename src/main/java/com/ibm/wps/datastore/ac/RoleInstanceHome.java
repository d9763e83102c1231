/*
 * Declares how role instances are created from a protected resource and an action set, given
 * either as objects or as OIDs. Role instances can be looked up by that pair, by user-to-role
 * links, by principal, by resource types, or by protected resources or their OIDs, and the roles
 * can be counted. Most collection parameters are raw types, so element types are not checked at
 * compile time.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

public interface RoleInstanceHome extends ACResourceHome<RoleInstance> {

    public RoleInstance create(ProtectedResource protectedResource, ActionSetDescriptor actionSetDescriptor);

    public RoleInstance create(ObjectID protectedResourceOID, ObjectID actionSetDescriptorOID);

    public List<RoleInstance> findByLinkUserToRole(Collection linkUserToRoles) throws DataBackendException;

    public RoleInstance find(ObjectID protectedResourceOID, ObjectID actionSetOID) throws DataBackendException;

    public List<RoleInstance> findByPrincipalOIDAndResourceTypes(ObjectID principalOID,
            Collection resourceTypes) throws DataBackendException;

    public List<RoleInstance> findByResourceTypes(Collection resourceTypes) throws DataBackendException;

    /**
     * Locate all role instances based on the given protected resource OIDs and resource types
     */
    public List<RoleInstance> findByOIDsAndResourceTypes(Collection protectedResourceOIDs, Collection resourceTypes)
            throws DataBackendException;

    public List<RoleInstance> findByProtectedResources(Collection protectedResources) throws DataBackendException;

    public List<RoleInstance> findByProtectedResourceOIDs(Collection protectedResourceOIDs) throws DataBackendException;

    public List<RoleInstance> findByProtectedResourceOIDsPrincipalOID(Collection protectedResourceOIDs,
            ObjectID principalOID) throws DataBackendException;

    /**
     * Returns an int count for the given resource OIDs and principal. It takes the same arguments
     * as findByProtectedResourceOIDsPrincipalOID, which returns the role instances instead.
     */
    public int countRoles(Collection protectedResourceOIDs, ObjectID principalOID) throws DataBackendException;    

}
