/*
 * Represents one portlet that a page (a CompositionItem) allows, and moves that permission between
 * XML and the stored link from page instance to portlet descriptor. Entries are built either from
 * the page's allowed-portlet elements, which keeps each element's update attribute, or from the
 * links already stored for the page instance. export writes an entry back as an element, and
 * update applies a parsed entry by storing or deleting the link. Every entry is bound to its page,
 * whose configData, output document and myPageInstance the methods read.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptor;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

import org.w3c.dom.Element;

class AllowedPortletData {
	
private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
      "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with Example Vendor.";
  

  CompositionItem page = null;
  PortletItem portlet = null;

  /**
   * Holds the raw update attribute from XML; entries built with the item constructor leave it
   * null.
   */
  String update = null;

  AllowedPortletData(PortletItem portlet, CompositionItem page) {
    this.portlet = portlet;
    this.page = page;
  }

  /**
   * The portlet attribute is resolved as an object-ID reference through PortletItemFactory, with
   * the page as the context for the lookup and for error reporting.
   */
  private AllowedPortletData(Element element, CompositionItem page) throws XmlFormatException {
    this.page = page;
    this.update = element.getAttribute("update");
    this.portlet = (PortletItem) AbstractConfigItem.getAttributeOIDReference( element, "portlet", PortletItemFactory.INSTANCE, page);
  }

  /**
   * Builds one entry per element returned for the allowed-portlet tag, in list order; when there
   * are none the result is an empty array, not null.
   */
  static AllowedPortletData[] initAllowedPortletData(Element parentElement, CompositionItem page) throws XmlFormatException {
    List children = XmlUtils.getChildrenByTagName(parentElement, "allowed-portlet");
    int l = children.size();
    AllowedPortletData[] result = new AllowedPortletData[l];
    for (int i=0; i<l; ++i) {
      Element child = (Element)children.get(i);
      result[i] = new AllowedPortletData(child, page);
    }
    return result;
  }

  /**
   * Needs page.myPageInstance to be bound already. Each stored link's portlet descriptor ID is
   * turned into an ObjectKey and resolved to a PortletItem relative to the page; these entries
   * carry no update value.
   */
  static AllowedPortletData[] loadAllowedPortletData(CompositionItem page)
      throws XmlCommandException, DataBackendException {
    LinkPageInstanceToPortletDescriptor[] links;
    links = LinkPageInstanceToPortletDescriptor.findAllByPageInstance(page.myPageInstance);
    AllowedPortletData[] result = new AllowedPortletData[links.length];
    for (int i=0; i<links.length; ++i) {
      ObjectKey portletID = ObjectKey.getObjectKey(links[i].getPortletDescriptorObjectID());
      PortletItem portlet = PortletItem.resolveReference(
            page.configData, portletID, page);
      result[i] = new AllowedPortletData(portlet, page);
    }
    return result;
  }

  /**
   * An entry whose portlet was never resolved cannot be exported. The element is always written
   * with update="set", so applying that element through update() would store the link again.
   */
  Element export() throws XmlCommandException {
    if (portlet == null) {
      throw new IllegalStateException("Exporting unresolved allowed-portlet in " + page);
    }
    Element export =
        page.configData.outputDocument.createElement("allowed-portlet");
    export.setAttribute("portlet",portlet.getOIDReference());
    export.setAttribute("update", "set");
    return export;
  }

  void update()
      throws XmlCommandException, DataBackendException, ConcurrentModificationException {
	  // Both the page instance and the portlet descriptor must be bound before any link changes;
	  // otherwise the exception names the missing kind, content-node or portlet.
	  if (page == null || page.myPageInstance == null) {
		throw new XmlCommandException(
                XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1,
                new Object[] {"content-node"}, page, null);
	  }
    if (portlet == null || portlet.myPortletDescriptor == null) {
      throw new XmlCommandException(
            XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1,
            new Object[] {"portlet"}, page, null);
    }
    try {
      // "set" looks the link up first and stores a new one only when none exists, so importing the
      // same entry twice creates no duplicate. "remove" deletes by the page and descriptor pair;
      // any other value, such as update="add", raises INVALID_VALUE_FOR_ATTR_2 with the value and
      // the attribute name.
      if (update.equals("set")) {
        LinkPageInstanceToPortletDescriptor link;
        link = LinkPageInstanceToPortletDescriptor.find (page.myPageInstance, portlet.myPortletDescriptor);
        if (link == null) {
          link = new LinkPageInstanceToPortletDescriptor(page.myPageInstance, portlet.myPortletDescriptor);
          link.store();
        }
      } else if (update.equals("remove")) {
        LinkPageInstanceToPortletDescriptor.delete (page.myPageInstance, portlet.myPortletDescriptor);
      } else {
        throw new XmlCommandException(
            XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2,
            new Object[] {update, "update"}, page, null);
      }
    } catch (DataBackendException e) {
      throw e;
    } catch (ConcurrentModificationException e) {
      throw e;
    }
  }

  public String  toString() {
    return "[ allowedPortlet " + portlet.shortString() + " ]";
  }
}
