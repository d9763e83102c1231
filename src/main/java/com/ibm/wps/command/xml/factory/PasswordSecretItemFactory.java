/*
 * Singleton factory whose only way to produce a PasswordSecretItem is createItem from config data;
 * loadItem and createAllItems return null for every input.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.PasswordSecretItem;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Factory for password secret items
 */
public class PasswordSecretItemFactory extends ItemFactory
{
	/**
	 * Singleton instance.
	 */
	public static final ItemFactory INSTANCE = new PasswordSecretItemFactory();

	/**
	 * Constructor
	 */
	private PasswordSecretItemFactory()
	{
	}

	/**
	 * @see com.ibm.wps.command.xml.ItemFactory#createItem(com.ibm.wps.command.xml.ConfigData)
	 */
	public ConfigItem createItem(ConfigData configData) throws XmlCommandException
	{
		// The item is built from the config data alone.
		return new PasswordSecretItem(configData);
	}

	/**
	 * @see com.ibm.wps.command.xml.ItemFactory#loadItem(com.ibm.wps.command.xml.ConfigData, com.ibm.portal.ObjectID)
	 */
	public ConfigItem loadItem(ConfigData configData, ObjectID oid) throws XmlCommandException, CommandException, DataBackendException
	{
	    // No lookup by object ID is made: the oid is ignored and the result is always null.
	    return null;
	}
    
	/**
	 * @see com.ibm.wps.command.xml.ItemFactory#createAllItems(com.ibm.wps.command.xml.ConfigData)
	 */
	public List createAllItems(ConfigData configData) throws XmlCommandException, CommandException, DataBackendException
	{
	    // The result is null, not an empty list, so a caller must test for null before iterating.
	    return null;
	}
	
}
