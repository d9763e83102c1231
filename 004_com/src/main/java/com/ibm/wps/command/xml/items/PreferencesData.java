package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Helper class for managing portlet preferences data
 * <preferences update="set.." name=".." readonly="false">
 *   <value> </value>
 *   <value> ...
 * </preferences>
 */
class PreferencesData {
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77" +
    ", (C) Copyright Acme Systems 2001, 2003 - All Rights " +
    "reserved. US Government Users Restricted Rights - Use, duplication " +
    "or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  private static final Logger logger = LogManager.getLogManager()
  .getLogger(PreferencesData.class);
  // ConfigItem (usually PortletItem) that "owns" this PortletPreference
  ConfigItem item   = null;
  /**
   * name, values and readonly come either from the export constructor or from a <preferences>
   * element.
   */
  String     name   = null;
  Object[]   values = null;
  /**
   * Set only when parsing XML. export() always writes "set", whatever was read.
   */
  String update = null;
  Boolean readonly;

  /**
   * Create a new PortletPreference object for export.
   */
  PreferencesData(String name, boolean readonly, Object[] values, ConfigItem item) {
    this.name   = name;
    this.values = values;
    this.item   = item;
    // Export-created objects always have a non-null readonly.
    this.readonly = new Boolean(readonly);
  }

  /**
   * XML init, using a DOM Element (as created by the XML parser)
   * <preferences update="set.." name=".." readonly="false"> ...
   */
  private PreferencesData(Element element, ConfigItem item) throws XmlFormatException {

    update   = element.getAttribute("update");
    name = element.getAttribute("name");
    readonly = AbstractConfigItem.getAttributeBoolean(element, "readonly");


    // values
    List theValues = XmlUtils.getChildrenByTagName(element, "value");
    System.out.println("values = "+ theValues.size() + " : " + theValues);
    // One slot per <value> child, each holding that element's text. No children gives an empty
    // array.
    values = new Object[theValues.size()];
    Iterator it = theValues.iterator();
    int i = 0;
    while (it.hasNext()) {
      Element e = (Element)it.next();
      System.out.println("value["+i+"] = " + XmlUtils.elementText(e));
      values[i++] = XmlUtils.elementText(e);
    }
  }

  /**
   * XML init, using a DOM Element (as created by the XML parser)
   * <preferences update="set.." name=".." readonly="false"> ...</preferences>
   */
  static PreferencesData[] initPreferencesData(Element parentElement, ConfigItem item) throws XmlFormatException {

    // One PreferencesData per <preferences> element, kept in the same order. No such elements
    // gives an empty array.
    List children = XmlUtils.getChildrenByTagName(parentElement, "preferences");

    int                  l = children.size();
    if (logger.isLogging(110)) logger.text(112, "initPreferencesData", " length = "+l);
    PreferencesData []   result = new PreferencesData[l];
    for (int i= 0;i<l;i++) {
      Element child = (Element)children.get(i);
      result[i]= new PreferencesData(child, item);
    }

    return result;
  }

  /**
   * output an <preferences> tag representing this PortletPreferece
   */
  Element export() {
      Element export = item.configData.outputDocument.createElement("preferences");
      // The update mode is fixed to "set" on output, regardless of any update value read on
      // import.
      export.setAttribute("update", "set");
      export.setAttribute("name", name);
      export.setAttribute("readonly", readonly.toString());
      for (int i=0;i<values.length;++i) {
        Element val = item.configData.outputDocument.createElement("value");
        // One <value> element per array entry, in order. Each entry is written through toString(),
        // so non-String values export their string form.
        val.appendChild(item.configData.outputDocument.createTextNode(values[i].toString()));
        export.appendChild(val);
      }
    return export;
  }
  public String toString() {
    return "[ "+name+" = "+(values == null ? null : Arrays.asList(values))+" ]";
  }


  /**
   * Comparator for sorting PreferencesData by name.
   */
  static final Comparator COMPARE_BY_NAME = new Comparator() {
    public int compare(Object o1, Object o2) {
      String s1 = ((PreferencesData) o1).name;
      String s2 = ((PreferencesData) o2).name;
      // Null names sort before any non-null name, and two null names compare equal. For example,
      // (null, "a") gives -1 and ("a", null) gives 1.
      if (s1 == null)  return s2 == null ? 0 : -1;
      if (s2 == null)  return 1;
      return s1.compareTo(s2);
    }
  };
}
