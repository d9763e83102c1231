/*
 * Supplies the root navigation node for a portlet's menu, as a PortletNodeImpl built over the menu
 * tree the portlet container provides. getPortletNode gets a MenuTree in one of two ways, chosen
 * by a per-request flag. It either reuses a tree already stored in the request, or fetches one
 * from the container and stores it with the flag, keyed by the serialized window ID. It then looks
 * for a node in the session, then in the global cache through CacheAccessor. Otherwise it builds a
 * node from the root menu node and stores it where that root's scope says. printNodes writes a
 * built node tree as an indented outline for debug logging.
 */
package com.ibm.wps.composition.model.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.composition.CompositionMessages;
import com.ibm.wps.composition.model.ModelException;
import com.ibm.wps.composition.model.Node;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.factory.information.FactoryAccess;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.portlet.menu.MenuNode;
import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.portlet.menu.MenuTreeException;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.util.Iterator;
import java.util.LinkedList;

import javax.portlet.PortletException;
import javax.servlet.http.HttpSession;

import org.apache.pluto.PortletContainerException;

/**
 * Factory class responsible for creating and returning the navigation tree
 * root nodes. The root node of a hierarchical model is typically cached.
 * The NodeFactory first checks for cached navigation nodes.
 * If not found, a new root node is created.
 *
 */
public class NodeFactory
{
    private static final Logger logger = LogManager.getLogManager().getLogger(NodeFactory.class);
    /** Cache prefix. */
    public static final String CACHE_PREFIX = "com.ibm.wps.portlet.menu";
    /** menu tree prefix */
    public static final String PREFIX_MENUTREE = "com.ibm.wps.composition.model.impl.nodefactory.menutree.";
    /** menu tree is called prefix */
    public static final String PREFIX_MENUTREE_CALLED = "com.ibm.wps.composition.model.impl.nodefactory.menutreecalled.";
    /**
     * Indentation unit for printNodes; one is written per depth step.
     */
    private static final String BLANK = " ";

    /** initial capacity of the key builders */
    private static final int BUFFER_SIZE = 128;
    /**
     * Used to turn the portlet window's ObjectID into the string that every request and session
     * key below includes.
     */
    private static final Identification identification = IdentificationMgr.getIdentification();

    /**
     * Checks for a cached root navigation node. If not found, a new instance
     * is created and returned.
     *
     * @param aNodeID - the Node ID
     * @param aPortletWindow - instance of PortletWindow
     * @param aRequest - instance of RunData
     * @param aParentID - instance of ObjectID
     * @param aChildID - instance of ObjectID
     * @param aCompositionID - instance of ObjectID
     * @return the requested Portlet Node
     * @throws ModelException if an error occurs
     */
    public static PortletNodeImpl getPortletNode(RunData aRequest, 
                                                 String aNodeID, 
                                                 PortletWindow aPortletWindow,
                                                 ObjectID aParentID, 
                                                 ObjectID aChildID, 
                                                 ObjectID aCompositionID)
        throws ModelException
    {
    	// Checked once and reused for the rest of the call, including several level-111 text
    	// calls.
    	boolean isLogging = logger.isLogging(112);
    	
    	if (isLogging)
        	logger.entry(112, "getPortletNode", 
        				 new Object[] {aRequest, aNodeID, aPortletWindow,
									   aParentID, aChildID, aCompositionID});

        // scope: 1 = request, 2 = session, 3 = global cache
        int scope = 1;
        // Stays null unless a menu tree is found. A null root at creation time makes the method
        // return null.
        MenuNode rootNode = null;
        MenuTree tree = null;
        
        // Check for cached navigation root node
        HttpSession aSession = aRequest.getRequest().getSession(false);
        // Shared accessor for the global cache; entries there are looked up by the request-derived
        // key together with the window.
        CacheAccessor aCacheAccessor = CacheAccessor.instance;
        Object aUniquePortletID = null;
        PortletNodeImpl aPortletNode = null;

        String portletWindowID = null;
        try {
            // A SerializationException is ignored. The ID then stays null, and StringBuilder
            // writes the text "null" into the keys below in its place.
            portletWindowID = identification.serialize(aPortletWindow.getId(), false);
        } catch (SerializationException e1) {
        }

		// Request attribute keys, one pair per window. For window ID "W" they are
		// PREFIX_MENUTREE_CALLED + "W" and PREFIX_MENUTREE + "W".
		String portletMenuCalledKey = new StringBuilder(BUFFER_SIZE).append(PREFIX_MENUTREE_CALLED).append(portletWindowID).toString();
        String portletMenuKey = new StringBuilder(BUFFER_SIZE).append(PREFIX_MENUTREE).append(portletWindowID).toString();
        try {
            // Null when the attribute was never set, which counts the same as FALSE in the check
            // below.
            Boolean isMenuTreeCalled = (Boolean) aRequest.getAttribute(portletMenuCalledKey);

            // Flag absent or not TRUE: use a tree previously put in the request under the tree
            // key, if there is one, and do not ask the container.
            if (!Boolean.TRUE.equals(isMenuTreeCalled)) {
                tree = (MenuTree) aRequest.getAttribute(portletMenuKey);
                
                if(tree != null) {
                    if (isLogging)
                    	logger.text(112, "getPortletNode", 
                    				 "Already called: Before beginPortletMenuTree: PortletWindow={0}",
                    				 new Object[] { aPortletWindow });
                    
                    // Access to the root node is bracketed by begin and end on the container. The
                    // finally makes sure the end call happens even if getRoot or getScope throws.
                    PortletContainerMgr.getContainer().beginPortletMenuTree(aPortletWindow);
                    try {
                        rootNode = tree.getRoot();
                        scope = rootNode.getScope();
                    } finally {
                        PortletContainerMgr.getContainer().endPortletMenuTree(aPortletWindow);
                    }

                    if (isLogging)
                    	logger.text(112, "getPortletNode", 
                    				 "Already called: After endPortletMenuTree: PortletWindow={0}",
                    				 new Object[] { aPortletWindow });

                    // Normalizes the scope. Only 2 (session) and 3 (global cache) are kept; any
                    // other value, such as 0 or 4, becomes 1 (request).
                    if ((scope != 3) && 
                        (scope != 2)) {
                        scope = 1;
                    }
    
                    // Whenever a tree is available, the legacy dynamic provider is told that this
                    // request is a portlet menu request.
                    FactoryAccess.getLegacyDynamicProvider(aRequest.getRequest(), 
                        aRequest.getResponse()).setPortletMenuRequest();
                }
                
            } else {
                // Flag is TRUE: ask the portlet container for the window's menu tree.
                if (isLogging)
                	logger.text(112, "getPortletNode", 
                				 "Not yet called: Before getPortletMenuTree: aPortletWindow={0}",
                				 new Object[] { aPortletWindow });

                tree = PortletContainerMgr.getContainer().getPortletMenuTree(aPortletWindow,
                                                                             aRequest.getRequest(), 
                                                                             aRequest.getResponse() );
                
                // Without a tree, the flag is still set and the caches are not consulted, so the
                // caller gets null.
                if(tree == null) {
                    // Is OK that a tree isn't returned from the portlet container.
                    aRequest.setAttribute(portletMenuCalledKey, Boolean.TRUE);
                    return null;
                }
                
                if (isLogging)
                	logger.text(112, "getPortletNode", 
                				 "Not yet called: Before beginPortletMenuTree: PortletWindow={0}",
                				 new Object[] { aPortletWindow });

                PortletContainerMgr.getContainer().beginPortletMenuTree(aPortletWindow);
                try {
                    rootNode = tree.getRoot();
                    scope = rootNode.getScope();
                } finally {
                    PortletContainerMgr.getContainer().endPortletMenuTree(aPortletWindow);
                }

                if (isLogging)
                	logger.text(112, "getPortletNode", 
								 "Not yet called: After endPortletMenuTree: PortletWindow={0}",
								 new Object[] { aPortletWindow });

                if ((scope != 3) && 
                    (scope != 2)) {
                    scope = 1;
                }
                
                // Both the flag and the tree are stored, so a later call in the same request with
                // the flag not TRUE can find the tree under the tree key.
                aRequest.setAttribute(portletMenuCalledKey, Boolean.TRUE);
                aRequest.setAttribute(portletMenuKey, tree);

                FactoryAccess.getLegacyDynamicProvider(aRequest.getRequest(), 
                    aRequest.getResponse()).setPortletMenuRequest();
            }
        } catch (javax.portlet.PortletException f) {
        	// Each of the three failure types returns null before any cache is read or written.
        	// Only this one is logged without a level check.
        	logger.message(100, "getPortletNode", CompositionMessages.NODE_FACTORY_0, f);
            return null;
        } catch (PortletContainerException e) {
            if(logger.isLogging(100)) {
                logger.message(111, "getPortletNode", CompositionMessages.NODE_FACTORY_0, e);
            }
            return null;
        } catch (MenuTreeException f) {
            if(logger.isLogging(100)) {
                logger.message(111, "getPortletNode", CompositionMessages.NODE_FACTORY_0, f);
            }
            return null;
        }

        // Stays null when the request has no session. Log output then shows null, and scope-2
        // storage is skipped.
        String fullUniquePortletNodeID = null;
        // Request-derived key. The global cache pairs it with the window; the session key below
        // adds it after the window ID.
        String uniqueKey = CacheIDGeneratorImpl.generateID(aRequest);

        if (aSession != null) {

            // Session key is CACHE_PREFIX + window ID + uniqueKey with no separators. For example,
            // with "W" and "K" it is "com.ibm.wps.portlet.menuWK".
            StringBuilder keyBuilder = new StringBuilder(BUFFER_SIZE);
            keyBuilder.append(CACHE_PREFIX);
            keyBuilder.append(portletWindowID);
            keyBuilder.append(uniqueKey);

            fullUniquePortletNodeID = keyBuilder.toString();

            aPortletNode = (PortletNodeImpl) aSession.getAttribute(fullUniquePortletNodeID);
        }

        // A session node whose transient fields are gone, as reported by isDeserialized, is
        // treated as missing, and the global cache is tried instead.
        if ((aPortletNode == null) || aPortletNode.isDeserialized()) {

            aPortletNode = 
                (PortletNodeImpl) aCacheAccessor.getCacheEntry(uniqueKey, aPortletWindow);

            if (aPortletNode != null) {

                // Debug path: logs the lookup key, the user if one is present, and an outline of
                // the cached node's tree.
                if (isLogging) {

                    logger.text(111, "getPortletNode", 
                                 "Root node with id {0} found in Global Cache",
                                 new Object[] { fullUniquePortletNodeID });

                    if ((aRequest.getUser() != null) && isLogging)
                        logger.text(111, " getPortletNode", "User: {0}", 
                                     new Object[] { aRequest.getUser().getUserID() });

                    StringBuilder output = new StringBuilder(BUFFER_SIZE);
                    printNodes(aRequest, aPortletNode, 0, output);

                    if (isLogging)
                        logger.text(111, "getPortletNode", output.toString());
                }
            } else {
            
                if (isLogging)
                	logger.text(111, " getPortletNode", 
								 "Root node with id {0} not cached. Creating node", 
								 new Object[] { fullUniquePortletNodeID });

                // Create the root node.
                if (rootNode != null) {
                    // Built only from the root obtained above. With scope 1 the node is stored
                    // nowhere and is rebuilt on every call.
                    aPortletNode = new PortletNodeImpl(rootNode, aRequest, aNodeID, aPortletWindow, 
                                                       aParentID, aChildID, aCompositionID);

                    // If  scope is session, add it to the session

                    if ((scope == 2) && (aSession != null))
                        aSession.setAttribute(fullUniquePortletNodeID, aPortletNode);

                    // Scope 3 stores the node in the global cache under uniqueKey and the window,
                    // not under the session key shown in the log text.
                    if (scope == 3) {

                        if (logger.isLogging(111)) {

                            logger.text(111, " getPortletNode", 
                                         "Saving root node to Global Cache using key {0}", 
                                         new Object[] { fullUniquePortletNodeID });
                        }
                        aCacheAccessor.addCacheEntry(uniqueKey, aPortletWindow, aPortletNode);
                    }
                } else
                    return null;  // No root node
            }
        } else {

            // Session hit: logs the same details as the global-cache path.
            if (isLogging) {

                logger.text(111, "getPortletNode", 
                             "Root node with id {0} found in Session",
                             new Object[] { fullUniquePortletNodeID });

                if ((aRequest.getUser() != null) && isLogging)
                    logger.text(111, "getPortletNode", "User: {0}", 
                                 new Object[] { aRequest.getUser().getUserID() });

                StringBuilder output = new StringBuilder(BUFFER_SIZE);
                printNodes(aRequest, aPortletNode, 0, output);

                if (isLogging)
                    logger.text(111, "getPortletNode", output.toString());
            }
        }

        if (aPortletNode != null) {
            // Every returned node, including cached ones, is given this call's tree. That tree can
            // be null when it came from neither the request nor the container; PortletNodeImpl
            // then reports no children.
            aPortletNode.setMenuTree(tree);
            
            if (isLogging)
            	logger.exit(112, "getPortletNode", aPortletNode);
        	
            return aPortletNode;
        } 
        else
            return null;
    }

    /**
     * Utility method that recursively prints the navigation nodes.
     * It may be used for debugging purposes.
     * @param aRequest
     * @param aNode
     * @param aDepth
     * @param aOutput
     */
    public static void printNodes(RunData aRequest, Node aNode, int aDepth, StringBuilder aOutput) {

        // Writes aDepth + 1 blanks, and children recurse with aDepth + 2. A root at depth 0 gets 1
        // blank, its children 3, and grandchildren 5.
        for (int index = 0; index <= aDepth; index++)
            aOutput.append(BLANK);

        aOutput.append(aNode.getTitle(aRequest));
        aOutput.append("\n");

        LinkedList aListNode;
        // Reads iChildren directly instead of calling getChildren, so only children already kept
        // on the node are printed. Any node that is not a PortletNodeImpl is cast to
        // MenuItemNodeImpl.
        if(aNode instanceof com.ibm.wps.composition.model.impl.PortletNodeImpl)
            aListNode = ((com.ibm.wps.composition.model.impl.PortletNodeImpl)aNode).iChildren;
        else
            aListNode = ((com.ibm.wps.composition.model.impl.MenuItemNodeImpl)aNode).iChildren;

        // Null children (not yet built, or not kept for request scope) end the recursion at this
        // node.
        if (aListNode != null)
            for (Iterator it = aListNode.iterator(); it.hasNext();)
                NodeFactory.printNodes(aRequest, (Node) it.next(), aDepth + 2, aOutput);
    }
}
