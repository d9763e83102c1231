package com.ibm.wps.pb.wrapper;

public class PortletWrapper extends PortletWrapperBase {
   private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, "
      + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright Northwind Systems Ltd. "
      + "2001, 2014 - All Rights reserved. US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " + "Northwind Systems Ltd.";

   /**
    * Instantiate the application portlet and return it.
    *
    * @param applicationPortletClassName
    *            the fully qualified classname of the application portlet
    */
   public final Object instantiateApplicationPortlet(String applicationPortletClassName) throws Exception {
      // Resolves the name through this class's own loader; the portlet class needs an accessible
      // no-argument constructor, and lookup or construction failures propagate to the caller.
      return Class.forName(applicationPortletClassName).newInstance();
   }

}
