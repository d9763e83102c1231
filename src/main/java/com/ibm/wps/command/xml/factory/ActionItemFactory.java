/*
 * Builds action configuration items for the XML configuration commands through one shared factory.
 * createItem wraps the given ConfigData in a new ActionItem, createAllItems hands the same
 * ConfigData to ActionItem.createAll, and loadItem never looks anything up by object ID.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.ActionItem;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class ActionItemFactory extends ItemFactory
{
  /**
   * This is the only instance, because the constructor is private, so callers always reach the
   * factory through this field.
   */
  public static final ItemFactory INSTANCE = new ActionItemFactory();

  /** private constructor for singleton pattern */
  private ActionItemFactory()
  {
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#createItem(ConfigData)
   */
  public ConfigItem createItem(ConfigData configData) throws XmlCommandException
  {
    return new ActionItem(configData);
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#loadItem(ConfigData, ObjectID) .
   * @return ConfigItem always null for actions
   */
  public ConfigItem loadItem(ConfigData configData, ObjectID oid) throws XmlCommandException, CommandException, DataBackendException
  {
    // Actions are not loaded by object ID, so a caller gets null for every oid and must check for
    // it.
    return null;
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#createAllItems(ConfigData).
   * @return List created items
   */
  public List createAllItems(ConfigData configData) throws XmlCommandException, CommandException, DataBackendException
  {
    return ActionItem.createAll(configData);
  }
}
