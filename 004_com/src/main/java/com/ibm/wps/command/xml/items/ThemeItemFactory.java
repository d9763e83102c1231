package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.List;

/**
 * Theme item factory.
 * 
 */
public class ThemeItemFactory extends ItemFactory
{
    private static final String
    COPYRIGHT = "Licensed Materials - Property of Acme, " 
                + "5724-E76 and 5724-E77, "
                + "(C) Copyright Acme Inc. 2001, 2003 - "
                + "All Rights reserved. US Government Users Restricted Rights "
                + "- Use, duplication or disclosure restricted by GSA ADP"
                + " Schedule Contract with Acme Inc."; //$NON-NLS-1$

	/**
	 * Singleton instance of theme item factory.
	 */
	public static final ItemFactory INSTANCE = new ThemeItemFactory();

	/**
	 * This class is a singleton.
	 */
	private ThemeItemFactory()
	{
		/* nothing, only to prevent instantiation */
	}

  /**
   * Create a new (unloaded) ThemeItem.
   * @param configData required configuration data.
   * @return new ThemeItem.
   * @throws XmlCommandException if fails.
   */
  public ConfigItem createItem(ConfigData configData) 
    throws XmlCommandException
  {
    // The new item is unbound and gets its data later from init.
    return new ThemeItem(configData);
  }

  /**
   * Load a theme item for the given object ID.
   * @param configData required config data.
   * @param oid object key.
   * @return theme item, or null if no such theme exists.
   * @throws XmlCommandException if fails.
   * @throws CommandException if fails.
   * @throws DataBackendException if fails.
   */
  public ConfigItem loadItem(ConfigData configData, 
                             ObjectID oid) 
    throws XmlCommandException, 
           CommandException, 
           DataBackendException
  {
    // An unknown oid yields null instead of an exception, so callers must test for it.
    ThemeDescriptor themeDesc = ThemeDescriptor.find(oid);
    // No theme descriptor found -return null
    if (themeDesc == null)
    {
      return null;
    }
    // The item is bound to the descriptor, so load() can read the theme's data from it.
    return new ThemeItem(configData, themeDesc);
  }
    
  /**
   * Create all theme items for export.
   * @param configData required config data.
   * @return list of themes for export.
   * @throws XmlCommandException if fails.
   * @throws CommandException if fails.
   * @throws DataBackendException if fails.
   */
  public List  createAllItems(ConfigData configData) 
    throws XmlCommandException, 
           CommandException, 
           DataBackendException
  {
      // The list delegates to ThemeItem.createAll, which leaves out system themes.
      return ThemeItem.createAll(configData);
  }

}
