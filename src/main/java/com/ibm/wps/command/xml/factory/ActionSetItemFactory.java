/*
 * Produces action set configuration items for the XML configuration commands. An item is made new
 * from ConfigData, loaded from the stored action set descriptor with a given object ID, or all
 * items are made at once by ActionSetItem.createAll. The load path takes the descriptor home from
 * ResourceHomeFactory, finds the descriptor by oid and wraps it with the ConfigData in an
 * ActionSetItem.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.ActionSetItem;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.ActionSetDescriptor;
import com.ibm.wps.datastore.ac.ActionSetDescriptorHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class ActionSetItemFactory extends ItemFactory
{
  /**
   * This is the only instance, because the private constructor keeps other code from creating
   * more.
   */
  public static final ItemFactory INSTANCE = new ActionSetItemFactory();

  private ActionSetItemFactory()
  {
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#createItem(ConfigData) .
   * @return ConfigItem created item
   */
  public ConfigItem createItem(ConfigData configData) throws XmlCommandException
  {
    return new ActionSetItem(configData);
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#loadItem(ConfigData, ObjectID) .
   * @return ConfigItem created item
   */
  public ConfigItem loadItem(ConfigData configData, ObjectID oid) throws XmlCommandException, CommandException, DataBackendException
  {
    ActionSetDescriptorHome capHome = (ActionSetDescriptorHome) ResourceHomeFactory.getResourceHome(ActionSetDescriptorHome.class, null);
    ActionSetDescriptor asd = capHome.find(oid);
    // An oid with no stored action set gives null rather than an exception, so callers must check
    // the result before using it.
    if (asd == null)
    {
      return null;
    }
    return new ActionSetItem(configData, asd);
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#createAllItems(ConfigData).
   * @return List created items
   */
  public List createAllItems(ConfigData configData) throws XmlCommandException, CommandException, DataBackendException
  {
    return ActionSetItem.createAll(configData);
  }
}
