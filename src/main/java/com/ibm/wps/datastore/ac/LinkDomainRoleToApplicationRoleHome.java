package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This class represents a resource home class to handle links between a domain role and an application role.
 *  
 * @see LinkDomainRoleToApplicationRole
 */
public interface LinkDomainRoleToApplicationRoleHome extends ACResourceHome<LinkDomainRoleToApplicationRole> {

    /**
     * Creates a new Object representing a link between a domain role and an application role
     * @return LinkDomainRoleToApplicationRole Here you retrieve the newly created object
     */
    public LinkDomainRoleToApplicationRole create() throws DataBackendException;

    /**
     * Creates a new Object representing a link between a domain role and an application role
     * @param applicationRoleOID ObjectID Is the application role ID
     * @param domainRoleOID ObjectID Is the domain role ID
     * @return LinkDomainRoleToApplicationRole Here you retrieve the newly created object
     */
    public LinkDomainRoleToApplicationRole create(ObjectID applicationRoleOID, ObjectID domainRoleOID) throws DataBackendException;
         
    /**
     * Creates a new Object representing a link between a domain role and an application role
     * @param applicationRoleOID ObjectID Is the application role ID
     * @param domainRoleOID ObjectID Is the domain role ID
     * @param MembershipType long denoting the kind of membership
     * @return LinkDomainRoleToApplicationRole Here you retrieve the newly created object
     */
    public LinkDomainRoleToApplicationRole create(ObjectID applicationRoleOID, ObjectID domainRoleOID, long MembershipType) throws DataBackendException;
    
    /**
     * Finds the link for a specified application role and domain role pair.
     * @param applicationRoleOID ObjectID Is the app role ID
     * @param domainRoleOID ObjectID Is the dom role ID
     * @return LinkDomainRoleToApplicationRole Here you retrieve the object that links dom role and app role, or null, if none was found.
     */
    public LinkDomainRoleToApplicationRole find(ObjectID applicationRoleOID, ObjectID domainRoleOID) throws DataBackendException;

    /**
     * Finds the links limited to a domain role
     * @param domainRoleOID ObjectID the ID of the Domain Role to be found
     * @return List of the links referenced to this domain role
     */
    public List<LinkDomainRoleToApplicationRole> findByDomainRoleOID(ObjectID domainRoleOID) throws DataBackendException;

    /**
     * Finds the links limited to an application role
     * @param applicationRoleOID ObjectID the ID of the Application Role to be found
     * @return List of the links referenced to this application role
     */
    public List<LinkDomainRoleToApplicationRole> findByApplicationRoleOID(ObjectID applicationRoleOID) throws DataBackendException;
     
    /**
     * Deletes the links for a app role ID and a Domain Role ID.
     * @param applicationRole is the AppRoleID to be deleted
     * @param domainRoleOID is the DomainRoleOID to be deleted
     */
    public void delete(com.ibm.portal.ObjectID applicationRole, com.ibm.portal.ObjectID domainRoleOID) throws DataBackendException, ConcurrentModificationException;

}
