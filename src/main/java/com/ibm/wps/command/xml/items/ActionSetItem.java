/*
 * Maps a custom action set to and from an "action-set" XML element, holding its name, the names of
 * the actions it allows, and per-locale titles and descriptions. createAll asks for the custom
 * action sets, resolves each by unique name to a stored descriptor and wraps it as a bound item.
 * load then reads locales from that descriptor and gets the allowed action names from a query
 * command. From XML, init reads the same data. locate resolves the descriptor by object ID, then
 * by unique-name object ID, then by name. create runs a creation command, locates the result and
 * applies update, while delete always throws.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.env.CreateCustomActionSetCommand;
import com.ibm.wps.command.ac.env.QueryActionSetCommand;
import com.ibm.wps.command.ac.env.QueryCustomActionSetsCommand;
import com.ibm.wps.command.ac.env.UpdateActionSetCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.ActionSetDescriptor;
import com.ibm.wps.datastore.ac.ActionSetDescriptorHome;
import com.ibm.wps.datastore.ac.internal.ActionSetDescriptorInternalHome;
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
 * "action-set" configuration item
 */

public class ActionSetItem extends AbstractConfigItem {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  protected static final Logger logger = LogManager.getLogManager().getLogger(ActionSetItem.class);
  
  /**
   * Allowed action names; null when the XML has no allowed-action children, and update then sends
   * no action names.
   */
  List myAllowedActions;
  LocaleData[] myLocaleData;
  /**
   * Action-set name from the XML name attribute or from the descriptor; locate also uses it as a
   * unique name in its last lookup.
   */
  String myName;
  /**
   * Stored descriptor, set by the binding constructor or by locate; load and getDisplayName read
   * it.
   */
  ActionSetDescriptor asd;

  //=======================
  // constructor
  //=======================

  public ActionSetItem(ConfigData configData) {
    super(configData);
  }

  public ActionSetItem(ConfigData configData, ActionSetDescriptor asd) {
    this(configData);
    objectID = asd.getObjectID();
    this.asd = asd;
    bound = true;
  }

  //=================
  // Common methods
  //=================

  /**
   * Gets a list of all the custom puma actionsets using the
   * QueryCustomActionSetsCommand. This list only contains the 
   * Puma ActionSet objects, so we convert these ActionSet to ActionSetDescriptor by
   * using ActionSetDescriptorHome.findByUniqueName(). All of these ActionSetDescriptors
   * are turned into ActionSetItems and all these items are returned as a list.
   */
  public static List createAll(ConfigData configData) throws DataBackendException, XmlCommandException, CommandException {
    QueryCustomActionSetsCommand cmd = new QueryCustomActionSetsCommand();
    // This query runs as the Puma user from configData, while the other commands in this class use
    // configData.getUser().
    cmd.setUser(configData.getPumaUser());
    cmd.execute();
    Collection aSets = cmd.getCustomActionSets();
    List result = new ArrayList(aSets.size());
    
    ActionSetDescriptorInternalHome asd = (ActionSetDescriptorInternalHome)ResourceHomeFactory.getResourceHome(ActionSetDescriptorHome.class, null);
    //$JL-COLLECTION$
    Iterator itr = aSets.iterator();
    while (itr.hasNext())
    {
      ActionSet as = (ActionSet)itr.next();
      ActionSetDescriptor ad = asd.findByUniqueName(as.getName());
      // A set without a matching descriptor is only logged and skipped, so the result can be
      // shorter than the queried collection.
      if (ad != null )     
        result.add( new ActionSetItem(configData, ad) );
      else  if  (logger.isLogging(110)) logger.text(112,"createAll", "actionset not found in database: "+as.getName());
    }
    return result;
  }
  
	
  public String xmlName() {
    return "action-set";
  }

  /**
   * Collects the name attribute of each allowed-action child in document order. With no such child
   * it returns null rather than an empty list. A child without a name attribute adds an empty
   * string, which is what DOM getAttribute returns for a missing attribute.
   */
  List initAllowedActions(Element element) throws XmlFormatException {
    List elements = XmlUtils.getChildrenByTagName(element, "allowed-action");
    int l = elements.size();
    if (l == 0)
      return null;
    List allowedActions = new ArrayList(l);
    for (int i=0; i<l; i++) {
      Element aa = (Element)elements.get(i);
      allowedActions.add(aa.getAttribute("name"));
    }
    return allowedActions;
  }

  public void init(Element element) throws XmlFormatException {
    super.init(element);
    myAllowedActions = initAllowedActions(element);
    myLocaleData = LocaleData.initLocaleData(element, this);
    myName = getAttributeString(element, "name");
  }

  /**
   * Needs asd to be set, which the binding constructor or locate provides. Locale data comes from
   * the descriptor, and the allowed action names come from a query command keyed by objectID.
   */
  public void load() throws DataBackendException, CommandException, XmlCommandException {
   
    myName = asd.getName();
    Collection locales = asd.getLocales();
    myLocaleData = new LocaleData[locales.size()];
    //$JL-COLLECTION$
    Iterator iter = locales.iterator();
    for (int i=0; iter.hasNext(); i++) {
      Locale locale = (Locale)iter.next();
      myLocaleData[i] = new LocaleData(locale,
                                       asd.getTitle(locale),
                                       asd.getDescription(locale),
                                       this);
    }

    QueryActionSetCommand qcmd = new QueryActionSetCommand();
    qcmd.setUser(configData.getUser());
    qcmd.setActionSet(objectID);
    if (myLocaleData != null)
      qcmd.setLocale(myLocaleData[0].locale);
    qcmd.execute();
    // The query result replaces any allowed actions read earlier.
    myAllowedActions = (List)qcmd.getActionNames();
  }

  /**
   * Marks this item as top level; the argument is not read.
   */
  private void loadParent(ConfigItem ci) throws XmlCommandException {
    setTopLevel();
  }
  
  public String getDisplayName() {
    // Null until a descriptor is bound, because the name is read from asd rather than from myName.
    if (asd == null)
      return null;
    return asd.getName();
  }

  public Element exportCreate() throws XmlCommandException {
    // Builds on the element from exportLocate and adds three things: the name attribute, one
    // allowed-action child per allowed name in list order, and the locale children.
    Element result = exportLocate();
    if (myName != null)
      result.setAttribute("name", myName);
    if (myAllowedActions != null) {
     //$JL-COLLECTION$
      Iterator itr = myAllowedActions.iterator();
      while (itr.hasNext()) {
        String name = (String)itr.next();
        Element e = configData.outputDocument.createElement("allowed-action");
        e.setAttribute("name", name);
        result.appendChild(e);
      }
    }
    if (myLocaleData != null) {
      for (int i=0; i<myLocaleData.length; i++)
        result.appendChild(myLocaleData[i].export());
      }
    return result;
  }

  public boolean locate() throws XmlCommandException, DataBackendException {
    // The three lookups run in order, each only if the earlier ones found nothing: by the current
    // objectID, by the unique-name object ID, and by myName as a unique name. A hit records the
    // descriptor's object ID and returns true.
    ActionSetDescriptorInternalHome home = (ActionSetDescriptorInternalHome)ResourceHomeFactory.getResourceHome(ActionSetDescriptorHome.class, null);
    if (objectID != null)
      asd = home.find(objectID);
    if (asd == null) {
      ObjectID uid = getUniqueNameOID();
      if (uid != null)
        asd = home.find(uid);
    }
    if (asd == null && myName != null)
      asd = home.findByUniqueName(myName);
    if (asd != null) {
      objectID = asd.getObjectID();
      return true;
    }
    return false;
  }

  public void create() throws XmlCommandException, CommandException, DataBackendException {
    CreateCustomActionSetCommand cmd = new CreateCustomActionSetCommand();
    cmd.setUser(configData.getUser());
    cmd.setActionNames(myAllowedActions);
    cmd.setName(myName);
    if (myLocaleData != null) {
      for (int i=0; i<myLocaleData.length; i++) {
        LocaleData ld = myLocaleData[i];
        cmd.setTitle(ld.locale, ld.title);
        cmd.setDescription(ld.locale, ld.description);
      }
    }
    // A known objectID is handed to the command for the new set.
    if (objectID != null)
      cmd.setObjectID(objectID);
    
    cmd.execute();
    // The new set must be found by locate, otherwise creation is reported as failed. objectID is
    // then taken from the command, and update sends the same data again together with the unique
    // name.
    if (!locate())
      throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_AFTER_CREAT_0, null, this, null);
    objectID = cmd.getObjectID();
    update();
  }

  public void update() throws XmlCommandException, CommandException, DataBackendException {
  	
    // Fields that are null are not passed to the command: the object ID, the allowed action names,
    // the locale data and the name are each sent only when present.
    UpdateActionSetCommand cmd = new UpdateActionSetCommand();
    
    cmd.setUser(configData.getUser());
    if (objectID != null)
      cmd.setActionSet(objectID);
    if (myAllowedActions != null)
      cmd.setActionNames(myAllowedActions);
    if (myLocaleData!= null) {
      for (int i=0; i<myLocaleData.length; i++) {
        cmd.setDescription(myLocaleData[i].locale, myLocaleData[i].description);
        cmd.setTitle( myLocaleData[i].locale, myLocaleData[i].title);
      }
    }
    if (myName != null)
      cmd.setActionSet(myName);
    cmd.execute();
   
    updateUniqueName();
  }
  
  public void delete() throws XmlCommandException, CommandException, DataBackendException {
    throw new XmlCommandException(XmlCommandMessages.ACTION_NOT_ALLOWED_FOR_2, new Object[] {"delete", "action-set"}, this, null); //$NON-NLS-1$ //$NON-NLS-2$
  }

  //===================
  // additional methods
  //===================

  protected boolean diff(ConfigItem oldItem, boolean remove) throws XmlCommandException {
    // Differences come from three checks: the allowed actions, the locale data and the superclass.
    // Any one of them makes the result true. oldItem must be an ActionSetItem, or the cast throws.
    boolean equal = true;
    ActionSetItem o = (ActionSetItem)oldItem;
    // Utils.diff receives the remove flag as well, and a true result marks a difference.
    if (Utils.diff(myAllowedActions, o.myAllowedActions, remove))
      equal = false;
    if (remove) {
      // With remove, diffArray reduces myLocaleData against the old item, and a non-null remainder
      // counts as a change.
      myLocaleData = (LocaleData[])LocaleData.diffArray(myLocaleData, o.myLocaleData);
      if (myLocaleData != null)
        equal = false;
    }
    else {
      if (!LocaleData.equalsArray(myLocaleData, o.myLocaleData))
        equal = false;
    }
    if (super.diff(o, remove))
      equal = false;
    
    return !equal;
  }

  public String toString() {
    StringBuffer buffer = new StringBuffer(super.toString());
    buffer.append("\tame: ").append(myName).append("\n");
    if (myLocaleData != null)
      buffer.append("\tlocale data: ").append(Arrays.asList(myLocaleData)).append("\n");
    if (myAllowedActions != null)
      buffer.append("\tallowed actions: ").append(myAllowedActions).append("\n");
    return buffer.toString();
  }
}
