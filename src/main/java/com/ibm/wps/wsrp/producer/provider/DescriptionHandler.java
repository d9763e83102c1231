package com.ibm.wps.wsrp.producer.provider;

import com.ibm.wps.wsrp.exception.WSRPException;

import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.ResourceList;
import oasis.names.tc.wsrp.v1.types.ServiceDescription;

/**
 * Builds WSRP v1 service and portlet descriptions. Most lookups are scoped by a
 * RegistrationContext and a list of desired locales.
 */
public interface DescriptionHandler
{
  
  public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " +
                                       "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. "+
                                       "US Government Users Restricted Rights - Use, duplication or disclosure "+
                                       "restricted by GSA ADP Schedule Contract with Sample Vendor.";                                           
  public ServiceDescription get(RegistrationContext registrationContext, String[] desiredLocales) throws WSRPException;
  public boolean isRegistrationRequired() throws WSRPException;
  public PortletDescription[] getProducerOfferedPortletDescriptions(RegistrationContext registrationContext, String[] desiredLocales) throws WSRPException;
  /**
   * This overload takes the registration context, unlike the single-argument overload that follows
   * it.
   */
  public PortletDescription getPortletDescription(String portletHandle, RegistrationContext registrationContext, String[] desiredLocales) throws WSRPException;
  /**
   * Get the portlet description for the specified producer
   * offered portlet. This portlet description is <b>not</b> RegistrationContext aware.
   * 
   */
  public PortletDescription getPortletDescription(String portletHandle) throws WSRPException;
  
  /**
   * Get the ResourceList for the portlet or application of the portet handle.
   * @param portletHandle	The handle to the portlet or consumer configured application.
   * @return	the ResourceList of the portlet or null if the resource list is not available.
   */
  public ResourceList getResourceList(String portletHandle);
}
