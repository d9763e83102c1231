/*
 * Declares a datastore Resource that also carries a type schema string, a scheme-specific part
 * string and a portal resource ObjectID, each exposed as a getter/setter pair.
 */
package com.ibm.wps.datastore.cp;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

public abstract interface ResourceInstance
  extends Resource
{
  public abstract String getTypeSchema();
  
  public abstract void setTypeSchema(String typeSchema);
  
  public abstract String getSchemeSpecificPart();
  
  public abstract void setSchemeSpecificPart(String schemeSpecificPart);
  
  public abstract ObjectID getPortalResourceObjectID();
  
  public abstract void setPortalResourceObjectID(ObjectID portalResourceObjectID);
}
