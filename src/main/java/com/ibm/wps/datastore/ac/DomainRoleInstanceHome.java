package com.ibm.wps.datastore.ac;

import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Factory for creating and finding domain role instances.
 * @see DomainRoleInstance
 */
public interface DomainRoleInstanceHome extends ACResourceHome<DomainRoleInstance> {

// indexes of the localized data entries
final static public int LOD_TITLE = 0;
/**
 * Index of the description among a domain role's localized entries. The title is at 0. Keep the
 * indexes distinct and below LOD_N_ENTRIES.
 */
final static public int LOD_DESCRIPTION = 1;
/**
 * Number of localized entries, one past the highest index: title 0 and description 1 give 2. This
 * matches the title and description pair that getLocales and remove(Locale) handle per locale. A
 * new entry takes index 2 and raises this count to 3.
 */
final static public int LOD_N_ENTRIES = 2;

/**
 * Creates a new domain role;
 * it does not store the attributes in the database
 */
public DomainRoleInstance create();

/**
 * Return the domain roles specified by their applicationOID
 * @param oid the application ID for the domain role
 * @return list of DomainRoleInstance objects
 *
 */
public List<DomainRoleInstance> findByApplicationOID(com.ibm.portal.ObjectID oid) throws DataBackendException;

/**
 * Return the domain roles specified by their domain ID
 * @param oid the domain ID for the domain role
 * @return list of DomainRoleInstance objects
 *
 */
public List<DomainRoleInstance> findByDomainObjOID(com.ibm.portal.ObjectID oid) throws DataBackendException;

/**
 * Return the domain roles specified by a name.
 * @param name the internal name of the domain role
 * @return list of the matching domain roles
 *
 */
public List findByName(String name) throws DataBackendException;

    /**
     * Returns the List of Domain Roles whose name starts with a certain string.
     * @param name the prefix of the name of the domain role
     * @return a List of domain roles that match the query parameters.
     */
public java.util.List<DomainRoleInstance> findByNameStartsWith(String name) throws DataBackendException;

    /**
     * Returns the List of Domain Roles whose name contains a certain string.
     * @param name the part of the name to be found
     * @return a List of domain roles that match the query parameters.
     */
public java.util.List<DomainRoleInstance> findByNameContains(String name) throws DataBackendException;

    /**
     * Returns the List of domain roles whose title starts with a certain string.
     * @param col a collection containing the locales
     * @param str the prefix of the title to be found
     * @return a List of domain roles that match the query parameters.
     */
public java.util.List<DomainRoleInstance> findByTitleStartsWith(java.util.Collection col,
                                          String str) throws DataBackendException;

/**
 * Returns the List of domain roles whose title contains a certain string.
 * @param col a collection containing the locales
 * @param str the part of the title to be found
 * @return a List of domain roles that match the query parameters.
 */
public java.util.List<DomainRoleInstance> findByTitleContains(java.util.Collection col,
                                          String str)  throws DataBackendException;

/**
 * Query the Application to get a List of all DomainRoles.
 * @return a List of all DomainRoles.
 */
public List<DomainRoleInstance> findAll() throws DataBackendException;

/**
 * Returns the number of Domain Roles registered.
 * @return int Number of Domain Roles
 */
    public int countDomainRoles() throws DataBackendException;

}
