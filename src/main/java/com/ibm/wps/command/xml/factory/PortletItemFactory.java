/*
 * Singleton factory for PortletItem config items. createItem builds one from config data, and
 * loadItem resolves a stored portlet descriptor by object ID and wraps it together with the
 * caller's config data.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.PortletItem;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.util.DataBackendException;

/**
 * See {@link #INSTANCE}.
 */
public class PortletItemFactory extends ItemFactory {
	/**
	 * Singleton instance.
	 */
	public static final ItemFactory INSTANCE = new PortletItemFactory();

	/**
	 * Constructor
	 */
	private PortletItemFactory() {
	}

	/**
	 * @see com.ibm.wps.command.xml.ItemFactory#createItem(com.ibm.wps.command.xml.ConfigData)
	 */
	public ConfigItem createItem(ConfigData configData) throws XmlCommandException {
		// Only the config data is passed; no descriptor is attached.
		return new PortletItem(configData);
	}

	/**
	 * @see com.ibm.wps.command.xml.ItemFactory#loadItem(com.ibm.wps.command.xml.ConfigData,
	 *      com.ibm.portal.ObjectID)
	 */
	public ConfigItem loadItem(ConfigData configData, ObjectID oid) throws XmlCommandException, CommandException,
			DataBackendException {
		// The home is fetched on each call, with null as the second argument.
		final PortletDescriptorHome pdh = (PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);

		// The result of find is cast to PortletDescriptor, so a result of another type would throw
		// ClassCastException.
		PortletDescriptor portDesc = (PortletDescriptor) pdh.find(oid);
		// An unknown oid gives null rather than an exception, so callers must check the result.
		if (portDesc == null) {
			return null;
		}

		return new PortletItem(configData, portDesc);
	}
}
