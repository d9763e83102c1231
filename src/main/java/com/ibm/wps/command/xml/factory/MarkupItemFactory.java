/*
 * Singleton factory for MarkupItem config items. createItem builds an item from config data,
 * loadItem looks up a stored markup descriptor by object ID and wraps it, and createAllItems
 * delegates to MarkupItem.createAll.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.MarkupItem;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.datastore.MarkupDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class MarkupItemFactory extends ItemFactory {
    public final static ItemFactory INSTANCE = new MarkupItemFactory();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private MarkupItemFactory()
    {
    }

    public ConfigItem createItem(ConfigData configData) throws XmlCommandException
    {
        return new MarkupItem(configData);
    }

    public ConfigItem loadItem(ConfigData configData, ObjectID oid) throws XmlCommandException, CommandException, DataBackendException
    {
        // The home is fetched again on every call, with null as the second argument.
        MarkupDescriptorHome home = (MarkupDescriptorHome) ResourceHomeFactory.getResourceHome(MarkupDescriptorHome.class, null);
        MarkupDescriptor asd = home.find(oid);
        // An unknown oid yields null rather than an exception, so callers must check the result.
        if(asd == null) {
            return null;
        } else {
            // The item keeps both the caller's config data and the found descriptor.
            return new MarkupItem(configData, asd);
        }
    }

    public List createAllItems(ConfigData configData) throws XmlCommandException, CommandException, DataBackendException
    {
        // Returns whatever MarkupItem.createAll produces, unfiltered.
        return MarkupItem.createAll(configData);
    }
}
