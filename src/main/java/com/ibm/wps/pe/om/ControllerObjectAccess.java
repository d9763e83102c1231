/*
 * Turns an object model into its controller view with a plain cast. This only works when the model
 * instance also implements Controller: any other model throws ClassCastException, and a null model
 * is returned as null.
 */
package com.ibm.wps.pe.om;

import org.apache.pluto.om.Controller;
import org.apache.pluto.om.Model;

public class ControllerObjectAccess
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright Northwind Systems 2001, 2012 - " +
                                          "All Rights reserved. US Government Users Restricted " + "Rights - Use, duplication or disclosure restricted by GSA " +
                                          "ADP Schedule Contract with Northwind Systems.";

  public static Controller get(Model model)
  {
    return (Controller) model;
  }
}
