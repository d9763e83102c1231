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
    
  public static final ItemFactory INSTANCE = new WireItemFactory();
  
  private WireItemFactory() {
  }
  
  public ConfigItem createItem(ConfigData data)throws XmlCommandException{
    return new WireItem(data);
  }
  
  public ConfigItem loadItem(ConfigData data, ObjectID oid) 
      throws XmlCommandException, CommandException, DataBackendException{
      
    // The home class is resolved by name only on the first call and cached in the static field. A
    // missing class raises NoClassDefFoundError, not a declared exception.
    PBPortletWireHome home 
      = (PBPortletWireHome) ResourceHomeFactory.getResourceHome(pBPortletWireHomeClass == null ?
             (pBPortletWireHomeClass = loadClass("com.ibm.wps.datastore.PBPortletWireHome"))
                :pBPortletWireHomeClass, null);
                
    // The cast throws ClassCastException if the found object is not a PBPortletWire.
    PBPortletWire wire = (PBPortletWire)home.find(oid);
    
    // An unknown wire ID gives null to the caller, never an item without a wire.
    if (wire == null) return null;
    else return new WireItem(data,wire);
  }
  
  /**
   * Null until the first loadItem call. It is unsynchronized, so parallel first calls may each
   * resolve the class.
   */
  static java.lang.Class pBPortletWireHomeClass;
  /**
   * Loads a class by name, rethrowing a ClassNotFoundException
   * as a NoClassDefFoundError.
   */
  static java.lang.Class loadClass(String className) {
   try {
    return Class.forName(className);
   }
   catch (ClassNotFoundException e) {
    throw new NoClassDefFoundError(e.getMessage());
   }
  }  
  
  public List createAllItems(ConfigData data) throws XmlCommandException, CommandException, DataBackendException{
    return null;
  }

}
