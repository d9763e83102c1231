package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Pairs are (superRoleOID, roleOID), in that order for create, find and delete.
 * LinkSuperRoleToRole has only getters, so a link made by the no-argument create cannot have its
 * OIDs set through these interfaces. findByRoleOID goes from a role up to its super roles, and
 * findBySuperRoleOID goes down to the included roles.
 */
public interface LinkSuperRoleToRoleHome extends ACResourceHome {

    /**
     * Create a new AC LinkSuperRoleToRole
     * @return a LinkSuperRoleToRole
     */
    public LinkSuperRoleToRole create() throws DataBackendException;


    /**
     * Create a new AC LinkSuperRoleToRole
     * @param superRoleID the oid of the super role
     * @param roleID the oid of the role
     * @return a LinkSuperRoleToRole
     */
    public LinkSuperRoleToRole create(ObjectID superRoleID, ObjectID roleID) throws DataBackendException;

    /**
     * Find a particular link
     * @param superRoleOID The super role OID
     * @param roleOID The role OID
     * @return a LinkSuperRoleToRole descriptor
     */
    public LinkSuperRoleToRole find(ObjectID superRoleOID, ObjectID roleOID) throws DataBackendException ;

    /**
     * Find all super roles (their oids) that includes the role
     * @param roleOID The oid of the role
     * @return a list of LinkSuperRoleToRole
     * @throws DataBackendException
     */
    public List findByRoleOID(ObjectID roleOID) throws DataBackendException;    


    /**
     * Find all role OIDs included in the super role.
     * @param superRoleOID The oid of the super role
     * @return a list of LinkSuperRoleToRole
     * @throws DataBackendException
     */
    public List findBySuperRoleOID(ObjectID superRoleOID) throws DataBackendException;


    /**
     * Deletes a link (superRole, roleOID)
     * @param superRoleOID Super role oid
     * @param roleOID Role's oid
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    public void delete(ObjectID superRoleOID, ObjectID roleOID) 
    throws DataBackendException, ConcurrentModificationException;
}
