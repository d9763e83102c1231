/*
 * Singleton factory for SkinItem config items, each of which may be backed by a stored skin
 * descriptor. createItem builds an item from config data only, and loadItem finds a descriptor by
 * object ID and wraps it with the config data. createAllItems delegates the bulk case to
 * SkinItem.createAll.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.SkinItem;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.datastore.SkinDescriptorHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Factory for skin items
 */
public class SkinItemFactory extends ItemFactory {

    /**
     * Singleton instance.
     */
    public final static ItemFactory INSTANCE = new SkinItemFactory();

    /**
     * Constructor
     */
    private SkinItemFactory()
    {
    }

    /**
     * @see com.ibm.wps.command.xml.ItemFactory#createItem(com.ibm.wps.command.xml.ConfigData)
     */
    public ConfigItem createItem(ConfigData configData) throws XmlCommandException
    {
        // No descriptor is attached; only the config data is passed in.
        return new SkinItem(configData);
    }

    /**
     * @see com.ibm.wps.command.xml.ItemFactory#loadItem(com.ibm.wps.command.xml.ConfigData, com.ibm.portal.ObjectID)
     */
    public ConfigItem loadItem(ConfigData configData, ObjectID oid) throws XmlCommandException, CommandException, DataBackendException
    {
        // The home is fetched on each call, with null as the second argument.
        SkinDescriptorHome home = (SkinDescriptorHome) ResourceHomeFactory.getResourceHome(SkinDescriptorHome.class, null);
        // find returns a SkinDescriptor directly, with no cast needed.
        SkinDescriptor asd = home.find(oid);
        // An unknown oid yields null rather than an exception, so callers must check the result.
        if(asd == null) {
            return null;
        } else {
            // The item keeps both the caller's config data and the found descriptor.
            return new SkinItem(configData, asd);
        }
    }
    
    /**
     * @see com.ibm.wps.command.xml.ItemFactory#createAllItems(com.ibm.wps.command.xml.ConfigData)
     */
    public List createAllItems(ConfigData configData) throws XmlCommandException, CommandException, DataBackendException
    {
        // Returns whatever SkinItem.createAll produces, with no filtering or sorting here.
        return SkinItem.createAll(configData);
    }
}
