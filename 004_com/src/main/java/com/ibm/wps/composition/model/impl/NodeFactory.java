/*
 * Builds, or fetches from a cache, the root PortletNodeImpl of the menu structure a portlet
 * supplies for one portlet window. The portlet container is asked for the menu tree at most once
 * per request and window, and the outcome is recorded in two request attributes that later calls
 * in the same request reuse. The root's scope then selects the cache: session scope stores the
 * root in the HTTP session, global scope in the shared CacheAccessor, and request scope in
 * neither. A returned root is always given the menu tree found for the current request. printNodes
 * renders a hierarchy as indented text for trace logging.
 */
package com.ibm.wps.composition.model.impl;

import com.ibm.wps.composition.CompositionMessages;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.composition.model.ModelException;
import com.ibm.wps.composition.model.Node;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.factory.information.FactoryAccess;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.pe.pc.portal.DynamicInformationProviderImpl;
import com.ibm.wps.portlet.menu.MenuNode;
import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.portlet.menu.MenuTreeException;
import com.ibm.wps.util.ObjectID;

import java.util.Iterator;
import java.util.LinkedList;

import javax.portlet.PortletException;
import javax.servlet.http.HttpSession;

import org.apache.pluto.PortletContainerException;

/**
 * Class for creating the model for the Portlet Composition.
 */
public class NodeFactory {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * Obtained once at class initialisation; loadClass resolves the Class only while
     * nodeFactoryClass is still null.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(NodeFactory.nodeFactoryClass==null ? (NodeFactory.nodeFactoryClass = loadClass("com.ibm.wps.composition.model.impl.NodeFactory")) : NodeFactory.nodeFactoryClass);

    /** Prefix for cache */
    public final static String CACHE_PREFIX = "com.ibm.wps.portlet.menu";

    /**
     * Returns the Root node of the Portlet Menu structure.
     *
     * @param request
     *            Run data of the current request.
     * @param aCompositionNode
     *            Control of this portlet
     * @param aPortletWindow
     *            Portlet window referred by this control
     * @param aParentComponentID
     *            ObjectID for the parent component
     * @param aScheme
     *            ObjectID passed on to the created portlet node
     * @param aInstance
     *            ObjectID passed on to the created portlet node
     * @return portlet node
     * @throws ModelException
     */
    public static PortletNodeImpl getPortletNode(RunData request, Control aCompositionNode, PortletWindow aPortletWindow, ObjectID aParentComponentID, ObjectID aScheme, ObjectID aInstance) throws ModelException {
        // scope values: 1 = request, 2 = session, 3 = global
        int iScope = 1;
        MenuNode iMenuTreeRoot = null;
        MenuTree iMenuTree = null;
        // getSession(false) does not create a session, so without one the session cache is neither
        // read nor written.
        HttpSession session = request.getRequest().getSession(false);
        CacheAccessor iGlobalCacheAccessor = CacheAccessor.instance;
        PortletNodeImpl iRootNode = null, iRootNodeCached;
        // key, together with the window, identifies the global cache entry; the session key joins
        // prefix, window id and key, so window "w1" and key "k9" give CACHE_PREFIX followed by
        // "w1k9".
        String key = CacheIDGeneratorImpl.generateID(request);
        String sessionKey = aPortletWindow.getId().toString();
        StringBuffer sb = new StringBuffer(128);
        sb.append(CACHE_PREFIX).append(sessionKey).append(key);
        sessionKey = sb.toString();

        // Get the Portlet Menu Tree. Check for scope. If not found terminate
        try {
            // The menutreecalled flag means the container was already asked for this window's tree
            // during this request; when it is set, the stored tree is reused instead of calling
            // getPortletMenuTree again.
            Boolean menuTreeCalled = (Boolean) request.getAttribute("com.ibm.wps.composition.model.impl.nodefactory.menutreecalled." + aPortletWindow.getId().toString());
            if (menuTreeCalled != null && menuTreeCalled.equals(Boolean.TRUE)) {
                iMenuTree = (MenuTree) request.getAttribute("com.ibm.wps.composition.model.impl.nodefactory.menutree." + aPortletWindow.getId().toString());
                // If the flag is set but no tree was stored, iMenuTreeRoot stays null: a cached
                // root may still be returned, otherwise the result is null.
                if (iMenuTree != null) {
                    if (logger.isLogging(112)) {
                        logger.text(112, "getPortletNode", "Already called: Before beginPortletMenuTree: PortletWindow={0}", new Object[] { aPortletWindow }); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    // Root and scope are read inside the container's menu-tree phase, and the
                    // finally ends the phase even if getRoot or getScope throws.
                    PortletContainer.beginPortletMenuTree(aPortletWindow);
                    try {
                        iMenuTreeRoot = iMenuTree.getRoot();
                        iScope = iMenuTreeRoot.getScope();
                    } finally {
                        PortletContainer.endPortletMenuTree(aPortletWindow);
                    }
                    if (logger.isLogging(112)) {
                        logger.text(112, "getPortletNode", "Already called: After endPortletMenuTree: PortletWindow={0}", new Object[] { aPortletWindow }); //$NON-NLS-1$ //$NON-NLS-2$
                    }

                    // if scope is not 2 and 3, default it will be request scope
                    if (iScope != 2 && iScope != 3) {
                        iScope = 1;
                    }
                    // The request's dynamic information provider is flagged as a portlet menu
                    // request on both the reuse path and the first-call path.
                    DynamicInformationProviderImpl diProvider = (DynamicInformationProviderImpl)FactoryAccess.getLegacyDynamicProvider(request.getRequest());
                    diProvider.setPortletMenuRequest();
                }
            } else {
                if (logger.isLogging(112)) {
                    logger
                            .text(112, "getPortletNode", "Not yet called: Before getPortletMenuTree: aPortletWindow={0}; request={1}; response={2}", new Object[] { aPortletWindow, request.getRequest(), request.getResponse() }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                }

                iMenuTree = PortletContainer.getPortletMenuTree(aPortletWindow, request.getRequest(), request.getResponse());

                // A null tree is recorded as already called but no tree is stored, so later calls
                // in this request do not ask the container again.
                if (iMenuTree == null) {
                    request.setAttribute("com.ibm.wps.composition.model.impl.nodefactory.menutreecalled." + aPortletWindow.getId().toString(), Boolean.TRUE);
                    return null;
                }
                if (logger.isLogging(112)) {
                    logger.text(112, "getPortletNode", "Not yet called: Before beginPortletMenuTree: PortletWindow={0}", new Object[] { aPortletWindow }); //$NON-NLS-1$ //$NON-NLS-2$
                }
                PortletContainer.beginPortletMenuTree(aPortletWindow);
                try {
                    iMenuTreeRoot = iMenuTree.getRoot();
                    iScope = iMenuTreeRoot.getScope();
                } finally {
                    PortletContainer.endPortletMenuTree(aPortletWindow);
                }
                if (logger.isLogging(112)) {
                    logger.text(112, "getPortletNode", "Not yet called: After endPortletMenuTree: PortletWindow={0}", new Object[] { aPortletWindow }); //$NON-NLS-1$ //$NON-NLS-2$
                }
                // if scope is not 2 and 3, default it will be request scope
                if (iScope != 2 && iScope != 3) {
                    iScope = 1;
                }
                // Both attributes are set only after the root was read; if reading throws one of
                // the caught exceptions, null is returned and the next call asks the container
                // again.
                request.setAttribute("com.ibm.wps.composition.model.impl.nodefactory.menutreecalled." + aPortletWindow.getId().toString(), Boolean.TRUE);
                request.setAttribute("com.ibm.wps.composition.model.impl.nodefactory.menutree." + aPortletWindow.getId().toString(), iMenuTree);
                DynamicInformationProviderImpl diProvider = (DynamicInformationProviderImpl)FactoryAccess.getLegacyDynamicProvider(request.getRequest());
                diProvider.setPortletMenuRequest();
            }
        } catch (PortletException e) {
            // Container and menu-tree failures are logged and produce null instead of a
            // ModelException.
            logger.message(100, "getPortletNode", CompositionMessages.NODE_FACTORY_0, e); //$NON-NLS-1$
            return null;
        } catch (PortletContainerException e) {
            if (logger.isLogging(100)) {
                logger.message(111, "getPortletNode", CompositionMessages.NODE_FACTORY_0, e); //$NON-NLS-1$
            }
            return null;
        } catch (MenuTreeException e) {
            if (logger.isLogging(100)) {
                logger.message(111, "getPortletNode", CompositionMessages.NODE_FACTORY_0, e); //$NON-NLS-1$
            }
            return null;
        }

        if (session != null) {
            iRootNodeCached = (PortletNodeImpl) session.getAttribute(sessionKey);
        } else {
            iRootNodeCached = null;
        }
        // A root from the session is used only while isDeserialized() reports false; otherwise the
        // global cache is tried.
        if (iRootNodeCached != null && !iRootNodeCached.isDeserialized()) {
            if (logger.isLogging(111)) {

                logger.text(111, " getPortletNode", "Root node with id" + sessionKey + " found in Session"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                if (request.getUser() != null) {
                    logger.text(111, " getPortletNode", "User" + request.getUser().getUserID()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }
                StringBuffer buffer = new StringBuffer();
                printNodes(request, iRootNodeCached, 0, buffer);
                logger.text(111, " getPortletNode", buffer.toString()); //$NON-NLS-1$
            }
            iRootNode = iRootNodeCached;
        } else {
            // The global cache is consulted whenever the session has no usable root, whatever the
            // current scope is.
            iRootNodeCached = (PortletNodeImpl) iGlobalCacheAccessor.getCacheEntry(key, aPortletWindow);
            if (iRootNodeCached != null) {
                if (logger.isLogging(111)) {
                    logger.text(111, " getPortletNode", "Root node with id" + sessionKey + " found in Global Cache"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    if (request.getUser() != null) {
                        logger.text(111, " getPortletNode", "User" + request.getUser().getUserID()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    }
                    StringBuffer buffer = new StringBuffer();
                    printNodes(request, iRootNodeCached, 0, buffer);
                    logger.text(111, " getPortletNode", buffer.toString()); //$NON-NLS-1$
                }
                iRootNode = iRootNodeCached;
            } else {
                if (logger.isLogging(111)) {
                    logger.text(111, " getPortletNode", "Root node with id" + sessionKey + " not cached. Creating node"); //$NON-NLS-1$//$NON-NLS-2$
                }
                // check for null iMenuTreeRoot
                if (iMenuTreeRoot == null) {
                    return null;
                }

                // The new root is stored according to scope: 2 in the session (only if one
                // exists), 3 in the global cache, and 1 nowhere.
                iRootNode = new PortletNodeImpl(iMenuTreeRoot, request, aCompositionNode, aPortletWindow, aParentComponentID, aScheme, aInstance);

                if (iScope == 2 && session != null) {
                    session.setAttribute(sessionKey, iRootNode);
                }

                if (iScope == 3) {
                    if (logger.isLogging(111)) {
                        logger.text(111, " getPortletNode", "Saving root node to Global Cache using key" + sessionKey); //$NON-NLS-1$//$NON-NLS-2$
                    }
                    iGlobalCacheAccessor.addCacheEntry(key, aPortletWindow, iRootNode);
                }
            }
        }

        if (iRootNode != null) {
            // A cached root may come from an earlier request, so it receives this request's tree
            // before being returned; on the reuse path with no stored tree, that tree is null.
            iRootNode.setMenuTree(iMenuTree);
            return iRootNode;
        } else {
            return null;
        }
    }

    /**
     * Utility method for debugging. Prints the hierarchy of nodes
     */
    public static void printNodes(RunData request, Node aNode, int level, StringBuffer buffer) {
        // Indentation is level + 1 spaces and each generation adds two levels, so the root gets 1
        // space, its children 3 and its grandchildren 5.
        for (int i = 0; i <= level; i++) {
            buffer.append(" ");
        }
        buffer.append(aNode.getTitle(request) + "\n");
        LinkedList childs;
        // Only children already kept in iChildren are printed, and a null list ends the recursion,
        // so printing never builds children; getTitle still opens tree phases.
        if (aNode instanceof PortletNodeImpl) {
            childs = ((PortletNodeImpl) aNode).iChildren;
        } else {
            childs = ((MenuItemNodeImpl) aNode).iChildren;
        }
        if (childs != null) {
            for (Iterator iter = childs.iterator(); iter.hasNext();) {
                Node child = (Node) iter.next();
                printNodes(request, child, level + 2, buffer);
            }
        } else {
            return;
        }
    }

    static Class nodeFactoryClass;

    /**
     * Resolves a class by name and rethrows ClassNotFoundException as NoClassDefFoundError for use
     * in the static logger initialiser.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException err) {
            throw new NoClassDefFoundError(err.getMessage());
        }
    }
}
