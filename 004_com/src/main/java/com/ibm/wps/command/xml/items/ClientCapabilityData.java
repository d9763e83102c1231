package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;

import java.util.Collection;
import java.util.List;

import org.w3c.dom.Element;

/**
 * One client-capability element: its text value, plus the update mode that decides whether the
 * value is added to or dropped from a capability collection.
 */
class ClientCapabilityData
{
   ConfigItem item = null;
   String value = null;
   String update = null;

                               // constructor used locally when reading DOM
   private ClientCapabilityData(Element e, ConfigItem itemx)
      throws XmlFormatException
   {
      // DOM getAttribute returns an empty string rather than null when the attribute is absent, so
      // update() can call equals on it.
      update = e.getAttribute(Attributes.UPDATE);
      value = XmlUtils.elementText(e);
      item = itemx;
   }

   static ClientCapabilityData[] initClientCapabilityData(Element e, ConfigItem itemx)
      throws XmlFormatException
   {
            // get a list of all the client-capability item elements
            // use the list to construct an array of ClientCapabilityData objects
      List lcapability = XmlUtils.getChildrenByTagName(e, Attributes.CLIENTCAPABILITYDATA);
      // One entry per matching child, in document order.
      ClientCapabilityData[] ccda = new ClientCapabilityData[lcapability.size()];

      for (int j=0; j<ccda.length; j++) {
         Element ce = (Element)lcapability.get(j);
         ccda[j] = new ClientCapabilityData(ce, itemx);
      }

      return ccda;   // return empty array if no client capabilities
   }

                               // constructor used when creating DOM for export
   ClientCapabilityData(String value, ConfigItem itemx)
   {
      this.value = value;
      this.item = itemx;
   }


   Element export()
   {
            // build the element in the item's output document
      Element e = item.configData.outputDocument.createElement(Attributes.CLIENTCAPABILITYDATA);
      // Export always writes set, so importing the output adds the value back.
      e.setAttribute(Attributes.UPDATE, Attributes.UPDATEVALUES_SET);
      e.appendChild(item.configData.outputDocument.createTextNode(value));
      return e;
   }

   void update(Collection collectionOfCapabilities)
   {
      // The collection is kept like a set: remove only if present, add only if absent, so a
      // repeated set adds no duplicate.
      if (update.equals(Attributes.UPDATEVALUES_REMOVE)) {
	 if (collectionOfCapabilities.contains(value)) {
	    collectionOfCapabilities.remove(value);
	 }
      }
      else if (update.equals(Attributes.UPDATEVALUES_SET)) {
	 if (!collectionOfCapabilities.contains(value)) {
	    collectionOfCapabilities.add(value);
	 }
      }
   }

   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      sb.append("[ capability: ").append(value).append(" ]");
      return sb.toString();
   }

}
