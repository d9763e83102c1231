/*
 * Singleton factory that builds portletinstance items for the configuration framework. createItem
 * returns an empty, unbound item that is filled from XML later. loadItem returns an item bound to
 * the stored instance with the given ID. PortletInstanceItem.init passes INSTANCE when it resolves
 * shareref references.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

/**
 * Item factory for portletinstance items.
 */
public class PortletInstanceItemFactory extends ItemFactory {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Singleton instance
     */
    public static final ItemFactory INSTANCE = new PortletInstanceItemFactory();

    // singleton, thus private constructor must not be called.
    private PortletInstanceItemFactory() { }

    public ConfigItem createItem(ConfigData configData) throws XmlCommandException 
    {
        return new PortletInstanceItem(configData);
    }

    public ConfigItem loadItem(ConfigData configData, ObjectID oid) throws XmlCommandException, CommandException, DataBackendException 
    {
        // An ID with no stored instance gives null rather than an exception, so the caller decides
        // how to handle it.
        PortletInstance portInst = PortletInstance.find(oid);
        if (portInst == null) { 
            return null;
        } else {
            return new PortletInstanceItem(configData, portInst);
        }
    }

}
