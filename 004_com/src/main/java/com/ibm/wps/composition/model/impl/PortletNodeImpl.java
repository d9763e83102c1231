package com.ibm.wps.composition.model.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.wps.composition.CompositionMessages;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.composition.model.Node;
import com.ibm.wps.composition.model.NodeType;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.LanguageSet;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.portlet.menu.MenuNode;
import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.portlet.menu.MenuTreeException;
import com.ibm.wps.util.ObjectID;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

import org.apache.pluto.PortletContainerException;

/**
 * Wrapper object for a menu node control.
 */
public class PortletNodeImpl implements Node, NavigationNode, Serializable
{
    
    /**
     * This class logs messages
     */
    private static Logger logger = LogManager.getLogManager().getLogger(PortletNodeImpl.class);
    
	/**
	 * The control that is wrapped by the nodes
	 */
	private transient Control iControl;

	/**
	 * The definition of the wrapped portlet
	 */
	private transient PortletDefinition iPortletDefinition;

	/**
	 * The root menu node for the portlet.
	 */
	private transient MenuNode iRootNode;

	/**
	 * The portlet window for the portlet
	 */
	private transient PortletWindow iPortletWindow;

	/**
	 * The menu tree used to retrive child nodes
	 */
	private transient MenuTree iMenuTree;

	/**
	 * The children of the node
	 */
	transient LinkedList iChildren;

	/**
	 * The faulter 
	 */
    private transient ContentNode iContentNode = null;
    
    /**
     * The parent node
     */
    private transient Node iParentNode = null;

    /**
     * Object IDs are used for navigation
     */
    
    private transient ObjectID iParentOID;
	private transient ObjectID iChildOID;
    private transient ObjectID iCompositionOID;
    
    /**
     * The composition scope for the node used for caching at the coarse level
     */
    private transient int iScope;

    
    public static final String CACHE_PREFIX = "com.ibm.wps.portlet.menu"; //$NON-NLS-1$

	/**
	 * Constructor
	 * @param aNode the root menu node of the portlet
	 * @param aRunData the current RunData object
	 * @param control the control to be wrapped by this node
	 * @param aPortletWindow the portlet window of the wrapped portlet
	 */
	public PortletNodeImpl(MenuNode aNode, 
                           RunData aRunData, 
                           Control control, 
                           PortletWindow aPortletWindow,
                           ObjectID aParentOID,
                           ObjectID aChildOID,
                           ObjectID aCompOID) 
	{
		// aPortletWindow and aNode must be non-null, because both are dereferenced here. aRunData
		// and the three ObjectID arguments are not stored by this constructor.
		iControl = control;
		iPortletWindow = aPortletWindow;

		// Extract the portlet definition
        iPortletDefinition = (PortletDefinition)aPortletWindow.getPortletEntity().getPortletDefinition();
        
        iRootNode = aNode;
        // The scope is normalised to 1, 2 or 3, so a menu scope of 0 or 5 becomes 1. Scope 1 turns
        // off the child cache in getChildren.
        iScope = aNode.getScope();	
        // Any scope other than 3 or 2 is treated as 1
        if(iScope != 3 &&
           iScope != 2)
            iScope = 1;
	}

	/**
     * Get the name of the node.
     * For portlet node the name is defined as the portlet definition's name
     * It is used also for the title where a title is not specifically provided.
     * @return the name of the node.
	 */
	public String getName()
	{
		return iPortletDefinition.getName();
	}

	/**
     * Get the title of the node.
     * This is taken from the root menu node if it supplies one, otherwise
     * from the portlet definition. If no title is present in the definition then
     * the name is used.
     * If no title can be established then "" is returned.
	 * @param aRunData the current RunData object
     * @return the appropriate title.
	 */
	public String getTitle(RunData aRunData)
	{
		// Get the title from the root node
        
        beginTreePhase();
        // The first title source is the root menu node, read inside a tree phase. Only a null
        // title falls through to the next source.
        String title = iRootNode.getTitle();
        endTreePhase();
        if(title != null)
			return title;

		// Get the title from the portlet definition
		LanguageSet langSet = (LanguageSet)iPortletDefinition.getLanguageSet();
		// The second title source is the definition's language entry for the request locale.
		title = langSet.findByLocale(aRunData.getLocale()).getTitle();
		if(title != null)
			return title;

		// OK, get the name then
		title = getName();
		if(title != null)
			return title;

		// And if that fails then just return ""
		return "";
	}

	/**
	 * Get the menu tree associated with this node.
	 * @return the menutree for this node.
	 */
	public MenuTree getMenuTree()
	{
		return iMenuTree;
	}

	public void setMenuTree(MenuTree aMenuTree)
	{
		this.iMenuTree = aMenuTree;
	}

	/**
	 * Return the node identifier for this Node.
	 * @return String representing the node identifier.
	 */
	public String getNodeID()
	{
		// This ID also serves as the fragment identifier and as the parent component ID handed to
		// each child.
		return iControl.getID().toString();
	}

	/**
	 * Return true if the node has children, false otherwise.
	 * @param aRunData the current RunData object
	 */
	public boolean hasChildren(RunData aRunData)
	{
	    boolean result = false;

		// Use the menu tree to get the answer to this question
        
        try{
            if(iMenuTree != null){
                // This asks the tree about its own root, not about iRootNode. Without a menu tree,
                // or on a tree error, the answer is false.
                beginTreePhase();
                try {
                    MenuNode rootNode = iMenuTree.getRoot();
                    result = iMenuTree.hasChildren(rootNode);
                } finally {
                    endTreePhase();
                }
            }
        } catch (MenuTreeException e){
            logger.message(100, "hasChildren", CompositionMessages.MENU_TREE_0, e); //$NON-NLS-1$
        }
                
		return result;
	}

	/**
	 * Return an iterator over the child nodes.
	 * @param aRunData the current RunData object
	 */
	public Iterator getChildren(RunData aRunData)
	{	   
        LinkedList lstChildren = new LinkedList();
            
        //First check that the children have already been retrieved and stored in the cache 
		if(iChildren != null){
           // iChildren is only filled when the scope is 2 or 3. Once set, every later call gets an
           // iterator over the same shared list, and the menu tree is not queried again.
           if (logger.isLogging(111)) {
                logger.text(111, " getChildren", "Children already in cache");
            }
            return iChildren.iterator();
        }
        
		try{
            // With no menu tree the result is an empty iterator and nothing is cached, so a call
            // made after setMenuTree still reaches the tree.
            if(iMenuTree == null) 
    			return lstChildren.iterator();
                
            beginTreePhase();
            
			Iterator iter;
            try {
                iter = iMenuTree.getChildren(iRootNode);
            } finally {
                endTreePhase();
            }
            
            MenuItemNodeImpl childComponentNode;
			while(iter != null && iter.hasNext())
            {
				// Each child is tied back to this node: it gets this node as its parent, this
				// control's ID as its parent component ID, and this portlet window.
				childComponentNode = new MenuItemNodeImpl( (MenuNode) iter.next(), this);
                //the parent component ID of a child is the id of this node's control
                childComponentNode.setParentComponentID(getNodeID());
                childComponentNode.setPortletWindow(iPortletWindow);
                childComponentNode.setParent(this);
                
				lstChildren.add(childComponentNode);
             }
            // Scope 1 is not cached, so the children are rebuilt from the menu tree on every call.
            if(iScope != 1){
                iChildren = new LinkedList();
                iChildren = lstChildren;
            }
            return lstChildren.iterator();
        }
		catch (MenuTreeException e){
            // On a tree error the children built so far are discarded, and an empty iterator is
            // returned without caching it.
            logger.message(100, "getChildren", CompositionMessages.MENU_TREE_0, e); //$NON-NLS-1$
        }
                
        return lstChildren.iterator();
	}

	/**
	 * Get the description of the node.
	 * @param aRunData the current RunData object
     * The description is obtained from the root menu node.
     * If it has none, "" is returned.
	 * @return the description
	 */
	public String getDescription(RunData aRunData)
	{
		// Get the description from the root node
        beginTreePhase();
        String description = iRootNode.getDescription();
        endTreePhase();
        if(description != null)
			return description;
		else
			return "";
	}

    public Boolean getDefaultState(){
        // The default state is always TRUE.
        return Boolean.TRUE;
    }

	/**
	 * Return the parent node Identifier.
	 * @return Identifier for the parent Node.
	 */
	public String getParentComponentID()
	{
		//A portlet node has always parent = null
		return null;
	}

	public Object getParent()
	{
		return iParentNode;
	}
    
    public void setParent(Node aParent)
    {
        iParentNode = aParent;
    }

	public void setNavigationParameters(ObjectID aParentOID,
                                        ObjectID aChildOID,
                                        ObjectID aCompOID)
	{
        iParentOID = aParentOID;
		iChildOID = aChildOID;
 		iCompositionOID = aCompOID;
    }
    
    public String getFragmentIdentifier(){
        return getNodeID();
    }
    
    public NodeType getNodeType(){
        return NodeType.PORTLET_REF;    
    }
    
    /**
     * This method returns true if the object is deserialized after being invalidated
     * @return true if any of the transient references is missing
     */
    boolean isDeserialized(){
        // All four fields are transient, so after deserialisation they are null. A true result
        // means the instance can no longer serve menu or definition lookups.
        boolean result = (iControl == null || iPortletWindow == null || iPortletDefinition == null || iRootNode == null)? true : false;
        return result;
    }
    
    private void beginTreePhase(){
        if (logger.isLogging(112)) {
            logger.entry(112, "beginTreePhase", iPortletWindow); //$NON-NLS-1$
        }
        
        try {
            // A failure to open the tree phase is only logged; the caller still goes on to read
            // the menu node.
            PortletContainer.beginPortletMenuTree(iPortletWindow);
        } catch (PortletContainerException pce) {
            logger.message(100, "beginTreePhase", CompositionMessages.MENU_TREE_0, pce); //$NON-NLS-1$
        }
        
        if (logger.isLogging(112)) {
            logger.exit(112, "beginTreePhase"); //$NON-NLS-1$
        }
    }
    
    private void endTreePhase(){
        if (logger.isLogging(112)) {
            logger.entry(112, "endTreePhase", iPortletWindow); //$NON-NLS-1$
        }
        
        try {
            PortletContainer.endPortletMenuTree(iPortletWindow);
        } catch (PortletContainerException pce) {
            logger.message(100, "endTreePhase", CompositionMessages.MENU_TREE_0, pce); //$NON-NLS-1$
        }
        
        if (logger.isLogging(112)) {
            logger.exit(112, "endTreePhase"); //$NON-NLS-1$
        }
    }

    public String getURL(){
        
        if (logger.isLogging(112)) {
            logger.entry(112, "getURL"); //$NON-NLS-1$
        }

        beginTreePhase();
        String url = iRootNode.getURL();
        endTreePhase();
        
        if (logger.isLogging(112)) {
            logger.exit(112, "getURL", url); //$NON-NLS-1$
       }

        return url;
    }
    
    /**
     * The node can have a content node associated with it
     * The content node can be:
     * - the default label node if there isn't a URL associated with the portlet, or
     * - a URLContentNodeImpl if there is a URL associated with the portlet.
     */
    public ContentNode getContentNode()
    {
    	// The content node is chosen once and then kept. A null URL at first access gives a label
    	// node; any other value gives a URL node. Being transient, it is rebuilt after
    	// deserialisation.
    	if(iContentNode == null)
    	    if (getURL() == null)
        		iContentNode = new LabelContentNodeImpl(iRootNode);
    	    else 
                iContentNode = new URLContentNodeImpl(iRootNode, iPortletWindow);
               
        return iContentNode;
    }

    /**
     * Title from content node
     */
    public String getTitle(Locale aLocale)
    {
        // Unlike getTitle(RunData), this has no fallback to the portlet definition or its name.
        return getContentNode().getTitle(aLocale);
    }

    /**
     * Description from content node.
     */
    public String getDescription(Locale aLocale)
    {
        return getContentNode().getDescription(aLocale);
    }

    /**
     * Supported Locales from content node.
     */
    public ListModel getLocales()
    {
        return getContentNode().getLocales();
    }
}
