package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * As in LinkUserToRoleHome, create and find take (roleOID, userOID), while the two-argument delete
 * takes (userOID, roleOID). The compiler cannot catch a swap because both are ObjectIDs. The
 * one-argument delete removes every super role link of that user.
 */
public interface LinkUserToSuperRoleHome extends ACResourceHome {

    /**
     * Create a new AC LinkUserToSuperRole
     * @return a LinkUserToSuperRole
     */
    public LinkUserToSuperRole create() throws DataBackendException;


    /**
     * Create a new AC LinkUserToSuperRole
     * @param roleOID the oid of the role
     * @param userOID the oid of the user
     * @return a LinkUserToSuperRole
     */
    public LinkUserToSuperRole create(ObjectID roleOID, ObjectID userOID) throws DataBackendException;

    /**
     * Find a particular link
     * @param roleOID The role OID
     * @param userOID The user OID
     * @return a LinkUserToSuperRole
     */
    public LinkUserToSuperRole find(ObjectID roleOID, ObjectID userOID) throws DataBackendException ;

    /**
     * Find all LinkUserToSuperRole for a given user.
     * @param userOID The oid of the user
     * @return a list of LinkUserToSuperRole
     * @throws DataBackendException
     */
    public List findByPrincipalOID(ObjectID userOID) throws DataBackendException;    


    /**
     * Find all LinkUserToSuperRole for a given role.
     * @param roleOID The oid of the role
     * @return a list of LinkUserToSuperRole
     * @throws DataBackendException
     */
    public List findBySuperRoleOID(ObjectID roleOID) throws DataBackendException;


    /**
     *  Deletes all User <--> SuperRole links of userOID
     *  @param userOID User's id
     */
    public void delete(ObjectID userOID) 
    throws DataBackendException, ConcurrentModificationException;

    /**
     * Deletes a link (userOID, roleOID)
     * @param roleOID Role oid
     * @param userOID User's oid
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    public void delete(ObjectID userOID, ObjectID roleOID) 
    throws DataBackendException, ConcurrentModificationException;
}
