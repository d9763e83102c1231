/*
 * SimpleUser holds only an object ID and a distinguished name, both set by the protected
 * constructor and never reassigned. getObjectID returns the ID, while getID and getId both return
 * the distinguished name. Every other User and Principal method throws
 * UnsupportedOperationException, so an instance can serve only as an identity carrier, never for
 * attribute, name, group or subject lookups. No method reaches a backend, so none of the declared
 * checked exceptions is ever thrown.
 */
package com.ibm.wps.services.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.PrincipalUpdateException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.portal.puma.User;
import com.ibm.wps.util.DataBackendException;

import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import javax.security.auth.Subject;

/**
 * User objects are not persisted. This User object allows interacting with the Puma framework.
 */
public class SimpleUser implements User {
	/**
	 * @see com.ibm.portal.puma.Principal#getObjectID()
	 */
    public ObjectID getObjectID() {  	
        // Returns the ID exactly as passed to the constructor, which stores it without checking
        // it, so this may be null.
        return oid; 
    }

	/**
	 * @param objectID object ID of the user
	 * @param aDistName distinguished name of the user
	 */
	protected SimpleUser(ObjectID objectID, String aDistName) {
		super();

		// Neither argument is checked for null. Both fields are assigned only here, and setId
		// throws, so identity is fixed once the object exists.
		oid = objectID;
		distName = aDistName;
	}
	
	
	
    /* (non-Javadoc)
     * 
     * The distinguished name is also used as the ID of the user.
     * 
     * @see com.ibm.portal.puma.Principal#getID()
     */
    public String getID() {
    	// getId delegates here, so changing what this returns changes both spellings of the ID.
    	return distName;
    }

	/**
	 * @see com.ibm.portal.puma.User#getUserID()
	 */
	public String getUserID() {
		// Like each user attribute accessor below, this fails with an unchecked exception rather
		// than returning null, so callers cannot test for a missing value.
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.portal.puma.User#getGivenName()
	 */
	public String getGivenName() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.portal.puma.User#getFamilyName()
	 */
	public String getFamilyName() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.portal.puma.User#getFullName()
	 */
	public String getFullName() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.portal.puma.User#getNickName()
	 */
	public String getNickName() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.portal.puma.User#getPreferredLanguage()
	 */
	public Locale[] getPreferredLanguage()
		throws
			MemberNotFoundException,
			InvalidMemberIdException,
			SchemaViolationException,
			DataBackendException {
		// The checked exceptions in the signature are never raised. Only the unchecked
		// UnsupportedOperationException reaches the caller, so a catch clause for the declared
		// types will not intercept it.
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.portal.puma.User#getName()
	 */
	public String getName() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.portal.puma.Principal#getSubject()
	 */
	public Subject getSubject() {
		// No Subject can be obtained from this object, not even an empty one.
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.portal.puma.Principal#keys()
	 */
	public Enumeration keys() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.portal.puma.Principal#getId()
	 */
	public String getId() {
		// Delegating keeps getId and getID from ever returning different values.
		return getID();
	}

	/**
	 * @see com.ibm.portal.puma.Principal#put(String, Object)
	 */
	public void put(String name, Object object)
		throws
			MemberNotFoundException,
			InvalidMemberIdException,
			SchemaViolationException,
			DataBackendException {
		// All writers fail before storing anything, so the object acts as read-only. Example:
		// put("cn", "x") throws, and the object is left unchanged.
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.portal.puma.Principal#get(String)
	 */
	public Object get(String name)
		throws
			MemberNotFoundException,
			InvalidMemberIdException,
			SchemaViolationException,
			DataBackendException {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.portal.puma.Principal#getAsList(String)
	 */
	public List getAsList(String name)
		throws
			MemberNotFoundException,
			InvalidMemberIdException,
			SchemaViolationException,
			DataBackendException {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.portal.puma.Principal#setFromList(String, List)
	 */
	public List setFromList(String name, List values)
		throws
			MemberNotFoundException,
			InvalidMemberIdException,
			SchemaViolationException,
			DataBackendException {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.portal.puma.Principal#getNestedGroups()
	 */
	public List getNestedGroups()
		throws
			MemberNotFoundException,
			InvalidMemberIdException,
			SchemaViolationException,
			DataBackendException {
		// Group membership, both nested and direct, is unavailable from this class.
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.portal.puma.Principal#getGroups()
	 */
	public List getGroups()
		throws
			MemberNotFoundException,
			InvalidMemberIdException,
			SchemaViolationException,
			DataBackendException {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.portal.puma.Principal#getAttributeNames()
	 */
	public Enumeration getAttributeNames() {
		// Attribute names cannot be listed, and keys fails the same way.
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.portal.puma.Principal#getCommonName()
	 */
	public String getCommonName()
		throws
			MemberNotFoundException,
			InvalidMemberIdException,
			SchemaViolationException,
			DataBackendException {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.portal.puma.Principal#setCommonName(String)
	 */
	public void setCommonName(String cn)
		throws
			MemberNotFoundException,
			InvalidMemberIdException,
			SchemaViolationException,
			DataBackendException {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.portal.puma.Principal#setId(String)
	 */
	public void setId(String id) throws PrincipalUpdateException {
		// Throws the unchecked exception, not the declared PrincipalUpdateException.
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.portal.puma.Principal#add(String, Object)
	 */
	public void add(String name, Object value)
		throws
			MemberNotFoundException,
			InvalidMemberIdException,
			SchemaViolationException,
			DataBackendException {
		// Adding a value fails like put and setFromList, with nothing stored.
		throw new UnsupportedOperationException();
	}

	/**
	 * Set only by the constructor and returned by getObjectID.
	 */
	private ObjectID     oid;
	/**
	 * The distinguished name, also used as the principal ID by getID and getId.
	 */
	private String 	     distName;
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

}
