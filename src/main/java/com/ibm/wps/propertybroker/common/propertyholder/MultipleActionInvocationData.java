package com.ibm.wps.propertybroker.common.propertyholder;

public interface MultipleActionInvocationData {

  // this is to maintain copyright in the binary
  static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " 
											+"5724-E76, 5724-E77, and 5655-M44, "
											+"(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "
											+"US Government Users Restricted Rights - "
											+"Use, duplication or disclosure restricted by GSA ADP Schedule "
											+"Contract with Example Vendor";
}
