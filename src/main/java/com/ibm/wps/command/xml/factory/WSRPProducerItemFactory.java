/*
 * Builds WSRP producer items through one shared instance. createItem wraps the input data, and
 * createAllItems defers to WSRPProducerItem.createAll. loadItem queries every producer visible to
 * the caller's portal user, then picks the one whose object ID matches.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.wsrp.consumer.ProducerStub;
import com.ibm.wps.command.wsrp.consumer.QueryProducersCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.WSRPProducerItem;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;

public class WSRPProducerItemFactory extends ItemFactory 
{

	private static final String COPYRIGHT =
	"Licensed Materials - Property of Example Ltd, "
		+ "5724-E76, 5724-E77, and 5655-M44, "
		+ "(C) Copyright Example Ltd. 2001, 2005 - All Rights reserved. "
		+ "US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by "
		+ "GSA ADP Schedule Contract with Example Ltd.";


	/**
	 * Singleton instance; the private constructor prevents more.
	 */
	public static final ItemFactory INSTANCE = new WSRPProducerItemFactory();

	private WSRPProducerItemFactory()
	{
	}

	/**
	 * @see com.ibm.wps.command.xml.ItemFactory#createItem(com.ibm.wps.command.xml.ConfigData)
	 */
	public ConfigItem createItem(ConfigData data) throws XmlCommandException {
		return new WSRPProducerItem(data);
	}

	/**
	 * @see com.ibm.wps.command.xml.ItemFactory#loadItem(com.ibm.wps.command.xml.ConfigData, com.ibm.portal.ObjectID)
	 */
	public ConfigItem loadItem(ConfigData data, ObjectID oid) throws XmlCommandException, CommandException, DataBackendException {
		ProducerStub myProducer = null;
		// The full producer list is fetched on every load, so finding one producer costs a query
		// plus a linear scan. The user from the config data is set before execute so that the
		// query runs for that caller.
		QueryProducersCommand cmd = new QueryProducersCommand();
		cmd.setUser(data.getPumaUser());
		cmd.execute();
		List producers = cmd.getProducerList();
		// A null ID skips the scan, so myProducer stays null and null is returned, even though the
		// query has already run.
		if (oid!=null) {
			for (Iterator it = producers.iterator(); it.hasNext();) {
				ProducerStub stub = (ProducerStub)it.next();
				// Calling oid.equals means a stub with no object ID can't cause a null dereference
				// here. The first match ends the loop.
				if (oid.equals(stub.getObjectID())) {
					myProducer = stub;
					break;
				}
			}
		}
        // Without a match null is returned, and the caller reports the ID as not found.
        if (myProducer == null) {
            return null;
        }
        return new WSRPProducerItem(data,myProducer);
	}

	/**
	 * @see com.ibm.wps.command.xml.ItemFactory#createAllItems(com.ibm.wps.command.xml.ConfigData)
	 */
	public List createAllItems(ConfigData data) throws XmlCommandException, CommandException, DataBackendException {
		return  WSRPProducerItem.createAll(data);
	}

}
