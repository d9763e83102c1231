package com.ibm.wps.datastore.outbound;

/**
 * Implemented by the Home interfaces for each supported managed policy.
 */
public interface ManagedPolicyHome 
{
  /**
   * Interface fields are implicitly public, static and final, so every implementing home sees this
   * constant.
   */
  static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
