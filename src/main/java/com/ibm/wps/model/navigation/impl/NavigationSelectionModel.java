/*
 * Keeps a cached selection path for one runtime context: the chain of navigation nodes from the
 * root down to the selected node, plus a set of their object IDs. Each query method calls
 * makeValid first. makeValid rebuilds the path lazily from the selection held in the request's
 * state, and skips the rebuild while the cache is still valid. The no-argument invalidate resets
 * everything. The two-argument invalidate marks the cache stale, or, when both arguments are null,
 * enters a render phase in which a valid path is kept without comparing it against the state
 * again. fValid, fInRenderPhase, iSelectedNode and both collections are shared by all these
 * methods.
 */
package com.ibm.wps.model.navigation.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.runtime.RuntimeNavigationSelectionModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.preprocessors.Constants;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.ObjectIDUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class NavigationSelectionModel implements RuntimeNavigationSelectionModel,
                                                RuntimeLocator<NavigationNode>,
                                                Constants,
                                                DebugParser
{
    private static final Logger cLogger = LogManager.getLogManager().getLogger(NavigationSelectionModel.class);
    
    // fields ................................................................
    
    private boolean fValid;
    
    /**
     * Holds the same IDs as the nodes in iSelectionPath and is filled and cleared together with
     * it, so membership tests need no scan of the list.
     */
    private final Set<ObjectID> iObjectIDs;
    
    /**
     * The last element of iSelectionPath when a path exists; null when the state has no selection
     * or the selected ID is not in the navigation model.
     */
    private NavigationNode iSelectedNode;

    /**
     * Ordered root first and selected node last. makeValid inserts at index 0 on each step up the
     * tree.
     */
    private final List<NavigationNode> iSelectionPath = new LinkedList<NavigationNode>();
    
    /**
     * In the render phase the selection path is kept without checking it against the selection state
     * */
    private boolean fInRenderPhase;
    
    // construction ..........................................................
    
    /**
     * construct navigation selection model
     * */
    public NavigationSelectionModel(){
        // fValid starts false, so the first query builds the path.
        iObjectIDs = new HashSet<ObjectID>();
        fInRenderPhase = false;
    }
    
    // public interface ......................................................
    
    /**
     * @see com.ibm.portal.ObjectLocator#findByID(java.lang.Object)
     * 
     */
    public NavigationNode findByID(final RuntimeContext context, final ObjectID id)
    {
        makeValid(context);
        NavigationNode found = null;
        // The set lookup rejects IDs that are not on the path without walking the list; only a hit
        // triggers the linear scan below for the matching node.
        if (iObjectIDs.contains(id)) {
            Iterator iterator = iSelectionPath.iterator();
            while (iterator.hasNext()) {
                NavigationNode node = (NavigationNode) iterator.next();
                if (id.equals(node.getObjectID())) {
                    found = node;
                    break;
                }
            }
        }
        return found;
    }

    /**
     * @see com.ibm.portal.ObjectLocator#findByUniqueName(String)
     */
    public NavigationNode findByUniqueName(final RuntimeContext context, final String uniqueName) {
        NavigationNode result = null;
        // A unique name that cannot be resolved returns null without calling makeValid.
        final ObjectID oid = IdentificationMgr.getIdentification().resolveUniqueName(uniqueName);
        if (oid != null) {
            result = findByID(context, oid);
        }
        return result;
    }
    
	/**
	 * @param context runtime context, may be null
	 * @return the request held by the context, or null
	 */
	private HttpServletRequest getRequest(final RuntimeContext context) {
        return (HttpServletRequest) ((context != null) ? context.getValue("com.ibm.wps.engine.internal.request") : null);
    }
	
	/**
	 * @param context runtime context, may be null
	 * @return the response held by the context, or null
	 */
	private HttpServletResponse getResponse(final RuntimeContext context) {
        return (HttpServletResponse) ((context != null) ? context.getValue("com.ibm.wps.engine.internal.response") : null);
    }
    
    /**
     * @see com.ibm.portal.ObjectLifecycleHelper#getRuntimeLocator()
     */
    public RuntimeLocator<NavigationNode> getRuntimeLocator() {
        // The model acts as its own runtime locator, so lookups go through findByID and
        // findByUniqueName on this cached path.
        return this;
    }

    /**
     * @see com.ibm.portal.navigation.runtime.RuntimeNavigationSelectionModel#getSelectedNode(RuntimeContext)
     */
    public NavigationNode getSelectedNode(final RuntimeContext context)
    {
    	boolean isLogging = cLogger.isLogging(112);
    	if (isLogging) {
    		cLogger.entry(112, "getSelectedNode", context);
        }
        makeValid(context);
        if (isLogging) {
        	cLogger.exit(112, "getSelectedNode", iSelectedNode);
        }
        return iSelectedNode;
    }
    
    /**
     * @return SelectionAccessorFactory
     * @throws UnknownAccessorTypeException
     * @throws CannotInstantiateAccessorException
     * @throws StateManagerException
     */
    private SelectionAccessorFactory getSelectionAccessorFactory() throws UnknownAccessorTypeException, CannotInstantiateAccessorException, StateManagerException {
        return StateHelper.getStateManager().getAccessorFactory(SelectionAccessorFactory.class);
    }

    /**
     * @see com.ibm.portal.ObjectLifecycleHelper#invalidate()
     */
    public void invalidate()
    {
    	boolean isLogging = cLogger.isLogging(112);
    	if (isLogging) {
    		cLogger.entry(112, "invalidate");
    	}
        // A full reset that also leaves the render phase, so the next query re-reads the state and
        // rebuilds.
        fValid = false;
        fInRenderPhase = false;
        iSelectionPath.clear();
        iObjectIDs.clear();
    	if (isLogging) {
    		cLogger.exit(112, "invalidate");
    	}
    }

    /**
     * @see com.ibm.portal.ObjectLifecycleHelper#invalidate(java.lang.Object,
     *      java.lang.Object)
     */
    public void invalidate(final ObjectID key, final InvalidationType invalidationType) {
    	boolean isLogging = cLogger.isLogging(112);
    	if (isLogging) {
    		cLogger.entry(112, "invalidate", key, invalidationType);
    	}
    	// Both arguments null marks the render phase. fValid is left as it is: a valid path is
    	// frozen, while an invalid one is still built on the next query, because the render-phase
    	// shortcut in makeValid applies only when fValid is true.
    	if (key == null && invalidationType == null) {
    		// render phase: do not invalidate, keep the current selection path
    		fInRenderPhase = true;
    	} else {
    		// Any other call only marks the cache stale. The render-phase flag is kept, but the
    		// rebuild still happens because fValid is false.
    		fValid = false;
    	}
    	if (isLogging) {
    		cLogger.exit(112, "invalidate");
    	}
    }
    
	/**
	 * @see com.ibm.portal.navigation.runtime.RuntimeNavigationSelectionModel#isNodeInSelectionPath(java.lang.Object)
	 */
	public boolean isNodeInSelectionPath(final RuntimeContext context, final Object node) {
	    makeValid(context);
	    // node must implement Identifiable, otherwise the cast throws ClassCastException.
	    return iObjectIDs.contains(((Identifiable)node).getObjectID());
	}
	
	/**
	 * @see com.ibm.portal.navigation.runtime.RuntimeNavigationSelectionModel#isNodeSelected(java.lang.Object)
	 */
    public boolean isNodeSelected(final RuntimeContext request, final Object node) {
        makeValid(request);
        boolean isSelected = false;
        // With no selected node, every node is reported as unselected.
        if (iSelectedNode != null) {
        	final ObjectID requestedNodeOID = ((Identifiable)node).getObjectID();
        	isSelected = requestedNodeOID.equals(iSelectedNode.getObjectID());
        }

        return isSelected;
    }
    
    /**
     * @see com.ibm.portal.navigation.NavigationSelectionModel#iterator()
     */
    public Iterator iterator(final RuntimeContext context) throws ModelException {
        makeValid(context);
        // The iterator runs over the internal list itself, so finish iterating before any call
        // that may rebuild the path, because a rebuild clears and refills that list.
        return iSelectionPath.iterator();
    }

    /**
     * Rebuilds the selection path from the selection state unless it is still valid.
     * @param context runtime context
     */
    private void makeValid(final RuntimeContext context) 
    {
    	boolean isLogging = cLogger.isLogging(112);
    	if (isLogging) {
    		cLogger.entry(112, "makeValid", context);
    	}
        // Fast path: a valid cache is reused either in the render phase or when the state still
        // selects the same node.
        if (fValid) {
            // in the render phase the selection path is kept as it is
            if (fInRenderPhase) {
                return;
            }
            
            // Is the local selection model still in sync with the selection state?
            if (iSelectedNode != null) {
            	try {
		        	final HttpServletRequest request = getRequest(context);
		            final StateHolder stateHolder = getCurrentState(request);
		            // ask the selection state for the ID of the selected node:
	                final SelectionAccessor accessor = getSelectionAccessorFactory().getSelectionAccessor(stateHolder);
	                final boolean selectionIsValid;
		            try {
		            	final ObjectID selectedObjectID = accessor.getSelection();
			            // if the selection has not changed, do not recompute
			            selectionIsValid = iSelectedNode.getObjectID().equals(selectedObjectID); 
		            } finally {
		            	// The finally block disposes the accessor even when getSelection throws.
		            	accessor.dispose();
		            }
		            // If the state still names the cached node's ID, the path is kept. A changed
		            // or null selection falls through to the rebuild.
		            if (selectionIsValid) {
		            	return;
		            }
            	} catch (final StateException ex) {
            		// A state failure during the check is logged and not rethrown, and the code
            		// then rebuilds from scratch.
            		cLogger.message(100, "makeValid()", ModelMessages.LOGEXCP_0, ex);
            	}
            }
        }
        
        if (isLogging) {
        	cLogger.text(112, "makeValid", "makeValid");
        }
        // Clearing before reading the state means that a failure below leaves an empty model
        // rather than a stale one.
        iSelectionPath.clear();
        iObjectIDs.clear();
        iSelectedNode = null;
        try {
            // get the selected objectID from the state selection accessor
            final HttpServletRequest request = getRequest(context);
            final HttpServletResponse response = getResponse(context);
            final StateHolder stateHolder = getCurrentState(request);
            final SelectionAccessor accessor = getSelectionAccessorFactory().getSelectionAccessor(stateHolder);
            final ObjectID selectedObjectID = accessor.getSelection();
            
            accessor.dispose();
            
            // if there is a selectedObjectID, find the corresponding navigation node
            if (selectedObjectID != null) {
            	// The navigation model is resolved from the same request and response that
            	// supplied the selection state.
            	final NavigationModel navigationModel = ModelUtil.from(request, response).getNavigationModel();
            	
            	// The locator returns null for an ID that is not in the navigation model, which
            	// leaves the selection empty.
            	final NavigationNode navigationNode = (NavigationNode) navigationModel.getLocator().findByID(selectedObjectID);
            	if (navigationNode != null) {
            		iSelectedNode = navigationNode;
            		// get selection path up from selected node to root
            		NavigationNode	node = navigationNode;
            		// Climbs parent links until getParent returns null. For example, if C is
            		// selected, its parent is B and B's parent is the root A, the list grows [C],
            		// then [B, C], then [A, B, C].
            		while (node != null) {
            			iObjectIDs.add(node.getObjectID());
            			// build the selection path from the root down
            			iSelectionPath.add(0, node);
            			// go one level up:
            			node = (NavigationNode)navigationModel.getParent(node);
            		}
            	} else if (isLogging) {
                    cLogger.text(110, "makeValid()", "cannot find node " + ObjectIDUtils.dump(selectedObjectID) + ". Selection model is empty.");
            	}
            } else {
                if (isLogging) {
                    cLogger.text(110, "makeValid()", "No selection ID given. Selection model is empty.");
                }
            }
        } catch (final StateException ex) {
        	cLogger.message(100, "makeValid()", ModelMessages.LOGEXCP_0, ex);
        } catch (final ModelException ex) {
        	// A ModelException thrown partway up the parent chain keeps the part of the path
        	// already collected, and iSelectedNode is already set.
        	cLogger.message(100, "makeValid()", ModelMessages.LOGEXCP_0, ex);
        }
        if (isLogging) {
        	cLogger.exit(112, "makeValid", "makeValid result: " + iSelectionPath);
        }
        
        // The cache is marked valid even after a logged failure or an empty result. Later queries
        // rely on the check at the top of makeValid to notice a change.
        fValid = true;
    }

    /**
     * Returns the state object held in request attribute INTERNAL_STATE;
     * if there is none, the current state is obtained from StateHelper
     * @param request Http request
     */
    protected StateHolder getCurrentState(final HttpServletRequest request) throws StateException {
        // A state object stored in the request under INTERNAL_STATE takes precedence. Only when it
        // is absent is the current state derived through StateHelper.
        StateHolder stateHolder = (StateHolder) request.getAttribute(INTERNAL_STATE);
        if (stateHolder == null) {
            stateHolder = StateHelper.getCurrentState(request);
        }
        return stateHolder;
    }
    
    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map params) {
        // The anonymous parser reads the outer instance's fields when dump is called, not when the
        // reader is created, so it reports the state at dump time.
        return new DebugParserBase(this, params) {
            
            /**
             * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
             */
            public void dump(final Object _instance) throws SAXException, IOException {
                dumpObject("valid", new Boolean(fValid));
                dumpObject("inRenderPhase", new Boolean(fInRenderPhase));
                dumpObject("selectedNode", iSelectedNode);
                dumpList("objectIDs", iObjectIDs);
                dumpList("selectionPath", iSelectionPath);
            }
            
        };
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#toString()
     */
    public String toString() {
        return Helper.toString(getClass().getName(), this);
    }

}
