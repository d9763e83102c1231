/*
 * Presents the content composition of the current request as a navigation tree, and also answers
 * locator lookups and expansion-state queries for its nodes. The constructor takes the root
 * composition from the request's RunData and picks a composition filter from the isolation mode
 * and markup. getRoot then aggregates that composition through the filter and keeps the root
 * container's child as the tree root. In ISOLATED mode children come straight from the nodes;
 * otherwise collectChildren drops entries that lead to no visible content. invalidate clears the
 * root and marks the model stale, and most tree and lookup calls run makeValid first, which
 * reloads the composition from the model factory.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.LocatorProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.navigation.IdentifiableNavigationNode;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.state.StateModel;
import com.ibm.portal.state.StateType;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.composition.elements.LayeredContainer;
import com.ibm.wps.composition.elements.RootContainer;
import com.ibm.wps.composition.filters.AdminContext;
import com.ibm.wps.composition.filters.CompositionFilter;
import com.ibm.wps.composition.filters.MarkupContext;
import com.ibm.wps.composition.model.Node;
import com.ibm.wps.composition.model.impl.MenuItemNodeImpl;
import com.ibm.wps.composition.model.impl.PortletNodeImpl;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.factory.ModelFactory;
import com.ibm.wps.model.factory.ModelFactoryException;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.model.factory.RunDataLocator;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.modelfactory.ModelFactoryService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class GlobalNavigationModel
implements NavigationModel, Locator, StateModel {
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "+
                                          "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "+
                                          "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Root composition the tree is built from; makeValid replaces it. While it is null, getRoot
     * and findByID both return null.
     */
    private Composition iComposition = null;
    
    /**
     * Cached tree root, built on the first getRoot call and cleared by invalidate so that the next
     * getRoot rebuilds it.
     */
    private IdentifiableNavigationNode iRoot = null;
    private final IsolationMode iMode;
    /**
     * Chosen once in the constructor and used for every aggregation, both in getRoot and in
     * makeValid.
     */
    private final CompositionFilter iFilter;
	/**
	 * False from invalidate until makeValid succeeds; if the factory call fails it stays false, so
	 * the next call tries the reload again.
	 */
	private boolean fValid = true;
	/**
	 * Looked up once when the class loads and shared by all instances.
	 */
	private static final ModelFactory iFactory = 
		((ModelFactoryService) ServiceManager.getService(
    		ModelFactoryService.class, true)).getModelFactory();
	/**
	 * Built once from the user, client and markup, and passed to every tree-model request made by
	 * makeValid and hasChildVisibleContent.
	 */
	private final ModelContext iModelContext;
	
	/**
	 * Shared by all instances and filled lazily on the first getRunData call.
	 */
	private static RunDataLocator cRunDataLocator = null;
    private static final Logger cLogger = LogManager.getLogManager().getLogger(GlobalNavigationModel.class);

    /**
     * Read once from configuration, TRUE when the parameter is absent; getDefaultState returns it
     * for navigation nodes.
     */
    private static final Boolean classDefaultState = Config.getParameters().getBoolean("navigation.expansion.defaultstate", Boolean.TRUE);
	
    /**
     * ctor
     * @param aRunData
     * @param aMode
     * @param aMarkup
     */
    public GlobalNavigationModel(RunData aRunData, IsolationMode aMode, String aMarkup )
    {
        if (cLogger.isLogging(112)) cLogger.entry(112, "GlobalNavigationModel()", new Object[] {aRunData, aMode, aMarkup});
        iMode = aMode;
        // In ISOLATED mode the admin filter is used and the markup is ignored.
        if (iMode == IsolationMode.ISOLATED) {
            iFilter = AdminContext.getInstance();
        } else {
        	// Otherwise a markup filter is used when a markup is given, and the admin filter when
        	// it is null.
        	iFilter = aMarkup != null ? (CompositionFilter) new MarkupContext(aMarkup) : (CompositionFilter) AdminContext.getInstance();
        }
        // A one-element list; it holds null when aMarkup is null.
        List markups = Collections.singletonList(aMarkup);
        iModelContext = new ModelContextImpl(aRunData.getUser(), aRunData.getClient(), markups, null, null);
        CompositionMap map = CompositionMap.from(aRunData);
        // The first composition comes from the RunData; later reloads in makeValid take it from
        // the model factory instead.
        iComposition = map.getRootComposition();
        if (cLogger.isLogging(112)) cLogger.exit(112, "GlobalNavigationModel()");
    }
    
    /** 
     * Helper method to return the current <code>RunData</code> object
     * @return the currently used <code>RunData</code> or <code>null</code> 
     */
    private RunData getRunData() {
    	if (cRunDataLocator == null) {
    		cRunDataLocator = (RunDataLocator)
    		    ((LocatorProvider) ((ModelFactoryService) ServiceManager.getService(
    		    ModelFactoryService.class, true
    	    )).getModelFactory()).getLocator();
    	}
    	return cRunDataLocator.findRunData();
    } 
    /**
	 * @see com.ibm.portal.navigation.NavigationModel#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object aNode) throws ModelException, ObjectNotFoundException {
		makeValid();
		if (iMode == IsolationMode.ISOLATED) {
			return ((Node) aNode).hasChildren(getRunData());
		} else {
			// A stop count of 1 makes collectChildren return as soon as one acceptable child is
			// found, so at most one child is checked for visible content.
			return collectChildren(((Node) aNode).getChildren(getRunData()), null, 1) > 0;
        }
	}

	/**
	 * Walks the iterator and counts accepted navigation nodes until stopAt is reached, adding each
	 * accepted node to collector unless it is null. For example, children [visible composition,
	 * invisible composition with no visible descendants, node with null content, node with
	 * content] give a count of 2.
	 */
	private int collectChildren(Iterator iterator, List collector, int stopAt) {
		int current = 0;
		while (current < stopAt && iterator.hasNext()) {
			NavigationNode navNode = (NavigationNode) iterator.next();
			ContentNode contentNode = navNode.getContentNode();
			if (contentNode instanceof Composition) { // menu-container
				if (((Composition) contentNode).isVisible()) {  // visible menu-container
					if (collector != null) {
						collector.add(navNode);
					}
					current++;
				} else { // invisible menu-container
					// An invisible container is still offered when something visible lies below
					// it, so the user can reach that content.
					if (hasChildVisibleContent(contentNode)) {
						if (collector != null) {
							collector.add(navNode);
						}
					    current++;
					}
				}
			} else { // menu-node
				// Nodes without a content node are skipped.
				if (contentNode != null) {
					if (collector != null) {
						collector.add(navNode);
					}
					current++;
				}
			}
		}
		return current;
	}

	/**
	 * @see com.ibm.portal.navigation.NavigationModel#getChildren(java.lang.Object)
	 */
	public Iterator getChildren(Object aNode) throws ModelException, ObjectNotFoundException {
		makeValid();
		if (iMode == IsolationMode.ISOLATED) {
			return ((Node) aNode).getChildren(getRunData());
		} else {
            // filtered
            ArrayList arrayList =  new ArrayList();
            // An unbounded stop count collects every acceptable child, in iterator order.
            collectChildren(((Node) aNode).getChildren(getRunData()), arrayList, Integer.MAX_VALUE);
            return arrayList.iterator();
        }
	}

	/**
	 * Depth-first search that returns true at the first descendant composition that is visible. A
	 * child that is not a composition counts only through its own descendants. A factory or model
	 * failure is logged and yields false, so the caller treats the node as empty.
	 */
	private boolean hasChildVisibleContent(ContentNode aNode) {
		boolean result = false;
		try {
			// The content tree is fetched again at each level of the recursion.
			CompositionMap map = (CompositionMap) iFactory.getTreeModel(ModelType.CONTENT, iMode, iModelContext);
			ContentNode parentNode = (ContentNode)map.getParent(aNode);

			Iterator iterator = map.getChildren(aNode);
			while (iterator.hasNext() && !result) {
				ContentNode childNode = (ContentNode) iterator.next();
				if (childNode instanceof Composition) {
					if (((Composition) childNode).isVisible()) {
						result = true;
					} else {
						result = hasChildVisibleContent(childNode);  //recursive call!
					}
				} else {
					result = hasChildVisibleContent(childNode); //recursive call!
				}
			}
		} catch (ModelFactoryException e) {
			cLogger.message(100, "hasChildVisibleContent()", ModelMessages.LOGEXCP_0, null, e);
		} catch (ModelException e) {
			cLogger.message(100, "hasChildVisibleContent()", ModelMessages.LOGEXCP_0, null, e);
		}
		return result;
	}

	/**
	 * @see com.ibm.portal.navigation.NavigationModel#getParent(java.lang.Object)
	 */
	public Object getParent(Object aNode) throws ModelException, ObjectNotFoundException {
		makeValid();
		if (iRoot == null) {
			return null;
		}
		// The root has no parent; nodes are compared by ObjectID, not by reference.
		if (iRoot.getObjectID().equals(((Identifiable) aNode).getObjectID())) { 
			return null;
		}
		// The parent is taken from the concrete node type; a node of any other type gets null.
		if (aNode instanceof LayeredContainer) {
			return ((LayeredContainer) aNode).getParent();
		}
		if (aNode instanceof PortletNodeImpl) {
			return ((PortletNodeImpl) aNode).getParent();
		}
		if (aNode instanceof MenuItemNodeImpl) {
			return ((MenuItemNodeImpl) aNode).getParent();
		}
		return null;
	}

    public Object getRoot() throws ModelException, ObjectNotFoundException {
    	if (cLogger.isLogging(112)) cLogger.entry(112, "getRoot()");
    	makeValid();
    	// The root is built lazily: the composition is aggregated through the filter, and the root
    	// container's child becomes the tree root.
    	if (iRoot == null && iComposition != null) {
    		iRoot = (IdentifiableNavigationNode) ((RootContainer)iComposition.getAggregationRoot(iFilter)).getChild();
    	}
    	if (cLogger.isLogging(112)) cLogger.exit(112, "getRoot()", iRoot);
        return iRoot;
    }
	/**
	 * @see com.ibm.portal.Model#invalidate()
	 */
	public void invalidate() {
   		if (cLogger.isLogging(112)) 
   			cLogger.text(112, "invalidate()", "invalidating model");
	    fValid = false;
	    iRoot = null;
	}

	/**
	 * @see com.ibm.portal.Model#invalidate(com.ibm.portal.ObjectID, com.ibm.portal.InvalidationType)
	 */
	public void invalidate(ObjectID anObjectID, InvalidationType aType) {
		// Any invalidation, whatever its object or type, marks the whole model stale.
		invalidate();
	}

    /**
     * @see com.ibm.portal.Model#getLocator()
     */
    public Locator getLocator() {
        // The model serves as its own locator.
        return this;
    }
    
    /**
     * @see com.ibm.portal.Locator#findByID(com.ibm.portal.ObjectID)
     */
    public Object findByID(ObjectID anObjectID) {
    	Object result = null;
    	if (iComposition != null) {
    		// Revalidation runs only when a composition exists; the ID is then looked up in the
    		// current composition.
    		makeValid();
    		result = iComposition.getComponent(anObjectID);
    	}
    	return result;
    }

    /**
     * @see com.ibm.portal.Locator#findByUniqueName(String)
     */
    public Object findByUniqueName(String aName) {
    	ObjectID id = IdentificationMgr.getIdentification().resolveUniqueName(aName);
        Object result = null;
        // A name that resolves to no ID yields null without a lookup.
        if (id != null) {
        	result = findByID(id);
        }
        return result;
    }
    
    // -----------------------------
    // ------ StateModel methods ---
    // -----------------------------
    public Object getState(Object aNode, StateType aType) {
        Object result = null;
        // Only EXPANSION is answered, by asking Tracker with the node's ID, its parent component
        // ID and the node's own default state; other types return null.
        if (aType == StateType.EXPANSION) {
            Node lc = (Node) aNode;
            return Tracker.isExpanded(getRunData(),
                                      lc.getNodeID(),
                                      lc.getParentComponentID(),
                                      lc.getDefaultState()) ? Boolean.TRUE : Boolean.FALSE;
        } else {
            // calling code has to check for null
            return result;
        }
    }
    
    public ListModel getStates(Object aNode) {
        // EXPANSION is the only state type this model reports.
        return ListModelHelper.from(Collections.singletonList(StateType.EXPANSION));
    }

    public Object getDefaultState(Object aNode, StateType aType) {
        if (aNode==null) {
            throw new IllegalArgumentException("The parameter \"aNode\" must not be null.");
        }
        if (aType==null) {
            throw new IllegalArgumentException("The parameter \"aType\" must not be null.");
        }
        // Navigation nodes get the configured default; other nodes, or other state types, get
        // null.
        if(aType == StateType.EXPANSION && aNode instanceof NavigationNode) {
            return classDefaultState;
        } else {
            return null;
        }
    }

    public boolean supportsType(Object aNode, StateType aType) {
        if(aType == StateType.EXPANSION && aNode instanceof NavigationNode) {
            return true;
        }
        return false;
    }

	// -----------------------------
	// ------ private methods -------
	// -----------------------------
	private void makeValid() {
		// Nothing to do while the model is still valid.
		if (fValid) {
			return;
		}
		if (cLogger.isLogging(112)) 
			cLogger.text(112, "makeValid()", "making model valid");
	    try {
		    CompositionMap map = 
		    	(CompositionMap) iFactory.getTreeModel(ModelType.CONTENT, iMode, iModelContext);
			iComposition = map.getRootComposition();
			if (iComposition != null) {
	    		// The composition is invalidated and then aggregated right away, so its aggregated
	    		// tree is rebuilt before the next call uses it.
	    		iComposition.invalidate();
	    		iComposition.getAggregationRoot(iFilter);  // enforce aggregation
			}
			// Set only after the reload succeeds.
			fValid = true;
		 } catch (ModelFactoryException e) {
    		cLogger.message(100, "makeValid()", ModelMessages.LOGEXCP_0, null, e);
	    } 
	}
}
