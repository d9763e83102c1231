package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * Argument order differs between methods. create and find take (roleOID, userOID), but the
 * two-argument delete takes (userOID, roleOID). Both are ObjectIDs, so swapped arguments compile
 * without complaint. The one-argument delete removes all role links of a user.
 * findAllByRoleInstanceOIDsPrincipalOID limits one principal's links to the given collection of
 * role OIDs.
 */
public interface LinkUserToRoleHome extends ACResourceHome {

    /**
     * Create a new AC LinkUserToRole
     * @return a LinkUserToRole link
     */
    public LinkUserToRole create() throws DataBackendException;


    /**
     * Create a new AC LinkUserToRole
     * @param roleOID the oid of the role
     * @param userOID the oid of the user
     * @return a LinkUserToRole link
     */
    public LinkUserToRole create(ObjectID roleOID, ObjectID userOID) throws DataBackendException;

    /**
     * Find a particular link
     * @param roleOID The role OID
     * @param userOID The user OID
     * @return a LinkUserToRole link
     */
    public LinkUserToRole find(ObjectID roleOID, ObjectID userOID) throws DataBackendException;

    /**
     * Find all LinkUserToRole by principal oid
     * @param userOID The oid of the principal
     * @return a list of LinkUserToRole
     * @throws DataBackendException
     */
    public List findByPrincipalOID(ObjectID userOID) throws DataBackendException;    


    /**
     * Find all LinkUserToRole by role instance oid
     * @param roleOID The oid of the role
     * @return a list of LinkUserToRole
     * @throws DataBackendException
     */
    public List findByRoleInstanceOID(ObjectID roleOID) throws DataBackendException;

    /**
     * Find all LinkUserToRole by role instance oids and principal oid
     * @param roleInstanceOIDs The oids of the roles
     * @param userOID The oid of the principal
     * @return a list of LinkUserToRole
     * @throws DataBackendException
     */
    public List findAllByRoleInstanceOIDsPrincipalOID
      ( Collection roleInstanceOIDs, ObjectID userOID
      ) throws DataBackendException;


    /**
     *  Deletes all User <--> Role links of userOID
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
