/*
 * Declares the single factory method through which callers obtain the Provider. The implementation
 * of getProvider, not the caller, decides which Provider instance is handed out.
 */
package com.ibm.wps.wsrp.producer.provider;

public interface ProviderFactory
{
  public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " +
                                       "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. "+
                                       "US Government Users Restricted Rights - Use, duplication or disclosure "+
                                       "restricted by GSA ADP Schedule Contract with Sample Vendor.";                                           
  public Provider getProvider();
}
