/*
 * Singleton factory for ResourceTypeItem config items. Items are created from config data or in
 * bulk through ResourceTypeItem.createAll, and loading by object ID always returns null.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.ResourceTypeItem;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class ResourceTypeItemFactory extends ItemFactory {
	
    public final static ItemFactory INSTANCE = new ResourceTypeItemFactory();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private ResourceTypeItemFactory()
    {
    }

    public ConfigItem createItem(ConfigData configData) throws XmlCommandException
    {
        // The item is built from the config data alone.
        return new ResourceTypeItem(configData);
    }

    public ConfigItem loadItem(ConfigData configData, ObjectID oid) throws XmlCommandException, CommandException, DataBackendException
    {
    	// The oid is ignored and no lookup is made, so callers always get null.
    	return null;
    }
    
    public List createAllItems(ConfigData configData) throws XmlCommandException, CommandException, DataBackendException
    {
        // The list comes unfiltered from ResourceTypeItem.createAll.
        return ResourceTypeItem.createAll(configData);
    }
}
