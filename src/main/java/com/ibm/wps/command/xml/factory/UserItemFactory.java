package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.puma.GetUserCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.UserItem;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This class implements ItemFactory so that UserItem objects can be
 * created, loaded and extracted from the database
 */
public class UserItemFactory extends ItemFactory 
{

	private static final String COPYRIGHT =
	"Licensed Materials - Property of Example Ltd, "
		+ "5724-E76, 5724-E77, and 5655-M44, "
		+ "(C) Copyright Example Ltd. 2001, 2005 - All Rights reserved. "
		+ "US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by "
		+ "GSA ADP Schedule Contract with Example Ltd.";


	public static final ItemFactory INSTANCE = new UserItemFactory();

	private UserItemFactory()
	{
	}

	
	/**
	 * Creates a new UserItem object from the XML block
	 */
	public ConfigItem createItem(ConfigData data) throws XmlCommandException
	{
		return new UserItem(data);
	}
	
	/** 
	 * Loads all UserItem objects from the database
	 */
	public List createAllItems(ConfigData data) throws XmlCommandException, CommandException, DataBackendException
	{
		return UserItem.createAll(data);
	}
	
	/**
	 * Loads a single UserItem from the database
	 */
	public ConfigItem loadItem(ConfigData data, ObjectID oid) throws XmlCommandException, CommandException, DataBackendException
	{
		// The command runs as the user held by data. That object must be a com.ibm.wps.puma.User,
		// or the cast throws ClassCastException.
		GetUserCommand getUserCmd = new GetUserCommand();
		getUserCmd.setCaller(data.getPumaUser());
		getUserCmd.setObjectID(oid);
		// Caller and object ID must both be set before execute. Any CommandException it throws
		// propagates unchanged.
		getUserCmd.execute();
		com.ibm.portal.puma.User myUser = getUserCmd.getUser();
		
		// The fetched user is not checked for null, so this method never returns null itself,
		// unlike the datastore-backed factories.
		return new UserItem(data,myUser);
	}

}
