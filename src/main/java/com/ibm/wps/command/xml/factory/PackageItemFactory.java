/*
 * Singleton factory for PackageItem config items, each backed by a web module descriptor.
 * createItem builds an item from config data only, loadItem resolves a stored descriptor by object
 * ID, and createAllItems delegates to PackageItem.createAll. getItemXmlName supplies a fallback
 * element name when the inherited one is null.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.PackageItem;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Factory for package items (web modules)
 */
public class PackageItemFactory extends ItemFactory {

    /**
     * Singleton instance.
     */
    public final static ItemFactory INSTANCE = new PackageItemFactory();

    /**
     * Constructor
     */
    private PackageItemFactory()
    {
    }

    /**
     * @see com.ibm.wps.command.xml.ItemFactory#createItem(com.ibm.wps.command.xml.ConfigData)
     */
    public ConfigItem createItem(ConfigData configData) throws XmlCommandException
    {
        // No descriptor is attached here; only the config data is passed in.
        return new PackageItem(configData);
    }

    /**
     * @see com.ibm.wps.command.xml.ItemFactory#loadItem(com.ibm.wps.command.xml.ConfigData, com.ibm.portal.ObjectID)
     */
    public ConfigItem loadItem(ConfigData configData, ObjectID oid) throws XmlCommandException, CommandException, DataBackendException
    {
        // The home is looked up on every call, with null as the second argument.
        WebModuleDescriptorHome home = (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null);
        WebModuleDescriptor asd = home.find(oid);
        // An unknown oid yields null, not an exception, so callers must test the result.
        if(asd == null) {
            return null;
        } else {
            return new PackageItem(configData, asd);
        }
    }
    
    /**
     * @see com.ibm.wps.command.xml.ItemFactory#createAllItems(com.ibm.wps.command.xml.ConfigData)
     */
    public List createAllItems(ConfigData configData) throws XmlCommandException, CommandException, DataBackendException
    {
        // The list comes straight from PackageItem.createAll.
        return PackageItem.createAll(configData);
    }
        
    /**
     * @see com.ibm.wps.command.xml.ItemFactory#getItemXmlName()
     */
    public String getItemXmlName()
    {
        String xmlName = super.getItemXmlName();
        // Any non-null name from the superclass is returned as is; only null is replaced. For
        // example, if super returns null the result is "web-app", and if it returns "x" the result
        // is "x".
        if (xmlName == null) {
            xmlName = "web-app";
        }
        return xmlName;
    }
}
