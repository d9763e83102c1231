package com.ibm.portal.puma;

import com.ibm.wps.util.DataBackendException;

import java.util.Enumeration;
import java.util.Locale;

import javax.security.auth.Subject;

/**
 * This interface defines the user part of the abstraction level on top of an underlying
 * user and group repository. It is comprised of methods through which the principal
 * objects of a type are characterized.
 *
 * <p>
 * The provided setter y getter methods may be selectively implemented, but their presence way be used to reflect
 * attributes in the underlying user and group repository adapter layers.  
 * </p>
 * <p>
 * Two comparable <code> Identity </code> objects should have a property
 * called <b><code>name</code></b> which uniquely and case insensitively identifies
 * the object within a realm. See <code>getName()</code> for further
 * details.
 * </p>
 * 
 * <p>
 * The <code>equals</code> method should evaluate the <code>name</code>-properties
 * <p>
 */

public interface User extends Principal, com.ibm.portal.um.User {

	
	/**
	 * Interface fields are implicitly public static final, so every implementing class inherits
	 * this constant. UserValidator and Validator declare a constant with the same name. This
	 * interface extends both com.ibm.portal.puma.Principal and com.ibm.portal.um.User, so an
	 * instance can be handed to either API. Of the methods declared here, only
	 * getPreferredLanguage throws checked exceptions. Callers of that method must handle lookup
	 * and backend failures; the other getters declare none.
	 */
	String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

/**
 * Retrieves user Id
 * <br>The associated attribute name may differ depending upon the underlying user attribute schema, but the common forms of such
 * would be (if available) either "user id" or "userid".  For LDAPs the attribute
 * name "uid" (and possibly "cn") may be reflected.
 *
 * <p>
 * The "Id" value is the user-understood "name" or string identifier of the user.  This
 * is expected to case-insensitively match over "name" and "Id" attribute values.
 *
 * </p>
 */

    String getID();
    
/**
 * Retrieves user login user Id
 * 
 * <p>
 * The "UserID" value is the unique user security identifier.  This is used
 * for subsequent routines in order to locate the user. 
 *
 * </p>
 */

    String getUserID();
    
/**
 * Retrieve user given name, the associated "first name" or the "both
 * names" of the user.
 * <br>The associated attribute name may differ depending upon the underlying user attribute schema, but the common forms of such
 * the associated attribute name may be either "first name" or "given name".  The
 * method equivalent to this attribute--GivenName is "getFirstName"
 * (Java Bean naming convention).  The method variations getGivenName and
 * getFirstname are also acceptable.
 *
 * <p>
 * The "given name" value of a user is the value often used to identify an
 * individual.  For example:  <br>
 * <code>
 * given name: "FirstName" <br>
 * last name: "LastName" <br>
 * </code>
 * Could be displayed as "LastName, FirstName" (via the <code>getFullName()</code> method).
 * The <code>getGivenName()</code> method returns the value "FirstName".
 *
 * </p>
 */

    String getGivenName();

/**
 * Retrieve user sir name, the associated "last name" or the "both
 * names" of the user.
 * 
 * <br>The associated attribute name may differ depending upon the underlying user attribute schema, but the common forms of such
 * attribute name may be either "last name" or "family name".  The
 * method equivalent to this attribute--LastName is "getLastName"
 * (Java Bean naming convention).  The method variations getFamilyName and
 * getLastName are also acceptable.
 *
 * <p>
 * The "last name" value of a user is the value often used with the "given
 * name" value to identify an individual and may appear first, last, or even
 * not alone if multiple last names are in use.  For example:  <br>
 * <code>
 * given name: "FirstName" <br>
 * last name: "LastName" <br>
 * </code>
 * Could be displayed as either <br>
 * <code>
 * FirstName LastName
 * LastName, FirstName
 * </code>
 * Via the <code>getFullName()</code> method.  The <code>getFamilyName()</code>
 * method returns the value "LastName".
 *
 * </p>
 */

    String getFamilyName();


/**
 * Retrieves user full name
 * <br>The associated attribute name may differ depending upon the underlying user attribute schema, but the common forms of such
 * would be (if applicable or available) "full name" or "display name".  Generally the application may wish to display the
 * user name attribute or apply other regional formatting of the name based upon the individual's name order.  It is for this
 * reason that this attribute is freeGrouphand entered in the Puma.  The method equivalent to this attribute--FullName is 
 * "getFullName".  The method variations getDisplayName already acceptable.
 *
 * <p>
 * If unavailable in the underlying repository, the Puma should supply a format using the
 * <code>getGivenName()</code> and <code>getFamilyName()</code> methods.
 * </p>
 */

    String getFullName();

/**
 * getNickName Retrieves user namesake or nickname or alias
 * The associated attribute name may differ depending upon the underlying user attribute schema, but the common forms of such
 * would be nickname or nick, preferred over "alias".  The method equivalent to this attribute--NickName is "getNickName".
 *
 * If unavailable in the underlying repository, the Puma should return null.
 *
 **/

    String getNickName();
    
/**
 * Retrieves user preferred languages
 * <br>The associated attribute name may differ depending upon the underlying user attribute schema, but the common forms of such
 * would be preferred language or language.  The method equivalent to this attribute--preferredlanguage is 
 * "getPreferredLanguage".  The method variations getLanguage and getLangpreference are also acceptable.
 * <p>
 * The application may use these preferred languages to format feedback by whatever metric or mechnism is employed
 * be the programmer.
 * <p>
 * @return Locale[] array of locales with the most preferred languages first and the least preferred last. If 
 *      underlying repository does not return any attributes or  does not support this attribute then the array
 *      shall only contain the <code>Locale.getLocale()</code> value.
 * @see	java.util.Locale  
 */
    
    Locale[] getPreferredLanguage() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, 
        DataBackendException;    
    
/**
 * Retrieves the name which uniquely and case insensitively identifies the user.
 * @return Returns the user name.
 */
    String getName(); 
    
/**
 * Get list of available attributes. This list shall correspond with list returned by <code>PumaProfile.getUserProperties()</code>.
 * @return Returns an <code>Enumerator</code> over all available user attribute names.
 */
    Enumeration getAttributeNames();
    
/**
 * Get user <code>Subject</code>.
 * @return Returns a <code>Subject</code> instance associated with user identity.
 */
    Subject getSubject();
    
}
