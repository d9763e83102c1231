package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

/**
 * The PortletItemFactory serves as the Singleton instance for creating
 * and loading PortletItems.
 */
public class PortletItemFactory extends ItemFactory {
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77" +
    ", (C) Copyright Acme Systems 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Acme Systems.";

  /**
   * Shared factory instance; the constructor is private, so no other PortletItemFactory can be
   * made.
   */
  public static final ItemFactory INSTANCE = new PortletItemFactory();

  /**
   * empty private constructor
   */
  private PortletItemFactory() {
  }

  /**
   * Create a new (unpopulated) PortletItem for import.
   */
  public ConfigItem createItem(ConfigData configData) throws XmlCommandException {
    return new PortletItem(configData);
  }

  /**
   * Create a fully initialized PortletItem for exporting a portlet
   * that already exists.
   */
  public ConfigItem loadItem(ConfigData configData, ObjectID oid)
    throws XmlCommandException, CommandException, DataBackendException {
    // get the portlet

    PortletDescriptor portDesc = PortletDescriptor.find(oid);
    // An unknown OID gives null instead of an exception, so callers must check for null before
    // using the item.
    if (portDesc == null) {
      // no such portlet
      return null;
    }

    // The item is built already bound to the found descriptor, ready for export.
    return new PortletItem(configData, portDesc);
  }
}
