/*
 * Produces application configuration items for the XML configuration commands. An item is made new
 * from ConfigData or loaded from the stored application descriptor with a given object ID. No bulk
 * creation is offered, because createAllItems returns null for every input.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.ApplicationItem;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class ApplicationItemFactory extends ItemFactory
{
  /**
   * This is the only instance, because the constructor is private.
   */
  public static final ItemFactory INSTANCE = new ApplicationItemFactory();

  /** private constructor for singleton pattern */
  private ApplicationItemFactory()
  {
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#createItem(ConfigData)
   */
  public ConfigItem createItem(ConfigData configData) throws XmlCommandException
  {
    return new ApplicationItem(configData);
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#loadItem(ConfigData, ObjectID) .
   * @return ConfigItem created item
   */
  public ConfigItem loadItem(ConfigData configData, ObjectID oid) throws XmlCommandException, CommandException, DataBackendException
  {
    // The descriptor is read through the home that ResourceHomeFactory returns for
    // ApplicationDescriptorHome. A descriptor missing for oid gives null, which is passed back as
    // is instead of throwing.
    ApplicationDescriptorHome capHome = (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null);
    ApplicationDescriptor asd = capHome.find(oid);
    if (asd == null)
    {
      return null;
    }
    return new ApplicationItem(configData, asd);
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#createAllItems(ConfigData).
   * @return List always null for applications
   */
  public List createAllItems(ConfigData configData) throws XmlCommandException, CommandException, DataBackendException
  {
    // Callers must treat this null as no items; it is not an empty list, so iterating it directly
    // would fail.
    return null;
  }
}
