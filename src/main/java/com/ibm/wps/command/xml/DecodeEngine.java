package com.ibm.wps.command.xml;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The <code>DecodeEngine</code> class parses the input XML document and constructs the input
 * ItemLists object including the input ConfigItems.
 */
class DecodeEngine
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(DecodeEngine.class);

    private ConfigData configData;

    /**
     * The mode starts as update and changes only when the request element has type="export". Every
     * action check in checkRestriction depends on it.
     */
    private static final int MODE_UPDATE = 1;

    private static final int MODE_EXPORT = 2;
    
    private int mode = MODE_UPDATE;

    /**
     * Construct a new decode engine.
     * 
     */
    DecodeEngine(ConfigData configData)
    {
        this.configData = configData;
    }

    /**
     * Returns true if the current processing mode is&nbsp;<code>"export"</code>.
     * 
     */
    boolean exportMode()
    {
        return mode == MODE_EXPORT;
    }
    
    /**
     * Returns true if the current processing mode is&nbsp;<code>"update"</code>.
     * 
     */
    boolean updateMode()
    {
        return mode == MODE_UPDATE;
    }

    /**
     * Parse the DOM document.
     * 
     * @throws XmlCommandException Processing the XML input document failed
     */
    void decode(Document inputDocument) throws XmlCommandException
    {	
        // parse the top-level XML document element
        // check for optional attributes
        Element root = inputDocument.getDocumentElement();
        // Request attributes are read before any item is built. checkRestriction rejects actions
        // by mode, and the mode is set here.
        decodeRequestAttributes(root);
        
        Element portal = null;
        // use the first portal element
        NodeList children = root.getChildNodes();
        // Only the first element named portal is used. Later portal elements and non-element
        // children such as text are ignored.
        for (int j = 0; j < children.getLength(); j++) 
        {
            Node child = children.item(j);
            if (child.getNodeType() == Node.ELEMENT_NODE 
                    && "portal".equals(child.getNodeName()))
            {
                portal = (Element)child;
                break;
            }
        }

        // A request without a portal element ends with no items and no exception. Only the log
        // records it.
        if (portal == null)
        {
            // should not happen if XML Schema and Command configuration are equal
            if (logger.isLogging(110))
                logger.text(110, "decode", "No portal tag found; decoding aborted");

            return;
        }

        // create root object and do object-specific action processing
        PortalItem portalItem = configData.getPortalItem();
        // The portal item is taken from configData, not from a factory, and is never added to
        // inputItems; only its descendants are.
        portalItem.init(portal);
        
        // no restrictions for the top level item
        String restriction = checkRestriction(portalItem, null);
		
        // process the children, see processNode method
        NodeList topLevel = portal.getChildNodes();
		
        // With a null restriction, the portal's own action becomes the restriction its direct
        // children are checked against.
        for (int j = 0; j < topLevel.getLength(); j++) 
        {
            // this adds all objects into the global lists
            processNode(topLevel.item(j), portalItem, restriction, configData.inputItems);
        }
    }

    /**
     * Parses the "request" XML element attributes
     * 
     * @param root the request element
     * @throws XmlFormatException An invalid attribute value was found
     */
    private void decodeRequestAttributes(Element root) throws XmlFormatException
    {
        String typeAttr = root.getAttribute("type");
        // Any other type value, including an absent one, keeps update mode.
        if (typeAttr.length() != 0 && typeAttr.equals("export")) 
            mode = MODE_EXPORT;

        // create-oids
        String oidAttr = root.getAttribute("create-oids");
        // create-oids only counts in update mode, so type has to be read first. Here and in the
        // flags below, any non-empty value other than "false" means true, so "no" or "0" also
        // enable the flag.
        configData.createNewOIDs = 
            mode == MODE_UPDATE && oidAttr.length() != 0 && !oidAttr.equals("false");

        // export-users
        String userAttr = root.getAttribute("export-users");
        configData.userExport = userAttr.length() != 0 && !userAttr.equals("false");

        // export-release
        String releaseAttr = root.getAttribute("export-release");
        configData.releaseExport = releaseAttr.length() != 0 && !releaseAttr.equals("false");

        // cleanup-users
        String userCleanup = root.getAttribute("cleanup-users");
        configData.userCleanup = userCleanup.length() != 0 && !userCleanup.equals("false");
        
        // export-mapping
        String mappingAttr = root.getAttribute("export-mapping");
        configData.outputMapping = mappingAttr.length() != 0 && !mappingAttr.equals("false");
        
        // skip-cache-refresh
        String cacheAttr = root.getAttribute("skip-cache-refresh");
        configData.skipCacheRefresh = cacheAttr.length() != 0 && !cacheAttr.equals("false");
        
        // export-external-rolemappings
        String exportESMRole = root.getAttribute("export-external-rolemappings");
        configData.exportESMRoleMappings = exportESMRole.length() != 0 && !exportESMRole.equals("false");
        
        // transaction-level: none = 0, request = 1, resource = 2
        String txLevel = root.getAttribute("transaction-level");
        // An absent attribute means none. Any value other than none, request or resource rejects
        // the whole request.
        if (txLevel == null || txLevel.length() == 0 || "none".equals(txLevel))
            configData.transactionLevel = 0;
        else if ("request".equals(txLevel))
            configData.transactionLevel = 1;
        else if ("resource".equals(txLevel))
            configData.transactionLevel = 2;
        else
            throw new XmlFormatException(
                    XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2,
                    new Object[] {txLevel, "transaction-level"},
                    null, null);

        // collect namespace-qualified request attributes
        NamedNodeMap children = root.getAttributes();
        int max = children.getLength();
        for (int i = 0; i < max; i++)
        {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ATTRIBUTE_NODE)
            {
                String ns = child.getNamespaceURI();
                if (ns != null)
                {
                    configData.requestAttributes.put(
                            ns + ":" + child.getNodeName(),
                            child.getNodeValue());
                }
            }
        }
    }

    /**
     * Process each node of the XML tree, converting them into ConfigItems. Child nodes of
     * non-wildcard elements are processed recursively; wildcard elements (objectid "*")
     * are resolved into a list of items.
     * 
     * @param node The node to process
     * @param parent The parent item
     * @param restriction The current restriction value
     * @param result The list that receives the created items
     * @throws XmlCommandException
     */
    private void processNode(Node node, ConfigItem parent, String restriction, List result) throws XmlCommandException
    {
        // Text, comment and other non-element nodes produce nothing and are not descended into.
        if (node.getNodeType() != Node.ELEMENT_NODE)
            return;

        Element element = (Element) node;

        if (logger.isLogging(112))
        {
            logger.text(112, "processNode", "Decoding XML tag {0}", 
                new Object[] {element.getTagName()});
        }

        if (!isWildcard(element))
        {
            // not a wildcard tag, create item
            ConfigItem item = makeItem(element, parent);

            // An element without a factory produces no item. Its children are still processed with
            // the same parent and restriction, so the element acts as a transparent wrapper.
            if (item != null)
            {
                if (logger.isLogging(111))
                    logger.text(111, "processNode", "Resource definition: {0}",
                        new Object[] {item});

                // check restriction for current item
                restriction = checkRestriction(item, restriction);

                // Both checks run before the item joins result, so an item that fails either one
                // is never added and the exception aborts the decode.
                checkItem(item);

                // add to item list
                result.add(item);

                // current item becomes the parent for next level
                parent = item;
            }

            // process child nodes
            NodeList children = node.getChildNodes();
            // Children see this item as parent and are checked against the restriction derived
            // from it.
            for (int j = 0; j < children.getLength(); j++)
                processNode(children.item(j), parent, restriction, result);
        }
        else
        {
            if (logger.isLogging(112))
                logger.text(112, "processNode", "resolving wildcard");

            // wildcard tag, create list of items
            List  items = makeWildcardItems(element, parent);

            if (logger.isLogging(111))
                logger.text(111, "processNode", "Wildcard resource definitions: ",
                    new Object[] {items});

            // Children of a wildcard element are never processed. An empty result adds nothing and
            // skips the action checks.
            if (items.isEmpty())
                return;

            // Only the first item is checked, because every item was initialised from the same
            // element. The returned restriction is dropped because no children follow.
            ConfigItem item = (ConfigItem) items.get(0);

            // check restriction for current item
            checkRestriction(item, restriction);

            checkWildcard(item);

            // The items are added together only after the checks pass, so a rejected wildcard adds
            // none of them.
            result.addAll(items);
        }
    }

    /**
     * Construct a new item from the passed element.
     * 
     * @param element The XML element to convert
     * @param parent The parent ConfigItem
     * @return A ConfigItem, or null if no factory exists for the element
     * @throws XmlCommandException
     */
    private ConfigItem makeItem(Element element, ConfigItem parent) throws XmlCommandException
    {
        String name = element.getTagName();
        ConfigItem  item = null;

        // create a new ConfigItem of the "typed name" specified by the passed element
        ItemFactory factory = FactoryManager.getItemFactory(name);
        // Without a factory this returns null instead of throwing; processNode relies on that to
        // pass over the element.
        if (factory != null)
        {
            if (logger.isLogging(112))
                logger.text(112, "makeItem", "Using factory {0}", new Object[] {factory});

            item = factory.createItem(configData);
            item.setParent(parent);
            item.init(element);
        }

        // the caller decides what to do if no factory was found and item is null

        return item;
    }

    /**
     * Returns true if a wildcard action was given for the element.
     * 
     */
    private boolean isWildcard(Element element)
    {
        String objectid = element.getAttribute("objectid");
        return "*".equals(objectid);
    }

    /**
     * Construct a new list of items from the passed element. This is used when the "objectid" attribute
     * is equal to "*".
     * @param element The XML element to convert
     * @param parent The parent ConfigItem
     * @return A list of ConfigItems
     * @throws XmlCommandException
     */
    private List makeWildcardItems(Element element, ConfigItem parent) throws XmlCommandException
    {
        String name = element.getTagName();
        List  items = null;

        try
        {
            ItemFactory factory = FactoryManager.getItemFactory(name);
            // Wildcards are accepted only for tags whose factory is top-level. Other tags, and
            // tags without a factory, are rejected.
            if (factory != null && factory.isTopLevel())
            {
                if (logger.isLogging(112))
                    logger.text(112, "makeWildcardItems", "Using factory {0}",
                            new Object[] {factory});

                // The create-type is stored on configData before createAllItems, which receives
                // only configData.
                configData.setItemCreateType(element.getAttribute("create-type"));
                items = factory.createAllItems(configData);

                //set additional attributes on the items
                Iterator it = items.iterator();
                while (it.hasNext())
                {
                    ConfigItem item = (ConfigItem) it.next();
                    item.setParent(parent);
                    item.init(element);
                    item.setIsWildCard();
                }
            }
            else
            {
                throw new XmlFormatException(XmlCommandMessages.WIILDCARD_NOT_ALLOWED_2, 
                        new Object[] {"*", name}, null, null);
            }
        }
        catch (Exception ex)
        {
            // Every failure, including the wildcard rejection thrown above, leaves here as an
            // ERROR_LOADING_ALL exception with the original as its cause.
            throw new XmlCommandException(XmlCommandMessages.ERROR_LOADING_ALL_1,
                    new Object[]{name}, parent, ex);
        }

        return items;
    }

    /**
     * Return a new restriction value derived from the current restrictionValue and the item.myAction
     * value.
     * 
     * @param item The ConfigItem to check
     * @param restriction The current restriction value
     * @return The new restriction value
     * @throws IllegalStateException if the current restriction is unknown
     * @throws XmlFormatException if the action is not allowed in the current mode or below the current restriction
     */
    private String checkRestriction(ConfigItem item,
            String restriction) throws XmlFormatException
    {
        // Mode rule: export is allowed only in export mode, locate in both, and every other action
        // only in update mode.
        String action = item.myAction;
        // check if action is allowed for mode
        if (action != "locate")
        {
            if (action == "export")
            {
                if (mode == MODE_UPDATE)
                {
                    throw new XmlFormatException(XmlCommandMessages.ACTION_NOT_ALLOWED_IN_MODE_2,
                            new Object[] {action, "update"}, item, null);
                }
            }
            else if (mode == MODE_EXPORT)
            {
                throw new XmlFormatException(XmlCommandMessages.ACTION_NOT_ALLOWED_IN_MODE_2,
                        new Object[] {action, "export"}, item, null);
            }
        }
        // a parent locate does not change the restriction for its children
        if ( null == restriction || "locate" == restriction)
            restriction = action;
        else if (restriction == "delete" || restriction == "export")
        {
            // unreachable code if action validation is done correctly in the item factory
            throw new XmlFormatException(
                    XmlCommandMessages.NO_SUBELEMENTS_FOR_ACTION_1,
                    new Object[] {restriction}, item, null);
        }
        else if (restriction == "create")
        {
            // the create restriction is kept for the children
            if (action != "locate"
                    && action != "create"
                    && action != "update")
                throw new XmlFormatException(
                        XmlCommandMessages.CHILD_ACTION_NOT_ALLOWED_2,
                        new Object[] {action, restriction}, item, null);
        }
        else if (restriction == "update")
        {
            if (action == "create" || action == "delete")
                restriction = action;
            else if (action != "locate" && action != "update")
                throw new XmlFormatException(
                        XmlCommandMessages.CHILD_ACTION_NOT_ALLOWED_2,
                        new Object[] {action, restriction}, item, null);
        }
        else
        {
            // A restriction value outside null, locate, create, update, delete and export is a
            // program error, not an input error.
            throw new IllegalStateException("Illegal restriction " + restriction);
        }
        // Resulting rules: locate passes the current restriction on, or its own action at top
        // level. Under create, only locate, create and update may follow, and create persists.
        // Under update, create or delete becomes the new restriction. Nothing may appear below
        // delete or export.
        return restriction;
    }

    /**
     * Check the attributes of a non-wildcard item.
     * 
     * @param item
     */
    private void checkItem(ConfigItem item) throws XmlCommandException
    {
        item.checkAttributes();
    }

    /**
     * This was a wildcard item, so check its action.
     * 
     * @param item
     * @throws XmlFormatException The item's action is neither export nor delete
     */
    private void checkWildcard(ConfigItem item) throws XmlFormatException
    {
        String action = item.myAction;
        // Wildcards support only export and delete. Together with the mode rule, export wildcards
        // need export mode and delete wildcards need update mode.
        if (action != "export" && action != "delete")
        {
            throw new XmlFormatException(XmlCommandMessages.WILDCARD_SUPPORT_1, 
                    new Object[] {"export, delete"}, item, null);
        }
    }
}

/*
 * Local Variables:
 * mode: java
 * c-basic-offset: 4
 * End:
 */
