/*
 * Supplies composition items to the XML configuration framework through one shared instance. It
 * builds empty items from config data. It wraps the page instance found for an object ID,
 * returning null when the lookup finds nothing. It hands bulk creation to
 * CompositionItem.createAll. It orders items through REF_INFO, which tells sortByReferences each
 * item's own ID and the IDs it depends on, namely its page's content parent and parent.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CompositionItemFactory extends ItemFactory
{
    private static final String COPYRIGHT= "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, (C) Copyright Northwind Systems 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * Private, so INSTANCE is the only instance handed out.
     */
    private CompositionItemFactory() {}

    public static final ItemFactory INSTANCE = new CompositionItemFactory();

    public ConfigItem createItem(ConfigData configData) throws XmlCommandException {
        return new CompositionItem(configData);
    }

    public ConfigItem loadItem( ConfigData configData, ObjectID oid) throws XmlCommandException, CommandException, DataBackendException
    {
        PageInstance pageInst = PageInstance.find(oid);
        // A missing page yields null rather than an exception, so callers must treat the ID as not
        // found.
        if(pageInst == null)
            return null;

        return new CompositionItem( configData, pageInst);
    }

    public List createAllItems(ConfigData configData) throws XmlCommandException, CommandException, DataBackendException
    {
        return CompositionItem.createAll( configData);
    }

    public void sortItems(List items, ConfigData cdata) throws DataBackendException
    {
        sortByReferences(items, REF_INFO, cdata);
    }

    /**
     * Stateless description of item dependencies; getReferencedIDs needs every item to be bound to
     * a page and throws IllegalStateException otherwise.
     */
    private static final ReferenceInfo REF_INFO =
        new ReferenceInfo() {
            public Object getID(Object obj)
            {
                return ((CompositionItem)obj).objectID;
            }
            public Collection getReferencedIDs(Object obj)
            {
                PageInstance page = ((CompositionItem)obj).myPageInstance;
                if(page == null)
                    throw new IllegalStateException("Exporting unresolved page");

                ObjectID cparentID = (ObjectID) page.getContentParentObjectID();
                ObjectID dparentID = (ObjectID) page.getParentObjectID();

                // Returns both parents, either one or none; for example, a page with only a
                // content parent yields a one-element list.
                if( cparentID != null && dparentID != null)
                    return Arrays.asList( new ObjectID[] {cparentID, dparentID} );
                if (cparentID != null)
                    return Collections.singletonList(cparentID);
                if (dparentID != null)
                    return Collections.singletonList(dparentID);
                return Collections.EMPTY_LIST;
            }
        };
}
