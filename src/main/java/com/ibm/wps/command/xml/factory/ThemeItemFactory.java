/*
 * Supplies theme configuration items through a single shared instance. createItem wraps the input
 * data in a new ThemeItem, and createAllItems delegates to ThemeItem.createAll. loadItem fetches
 * the stored theme descriptor for an object ID and wraps it together with the same data.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.ThemeItem;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.datastore.ThemeDescriptorHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class ThemeItemFactory extends ItemFactory 
{

    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Ltd, "
        + "5724-E76, 5724-E77, and 5655-M44, "
        + "(C) Copyright Example Ltd. 2001, 2005 - All Rights reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with Example Ltd.";


    /**
     * Shared singleton; the private constructor prevents further instances, and the class keeps no
     * per-instance state.
     */
    public static final ItemFactory INSTANCE = new ThemeItemFactory();

    private ThemeItemFactory()
    {
    }

    
    /**
     * @see com.ibm.wps.command.xml.ItemFactory#createItem(com.ibm.wps.command.xml.ConfigData)
     */
    public ConfigItem createItem(ConfigData data) throws XmlCommandException
    {
        return new ThemeItem(data);
    }
    
    /**
     * @see com.ibm.wps.command.xml.ItemFactory#loadItem(com.ibm.wps.command.xml.ConfigData, com.ibm.portal.ObjectID)
     */
    public ConfigItem loadItem(ConfigData data, ObjectID oid) throws XmlCommandException, CommandException, DataBackendException
    {
        // The descriptor home is looked up on each call rather than cached, so every load goes
        // through ResourceHomeFactory.
        ThemeDescriptorHome tdh = (ThemeDescriptorHome)
        	   ResourceHomeFactory.getResourceHome(ThemeDescriptorHome.class, null);
        ThemeDescriptor themeDesc = tdh.find(oid);
        
        // A missing descriptor yields null instead of an exception, which leaves the not-found
        // case to the caller. Otherwise the item is built from both the input data and the stored
        // descriptor.
        if (themeDesc==null) return null;
        else return new ThemeItem(data,themeDesc);
    }

    /**
     * @see com.ibm.wps.command.xml.ItemFactory#createAllItems(com.ibm.wps.command.xml.ConfigData)
     */
    public List createAllItems(ConfigData data) throws XmlCommandException, CommandException, DataBackendException
    {
        return ThemeItem.createAll(data);
    }

}
