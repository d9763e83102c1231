/*
 * Singleton factory for ProtectedResourceItem config items. Unlike the descriptor-backed
 * factories, loadItem makes no datastore lookup and passes the object ID straight to the item
 * constructor. createAllItems returns an empty list, so a bulk export gets no protected resource
 * items from this factory.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.ProtectedResourceItem;
import com.ibm.wps.util.DataBackendException;

import java.util.Collections;
import java.util.List;

/**
 * See {@link #INSTANCE}.
 */
public class ProtectedResourceItemFactory extends ItemFactory
{
    /**
     * Singleton instance.
     */
    public final static ItemFactory INSTANCE = new ProtectedResourceItemFactory();

    /**
     * Constructor
     */
    private ProtectedResourceItemFactory()
    {
    }

    /**
     * @see com.ibm.wps.command.xml.ItemFactory#createItem(com.ibm.wps.command.xml.ConfigData)
     */
    public ConfigItem createItem(ConfigData configData) throws XmlCommandException
    {
        // The item is built from the config data alone.
        return new ProtectedResourceItem(configData);
    }

    /**
     * @see com.ibm.wps.command.xml.ItemFactory#loadItem(com.ibm.wps.command.xml.ConfigData, com.ibm.portal.ObjectID)
     */
    public ConfigItem loadItem(ConfigData configData, ObjectID oid) throws XmlCommandException, CommandException, DataBackendException
    {
        // This method never returns null, and it does not check whether oid refers to an existing
        // resource.
        return new ProtectedResourceItem(configData, oid);
    }

    /**
     * @see com.ibm.wps.command.xml.ItemFactory#createAllItems(com.ibm.wps.command.xml.ConfigData)
     */
    public List createAllItems(ConfigData configData) throws XmlCommandException, CommandException, DataBackendException
    {
    	// Collections.EMPTY_LIST is a shared immutable list, so a caller that tries to add to it
    	// gets UnsupportedOperationException.
    	return Collections.EMPTY_LIST;
    }
}
