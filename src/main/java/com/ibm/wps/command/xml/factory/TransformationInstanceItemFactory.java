/*
 * Gives out transformation instance items from one shared instance. createItem wraps the input
 * data in a new TransformationInstanceItem, while the ID and bulk paths produce no items at all.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.TransformationInstanceItem;
import com.ibm.wps.util.DataBackendException;

import java.util.Collections;
import java.util.List;

/**
 * Factory class to generate new items
 */
public class TransformationInstanceItemFactory extends ItemFactory {


  private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example Ltd, " +
    "5724-E76, 5724-E77, and 5655-M44, " +
    "(C) Copyright Example Ltd. 2001, 2005 - All Rights reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Example Ltd.";
    
  /**
   * Only instance; the private constructor keeps other classes from creating more.
   */
  public static final ItemFactory INSTANCE = new TransformationInstanceItemFactory();
  
  private TransformationInstanceItemFactory() {
  }
  
  public ConfigItem createItem(ConfigData data)throws XmlCommandException{
    return new TransformationInstanceItem(data);
  }
  
  public ConfigItem loadItem(ConfigData data, ObjectID oid) 
      throws XmlCommandException, CommandException, DataBackendException{
      
    // No lookup happens, so every ID, including null, leads to a null result.
    return null;      
  }
  
  
  public List createAllItems(ConfigData data) throws XmlCommandException, CommandException, DataBackendException{
    // Returns the immutable shared empty list; an attempt to modify it throws
    // UnsupportedOperationException.
    return Collections.EMPTY_LIST;
  }
}
