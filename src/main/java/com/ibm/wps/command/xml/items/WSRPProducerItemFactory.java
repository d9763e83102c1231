/*
 * Singleton factory for WSRP producer items. It makes an unbound item to be filled from XML, an
 * item bound to the producer whose object ID matches, or bound items for all producers that the
 * configured user can see.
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

public class WSRPProducerItemFactory extends ItemFactory {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Shared instance, the only one, since the constructor is private.
     */
    public static final ItemFactory INSTANCE = new WSRPProducerItemFactory();

    private WSRPProducerItemFactory() {
    }

    public ConfigItem createItem(ConfigData configData) throws XmlCommandException {
        return new WSRPProducerItem(configData);
    }

    /**
     * Looks up the stub whose ID equals oid among the producers visible to the user. Returns null
     * if no such stub is found, since the item constructor reads its object ID.
     */
    public ConfigItem loadItem(ConfigData configData, ObjectID oid) throws XmlCommandException, CommandException,
            DataBackendException {
        // Scans the query result in order and keeps the first stub whose ID equals oid. A null oid
        // skips the scan and leads to the null return.
        ProducerStub myProducer = null;
        QueryProducersCommand cmd = new QueryProducersCommand();
        cmd.setUser(configData.getPumaUser());
        cmd.execute();
        List producers = cmd.getProducerList();
        if (oid != null) {
            Iterator it = producers.iterator();
            while (it.hasNext()) {
                ProducerStub stub = (ProducerStub) it.next();
                if (oid.equals(stub.getObjectID())) {
                    myProducer = stub;
                    break;
                }
            }
        }
        if (myProducer == null) {
            return null;
        }
        return new WSRPProducerItem(configData, myProducer);
    }

    /**
     * Delegates to the item class, which runs the same producer query and wraps every stub.
     */
    public List createAllItems(ConfigData configData) throws XmlCommandException, CommandException, DataBackendException {
        return WSRPProducerItem.createAll(configData);
    }

}
