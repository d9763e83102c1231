/*
 * Produces credential vault segment configuration items for the XML configuration commands. An
 * item is made new from ConfigData, loaded from the vault segment configuration with a given
 * object ID, or all items are made through CredentialSegmentItem.createAll. Lookups go through
 * VaultSegmentConfigImpl.retrieve, not through a resource home as in the descriptor-based
 * factories.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.CredentialSegmentItem;
import com.ibm.wps.services.credentialvault.VaultSegmentConfig;
import com.ibm.wps.services.credentialvault.VaultSegmentConfigImpl;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class CredentialSegmentItemFactory extends com.ibm.wps.command.xml.ItemFactory
{
  /**
   * This is the only instance, because the private constructor keeps other code from creating
   * more.
   */
  public static final ItemFactory INSTANCE = new CredentialSegmentItemFactory();

  private CredentialSegmentItemFactory()
  {
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#createItem(ConfigData) .
   * @return ConfigItem created item
   */
  public ConfigItem createItem(ConfigData configData) throws XmlCommandException
  {
    return new CredentialSegmentItem(configData);
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#loadItem(ConfigData, ObjectID) .
   * @return ConfigItem created item
   */
  public ConfigItem loadItem(ConfigData configData, ObjectID oid) throws XmlCommandException, CommandException, DataBackendException
  {
    VaultSegmentConfig segment = VaultSegmentConfigImpl.retrieve(oid);
    // An oid with no stored segment gives null rather than an exception, so callers must check the
    // result before use.
    if (segment == null)
    {
      return null;
    }
    return new CredentialSegmentItem(configData, segment);
  }

  /**
   * Creates items for all credential segments.
   */
  public List createAllItems(ConfigData configData) throws XmlCommandException, CommandException, DataBackendException
  {
    return CredentialSegmentItem.createAll(configData);
  }

}
