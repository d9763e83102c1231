package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.List;

/**
 * ItemFactory for skins.
 * 
 */
public class SkinItemFactory extends ItemFactory
{
  private static final String
    COPYRIGHT = "Licensed Materials - Property of Acme, " 
                + "5724-E76 and 5724-E77, "
                + "(C) Copyright Acme Inc. 2001, 2003 - "
                + "All Rights reserved. US Government Users Restricted Rights "
                + "- Use, duplication or disclosure restricted by GSA ADP"
                + " Schedule Contract with Acme Inc."; //$NON-NLS-1$

  /**
   * Singleton instance for skin item factory.
   */
  public static final ItemFactory INSTANCE = new SkinItemFactory();
  
  /**
   * This class is a singleton.
   */
  private SkinItemFactory()
  {
    /* nothing, only to prevent instantiation */
  }
  
  /**
   * Create an XML document item for skin.
   * 
   * @param configData required config data.
   * @return an XML document item for skin.
   * @throws XmlCommandException if fails.
   */
  public ConfigItem createItem(ConfigData configData) 
    throws XmlCommandException                                                                   
  {
    // The item returned here is not bound to any stored skin. It has no descriptor behind it until
    // it is filled in from XML or located.
    return new SkinItem(configData);
  }

  /**
   * Load an XML document item for skin specified by object key.
   * 
   * @param configData required config data.
   * @param oid object key.
   * @return an XML document item for skin specified by object key.
   * @throws XmlCommandException if fails.
   * @throws CommandException if fails.
   * @throws DataBackendException if fails.
   */
  public ConfigItem loadItem(ConfigData configData, ObjectID oid) 
    throws XmlCommandException,
           CommandException, 
           DataBackendException                         
  {
    // An unknown oid gives null instead of an exception, so callers must check the result for
    // null.
    SkinDescriptor skinDesc = SkinDescriptor.find(oid);
    if (skinDesc == null) 
    {
      return null;
    }
    // The item is bound to the found descriptor, so it can be loaded from it without a further
    // lookup.
    return new SkinItem(configData, skinDesc);
  }

  /**
   * Create all XML document items for skins.
   * 
   * @param configData required config data.
   * @return XML document items for all skins.
   * @throws XmlCommandException if fails.
   * @throws CommandException if fails.
   * @throws DataBackendException if fails.
   */
  public List createAllItems(ConfigData configData) 
    throws XmlCommandException, 
           CommandException, 
           DataBackendException
  {
    // delegate to utility method of skin item.
    return SkinItem.createAll(configData);
  }
}
