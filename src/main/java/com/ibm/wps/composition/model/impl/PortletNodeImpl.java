package com.ibm.wps.composition.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.wps.composition.CompositionMessages;
import com.ibm.wps.composition.model.Node;
import com.ibm.wps.composition.model.NodeType;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.pe.om.common.LanguageSet;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.portlet.menu.MenuNode;
import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.portlet.menu.MenuTreeException;
import com.ibm.wps.services.identification.IdentificationInternal;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

import org.apache.pluto.PortletContainerException;

/**
 * Portlet Navigation Node class.
 * 
 */
public class PortletNodeImpl implements Node, NavigationNode, Serializable
{
    private static Logger logger = LogManager.getLogManager().getLogger(PortletNodeImpl.class);
    private static IdentificationInternal identification = (IdentificationInternal)IdentificationMgr.getIdentification();
     
    /* Instance Variables */
    private transient String iNodeID;
    private transient PortletDefinition iPortletDefinition;
    private transient MenuNode iRootNode;
    private transient PortletWindow iPortletWindow;
    private transient MenuTree iMenuTree;

    // To store children
    transient LinkedList iChildren;

    // Navigation Model
    private transient ContentNode iContentNode = null;
    private transient NavigationNode iParentNode = null;
    private transient ObjectID iParentID;
    private transient ObjectID iChildID;
    private transient ObjectID iCompositionID;
    private transient int iScope;
    /**
     * This is the only field that survives serialization. Every other field is transient and comes
     * back null or zero, which isDeserialized detects.
     */
    private ObjectID iID = null;
    
    /** Cache prefix. */
    public static final String CACHE_PREFIX = "com.ibm.wps.portlet.menu";

    /**
     * Builds the root menu navigation node (PortletNodeImpl) of the requested portlet.
     *
     * @param aRootNode The root node of the portlet menu tree
     * @param aRequest The data from the request
     * @param aNodeID The Node ID
     * @param aPortletWindow The portlet window for which the menu is created
     * @param aParentID The Object ID of the composition parent node
     * @param aChildID The Object ID of the composition child node
     * @param aCompositionID The Object ID of the composition node
     *
     */
    public PortletNodeImpl(MenuNode aRootNode, RunData aRequest, String aNodeID, 
                           PortletWindow aPortletWindow, ObjectID aParentID, 
                           ObjectID aChildID, ObjectID aCompositionID)
    {
        iNodeID = aNodeID;
        iPortletWindow = aPortletWindow;
        iPortletDefinition = aPortletWindow.getPortletDefinition();
        iRootNode = aRootNode;
        // Scope is read once, at construction, and later decides whether getChildren keeps its
        // result.
        iScope = aRootNode.getScope();

        // any scope other than session (2) or global (3) is treated as request scope (1)
        if ((iScope != 3) && (iScope != 2))
            iScope = 1;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.composition.model.Node#getName()
     */
    public String getName()
    {
        return iPortletDefinition.getName();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.composition.model.Node#getTitle(com.ibm.wps.engine.RunData)
     */
    public String getTitle(RunData aRequest)
    {
        beginTreePhase();
        String title = iRootNode.getTitle();
        endTreePhase();

        if (title != null)
            return title;

        // Title fallback order: menu root title, then the portlet definition title for the request
        // locale, then the portlet name, then "".
        title = 
            ((LanguageSet) iPortletDefinition.getLanguageSet()).findByLocale(aRequest.getLocale()).getTitle();

        if (title != null)
            return title;
        else if ((title = getName()) != null)
            return title;

        return "";
    }
    
    /**
     * Get the menu tree.
     */
    public MenuTree getMenuTree() {
        return iMenuTree;
    }
    
    /**
     * Set the menu tree.
     */
    public void setMenuTree(MenuTree aMenuTree) {
        iMenuTree = aMenuTree;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.composition.model.Node#getNodeID()
     */
    public String getNodeID()
    {
        return iNodeID;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.composition.model.Node#hasChildren()
     */
    public boolean hasChildren()
    {
        try {
            // A node without a tree, never set or lost through serialization, has no children.
            if(iMenuTree == null) {
                return false;
            }
            
            beginTreePhase();
            boolean hasChildren;
            try {
                MenuNode menu = iMenuTree.getRoot();
                hasChildren = iMenuTree.hasChildren(menu);
            } finally {
                endTreePhase();
            }

            return hasChildren;
        } catch (MenuTreeException f) {
            logger.message(100, "hasChildren", CompositionMessages.MENU_TREE_0, f);
        }
        return false;
    }

    
    /**
     * Creates the actual tree hierarchy below this node.
     * The children of this node are the portlet menu nodes 
     * on root level.
     *
     * @see com.ibm.wps.composition.model.Node#getChildren()
     */
    public Iterator getChildren()
    {
        LinkedList al = new LinkedList();

        // Children already in cache ? Use it directly
        if (iChildren != null) {
            if (logger.isLogging(111))
                logger.text(111, " getChildren",
                             "Children already in cache");
            return iChildren.iterator();
        }

        try {
            if(iMenuTree == null)
                return al.iterator();
            
            beginTreePhase();
            // Only fetching the iterator is inside the tree phase. The MenuItemNodeImpl wrappers
            // are built after the phase has ended.
            Iterator mainMenuNodesEnum;
            try {
                mainMenuNodesEnum = iMenuTree.getChildren(iRootNode);
            } finally {
                endTreePhase();
            }

            // While children present
            while (mainMenuNodesEnum != null && mainMenuNodesEnum.hasNext()) { // begin loop through Menu Tree

                // Convert the MenuNode object into a Node object
                MenuItemNodeImpl mainMenuNode = new MenuItemNodeImpl((MenuNode) mainMenuNodesEnum.next(), this);

                // Set the parent ID
                mainMenuNode.setParentComponentID(getNodeID());

                // Set the portlet window
                mainMenuNode.setPortletWindow(iPortletWindow);

                // Set the parent Node
                mainMenuNode.setParent(this);

                // Add it to the list
                al.add(mainMenuNode);
            } // end loop through Menu Tree

            // Children are kept unless the menu has request scope.
            if (iScope != 1) {
                iChildren = new LinkedList();
                iChildren = al;
            }

            return al.iterator();
        } catch (MenuTreeException f) {
            logger.message(100, "getChildren", CompositionMessages.MENU_TREE_0, f);
        }

        return al.iterator();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wps.composition.model.Node#getDescription(com.ibm.wps.engine.RunData)
     */
    public String getDescription(RunData aRequest)
    {
        beginTreePhase();
        String description = iRootNode.getDescription();
        endTreePhase();

        if (description != null)
            return description;
        return ("");
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wps.composition.model.Node#getDefaultState()
     */
    public Boolean getDefaultState() {
        return Boolean.TRUE;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wps.composition.model.Node#getParentComponentID()
     */
    public String getParentComponentID()
    {
        // Always null for the root portlet node. Its children get this node's ID as their parent
        // component ID instead.
        return null;
    }

    public Object getParent()
    {
        return iParentNode;
    }
    
    public void setParent(NavigationNode aParentNode)
    {
        this.iParentNode = aParentNode;
    }

    public void setNavigationParameters(ObjectID aParentID, ObjectID aChildID, ObjectID aCompositionID)
    {

        iParentID = aParentID;
        iChildID = aChildID;
        iCompositionID = aCompositionID;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.composition.model.Node#getFragmentIdentifier()
     */
    public String getFragmentIdentifier()
    {
        return getNodeID();
    }

    public NodeType getNodeType()
    {
        return NodeType.PORTLET_REF;
    }

    /**
     * Returns true if the object is newly deserialized and needs to be re-initialized.
     */
    boolean isDeserialized() {
        // True when any transient reference was lost. iMenuTree is not checked, because
        // NodeFactory sets it again on every request.
        return (iNodeID == null) || (iPortletWindow == null) || (iPortletDefinition == null) || (iRootNode == null);
    }
    
    /** Creates a new menu tree phase. */
    protected void beginTreePhase() {
    	if (logger.isLogging(112))
    		logger.entry(112, "beginTreePhase", iPortletWindow);

   		try {
    		PortletContainerMgr.getContainer().beginPortletMenuTree(iPortletWindow);
    	} catch (PortletContainerException f) {
    		logger.message(100, "beginTreePhase", CompositionMessages.MENU_TREE_0, f);
    	}

    	if (logger.isLogging(112))
    		logger.exit(112, "beginTreePhase");
    }

    /** Ends the current menu tree phase. */
    protected void endTreePhase() {
    	if (logger.isLogging(112))
    		logger.entry(112, "endTreePhase", iPortletWindow);

   		try {
    		PortletContainerMgr.getContainer().endPortletMenuTree(iPortletWindow);
    	} catch (PortletContainerException f) {
    		logger.message(100, "endTreePhase", CompositionMessages.MENU_TREE_0, f);
    	}

    	if (logger.isLogging(112))
    		logger.exit(112, "endTreePhase");
    }
    
    public String getURL() {
        if(logger.isLogging(112)) {
            logger.entry(112, "getURL");
        }
        
        beginTreePhase();
        String url = iRootNode.getURL();
        endTreePhase();
        
        if(logger.isLogging(112)) {
            logger.exit(112, "getURL", url);
        }
        
        return url;
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.ibm.portal.navigation.NavigationNode#getContentNode()
     */
    public ContentNode getContentNode() {
        if (iContentNode == null) {
            // A node without a URL shows its parent's page. This needs a parent set through
            // setParent whose content node is a ContentPage. The result is kept, so later changes
            // to the URL are not seen.
            if (getURL() == null) {
            	// Get the theme from the content hierarchy. 
                iContentNode = new ContentPageWrapper((ContentPage) iParentNode.getContentNode(), iRootNode);
            } else {
                iContentNode = new URLContentNodeImpl(iRootNode, iPortletWindow);
            }
        }
        return iContentNode;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.navigation.NavigationNode#getTitle(java.util.Locale)
     */
    public String getTitle(Locale aLocale) {
        return getContentNode().getTitle(aLocale);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.navigation.NavigationNode#getDescription(java.util.Locale)
     */
    public String getDescription(Locale aLocale) {
        return getContentNode().getDescription(aLocale);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.navigation.NavigationNode#getLocales()
     */
    public ListModel getLocales() {
        return getContentNode().getLocales();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.navigation.NavigationNode#getObjectID()
     */
    public ObjectID getObjectID() {
        // Created lazily from the node ID. On failure it stays null, so the next call tries again.
        // Once set, it survives serialization.
        if (iID == null) {
            try {
                iID = identification.createTransientObjectID(ResourceType.NAVIGATION_NODE, getNodeID());
            } catch (DataBackendException f) {
                iID = null;
                logger.message(100, "getObjectID()", ModelMessages.LOGEXCP_0, f);
            }
        }
        return iID;
    }
    
    /**
     * Content page wraps a page and redirects some interesting methods to a menu root node.
     */
    protected static class ContentPageWrapper implements ContentPage {

        protected final ContentPage iContentPage;
        protected final MenuNode iMenuRoot;
        
        protected final Localized iLocalized;
        
        public ContentPageWrapper(ContentPage aContentPage, MenuNode aMenuRoot) {
            iContentPage = aContentPage;
            iMenuRoot = aMenuRoot;
            
            if (iMenuRoot instanceof Localized)
                iLocalized = (Localized)iMenuRoot;
            else
                iLocalized = null;
        }
        
        /* (non-Javadoc)
         * @see com.ibm.portal.content.SimpleContentNode#getContentNodeType()
         */
        public ContentNodeType getContentNodeType() {
            return iContentPage.getContentNodeType();
        }

        /* (non-Javadoc)
         * @see com.ibm.portal.navigation.NavigationNode#getTheme()
         */
        public Theme getTheme() {
            return iContentPage.getTheme();
        }

        /* (non-Javadoc)
         * @see com.ibm.portal.model.ObjectIDHolder#getObjectID()
         */
        public ObjectID getObjectID() {
            return iContentPage.getObjectID();
        }

        /* (non-Javadoc)
         * @see com.ibm.portal.model.LocalizedModel#getDescription(java.util.Locale)
         */
        public String getDescription(Locale aLocale) {
            if (iLocalized != null)
                return iLocalized.getDescription(aLocale);
            else
                return iMenuRoot.getDescription();
        }

        /* (non-Javadoc)
         * @see com.ibm.portal.model.LocalizedModel#getLocales()
         */
        public ListModel getLocales() {
            if (iLocalized != null) {
                return iLocalized.getLocales();
            } else {
                // A root that is not Localized reports no locales, yet getTitle and getDescription
                // still return its single value for any locale.
                return ListModelHelper.from(Collections.EMPTY_LIST);
            }
        }

        /* (non-Javadoc)
         * @see com.ibm.portal.model.LocalizedModel#getTitle(java.util.Locale)
         */
        public String getTitle(Locale aLocale) {
            if (iLocalized != null) {
                return iLocalized.getTitle(aLocale);
            } else {
                return iMenuRoot.getTitle();
            }
        }
        
        /* (non-Javadoc)
         * @see com.ibm.portal.content.ContentPage#getMarkups()
         */
        public ListModel getMarkups() throws ModelException, DataException {
            return ListModelHelper.from(Collections.EMPTY_LIST);
        }
        
        /* (non-Javadoc)
         * @see com.ibm.portal.content.ContentPage#supportsMarkup(com.ibm.portal.admin.Markup)
         */
        public boolean supportsMarkup(Markup aMarkup) throws ModelException {
            return true;
        }
        
        /* (non-Javadoc)
         * @see com.ibm.portal.content.ContentPage#supportsMarkup(java.lang.String)
         */
        public boolean supportsMarkup(String aName) throws ModelException {
            return true;
        }
        
        /* (non-Javadoc)
         * @see com.ibm.portal.content.ContentPage#isActive()
         */
        public boolean isActive() throws ModelException {
            return true;
        }
    }

}
