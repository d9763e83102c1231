package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This class represents a resource home class to handle links between application roles.
 *  
 * @see LinkApplicationRoleToApplicationRole
 */
public interface LinkApplicationRoleToApplicationRoleHome extends ACResourceHome<LinkApplicationRoleToApplicationRole> {

    /**
     * Creates a new Object representing a link between application roles
     * @return LinkApplicationRoleToApplicationRole Here you retrieve the newly created object
     */
    public LinkApplicationRoleToApplicationRole create() throws DataBackendException;

    /**
     * Creates a new Object representing a link between application roles
     * @param parentOID ObjectID Is the parent ID
     * @param childOID ObjectID Is the child ID
     * @return LinkApplicationRoleToApplicationRole Here you retrieve the newly created object
     */
    public LinkApplicationRoleToApplicationRole create(ObjectID parentOID, ObjectID childOID) throws DataBackendException;
         
    /**
     * Finds the link for a specified parent and child pair.
     * @param parentOID ObjectID Is the parent ID
     * @param childOID ObjectID Is the child ID
     * @return LinkApplicationRoleToApplicationRole Here you retrieve the object that links parent and child, or null, if none was found.
     */
    public LinkApplicationRoleToApplicationRole find(ObjectID parentOID, ObjectID childOID) throws DataBackendException;

    /**
     * Finds the links limited to a parent
     * @param parentOID ObjectID Is the parent ID
     * @return List of LinkApplicationRoleToApplicationRole, being all child links in the list.
     */
    public List<LinkApplicationRoleToApplicationRole> findByParentOID(ObjectID parentOID) throws DataBackendException;

    /**
     * Finds the links limited to a list of parents
     * @param coll List Is the list of parent IDs
     * @return List of ObjectIDs found for these parents.
     */
    public List<ObjectID> findByParentOIDs(List<ObjectID> coll) throws DataBackendException;

    /**
     * Finds the links limited to a child ID
     * @param childOID ObjectID Is the child ID
     * @return List of LinkApplicationRoleToApplicationRole, being all parent links in the list.
     */
    public List<LinkApplicationRoleToApplicationRole> findByChildOID(ObjectID childOID) throws DataBackendException;

    /**
     * Deletes the links for a parentID and a childID.
     * @param parentOID is the Parent ID to be deleted
     * @param childOID is the Child ID to be deleted
     */
    public void delete(com.ibm.portal.ObjectID parentOID, com.ibm.portal.ObjectID childOID) throws DataBackendException, ConcurrentModificationException;
}
