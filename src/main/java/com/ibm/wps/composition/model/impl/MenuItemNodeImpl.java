/*
 * Wraps one node of a portlet's menu tree as a navigation node. Every read of the wrapped MenuNode
 * is bracketed by beginTreePhase and endTreePhase, which open and close the container's menu-tree
 * phase for iPortletWindow, so the window should be set before data is read. Children are wrapped
 * on demand from the tree held by the owning PortletNodeImpl. Each child inherits this node's
 * window and parent component ID, plus a parent link to this node. Children lists and hasChildren
 * answers are kept on the instance for session and global scope.
 */
package com.ibm.wps.composition.model.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.wps.composition.CompositionMessages;
import com.ibm.wps.composition.model.Node;
import com.ibm.wps.composition.model.NodeType;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.portlet.menu.MenuNode;
import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.identification.IdentificationInternal;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

import org.apache.pluto.PortletContainerException;

public class MenuItemNodeImpl implements Node, NavigationNode
{
    private MenuNode node;
    private ObjectID iID;
    private String iParentComponentID;
    private static Logger logger = LogManager.getLogManager().getLogger(MenuItemNodeImpl.class);
    private PortletWindow iPortletWindow;
    /**
     * These are scope values as returned by MenuNode.getScope. getChildren caches for any scope
     * other than SCOPE_REQUEST, while hasChildren caches only for SCOPE_SESSION and SCOPE_GLOBAL.
     */
    private static final int SCOPE_REQUEST = 1;
    private static final int SCOPE_SESSION = 2;
    private static final int SCOPE_GLOBAL = 3;
    private PortletNodeImpl iPortletNode; 
    /**
     * Null until children have been built and cached, or set through setChildren. Once it is
     * non-null, getChildren returns it without consulting the tree.
     */
    LinkedList iChildren;  // cached children 
    private int iScope; // scope of menu item
    /**
     * Null means the answer is not yet known or not cacheable, so hasChildren asks the tree again.
     */
    private Boolean iHasChildren = null; // if cachable, will contain if this node has children 
    /**
     * Read once at class load from the navigation.expansion.defaultstate setting, defaulting to
     * TRUE, and returned for every node.
     */
    private static final Boolean CLASS_DEFAULT_STATE = Config.getParameters().getBoolean("navigation.expansion.defaultstate", Boolean.TRUE);
    private static final String COPYRIGHT="Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Created on the first getContentNode call and kept, so the choice between label and URL is
     * made only once per node.
     */
    private ContentNode iContentNode = null; 
    private Node iParentNode = null;    

    /**
     * 
     * Creates a new MenuItemNodeImpl for a MenuNode
     *
     */
    public MenuItemNodeImpl(MenuNode thenode,
            PortletNodeImpl portletNode) {
        super();
        this.node = thenode;
        this.iPortletNode = portletNode;
        // The scope is copied here, so caching for this wrapper follows the scope the menu node
        // had at construction.
        this.iScope = thenode.getScope();
        if (logger.isLogging(111))
            logger.text(111, " MenuItemNodeImpl"," Menu Node created for" + thenode.getId());
    }

    /**
     * Return a name for this node.
     * 
     * @return the name this node has been registered within the navigation hierarchy or <code>null</code>
     */
    public String getName() {
        return null;
    }

    /**
     * Returns an empty string rather than null when the menu node has no title.
     */
    public String getTitle(RunData rundata) {
        String s=null;
        beginTreePhase();
        s = node.getTitle();
        endTreePhase();
        if (s != null)
            return s;
        else
            return "";
    }
   
    public String getNodeID() {
        String s=null;
        beginTreePhase();
        s = node.getId();
        endTreePhase();
        return s;
    }

    /**
     * Builds the child wrappers from the owning portlet's menu tree. Only the tree call sits
     * inside the phase bracket, with a finally so the phase is closed even when the tree throws.
     */
    public Iterator getChildren() {
        if (logger.isLogging(111)) {
            logger.entry(111,"getChildren");
        }
        if (this.iChildren != null) {
            if (logger.isLogging(111)) {
                logger.text(111, "getChildren", "Children already in cache");
            }
            return this.iChildren.iterator();
        } else {
        
            if (logger.isLogging(111)) {
                logger.text(111, "getChildren", "Children obtained from menu tree");
            }
        
            MenuItemNodeImpl menuChild;
            LinkedList children = new LinkedList();
                    
            Iterator it = null;
            try {
                MenuTree tree = this.iPortletNode.getMenuTree();
                beginTreePhase();
                try {
                    it = tree.getChildren(this.node);
                } finally {
                    endTreePhase();
                }
                
                // Each child gets this node's window and parent component ID, which its own tree
                // phases and fragment identifier depend on.
                while (it != null && it.hasNext()) {
                    menuChild = (new MenuItemNodeImpl( (MenuNode) it.next(),this.iPortletNode));
                    menuChild.setParentComponentID(this.iParentComponentID);
                    menuChild.setPortletWindow(this.iPortletWindow);
                    menuChild.setParent(this);
                    children.add(menuChild);
                }
                // We can cache the children if the scope is not request scoped
                if (this.iScope != SCOPE_REQUEST) {
                    this.iChildren = new LinkedList();
                    this.iChildren = children;
                } 
            } catch (Exception e) {
                // On any exception the error is logged and the children collected so far, possibly
                // none, are returned. Nothing is cached, so the next call retries.
                logger.message( 100, "getChildren", CompositionMessages.MENU_TREE_0, e);
            } 
            return children.iterator();     
        }
    
    }
   
    public String getDescription(RunData rundata) {
        String s = null;
        beginTreePhase();
        s = node.getDescription();
        endTreePhase();
        if (s != null)
            return s;
        else
            return "";
    }

    public String getParentComponentID() {
        return iParentComponentID;
    }

    
    public String getURL() {
        String url = null;
        if (logger.isLogging(112)) {
            logger.entry(112,"getURL");
        }
        beginTreePhase();
        url = node.getURL();
        endTreePhase();
        if (logger.isLogging(112)) {
            logger.exit(112,"getURL",url);
        }
        return url;
    }

    
    public Boolean getDefaultState() {
        return CLASS_DEFAULT_STATE;
    }

    public void setParentComponentID(String parentcomponentID) {
        iParentComponentID = parentcomponentID;
    }

    public void setChildren(LinkedList list) {
        iChildren = list;
        
    }

    public void setPortletWindow(PortletWindow portletWindow) {
        iPortletWindow = portletWindow;
    }

    public boolean hasChildren() {
        
        boolean result;
        
        // A stored answer is reused without entering the tree phase.
        if (iHasChildren != null) {
            return iHasChildren.booleanValue();
        }
        try {
            MenuTree tree = iPortletNode.getMenuTree();
            beginTreePhase();
            try {
                result = tree.hasChildren(this.node);
            } finally {
                endTreePhase();
            }
            if (this.iScope == SCOPE_SESSION || this.iScope == SCOPE_GLOBAL) {
                if (result) {
                    iHasChildren = Boolean.TRUE;
                } else {
                    iHasChildren = Boolean.FALSE;
                }
            } 
            // It does not make sense to store this on request scope
        } catch (Exception e) {
                // Failures count as no children and are not stored.
                logger.message( 100, "hasChildren", CompositionMessages.MENU_TREE_0, e);
                result = false;
        }
        return result;    
    }

    public Object getParent() {
        return iParentNode;
    }

    public void setParent(Node parent) {
        iParentNode = parent;
    } 

    
    
    /**
     * A method to determine the type of the node. 
     * @return The type of the node.
     */
    public NodeType getNodeType() {
        return NodeType.PORTLETMENU;
    }
  
    /**
     * A method to obtain the fragment identifier for this specific node.
     * @return The fragment id. 
     */
    public String getFragmentIdentifier() {
        // Combines the menu node ID with the parent component ID, so m1 and c7 give m1c7. The same
        // menu entry shown under different components therefore gets distinct fragments.
        String s=null;
        beginTreePhase();
        s = node.getId();  
        endTreePhase();      
        return s + iParentComponentID;
        
    }

    /** 
     * Opens the menu tree phase of the portlet container for this node's portlet window.
     */
    protected void beginTreePhase() {
        if (logger.isLogging(112))
            logger.entry(112,"beginTreePhase",iPortletWindow);
        try {
            // Container failures are logged and not rethrown, so callers go on to read the menu
            // node even if the phase did not open.
            PortletContainerMgr.getContainer().beginPortletMenuTree(iPortletWindow);
        } catch (PortletContainerException e) {
            logger.message( 100, "beginTreePhase", CompositionMessages.MENU_TREE_0, e);
        }
        if (logger.isLogging(112))
            logger.exit(112,"beginTreePhase");
    }
    
    protected void endTreePhase() {
        if (logger.isLogging(112))
            logger.entry(112,"endTreePhase",iPortletWindow);
        try {
             // Every caller in this class pairs this call with an earlier beginTreePhase for the
             // same window.
             PortletContainerMgr.getContainer().endPortletMenuTree(iPortletWindow);
        } catch (PortletContainerException e) {
             logger.message( 100, "endTreePhase", CompositionMessages.MENU_TREE_0, e);
        }
        if (logger.isLogging(112))
            logger.exit(112,"endTreePhase");
    }

    /**
     * Get the content node behind the navigation node. If the nav node has
     * no URL, it is represented as a label, otherwise it is mapped to a URL
     * 
     * @return the content node of this navigation node
     */
    public ContentNode getContentNode() {
        if (this.iContentNode == null) {
            // A null URL from the menu node yields a label content node. Any other URL, including
            // an empty one, yields a URL content node bound to this window.
            if (getURL() == null) {
                this.iContentNode = new LabelContentNodeImpl(this.node);
            } else {
                this.iContentNode = new URLContentNodeImpl(this.node, this.iPortletWindow);
            }
        }
        return this.iContentNode;
    }

    /**
     * Goes through the content node rather than straight to the menu node, so a Localized menu
     * node can answer per locale.
     */
    public String getTitle(Locale aLocale) {
        return getContentNode().getTitle(aLocale);
    }

    public String getDescription(Locale aLocale) {
        return getContentNode().getDescription(aLocale);
    }

    public ListModel getLocales() {
        return getContentNode().getLocales();
    }
    
    /**
     * Return the transient <code>ObjectID</code> for the current navigation node.
     * 
     * @return the transient <code>ObjectID</code> of the current navigation node
     */
    public ObjectID getObjectID()
    {
        if (iID == null)
        {
            try
            {
                // The ID key is the owning portlet node's ID followed by this node's ID, so P1 and
                // m3 give P1m3. If creation fails, the field stays null and the next call tries
                // again.
                final StringBuffer buffer = new StringBuffer(this.iPortletNode.getNodeID());
                buffer.append(getNodeID());
                iID = identification.createTransientObjectID(ResourceType.NAVIGATION_NODE, buffer.toString());
            }
            catch (final DataBackendException e)
            {
                iID = null;
                // lazy - minimal logging
                logger.message(100, "getObjectID()", ModelMessages.LOGEXCP_0, e);
            }
        }

        return iID;
    }
    
    /**
     * Shared by all instances. Static fields are set when the class loads, before any instance
     * exists, so its place below getObjectID does not matter.
     */
    private static IdentificationInternal identification =  (IdentificationInternal)IdentificationMgr.getIdentification(); 
    
}
