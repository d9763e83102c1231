/*
 * Hands out virtual resource items from one shared instance. Unlike the factories that query a
 * store, loadItem builds the item straight from the object ID without any lookup. createItem wraps
 * the input data, and bulk creation returns no items.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.VirtualResourceItem;
import com.ibm.wps.util.DataBackendException;

import java.util.Collections;
import java.util.List;

public class VirtualResourceItemFactory extends ItemFactory 
{

    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Ltd, "
        + "5724-E76, 5724-E77, and 5655-M44, "
        + "(C) Copyright Example Ltd. 2001, 2005 - All Rights reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with Example Ltd.";


    /**
     * Shared singleton; it has no fields, so every caller gets the same behaviour.
     */
    public static final ItemFactory INSTANCE = new VirtualResourceItemFactory();

    private VirtualResourceItemFactory()
    {
    }

    
    /**
     * @see com.ibm.wps.command.xml.ItemFactory#createItem(com.ibm.wps.command.xml.ConfigData)
     */
    public ConfigItem createItem(ConfigData data) throws XmlCommandException
    {
        return new VirtualResourceItem(data);
    }
    
    /**
     * @see com.ibm.wps.command.xml.ItemFactory#loadItem(com.ibm.wps.command.xml.ConfigData, com.ibm.portal.ObjectID)
     */
    public ConfigItem loadItem(ConfigData data, ObjectID oid) throws XmlCommandException, CommandException, DataBackendException
    {
        // Never returns null: an item is constructed for any ID, so whether the ID refers to an
        // existing resource is not checked here.
        return new VirtualResourceItem(data, oid);
    }

    /**
     * @see com.ibm.wps.command.xml.ItemFactory#createAllItems(com.ibm.wps.command.xml.ConfigData)
     */
    public List createAllItems(ConfigData data) throws XmlCommandException, CommandException, DataBackendException
    {
        // The immutable shared empty list; callers must copy it before adding items.
        return Collections.EMPTY_LIST;
    }

}
