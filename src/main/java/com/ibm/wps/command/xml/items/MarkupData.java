/*
 * Holds one supported-markup child entry: the markup name as its key, plus optional modes and a
 * URL taken from the element text. initMarkupData builds one entry per child element, export
 * writes an entry back into the owning item's output document, and diff compares an entry with the
 * matching old one. With doRemove, diff blanks unchanged fields so that export leaves them out.
 * The update action is inherited and written by setExportAction.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

import org.w3c.dom.Element;

/**
 * This class is just a container for the data stored in the 
 * supported-markup subitems.
 */
class MarkupData extends AbstractUpdatableData {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(MarkupData.class);

    /**
     * Owning config item, used to parse the modes attribute and to reach the output document
     * during export.
     */
    ConfigItem item = null;

    String name;

    Integer modes;

    String url;

    MarkupData(String name, Integer modes, String url, ConfigItem item) {
        this.name = name;
        this.modes = modes;
        this.item = item;
        this.url = url;
    }

    MarkupData(String name, ConfigItem item) {
        this(name, null, null, item);
    }

    private MarkupData(Element element, ConfigItem item) throws XmlFormatException {
        this.item = item;
        this.update = element.getAttribute("update");
        this.name = element.getAttribute("markup");
        this.modes = AbstractConfigItem.getAttributeInt(element, "modes", item);
        this.url = XmlUtils.elementText(element);
        // Empty element text becomes null, so export then adds no text node.
        if (this.url.length() == 0) this.url = null;
    }

    /**
     * Returns one entry per supported-markup child in list order, or an empty array when there are
     * none.
     */
    static MarkupData[] initMarkupData(Element parentElement, ConfigItem item) throws XmlFormatException {
        List children = XmlUtils.getChildrenByTagName(parentElement, "supported-markup");
        int l = children.size();
        MarkupData[] result = new MarkupData[l];
        for (int i = 0; i < l; i++) {
            Element child = (Element) children.get(i);
            result[i] = new MarkupData(child, item);
        }
        return result;
    }

    Element export() {
        Element export = item.configData.outputDocument.createElement("supported-markup");
        setExportAction(export);
        // The markup name is written unconditionally, while modes and url appear only when
        // non-null, which is what the blanking in diff and clearAllData relies on.
        export.setAttribute("markup", this.name);
        if (this.modes != null) {
            export.setAttribute("modes", this.modes.toString());
        }
        if (this.url != null) {
            export.appendChild(item.configData.outputDocument.createTextNode(this.url));
        }
        return export;
    }

    public String toString() {
        return new StringBuffer().append("[ markup: ").append(name).append(",").append(modes).append(",").append(url).append(" ]").toString();
    }

    /**
     * Clears only the optional fields. The name survives because it is the key returned by getKey.
     */
    void clearAllData() {
        modes = null;
        url = null;
    }

    Object getKey() {
        return name;
    }

    /**
     * Returns true when this entry differs from oldData. With doRemove, a modes or url value equal
     * to the old one is set to null so export() leaves it out.
     */
    boolean diff(AbstractData oldData, boolean doRemove) throws XmlFormatException {
        if (logger.isLogging(112)) logger.entry(112, "diff(AbstractData, boolean)", oldData, Boolean.toString(doRemove));
        boolean isEqual = true;

        // Runs the inherited comparison first. A difference there marks the entry as changed, but
        // the field checks below still run so their blanking happens.
        if (super.diff(oldData, doRemove)) {
            isEqual = false;
        }

        // The cast assumes the old entry is also a MarkupData; any other type throws
        // ClassCastException.
        MarkupData oData = (MarkupData) oldData;
        if (Utils.diff(url, oData.url, doRemove)) {
            isEqual = false;
        } else if (doRemove) {
            url = null;
        }
        if (Utils.diff(modes, oData.modes, doRemove)) {
            isEqual = false;
        } else if (doRemove) {
            modes = null;
        }
        if (logger.isLogging(112)) logger.exit(112, "diff(AbstractData, boolean)", Boolean.toString(!isEqual));
        return !isEqual;
    }
}
