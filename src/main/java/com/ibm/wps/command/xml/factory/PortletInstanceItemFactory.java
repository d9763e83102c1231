/*
 * Singleton factory for PortletInstanceItem config items. createItem builds one from config data,
 * and loadItem resolves a stored portlet instance by object ID and wraps it together with the
 * caller's config data.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.PortletInstanceItem;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.util.DataBackendException;

/**
 * See {@link #INSTANCE}.
 */
public class PortletInstanceItemFactory extends ItemFactory {
	/**
	 * Singleton instance.
	 */
	public static final ItemFactory INSTANCE = new PortletInstanceItemFactory();

	/**
	 * Constructor
	 */
	private PortletInstanceItemFactory() {
	}

	/**
	 * @see com.ibm.wps.command.xml.ItemFactory#createItem(com.ibm.wps.command.xml.ConfigData)
	 */
	public ConfigItem createItem(ConfigData configData) throws XmlCommandException {
		// Only the config data is passed; no stored instance is attached.
		return new PortletInstanceItem(configData);
	}

	/**
	 * @see com.ibm.wps.command.xml.ItemFactory#loadItem(com.ibm.wps.command.xml.ConfigData,
	 *      com.ibm.portal.ObjectID)
	 */
	public ConfigItem loadItem(ConfigData configData, ObjectID oid) throws XmlCommandException, CommandException,
			DataBackendException {
		// The home is fetched on each call, with null as the second argument.
		final PortletInstanceHome pih = (PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null);

		// The result of find is cast to PortletInstance, so a result of another type would throw
		// ClassCastException.
		PortletInstance portInst = (PortletInstance) pih.find(oid);
		// An unknown oid gives null rather than an exception, so callers must check the result.
		if (portInst == null) {
			return null;
		}

		return new PortletInstanceItem(configData, portInst);
	}
}
