/*
 * Handles an action-set entry of the XML configuration. init reads allowed actions, locale data
 * and name from an element. locate finds the stored ActionSetDescriptor by object ID, unique name
 * or name. create builds a custom action set, locates it and then calls update, which writes
 * localized titles and descriptions and the unique name. Action sets are never exported and delete
 * always fails; load fills name and locale data from a bound descriptor.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.ac.Action;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.CreateCustomActionSetCommand;
import com.ibm.wps.command.ac.UpdateActionSetLocaleCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.datastore.ac.ActionSetDescriptor;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ActionSetItem extends AbstractConfigItem
{
   private static final String COPYRIGHT = 
      "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
      "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Example Vendor.";

   public ActionSetItem(ConfigData configData)
   {
      super(configData);
   }

   /**
    * Binds the item to an existing descriptor, taking over its object ID, so load can read from
    * it.
    */
   ActionSetItem(ConfigData configData, ActionSetDescriptor asd)
   {
      this(configData);
      this.objectID = asd.getObjectID();
      this.asd = asd;
      this.bound = true;
   }

   /**
    * An immutable empty list, so no action-set items are produced for export.
    */
   public static List createAll(ConfigData configData) throws DataBackendException
   {
      // action sets are not exported
      return Collections.EMPTY_LIST;
   }

   public String xmlName()
   {
      return "action-set";
   }

   /**
    * getElementsByTagName matches allowed-action elements at any depth below config, not only
    * direct children.
    */
   public void init(Element config) throws XmlFormatException
   {
      super.init(config);

      // read the allowed-action tags
      NodeList nList = config.getElementsByTagName("allowed-action");
      myAllowedActions = new ArrayList(nList.getLength());
      for (int i = 0; i < nList.getLength(); i++)
      {
         addAction(myAllowedActions, nList.item(i));
      }
      
      myLocaleData = LocaleData.initLocaleData(config, this);

      myName = AbstractConfigItem.getAttributeString(config, "name");
   }

   public void load() throws DataBackendException
   {
      this.myName = asd.getName();
      
      // Set the title, description
      Collection locales = asd.getLocales();
      // One LocaleData per descriptor locale, in the collection's iteration order.
      this.myLocaleData = new LocaleData[locales.size()];
      Iterator it = locales.iterator();
      int i = 0;
      while (it.hasNext())
      {
         Locale locale = (Locale)it.next();
         this.myLocaleData[i] = new LocaleData(
            locale, 
            this.asd.getTitle(locale), 
            this.asd.getDescription(locale),
            this);
         i++;
      }
   }

   private void loadParent(ConfigItem item) throws XmlCommandException
   {
      this.setTopLevel();
   }
   
   public String getDisplayName()
   {
      if (asd == null)
         return null;
      else
         return asd.getName();
   }

   /**
    * Tries the object ID, then the unique name, then the name; the first match sets objectID and
    * returns true. An ID that matches nothing falls through to the next key.
    */
   public boolean locate() throws XmlCommandException, DataBackendException
   {
      if (objectID != null)
         asd = ActionSetDescriptor.find(objectID);
      if (asd == null)
      {
         ObjectID unID = getUniqueNameOID();
         if (unID != null)
            asd = ActionSetDescriptor.find(unID);
      }
      if (asd == null && myName != null)
         asd = ActionSetDescriptor.findByName(myName);
      
      if (asd != null)
      {
         objectID = asd.getObjectID();
         return true;
      }
      else
         return false;
   }

   public void create() throws XmlCommandException, CommandException, DataBackendException
   {
      // Runs as getUser, while update uses getExecutingUser.
      CreateCustomActionSetCommand cmd = new CreateCustomActionSetCommand();

      cmd.setUser(this.configData.getUser());

      // set name, allowed actions
      cmd.setActions(myAllowedActions);
      cmd.setName(myName);
      
      // add the title and description
      if (myLocaleData != null)
      {
         for (int i = 0; i < myLocaleData.length; i++)
         {
            LocaleData ld = myLocaleData[i];
            cmd.setTitle(ld.locale, ld.title);
            cmd.setDescription(ld.locale, ld.description);
         }
      }
      
      // An objectID already set from the XML is handed to the command.
      if (this.objectID != null)
         cmd.setObjectID(this.objectID);

      // After execution the new set must be located to fill asd and objectID for update; if it
      // cannot be found an exception is thrown.
      cmd.execute();

      // locate the new action set and apply the remaining settings
      if (!this.locate())
         throw new XmlCommandException(
            XmlCommandMessages.OBJ_NOT_FOUND_AFTER_CREAT_0,
            null,
            this,
            null);

      // Writes the locale data a second time and then sets the unique name.
      update();
   }

   /**
    * Writes every locale's title and description in one command run; without locale data that
    * command is skipped, but the unique name is still updated.
    */
   public void update() throws XmlCommandException, CommandException, DataBackendException
   {
      if (myLocaleData!=null)
      {
      UpdateActionSetLocaleCommand cmd = new UpdateActionSetLocaleCommand();
      cmd.setActionSet(this.objectID);
      cmd.setUser(this.configData.getExecutingUser());
      for (int i = 0; i < myLocaleData.length; i++)
      {
         cmd.setDescription(myLocaleData[i].locale, myLocaleData[i].description);
         cmd.setTitle(myLocaleData[i].locale, myLocaleData[i].title);
      }
      cmd.execute();
      }
      // Update the unique-name
      this.updateUniqueName();
   }
   public void delete()
      throws XmlCommandException, CommandException, DataBackendException
   {
      // Deleting an action set through XML is always refused.
      throw new XmlCommandException(
         XmlCommandMessages.ACTION_NOT_ALLOWED_FOR_2,
         new Object[] {"delete", "action-set"},
         this,
         null);
   }
   public String toString()
   {
      StringBuffer buf = new StringBuffer(super.toString());
      buf.append("\tame: ").append(myName).append("\n");
      if (myLocaleData != null)
      {
         buf.append("\tlocale data: ").append(Arrays.asList(myLocaleData)).append("\n");
      }
      if (myAllowedActions != null)
      {
         buf.append("\tallowed actions: ").append(myAllowedActions).append("\n");
      }

      return buf.toString();
   }

   /**
    * The attribute value is the exact key; names not in name2Action are skipped without warning.
    */
   private void addAction(List lst, Node node)
   {
      String actionName = ((Element)node).getAttribute("name");
      Object action = name2Action.get(actionName);
      if (action != null)
         lst.add(action);

   }

   /**
    * Maps the XML action names to Action constants; it holds nine entries.
    */
   private static Map name2Action = new HashMap(16);
   static
   {
      name2Action.put("view", Action.VIEW);
      name2Action.put("edit", Action.EDIT);
      name2Action.put("personalize", Action.PERSONALIZE);
      name2Action.put("add-child", Action.ADD_CHILD);
      name2Action.put("add-private-child", Action.ADD_PRIVATE_CHILD);
      name2Action.put("delete", Action.DELETE);
      name2Action.put("traverse", Action.TRAVERSE);
      name2Action.put("grant-access", Action.GRANT_ACCESS);
      name2Action.put("delegate", Action.DELEGATE);
   }
   /**
    * Action objects taken from name2Action; null until init runs.
    */
   List myAllowedActions;

   // Attributes
   LocaleData[] myLocaleData;
   String myName;

   /**
    * Descriptor set when bound or located; while null, getDisplayName returns null.
    */
   ActionSetDescriptor asd;
}
