/*
 * Provides URL mapping configuration items through a single shared instance. createItem wraps the
 * input data in a new URLMappingItem, and createAllItems defers to URLMappingItem.createAll.
 * loadItem looks up a stored URL mapping context by object ID and wraps it with the input data. No
 * state is kept between calls.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.URLMappingItem;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.URLMappingContext;
import com.ibm.wps.datastore.URLMappingContextHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class URLMappingItemFactory extends ItemFactory 
{

    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Ltd, "
        + "5724-E76, 5724-E77, and 5655-M44, "
        + "(C) Copyright Example Ltd. 2001, 2005 - All Rights reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with Example Ltd.";


    /**
     * Only instance of the class; the private constructor below enforces this.
     */
    public static final ItemFactory INSTANCE = new URLMappingItemFactory();

    private URLMappingItemFactory()
    {
    }

    
    /**
     * @see com.ibm.wps.command.xml.ItemFactory#createItem(com.ibm.wps.command.xml.ConfigData)
     */
    public ConfigItem createItem(ConfigData data) throws XmlCommandException
    {
        return new URLMappingItem(data);
    }
    
    /**
     * @see com.ibm.wps.command.xml.ItemFactory#loadItem(com.ibm.wps.command.xml.ConfigData, com.ibm.portal.ObjectID)
     */
    public ConfigItem loadItem(ConfigData data, ObjectID oid) throws XmlCommandException, CommandException, DataBackendException
    {

		 // The context home is fetched on each load rather than cached.
		 URLMappingContextHome umch = 
   		 (URLMappingContextHome)ResourceHomeFactory.getResourceHome
		 (URLMappingContextHome.class, null);

		 URLMappingContext mappingContext = umch.find(oid);
	
		 // A null context means the ID is unknown, and null is passed up instead of an item, so
		 // callers must check for it before use. A found context becomes an item that also carries
		 // the input data.
		 if (mappingContext == null) return null;
		 else return new URLMappingItem(data, mappingContext);
    }

    /**
     * @see com.ibm.wps.command.xml.ItemFactory#createAllItems(com.ibm.wps.command.xml.ConfigData)
     */
    public List createAllItems(ConfigData data) throws XmlCommandException, CommandException, DataBackendException
    {
        return URLMappingItem.createAll(data);
    }

}
