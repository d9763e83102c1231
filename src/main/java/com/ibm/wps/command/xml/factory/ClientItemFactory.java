/*
 * Produces client configuration items for the XML configuration commands. An item is made new from
 * ConfigData, loaded from the stored client descriptor with a given object ID, or all items are
 * made through ClientItem.createAll. The load path takes the client descriptor home from
 * ResourceHomeFactory, finds the descriptor by oid and wraps it with the ConfigData in a
 * ClientItem.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.ClientItem;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.datastore.ClientDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class ClientItemFactory extends ItemFactory
{
  /**
   * This is the only instance, because the private constructor keeps other code from creating
   * more.
   */
  public static final ItemFactory INSTANCE = new ClientItemFactory();

  private ClientItemFactory()
  {
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#createItem(ConfigData) .
   * @return ConfigItem created item
   */
  public ConfigItem createItem(ConfigData configData) throws XmlCommandException
  {
    return new ClientItem(configData);
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#loadItem(ConfigData, ObjectID) .
   * @return ConfigItem created item
   */
  public ConfigItem loadItem(ConfigData configData, ObjectID oid) throws XmlCommandException, CommandException, DataBackendException
  {
    ClientDescriptorHome capHome = (ClientDescriptorHome) ResourceHomeFactory.getResourceHome(ClientDescriptorHome.class, null);
    ClientDescriptor asd = capHome.find(oid);
    // An oid with no stored client descriptor gives null rather than an exception, so callers must
    // check the result.
    if (asd == null)
    {
      return null;
    }
    return new ClientItem(configData, asd);
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#createAllItems(ConfigData)
   * @return List created items
   */
  public List createAllItems(ConfigData configData) throws XmlCommandException, CommandException, DataBackendException
  {
    return ClientItem.createAll(configData);
  }
}
