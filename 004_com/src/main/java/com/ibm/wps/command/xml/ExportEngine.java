package com.ibm.wps.command.xml;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.items.PortletInstanceItem;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Keeps track of all portal resources being exported in all related states and steps.
 *
 */
public class ExportEngine {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Northwind, 5724-E76 and 5724-E77, "
            + "(C) Copyright Northwind Corp. 2001, 2003 - "
            + "All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Northwind Corp.";

    private final static Logger logger = LogManager.getLogManager().getLogger(ExportEngine.class);

    /**
     * The configuration data being exported; the output document and status information are part of it.
     *
     */
    private ConfigData configData;

    private XmlProgressCallback progress;

    /**
     * the number of resources retrieved from the portal.
     */
    int processed;


    /**
     * Maps the ObjectIDs of the resources being exported to their config items.
     * This allows explicitly requested resources to also appear implicitly, e.g. when the container
     * they are added to is exported.
     *
     */
    private Map exportIDMap = new HashMap(); // maps ObjectID to ConfigItem

    /**
     * Mapping between an application instance ID and the corresponding portlet instance item.
     *
     */
    private Map exportAppInstMap = new HashMap();

    ExportEngine(ConfigData configData) {
        this.configData = configData;
        // exportStatus and exportMapping append to the document element, so this root must exist
        // before they run.
        Element reqElem = configData.outputDocument.createElement("request");
        reqElem.setAttribute("type", "update");
        configData.outputDocument.appendChild(reqElem);
    }

    void setProgressWriter(XmlProgressCallback progress) {
        this.progress = progress;
    }


    /* **********************************************************************************
     *
     *  Retrieval functions for the engine
     *
     *
     *  The processing proceeds in 3 phases:
     *  (1) Locate all requested resources:
     *      All resources to be returned are registered by their IDs.
     *
     *  (2) Retrieve all requested resources:
     *      The configuration data of the requested resources is loaded. For full exports the
     *      children are loaded as well, in a depth-first recursive way.
     *
     *  (3) Build XML Result Document:
     *      Based on the loaded configuration data, an XML document containing the result data is built.
     ************************************************************************************/

    void exportPortal() throws XmlCommandException {
        this.processed = 0;

        // 1) Locate the items
        if (logger.isLogging(110)) logger.text(110, "exportPortal", "Looking up specified resources");

        // Every requested item is located and registered before any is loaded. A full export of a
        // container then reuses the explicitly requested items instead of exporting them twice.
        for (Iterator it = configData.inputItems.iterator(); it.hasNext();) {
            ConfigItem item = (ConfigItem) it.next();
            UpdateEngine.locateItem(item);
            if (item.myAction == "export") item.setFullExport();
            ObjectID id = item.getRegistrationID();
            if (id != null) registerExportItem(item.xmlName(), id, item);

        }

        // 2) Retrieve the configuration data
        if (logger.isLogging(110)) logger.text(110, "exportPortal", "Retrieving configuration data");
        ConfigItem portal = configData.getPortalItem();
        // When the portal itself is exported, its full export reaches all resources through its
        // children. Otherwise only the requested items are loaded.
        if (portal.myAction != "export") {
            for(Iterator it = configData.inputItems.iterator(); it.hasNext();) {
                ConfigItem item = (ConfigItem) it.next();
                loadItem(item);
            }
        } else {
            portal.setFullExport();
            loadItem(portal);
        }

        // 3) Write out result data
        if (logger.isLogging(110)) logger.text(110, "exportPortal", "Writing configuration data to xml");
        // Output is written by walking children from the portal item, so an item appears only if
        // it is reachable from the portal through getChildren.
        exportItem(configData.getPortalItem());
    }

    void exportStatus(XmlCommandException exception, boolean warning) {
        final Document doc = configData.outputDocument;
        final Element statusElem = doc.createElement("status");

        if (logger.isLogging(110)) logger.text(110, "exportStatus", "Writing status information to xml");
        if (exception != null) {

            ConfigItem cfgItem = exception.getConfigItem();
            // Without a config item the status cannot name the resource and reports "unknown".
            statusElem.setAttribute("element", (cfgItem == null) ? "unknown" : cfgItem.shortString());
            statusElem.setAttribute("result", warning ? "warning" : "failed");

            // Write one message per exception in the chain of WpsException causes
            for (Throwable t = exception; t != null; t = ((WpsException)t).getCause()) {
                Element messElem = doc.createElement("message");
                messElem.appendChild(doc.createTextNode(t.toString()));
                statusElem.appendChild(messElem);
                if (!(t instanceof WpsException)) break;
            }
        } else {
            statusElem.setAttribute("element", "all");
            statusElem.setAttribute("result", "ok");
        }
        doc.getDocumentElement().appendChild(statusElem);
    }

    void exportMapping() {
        if (configData.outputMapping && configData.oidStringMap != null) {
            if (logger.isLogging(110)) logger.text(110, "exportMapping", "Writing OID mapping information to xml");

            for (Iterator it = configData.oidStringMap.entrySet().iterator(); it.hasNext();) {
                final Map.Entry entry = (Map.Entry) it.next();
                final String key = (String) entry.getKey();
                final ConfigItem ci = (ConfigItem) entry.getValue();

                // Entries without a key, item or ID are skipped rather than written as incomplete
                // map elements.
                if (key == null || ci == null) continue;

                final Element mapElem = configData.outputDocument.createElement("map");
                ObjectID id = null;
                try {
                    id = ci.objectID;
                } catch (Throwable t) {
                    // Skip items whose ID cannot be read.
                    continue;
                }

                if (id == null)
                    continue;

                mapElem.setAttribute("tagname", ci.xmlName());
                mapElem.setAttribute("input-id", key);
                mapElem.setAttribute("actual-id", id.toString());

                configData.outputDocument.getDocumentElement().appendChild(mapElem);
            }
        }
    }

    /**
     * Called when a referenced or child resource has to be included in the export.
     * @param item the item to include
     * @return the item already registered for the same ID, or the given item after loading it
     */
    public ConfigItem exportAdditionalItem(ConfigItem item) throws XmlCommandException {
        if (logger.isLogging(111)) logger.text(111, "exportAdditionalItem", "Including resource in export: " + item.shortString());

        ObjectID id = item.getRegistrationID();
        if (id == null)
            throw new IllegalStateException("Dereferencing item without id");

        ConfigItem original = findExportedItem(item.xmlName(), id);
        if (original != null) {
            // The resource is already part of the export: reuse the registered item
            if (logger.isLogging(112)) logger.text(112, "exportAdditionalItem", "Resource was already exported implcitly");
            // The duplicate is detached from its parent so the resource is written once, under the
            // registered item.
            item.unsetParent(); // detach the duplicate item
            return original;
        }

        registerExportItem(item.xmlName(), id, item);

        loadItem(item);
        return item;
    }

    /**
     * Registers the given config item under its ID so that later references to the
     * same resource reuse it.
     */
    private void registerExportItem(String itemType, ObjectID id, ConfigItem item) {
        // The map is keyed by ID alone. Registering the same ID again replaces the earlier item.
        exportIDMap.put(id, item);
        if (logger.isLogging(112)) logger.text(112, "registerExportItem", "registered " + id + " for " + item.shortString());
    }

    public ConfigItem findExportedItem(String itemType, ObjectID id) throws XmlCommandException {
        ConfigItem item = (ConfigItem) exportIDMap.get(id);
        // Finding an item also loads it, so a lookup can throw when the resource cannot be
        // retrieved.
        if (item != null) loadItem(item);
        return item;
    }

    public void registerPortInstForAppInst(ObjectID appInstOID, PortletInstanceItem inst) {
        exportAppInstMap.put(appInstOID, inst);
    }

    public PortletInstanceItem findPortInstForAppInst(ObjectID appInstOID) {
        return (PortletInstanceItem) exportAppInstMap.get(appInstOID);
    }




    /** Retrieves the configuration data for an item.
     * Checks whether the data has already been retrieved (this happens for descendants of a full export)
     * @throws XmlCommandException if the resource cannot be retrieved
     */
    private void loadItem(ConfigItem item) throws XmlCommandException {
        if (item.isLoaded()) return;

        if (logger.isLogging(111)) logger.text(111, "loadItem", "Retrieving configuration data for " + item.shortString());

        if (!item.bound)
            // Internal consistency check: the item should have been located before.
            throw new IllegalStateException("Resource " + item.shortString() +
                    " should be exported but was not found");

        try {
            // The item is marked before loading, so a child that leads back to it stops at
            // isLoaded instead of recursing forever. If load fails, the item stays marked and is
            // not retried.
            item.setLoaded();
            item.load();
            if (logger.isLogging(111)) logger.text(111, "loadItem", "loaded:" + item.toString());

            if (progress != null) {
                processed ++;
                // The total is passed as -1 because the number of resources is not known in
                // advance.
                progress.updateProgress(processed, -1, item.shortString());
            }

            // Only fully exported items trigger loading of children
            if (item.isFullExport()) {
                // Full export is required: Load the entire object
                List children = item.createChildren();
                // children may be null
                if (children != null) {
                    if (logger.isLogging(112)) logger.text(112, "loadItem", "registering children of " + item.shortString());
                    // All children are registered before any is loaded. A child whose loading
                    // references a sibling then finds it through findExportedItem rather than
                    // creating a duplicate.
                    for(Iterator it = children.iterator(); it.hasNext();) {
                        ConfigItem child = (ConfigItem) it.next();
                        child.setParent(item);
                        child.setFullExport();
                        ObjectID id = child.getRegistrationID();
                        if (id != null)
                            registerExportItem(child.xmlName(), id, child);
                    }
                    if (logger.isLogging(112)) logger.text(112, "loadItem", "loading children of " + item.shortString());
                    for(Iterator it = children.iterator(); it.hasNext();) {
                        ConfigItem child = (ConfigItem) it.next();
                        loadItem(child);
                    }
                }
            }
        } catch (CommandException ex) {
            throw new XmlCommandException(XmlCommandMessages.CONFIG_NOT_RETRIEVED_0,
                                           null, item, ex);
        } catch (DataBackendException ex) {
            throw new XmlCommandException(XmlCommandMessages.CONFIG_NOT_RETRIEVED_0,
                                           null, item, ex);
        }
    }


    /**
     * Writes the XML for the item and, recursively, for its children.
     *
     * @throws XmlCommandException if the resource cannot be retrieved
     */

    private void exportItem(ConfigItem item) throws XmlCommandException {
        if (logger.isLogging(111)) logger.text(111, "exportItem", "Writing XML for " + item.toString());

        if (!item.bound)
            // Internal consistency check: the item should have been located before.
            throw new IllegalStateException("Resource " + item.shortString() +
                    " should be exported but was not found");

        final Element res;
        if (item.isFullExport()) {
            res = item.exportCreate();
            // setAction keeps any action the item already set on its element.
            setAction(res, "update");
        } else {
            res = item.exportLocate();
            setAction(res, "locate");
        }
        item.setOutputElement(res);

        // Attach the item's XML element to the element of its parent
        addToDocument(item);

        // Order the children before writing them
        try {
            item.sortChildren();
        } catch (CommandException ex) {
            throw new XmlCommandException(XmlCommandMessages.CONFIG_NOT_RETRIEVED_0,
                                           null, item, ex);
        } catch (DataBackendException ex) {
            throw new XmlCommandException(XmlCommandMessages.CONFIG_NOT_RETRIEVED_0,
                                           null, item, ex);
        }

        // Recurse down to the children and write them
        for (Iterator it = item.getChildren().iterator(); it.hasNext();) {
            ConfigItem child = (ConfigItem)it.next();
            exportItem(child);
        }
    }

    /**
     * Sets the action attribute of the XML element unless it already has one.
     */
    private static void setAction(Element elem, String action) {
        String act = elem.getAttribute("action");
        if (act == null || act.length() == 0)
            elem.setAttribute("action", action);
    }

    /**
     * Attaches the item's output element to the output element of its parent,
     * or to the document root if the item has no parent.
     */
    private void addToDocument(ConfigItem item) throws XmlCommandException {
        Element parent = null;
        if (item.parent == null)
            parent = configData.outputDocument.getDocumentElement();
        else
            parent = item.parent.outputElement;
        Element cur = item.outputElement;
        // The parent's element is already set because exportItem writes a parent before recursing
        // into its children. Items without a parent go under the root element.
        parent.appendChild(cur);
    }

}
