/*
 * Singleton factory for PortletTemplateItem config items. createItem builds one from config data,
 * and loadItem looks up a stored servlet descriptor by object ID and wraps it together with the
 * caller's config data.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.PortletTemplateItem;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.util.DataBackendException;

/**
 * See {@link #INSTANCE}.
 */
public class PortletTemplateItemFactory extends ItemFactory {
	/**
	 * Singleton instance.
	 */
	public static final ItemFactory INSTANCE = new PortletTemplateItemFactory();

	/**
	 * Constructor
	 */
	private PortletTemplateItemFactory() {
	}

	/**
	 * @see com.ibm.wps.command.xml.ItemFactory#createItem(com.ibm.wps.command.xml.ConfigData)
	 */
	public ConfigItem createItem(ConfigData configData) throws XmlCommandException {
		// Only the config data is passed; no servlet descriptor is attached.
		return new PortletTemplateItem(configData);
	}

	/**
	 * @see com.ibm.wps.command.xml.ItemFactory#loadItem(com.ibm.wps.command.xml.ConfigData,
	 *      com.ibm.portal.ObjectID)
	 */
	public ConfigItem loadItem(ConfigData configData, ObjectID oid) throws XmlCommandException, CommandException,
			DataBackendException {
		// Portlet template items are backed by servlet descriptors.
		final ServletDescriptorHome sdh = (ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class, null);

		// find is used here without a cast, and the home is fetched again on each call.
		ServletDescriptor srvDesc = sdh.find(oid);
		// An unknown oid gives null rather than an exception, so callers must check the result.
		if (srvDesc == null) {
			return null;
		}

		// The resulting item keeps both the config data and the found descriptor.
		return new PortletTemplateItem(configData, srvDesc);
	}
}
