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
		return new PortletInstanceItem(configData);
	}

	/**
	 * @see com.ibm.wps.command.xml.ItemFactory#loadItem(com.ibm.wps.command.xml.ConfigData,
	 *      com.ibm.portal.ObjectID)
	 */
	public ConfigItem loadItem(ConfigData configData, ObjectID oid) throws XmlCommandException, CommandException,
			DataBackendException {
		// The home class is looked up by name on first use and cached in a static field.
		// Concurrent first calls may each look it up and store the result.
		final PortletInstanceHome pih = (PortletInstanceHome) ResourceHomeFactory.getResourceHome((portletInstanceHomeClass != null
				? portletInstanceHomeClass
				: (portletInstanceHomeClass = classForName("com.ibm.wps.datastore.PortletInstanceHome"))), null);

		PortletInstance portInst = (PortletInstance) pih.find(oid);
		// An unknown oid yields null instead of an item.
		if (portInst == null) {
			return null;
		}

		return new PortletInstanceItem(configData, portInst);
	}

	/**
	 * Cache for the home class. It is null until the first loadItem call.
	 */
	static Class portletInstanceHomeClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing datastore class is rethrown as an Error, not as one of the checked
			// exceptions this factory declares.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
