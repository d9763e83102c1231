package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * This class represents a resource home class to handle links between an application role and a role
 *  
 * @see LinkApplicationRoleToRole
 */
public interface LinkApplicationRoleToRoleHome extends ACResourceHome<LinkApplicationRoleToRole> {

    /**
     * Creates a new Object representing a link between an application role and a role
     * @return LinkApplicationRoleToRole Here you retrieve the newly created object
     */
    public LinkApplicationRoleToRole create() throws DataBackendException;

    /**
     * Creates a new Object representing a link between an application role and a role
     * @param applicationRoleOID ObjectID Is the application role OID
     * @param roleOID ObjectID Is the role OID
     * @return LinkApplicationRoleToRole Here you retrieve the newly created object
     */
    public LinkApplicationRoleToRole create(ObjectID applicationRoleOID, ObjectID roleOID) throws DataBackendException;
         
    /**
     * Finds the link for a specified application role and role pair.
     * @param applicationRoleOID ObjectID Is the application role ID
     * @param roleOID ObjectID Is the role ID
     * @return LinkApplicationRoleToRole Here you retrieve the object that links application role and role, or null, if none was found.
     */
    public LinkApplicationRoleToRole find(ObjectID  applicationRoleOID, ObjectID roleOID) throws DataBackendException;

    /**
     * Finds the links limited to a role
     * @param roleOID ObjectID is the role to be found
     * @return List of LinkApplicationRoleToRole
     */
    public List<LinkApplicationRoleToRole> findByRoleOID(ObjectID roleOID) throws DataBackendException;

    /**
     * Finds the links limited to an application role
     * @param applicationRoleOID ObjectID the ID of the Application Role to be found
     * @return List of the links referenced to this application role
     */
    public List<LinkApplicationRoleToRole> findByApplicationRoleOID(ObjectID applicationRoleOID) throws DataBackendException;

    /**
     * Finds the links limited to a collection of application roles
     * @param coll Collection of the IDs of the Application Roles to be found
     * @return List of the links referenced to these application roles
     */
    public List<LinkApplicationRoleToRole> findByApplicationRoleOIDs(Collection<ObjectID> coll) throws DataBackendException;

    /**
     * Finds the links limited to a list of role instance OIDs
     * @param roleinstanceOIDs Collection of RoleInstanceOID's
     * @return List of LinkApplicationRoleToRole, if found
     */
    public List<LinkApplicationRoleToRole> findByRoleInstanceOIDs(Collection<ObjectID> roleinstanceOIDs) throws DataBackendException;

     /**
     * Finds the role links
     *  limited to a list of application roles and a list of protected resources
     * @param appRoleOIDs Collection of Application Role OID's
     * @param roleOIDs Collection of protected resource OID's
     * @return List of LinkApplicationRoleToRole
     */
    public List<LinkApplicationRoleToRole> findByAppRoleOIDsAndProtResOIDs(Collection<ObjectID> appRoleOIDs, Collection<ObjectID> roleOIDs) throws DataBackendException;

    /**
     * Inquire the max number of role parameters this database supports.
     * @return The int value with the maximum number of parameters
     * supported by this application
     */
    public int getMaxNumberOfParametersSupported();

    /**
     * Deletes the links for a ApplicationRoleID and a RoleID.
     * @param applicationRole is the AppRoleID to be deleted
     * @param RoleOID is the RoleOID to be deleted
     */
    public void delete(com.ibm.portal.ObjectID applicationRole, com.ibm.portal.ObjectID RoleOID) throws DataBackendException, ConcurrentModificationException;

}
