package com.ibm.portal.puma;

import com.ibm.wps.util.DataBackendException;

import java.util.Enumeration;
import java.util.Locale;

import javax.security.auth.Subject;

/**
  An identity representing an individual end user, to be used in security modeling.
  
  <p>
	The <code>User</code> object is the Puma <i>view</i> of an entry for an individual user 
	in an underlying <i>registry</i>.
	</p>
			
  	<p>
  	User implements the Principal interface.  It provides access to common attributes of a user.
	</p>

	<code>getPreferredLanguage</code> may throw <code>InvalidMemberIdException</code> (if the referenced user is not found) or
	<code>SchemaViolationException</code> (if the referenced standard attribute is not part of the schema).
	
   * @see SchemaViolationException
   * @see InvalidMemberIdException
   * @see MemberNotFoundException

   * @ibm-api

 */
public interface User extends Principal {
	
    /**
     * Fields in an interface are implicitly public, static and final, so every implementer of User
     * sees this constant.
     */
    public static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with " +
		"IBM Corp.";

	/**
		Gets the unique id that the underlying registry associates
		with this user.   The id need not match the userid attribute.

		@return the unique id
	*/
	public String getID();

	/**
		Gets the userid associated with this user.  If the underlying registry
		has multiple userId's (e.g. local realm vs. kerberos realm)
		the returned userid should be the most specific one
		(e.g. the one with the most attributes).


		@return the userid (most specific if more than one found)
	*/
	public String getUserID();
		
    /**
     Gets the first name of this user.
     @return String the given (first) name of the user.
     */
    public String getGivenName();

    /**
     Gets the last name of this user.
     @return String the family (last) name of the user.
     */
    public String getFamilyName();

    /**
     Gets the fullname of this user.
     @return String the fullname of the user.
     */
    public String getFullName();
    
	/**
	Returns the nick name of this user.
	@return String the nick name of the user.
	*/
    public String getNickName();

    /**
     Gets the preferred languages of this user.
     @exception MemberNotFoundException if the user does not exist.
     @exception InvalidMemberIdException if the userId is invalid.
     @exception SchemaViolationException if the requested attribute is
	                                     not part of the User schema.
     @exception DataBackendException if an error occurs when reading attribute
	                                 from backend (database, LDAP, etc.)
     @return Locale[] the preferred languages of the user.
     */
    public Locale[] getPreferredLanguage()
	throws com.ibm.portal.puma.MemberNotFoundException,
	com.ibm.portal.puma.InvalidMemberIdException,
	com.ibm.portal.puma.SchemaViolationException,
	DataBackendException;

    /**
     Gets the userid of this user.
     @return String the userid of the user.

     * @see Principal#getName() 
     */
    public String getName();

/**
 * Get user <code>Subject</code>.
 * @return Returns a <code>Subject</code> instance associated with user identity.
 */
    Subject getSubject();


    /**
     * Gets the names of the attributes this user holds.
     *
     * @return the attribute names (Strings)
     */
    public Enumeration getAttributeNames();
}
