/*
 * Creates portlet wire items either from the input data or from a stored wire found by object ID,
 * through a single shared instance. The bulk path produces no list.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.WireItem;
import com.ibm.wps.datastore.PBPortletWire;
import com.ibm.wps.datastore.PBPortletWireHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Factory class to generate new items
 */
public class WireItemFactory extends ItemFactory {


  private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example Ltd, " +
    "5724-E76, 5724-E77, and 5655-M44, " +
    "(C) Copyright Example Ltd. 2001, 2005 - All Rights reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Example Ltd.";
    
  /**
   * Only instance; the private constructor forbids others, and the class keeps no state.
   */
  public static final ItemFactory INSTANCE = new WireItemFactory();
  
  private WireItemFactory() {
  }
  
  public ConfigItem createItem(ConfigData data)throws XmlCommandException{
    return new WireItem(data);
  }
  
  public ConfigItem loadItem(ConfigData data, ObjectID oid) 
      throws XmlCommandException, CommandException, DataBackendException{
      
    // The wire home is resolved on every load rather than held in a field.
    PBPortletWireHome home 
      = (PBPortletWireHome) ResourceHomeFactory.getResourceHome(PBPortletWireHome.class, null);
                
    PBPortletWire wire = (PBPortletWire)home.find(oid);
    
    // An unknown ID gives null rather than an exception. A found wire is wrapped together with the
    // input data.
    if (wire == null) return null;
    else return new WireItem(data,wire);
  }
  
  public List createAllItems(ConfigData data) throws XmlCommandException, CommandException, DataBackendException{
    // Yields null for the bulk case, not an empty list as some sibling factories return.
    return null;
  }

}
