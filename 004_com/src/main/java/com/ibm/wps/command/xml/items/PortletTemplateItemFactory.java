package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

/**
 * Creates and loads portlet templates
 */
public class PortletTemplateItemFactory extends ItemFactory {
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77" +
    ", (C) Copyright Acme Systems 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Acme Systems.";

  /**
   * Shared factory instance; the constructor is private, so no other instance can be made.
   */
  public static final ItemFactory INSTANCE = new PortletTemplateItemFactory();

  /**
   * empty private constructor
   */
  private PortletTemplateItemFactory() {
  }

  /**
   * Create a new (unpopulated) PortletTemplate for import.
   */
  public ConfigItem createItem(ConfigData configData) throws XmlCommandException {
    return new PortletTemplateItem(configData);
  }

  /**
   * Create a fully initialized PortletTemplate for exporting
   * that already exists.
   */
  public ConfigItem loadItem(ConfigData configData, ObjectID oid)
    throws XmlCommandException, CommandException, DataBackendException {
    // get the servlet descriptor

    ServletDescriptor srvDesc = ServletDescriptor.find(oid);
    // An unknown OID gives null instead of an exception, so callers must check for null.
    if (srvDesc == null) {
      // no such portlet template
      return null;
    }

    // The item is created already bound to the descriptor, ready for export.
    return new PortletTemplateItem(configData, srvDesc);
  }
}
