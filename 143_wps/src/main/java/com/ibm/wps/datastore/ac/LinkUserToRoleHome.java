package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.datastore.projects.ProjectAwareHome;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * Query user roles
 * 
 */
public interface LinkUserToRoleHome extends ResourceHome<LinkUserToRole>, ProjectAwareHome
{
	/**
	 * @return an unsaved <code>LinkUserToRole</code> resource that has just been created
	 * @category creation-finder
	 */
	public LinkUserToRole create() throws DataBackendException;

    /**
     * Create a resource object that is linking a User with an ACRole.
	 * @category creation-finder
	 * @param roleID
	 * @param userOID
	 * @return a resource object of type <code>LinkUserToRole</code>
	 */
	public LinkUserToRole create(ObjectID userOID, ObjectID roleID)
                                throws DataBackendException;

    /**
     * Find an association between a role and a user.
	 * @category creation-finder
	 * @param roleID
	 * @param userOID
	 * @return a resource object of type <code>LinkUserToRole</code>
     * @throws DataBackendException when a DataBackendException occurs
     */
	public LinkUserToRole find(ObjectID userOID, ObjectID roleID)
				throws DataBackendException;

    /**
     * Find a list of roles that are linked with the <code>userOID</code>.
     * @param userOID
	 * @category creation-finder
     * @return a List containing instances of LinkUserToRole for the specified user
     * @throws DataBackendException when a DataBackendException occurs
     */
	public List<LinkUserToRole> findByPrincipalOID(ObjectID userOID) throws DataBackendException;

    /**
     * Find a list of links that refer to the <code>roleInstanceOID</code>.
     * @param roleInstanceOID
	 * @category creation-finder
     * @return a List containing instances of LinkUserToRole for the specified role instance
     * @throws DataBackendException when a DataBackendException occurs
     */
	public List<LinkUserToRole> findByRoleInstanceOID(ObjectID roleInstanceOID) throws DataBackendException;
	
	
	/**
	 * Find the links between the given user and any of the given role instances.
	 * @param roleInstanceOIDs
	 * @param userOID
	 * @return a List containing instances of LinkUserToRole
	 */
	public List<LinkUserToRole> findAllByRoleInstanceOIDsPrincipalOID(
			Collection<ObjectID> roleInstanceOIDs,
			ObjectID userOID)
			throws DataBackendException;

	
    /**
     * Delete the object.
	 * @category delete
     * @param oid resource OID
     * @throws DataBackendException
     */
	@Override
	public void delete(ObjectID oid)
								throws DataBackendException, ConcurrentModificationException;

    /**
     * Delete all objects by userID and roleID.
	 * @category delete
	 * @param userID
	 * @param roleID
     * @throws DataBackendException
     */
	public void delete(ObjectID userID, ObjectID roleID)
								throws DataBackendException, ConcurrentModificationException;

    /**
     * Delete all objects by userID.
	 * @category delete
	 * @param userID
     * @throws DataBackendException
     */
	public void deleteByPrincipalID(ObjectID userID)
                                throws DataBackendException, ConcurrentModificationException;

}
