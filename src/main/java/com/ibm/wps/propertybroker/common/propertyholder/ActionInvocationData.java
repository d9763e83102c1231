package com.ibm.wps.propertybroker.common.propertyholder;

import com.ibm.wps.propertybroker.standard.propertyholder.WiredActionInvocationData;

/**
 * Adds accessors typed with this package's holder classes. Callers then get a PropertyValueHolder
 * and ActionHolder[] without casting from the standard holder types.
 */
public interface ActionInvocationData extends WiredActionInvocationData  {

  // this is to maintain copyright in the binary
  static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " 
											+"5724-E76, 5724-E77, and 5655-M44, "
											+"(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "
											+"US Government Users Restricted Rights - "
											+"Use, duplication or disclosure restricted by GSA ADP Schedule "
											+"Contract with Example Vendor";
  
  /**
   * Gets the property value holder.
   */
  public abstract PropertyValueHolder getPropertyValueCommon();
  
  /**
   * Gets the actions to invoke for this property value holder.
   */
  public abstract ActionHolder[] getActionsCommon();

}
