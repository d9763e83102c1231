/*
 * Adds lookup by ID, by unique name and by child position to a dynamic assembly tree wrapper that
 * serves as its own RuntimeLocator. findByID is the core, and the other lookups resolve through
 * it. Without a context, findByID defers to the wrapped model. Otherwise it finds the ID in the
 * static tree and climbs to the topmost dynamic ancestor to transform or substitute; failing that,
 * it scans dynamic nodes for a substitute or transformation result holding the ID. Models found to
 * hold an ID are recorded through addEntryToTreeModelMap.
 */
package com.ibm.wps.model.te;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.PagedIterator;
import com.ibm.portal.TreeModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.portal.runtime.SearchableRuntimeTreeModel;
import com.ibm.wps.dynamicassembly.DynamicNode;
import com.ibm.wps.engine.Storage;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.RuntimeTreePositionLocator;
import com.ibm.wps.model.impl.TreeModelHelper;
import com.ibm.wps.model.wrappers.TreeModelWrapper;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.util.Queue;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Searchable tree model wrapper for dynamic assembly.
 * 
 * Model nodes might be replaced with nodes of another model; lookups by ID
 * also search the models produced by transformations and substitutions.
 * 
 */
public class SearchableDynamicAssemblyTreeModelWrapper extends DynamicAssemblyTreeModelWrapper
    implements SearchableRuntimeTreeModel, RuntimeLocator, RuntimeTreePositionLocator{

    /**
     * Level 110 traces findByID; level 100 carries caught model exceptions.
     */
    private static final Logger cLogger  = LogManager.getLogManager().getLogger(SearchableDynamicAssemblyTreeModelWrapper.class);
    
    /**
     * The wrapped model kept with its searchable type; the same object goes to the base cast to
     * RuntimeTreeModel, so it must implement both.
     */
    private final SearchableRuntimeTreeModel iModel;

    public SearchableDynamicAssemblyTreeModelWrapper(SearchableRuntimeTreeModel iModel,final ObjectID id,VirtualPortalIdentificationService vpis) {
        super((RuntimeTreeModel) iModel,id,vpis);
        this.iModel = iModel;
    }

    /*------------------------ methods RuntimeLocator  ------------------------------*/

	public RuntimeLocator getRuntimeLocator() {
		// Returning this routes locator lookups through the dynamic findByID below rather than
		// through the wrapped model's.
		return this;
	}

    /**
     * Returns the node for the ID as the assembled tree sees it, or null. Every ModelException on
     * the way is logged and turned into null instead of being thrown.
     */
    public Object findByID(RuntimeContext context, final ObjectID id) {
        final boolean debugging = cLogger.isLogging(110);
		if (debugging) cLogger.entry(110,"findByID()",new Object[]{context,id});

        // context-free access is delegated to the wrapped model
        if (context == null)
            return iModel.getRuntimeLocator().findByID(null, id);
        
		assert context != null;
        // A null id is caught only when assertions are enabled; otherwise it reaches the lookups
        // below.
        assert id != null;
        
        // Both preparation steps run before any search on every contextual lookup, including one
        // that ends at the mapped-model shortcut.
        makeValid(context);
        arrangeDynamicNodes(context);
                
        Object result = null;
        Object dynamicResult = null;
        RuntimeTreeModel subModel = null;
        Storage ss = (Storage) context.getValue("com.ibm.wps.engine.storage");
        
        assert (ss != null);
        // A root model in request storage changes three things below. The mapped-model shortcut is
        // skipped, candidate models equal to it are not searched, and the dynamic scan starts from
        // the original of its root instead of the wrapped model's root.
        RuntimeTreeModel rootModel = (RuntimeTreeModel) ss.getAttribute("com.ibm.wps.model.te.root");
        if(rootModel == null) {
        	/*
        	 * No rootModel calculated  
        	 */
        	RuntimeTreeModel nodeModel = findModelForNode(id);
            // When a model is known for the ID, its answer is final even if it is null; otherwise
            // the search falls through to the static tree.
            if (nodeModel != null) {
            	// try to resolve the ID in the found model
            	result = findInTree(context, id, nodeModel);
                if (debugging)
                    cLogger.exit(110, "findByID()", result);
            	return result;
            }
        }
        
        // Check if a static node is contained in the requested tree. If the node is found,
        // transform it if necessary and return the result
        // If the node is not found or does not exist in the model(s), find a dynamic discovery
        // rules to determine the required transformation result.
        subModel = (RuntimeTreeModel) iModel;
        
        // A hit in the wrapped static tree starts the upward search for the dynamic node that
        // decides the result.
        if((result = findInTree(context, id, subModel)) != null) {
	        if (debugging)
	            cLogger.text(110, "findByID()", "object found in static tree: " + result);

	        // stays the result if no transformation candidate is found
	        dynamicResult = result;

	        try {

                DynamicNode topmost = null;
                Object traversalNode = result;
                // ascending search ends if a node was found, where a replacement exists
                while (true) {
                    // Example: static node C sits under dynamic B, which has no replacement, under
                    // dynamic A, which has one. C is not dynamic, so the walk climbs to B. B sets
                    // topmost, and the walk climbs to A. A has a replacement but topmost is
                    // already B, so the loop breaks, and B is transformed.
                    if (traversalNode instanceof DynamicNode && ((DynamicNode)traversalNode).getTransformationEntityID() != null) {
                        DynamicNode dynNode = (DynamicNode)traversalNode;
                        if(hasDynamicReplacement(dynNode)) {
                            // OK the found node has a replacement
                            if (topmost == null)
                                topmost = dynNode;
                            break; 
                        } else
                            // candidate for transformation; keep ascending, an ancestor might have a replacement
                            topmost = dynNode;
                    }

                    if (traversalNode instanceof DynamicNode && ((DynamicNode)traversalNode).getTransformationEntityID() != null) {
                        // Dynamic nodes climb through getDynamicParent, and other nodes through
                        // the wrapped model's getParent; a null parent ends the climb.
                        traversalNode = getDynamicParent(traversalNode);
                    } else {
                        traversalNode = iModel.getParent(context,traversalNode);
                    }

                    if (traversalNode == null) {
                        break;
                    }                    
                }
                // With no dynamic ancestor, topmost stays null and the static hit is returned
                // unchanged.
                if (topmost != null) {
                    // A topmost node without a replacement is transformed into a model; one with a
                    // replacement is substituted, and the model owning the substitute is looked
                    // up.
                    if (!hasDynamicReplacement(topmost)) {
                        // OK, call transformation
                        subModel = transformDynamicNode(context,topmost);
                        if (debugging)
                            cLogger.text(110,"findByID()", " transformation result ", new Object[]{topmost, subModel});
                        
                    } else {
                        // call substitution
                        Object replacement = substitute(topmost);
                        if(replacement != null) {
                            subModel = findModelForNode(replacement);
                        } else {
                            if (debugging)
                                cLogger.exit(110,"findByID()",null);
                            // A node whose replacement yields null hides the ID: null is returned
                            // even though the static tree held it.
                            return null;    
                        }
                    }
                    
                    // No model, or the stored root model, leaves the static hit as the answer.
                    if(subModel == null || subModel.equals(rootModel)) {
                        if (debugging)
                            cLogger.exit(110,"findByID()",result);
                        return result;
                    }
                    // A null here does not fall back to the static hit; it passes on to the
                    // dynamic scan below.
                    dynamicResult = findInTree(context, id, subModel);
                } 
                if (debugging)
                    cLogger.text(110,"findByID()"," topmost=" + topmost + ", model=" + subModel + ", result=" + dynamicResult);
                
                if(dynamicResult != null ) {
                    // The ID is recorded for the submodel only when the submodel is not the
                    // wrapped model and findModelForNode does not already know the found node.
                    if (!subModel.equals(iModel) && findModelForNode(dynamicResult) == null) {
                        // The sub model contains the id of a node, that might be deeper in the tree.
                        addEntryToTreeModelMap(id, subModel);                
                    }
                    if (debugging)
                        cLogger.exit(110,"findByID()",dynamicResult);
                    
                    return dynamicResult;
                }
            } catch (ModelException e1) {
                cLogger.message(100,"findByID()",ModelMessages.LOGEXCP_0,e1);
                if (debugging)
                    cLogger.exit(110,"findByID()",null);
            	return null;
            }            
        }

        // Now the request was not found in the static node tree but the discovery model
        // might provide replacements for this node.
        
        try {
	        // If the wrapped model implements DynamicNodeProvider, the topmost dynamic nodes are
	        // examined directly; otherwise the whole static tree is walked with a
	        // TransformingFinder.
	        if (iModel instanceof DynamicNodeProvider) {
	            
	            // Each topmost node is checked for membership here: members are handled by
	            // substitution, and the rest by transformation.
	            Collection dynNodes = getAllOriginals();
	            Set resolved;

                Object topNode = null;
                
                if (rootModel == null) {
                    topNode = iModel.getRoot(context);
                } else {
                    topNode = getOriginal(rootModel.getRoot(context));
                }
                resolved = getTopmostDynamicNodes(topNode);
	            
	            if (debugging)
	                cLogger.text(110, "findByID()", " dynNodes, resolved, topmost ", 
	                    new Object[]{dynNodes,resolved}
	                );
                
                if(resolved != null) {
	                Queue candidates = new Queue();
	                
	                Iterator iter = resolved.iterator();
	                while(iter.hasNext()) {
	                	DynamicNode current = (DynamicNode)iter.next();
	                    if (debugging)
	                        cLogger.text(110, "findByID()", " node = " + current);

	                    if(dynNodes.contains(current)) {
		                    // requested node is a replacement root
	                    	Object obj;
	                    	RuntimeTreeModel model;
	                    	// The conditions short-circuit: a null substitute, no owning model,
	                    	// the stored root model, or no hit for the ID skips this node, and the
	                    	// loop goes on.
	                    	if((obj = substitute(current)) != null && (model = findModelForNode(obj)) != null && !model.equals(rootModel) && (obj = findInTree(context, id, model)) !=  null) {
			                    if(findModelForNode(obj) == null) {
			                        addEntryToTreeModelMap(id, model);                
			                    }                
			            		if (debugging)
				            		cLogger.exit(110,"findByID()",obj);
			            		return obj;
		                    }
	                    } else {
	                    	// Transformable nodes are only queued, so every substitution is tried
	                    	// before any transformation runs.
	                    	if(current.getTransformationEntityID() != null) {
	                    		candidates.add(current);	
	                    	} else if (debugging) {
		                		StringBuffer buffer = new StringBuffer();
		                		buffer.append("the following node has no transformation assigned: ");
		                		buffer.append(current);
		                		if(current instanceof Identifiable) {
			                		buffer.append(" id: ");
			                		buffer.append(((Identifiable)(current)).getObjectID());
		                		}
		                        cLogger.text(110,"findByID()", buffer.toString());
	                    	}
	                    }
	                }
	                // Candidates are transformed in queue order, and the first model holding the
	                // ID wins. A failing transformation ends the whole lookup with null without
	                // trying the remaining candidates.
	                while(candidates.hasNext()) {
                        RuntimeTreeModel model;
                        DynamicNode current = (DynamicNode)candidates.next();
	                	try {
	                        model = transformDynamicNode(context,current);
	                    } catch (ModelException mex) {
	                        cLogger.message(100,"findByID()",ModelMessages.LOGEXCP_0,mex);
	                        if (debugging)
	                            cLogger.exit(110,"findByID()",null);
	                        return null;
	                    } 
                		Object subResult;

                		if((subResult = findInTree(context, id, model)) != null) {
		                    if(findModelForNode(subResult) == null) {
		                        addEntryToTreeModelMap(id, model);                
		                    }                
		            		if (debugging)
			            		cLogger.exit(110,"findByID()",subResult);
			            	return subResult;
                		}
	                }
                }
	            if (debugging)
	                cLogger.exit(110,"findByID()",null);
	            // Reached when neither substitution nor transformation found the ID, or when no
	            // topmost set was returned.
	            return null;
	        } else {
                // We must traverse the static tree to parse all dynamic discovery nodes.
                // All children must be retrieved, which are then visited to find the requested ID.
	            
                if (debugging)
                    cLogger.text(110, "findByID()", " traversing static tree, request model", new Object[]{subModel, rootModel});

                // The finder transforms each dynamic node met in a depth-first pre-order walk of
                // the wrapped static tree and searches the resulting model for the ID.
                TreeModelHelper.Finder finder = new TransformingFinder(context, id, this);
                // Binding the context into a plain TreeModel lets the generic TreeModelHelper walk
                // the runtime model.
                TreeModel wrapper = new TreeModelWrapper(context, (RuntimeTreeModel) iModel);
                TreeModelHelper.apply(wrapper, wrapper.getRoot(), finder, TreeModelHelper.DEPTH_FIRST_PRE_ORDER);
                Object subResult = finder.getResult();
                if (debugging)
                    cLogger.exit(110,"findByID()",subResult);
                return subResult;
	        }
            } catch (ModelException mex) {
                cLogger.message(100,"findByID()",ModelMessages.LOGEXCP_0,mex);
                if (debugging)
                    cLogger.exit(110,"findByID()",null);
                return null;
            } 
        }

    /**
     * If the test for a node transformation is positive, the <code>id</code> is searched within the tree
     * model of the transformation result. Returns the result if the id was found in the result.
     */
    private static class TransformingFinder extends TreeModelHelper.Finder {
        private final ObjectID iID;
        private final DynamicAssemblyTreeModelWrapper iWrapper;
        private final RuntimeContext iRuntimeContext;
        private Object result;
        
        public TransformingFinder(RuntimeContext runtimeContext, final ObjectID id,DynamicAssemblyTreeModelWrapper wrapper) {
            iID = id;
            iWrapper = wrapper;
            iRuntimeContext = runtimeContext;
            result = null;
        }
        
        /**
         * Only dynamic nodes with a transformation entity are transformed, and a failing
         * transformation counts as no match. result is overwritten on each such check, so it holds
         * the lookup from the latest dynamic node checked.
         */
        protected boolean check(Object node) {
            boolean found = false;
            if (node instanceof DynamicNode && ((DynamicNode)node).getTransformationEntityID() != null) {
                RuntimeTreeModel model;
                try {
                    model = iWrapper.transformDynamicNode(iRuntimeContext,(DynamicNode)node);
                } catch (ModelException mex) {
                    cLogger.message(100,"check()",ModelMessages.LOGEXCP_0,mex);
                    return false;
                }
                result = iWrapper.findInTree(iRuntimeContext, iID, model); 
                if (result != null) {
                    // A hit records the ID for the transformed model without first consulting
                    // findModelForNode, unlike findByID.
                    iWrapper.addEntryToTreeModelMap(iID, model);
                    found = true;
                }
            }
            return found;
        }

        public Object getResult() {
            return result;
        }
    }
    
    public Object findByUniqueName(RuntimeContext context, String uniqueName) {
        if (uniqueName == null)
            return null;

        // A name that resolves to no ObjectID gives null; a resolved one goes through the dynamic
        // findByID, so transformations may run.
        ObjectID objectID = IdentificationMgr.getIdentification().resolveUniqueName(uniqueName);
        if (objectID != null)
            return findByID(context, objectID);
        return null;
    }

    /** Default getChildrenCount implementation.  Can be overridden by derived classes to provide a more efficient implementation. */
    public int getChildrenCount(RuntimeContext context, Identifiable identifiableNode) {
        // Counts the assembled children of the node found by ID. An unresolved node gives 0, and a
        // ModelException gives the count reached so far.
        int childrenCount=0;
        Object object =findByID(context, identifiableNode.getObjectID());
        if(object!=null){
            try {
                Iterator iterator = getChildren(context, object);
                if(iterator instanceof PagedIterator){
                    PagedIterator pagedItr = (PagedIterator) iterator;
                    // skip(1) returns the number actually skipped, so the loop ends at the first
                    // 0; three children give 1, 1, 1, 0 and a count of 3.
                    while(pagedItr.skip(1)==1){
                        // skip one child at a time and count it
                        childrenCount++;
                    }
                }else{
                    // we don't have a paged iterator so we have no option but to iterate manually
                    while(iterator.hasNext()){
                        childrenCount++;
                        iterator.next();
                    }
                }
            } catch (ModelException ex) {
                cLogger.message(100,"getChildrenCount()",ModelMessages.LOGEXCP_0, ex);             
            }
        }
        return childrenCount;
    }

    /**
     * @see com.ibm.wps.model.RuntimeTreePositionLocator#getChildPosition(com.ibm.portal.runtime.RuntimeContext, com.ibm.portal.Identifiable, com.ibm.portal.Identifiable)
     */
    public int getChildPosition(RuntimeContext runtimeContext, Identifiable parent, Identifiable child) {
        // Zero-based index of the child among the parent's assembled children, compared by
        // ObjectID; for children X, Y and Z, asking for Z gives 2. The result is -1 when the
        // parent does not resolve, the child is absent, or a ModelException comes before it is
        // reached. Every child passed over must be Identifiable.
        int res = -1;
        Object parentNode =findByID(runtimeContext, parent.getObjectID());
        if(parentNode!=null){
            ObjectID id = child.getObjectID(); 
            try {
                Iterator itr = getChildren(runtimeContext, parentNode);
                int count = 0;
                while(itr.hasNext()){
                    Identifiable next = (Identifiable) itr.next();
                    if(id.equals(next.getObjectID())){
                        res = count; 
                        break;
                    }
                    count++;
                }
            } catch (ModelException ex) {
                cLogger.message(100,"getChildPosition()",ModelMessages.LOGEXCP_0, ex);
            }
        }
        return res;
    }
}
