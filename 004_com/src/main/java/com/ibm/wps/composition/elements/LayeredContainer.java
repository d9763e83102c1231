package com.ibm.wps.composition.elements;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentURL;
import com.ibm.portal.content.Orientation;
import com.ibm.portal.navigation.IdentifiableNavigationNode;
import com.ibm.portal.navigation.SelectionModel;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.composition.CompositionMessages;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.composition.filters.CompositionFilter;
import com.ibm.wps.composition.model.NodeType;
import com.ibm.wps.composition.model.impl.NodeFactory;
import com.ibm.wps.composition.model.impl.PortletNodeImpl;
import com.ibm.wps.composition.visitors.ControlCollector;
import com.ibm.wps.datastore.ComponentDescriptor;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.LocaleHelper;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.PortletRegistry;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 *
 * A LayeredContainer is a container that layers its child components and
 * may reference another composition. The referenced composition is identified
 * by its object id and is resolved by looking into the composition map of
 * the containing composition.
 *
 */
public class LayeredContainer extends MultiEntryContainer implements IdentifiableNavigationNode  {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Inc. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    
    /***********************************************************************************************
                               CLASS CONSTANTS
    ***********************************************************************************************/
    
    private static final String TEMPLATE_NAME = "LayeredContainer";
    private static final String TEMPLATE_NAME_H = "LayeredContainer-H";
    private static final String TEMPLATE_NAME_V = "LayeredContainer-V";

    /**
     * Portlet menu modes.
     */
    private static final int DISABLED = 0;
    private static final int CURRENT_SELECTION = 1;
    private static final int EVERYTHING = 2;

    /**
     * Read once at class load, with CURRENT_SELECTION as the default. Values other than
     * CURRENT_SELECTION or EVERYTHING fall through the switch in getPortletNodes and yield no
     * portlet nodes.
     */
    private static final int PORTLET_MENU_MODE = Config.getParameters()
		.getInteger("navigation.portletmenu.mode", CURRENT_SELECTION);

    
    /**
     * id of the composition referenced by this instance
     */
	protected ObjectID iCompositionID;

	/**
	 * the composition referenced by this instance
	 */
	protected Composition iReferencedComposition;
    
    /**
     * flag indicating whether the referenced composition was already resolved
     */
    protected boolean iRefCompositionInitialized = false;

            
    /**
     * URL of external content for this container.
     */
    private String iURL;

	private LinkedList tempChildren;

   
    /***********************************************************************************************
                                CONSTRUCTOR & INITIALIZATION  METHODS
    ***********************************************************************************************/


    /**
     * Initialize the component with its dynamic parameters.
     */    
    public void init ( ComponentInstance aInstance, ComponentDescriptor aDescriptor ) {
      super.init(aInstance, aDescriptor);
      // Clearing the flag after super.init makes the next access resolve the reference from the
      // new instance.
      iRefCompositionInitialized = false;
    }

    /**
     * Reinitialize the component with its dynamic parameters.
     */    
    public void reinit (ComponentInstance aInstance) {
      reinit(aInstance, true);
      iRefCompositionInitialized = false;
    }

    /**
     * Reinitialize the component with its dynamic parameters.
     */    
    public void reinit (ComponentInstance aInstance, boolean checkPermission) {
      super.reinit(aInstance, checkPermission);
      iRefCompositionInitialized = false;
    }

    
    /***********************************************************************************************
      	 	                         GETTER & SETTER METHODS
     ***********************************************************************************************/
   

    /**
     * Returns the template name, depending on the orientation of this container.
     */
    public String getTemplateName() {
		String result = TEMPLATE_NAME ;
		// An orientation that is neither horizontal nor vertical keeps the plain template name.
		if (getOrientation() == Orientation.HORIZONTAL)
			result = TEMPLATE_NAME_H;
		else if (getOrientation() == Orientation.VERTICAL)
			result = TEMPLATE_NAME_V;
        return result;
    }

    /**
     * Tells whether a composition id or a URL is set for this container.
     */
    public boolean hasContent() {
        // An empty URL counts as no content. A set composition id counts even when it cannot be
        // resolved.
        boolean result =  ((iCompositionID != null)
            || (iURL != null && iURL.length() > 0)) ;
        return result;
    }


    /**
     * Tells whether the content node of this component supports the supplied markup.
     *
     * @param aMarkup the markup to check
     * @return <code>true</code> if the content node exists and supports
     *         markup <code>aMarkup</code>.
     */
    public boolean hasContent(String aMarkup) {
    	
    	boolean result = false;
    	ContentNode node;
		
    	try {
			
			if ((node = getContentNode()) != null) {
				result = node.supportsMarkup(aMarkup);
			}			
    	} catch (ModelException e) {
    		// A ModelException is logged and reported as false.
    		getLogger().message(100, "hasContent()", ModelMessages.LOGEXCP_0, e);
    	}
    	
    	return result;
    }


    /**
     * Set the composition id
     * @param aCompositionID the ObjectID
     */
    public void setCompositionID(ObjectID aCompositionID) {
    	
        iCompositionID = aCompositionID ;
    }


    /**
     * Returns the composition id
     * @return the ObjectID
     */
    public ObjectID getCompositionID() {
    	
        return iCompositionID;
    }


    /**
     * Method setURL.
     * @param aURL The url for external content to be displayed within this canvas.
     */
    public void setURL(String aURL) {
        
        iURL = aURL;
    }

    /**
     * Ignored.
     *
     * @param aMarkup A Markup whose URL to set.
     * @param aURL    The markup's URL.
     */
    public void setURL(String aMarkup, String aURL) {
    }

    /**
     * Delegates to the referenced composition if there is one.
     *
     * @param aMarkup The markup to check against.
     * @return True if the markup is supported.
     */
    public boolean supportsMarkup (String aMarkup) {
        
    	if (getReferencedComposition() != null) {
            
          return getReferencedComposition().supportsMarkup(aMarkup);
        } else {
            
        	return super.supportsMarkup(aMarkup);
        }
    }

    /**
     * Method getMarkups.
     * Delegates to the referenced composition if there is one.
     * @return the supported markups.
     */
    public ListModel getMarkups () {
        
    	if (getReferencedComposition() != null) {
            
          return getReferencedComposition().getMarkups();
        } else {
            
        	return super.getMarkups();
        }
    }


    /**
     * Method getURL.
     * @return String
     */
    public String getURL() {
        
    	return iURL;
    }


    /**
     * Method getURL.
     * @param aMarkup The desired markup.
     * @return always <code>null</code>
     */
    public String getURL(String aMarkup) {
        
    	return null;
    }

    /**
     * Returns <code>NodeType.COMPOSITION_REF</code>.
     */
    public NodeType getNodeType() {
    	
        return NodeType.COMPOSITION_REF;
    }

    /**
     * Returns <code>NodeType.COMPOSITION_REF</code> for any markup.
     */
    public NodeType getNodeType(String aMarkup) {
    	
        return NodeType.COMPOSITION_REF;
    }

    /**
     * Defines whether a node represents selectable content.
     * @param aMarkup the requested markup
     * @param aContext the Context to consider for this operation
     * @return <code>TRUE</code> if the node has an external URL for the markup or a visible composition<br>
     *        <code>FALSE</code> if there is no content node or the composition is not visible<br>
     *        <code>null</code> if processing error has occurred
     */
    public Boolean hasSelectableContent(String aMarkup, CompositionFilter aContext) {
    	
        Boolean rc = null ;
        try {
        	
			String url = null;
			ContentNode contentNode = getContentNode();
        	
			if (contentNode != null) {

				if (contentNode.getContentNodeType() 
						== ContentNodeType.EXTERNALURL) {
					// Only external-URL nodes are cast to ContentURL to read a markup-specific
					// URL.
					url = ((ContentURL)contentNode).getURL(aMarkup);
				}
        	}
        	
        	if (url != null && url.length() > 0) {
                rc = new Boolean(true) ;
            } else if (contentNode == null) {
            	rc = Boolean.FALSE;
            } else {
				// getContentNode returns the referenced Composition, which makes this cast hold
				// unless a subclass overrides getContentNode.
				rc = ((Composition)contentNode).isVisible(aContext) ? Boolean.TRUE 
                        		: Boolean.FALSE;
            }
        } catch (Exception e) {
        	
        	// On any exception rc stays null, the documented processing-error result, so callers
        	// must handle null.
        	getLogger().message(100, "hasSelectableContent()", 
        	        CompositionMessages.HASSELECTABLE_CONTENT_ERROR_2,
					new Object[] { aMarkup, e.getMessage() });
        }
        
        return rc;
    }
   


    /***********************************************************************************************
                      IdentifiableNavigationNode Interface Methods
    ***********************************************************************************************/


	/**
	 * Method getPortletNodes.
	 * @param aRunData runData
	 * @return List
	 *
	 */
	private List getPortletNodes(RunData aRunData) {
		
		if (getLogger().isLogging(112)) {
			getLogger().text(102, "getPortletNodes", 
					new StringBuffer("Entered method: Mode: ").append(PORTLET_MENU_MODE).toString());
		}

		// The result stays null when menus are not wanted, there is no reference, or the
		// composition is missing or invisible; otherwise it is a list, possibly empty.
		List portletNodes = null;
		Boolean rc = null;
		ObjectID referencedID = getCompositionID();

		try {
			if (getLogger().isLogging(112)) {
				getLogger().text(102, "getPortletNodes", 
						new StringBuffer("Request for node").append(
								LocaleHelper.getTitle(this, aRunData.getLocale())).toString());
			}

			boolean getMenus = false;

			switch (PORTLET_MENU_MODE) {

				case EVERYTHING:

					getMenus = true;

					break;

				case CURRENT_SELECTION:

					ModelUtil util = ModelUtil.from(aRunData.getRequest());
					// The selection is read in live isolation mode.
					util.setIsolationMode(IsolationMode.LIVE);
					SelectionModel selectionModel = util.getNavigationSelectionModel();

					// In this mode only the currently selected node offers portlet menus.
					if (selectionModel.isNodeSelected(this)) {
						getMenus = true;
					}

					break;

				default:

			}

			if (getMenus) {

				// iterate through all aggregated portlets
				if (getLogger().isLogging(112)) {
					getLogger().text(102, "getPortletNodes", 
							new StringBuffer("Obtaining portlet menus for node ").append(
									LocaleHelper.getTitle(this, aRunData.getLocale())).toString());
				}

				// Collect the controls of the referenced composition.
				if (referencedID != null) {

					// The lookup goes through the request's composition map, not the cached
					// referenced composition, so the portlet menu follows what this request can
					// see.
					Composition comp = CompositionMap.from(aRunData).get(referencedID);

					if (comp != null && comp.isVisible()) {

						// The referenced composition's controls are collected through this
						// container's own composition filter.
						Component root = comp.getAggregationRoot(getComposition().getFilter());
						List controls = new LinkedList();
						ControlCollector collector = new ControlCollector(controls);
						root.apply(collector);
						PortletRegistry portletRegistry = comp.getPortletRegistry();
						portletNodes = new LinkedList();

						for (int i = 0; i < controls.size(); i++) {
							Control control = (Control) controls.get(i);
							ObjectID id = control.getID();
							PortletHolder portletHolder = control.getPortletHolder();

							// Controls without a portlet holder or id produce no node, and neither
							// do inactive portlet definitions.
							if (portletHolder != null && id != null) {

								PortletWindow portletWindow = portletRegistry.getPortletWindow(id);
								// The fully qualified name is needed because the PortletRegistry
								// imported from com.ibm.wps.util is a different class.
								PortletDefinition portletDefinition = com.ibm.wps.services.registry.PortletRegistry.getInstance()
									.getPortletDefinition(portletHolder.getPortletDescriptorID());

								if (portletDefinition != null && portletWindow != null) {

									boolean isActive = portletDefinition.isActive();

									if (isActive) {

										// Find the topmost enclosing layered container.
										LayeredContainer parent = this;
										// Walks up through consecutive LayeredContainer parents
										// and stops at the first parent of another type. The
										// outermost one's id is passed together with this
										// container's id.
										while (parent.getParent() instanceof LayeredContainer) {
											parent = (LayeredContainer) parent.getParent();
										}
										
										PortletNodeImpl portletNode = NodeFactory.getPortletNode(aRunData,
												control, portletWindow, parent.getID(),
												getID(), getCompositionID());

										if (portletNode != null) {
											// Each portlet node is parented to this container, not
											// to the outermost layered container.
											portletNode.setParent(this);
											portletNodes.add(portletNode);
										}
									}
								}
							}
						}

						return portletNodes;
					}
				}
			}
		} catch (Exception e) {

			// An exception inside the loop can leave portletNodes as a partly filled list, and
			// that list is still returned.
			getLogger().message(
				100,
				"getPortletNodes()",
				CompositionMessages.PORTLET_NODES_UNEXPECTED_ERROR_1,
				new Object[] { e.getMessage()},
				e);
		}
		return portletNodes;
	}

    /**
     * Method getDescription.
     * @param aLocale target locale
     * @return String
     * @see IdentifiableNavigationNode#getDescription(Locale)
     */
    public String getDescription(Locale aLocale) {
        
    	String result = null;

        if (getReferencedComposition() != null) {
            result = getReferencedComposition().getDescription(aLocale);
        }
        
        return result; 
    }
    
    /**
     * Method getTitle.
     * @param aLocale target locale
     * @return String
     * @see IdentifiableNavigationNode#getTitle(Locale)
     */
    public String getTitle(Locale aLocale) {
        
    	String result = null;
        
    	if (getReferencedComposition() != null) {
            result = getReferencedComposition().getTitle(aLocale);
        }
        
    	return result;
    }

    /**
     * Method hasChildren.
     * @param aRunData runData
     * @return boolean
     */
    public boolean hasChildren(RunData aRunData) {
        
    	boolean result = false;
		
    	// Portlet nodes are computed only when there are no own children. A container with
    	// children is reported as having children without that lookup.
    	if (iChildren.size() == 0) {

		    // without own children, check for portlet nodes if portlet menus are enabled
		    if (aRunData != null && PORTLET_MENU_MODE != DISABLED) {
			
			    List portletNodes = getPortletNodes(aRunData);
			
			    if (portletNodes != null) {
				    result = portletNodes.size() > 0;
			    }
		    }
    	} else {
           
		    // there are own children
		    result = true;
    	}
       
    	return result ;
    }


    /**
     * Method getChildren.
     * @param aRunData runData
     * @return Iterator
     */
    public Iterator getChildren(RunData aRunData) {
        
    	LinkedList children = new LinkedList();
        // Returns a copy of the children, so later changes to iChildren do not affect the
        // iterator; portlet nodes always follow the own children.
        children.addAll(iChildren);

        if (PORTLET_MENU_MODE != DISABLED) {
			
        	List portletNodes = null;
			
			if (aRunData != null) {
				portletNodes = getPortletNodes(aRunData);
			}
			
			if (portletNodes != null) {
				children.addAll(portletNodes) ;
			}
        }
        
        return children.iterator();
    }


    /**
     * Method getContentNode.
     * @return ContentNode
     */
    public ContentNode getContentNode() {
        
    	// delegate to the referenced composition
        return getReferencedComposition() ;
    }

    /**
     * Method getLocales.
     * @return ListModel
     */
    public ListModel getLocales() {
        
    	// Without a referenced composition an empty list model is returned instead of null.
    	return (getReferencedComposition() != null) 
                ? getReferencedComposition().getLocales() 
                : ListModelHelper.from(Collections.EMPTY_LIST);
    }
    
    
    /***********************************************************************************************
	      	 	               IdentifiableContent Interface Methods
	 ***********************************************************************************************/



	/**
	 * Returns the id of this component's instance.
	 * @return ObjectID
	 */
	public ObjectID getACID() {
	   
    	return (ObjectID) getInstance().getObjectID();
	}
   


    /**
     * Returns the referenced composition for this instance.
     * @return Composition
     */
    public Composition getReferencedComposition () {
       
    	// The result is cached even when it is null, until init or reinit clears the flag; a
    	// composition that becomes resolvable later is not picked up before then.
    	if (! iRefCompositionInitialized) {
         resolveReferencedComposition();
       }

       return iReferencedComposition;
    }


    /**
     * Returns the id of the referenced composition.
     */
    public com.ibm.portal.ObjectID getReferencedCompositionID() {
        
    	return getInstance().getCompositionReference();
    }

    /**
     * Resolves the referenced composition by looking up the containing composition's
     * composition map. If the composition ID is not defined or if the composition
     * map is not there or if the composition could not be found by the composition
     * map the method will initialize the referenced composition with null.
     * In all cases, successful or not, the resolve attempt will be indicated using
     * the field iRefCompositionInitialized.
     */
    protected void resolveReferencedComposition() {
       
    	if (getLogger().isLogging(112)) {
			getLogger().entry(112, "resolveReferencedComposition()",
				new StringBuffer("ComponentInstance = '").append(getInstance()).append("'").toString(),
				new StringBuffer("referenced CompositionID = '")
						.append(ObjectIDUtils.dump(getInstance().getCompositionReference())).append("'")
						.toString());
   		}

       
    	// Resolution overwrites any id set through setCompositionID with the instance's
    	// composition reference.
    	iCompositionID = (ObjectID) getInstance().getCompositionReference();

       // resolve composition, if an id is defined
       if (iCompositionID != null) {
          // The map comes from the composition containing this container; when it or the id is
          // missing, the reference resolves to null.
          CompositionMap aCompositionMap = getComposition().getCompositionMap();
          if (aCompositionMap != null)
             iReferencedComposition = aCompositionMap.get(iCompositionID);
          else
             iReferencedComposition = null;
       }
       else
        iReferencedComposition = null;

       iRefCompositionInitialized = true;

       if (getLogger().isLogging(112)) {
		   getLogger().exit(102, "resolveReferencedComposition()",
					new StringBuffer("iReferencedComposition = '")
						.append(iReferencedComposition).append("'").toString());
       }
    }


    static Class layeredContainerClass;

    /**
     * Returns the logger, creating it on first use.
     * @return com.ibm.wps.logging.Logger
     */
    public static Logger getLogger() {
        
        // Not synchronized, so concurrent first calls may each do the lookup and assign the field.
        if (ivjLogger == null) 
        {
            ivjLogger = LogManager.getLogManager().getLogger((layeredContainerClass == null) 
                ? (layeredContainerClass = classForName("com.ibm.wps.composition.elements.LayeredContainer")) 
                : layeredContainerClass);
        }
        return ivjLogger;
    }
    
    
    // personalize permission is sufficient for modifying
    public boolean hasModifyPermission() {
    	return (hasPersonalizePermission()
    			  || super.hasModifyPermission());
    }
    
    public boolean hasInstanceRootModifyPermission() {
        
    	// Instance-root checks map directly onto this container's own permission checks.
    	return hasModifyPermission();
    }

    public boolean hasInstanceRootPersonalizePermission() {
       
    	return hasPersonalizePermission();
    }

    protected boolean isFastSkinEnabled() {
    	return InlineSkinView.fastLayeredContainers;
    }

    
    /***********************************************************************************************
                                UTILITY  METHODS
    ***********************************************************************************************/

	/**
	 * Method classForName.
	 * @param className
	 * @return Class
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// ClassNotFoundException is rethrown as an Error, so getLogger declares no checked
			// exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
				
}
