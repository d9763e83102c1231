/*
 * Maps an action descriptor from the datastore to and from an "action" XML element. There are two
 * ways to build an item. From XML, init reads the name and the per-locale titles and descriptions.
 * For export, createAll binds an item to each stored descriptor, and load then fills it from that
 * descriptor. locate finds the descriptor by name, then by unique-name object ID, and records its
 * object ID. create runs a creation command, reads the new object ID back by name and then calls
 * update, which sends the locale data and the unique name. Deletion is refused with an exception.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.env.CreateActionCommand;
import com.ibm.wps.command.ac.env.UpdateActionCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.ActionDescriptor;
import com.ibm.wps.datastore.ac.ActionDescriptorHome;
import com.ibm.wps.datastore.ac.internal.ActionDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

/**
 * "action" ConfigItem
 *
 */

public class ActionItem extends AbstractConfigItem {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  protected static final Logger logger = LogManager.getLogManager().getLogger(ActionItem.class);
  
  /**
   * Per-locale title and description, filled from XML by init or from the descriptor by load;
   * create, update, diff and exportCreate each skip it when it is null.
   */
  LocaleData[] myLocaleData;
  /**
   * Descriptor this item is bound to; set by the binding constructor or by locate, and required by
   * load.
   */
  ActionDescriptor myActionDescriptor = null;
    

  //=======================
  // constructor
  //=======================

  public ActionItem(ConfigData configData) {
    super(configData);
  }

  /**
   * Binds the item to an existing descriptor, as createAll does for each stored action, taking the
   * name from it and marking the item bound.
   */
  ActionItem(ConfigData configData, ActionDescriptor ad) {
    this(configData);
    myName = ad.getName();
    myActionDescriptor = ad;
    bound = true;
  }

  //=================
  // Common methods
  //=================

  public String xmlName() {
    return "action";
  }

  public void init(Element element) throws XmlFormatException {
    super.init(element);
    myLocaleData = LocaleData.initLocaleData(element, this);
  }

  /**
   * Fills the item from the bound descriptor for export; an unbound item fails with
   * IllegalStateException before any field is touched.
   */
  public void load() throws DataBackendException {
    if (myActionDescriptor==null)
      throw new IllegalStateException("Requesting export of unbound item: "+this);
    objectID = myActionDescriptor.getObjectID();
    myName = myActionDescriptor.getName();
    
    if  (logger.isLogging(111))  logger.text(111,"load","loading locales");
    Collection locales = myActionDescriptor.getLocales();
    myLocaleData = new LocaleData[locales.size()];
    //$JL-COLLECTION$
    Iterator iter = locales.iterator();
    // One LocaleData per locale of the descriptor, in iteration order; the array is sized from the
    // same collection, so two locales fill indexes 0 and 1.
    for (int i=0; iter.hasNext(); i++) {
      Locale locale = (Locale)iter.next();
      myLocaleData[i] = new LocaleData(locale,
                                       myActionDescriptor.getTitle(locale),
                                       myActionDescriptor.getDescription(locale),
                                       this);
    }
  }
  
  public String getDisplayName() {
    return myName;
  }
  
  /**
   * Name lookup comes first; the unique-name object ID is tried only when no name is set or the
   * name finds nothing. Returns whether a descriptor was found, recording its object ID if so.
   */
  public boolean locate() throws XmlCommandException, DataBackendException {
    ActionDescriptorHome home = (ActionDescriptorHome)ResourceHomeFactory.getResourceHome(ActionDescriptorHome.class, null);
    if (myName != null)
      myActionDescriptor = home.findByName(myName);
    if (myActionDescriptor == null) {
      ObjectID uid = getUniqueNameOID();
      if (uid != null)
        myActionDescriptor = home.find(uid);
    }
    if (myActionDescriptor != null) {
      objectID = myActionDescriptor.getObjectID();
      return true;
    }
    return false;
  }

  public void create() throws XmlCommandException, CommandException, DataBackendException {
    CreateActionCommand cac = new CreateActionCommand();
    
    cac.setUser(configData.getUser());
    cac.setActionName(myName);
    if (myLocaleData != null) {
      for (int i=0; i<myLocaleData.length; i++) {
        LocaleData loc = myLocaleData[i];
        cac.setTitle(   loc.locale, loc.title);
        cac.setDescription(loc.locale, loc.description);
      }
    }
    cac.execute();
    // get oid for creation of update command
    Resource res = ((ActionDescriptorHome)ResourceHomeFactory.getResourceHome(ActionDescriptorHome.class, null)).findByName(myName);
    if (res == null)
     throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_AFTER_CREAT_0, null, this, null);
    objectID = res.getObjectID();
    
    // Locale data was already given to the creation command; update sends it once more and then
    // calls updateUniqueName, which create does not do itself.
    update();
  }

  public void update() throws XmlCommandException, CommandException, DataBackendException {
    // Without locale data no update command runs, but updateUniqueName is still called.
    if (myLocaleData!= null) {
      UpdateActionCommand uac = new UpdateActionCommand();
      uac.setActionName(myName);
      uac.setUser(configData.getUser());
      
      for (int i=0; i<myLocaleData.length; i++) {
        uac.setDescription(myLocaleData[i].locale, myLocaleData[i].description);
        uac.setTitle( myLocaleData[i].locale, myLocaleData[i].title);
      }
      uac.execute();
    }
    updateUniqueName();
  }
  
  public void delete() throws XmlCommandException, CommandException, DataBackendException {
    // Actions cannot be deleted here: the call always throws, passing the operation and the
    // element type as message arguments.
    throw new XmlCommandException(XmlCommandMessages.ACTION_NOT_ALLOWED_FOR_2, new Object[] {"delete", "action"}, this, null); //$NON-NLS-1$ //$NON-NLS-2$
  }
  
  //===================
  // additional methods
  //===================

  protected boolean diff(ConfigItem oldItem, boolean remove) throws XmlCommandException {
    // Returns true when this item differs from oldItem, which must be an ActionItem or the cast
    // throws. With remove, diffArray reduces the locale array against the old one and any non-null
    // remainder counts as a difference; otherwise the arrays are compared with equalsArray. The
    // superclass diff always runs too and can also mark a difference.
    boolean equal = true;
    if (remove) {
      myLocaleData = (LocaleData[])LocaleData.diffArray(myLocaleData, ((ActionItem)oldItem).myLocaleData);
      if (myLocaleData != null)
        equal = false;
    }
    else {
      if (!LocaleData.equalsArray(myLocaleData, ((ActionItem)oldItem).myLocaleData))
        equal = false;
    }
    if (super.diff(oldItem, remove))
      equal = false;
    
    return !equal;
  }

  public String toString() {
    StringBuffer buffer = new StringBuffer(super.toString());
    buffer.append("\tname: ").append(myName).append("\n");
    buffer.append("\tobject ID: ").append(objectID).append("\n");
    if (myLocaleData != null)
      buffer.append("\tlocale data: ").append(Arrays.asList(myLocaleData)).append("\n");
    return buffer.toString();
  }

  /**
   * Creates an ActionItem for each action descriptor found in the datastore.
   */
  public static List createAll(ConfigData configData) throws DataBackendException {
    // The home is fetched through the public interface and cast to the internal one, which offers
    // findAll; each descriptor becomes a bound item, so three stored actions give three items.
    ActionDescriptorInternalHome home = (ActionDescriptorInternalHome)ResourceHomeFactory.getResourceHome(ActionDescriptorHome.class, null);
    List allActions = home.findAll();
    if  (logger.isLogging(111))  logger.text(111,"createAll", "allActions.size():"+allActions.size());
    List result = new ArrayList(allActions.size());
    //$JL-COLLECTION$
    Iterator iter = allActions.iterator();
    while (iter.hasNext()) {
      ActionDescriptor current = (ActionDescriptor)iter.next();
      ConfigItem currentCI = new ActionItem(configData, current);
      result.add(currentCI);
    }
    return result;
  }
  
  public Element exportCreate() throws XmlCommandException {
    Element result = super.exportCreate();
    // Locale elements are appended after whatever the superclass export produced.
    if (myLocaleData != null) {
      for (int i=0; i<myLocaleData.length; i++)
        result.appendChild(myLocaleData[i].export());
      }
    return result;
  }
}
