/*
 * Produces event handler configuration items for the XML configuration commands. An item is made
 * new from ConfigData, loaded from the stored event handler descriptor with a given object ID, or
 * all items are made through EventHandlerItem.createAll. The load path takes the event handler
 * descriptor home from ResourceHomeFactory, finds the descriptor by oid and wraps it with the
 * ConfigData in an EventHandlerItem.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.EventHandlerItem;
import com.ibm.wps.datastore.EventHandlerDescriptor;
import com.ibm.wps.datastore.EventHandlerDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * 
 * Factory to load and create event handler items.
 * 
 */
public class EventHandlerItemFactory extends ItemFactory
{
  /**
   * This is the only instance, because the constructor is private, so every caller shares this one
   * object.
   */
  public static final ItemFactory INSTANCE = new EventHandlerItemFactory();

  /** private constructor for singleton pattern */
  private EventHandlerItemFactory()
  {
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#createItem(ConfigData) .
   * @return ConfigItem created item
   */
  public ConfigItem createItem(ConfigData configData) throws XmlCommandException
  {
    return new EventHandlerItem(configData);
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#loadItem(ConfigData, ObjectID) .
   * @return ConfigItem created item
   */
  public ConfigItem loadItem(ConfigData configData, ObjectID oid) throws XmlCommandException, CommandException, DataBackendException
  {
    // The home is fetched again on every load and cast to the event handler descriptor home it was
    // requested for.
    EventHandlerDescriptorHome capHome = (EventHandlerDescriptorHome) ResourceHomeFactory.getResourceHome(EventHandlerDescriptorHome.class, null);
    EventHandlerDescriptor asd = capHome.find(oid);
    // An oid with no stored event handler gives null rather than an exception, so callers must
    // check the result before using it.
    if (asd == null)
    {
      return null;
    }
    return new EventHandlerItem(configData, asd);
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#createAllItems(ConfigData).
   * @return List created items
   */
  public List createAllItems(ConfigData configData) throws XmlCommandException, CommandException, DataBackendException
  {
    return EventHandlerItem.createAll(configData);
  }
}
