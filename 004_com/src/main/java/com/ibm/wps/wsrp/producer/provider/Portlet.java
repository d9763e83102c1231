package com.ibm.wps.wsrp.producer.provider;

/**
 * Extends Cloneable and redeclares clone as public. This is needed because Object.clone is
 * protected, so callers could not otherwise clone through this interface. A clone reports true
 * from isClone, and getProducerOfferedPortletHandle names the producer offered portlet it was made
 * from.
 */
public interface Portlet extends Cloneable
{

  /**
   * This class represents the concept of a portlet. It contains
   * the attributes of a portlet, such as portet handle, descriptor handle
   * and application handle.
   * 
   */ 
  
  public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " +
                                       "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. "+
                                       "US Government Users Restricted Rights - Use, duplication or disclosure "+
                                       "restricted by GSA ADP Schedule Contract with Sample Vendor.";                                           
  /**
   * Returns the handle of this a portlet,
   * 
   * @return The portlet handle.
   */ 
  public String getPortletHandle();
  /**
   * Returns the handle of the portlet descriptor.
   * 
   * @return The portlet descriptor handle.
   */
  public String getPortletDescriptorHandle();
  /**
   * Returns the handle of the Application that
   * owns this portlet.
   * 
   * @return The Application handle.
   */
  public String getApplicationHandle();
  
  /**
   * Returns the handle of the producer offered portlet that
   * this clone is based upon.
   * 
   * @return The producer offered portlet handle.
   */
  public String getProducerOfferedPortletHandle();
  
  /**
   * Returns a clone of this portlet.
   * 
   * @return A clone.
   */ 
  public Object clone();
  
  /**
   * Dtermines if this portlet is a clone.
   * 
   * @return True if this a clone, false otherwise.
   */ 
  public boolean isClone();
  
}
