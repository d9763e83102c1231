/*
 * Builds task configuration items for the XML command layer through one shared instance.
 * createItem wraps the input data in a new TaskItem, createAllItems hands bulk creation to
 * TaskItem.createAll, and loadItem never looks anything up.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.TaskItem;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class TaskItemFactory extends ItemFactory 
{

    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Ltd, "
        + "5724-E76, 5724-E77, and 5655-M44, "
        + "(C) Copyright Example Ltd. 2001, 2005 - All Rights reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with Example Ltd.";


    /**
     * This is the only instance, since the constructor is private. The class has no instance
     * fields, so every caller gets the same behaviour.
     */
    public static final ItemFactory INSTANCE = new TaskItemFactory();

    private TaskItemFactory()
    {
    }

    
    public ConfigItem createItem(ConfigData data) throws XmlCommandException
    {
        return new TaskItem(data);
    }
    
    public ConfigItem loadItem(ConfigData data, ObjectID objectid) throws XmlCommandException, CommandException, DataBackendException
    {
        // Returns null for every ID, so a single task can't be loaded by object ID through this
        // factory.
        return null;
    }

    public List createAllItems(ConfigData data) throws XmlCommandException, CommandException, DataBackendException
    {
        return TaskItem.createAll(data);
    }

}
