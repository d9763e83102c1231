package com.ibm.wps.wsrp.producer.provider;

import com.ibm.wps.datastore.ApplicationInstance;

/**
 * Pairs a producer offered and a consumer configured ApplicationInstance under one name and keeps
 * a separate count of portlet instances for each side. Changing one count never moves the other.
 * The increment and decrement methods return the count after the change, so a caller can act on
 * the result without calling the getter again. For example, if three consumer configured instances
 * exist, decrementCCPortletCount returns 2. Nothing here bounds the counts or rejects a decrement
 * at zero; any such rule belongs to the implementation. Either instance can be set on its own, and
 * the handle getters are read separately from them.
 */
public interface Application
{
  /**
   * This class represents the concept of an application. It encapsulates an ApplicationInstance and
   * it's Consumer Configured counterpart.
   * 
   */
  
  public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " +
                                       "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. "+
                                       "US Government Users Restricted Rights - Use, duplication or disclosure "+
                                       "restricted by GSA ADP Schedule Contract with Sample Vendor.";                                           
                                       
  /**
   * Increments the count of consumer configured portlet instances 
   * of this application.
   * 
   * @return The number of consumer configured portlet instances of this application.
   */
  public int incrementCCPortletCount();

  /**
   * Decrements the count of consumer configured portlet instances 
   * of this application.
   * 
   * @return The number of consumer configured portlet instances of this application.
   */
  public int decrementCCPortletCount();

  /**
   * Gets the count of consumer configured portlet instances 
   * of this application.
   * 
   * @return The number of consumer configured portlet instances of this application.
   */
  public int getCCPortletCount();

  /**
   * Increments the count of producer offered portlet instances 
   * of this application.
   * 
   * @return The number of producer offered portlet instances of this application.
   */
  public int incrementPOPortletCount();

  /**
   * Decrements the count of producer offered portlet instances 
   * of this application.
   * 
   * @return The number of producer offered portlet instances of this application.
   */
  public int decrementPOPortletCount();

  /**
   * Gets the count of producer offered portlet instances 
   * of this application.
   * 
   * @return The number of producer offered portlet instances of this application.
   */
  public int getPOPortletCount();

  /**
   * Sets the consumer configured ApplicationInstance associated with this Application.
   * 
   * @param consumerConfiguredApplication The application instance.
   */
  public void setConsumerConfiguredApplication(ApplicationInstance consumerConfiguredApplication);

    /**
   * Sets the producer offered ApplicationInstance associated with this Application.
   * 
   * @param producerOfferedApplication The application instance.
   */
  public void setProducerOfferedApplication(ApplicationInstance producerOfferedApplication);

  /**
   * Returns the producer offered ApplicationInstance associated with this Application,
   * 
   * @return The application instance.
   */
  public ApplicationInstance getProducerOfferedApplication();

  /**
   * Returns the consumer configured ApplicationInstance associated with this Application,
   * 
   * @return The application instance.
   */
  public ApplicationInstance getConsumerConfiguredApplication();

  /**
   * Returns the producer offered handle of this Application,
   * 
   * @return The producer offered handle.
   */ 
  public String getProducerOfferedHandle();
  
  /**
   * Returns the consumer configured handle of this Application,
   * 
   * @return The consumer configured handle.
   */ 
  public String getConsumerConfiguredHandle();
  
  /**
   * Returns the name of this Application,
   * 
   * @return The application name.
   */ 
  public String getName();
}
