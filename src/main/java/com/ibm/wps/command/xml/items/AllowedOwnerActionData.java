/*
 * Holds one allowed-owner-action entry, an action name plus the update mode kept by its base
 * class. initAllowedOwnerActionData builds one entry per XML child of a config item's element.
 * update applies the entry's mode to a collection of action names, and export writes the entry
 * back through the owning item's output document.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;

import java.util.Collection;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Representation of an XML allowed-owner-action. 
 *
 */

class AllowedOwnerActionData extends AbstractUpdatableData {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  ConfigItem item = null;
  String action = null;

   AllowedOwnerActionData(String action,ConfigItem item) {
    this.action = action;
    this.item = item;
  }

  private AllowedOwnerActionData(Element element, ConfigItem item) throws XmlFormatException {
    this.item = item;
    update = element.getAttribute("update"); //$NON-NLS-1$
    action = element.getAttribute("name"); //$NON-NLS-1$
  }

  void clearAllData() { }

  /**
   * The action name is the key that identifies this entry.
   */
  Object getKey() {
    return action;
  }

  /**
   * Returns an empty array, not null, when there are no allowed-owner-action children.
   */
  static AllowedOwnerActionData[] initAllowedOwnerActionData(Element element, ConfigItem item) throws XmlFormatException {
    List children = XmlUtils.getChildrenByTagName(element, "allowed-owner-action"); //$NON-NLS-1$
    
    int l = children.size();
    AllowedOwnerActionData[] data = new AllowedOwnerActionData[l];
    for (int i=0; i<l; i++) {
      Element child = (Element)children.get(i);
      data[i] = new AllowedOwnerActionData(child, item);
    }
    return data;
  }

  Element export() {
    Element result = item.configData.outputDocument.createElement("allowed-owner-action");
    result.setAttribute("name", action); //$NON-NLS-1$
    setExportAction(result);
    return result;
  }

  void update(Collection oldActions) {
    // "remove" takes the name out only if present, and "set" adds it only if absent, so this call
    // never adds a duplicate; with mode set and names [view, edit], entry edit leaves the
    // collection unchanged. Any other mode leaves the collection untouched.
    if ((update.equals("remove")) && oldActions.contains(action))
      oldActions.remove(action);
    else if ((update.equals("set")) && !oldActions.contains(action))
      oldActions.add(action);
  }

  public String toString() {
    return "[ action: "+action+" ]"; //$NON-NLS-1$ //$NON-NLS-2$
  }
}
