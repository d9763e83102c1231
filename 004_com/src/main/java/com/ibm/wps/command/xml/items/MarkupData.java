/*
 * Describes one "supported-markup" entry of a configuration item: a markup name, optional modes
 * and an optional URL given as the element text. Entries are built in code or parsed by
 * initMarkupData, one for each child element. export always writes update="set", so the update
 * value that was read is not written back.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;

import org.w3c.dom.Element;

class MarkupData {

 private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
                                         "5724-E76 and 5724-E77, " +
                                         "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
                                         "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                         "restricted by GSA ADP Schedule Contract with Example Corp.";


 ConfigItem item = null;
 String name;
 String update;
 Integer modes;
 String url;

 MarkupData(String name, Integer modes, String url, ConfigItem item)
	{
		this.name = name;
		this.modes = modes;
		this.item = item;
		this.url = url;
	}

 MarkupData(String name, ConfigItem item)
 {
	this(name, null, null, item);
 }
  
  /**
   * Empty element text becomes a null url, so export then adds no text node.
   */
  private MarkupData(Element element, ConfigItem item) throws XmlFormatException
    {
      update = element.getAttribute("update");
	name = element.getAttribute("markup");
      modes = AbstractConfigItem.getAttributeInt(element,"modes",item);
      url = XmlUtils.elementText(element);
      if (url.length() == 0) 	
	  url = null; 
    }
  
  /**
   * Returns an empty array, not null, when there are no "supported-markup" children.
   */
  static MarkupData[] initMarkupData(Element parentElement, ConfigItem item) throws XmlFormatException
    {
      java.util.List children  = XmlUtils.getChildrenByTagName(parentElement,"supported-markup");
      int l                    = children.size();
      MarkupData[] result      = new MarkupData[l];
      for (int i=0; i<l; i++)
	{
	  Element child = (Element) children.get(i);
	  result[i] = new MarkupData(child,item);
	}
      return result;
    }

  Element export()
    {
	Element export = item.configData.outputDocument.createElement("supported-markup");
	export.setAttribute("update","set");
	export.setAttribute("markup",name);
	if (modes!=null)
	    export.setAttribute("modes", modes.toString());
	if (url!=null)
		export.appendChild(item.configData.outputDocument.createTextNode(url));
	return export;
    }

  public String toString() {
	return "[ markup: " + name + "," + modes + "," + url + " ]"; 
  }
}
