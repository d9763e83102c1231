/*
 * Describes an application role as an access-control resource. It holds a name and an alias, and
 * links to a domain object, an owning application and a base application role by ObjectID. It also
 * carries two boolean states, a raw int flags field, and title and description text kept per
 * Locale.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Locale;

public abstract interface ApplicationRole
  extends ACResource
{
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
  
  public abstract String getName();
  
  public abstract void setName(String name);
  
  public abstract String getAlias();
  
  public abstract void setAlias(String alias);
  
  public abstract ObjectID getDomainObjOID();
  
  public abstract void setDomainObjOID(ObjectID domainObjOID);
  
  public abstract boolean isExternalized();
  
  public abstract void setExternalized(boolean externalized);
  
  public abstract ObjectID getApplicationOID();
  
  public abstract void setApplicationOID(ObjectID applicationOID);
  
  public abstract ObjectID getBaseAppRoleOID();
  
  public abstract void setBaseAppRoleOID(ObjectID baseAppRoleOID);
  
  public abstract boolean isMuted();
  
  public abstract void setMuted(boolean muted);
  
  /**
   * Flags is exposed as a raw int next to the separate boolean accessors. The interface does not
   * say how its bits relate to isExternalized or isMuted.
   */
  public abstract void setFlags(int flags);
  
  public abstract int getFlags();
  
  public abstract String getTitle(Locale locale);
  
  public abstract void setTitle(Locale locale, String title);
  
  public abstract String getDescription(Locale locale);
  
  public abstract void setDescription(Locale locale, String description);
  
  /**
   * Lists the locales that have localized text. remove works on one Locale at a time.
   */
  public abstract Collection<Locale> getLocales();
  
  public abstract void remove(Locale locale);
}
