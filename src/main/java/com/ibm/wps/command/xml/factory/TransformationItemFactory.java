/*
 * Creates transformation items either from the input data alone or from a stored transformation
 * descriptor found by object ID, through a single shared instance. It does not override
 * createAllItems, so the bulk path uses whatever ItemFactory provides.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.TransformationItem;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.TransformationDescriptor;
import com.ibm.wps.datastore.TransformationDescriptorHome;
import com.ibm.wps.util.DataBackendException;

/**
 * Factory class to generate new items
 */
public class TransformationItemFactory extends ItemFactory {


  private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example Ltd, " +
    "5724-E76, 5724-E77, and 5655-M44, " +
    "(C) Copyright Example Ltd. 2001, 2005 - All Rights reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Example Ltd.";
    
  /**
   * Singleton instance; the private constructor blocks other instances.
   */
  public static final ItemFactory INSTANCE = new TransformationItemFactory();
  
  private TransformationItemFactory() {
  }
  
  public ConfigItem createItem(ConfigData data)throws XmlCommandException{
    return new TransformationItem(data);
  }
  
  public ConfigItem loadItem(ConfigData data, ObjectID oid) 
      throws XmlCommandException, CommandException, DataBackendException{
      
    // The home is resolved on every call instead of being kept in a field, so the factory stays
    // stateless.
    TransformationDescriptorHome home 
      = (TransformationDescriptorHome) ResourceHomeFactory
          .getResourceHome(TransformationDescriptorHome.class, null);
                
    TransformationDescriptor tDesc = home.find(oid);
    
    // An unknown ID gives null, not an exception. A found descriptor is combined with the input
    // data in the new item.
    if (tDesc == null) return null;
    else return new TransformationItem(data, tDesc);
  }
  

}
