package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;

import java.util.Collection;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Class that reperesents a applicable-actionset in the configuration data.
 * 
 */

class ApplicableActionSetData extends AbstractUpdatableData
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   ConfigItem item = null;

   /**
    * The action set name is both the exported name attribute and the key.
    */
   String action = null;

   /**
    * Constructor to create a new <code>applicable-actionset</code>.
    */
   ApplicableActionSetData(String action, ConfigItem item)
   {
      this.action = action;
      this.item = item;
   }

   /**
    * Constructor used to initialize the <code>applicable-actionset</code> from
    * the XML-elements <code>applicable-actionset</code>.
    */
   private ApplicableActionSetData(Element ele, ConfigItem item) throws XmlFormatException
   {
      this.item = item;
      this.update = ele.getAttribute("update");
      // The name attribute becomes the action and therefore the key used to match entries.
      this.action = ele.getAttribute("name");
   }

   /**
    * Parses the XML-elements <code>applicable-actionset</code> and initializes
    * the appropriate fields in the object.
    */
   static ApplicableActionSetData[] initAllowedOwnerActionData(Element el, ConfigItem item)
         throws XmlFormatException
   {
      // There is one entry per applicable-actionset element, in list order. No elements gives an
      // empty array.
      List allowedOwnerActions = XmlUtils.getChildrenByTagName(el, "applicable-actionset");
      int l = allowedOwnerActions.size();
      ApplicableActionSetData[] result = new ApplicableActionSetData[l];
      for (int i = 0; i < l; i++)
      {
         Element allowedOwnerAction = (Element) allowedOwnerActions.get(i);
         result[i] = new ApplicableActionSetData(allowedOwnerAction, item);
      }
      return result;
   }

   /**
    * Creates an XML-element that describes this <code>applicable-actionset</code>.
    * 
    * @return XML-element that describes this <code>applicable-actionset</code>.
    */
   Element export()
   {
      Element export = item.configData.outputDocument.createElement("applicable-actionset");
      export.setAttribute("name", action);
      setExportAction(export);
      return export;
   }

   void update(Collection actions)
   {
      // This edits the caller's collection in place. "remove" acts only if the name is present,
      // and "set" adds only if it is absent, so no duplicate is added. Other update values change
      // nothing.
      if (this.update.equals("remove") && actions.contains(this.action))
         actions.remove(this.action);
      else if (this.update.equals("set") && (!actions.contains(this.action)))
         actions.add(this.action);
   }

   /**
    * Return a String representation of this <code>applicable-actionset</code>.
    * 
    * @return string representation of this <code>applicable-actionset</code>.
    */
   public String toString()
   {
      return ("[ action: " + this.action + " ]");
   }

   void clearAllData()
   {}

   /**
    * Return the unique identifier for this <code>applicable-actionset</code>.
    * 
    * @return unique identifier for this <code>applicable-actionset</code>.
    */
   Object getKey()
   {
      // Entries are matched by action set name alone.
      return this.action;
   }

}
