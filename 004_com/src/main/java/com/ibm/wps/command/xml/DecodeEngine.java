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
 * The class that decodes a document and fills in the configData members.
 */
class DecodeEngine
{

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
            "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or " +
            "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger logger = LogManager.getLogManager().getLogger(
            DecodeEngine.decodeEngineClass == null
                    ? (DecodeEngine.decodeEngineClass = classForName("com.ibm.wps.command.xml.DecodeEngine"))
                    : DecodeEngine.decodeEngineClass);

    /**
     * Reference to the configuration data
     */
    private ConfigData configData;

    private static final int MODE_UPDATE = 1;
    private static final int MODE_EXPORT = 2;

    private int mode = MODE_UPDATE;

    /**
     * Constructor; just initalize the local variables
     */
    DecodeEngine(ConfigData configData)
    {
        this.configData = configData;
    }

    /**
     * Returns true if we are in export mode
     */
    boolean exportMode()
    {
        return mode == MODE_EXPORT;
    }

    /**
     * Returns true if we are in update mode (which is default)
     */
    boolean updateMode()
    {
        return mode == MODE_UPDATE;
    }

    /**
     * Decode all the configuration data in the input document, and save the
     * resulting objects into the <code>configData.inputItems</code> list.
     * Initializes the request attributes.
     */
    void decode(Document inputDocument)
        throws XmlCommandException
    {
        Element root = inputDocument.getDocumentElement();

        //Check the attributes for the root element
        decodeRequestAttributes(root);

        //Find the portal element among the children of the root
        Element portal = null;
        NodeList children = root.getChildNodes();
        // Only the first portal element is decoded; any later one is ignored.
        for (int i = 0; i < children.getLength(); ++i) {

            Node child = children.item(i);
            if ( child.getNodeType() == Node.ELEMENT_NODE &&
                 "portal".equals(child.getNodeName()) ) {
                portal = (Element)child;
                break;
            }
        }

        // Request attributes, including the mode, are already set at this point, and inputItems is
        // left unchanged.
        if (portal == null) {
            if (logger.isLogging(110)) {
                logger.text(110, "decode", "No portal tag found; decoding aborted");
            }
            return;
        }

        PortalItem portalItem = (PortalItem)configData.getPortalItem();
        portalItem.init(portal);

        //As we proceed through the hierarchy, we also need to check the
        //actions (and special attributes that control field exports)
        String restriction = checkRestriction(portalItem, null);

        //Following this, loop through the child tags of the portal element
        NodeList topLevel = portal.getChildNodes();
        for (int i = 0; i < topLevel.getLength(); ++i) {

            Node node = topLevel.item(i);
            processNode(node, portalItem, restriction, configData.inputItems);
        }
    }

    /**
     * Decode the request attributes. This routine throws an
     * {@link com.ibm.wps.command.xml.XmlFormatException}
     * on formatting errors.
     */
    private void decodeRequestAttributes(Element root)
        throws XmlFormatException
    {
        //Check the attributes for the root element
        String typeAttr = root.getAttribute("type");
        // Only the exact value "export" selects export mode; anything else keeps update mode.
        if ( typeAttr.length() != 0 && typeAttr.equals("export") ) {
            mode = MODE_EXPORT;
        }

        //Check if create-oids is present; if so we will be in create-oids mode
        String oidAttr = root.getAttribute("create-oids");
        // create-oids only counts in update mode. Any value other than "false", even "no", turns
        // it on, and the same rule holds for the flags below.
        configData.createNewOIDs = (mode == MODE_UPDATE &&
            oidAttr.length() != 0 && !oidAttr.equals("false"));

        //Check if we are exporting user data
        String userAttr = root.getAttribute("export-users");
        configData.userExport = (userAttr.length() != 0 &&
                !userAttr.equals("false"));

        //Check if we are outputting the mappings
        String mappingAttr = root.getAttribute("export-mapping");
        configData.outputMapping = (mappingAttr.length() != 0 &&
                !mappingAttr.equals("false"));

        //Check if we skip the cache refresh
        String cacheAttr = root.getAttribute("skip-cache-refresh");
        configData.skipCacheRefresh = (cacheAttr.length() != 0 &&
                !cacheAttr.equals("false"));

        //Check what kind of transaction level we require: 0 none, 1 request, 2 resource
        String txLevel = root.getAttribute("transaction-level");
        // An absent attribute means level 0, and any unrecognized value is rejected.
        if (txLevel==null || txLevel.length()==0 || "none".equals(txLevel)) {
            configData.transactionLevel = 0;
        } else if ("request".equals(txLevel)) {
            configData.transactionLevel = 1;
        } else if ("resource".equals(txLevel)) {
            configData.transactionLevel = 2;
        } else {
            throw new XmlFormatException(XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2,
                new Object[] { txLevel, "transaction-level"}, null, null);
        }

        //Determine any namespace qualified attributes
        NamedNodeMap children = root.getAttributes();
        for (int i = 0, max = children.getLength(); i < max; ++i) {

            Node child = children.item(i);

            if (child.getNodeType() == Node.ATTRIBUTE_NODE) {
                String ns = child.getNamespaceURI();
                if (ns != null) {
                    StringBuffer nameBuffer = new StringBuffer();
                    nameBuffer.append(ns);
                    nameBuffer.append(":"); //$NON-NLS-1$
                    nameBuffer.append(child.getNodeName());

                    configData.requestAttributes.put(nameBuffer.toString(), child.getNodeValue());
                }
            }
        }
    }

    /**
     * Process a single node in the entire XML tree. If the tree element
     * contains an attribute named <code>objectid</code> with the value
     * of "*", the wildcard is applied.
     */
    private void processNode(Node node, ConfigItem parent, String restriction, List acc)
        throws XmlCommandException
    {
        //Skip anything that is not an element
        if (node.getNodeType() != Node.ELEMENT_NODE) {
            return;
        }

        Element element = (Element)node;
        if (logger.isLogging(112)) {
            logger.text(112, "loadItems", "Decoding XML tag {0}", new Object[] { element.getTagName()});
        }

        //See if we want a wildcard, if so convert it into a complex actions
        if (!isWildcard(element)) {
            // makeItem has already attached the item to its parent and read its attributes, so a
            // failing restriction or attribute check leaves it listed among the parent's children.
            ConfigItem item = makeItem(element, parent);
            if (item != null) {
                if (logger.isLogging(111)) {
                    logger.text(111, "loadItems", "Resource definition: {0}", new Object[] {item});
                }

                restriction = checkRestriction(item, restriction);
                checkItem(item);
                //Add the item to our list and get ready for the next element
                acc.add(item);
                // Items are added before their descendants, so acc is in document pre-order.
                // Children of an unknown tag (null item) keep the outer parent and restriction, so
                // the tag is passed over.
                parent = item;
            }

            //Loop through the child nodes, adding to the list
            NodeList children = node.getChildNodes();
            for (int i = 0; i < children.getLength(); ++i) {

                Node child = children.item(i);
                processNode(child, parent, restriction, acc);
            }

        } else {

            if (logger.isLogging(112)) {
                logger.text(112, "loadItems", "resolving wildcard");
            }

            List items = makeWildcardItems(element, parent);
            if (logger.isLogging(111)) {
                logger.text(111, "loadItems", "Wildcard resource definitions: {0}", new Object[] { items});
            }

            // An empty wildcard result adds nothing and skips the action checks, so a wildcard
            // with a disallowed action raises no error when no objects exist.
            if (items.isEmpty()) {
              return;
            }

            // All wildcard items were initialized from the same element and share its action, so
            // checking the first covers the rest. The returned restriction is not needed, because
            // the child nodes of a wildcard element are never processed.
            ConfigItem item = (ConfigItem)items.get(0);
            checkRestriction(item, restriction);
            checkWildcard(item);

            //Add the items to our list; child nodes are not processed
            acc.addAll(items);
        }
    }

    /**
     * Make a ConfigItem object from an XML defnition. This method only makes
     * the object and does not read the attributes and make reference conversions.
     *
     * @param element   The DOM element from which to make the item
     * @param parent    The parent ConfigItem for the new item
     */
    private ConfigItem makeItem(Element element, ConfigItem parent)
            throws XmlCommandException
    {
        String                  name;
        name = element.getTagName();

        ConfigItem item = null;

        ItemFactory factory = FactoryManager.getItemFactory(name);
        if (factory != null) {

            if (logger.isLogging(112)) {
                logger.text(112, "makeItem", "Using factory {0}", new Object[] {factory});
            }

            item = factory.createItem(configData);
            // The parent is never null here, because top-level elements get the portal item.
            item.setParent(parent);
            item.init(element);
        }

        return item;
    }

    /**
     * Returns true if the element is a wildcard
     */
    private boolean isWildcard(Element element)
    {
        return "*".equals(element.getAttribute("objectid"));
    }

    /**
     * Returns all items of a particular object type.
     * Only top-level factories allow this operation.
     *
     * @param element   The element that defines the object type read
     * @param parent    The parent ConfigItem for the new item
     */
    private List makeWildcardItems(Element element, ConfigItem parent)
            throws XmlCommandException
    {
        String                  name;
        name = element.getTagName();

        List items = null;
        try {
            ItemFactory factory = FactoryManager.getItemFactory(name);
            // This error is thrown inside the try and rewrapped by the catch below as
            // ERROR_LOADING_ALL, with this message as its cause.
            if (factory == null || !factory.isTopLevel()) {
                throw new XmlFormatException(XmlCommandMessages.WIILDCARD_NOT_ALLOWED_2,
                    new Object[] { "*", name }, null, null);
            }

            if (logger.isLogging(112)) {
                logger.text(112, "makeItem", "Using factory {0}", new Object[] { factory } );
            }

            items = factory.createAllItems(configData);

            //Loop through all items and add the parent and action and complete the wildcard
            for (Iterator it = items.iterator(); it.hasNext(); ) {
                ConfigItem item = (ConfigItem)it.next();
                item.setParent(parent);
                item.init(element);
                item.setIsWildCard();
            }

        } catch (Exception ex) {
            throw new XmlCommandException(XmlCommandMessages.ERROR_LOADING_ALL_1,
                new Object[] { name }, parent, ex);
        }
        return items;
    }

    /**
     * Check the action against the restriction (determined from the parent element)
     *
     * @param item  The item that is being checked
     * @param restriction   The action restriction
     */
    private String checkRestriction(ConfigItem item, String restriction)
            throws XmlFormatException
    {
                String          action=item.myAction;

        // The mode check comes first. locate is allowed in both modes, export only in export mode,
        // and every other action, including a missing (null) one, only in update mode. A null
        // action is also rejected under a create or update restriction.
        if (action != "locate") {
            if (action == "export") {
                if (mode == MODE_UPDATE) {
                    throw new XmlFormatException(XmlCommandMessages.ACTION_NOT_ALLOWED_IN_MODE_2,
                        new Object[] { action, "update" }, item, null);
                }
            } else {
                if (mode == MODE_EXPORT) {
                    throw new XmlFormatException(XmlCommandMessages.ACTION_NOT_ALLOWED_IN_MODE_2,
                        new Object[] { action, "export" }, item, null);
                }
            }
        }

         //The restriction on a "locate" is always "locate", and null has no restriction
          if (restriction == null || restriction == "locate") {

            // With no restriction, or under locate, the child's own action becomes the restriction
            // for its children. For example, portal locate, then child update, then grandchild
            // create gives the great-grandchildren the create rule.
            return action;

        } else if (restriction == "delete" || restriction == "export") {

            //No child elements are allowed under a delete or an export action.
            throw new XmlFormatException(XmlCommandMessages.NO_SUBELEMENTS_FOR_ACTION_1,
                new Object[] { restriction }, item, null);

        } else if (restriction == "create") {

            //The restriction for a "create" allows locate, create and update actions.
            if (action == "locate" || action == "create" ||
                action == "update") {

                //The restriction for our children is still the create
                return restriction;
            }

        } else if (restriction == "update") {

            //The restriction for an "update" allows locate, update, create
            //and delete actions.
            if ( action == "create" ||
                 action == "delete" ) {

                //The restriction for our children is the action for this object
                return action;

            } else if ( action == "locate" ||
                        action == "update" ) {

                //The restriction for our children is still the update
                return restriction;
            }

        } else {
            // An unknown action string passes the mode check in update mode and is returned above
            // as a restriction. It fails here once its first child element is checked.
            throw new IllegalStateException("Illegal restriction "+restriction);
        }

        //We only get here on failure, since any success will be a "return"
        throw new XmlFormatException(XmlCommandMessages.CHILD_ACTION_NOT_ALLOWED_2,
            new Object[] { action, restriction }, item, null);
    }

    /**
     * Check the item's attributes. This method throws an exception
     * if any attribute restrictions are violated.
     *
     * @param item  The item that is being checked
     */
    private void checkItem(ConfigItem item)
            throws XmlCommandException
    {
        item.checkAttributes();
    }

    /**
     * A wildcard item must have a delete or an export action
     *
     * @param item  The item that is being checked
     */
    private void checkWildcard(ConfigItem item)
            throws XmlFormatException
    {
        String action = item.myAction;
        // The identity comparison relies on the interned action, and a missing action fails this
        // check.
        if (action != "export" && action != "delete") {

            throw new XmlFormatException(XmlCommandMessages.WILDCARD_SUPPORT_1,
                new Object[] { "export, delete" }, item, null);
        }
    }

    // Cached class object, resolved on first use
    static Class decodeEngineClass;

 static Class classForName(String className) {
   try {
    return Class.forName(className);
   } catch(ClassNotFoundException e) {
    throw new NoClassDefFoundError(e.getMessage());
   }
 }
}
