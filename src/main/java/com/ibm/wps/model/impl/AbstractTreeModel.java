package com.ibm.wps.model.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.runtime.InvalidatableRuntimeTreeModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeFilteredLocator;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.runtime.RuntimeLocatorFilter;
import com.ibm.portal.runtime.SearchableRuntimeTreeModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.RuntimeTreePositionLocator;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.OneElementMap;
import com.ibm.wps.util.Queue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Prototypical implementation of an {@link SearchableRuntimeTreeModel}. 
 * Cares about adding/removing the nodes to the cached tree
 * (the nodes are represented by topology entities built from the IDs loaded in
 * {@link AbstractTreeModel#loadSubTree(ObjectID)}); methods to re-sort a children list
 * and to calculate the position of a node relative to its parent 
 * are also provided by this class.
 * The hierarchy constraints (e.g. the top level nodes of your tree could have no parent)
 * could be checked on the data by your model implementation, and a ModelException
 * could be thrown if these conditions are not fulfilled.
 * <p>
 * The topology map holding the model nodes is provided by the abstract method
 * initTopology(), which may return an own, customized topology map.
 * <p>
 * Implements:
 * <ul>
 *   <li>SearchableRuntimeTreeModel: needed by the TreeModel interface</li>
 *   <li>InvalidatableRuntimeTreeModel: needed for logical tree updates</li>
 *   <li>RuntimeLocator: services to find objects in the tree by an ID or an unique name</li>
 *   <li>RuntimeTreePositionLocator: services to calculate the position of an object relatively to its parent</li>
 * </ul>
 *  */
public abstract class AbstractTreeModel implements SearchableRuntimeTreeModel, InvalidatableRuntimeTreeModel, RuntimeLocator, RuntimeFilteredLocator, RuntimeTreePositionLocator {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; 

    /**
     * Control block for the cached tree.
     * 
     * @see TopologyEntity
     *  */
    protected final Topology iTopology;
    
    /**
     * handles the invalidation and reconstruction of the topology map 
     *  */
    protected TopologyValidator iTopologyValidator;
    
    /**
     * handles the invalidation and reconstruction of the resources, 
     * defined by the TopologyEntities  
     *  */
	protected ResourceValidator iResourceValidator;
	
    protected ObjectID iRootID;

    protected int fValid;

    /**
     * Creates the topology map used by this tree instance.
     */
    protected abstract Topology initTopology();
    
    /**
     * Reload the root node and all invalidated nodes caches.
     * @throws ModelException
     */
    protected abstract void invalidateResources(RuntimeContext aContext) 
    	throws ModelException;
 
    /**
     * Reload a single node and its properties (eg. node name, UID)
     * @param aId  Reference to the cache entry (the topology control block).
     */
    protected abstract void invalidateResource(RuntimeContext runtimeContext, ObjectID aId)
    	throws ModelException;
                                            
    /**
     * Reload the root node and all caches of the given topology control 
     * blocks.
     * @param aNodeSet  Set of topology control blocks which should not be used.
	 * @throws ModelException
     */
    protected abstract void invalidateResources(RuntimeContext runtimeContext, Collection aNodeSet) 
    	throws ModelException;
    
    /** 
     * Load all relevant portions of the model for the given node.
     * 
     * @param aId  ID of the root node of the subtree to load.
     * @return  Map with node ids as keys. The corresponding values notify the parent node id.
     */
    protected abstract Map loadSubTree(ObjectID aId);
    
    /**
     * Get the node corresponding to the given ID. 
     */
    protected abstract Object resolveResource(RuntimeContext aContext, ObjectID aId)
    	throws ModelException;
        
    /**
     * Get nodes given by their IDs. 
     * Has to throw an ModelException, if a node identified by any of the given IDs 
     * does not exist in the model data. 
     */
    protected abstract Iterator resolveResources(RuntimeContext aContext, List aIDs)
		throws ModelException;

    /**
     * Implements a deterministic ordering of the children.
     * If you return null from this method, the model children order is not
     * deterministic any more. 
     * E.g. consider an model, where the children for one node are case sensitive sorted 
     * by their name. If you are modifying one childname, the position of the node in the parents
     * children list should also changed. The semantic of this method is, to groom the children 
     * of the nodes of your tree to the change of the 'position'. 
     * @return a sorted list, with the same length as the original; NULL if no sort has to be done
     */
    protected abstract List<ObjectID> sort(List<ObjectID> aIDs) throws ModelException;
    
    /**
	 * @param rootId  ID of the root node of the model
	 */
	public AbstractTreeModel(ObjectID rootId) {
		super();
		// initTopology runs from the base constructor. That is before subclass fields are
		// initialized and before iRootID is set, so an override must not depend on either.
		iTopology = initTopology();
		iRootID = rootId;
	}

    protected TopologyValidator getTopologyValidator() {
		if (iTopologyValidator == null) {
			iTopologyValidator = new TopologyValidator(this);
		}
		return iTopologyValidator;
	}

	protected Validator getResourceValidator() {
		if (iResourceValidator == null) {
			iResourceValidator = new ResourceValidator(this);
		}
		return iResourceValidator;
	}


    protected TopologyEntity createTopologyEntity(ObjectID id)
            throws ModelException {
        return new TopologyEntity(id);
    }
    
    private final static Logger cLogger = LogManager.getLogManager().getLogger(
            AbstractTreeModel.class);

    protected boolean isValid()
    {
        // A validator exists only between an invalidate call and the next makeValid, so two null
        // validators mean nothing is pending.
        return ((iResourceValidator == null) && (iTopologyValidator == null));
    }

    /**
     * Interface to refresh the invalid caches.
     * The return value signals whether caches were refreshed.
     *
     * @return One of the RC_ flags.
     */
    protected int makeValid(RuntimeContext aContext)
        throws ModelException
    {
    	int rc = Validator.RC_WAS_VALID;
        // Topology is refreshed first, so the resource reload below runs against the rebuilt
        // topology map. When both validators are present, rc reports a refresh if either refreshed.
        if (iTopologyValidator != null) {
        	rc = iTopologyValidator.makeValid(aContext);
           	// The validator is dropped once it has run, so the next invalidation starts from a
           	// fresh instance in STATE_ALL_VALID. TopologyValidator never empties its own node set
           	// and relies on this. If makeValid throws, this line is not reached, and the same
           	// validator keeps its pending state for the next call.
           	iTopologyValidator = null;
        }
    	
        if (iResourceValidator != null) {
           	if (iResourceValidator.makeValid(aContext) == Validator.RC_WAS_INVALID) rc = Validator.RC_WAS_INVALID;
          	iResourceValidator = null;
        }
        return rc;
    }
    
    /** 
     * Remove the the te representing a node and all subtrees 
     * from the cache
     * 
     */
    protected void removeSubTree(ObjectID aID)
    {
		final boolean b = cLogger.isLogging(112);    	
    	if (b) cLogger.entry(112, "removeSubtree()", aID);
    	
    	TopologyEntity te = (TopologyEntity)iTopology.get(aID);
    	// An id not in the topology map is already gone, so there is nothing to remove.
    	if (te == null) {
    		if (b) cLogger.exit(112, "removeSubtree()", "could not find te for id " + aID);
    		return;
    	}
    	// Detach from the parent first so its child list no longer holds the id. The parent counts
    	// as sorted again when fewer than two children remain.
    	TopologyEntity parent = te.getParent();
    	if (parent != null) {
    		if (b) cLogger.text(112, "removeSubtree()", "removing te " + te + " from it's parent " + parent);    			
    		parent.removeChild(aID);    			
    	} 
    	// A leaf needs no traversal.
    	if (!te.hasChildren()) {
    		iTopology.invalidate(aID);
    		return;

    	}
    	Queue queue = new Queue(10);
    	queue.add(aID);
    	while (queue.hasNext()) {
    		ObjectID id = (ObjectID)queue.next();

    		// Breadth-first walk over the cached children. The entity is read before invalidate
    		// drops its entry. An id with no cached entity contributes no children.
    		TopologyEntity entity = (TopologyEntity)iTopology.get(id);

    		iTopology.invalidate(id);
    		if (entity != null) {
        		if (b) cLogger.text(112, "removeSubtree()", "removing te " + entity + " from topology map.");
    			List list = entity.getChildrenIDs();
    			if (list != null) queue.addAll(list);
    		}
    	}
    }

    /**
     * Encode the relevant information of the given nodes as topology control bocks
     * which could be used as proxies. 
     * The loaded nodes have to be added to the topology map.
     * @param aMap  Map with node ids as keys. The corresponding values notify the parent node id.
     */
     protected void buildTree(Map aMap)
        throws ModelException
    {
        // Keys may come in any order. A parent seen first only as a value gets a proxy entity, and
        // that same entity is reused when its own key comes up. Example: {B→A, C→A, A→null}
        // visited as B, C, A creates A as a proxy, gives it children [B, C] and leaves A without a
        // parent.
        Iterator iterator = aMap.keySet().iterator();
        while (iterator.hasNext())
        {
            ObjectID id = (ObjectID) iterator.next();
            ObjectID pid = (ObjectID) aMap.get(id);
            TopologyEntity te = (TopologyEntity) iTopology.get(id);
            if (te == null) 
            {
            	te = createTopologyEntity(id);
                iTopology.put(id, te);
            } 

            // An entity that already has a parent keeps it. A null parent id means a top node such
            // as the root, which gets no link.
            TopologyEntity parent = te.getParent();
            if ((parent == null) && (pid != null)) {
            	parent = (TopologyEntity) iTopology.get(pid);
            	
	            // Create the parents proxy.
	            if (parent == null) {
	                parent = createTopologyEntity(pid);
	                iTopology.put(pid, parent);
	            } 
            }
            
            // Complete the parent/child relation.
            if (parent != null) {
            	parent.addChild(id);
            	te.setParent(parent);
            }
         }
    }
     
     /**
     * @see SearchableRuntimeTreeModel#getRoot(RuntimeContext)
     */
    public Object getRoot(final RuntimeContext aContext)
            throws ModelException, ObjectNotFoundException
    {
        return findByID(aContext, iRootID);
    }

    /** 
     * @see TreeModel#getParent(RuntimeContext, Object)
     */
    public Object getParent(final RuntimeContext aContext, final Object aNode)
            throws ModelException, ObjectNotFoundException
    {
        assert(aNode != null);
        if (cLogger.isLogging(112))
        {
            cLogger.entry(112, "getParent()",
                    aContext, aNode);
        }

        // Pending invalidations are applied before the topology map is read, as in hasChildren and
        // getChildren.
        makeValid(aContext);

        ObjectID id = ((Identifiable) aNode).getObjectID();
        TopologyEntity te = (TopologyEntity) iTopology.get(id);
        if (te == null)
        {
            throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_2,
                    new Object[] { id });
        }
        TopologyEntity te_parent = te.getParent();
        if (te_parent == null)
        {
            // No parent node for root nodes.
            return null;
        }

        return resolveResource(aContext, te_parent.getObjectID());
    }

    /** 
     * @see TreeModel#hasChildren(RuntimeContext, Object)
     */
    public boolean hasChildren(final RuntimeContext aContext, Object aNode)
            throws ModelException, ObjectNotFoundException
    {
        makeValid(aContext);

        assert(aNode != null);
        ObjectID id = ((Identifiable) aNode).getObjectID();
        TopologyEntity te = (TopologyEntity) iTopology.get(id);
        if (te == null)
        {
            throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_2,
                    new Object[] { id });
        }

        return te.hasChildren(aContext);
    }

    /** 
     * @see TreeModel#getChildren(RuntimeContext,    Object)
     */
    public Iterator getChildren(final RuntimeContext aContext,
                                final Object aNode)
            throws ModelException, ObjectNotFoundException
    {
        makeValid(aContext);
        
        final boolean b = cLogger.isLogging(112);

        assert(aNode != null);
        ObjectID id = ((Identifiable) aNode).getObjectID();
        TopologyEntity te = (TopologyEntity) iTopology.get(id);
        assert(te != null);
        
        if (!te.hasChildren())
        	return Collections.EMPTY_LIST.iterator();
        	
        if (te.isSorted()) {
        	return resolveResources(aContext, te.getChildrenIDs(aContext));
        } else {
        	if (b)
        		cLogger.text(112, "getChildren()", 
        				"we have to sort children of node " + aNode);
            List ids = te.getChildrenIDs();
        	// sort() may return null. Then the insertion order is returned and the flag stays
        	// false, so sort() is asked again on the next call.
        	List re_sorted = sort(ids);
        	if (re_sorted == null) {
            	if (b)
            		cLogger.text(112, "getChildren()", 
            				"model didn't return sorted children, returning unsorted"); 
        		
            	return resolveResources(aContext, te.getChildrenIDs(aContext));	
        		
        	} else {
            	if (b)
            		cLogger.text(112, "getChildren()", 
            				"providing sorted children to node " + aNode); 
        		assert(re_sorted.size() == ids.size());
        		// The returned list becomes the entity's own child list, so it must be modifiable:
        		// later addChild and removeChild calls change it in place.
        		te.setSortedChildrenIDs(re_sorted);
            	return resolveResources(aContext, te.getChildrenIDs(aContext));	
        	}    		
        }        
    }

    /**
     * @see InvalidatableRuntimeTreeModel#invalidate()
     */
    public void invalidate()
    {
        if (cLogger.isLogging(112))
        {
            cLogger.entry(112, "invalidate()");
        }
        // Both validators are created on demand. From here on isValid() is false until the next
        // makeValid().
        getResourceValidator().invalidate();
    	getTopologyValidator().invalidate();
    }

    public void invalidate(com.ibm.portal.ObjectID aID,
                           com.ibm.portal.InvalidationType aType)
    {
        if (cLogger.isLogging(112))
        {
            cLogger.entry(112, "invalidate()", aID,
                    aType);
        }
        // Both validators get the event and each acts only on the types it handles. Both are still
        // created for an ignored type, so isValid() turns false anyway.
        getResourceValidator().invalidate(aID, aType);
        getTopologyValidator().invalidate(aID, aType);
    }
    
    public RuntimeLocator getRuntimeLocator() {
		return this;
	}

	/**
	 * Searches an object by its objectId. Returns the resolved object if object
	 * is found in this model. Returns null otherwise. Does not throw an
	 * exception since the specification prescribes that a null object is
	 * returned if an object can't be found.
	 */
	public Object findByID(RuntimeContext aContext, ObjectID aID) {
		// A ModelException from validation or resolving is logged and turned into null. This is
		// also how getRoot returns null when the root cannot be resolved.
		try {
			makeValid(aContext);
			return resolveResource(aContext, aID);
		} catch (ModelException me) {
			cLogger.text(100, "findByID()", "caught ModelException", me);
		}
		return null;
	}

	/**
	 * Searches an object by its name. Returns the resolved object if object is
	 * found in this model. Returns null otherwise.
	 */
	public Object findByUniqueName(RuntimeContext aContext, String aUniqueName) {
		assert(aUniqueName!=null);
        
        ObjectID id = IdentificationMgr.getIdentification().resolveUniqueName(aUniqueName);
		// A name with no id ends here, without applying pending invalidations.
		if (id == null) return null;
		
		return findByID(aContext, id);
	}

	/**
	 * @see com.ibm.wps.model.RuntimeTreePositionLocator#getChildPosition(com.ibm.portal.runtime.RuntimeContext, com.ibm.portal.Identifiable, com.ibm.portal.Identifiable)
	 */
	public int getChildPosition(RuntimeContext context, Identifiable parent, Identifiable child)
		throws ModelException {
		
		// Pending invalidations are not applied here. An unknown parent yields 0, the same as the
		// first position; a child not in the list yields -1.
		int position = 0;
		TopologyEntity te = (TopologyEntity)iTopology.get(parent.getObjectID());
		if (te != null) {
			if (!te.isSorted()) {
				List ids = te.getChildrenIDs();
				List sorted = sort(ids);
				if (sorted != null)
				te.setSortedChildrenIDs(sorted);
			}
			position = te.getChildrenIDs(context).indexOf(child.getObjectID());
		}
		return position;
	}

	/**
	 * @see com.ibm.wps.model.RuntimeTreePositionLocator#getChildrenCount(com.ibm.portal.runtime.RuntimeContext, com.ibm.portal.Identifiable)
	 */
	public int getChildrenCount(RuntimeContext context, Identifiable parent)
		throws ModelException {
		
		// Yields 0 for an unknown parent or a leaf.
		int position = 0;
		TopologyEntity te = (TopologyEntity)iTopology.get(parent.getObjectID());
		if (te != null) {
			List ids = te.getChildrenIDs(context);
			if (ids != null) position = ids.size();
		}
		return position;
	}

    /**
     * @see java.lang.Object#toString()
     */
    public abstract String toString();
	
    /**
     * one or more instances of the tree topology depend on 3rd parties, so they
     * may become invalid.
     */
    public abstract static class Validator {
    	/**
    	 * A new validator starts as all valid; only invalidate calls move it away from that state.
    	 */
    	protected int fValid=STATE_ALL_VALID;
    	
        /** 
         * Mark the cached data as invalid for an arbitrary type.
         */
    	public abstract void invalidate(final ObjectID aId, final InvalidationType aType);

        /**
         * Interface to refresh the invalid caches.
         *
         * @return One of the RC_ flags.
         */
    	public abstract int makeValid(RuntimeContext aContext)
    		throws ModelException;

        /**
         *
         * @see InvalidatableRuntimeTreeModel#invalidate()
         */
        public void invalidate()
        {
            // A full invalidation overrides any partial state.
            fValid = STATE_ALL_INVALID;
        }
    	
    	public static final int STATE_ALL_VALID      = 0; 
    	public static final int STATE_PARTIAL_INVALID= 1;
    	public static final int STATE_ALL_INVALID    = 2;
    	
    	public static final int RC_WAS_VALID = 0;
    	public static final int RC_WAS_INVALID = 1;
    }

    /**
     * Handles the invalidation of the resources resolved for the
	 * TopologyEntity instances of the model.
     */
    public static class ResourceValidator extends Validator {
    	private final AbstractTreeModel iModel;
    	/**
         * if we know which (node) resources are outdated,     
         * we can do a fine grained cache reloading 
         *  */
        protected Set iInvalidResources;

    	/**
		 * @param iModel
		 */
		public ResourceValidator(final AbstractTreeModel iModel) {
			super();
			this.iModel = iModel;
		}

		/** 
         * Mark the cached data as invalid for an arbitrary type.
         */
    	public void invalidate(final ObjectID aId, final InvalidationType aType)
    	{
            // aType must not be null: if neither of the first two tests matches, the third
            // dereferences it. CREATED is not handled here; TopologyValidator answers it with a
            // full reload.
            if (InvalidationType.MODIFIED_TOPOLOGY.equals(aType)
                    || InvalidationType.MODIFIED_ATTRIBUTES.equals(aType)
                    || aType.equals(InvalidationType.DELETED))
            {
                // Only nodes already in the topology map are recorded. Since entities compare by
                // id, repeated events for the same node lead to one reload.
                TopologyEntity te = (TopologyEntity) iModel.iTopology.get(aId);
                
                // We only care about model nodes.
                if (te != null) {
                    if (fValid != STATE_ALL_INVALID) fValid = STATE_PARTIAL_INVALID;
                    if (iInvalidResources == null) {
                        // init this set just in case its needed
                        iInvalidResources = new HashSet();
                    }
                    // add new node to the set of the known invalid.
                    iInvalidResources.add(te);
                }
            }
    	}

        /**
         * Interface to refresh the invalid caches.
         *
         * @return One of the RC_ flags.
         */
    	public int makeValid(RuntimeContext aContext)
    		throws ModelException
    	{
            // No need for the resources to be refreshed.
            if (fValid == Validator.STATE_ALL_VALID) return Validator.RC_WAS_VALID; 

            // STATE_ALL_INVALID reloads all resources through invalidateResources.
            // STATE_PARTIAL_INVALID reloads only the recorded nodes, one by one.
            final boolean b = cLogger.isLogging(112);
            
        	if (b) {
        		if (fValid==Validator.STATE_ALL_INVALID)
        			cLogger.text(112, "makeValid()", "full reload");
        		else 
        			cLogger.text(112, "makeValid()", "partial reload");
        	}

        	// fine granular update, or full reload
            if ((fValid == Validator.STATE_PARTIAL_INVALID)
                    && (iInvalidResources != null))
            {
                if (b) cLogger.text(112, "makeValid()", 
                		"found te's with invalid Attributes: " + iInvalidResources);

                Iterator iterator = iInvalidResources.iterator();
                while (iterator.hasNext())
                {
                	TopologyEntity entity = (TopologyEntity) iterator.next();
                	// If a reload throws, fValid and the set stay as they are, so the next
                	// makeValid retries every recorded node.
                	iModel.invalidateResource(aContext, entity.getObjectID());
                }

                // Avoid refreshing the caches again.
                iInvalidResources = null;
            } else
            	iModel.invalidateResources(aContext);

            if (b) cLogger.text(112, "makeValid()", "models resources are valid now");
        	fValid = Validator.STATE_ALL_VALID;
            return Validator.RC_WAS_INVALID;

    	}

    	public String toString() {
    		StringBuffer buffer = new StringBuffer(20);
    		
    		if (fValid==Validator.STATE_ALL_VALID)
    			buffer.append("model resources are valid\n");
    		else {
	    		if (fValid==Validator.STATE_ALL_INVALID)
	       			buffer.append("model resources are invalid\n");
	    		else {
		    		buffer.append("some model resources are invalid\n");
		    		buffer.append("IDs of invalid resources:\n");
		    		List list = new LinkedList(iInvalidResources);
		    		Collections.sort(list);
		    		Iterator iter = list.iterator();
					while (iter.hasNext()) {
						buffer.append("_").append(iter.next().toString());
					}
	    		}
    		}
    		return buffer.toString();
    	}
    }

    public static class TopologyValidator extends Validator {
    	private final AbstractTreeModel iModel; 
    	/**
         * if we know which (node) topologies are outdated, we can do a fine grained
         * load of the affected subtrees 
         *  */
        protected final Set iInvalidNodeTopology;
        
		public TopologyValidator(final AbstractTreeModel iModel) {
			super();
			this.iModel = iModel;
			iInvalidNodeTopology = new HashSet();
		}
		
		/** 
		 * Mark the cached tree as invalid for an arbitrary type.
		 */
    	public void invalidate(final ObjectID aId, final InvalidationType aType)
    	{
            // aType must not be null, because the second test dereferences it. Only CREATED,
            // MODIFIED_TOPOLOGY and DELETED affect the topology; attribute changes are left to
            // ResourceValidator.
            final boolean b = cLogger.isLogging(112);
            
            // A created node can't be placed in the tree, so reload everything.
            if (InvalidationType.CREATED.equals(aType))
            {
                if (b)
                    cLogger.text(112, "invalidate()", 
                    	"Don't know what to do, doing a full reload");
                invalidate();
            } else if (aType.equals(InvalidationType.MODIFIED_TOPOLOGY) || aType.equals(InvalidationType.DELETED)) {
                TopologyEntity te = (TopologyEntity) iModel.iTopology.get(aId);
                if (te != null) {
                    // Ids not in the topology map are ignored, since there is no cached subtree to
                    // drop. Repeated events for one node add it once.
                    iInvalidNodeTopology.add(te);
                    if (fValid != STATE_ALL_INVALID) fValid = STATE_PARTIAL_INVALID;
                }
            }
    	}

        /**
         * Interface to refresh the invalid caches.
         *
         * @return One of the RC_ flags.
         */
    	public int makeValid(final RuntimeContext aContext)
    		throws ModelException
    	{
    		// No need for the topology map to be refreshed.
        	if (fValid == Validator.STATE_ALL_VALID) return Validator.RC_WAS_VALID; 

        	final boolean b = cLogger.isLogging(112);
         	// Validator.STATE_PARTIAL_INVALID or Validator.STATE_ALL_INVALID
            // No fine-grained cache update has been done, reset the caches.
    		if (fValid == Validator.STATE_ALL_INVALID) {
                if (b)  cLogger.text(112, "makeValid()", "full reload.");
                // Full reload: every cached entry is dropped and the tree is rebuilt from the
                // root's subtree.
                iModel.iTopology.clear();
                iModel.buildTree(iModel.loadSubTree(iModel.iRootID));
                fValid = Validator.STATE_ALL_VALID;
                return Validator.RC_WAS_INVALID;
            }
            
        	// run an partial update
            if (!iInvalidNodeTopology.isEmpty())
            {
                if (b)
                    cLogger.text(112, "makeValid()", 
                    			"found te's with invalid Topology: " + iInvalidNodeTopology);

                /*
                 *  the nodes may be nested transitive, so we have to remove 
                 * the nested nodes! 
                 */
                
                /* map containing the top level invalid nodes and their 
                 * superlevel parent nodes */
                Map invalidSubTrees=null; 
                // A single invalid node needs no general map.
                if (iInvalidNodeTopology.size() == 1) 
                	invalidSubTrees = new OneElementMap();
                else
                	invalidSubTrees = new HashMap(iInvalidNodeTopology.size()*2);
                
                Iterator iterator = iInvalidNodeTopology.iterator();
                while (iterator.hasNext())
                {
                    TopologyEntity entity = (TopologyEntity) iterator.next();
                    if (b)
                        cLogger.text(112, "makeValid()", 
                        	"check if we have to process te " + entity);
                                
                    // check if the node may have superlevel invalid parents 
                    // we have to reload only highest level of an invalid subtree
                    
                    TopologyEntity toplevel=null;
                    // The ancestor check only matters with two or more entries. Example: with {A,
                    // B, C} where B lies under A, B is dropped from the set because reloading A
                    // covers it, and only A and C are reloaded. Removing through the iterator
                    // shrinks the set, so a later entry may see a size of one and skip the walk.
                    if (iInvalidNodeTopology.size()>1) {
	                    toplevel = entity;
	                    while ((toplevel = toplevel.getParent()) != null) {
	                        if (iInvalidNodeTopology.contains(toplevel)) 
                            {
                                if (b)
                                    cLogger.text(112, "makeValid()", 
                                    	"found invalid te " + toplevel + 
										" on the way to root, don't need to validate te " + entity + 
										" then (because is is in the subtree of " + toplevel+")");
                                // we don't need to reload the children subtree anymore, because we will 
                                // reload the parent subtree !
                                iterator.remove();
                                // A non-null toplevel marks this entity as covered, so the block
                                // below skips it.
                                toplevel = entity;
	                            break;
                            }
	                   	}
                    }
					
                    // toplevel stays null when the set has one entry or when no ancestor is in the
                    // set. Only such top-level nodes are removed and reloaded.
                    if ((toplevel == null) && (entity != null))
                    { 
                        if (b)
                            cLogger.text(112, "makeValid()", 
                            	"build the subtree of te " + entity);
                        // delete the entries of this subtree in the 
                        // topology map
    					ObjectID id = entity.getObjectID();
    					
                        TopologyEntity parent = entity.getParent();
    					if (parent == null)
                        {// case root is invalid
    						// Only the root may lack a parent. An invalid root turns the partial
    						// update into a full reload of the whole tree.
    						if (!id.equals(iModel.iRootID))
    							throw new IllegalStateException("Only the root of the model is allowed to have no parent.");
    						else {
    							fValid = Validator.STATE_ALL_INVALID;
                                // rebuild the tree
                                return makeValid(aContext);
    							
    						}
                        }

                        // remove the invalid subtree from topology map and then reload it 
                        iModel.removeSubTree(id);
                        // The parent entity is captured before the subtree leaves the topology
                        // map, so the reloaded subtree can be mounted back under the same parent
                        // below.
                        invalidSubTrees.put(id, parent);
               		}
               	}
                
				Iterator ii = invalidSubTrees.entrySet().iterator();
				while(ii.hasNext())
				{
					Map.Entry me = (Map.Entry)ii.next();
					ObjectID id = (ObjectID)me.getKey();
					TopologyEntity parent = (TopologyEntity)me.getValue();                    
               		iModel.buildTree(iModel.loadSubTree(id));
					
                    TopologyEntity node = (TopologyEntity) iModel.iTopology.get(id);
                    
                    if (b)
                        cLogger.text(112, "makeValid()", 
                            	"mounting subtree of te " + node + " to it's parent " + parent);
                    // reestabishing topology
                    
                    if (node != null) {
	                    node.setParent(parent);
	                    // The id is appended at the end of the parent's child list. With two or
	                    // more children this marks the parent unsorted, so the next getChildren or
	                    // getChildPosition call asks sort() to restore its place.
	                    parent.addChild(id);
                    }
                }
                if (b)
                    cLogger.text(112, "makeValid()", 
                    		"all te's with invalid subtrees have been processed, but the resources still need to be invalidated.");
           	}

            if (b)  cLogger.text(112, "makeValid()", "model topology is valid now");
        	fValid = Validator.STATE_ALL_VALID;
            return Validator.RC_WAS_INVALID;

    	}

    	public String toString() {
    		StringBuffer buffer = new StringBuffer(20);
    		
    		if (fValid==Validator.STATE_ALL_VALID)
    			buffer.append("model topology is valid\n");
    		else {
	    		if (fValid==Validator.STATE_ALL_INVALID)
	       			buffer.append("model topology is invalid\n");
	    		else {
		    		buffer.append("model topology is partial invalid\n");
		    		buffer.append("root nodes of invalid subtrees:\n");
		    		List list = new LinkedList(iInvalidNodeTopology);
		    		Collections.sort(list);
		    		Iterator iter = list.iterator();
					while (iter.hasNext()) {
						buffer.append("_").append(iter.next().toString());
					}
	    		}
    		}
    		return buffer.toString();
    	}
        
    	
	}

    /**
     * Control block for the cached tree.
     */
    public static class TopologyEntity implements Identifiable, Comparable
    {
        // The node's id.
        protected final ObjectID iID;
        
        /**
         * The children IDs
         */
        protected List<ObjectID> iChildrenIDs = null;

        /**
         * The parent entity, null for the root node.
         */
        protected TopologyEntity iParent;

        // re-sort of children compared to the model data could be necessary
        protected boolean iIsSorted = true;
        
        /**
         * @param aId  the ID of the node this entity represents; must not be null.
         */
        public TopologyEntity(final ObjectID aId)
        {
        	super();
            assert (aId != null);
            iID = aId;
        }

        /**
         * @see Identifiable#getObjectID()
         */
        public ObjectID getObjectID()
        {
            return iID;
        }

        /**
         * @return the parent entity of this node, null if there is none.
         */
        public TopologyEntity getParent()
        {
            return iParent;
        }

        public boolean hasChildren(final RuntimeContext aContext)
        {
            return this.hasChildren();
        }

        /**
         * @return true, if this node has at least one child
         */
        public boolean hasChildren()
        {
            if (iChildrenIDs == null) return false;

            return iChildrenIDs.size() > 0;
        }

        /**
         * @return a list with the node ids of the children
         */
        public List<ObjectID> getChildrenIDs(final RuntimeContext aContext)
        {
            return getChildrenIDs();
        }

        /**
         * @return a list with the node ids of the children
         */
        public List<ObjectID> getChildrenIDs()
        {
            if (iChildrenIDs == null) {
                // This is a shared immutable empty list, so callers must not add to it. Otherwise
                // the live list is returned.
                return Collections.EMPTY_LIST;
            }
            return iChildrenIDs;
        }

        /**
         * set a list with the node ids of the sorted children
         */
        public void setSortedChildrenIDs(final List<ObjectID> aChildrenIDs)
        {
            iChildrenIDs = aChildrenIDs;
            iIsSorted = true;
        }

        /**
         * @return true, if the children are sorted compared to the model data
         */
        public boolean isSorted()
        {
            return iIsSorted;
        }
        
        public void setParent(final TopologyEntity aParent)
        {
            iParent = aParent;
        }
        
        public void addChild(ObjectID aChildID)
        {
            if (iChildrenIDs == null) {
                iChildrenIDs = new LinkedList<ObjectID>();
            }
            // A duplicate id is ignored; with assertions enabled it fails instead.
            if (iChildrenIDs.contains(aChildID)) {
            	assert(false);
            	return;
            }
            iChildrenIDs.add(aChildID);
            // A single child is in order by itself. A second child may break the order that sort()
            // defines.
            if (iChildrenIDs.size()>=2) iIsSorted = false; 
        }

        public void removeChild(ObjectID aChildID)
        {
            if (iChildrenIDs != null) {
            	iChildrenIDs.remove(aChildID);
                // Fewer than two children are in order by definition.
                if (iChildrenIDs.size()<2) iIsSorted = true;
            }
        }
        
        /**
         * @see Object#equals(Object)
         */
        public boolean equals(final Object aObject)
        {
            if (aObject instanceof TopologyEntity)
            {
                // Identity is the id alone, so a rebuilt entity for the same node equals the old
                // one in sets and maps. hashCode follows the same id.
                return iID.equals(((TopologyEntity) aObject).iID);
            }

            return false;
        }

        
        /**
         * @see Object#toString()
         */
        public String toString()
        {
        	StringBuilder buffer = new StringBuilder("TopologyEntity (");
        	buffer.append(iID.toString()).append(", ");
			
            if (iParent == null)
            {
            	buffer.append("no parent");
            } else {
            	buffer.append(iParent.getObjectID().toString());
            }
            buffer.append(", ");

            if (hasChildren()) {
            	buffer.append("has ").append(iChildrenIDs.size());
            	if (iIsSorted) buffer.append(" sorted");
            	buffer.append(" children)");
            } else {
            	buffer.append("leaf)");
            }

            return buffer.toString();
        }

        /**
         * @see java.lang.Comparable#compareTo(java.lang.Object)
         */
        public int compareTo(Object o) {
            // Orders by the text form, which includes the parent and the children. It is used to
            // list entities in the validators' toString.
            return this.toString().compareTo(o.toString());
        }

        public int hashCode()
        {
            return iID.hashCode();
        }
    }
    
    /**
     * used as topology map.
     *  
     * @see AbstractTreeModel#initTopology()
     */
    public  interface Topology extends Cache {
    	/**
    	 * clears the shared content of the topology map
    	 */
    	public void clearShared(); 
    	
    	public void clear();
    }
    
    /**
     *  Collector to gather all nodes in a tree. Performs no filtering. Can be used to implement a 
     *  default public Iterator findByType(RuntimeContext aContext, Class aClass) in a RuntimeTreeModel.
	 */
	protected static class ResourceCollector extends TreeModelHelper.Collector {

		protected final AbstractTreeModel iModel;
		protected final RuntimeContext iRuntimeContext;
		protected List iResultList;

		/**
		 * @param aContext
		 * @param aModel
		 */
		public ResourceCollector(final AbstractTreeModel aModel, 
								 final RuntimeContext aContext) {
			// Results go to a new ArrayList; the other constructor appends to the caller's list.
			this(aModel, aContext, new ArrayList());
		}
		/**
		 * @param aContext
		 * @param aModel
		 * @param alist
		 */
		public ResourceCollector(final AbstractTreeModel aModel,
								 final RuntimeContext aContext,
								 final List alist) {
			iModel = aModel;
			iRuntimeContext = aContext;
			iResultList = alist;
		}
		/**
		 * @see com.ibm.wps.model.impl.TreeModelHelper.Collector#visit(java.lang.Object)
		 */
		public int visit(final Object aNode) {
			iResultList.add(aNode);
			// we don't need to resolve any intermediate objects
			return 0;
		}

   		/* (non-Javadoc)
		 * @see com.ibm.wps.model.impl.TreeModelHelper.Collector#iterator()
		 */
		public Iterator iterator() throws ModelException {
			return iResultList.iterator();
		}
	}
	
	/**
	 *  Collector to filter the nodes of a tree. Can be used to implement a 
     *  default public Iterator findByType(RuntimeContext aContext, Class aClass) in a RuntimeFilteredTree.
	 */
	protected static class FilteredResourceCollector extends ResourceCollector {

		protected final RuntimeLocatorFilter iFilter;
		/**
		 * @param aContext
		 * @param aModel
		 */
		public FilteredResourceCollector(final AbstractTreeModel aModel, 
								 		 final RuntimeContext aContext,
								 		 final RuntimeLocatorFilter aFilter) {
			super(aModel, aContext);
			iFilter = aFilter;
		}
		/**
		 * @param aContext
		 * @param aModel
		 * @param alist
		 */
		public FilteredResourceCollector(final AbstractTreeModel aModel,
								 		 final RuntimeContext aContext,
								 		 final RuntimeLocatorFilter aFilter,
								 		 final List alist) {
			super(aModel, aContext, alist);
			iFilter = aFilter;
		}
		/**
		 * @see com.ibm.wps.model.impl.TreeModelHelper.Collector#visit(java.lang.Object)
		 */
		public int visit(final Object aNode) {
			// Nodes the filter rejects are left out of the result.
			if (iFilter.accept(iRuntimeContext, aNode)) {
				iResultList.add(aNode);
			}
			// we don't need to resolve any intermediate objects
			return 0;
		}
	}



}
