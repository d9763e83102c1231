/*
 * Supplies ComponentItem objects to the XML command framework through the shared INSTANCE.
 * createItem returns an empty item for parsing, and loadItem returns one bound to an existing
 * stored component.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

/**
 * Factory to create a component item
 */

public class ComponentItemFactory extends ItemFactory {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003"
			+ " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted"
			+ " by GSA ADP Schedule Contract with Acme Software.";

	public static final ItemFactory INSTANCE = new ComponentItemFactory();

	private ComponentItemFactory() {
	}

	public ConfigItem createItem(ConfigData configData) throws XmlCommandException {
		return new ComponentItem(configData);
	}

	/**
	 * Returns null when no instance has this OID, so that callers can tell a miss from a found
	 * item.
	 */
	public ConfigItem loadItem(ConfigData configData, ObjectID oid) throws XmlCommandException, CommandException, DataBackendException {
		ComponentInstance componentInstance = ComponentInstance.find(oid);

		if (componentInstance != null) {
			return new ComponentItem(configData, componentInstance);
		} else {
			return null;
		}
	}

}
