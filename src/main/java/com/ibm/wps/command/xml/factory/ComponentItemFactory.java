/*
 * Produces component configuration items for the XML configuration commands. An item is made new
 * from ConfigData or loaded from the stored component instance with a given object ID. Only
 * createItem and loadItem are overridden, so createAllItems and any other behaviour come from
 * ItemFactory itself.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.ComponentItem;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.util.DataBackendException;

public class ComponentItemFactory extends com.ibm.wps.command.xml.ItemFactory
{
  /**
   * This is the only instance, because the constructor is private.
   */
  public static final ItemFactory INSTANCE = new ComponentItemFactory();

  /** private constructor for singleton pattern */
  private ComponentItemFactory()
  {
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#createItem(ConfigData) .
   * @return ConfigItem created item
   */
  public ConfigItem createItem(ConfigData configData) throws XmlCommandException
  {
    return new ComponentItem(configData);
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#loadItem(ConfigData, ObjectID) .
   * @return ConfigItem created item
   */
  public ConfigItem loadItem(ConfigData configData, ObjectID oid) throws XmlCommandException, CommandException, DataBackendException
  {
    // The component instance home comes from ResourceHomeFactory, and the instance is found by
    // oid.
    ComponentInstanceHome cih = (ComponentInstanceHome) ResourceHomeFactory
      .getResourceHome(ComponentInstanceHome.class, null);
    ComponentInstance compInst = cih.find(oid);
    // An oid with no stored component instance gives null, so callers must check it before using
    // the item.
    if (compInst == null)
    {
      return null;
    }
    return new ComponentItem(configData, compInst);
  }

}
