package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.Collections;
import java.util.List;

/**
 * The ProtectedResourceItemFactory serves as the Singleton instance for creating
 * and loading ProtectedResourceItems.
 */
public class ProtectedResourceItemFactory extends ItemFactory {
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77" +
    ", (C) Copyright Acme Systems 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Acme Systems.";


  /**
   * Shared factory instance; the constructor is private, so no other instance can be made.
   */
  public static final ItemFactory INSTANCE = new ProtectedResourceItemFactory();

  /**
   * empty private constructor
   */
  private ProtectedResourceItemFactory() {
  }

  /**
   * Create a new (unpopulated) ProtectedResourceItem for import.
   */
  public ConfigItem createItem(ConfigData configData) throws XmlCommandException {
    return new ProtectedResourceItem(configData);
  }



  /**
   * Create and return an ConfigItem for this object's oid.
   *
   * @param configData is a reference back to the XmlCommand object and the
   * input and output DOMs.
   * @param oid is the object ID that we're looking for.
   * @return a new ConfigItem for the given oid.
   */
  public ConfigItem loadItem(ConfigData configData, ObjectID oid)
    throws XmlCommandException, CommandException, DataBackendException {

    // Does no lookup and never returns null. The item is built unbound for any OID, and locate()
    // later decides whether the resource exists.
    return new ProtectedResourceItem(configData, oid);
  }

  /**
   * Protected resources are not enumerated on their own; always returns an empty list.
   *
   * @param configData is a reference back to the XmlCommand object and the
   * input and output DOMs.
   * @return an empty list.
   */
  public List createAllItems(ConfigData configData)
    throws XmlCommandException, CommandException, DataBackendException {

    return Collections.EMPTY_LIST;
  }

}
