package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Locale;

/**
 * The JavaBean Class contains the information about an application specific role.
 * An application role has a name, an alias, a domain object, an application,
 * a base application role, flags and locale specific titles and descriptions.
 *
 * You cannot instantiate this class directly. You have to call the
 * <code>ApplicationRoleHome</code>
 * for this.
 * @see ApplicationRoleHome
 */
public interface ApplicationRole extends ACResource {    

static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

/**
 * Get the name of the application role.
 * @return applicationRoleName
 */
public String getName();

/**
 * Sets a new name for the application role.
 * @param applicationRoleName new name for the role
 */
public void setName(String applicationRoleName);

/** Get the alias of this role.
 * @return the alias
 */
public String getAlias();

/**
 * Set the alias of the application role
 * @param name alias of the application role
 */
public void setAlias(String name);

/**
 * Gets the domain object associated with this application role
 * @return ObjectID domain object identifier
 */
public com.ibm.portal.ObjectID getDomainObjOID();

/**
 * Set the domain object id for this application role
 * @param domainObjID domain object ID
 */
public void setDomainObjOID(com.ibm.portal.ObjectID domainObjID);

/**
 * Gets the externalized status for this application role
 * @return status ie isexternalized or not
 */
public boolean isExternalized();

/**
 * Sets the externalized status as <code>true</code> or <code>false</code> 
 * @param isExternalized whether or not to externalize the application role
 */ 
public void setExternalized(boolean isExternalized);

/**
 * Get the title of the application role for the specified locale. 
 * @param loc the locale representation
 * @return the title of the application role
 */
public String getTitle(Locale loc);

/**
 * Set the title of the application role for the specified locale. 
 * @param loc the locale representation
 * @param title the new title
 */
public void setTitle(Locale loc, String title);

/**
 * Get the description of the application role for the specified locale. 
 * @param loc the locale representation
 * @return the description of the application role
 */
public String getDescription(Locale loc);

/**
 * Set the description of the application role for the specified locale. 
 * @param loc the locale representation
 * @param title the new description
 */
public void setDescription(Locale loc, String title);

/**
 * Get the applicationOID for this application role 
 * @return the application oid
 */
public ObjectID getApplicationOID();

/**
 * Set the application oid for this application role
 * @param applicationOID the application oid
 */

public void setApplicationOID(ObjectID applicationOID);

/**
 * Get Collection of Locales containing supported languages
 * @return Collection of locales
 */
public Collection<Locale> getLocales();

/**
 * Get the base application role
 * @return the base application role
 */
public ObjectID getBaseAppRoleOID();

/**
 * Set the base application role
 * @param applicationOID the base application role
 */

public void setBaseAppRoleOID(ObjectID applicationOID);

/**
 * Tell whether an application role is muted or not
 * @return True if this application role is muted as base application role.
 */

public boolean isMuted();

/**
 * Set the application role as muted or not
 * @param muted the new muted state
 */

public void setMuted(boolean muted);

/**
 * Get flags for application role
 * @return flags
 */
public int getFlags();

/**
 * Set the flags of the application role 
 * @param flags 
 */
public void setFlags(int flags);

/**
  * Removes only title and description of the given locale
  *
  */
public void remove(Locale loc);

}
