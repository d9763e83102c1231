/*
 * Stateless singleton through which the XML configuration framework obtains URLMappingItem
 * instances. It gives an empty item to fill from XML, an item bound to the stored context with a
 * given object ID, or one item per child of the single root context.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.datastore.URLMappingContext;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.List;

/**
 * Factory for creating URLMappingItems.
 */
public class URLMappingItemFactory
  extends ItemFactory {

  /**
   * Access to the singleton instance of this class.
   */
  public static final ItemFactory INSTANCE = new URLMappingItemFactory();
  
  /**
   * The singleton constructor.
   */
  private URLMappingItemFactory() {}
  
  /**
   * @see ItemFactory#createItem
   */
  public ConfigItem createItem(ConfigData configData) throws XmlCommandException {
    return new URLMappingItem(configData);
  }

  /**
   * @see ItemFactory#loadItem
   */
  public ConfigItem loadItem(ConfigData configData, ObjectID oid)
      throws XmlCommandException, CommandException, DataBackendException {

    // Returns null rather than throwing when no stored context has this ID.
    URLMappingContext mappingContext = URLMappingContext.find(oid);
    if (mappingContext == null)
      return null;
    else
      return new URLMappingItem(configData, mappingContext);
  }

  /**
   * @see ItemFactory#createAllItems
   */
  public List createAllItems(ConfigData configData)
      throws XmlCommandException, CommandException, DataBackendException {
    // Delegates to URLMappingItem, which gives an empty list unless there is exactly one root
    // context.
    return URLMappingItem.createAll(configData);
  }

}
