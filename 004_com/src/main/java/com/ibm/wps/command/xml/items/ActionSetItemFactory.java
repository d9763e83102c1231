/*
 * Single shared factory that gives the XML configuration action set items: an empty item for
 * parsing XML, an item bound to a stored descriptor by object ID, and, for bulk creation, always
 * an empty list.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.datastore.ac.ActionSetDescriptor;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.List;

/**
 * Factory class for action sets.
 */
public class ActionSetItemFactory extends ItemFactory {
    private static final String COPYRIGHT =	"Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * The constructor is private, so this is the only instance.
     */
    public static final ItemFactory INSTANCE = new ActionSetItemFactory();

    private ActionSetItemFactory() {
    }

    public ConfigItem createItem(ConfigData configData) throws XmlCommandException {
        return new ActionSetItem(configData);
    }
    
    public  ConfigItem loadItem(ConfigData configData, ObjectID objectID)
        throws XmlCommandException, CommandException, DataBackendException
    {
        // An unknown objectID gives null rather than an exception, and the item is built already
        // bound to the descriptor.
        ActionSetDescriptor asd = ActionSetDescriptor.find(objectID);
        if(asd == null) {
            return null;
        } else {
            return new ActionSetItem(configData, asd);
        }
    }
    
    public List createAllItems(ConfigData configData) throws XmlCommandException, CommandException, DataBackendException {
    	return ActionSetItem.createAll(configData);
    }
}
