/*
 * Produces composition (page) items for the XML configuration commands and supplies the data used
 * to order them. An item is made from ConfigData, loaded from the stored page instance with a
 * given object ID, or all items are made through CompositionItem.createAll. sortItems passes a
 * list to the inherited sortByReferences together with REF_INFO. REF_INFO reports each item's
 * objectID and the IDs of its content parent and its parent, so the resulting order follows those
 * parent references.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.CompositionItem;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 
 * Factory to load and create composition items.
 *
 */
public class CompositionItemFactory extends ItemFactory
{
  /**
   * This is the only instance, because the constructor is private.
   */
  public static final ItemFactory INSTANCE = new CompositionItemFactory();

  /**
   * The logger is keyed to CompositionItem, not to this factory, so its output appears under that
   * class.
   */
  protected static final Logger logger = LogManager.getLogManager().getLogger(CompositionItem.class);

  /** Orders composition items so that parent pages come before their children */
  private static final ItemFactory.ReferenceInfo REF_INFO = new ItemFactory.ReferenceInfo()
  {
    public Object getID(Object obj)
    {
      return (((CompositionItem) obj).objectID);
    }

    public Collection getReferencedIDs(Object obj)
    {
      CompositionItem ci = (CompositionItem) obj;
      // Checking the level first avoids building the toString message when that level is not
      // logged.
      if (logger.isLogging(112))
        logger.text(112, "getReferencedIDs", "CompositionItem ci:" + ci.toString());
      ObjectID cparentID = null;
      ObjectID dparentID = null;
      // Outside the release builder, the parents come from the stored PageInstance. With
      // isReleaseBuilder set, they come from the item's resolved references, and each is skipped
      // when the reference or its value is null.
      if (!ci.configData.isReleaseBuilder)
      {
        PageInstance page = ((CompositionItem) obj).getPageInstance();
        if (page == null)
        {
          // An item without a page instance cannot report its parents, so this fails at once
          // instead of returning an empty list that would make the page look parentless.
          throw new IllegalStateException("Exporting unresolved page, CompositionItem:" + ci.toString());
        }
        cparentID = page.getContentParentObjectID();
        dparentID = page.getParentObjectID();
      }
      else
      {
        if (ci.getContentParentRef() != null && ci.getContentParentRef().getReferenceValue() != null)
          cparentID = ci.getContentParentRef().getReferenceValue().objectID;
        if (ci.getParentRef() != null && ci.getParentRef().getReferenceValue() != null)
          dparentID = ci.getParentRef().getReferenceValue().objectID;
      }
      // Returns zero, one or two IDs. A page whose content parent and parent are the same object P
      // gets [P, P], since the two are not merged.
      if (cparentID != null && dparentID != null)
        return Arrays.asList(new ObjectID[] { cparentID, dparentID });
      else if (cparentID != null)
        return Collections.singletonList(cparentID);
      else if (dparentID != null)
        return Collections.singletonList(dparentID);
      else
        return Collections.EMPTY_LIST;
    }
  };

  private CompositionItemFactory()
  {
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#createItem(ConfigData)
   */
  public ConfigItem createItem(ConfigData configData) throws XmlCommandException
  {
    return new CompositionItem(configData);
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#loadItem(ConfigData, ObjectID)
   */
  public ConfigItem loadItem(ConfigData configData, ObjectID oid) throws XmlCommandException, CommandException, DataBackendException
  {
    PageInstanceHome pih = (PageInstanceHome) ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null);
    PageInstance pageInst = (PageInstance) pih.find(oid);
    if (pageInst == null)
    {
      return null;
    }
    return new CompositionItem(configData, pageInst);
  }

  /**
   * @see com.ibm.wps.command.xml.ItemFactory#createAllItems(ConfigData)
   * @return List created items
   */
  public List createAllItems(ConfigData configData) throws XmlCommandException, CommandException, DataBackendException
  {
    return CompositionItem.createAll(configData);
  }

  public void sortItems(List items, ConfigData cdata) throws DataBackendException
  {
    sortByReferences(items, REF_INFO, cdata);
  }
}
