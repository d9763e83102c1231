package com.ibm.wps.datastore.ac;

import java.util.Collection;
import java.util.Locale;

/**
 * A domain role instance contains the information about a domain role instance.
 * A domain role instance has the attributes:
 * <ul>
 * <li> Name
 * <li> Domain to apply this to. 
 * <li> application to apply.
 * <li> Title and Description: set of locale specific titles and descriptions.
 * <li> Flags
 * </ul>
 * 
 * You cannot instantiate this class directly. You have to call the
 * <code>Home</code> for this.
 * 
 */
public interface DomainRoleInstance extends ACResource {    

static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

/**
 * Get the name of the domain role.
 * @return name
 */
public String getName();

/**
 * Sets a new name for the domain role.
 * @param roleName new name for the role
 */
public void setName(String roleName);

/**
 * Gets the domain object associated with this domain role
 * @return ObjectID domain object identifier
 */
public com.ibm.portal.ObjectID getDomainObjOID();

/**
 * Set the domain object id for this domain role
 * @param domainObjID domain object ID
 */
public void setDomainObjOID(com.ibm.portal.ObjectID domainObjID);

/**
 * Get the application oid for this domain role.
 * @return the application oid
 */
public com.ibm.portal.ObjectID getApplicationOID();

/**
 * Set the application oid for this domain role
 * @param applicationOID the application oid
 */
public void setApplicationOID(com.ibm.portal.ObjectID applicationOID);

/**
 * Get the title of the domain role for the specified locale. 
 * @param loc the locale representation
 * @return the title of the domain role
 */
public String getTitle(Locale loc);

/**
 * Set the title of the domain role for the specified locale. 
 * @param loc the locale representation
 * @param title the new title
 */
public void setTitle(Locale loc, String title);

/**
 * Get the description of the domain role for the specified locale. 
 * @param loc the locale representation
 * @return the description of the domain role
 */
public String getDescription(Locale loc);

/**
 * Set the description of the domain role for the specified locale. 
 * @param loc the locale representation
 * @param title the new description
 */
public void setDescription(Locale loc, String title);

/**
 * Get Collection of locales containing supported languages
 */
public Collection<Locale> getLocales();

/**
 * Removes only title and description of the given locale
 *
 */
public void remove(Locale loc);

/**
 * Get flags for domain role
 * @return flags
 */
public int getFlags();

/**
 * Set the flags of the domain role 
 * @param flags 
 */
public void setFlags(int flags);

}
