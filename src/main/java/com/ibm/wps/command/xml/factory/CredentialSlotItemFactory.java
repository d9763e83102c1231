/*
 * Produces credential slot configuration items for the XML configuration commands. An item is made
 * new from ConfigData or loaded by object ID through CredentialSlot.retrieve. createAllItems
 * always returns null, so slots are never made in bulk here.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.CredentialSlotItem;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class CredentialSlotItemFactory extends com.ibm.wps.command.xml.ItemFactory
{
  /**
   * This is the only instance, because the private constructor keeps other code from creating
   * more.
   */
  public static final ItemFactory INSTANCE = new CredentialSlotItemFactory();

  private CredentialSlotItemFactory()
  {
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#createItem(ConfigData) .
   * @return ConfigItem created item
   */
  public ConfigItem createItem(ConfigData configData) throws XmlCommandException
  {
    return new CredentialSlotItem(configData);
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#loadItem(ConfigData, ObjectID) .
   * @return ConfigItem created item
   */
  public ConfigItem loadItem(ConfigData configData, ObjectID oid) throws XmlCommandException, CommandException, DataBackendException
  {
    CredentialSlot slot = CredentialSlot.retrieve(oid);
    // An oid with no stored slot gives null, which is passed back unchanged instead of throwing.
    if (slot == null)
    {
      return null;
    }
    return new CredentialSlotItem(configData, slot);
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#createAllItems(ConfigData).
   * @return List always null for credential slots
   */
  public List createAllItems(ConfigData configData) throws XmlCommandException, CommandException, DataBackendException
  {
    // Callers must treat this null as no items; it is not an empty list.
    return null;
  }
}
