/*
 * A single shared factory that makes WSRP producer configuration items. It makes blank items for
 * XML input, an item bound to the existing producer with a given object ID, or items for every
 * producer. Both lookups query the producers as the configuration's user.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.wsrp.consumer.ProducerStub;
import com.ibm.wps.command.wsrp.consumer.QueryProducersCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.Iterator;
import java.util.List;

/**
 * A factory, which constructs wsrp producer configuration items.
 */
public class WSRPProducerItemFactory extends ItemFactory {

  /* CopyRight String */
  private final static String COPYRIGHT =
    "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) "
    + "Copyright Examplesoft Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted "
    + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with "
    + "Examplesoft Corp.";
  
  /**
   * Not to be instantiated.
   */
  private WSRPProducerItemFactory() {
  }

  /**
   * SINGLETON Reference for the factory
   */

  public static final ItemFactory INSTANCE = new WSRPProducerItemFactory();

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#createItem(com.ibm.wps.command.xml.ConfigData)
   */
  public ConfigItem createItem(ConfigData configData)
    throws XmlCommandException {
    // Returns an unbound item with no producer; the caller fills it through init.
    return new WSRPProducerItem(configData);
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#loadItem(com.ibm.wps.command.xml.ConfigData,
   *      com.ibm.wps.util.ObjectID)
   */
  public ConfigItem loadItem(ConfigData configData, ObjectID oid)
    throws XmlCommandException, CommandException, DataBackendException {

    ProducerStub myProducer =  null;
    
    // Fetches all producers visible to the configuration's user, then scans them for the one whose
    // object ID equals oid.
    QueryProducersCommand cmd = new QueryProducersCommand();
    cmd.setUser(configData.getPumaUser());
    cmd.execute();
    List producers = cmd.getProducerList();

    // The labeled block lets break search stop at the first matching stub; with a null oid no scan
    // happens.
    search : {
      if (oid != null) {
        Iterator it = producers.iterator();
        ProducerStub stub;
        while (it.hasNext()) {
          stub = (ProducerStub) it.next();
          if (oid.equals(stub.getObjectID())) {
            myProducer = stub;
            break search;
          }
        }
      }
    } // search

    // The stub found, if any, is wrapped by the stub constructor, which takes the item's object ID
    // from it.
    return new WSRPProducerItem(configData, myProducer);
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#createAllItems(com.ibm.wps.command.xml.ConfigData)
   */
  public List createAllItems(ConfigData configData)
    throws XmlCommandException, CommandException, DataBackendException {
    // Delegates to createAll, which gives one bound item per producer.
    return WSRPProducerItem.createAll(configData);
  }

}
