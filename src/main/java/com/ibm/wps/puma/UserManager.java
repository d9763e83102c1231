package com.ibm.wps.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.AttributeNotDefinedException;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.InvalidSearchCriteriaException;
import com.ibm.portal.puma.MemberAlreadyExistsException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.MissingMandatoryAttributeException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.portal.puma.SizeLimitExceededException;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.Properties;

import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

/** This class manages access to a user repository.
 *  All operations are delegated to the puma service.
 * */

public class UserManager extends PrincipalManager {
 
	private static final String  COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US " +
        "Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";


    private static UserManager instance;

    private String directory = null;
    private String userFbaDefaultFilter = null;


    /** Create a user manager instance. This method is for framework use only.
     *
     * @param properties the configuration properties
     * @see #instance
     */

    public UserManager(Properties properties) {
     
        // Read configuration
        directory                   = properties.getString("directory", "Unknown");
        // Missing keys fall back to "Unknown" for the directory type and "uid" for the default
        // search attribute. Both values are fixed after construction.
        userFbaDefaultFilter        = properties.getString("user.fbadefault.filter", "uid");    

    }


    /** Get the user manager instance of the puma service.
     *
     * @return the user manager, or null if no puma service is available
     */

    public static UserManager instance() {

        // Returns null instead of throwing when no puma service is available. The instance methods
        // call getPumaService() without this check, so they rely on a service being present.
        if (getPumaService() != null)
            return  getPumaService().userManagerInstance();
        return null;
    }

 	/** Returns the directory type
	 * 
	 * @return the directory
	 */
	public String getDirectoryType() {
		return directory;
	}

	/**
	 * Get the default attribute name to search for a user.
	 * @return The default attribute name to search for a user.
	 */
	public String getDefaultSearchAttribute() {
		return userFbaDefaultFilter;
	}


    /**
     * Add a user instance to the user manager.
     * @param user user to be added
     *
     * @throws SchemaViolationException if an additional attribute is added.
     * @throws AttributeNotDefinedException if an undefined attribute is added.
     * @throws ConcurrentModificationException in case of an optimistic locking failure .
     * @throws MemberNotFoundException if the user cannot be found.
     * @throws MemberAlreadyExistsException if the user already exists.
     * @throws InvalidMemberIdException in case of a wrong user id.
     * @throws DataBackendException in case of a problem with the user repository.
     * @throws MissingMandatoryAttributeException if a mandatory attribute is missing.
     */

    public void add(User user) throws MemberAlreadyExistsException, MissingMandatoryAttributeException, AttributeNotDefinedException, MemberNotFoundException, InvalidMemberIdException,
        SchemaViolationException, ConcurrentModificationException, DataBackendException {

    	// The user is passed straight to the service; this class makes no checks of its own.
    	getPumaService().add(user);
    }

	/**
	 * Dynamic attributes are always supported.
	 * @see PrincipalManager#areDynamicAttributesSupported()
	 */
	public boolean areDynamicAttributesSupported() {
		// A constant answer; the service is not asked.
		return true;
	}


    /**
     * Delete a user instance from the repository.
     * @param user user to be deleted
     *
     * @throws ConcurrentModificationException in case of an optimistic locking failure
     * @throws MemberNotFoundException if the user that should be deleted cannot be found.
     * @throws DataBackendException in case of a problem with the user repository.
     */
    public void delete(User user) throws MemberNotFoundException, ConcurrentModificationException, DataBackendException {
        getPumaService().delete(user);
    }

    /**
     * Find a user instance by id.
     *
     * @param id user id to look for
     * @return user
     *
     * @throws MemberNotFoundException in case the user cannot be found.
     * @throws InvalidMemberIdException in case of wrong member id .
     * @throws SchemaViolationException if the search criteria violates the schema.
     * @throws DataBackendException in case of a problem with the user repository.
     */

    public User findById(String id) throws MemberNotFoundException, InvalidMemberIdException,  SchemaViolationException, DataBackendException {
    	return  getPumaService().findUserById(id);
    }
	

    /**
     * Fills a user instance with the data from the repository.
     * As findByID but no new User is returned.
     *
     * @param user returned user instance
     * @throws SchemaViolationException if the search criteria violates the schema.
     * @throws MemberNotFoundException if the user cannot be found.
     * @throws InvalidMemberIdException in case of wrong member id .
     * @throws DataBackendException in case of a problem with the user repository.
     */
    void fetch(User user) throws MemberNotFoundException,InvalidMemberIdException, SchemaViolationException, DataBackendException {
    	// Package-private. The given instance is filled in place instead of a new one being
    	// returned.
    	getPumaService().fetch(user);
    }


    /**
     * Find a user instance by id, uses the object ID of the principal instead of a string.
    *  As in {@link #findById(String) find}.
     *
     */
    public User findById(ObjectID id) throws MemberNotFoundException,InvalidMemberIdException, SchemaViolationException, DataBackendException {
    	return getPumaService().findUserById(id);
    }

    /** Finds a member given a property name and a property value.
     * @param name the name of the property
     * @param value the value of the property
     * @return Enumeration of members, or null if nothing was found.
     */
    public Enumeration findResourcesByProperty(String name, String value) throws InvalidSearchCriteriaException, MemberNotFoundException ,InvalidMemberIdException,
															SchemaViolationException, SizeLimitExceededException , DataBackendException{

		// The cast requires the service to return a Vector; any other List type throws
		// ClassCastException here. A null result is passed on as null, not as an empty
		// enumeration.
		Vector users = (Vector)this.findByAttribute(name, value);

		if( users == null ) return null;

		return users.elements();
    }

	/**
	 * Gets a user instance from the user manager for update.
	 * The user is looked up by {@link #findById(String) findById}.
	 *
	 * @param id uniquely identifies the member
	 * @return the user instance to be updated
	 *
	 * @exception MemberNotFoundException
	 * @exception InvalidMemberIdException in case of wrong member id
	 * @exception SchemaViolationException if the search criteria violates the schema
	 * @exception DataBackendException in case of a problem with the user repository
	 */
	public User getForUpdate(String id) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
		// Same lookup as findById(String). No separate handle or lock is taken here.
		return findById(id);
	}


    /**
     * Checks if query language is supported. No query language is supported.
     * @param language String naming the query language
     * @return always false.
     */
    public boolean isQueryLanguageSupported(String language) {
    	// False for every argument, null included.
    	return false;
    }



    /**
     * Synchronizes the user instance with the user repository.
     *
     * @param user the user instance to be synchronized
     * @throws AttributeNotDefinedException if an undefined attribute is used.
     * @throws SchemaViolationException if the search criteria violates the schema
     * @throws ConcurrentModificationException in case of an optimistic locking failure
     * @throws MemberNotFoundException if the user cannot be found.
     * @throws InvalidMemberIdException in case of wrong member id.
     * @throws DataBackendException in case of a problem with the user repository
     */
    public void sync(User user) throws AttributeNotDefinedException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, ConcurrentModificationException, DataBackendException {
		getPumaService().sync(user);
    }

	/** 
	 * Check if a user exists.
	 * @param user user to check exists.
	 * @return boolean indicating if the user was found.
	 * */
	public static boolean exists(User user) {
		// Every exception, backend failures included, comes back as false. A caller therefore
		// cannot tell an absent user from an unreachable repository.
		try {
		return getPumaService().exists(user);
		} catch (Exception e) {
			return false;
		}
	}
    

    /**
     * Find user instances fro a given query.
    * @param value like filter=<search string>
     * As in {@link #findById(String) find}.
     */
    public List findByAttribute(String value)	
		 throws InvalidSearchCriteriaException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException, DataBackendException {
		// The whole filter string is passed through as given. The two-argument form below names
		// the attribute separately.
		return getPumaService().findUserByAttribute(value);
    }


    /**
     * Find user instances for given search attribute and query.
     * @param name the attribute to search
     * @param value like filter=<search string>
     * As in {@link #findById(String) find}.
     */
    public List findByAttribute(String name, String value)	
		 throws InvalidSearchCriteriaException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException, DataBackendException {
		return getPumaService().findUserByAttribute(name, value);
    }

    /**
     * Returns all user instances in the repository
     * As in {@link #findById(String) find}.
     */
    public List findAll()
		 throws DataBackendException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException,  SizeLimitExceededException,  InvalidSearchCriteriaException  {	 
		// A large repository can exceed the service's result limit, which surfaces as
		// SizeLimitExceededException.
		return getPumaService().findUserAll();
    }  
}
