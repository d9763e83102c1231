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
		return new PortletItem(configData);
	}

	/**
	 * @see com.ibm.wps.command.xml.ItemFactory#loadItem(com.ibm.wps.command.xml.ConfigData,
	 *      com.ibm.portal.ObjectID)
	 */
	public ConfigItem loadItem(ConfigData configData, ObjectID oid) throws XmlCommandException, CommandException,
			DataBackendException {
		// The home class is looked up by name on first use and cached in a static field.
		// Concurrent first calls may each look it up and store the result.
		final PortletDescriptorHome pdh = (PortletDescriptorHome) ResourceHomeFactory.getResourceHome((portletDescriptorHomeClass != null
				? portletDescriptorHomeClass
				: (portletDescriptorHomeClass = classForName("com.ibm.wps.datastore.PortletDescriptorHome"))), null);

		PortletDescriptor portDesc = (PortletDescriptor) pdh.find(oid);
		// An unknown oid yields null instead of an item.
		if (portDesc == null) {
			return null;
		}

		return new PortletItem(configData, portDesc);
	}

	/**
	 * Cache for the home class. It is null until the first loadItem call.
	 */
	static Class portletDescriptorHomeClass;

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
