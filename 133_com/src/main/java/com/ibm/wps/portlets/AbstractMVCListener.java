package com.ibm.wps.portlets;

import org.apache.jetspeed.portlet.Portlet;

/**
* Abstract implemtation of the MVC Listener.
* This class provides store and access to the portlet reference.
*/
public abstract class AbstractMVCListener implements MVCListener
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

   /**
    * Null until setPortlet is called, so subclasses cannot rely on it during construction.
    */
   protected Portlet portlet;

   /**
    * There are no checks here. A later call replaces the stored reference, and null is stored as
    * given.
    */
   public  void setPortlet(Portlet portlet) {
   	this.portlet = portlet;
   }
   
   public  Portlet getPortlet() {
    return portlet;
   }
   
}
