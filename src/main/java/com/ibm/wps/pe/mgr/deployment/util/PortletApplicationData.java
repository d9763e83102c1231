/*
 * Mutable holder for one portlet application: its name, its context parameters and the PortletData
 * objects that belong to it, which the inherited toString renders as portlet.xml markup.
 */
package com.ibm.wps.pe.mgr.deployment.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class PortletApplicationData  extends PortletApplicationXmlDocument
{
  
  private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor";

  /**
   * Created empty by the constructor; after setContextParams, addContext writes into the table
   * passed there.
   */
  private Hashtable context;
  
  private String name;
  
  /**
   * Filled by addPortletData, including from the PortletData(PortletApplicationData) constructor;
   * the order of addition is the order of output.
   */
  private Vector allPortlets=new Vector();
  
  public String getAppName(){return name;}
  public void setAppName(String aAppName){name=aAppName;}
  
  public Enumeration getPortlets(){return allPortlets.elements();}
  /**
   * Returns the live Vector, so changes made through it show up in later output.
   */
  public Vector portlets(){return allPortlets;}
  public void addPortletData(PortletData aPortlet){allPortlets.addElement(aPortlet);}

  public void addContext(String key, String value){
    context.put(key, value);
  }
  public Hashtable getContextParams(){return context;}
  public void setContextParams(Hashtable aContext){this.context = aContext;}

  public PortletApplicationData()
  {
        context = new Hashtable();
  }

}
