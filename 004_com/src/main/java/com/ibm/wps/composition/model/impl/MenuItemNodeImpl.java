/*
 * Wraps one portlet menu node so that a portlet's menu can be used both as a composition-model
 * node and as a navigation node. Each read of the wrapped node (title, id, description, URL,
 * children) sits between beginTreePhase and endTreePhase. These open and close the portlet
 * container's menu-tree phase for the stored portlet window, so setPortletWindow should be called
 * before those reads. Children are built lazily from the owning PortletNodeImpl's menu tree. They
 * inherit the parent component ID, the window and a parent link, and are kept in iChildren unless
 * the node has request scope. Locale-based title, description and locale list come from a content
 * node that is created on first use.
 */
package com.ibm.wps.composition.model.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.wps.composition.CompositionMessages;
import com.ibm.wps.composition.model.Node;
import com.ibm.wps.composition.model.NodeType;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.portlet.menu.MenuNode;
import com.ibm.wps.portlet.menu.MenuTree;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

import org.apache.pluto.PortletContainerException;

/**
 * Represents a single item of a Portlet Menu Structure.
 */
public class MenuItemNodeImpl implements Node, NavigationNode {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /** Logging facility */
    private static Logger logger = LogManager.getLogManager().getLogger(MenuItemNodeImpl.menuItemNodeImplClass==null ? (MenuItemNodeImpl.menuItemNodeImplClass = loadClass("com.ibm.wps.composition.model.impl.MenuItemNodeImpl")) : MenuItemNodeImpl.menuItemNodeImplClass);

    /** The actual menu node */
    private MenuNode node;

    /**
     * Set by setParentComponentID, appended to the node id in getFragmentIdentifier and copied to
     * each child built in getChildren.
     */
    private String iParentComponentID;
    /**
     * Window passed to the container's menu-tree begin and end calls and to URL content nodes;
     * null until setPortletWindow is called.
     */
    private PortletWindow iPortletWindow;

    /**
     * Scope codes compared with the value MenuNode.getScope() returned at construction; they
     * decide which results this wrapper keeps between calls.
     */
    private static final int SCOPE_REQUEST = 1;
    private static final int SCOPE_SESSION = 2;
    private static final int SCOPE_GLOBAL = 3;

    /**
     * Cached answer of hasChildren; it stays null, and the menu tree is asked again on each call,
     * unless the scope is session or global.
     */
    private Boolean iHasChildren = null;
    private int iScope;
    private PortletNodeImpl iPortletNode;
    /**
     * Package-visible so NodeFactory.printNodes can walk it; null means the children have not been
     * built yet or were not kept.
     */
    LinkedList iChildren;
    private ContentNode iContentNode = null;
    private Node iParentNode = null;

    /**
     * @param aMenuNode
     */
    public MenuItemNodeImpl(MenuNode aMenuNode, PortletNodeImpl aPortletNode) {
        node = aMenuNode;
        iPortletNode = aPortletNode;

        // iScope is assigned only here, so all caching decisions follow the scope the menu node
        // reported when this wrapper was created.
        iScope = aMenuNode.getScope();

        if (logger.isLogging(111)) {
            logger.text(111, " MenuItemNodeImpl", " Menu Node created for" + aMenuNode.getId()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * @see com.ibm.wps.composition.model.Node#getName()
     */
    @Override
    public String getName() {
        // Menu items expose no name; this always returns null, not an empty string.
        return null;
    }

    /**
     * @see com.ibm.wps.composition.model.Node#getTitle(com.ibm.wps.engine.RunData)
     */
    @Override
    public String getTitle(RunData aRunData) {
        // The title is read inside the menu-tree phase, and a null title is turned into an empty
        // string below.
        beginTreePhase();
        String title = node.getTitle();
        endTreePhase();

        if (title != null) {
            return title;
        }
        return ""; //$NON-NLS-1$
    }

    /**
     * @see com.ibm.wps.composition.model.Node#getNodeID()
     */
    @Override
    public String getNodeID() {
        beginTreePhase();
        String id = node.getId();
        endTreePhase();
        return id;
    }

    /**
     * @see com.ibm.wps.composition.model.Node#getChildren(com.ibm.wps.engine.RunData)
     */
    @Override
    public Iterator getChildren(RunData aRunData) {
        if (logger.isLogging(111)) {
            logger.entry(111, "getChildren"); //$NON-NLS-1$
        }
        // A kept list is returned directly, without opening a tree phase or contacting the menu
        // tree.
        if (iChildren != null) {
            if (logger.isLogging(111)) {
                logger.text(111, "getChildren", "Children already in cache"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            return iChildren.iterator();
        } else {
            if (logger.isLogging(111)) {
                logger.text(111, "getChildren", "Children obtained from menu tree"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            LinkedList menuItemNodes = new LinkedList();
            try {

                // getMenuTree runs before the phase is opened, so if it throws, neither begin nor
                // end is called and control goes to the catch below.
                MenuTree menuTree = iPortletNode.getMenuTree();
                beginTreePhase();
                Iterator iter;
                // The inner finally closes the phase even when menuTree.getChildren throws, so
                // begin and end calls stay paired.
                try {
                    iter = menuTree.getChildren(node);
                } finally {
                    endTreePhase();
                }
                // A null iterator counts as no children and gives an empty result.
                while (iter != null && iter.hasNext()) {
                    MenuNode menuNode = (MenuNode) iter.next();
                    MenuItemNodeImpl menuItemNode = new MenuItemNodeImpl(menuNode, iPortletNode);
                    // Children copy this node's component ID and window so their own tree-phase
                    // calls and fragment identifiers work without further setup.
                    menuItemNode.setParentComponentID(iParentComponentID);
                    menuItemNode.setPortletWindow(iPortletWindow);
                    menuItemNode.setParent(this);
                    menuItemNodes.add(menuItemNode);
                }
                // Any scope other than request keeps the list for later calls: scope 2 or 3
                // caches, while scope 1 rebuilds the wrappers on every call.
                if (iScope != SCOPE_REQUEST) {
                    iChildren = new LinkedList();
                    iChildren = menuItemNodes;
                }

                return menuItemNodes.iterator();

            } catch (Exception e) {
                // A failure is logged, and any children wrapped before it are still returned,
                // possibly none; nothing is kept in iChildren on this path.
                logger.message(100, "getChildren", CompositionMessages.MENU_TREE_0, e); //$NON-NLS-1$
            }
            return menuItemNodes.iterator();
        }
    }

    /**
     * @see com.ibm.wps.composition.model.Node#getDescription(com.ibm.wps.engine.RunData)
     */
    @Override
    public String getDescription(RunData aRunData) {
        beginTreePhase();
        String description = node.getDescription();
        endTreePhase();
        if (description != null) {
            return description;
        } else {
            return ""; //$NON-NLS-1$
        }
    }

    /**
     * @see com.ibm.wps.composition.model.Node#getParentComponentID()
     */
    @Override
    public String getParentComponentID() {
        return iParentComponentID;
    }

    /**
     * @see com.ibm.wps.composition.model.Node#getURL()
     */
    @Override
    public String getURL() {
        if (logger.isLogging(112)) {
            logger.entry(112, "getURL"); //$NON-NLS-1$
        }

        beginTreePhase();
        String iURL = node.getURL();
        endTreePhase();

        if (logger.isLogging(112)) {
            logger.exit(112, "getURL", iURL); //$NON-NLS-1$
        }

        return iURL;
    }

    /**
     * @return false
     */
    public Boolean getDefaultState() {
        return Boolean.FALSE;
    }

    /**
     * @see com.ibm.wps.composition.model.Node#setParentComponentID(java.lang.String)
     */
    @Override
    public void setParentComponentID(String aParentComponentID) {
        iParentComponentID = aParentComponentID;
    }

    /**
     * @see com.ibm.wps.composition.model.Node#setChildren(java.util.LinkedList)
     */
    @Override
    public void setChildren(LinkedList aChildren) {
        iChildren = aChildren;
    }

    /**
     * @see com.ibm.wps.composition.model.Node#setPortletWindow(com.ibm.wps.pe.om.window.PortletWindow)
     */
    @Override
    public void setPortletWindow(PortletWindow aPortletWindow) {
        iPortletWindow = aPortletWindow;
    }

    /**
     * @see com.ibm.wps.composition.model.Node#hasChildren(com.ibm.wps.engine.RunData)
     */
    @Override
    public boolean hasChildren(RunData aRunData) {
        boolean hasChildren = true;
        // Returns the cached answer if there is one; otherwise it asks the menu tree and caches
        // the result only for session (2) or global (3) scope.
        if (iHasChildren != null) {
            return iHasChildren.booleanValue();
        }
        // hasChildren can be cached for session and global scope
        try {
            MenuTree menuTree = iPortletNode.getMenuTree();
            beginTreePhase();
            try {
                hasChildren = menuTree.hasChildren(node);
            } finally {
                endTreePhase();
            }
            if (iScope == SCOPE_SESSION || iScope == SCOPE_GLOBAL) {
                if (hasChildren) {
                    iHasChildren = Boolean.TRUE;
                } else {
                    iHasChildren = Boolean.FALSE;
                }
            }
        } catch (Exception e) {
            logger.message(100, "hasChildren", CompositionMessages.MENU_TREE_0, e); //$NON-NLS-1$
            // On failure the node reports no children and the cache stays unset, so the next call
            // asks again.
            hasChildren = false;
        }
        return hasChildren;
    }

    /**
     * @see com.ibm.wps.composition.model.Node#getParent()
     */
    @Override
    public Object getParent() {
        return iParentNode;
    }

    /**
     * @see com.ibm.wps.composition.model.Node#setParent(com.ibm.wps.composition.model.Node)
     */
    @Override
    public void setParent(Node aParent) {
        iParentNode = aParent;
    }

    /**
     * @see com.ibm.wps.composition.model.Node#getNodeType()
     */
    @Override
    public NodeType getNodeType() {
        return NodeType.PORTLETMENU;
    }

    /**
     * @see com.ibm.wps.composition.model.Node#getFragmentIdentifier()
     */
    @Override
    public String getFragmentIdentifier() {
        // The identifier is the menu node id followed by the parent component ID; for example, id
        // "m1" and component "c7" give "m1c7", and a null component ID appends the text "null".
        beginTreePhase();
        String id = node.getId();
        endTreePhase();
        return id + iParentComponentID;
    }

    /**
     * Executes <code>beginPortletMenuTree()</code> on the portlet container for
     * this portlet window.
     * <p>
     * Errors while invoking are logged.
     */
    private void beginTreePhase() {
        if (logger.isLogging(112)) {
            logger.entry(112, "beginTreePhase", iPortletWindow); //$NON-NLS-1$
        }

        // A container failure is only logged, so the caller goes on to read the node even if the
        // phase could not be opened.
        try {
            PortletContainer.beginPortletMenuTree(iPortletWindow);
        } catch (PortletContainerException e) {
            logger.message(100, "beginTreePhase", CompositionMessages.MENU_TREE_0, e); //$NON-NLS-1$
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "beginTreePhase"); //$NON-NLS-1$
        }
    }

    /**
     * Executes <code>endPortletMenuTree()</code> on the portlet container for
     * this portlet window.
     * <p>
     * Errors while invoking are logged.
     */
    private void endTreePhase() {
        if (logger.isLogging(112)) {
            logger.entry(112, "endTreePhase", iPortletWindow); //$NON-NLS-1$
        }

        // Because errors are logged rather than thrown, a call from a finally block never replaces
        // an exception that is already propagating.
        try {
            PortletContainer.endPortletMenuTree(iPortletWindow);
        } catch (PortletContainerException e) {
            logger.message(100, "endTreePhase", CompositionMessages.MENU_TREE_0, e); //$NON-NLS-1$
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "endTreePhase"); //$NON-NLS-1$
        }
    }

    @Override
    public ContentNode getContentNode() {
        // The content node is chosen once: a menu node without a URL becomes a label content node,
        // and one with a URL becomes a URL content node bound to the window; getURL opens its own
        // tree phase.
        if (iContentNode == null) {
            if (getURL() == null) {
                iContentNode = new LabelContentNodeImpl(node);
            } else {
                iContentNode = new URLContentNodeImpl(node, iPortletWindow);
            }
        }
        return iContentNode;
    }

    @Override
    public String getTitle(Locale aLocale) {
        // Locale-specific text comes from the content node, whereas getTitle(RunData) reads the
        // menu node directly.
        return getContentNode().getTitle(aLocale);
    }

    @Override
    public String getDescription(Locale aLocale) {
        return getContentNode().getDescription(aLocale);
    }

    @Override
    public ListModel getLocales() {
        return getContentNode().getLocales();
    }

    static Class menuItemNodeImplClass;

    /**
     * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError, so
     * static field initialisers need no checked-exception handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException err) {
            throw new NoClassDefFoundError(err.getMessage());
        }
    }
}
