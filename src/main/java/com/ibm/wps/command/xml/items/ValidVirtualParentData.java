/*
 * Holds one valid-virtual-parent entry, identified by its name attribute, together with the item
 * that owns it. initClientCapabilityData parses every such child of an element, export writes an
 * entry back into the owner's output document, and update applies the entry's set or remove action
 * to a collection of names.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;

import java.util.Collection;
import java.util.List;

import org.w3c.dom.Element;

class ValidVirtualParentData extends AbstractUpdatableData {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    ConfigItem item = null;

    String type;

    ValidVirtualParentData(String in_clientCapability, ConfigItem item) {
        type = in_clientCapability;
        this.item = item;
    }

    /**
     * Reads the action from the "update" attribute and the entry name from "name".
     */
    private ValidVirtualParentData(Element in, ConfigItem item) throws XmlFormatException {
        update = in.getAttribute("update");
        type = in.getAttribute("name");
        this.item = item;
    }

    /**
     * Returns an array with one entry per child element in document order; with no children the
     * array is empty.
     */
    static ValidVirtualParentData[] initClientCapabilityData(Element in, ConfigItem item) throws XmlFormatException {
        List children = XmlUtils.getChildrenByTagName(in, "valid-virtual-parent");
        int count = children.size();
        ValidVirtualParentData[] result = new ValidVirtualParentData[count];

        for (int i = 0; i < count; i++) {
            Element child = (Element) children.get(i);
            result[i] = new ValidVirtualParentData(child, item);
        }

        return result;
    }

    Element export() {
        // The owning item's output document is used, so item must be non-null before export.
        Element out = item.configData.outputDocument.createElement("valid-virtual-parent");
        setExportAction(out);
        out.setAttribute("name", type);
        return out;
    }

    void update(Collection in_clientCapabilities) {
        // Remove acts only when the name is present, and set adds only when absent, so no
        // duplicates are added; any other action leaves the collection unchanged.
        if (update.equals("remove") && in_clientCapabilities.contains(type))
            in_clientCapabilities.remove(type);
        else if (update.equals("set") && !in_clientCapabilities.contains(type))
            in_clientCapabilities.add(type);
    }

    /**
     * Entries are identified by their name alone.
     */
    Object getKey() {
        return type;
    }

    public String toString() {
        return "[ type: " + type + " ]";
    }

    void clearAllData() {
    }
}
