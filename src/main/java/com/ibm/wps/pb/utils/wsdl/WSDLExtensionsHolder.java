/*
 * Collects a binding style, a list of actions and a list of properties that callers add one at a
 * time and read back as typed arrays.
 */
package com.ibm.wps.pb.utils.wsdl;

import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.property.Property;

import java.util.ArrayList;

public class WSDLExtensionsHolder
{
  private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private String style;
  private ArrayList actionList;
  private ArrayList propertyList;
  
  public WSDLExtensionsHolder()
  {
    // The style starts as "default" until setBindingStyle replaces it, and the lists start empty
    // so the getters return zero-length arrays rather than null.
    this.style = "default";
    this.actionList = new ArrayList();
    this.propertyList = new ArrayList();
  }
  
  public void setBindingStyle(String style)
  {
    this.style = style;
  }
  
  public String getBindingStyle()
  {
    return this.style;
  }
  
  public void addAction(Action action)
  {
    // Duplicates and nulls are accepted as given and kept in insertion order.
    this.actionList.add( action);
  }
  
  public Action[] getActions()
  {
    Action[] actions = new Action[0];
    // Passing a zero-length typed array makes ArrayList allocate a fresh Action array of the
    // list's size, so callers can change the result without touching the list.
    return (Action[])this.actionList.toArray( actions);
  }
  
  public void addProperty(Property property)
  {
    this.propertyList.add( property);
  }
  
  public Property[] getProperties()
  {
    Property[] properties = new Property[0];
    return (Property[])this.propertyList.toArray( properties);
  }
}
