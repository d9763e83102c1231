package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

/**
 * Access control resource with a unique name and a unique alias. It can refer to a parent through
 * its parent OID.
 */
public interface SuperRole extends ACResource {
  /**
   * The copyright statement shall be accessible programatically.
   */
  public static final String COPYRIGHT =
                                       "Licensed Materials - Property of Exemplar Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Exemplar Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software";
  /**
   * Gets the unique name for this super role
   */
  public String getName();

  /**
   * Sets the unique name for this super role
   */
  public void setName(String name);

  /**
   * Gets the unique alias for the super role
   */
  public String getAlias();

  /**
   * Sets the unique alias for the super role
   */
  public void setAlias(String alias);
  
  /**
   * Object ID of the parent. SuperRoleHome.findByParentOIDs selects super roles by this value.
   */
  public ObjectID getParentOID();
  
  public void setParentOID(ObjectID oid);
  
  public boolean isExternalized();
  
  public void setExternalized(boolean isExternalized);
}
