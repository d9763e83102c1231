package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * Factory for creating and finding application roles.
 * @see ApplicationRole
 */
public interface ApplicationRoleHome extends ACResourceHome<ApplicationRole> {

// indexes of the localized data entries
final static public int LOD_TITLE = 0;
/**
 * Index of the description among an application role's localized entries. The title sits at 0 and
 * the description at 1. The two must never share an index, or one would overwrite the other.
 */
final static public int LOD_DESCRIPTION = 1;
/**
 * Count of localized entries, always one more than the highest index. Here that is 1 + 1 = 2. An
 * array of this length has one slot for each index. If a third entry is added, it takes index 2
 * and this count becomes 3. Otherwise the new index falls outside any array sized by this count.
 */
final static public int LOD_N_ENTRIES = 2;

/**
 * Create a new application role which is not stored
 * into the database.
 * @return new application role
 */
public ApplicationRole create();

/**
 * Find an application role by its (ALIAS) name.
 * @param alias must be unique (ALIAS) name of the application role
 * @return the corresponding application role, null if none was found
 * @exception com.ibm.wps.util.DataBackendException If the query fails
 *
 */
public ApplicationRole findByAlias(String alias) throws DataBackendException;


/**
 * Return the application roles specified by their domain ID
 * @param oid the domain ID for the app role
 * @return list of ApplicationRole objects
 *
 */
public List<ApplicationRole> findByDomainObjOID(ObjectID oid) throws DataBackendException;


/**
 * Return the application roles specified by their applicationOID
 * @param oid the application ID for the app role
 * @return list of ApplicationRole objects
 *
 */
public List<ApplicationRole> findByApplicationOID(ObjectID oid) throws DataBackendException;

/**
 * Find a role by its name. Caution: has to be unique for an application
 * @param name the internal name of this application role
 * @return returns null if none was found
 *
 */
public ApplicationRole findByName(String name) throws DataBackendException;

/**
 * Return list of application roles specified by given names
 * @param col Collection of names
 * @return list of ApplicationRole objects
 *
 */
public List<ApplicationRole> findByNames(Collection<String> col) throws DataBackendException;

    /**
     * Query the Application to get a List of all ApplicationRoles.
     */
    public List<ApplicationRole> findAll() throws DataBackendException;
    
/**
 * Return the List of Application Roles whose name starts with a certain string.
 *
 * @param name the prefix of the name of the application role
 * @return a list of application roles that matches the query parameters
 */
public List<ApplicationRole> findByNameStartsWith(String name) throws DataBackendException;

    /**
     * Return the List of Application Roles whose name contains a certain string.
     *
     * @param name the part of the name of the application roles
     * @return a list of application roles that matches the query parameters
 */
    public List<ApplicationRole> findByNameContains(String name) throws DataBackendException;

    /**
     * Return the List of Application Roles whose title starts with a certain string.
 *
 * @param col a collection containing the locales
 * @param str the prefix of the title of the application roles
 * @return a list of application roles that matches the query parameters
 */
public List<ApplicationRole> findByTitleStartsWith(Collection col, String str) throws DataBackendException;

    /**
     * Return the List of Application Roles whose title contains a certain string.
 *
 * @param col a collection containing the locales
 * @param str the part of the title of the application roles
 * @return a list of application roles that matches the query parameters
 */
    public List<ApplicationRole> findByTitleContains(Collection col, String str) throws DataBackendException;

/**
 * Return all application roles of a specific principal
 * @param principalOID ObjectID of the principal
 * @return List of ApplicationRole objects
 */
    public List<ApplicationRole> findByPrincipalOID(ObjectID principalOID) throws DataBackendException;

/**
 * Return the IDs of all application roles of a specific principal
 * @param principalOID ObjectID of the principal
 * @return List of application role ObjectIDs
 */
    public List<ObjectID> findByPrincipalOIDAsOID(ObjectID principalOID) throws DataBackendException;

/**
 * Returns the number of Application Roles registered.
 * @return int Number of Application Roles
 */
    public int countApplicationRoles() throws DataBackendException;

}
