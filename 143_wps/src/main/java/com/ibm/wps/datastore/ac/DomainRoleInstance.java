/*
 * Describes a domain role instance as an access-control resource. It has a name, links to a domain
 * object and an application by ObjectID, a raw int flags field, and title and description text
 * kept per Locale.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Locale;

public abstract interface DomainRoleInstance
  extends ACResource
{
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
  
  public abstract String getName();
  
  public abstract void setName(String name);
  
  public abstract ObjectID getDomainObjOID();
  
  public abstract void setDomainObjOID(ObjectID domainObjOID);
  
  public abstract ObjectID getApplicationOID();
  
  public abstract void setApplicationOID(ObjectID applicationOID);
  
  public abstract String getTitle(Locale locale);
  
  public abstract void setTitle(Locale locale, String title);
  
  public abstract String getDescription(Locale locale);
  
  public abstract void setDescription(Locale locale, String description);
  
  /**
   * Unlike ApplicationRole, this type has no alias, no base role and no boolean accessors. Flags
   * is its only state beyond the name, the links and the localized text.
   */
  public abstract void setFlags(int flags);
  
  public abstract int getFlags();
  
  public abstract Collection<Locale> getLocales();
  
  public abstract void remove(Locale locale);
}
