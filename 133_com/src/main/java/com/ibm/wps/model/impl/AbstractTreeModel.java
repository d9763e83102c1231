package com.ibm.wps.model.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.TreeModel;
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
 * base class for implementations of the
 * <code>com.ibm.portal.TreeModel</code> interface in the portal.
 *
 */
abstract public class AbstractTreeModel
	implements
		SearchableRuntimeTreeModel,
		InvalidatableRuntimeTreeModel,
		RuntimeLocator,
		RuntimeFilteredLocator,
		RuntimeTreePositionLocator {
	//-------------------------------------------------------------
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// members

	// we hold tree entities in the topology map. they hold information about
	// the object's topology information, only references to the resources
	// (their ids). subtrees are (re)loaded when the model is validated.

	/**
	 * the map holding the hierarchical topology of the portal resources. it
	 * maps <code>com.ibm.portal.ObjectID</code>s to
	 * <code>TopologyEntity</code>s.
	 */
	protected final Topology iTopology;

	/**
	 * the topology validator
	 */
	protected TopologyValidator iTopologyValidator;

	/**
	 * the resource validator
	 */
	protected ResourceValidator iResourceValidator;

	/**
	 * ID of the root object.
	 */
	protected ObjectID iRootID;

	/**
	 * validity state of the model.
	 */
	protected int fValid;

	// class constructors

	/**
	 * creates a new hierarchy builder which builds a demand loadable tree
	 * starting at a given root.
	 *
	 * @param aRootID -
	 *            the <code>com.ibm.portal.ObjectID</code> specifying the
	 *            root object of the loaded tree.
	 */
	public AbstractTreeModel(ObjectID aRootID) {

		// This calls an overridable method from the constructor, before subclass fields are
		// initialised. initTopology() must therefore not rely on subclass instance state.
		iTopology = this.initTopology();
		iRootID = aRootID;

	} // new()

	/**
	 * creates and returns the topology mapping for the hierarchy builder.
	 *
	 * @return
	 */
	protected abstract Topology initTopology();

	/**
	 * tells the model impl that all attributes of all nodes are invalid and need 
	 * to be loaded again.
	 * @param aRuntimeContext
	 * @throws ModelException
	 */
	protected abstract void invalidateResources(RuntimeContext aRuntimeContext) throws ModelException;

	/**
	 * tells the model impl that the attributes of a node are invalid and need
	 * to be loaded again
	 * @param aRuntimeContext
	 * @param aResourceID
	 * @throws ModelException
	 */
	protected abstract void invalidateResource(RuntimeContext aRuntimeContext, ObjectID aResourceID)
			throws ModelException;

	/**
	 * tells the model impl that multiple resources need to be invalidated.
	 * @param aRuntimeContext
	 * @param aResources
	 * @throws ModelException
	 */
	protected abstract void invalidateResources(RuntimeContext aRuntimeContext, Collection aResources)
			throws ModelException;

	/**
	 * creates the topology entity for a given object id. the topology entity
	 * is used to manage the local tree builder tree. by default it creates a
	 * new <code>TopologyEntity</code>, but subclasses may override this to
	 * create their own topology entity types. topology entities have references
	 * to other topology entities only, and are usually single-instance-per-id
	 * (that is there is only one topology entity object of a given
	 * <code>ObjectID</code>)
	 *
	 * @param aResourceID -
	 *            the <code>ObjectID</code> the new topology entity has to
	 *            represent
	 * @return a new (Base)TopologyEntity (or a subclass)
	 */
	protected TopologyEntity createTopologyEntity(ObjectID aResourceID) {

		return new TopologyEntity(aResourceID);

	} // createTopologyEntity()

	/**
	 * loads the subtree starting at the given id and returns its child to
	 * parent relations (child id to parent id).
	 *
	 * @param aResourceID
	 * @return
	 */
	protected abstract Map loadSubTree(ObjectID aResourceID);

	/**
	 * simply resolves the resource for a given object id.
	 * @param aRuntimeContext
	 * @param aResourceID
	 * @return
	 */
	protected abstract Object resolveResource(RuntimeContext aRuntimeContext, ObjectID aResourceID)
			throws ModelException;

	/**
	 * returns the corresponding ordered list of resources for a given list of object ids which are all childs to the same parent.
	 * @param aRuntimeContext
	 * @param aChildrenIDs
	 */
	protected abstract Iterator resolveResources(RuntimeContext aRuntimeContext, List aChildrenIDs)
			throws ModelException;
	
	/**
	 * sorts the ordered list of object ids of all childs to the same parent. this method can return null if the model
	 * doesn't want to handle the order of children. in that case the children id list is used unsorted in
	 * {@link #getChildren(RuntimeContext, Object)}.
	 * @param aChildrenIDs the unsorted list of children ids
	 * @return a sorted list of children ids or <code>null</code> if this method doesn't want to sort the list.
	 */
	protected abstract List sort(List aChildrenIDs);

	/**
	 * returns or creates the validator instance for the topology.
	 *
	 * @return
	 */
	protected TopologyValidator getTopologyValidator() {

		if (iTopologyValidator == null) {

			iTopologyValidator = new TopologyValidator(this);

		}
		
		return iTopologyValidator;
		
	}

	/**
	 * returns or creates the validator instance for the resources
	 *
	 * @return
	 */
	protected Validator getResourceValidator() {

		if (iResourceValidator == null) {

			iResourceValidator = new ResourceValidator(this);

		}
		return iResourceValidator;
	}

	/**
	 * method to check wether any of the contained validators needs
	 * maintenance.
	 *
	 * @return
	 */
	protected boolean isValid() {

		// Validity is encoded by the absence of validators. They are created on demand by
		// invalidate() and discarded by makeValid(), so each invalidation cycle starts with fresh
		// validator state.
		return iResourceValidator == null && iTopologyValidator == null;
	}


	/**
	 * returns <code>Validator.RC_WAS_INVALID</code> if the valid state changed by the call (that is :
	 * it was invalid and not any more), <code>Validator.RC_WAS_VALID</code> otherwise.
	 * hook for subclasses to do custom cache (re) building.
	 *
	 * @param aRuntimeContext
	 * @return
	 * @exception ModelException
	 */
	protected int makeValid(RuntimeContext aRuntimeContext) throws ModelException {
		
		int result = Validator.RC_WAS_VALID;
		
		// check if this tree needs rebuilding
		if (iTopologyValidator != null) {		
					
			// The topology runs first, so the tree is rebuilt before resource attributes are
			// reloaded. When both validators run, the result reports a refresh if either
			// refreshed.
			result = iTopologyValidator.makeValid(aRuntimeContext);
			
			// The validator is dropped only after makeValid returns normally. If makeValid throws,
			// the validator and its pending invalidations are kept, and the next call retries
			// them.
			iTopologyValidator = null;
			
		} // if
		
		if (iResourceValidator != null) {
			
			if (iResourceValidator.makeValid(aRuntimeContext) == Validator.RC_WAS_INVALID) result = Validator.RC_WAS_INVALID;
			
			iResourceValidator = null;
			
		} // if
		
		return result;
	}

	/**
	 * removes the given node and all nodes of its subtree from the topology.
	 */
	protected void removeSubTree(ObjectID aNodeID) {

		boolean isLogging = cLogger.isLogging(112);
		if (isLogging) {
			cLogger.entry(112, "removeSubtree()", aNodeID);
		}

		// we remove all entities from our local topology map, starting at id.
		// the id itself is also deleted. that is we deleted all nodes of the
		// subtree.

		TopologyEntity currentTE = (TopologyEntity) iTopology.get(aNodeID);

		if (currentTE == null) {
			if (isLogging) {
				cLogger.exit(112, "removeSubtree()", "could not find te for id " + aNodeID);
			}
			return;
		}

		// The node is detached from its parent first, so the parent's child list no longer names
		// ids about to leave the topology.
		TopologyEntity parentTE = (TopologyEntity) currentTE.getParent();
		if (parentTE != null) {
			if (isLogging) {
				cLogger.text(112, "removeSubtree()", "removing te " + currentTE + " from it's parent "
						+ parentTE);
			}
			parentTE.removeChild(aNodeID);
		}

		// A leaf is removed directly, without building the queue.
		if (!currentTE.hasChildren()) {
			// it has no children
			iTopology.remove(aNodeID);
			return;
		}

		// we haven optimized this method for deep, narrow trees.
		Queue queue = new Queue(10 /* expected tree width */);
		queue.add(aNodeID);
		ObjectID currentID;
		TopologyEntity te;
		while (queue.hasNext()) {

			// remove all entities.
			currentID = (ObjectID) queue.next();
			// Removal works breadth-first from the queue, one level at a time. An id already
			// absent from the topology contributes no further children.
			te = (TopologyEntity) iTopology.remove(currentID);

			if (te != null) {

				if (isLogging) {
					cLogger.text(112, "removeSubtree()", "removing te " + te + " from topology map.");
				}

				// if there are children, we enqueue these too.
				List childrenIDs = te.getChildrenIDs();
				if (childrenIDs != null) {
					// add the children to our deletion queue
					queue.addAll(childrenIDs);
				} // if

			} // if
		} // while

	} // removeSubTree()
	
	/**
	 * merges the map with the given child to parent relations into our tree.
	 * @param childToParentRelations
	 */
	protected void buildTree(Map childToParentRelations){
				
		// now we build the loaded tree into the one we have
		TopologyEntity currentTE;
		TopologyEntity parentTE;
		ObjectID parentID;
		ObjectID currentID;
		
		// The map may list children before or after their parents. A parent not yet seen is
		// created here as a bare entity and filled in when its own entry is processed. For
		// example, {B→A, C→A, A→null} yields A with children B and C, marked unsorted.
		Iterator i = childToParentRelations.keySet().iterator();
		while(i.hasNext()){
			
			currentID = (ObjectID)i.next();
			parentID = (ObjectID)childToParentRelations.get(currentID);
			
			currentTE = (TopologyEntity)iTopology.get(currentID);
			if(currentTE == null){
				
				currentTE = createTopologyEntity(currentID);
				iTopology.put(currentID, currentTE);
				
			} // if
			
			parentTE = currentTE.getParent();			
			// An existing parent link is kept. A new link is made only for a detached entity whose
			// map entry names a parent. An entry with a null parent, such as the root, stays
			// unmounted.
			if((parentTE == null) && (parentID != null)){
				
				// we completed a tree, now we'll have to mount
				// the subtree to it's parent
				
				parentTE = (TopologyEntity)iTopology.get(parentID);
				if(parentTE == null){
					
					parentTE = createTopologyEntity(parentID);
					iTopology.put(parentID, parentTE);
					
				} // if
				
			} // if
			
			if(parentTE != null){
				
				// addChild ignores an id already present, so re-linking an existing child does not
				// duplicate it.
				parentTE.addChild(currentID);
				currentTE.setParent(parentTE);				
				
			} // if
			
		} // while
		
	} // buildTree()

	// interface implementations

	/**
	 * returns the runtime object for the root element in the model.
	 */
	public Object getRoot(RuntimeContext aRuntimeContext) throws ModelException, ObjectNotFoundException {

		return findByID(aRuntimeContext, iRootID);

	} // getRoot()

	/**
	 * returns the parent object of another object. the impl loads the necessary
	 * subtrees when validating the model.
	 */
	public Object getParent(RuntimeContext aRuntimeContext, Object aNode) throws ModelException,
			ObjectNotFoundException {

		assert (aNode != null);

		boolean isLogging = cLogger.isLogging(112);

		if (isLogging) {
			cLogger.entry(112, "getParent()", aRuntimeContext, aNode);
		}
		Object parent;

		// The topology is validated before the lookup, because a pending reload may replace the
		// entity for this id.
		makeValid(aRuntimeContext);

		ObjectID nodeID = ((Identifiable) aNode).getObjectID();
		TopologyEntity currentTE = (TopologyEntity) iTopology.get(nodeID);
		if (currentTE == null) {
			throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_2, new Object[] {nodeID});
		}

		TopologyEntity parentTE = (TopologyEntity) currentTE.getParent();
		// Only the root has no parent entity, so null is returned for it.
		if (parentTE == null) {

			// we have no parent.
			return null;
		}

		parent = resolveResource(aRuntimeContext, parentTE.getObjectID());

		return parent;
	} // getParent()

	/**
	 * returns true if the object has children.
	 */
	public boolean hasChildren(RuntimeContext aRuntimeContext, Object aNode) throws ModelException,
			ObjectNotFoundException {

		// Validation runs before the node is checked, so a pending reload is applied even when the
		// call then fails.
		makeValid(aRuntimeContext);

		assert (aNode != null);

		ObjectID nodeID = ((Identifiable) aNode).getObjectID();

		TopologyEntity te = (TopologyEntity) iTopology.get(nodeID);
		if (te == null) {
			
			throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_2, new Object[] {nodeID});
		}
		return te.hasChildren(aRuntimeContext);
	} // hasChildren()

	/**
	 * returns the child objects of a given node. the impl loads the subtrees
	 * when validating the model.
	 */
	public Iterator getChildren(RuntimeContext aRuntimeContext, Object aNode) throws ModelException,
			ObjectNotFoundException {
		makeValid(aRuntimeContext);

		boolean isLogging = cLogger.isLogging(112);

		assert (aNode != null);

		ObjectID nodeID = ((Identifiable) aNode).getObjectID();
		TopologyEntity te = (TopologyEntity) iTopology.get(nodeID);
		assert (te != null);

		Iterator result = null;

		// The shared empty list is returned for leaves, with no call to resolveResources().
		if (!te.hasChildren()) {

			// we have no children
			return Collections.EMPTY_LIST.iterator();
			
		}
		
		// The sorted list is cached in the entity, so sort() runs only after the children list has
		// become unsorted.
		if (te.isSorted()) {
			
			result =  resolveResources(aRuntimeContext, te.getChildrenIDs(aRuntimeContext));
		}
		
		else {

			// we have to sort the list first.
			if (isLogging) {
				cLogger.text(112, "getChildren()", "we have to sort children of node " + aNode);
			}

			List childrenIDs = te.getChildrenIDs();
			// If sort() returns null, the flag stays unsorted, so sort() is called again on every
			// later request.
			List sortedChildrenIDs = this.sort(childrenIDs);

			// we expect a custom sorting method. if not, we will take the children list unsorted
			if (sortedChildrenIDs == null) {
				
				if (isLogging) {
					cLogger.text(112, "getChildren()", "model didn't return sorted children, returning unsorted");
				}
				
				return resolveResources(aRuntimeContext, te.getChildrenIDs(aRuntimeContext));
			}
			
			if (isLogging) {
				cLogger.text(112, "getChildren()", "providing sorted children to node " + aNode);
			}

			// sort() may reorder the children but must neither add nor drop ids.
			assert (sortedChildrenIDs.size() == childrenIDs.size());

			// we set the new children order
			te.setSortedChildrenIDs(sortedChildrenIDs);
			
			result = resolveResources(aRuntimeContext, te.getChildrenIDs(aRuntimeContext));
		}
		
		return result;
	} // getChildren()

	// methods from InvalidatableTreeModel

	/**
	 * invalidates the tree. the portal container calls this method, when
	 * external resources changes and may have extended the topology.
	 */
	public void invalidate() {

		boolean isLogging = cLogger.isLogging(112);
		
		if (isLogging) {
			cLogger.entry(112, "invalidate()");
		}
		
		// Both validators are created on demand here, so isValid() reports false until the next
		// makeValid().
		getResourceValidator().invalidate();
		getTopologyValidator().invalidate();
	}

	public void invalidate(ObjectID anObjectID, InvalidationType aType) {

		boolean isLogging = cLogger.isLogging(112);
		
		if (isLogging) {
			cLogger.entry(112, "invalidate()", anObjectID, aType);
		}
		
		// Each validator decides for itself which invalidation types it acts on.
		getResourceValidator().invalidate(anObjectID, aType);
		getTopologyValidator().invalidate(anObjectID, aType);
	}

	// methods from RuntimeLocator
	/**
	 * returns this model as its own runtime locator.
	 */
	public RuntimeLocator getRuntimeLocator() {

		return this;
	}

	/**
	 * locates the runtime object for a given objectId.
	 *
	 * @param aRuntimeContext
	 * @param anObjectId
	 * @return the corresponding runtime object, or null if the object cannot be
	 *         found
	 */
	public Object findByID(RuntimeContext aRuntimeContext, ObjectID anObjectId) {

		try {

			// A ModelException from validation or resolution is logged and turned into null, so
			// callers cannot distinguish it from a missing object.
			makeValid(aRuntimeContext);
			
			// now we have a valid model
			return resolveResource(aRuntimeContext, anObjectId);

		} catch (ModelException ex) {

		    cLogger.text(100,"findByID()", "caught ModelException", ex);
			return null;
		}

	}

	/**
	 * locates the runtime object for a given unique name.
	 */
	public Object findByUniqueName(RuntimeContext runtimeContext, String aName) {

		assert (aName != null);

		// An unknown unique name yields null without touching the model.
		ObjectID id = IdentificationMgr.getIdentification().resolveUniqueName(aName);
		if (id == null) {

			return null;
		}

		return findByID(runtimeContext, id);

	}

	// methods from RuntimeTreePositionLocator

	/**
	 * returns the position of a child within the (sorted) children of its parent.
	 */
	public int getChildPosition(RuntimeContext aRuntimeContext, Identifiable aParent, Identifiable aChild) {

		int result = 0;
		// Unlike the navigation methods, this does not call makeValid() and reads the topology as
		// it stands.
		TopologyEntity te = (TopologyEntity) iTopology.get(aParent.getObjectID());
		if (te != null) {

			// getChildPosition() sorts on demand as getChildren() does, so positions match the
			// order getChildren() returns.
			if (!te.isSorted()) {
				
				// we didn't resolve with getChildren() the sorted children list of aParent,
				// so we sort it now.
				List sortResult = sort(te.getChildrenIDs());
				if (sortResult != null) {
					te.setSortedChildrenIDs(sortResult);
				}
					
			}
			
			List childIDs = te.getChildrenIDs(aRuntimeContext);
			// Returns -1 when the child is not among the parent's children. The result is 0 when
			// the parent has no topology entity.
			result = childIDs.indexOf(aChild.getObjectID());
		}

		return result;

	}

	/**
	 * returns the number of children of the given parent.
	 */
	public int getChildrenCount(RuntimeContext aRuntimeContext, Identifiable aParent) {
		int result = 0;
		// This also reads the topology without validating first. An unknown parent yields 0.
		TopologyEntity te = (TopologyEntity) iTopology.get(aParent.getObjectID());
		if (te != null) {

			List children = te.getChildrenIDs(aRuntimeContext);
			if (children != null) {
				result = children.size();
			}
		}
		return result;

	}

	/**
	 * collects all resources of the tree that are accepted by the given filter.
	 */
	public ListModel findWithFilter(RuntimeContext aRuntimeContext, RuntimeLocatorFilter aFilter) {

		FilteredResourceCollector collector = new FilteredResourceCollector(this, aRuntimeContext, aFilter);
		
		try {
			
			// The traversal starts at the root entity in pre-order. If a traversal error occurs,
			// the collector is still returned with whatever it gathered before the error.
			TopologyEntity rootTE = (TopologyEntity)iTopology.get(iRootID);
			
			TreeModelHelper.apply(iTopology, rootTE, collector, TreeModelHelper.DEPTH_FIRST_PRE_ORDER);
			
		} catch (ObjectNotFoundException ex) {
			cLogger.text(100,"findWithFilter()", "caught Exeption" , ex);
		} catch (ModelException ex) {
			cLogger.text(100,"findWithFilter()", "caught Exeption" , ex);
		}
		return collector;

	}

	/**
	 * returns a description of the model; detailed if text logging is enabled.
	 */
	public String toString() {

		// The detailed dump lists every entity and is built only when text logging is enabled. The
		// buffer is sized at 64 characters per entity.
		if (cLogger.isLogging(112)) {
			StringBuffer buffer = new StringBuffer(64 + iTopology.size() * 64);
			buffer.append(super.toString()).append(":\n");
			buffer.append("iRootID=").append(iRootID).append("\n");
			if (isValid()) {
				buffer.append("model is valid\n");
			} else {
				buffer.append("model is invalid:\n");
				buffer.append(iResourceValidator);
				buffer.append(iTopologyValidator);
			} // if
			buffer.append("TopologyEntities:\n");
			List idList = new LinkedList(iTopology.values());
			Collections.sort(idList);
			for (Iterator i = idList.iterator(); i.hasNext();) {
				buffer.append(i.next().toString()).append("\n");
			} // for
			return buffer.toString();
		} // if
		
		StringBuffer buffer = new StringBuffer(128);
		buffer.append(super.toString()).append(":");
		buffer.append("topology size=").append(iTopology.size());
		return buffer.toString();
	} // toString()
	
	//-------------------------------------------------------------
	// nested classes
	//-------------------------------------------------------------
	
	/**
	 * this interface is used to bundle the topology features of an tree model
	 * that has at least one dimension. therefore, the resource independent
	 * topology of a tree model is combined in one interface.
	 */
	public interface Topology extends TreeModel, Map {
		//-------------------------------------------------------------	
	} // Topology
	
	/**
	 * a node of the model topology. it holds the id of its resource, the
	 * parent and the ids of the children within the topology.
	 */
	public static class TopologyEntity implements Identifiable, Comparable {
		//-------------------------------------------------------------	
		// members

		/**
		 * The id of this instances. changing ids of an instance
		 * is unallowed
		 */
		protected final ObjectID iID;

		/**
		 * The ids of the children of this instance. The value is null
		 * until the first child is added.
		 */
		protected List iChildrenIDs = null;

		/**
		 * The parent of this instance. The parent is a TopologyEntity
		 * as there is exactly one parent for this instance in this tree model
		 */
		protected TopologyEntity iParent;

		/**
		 * flag to handle if children TopologyEntities are in the same order as
		 * their resources. This is the default.
		 */
		protected boolean iIsSorted = true;

		//-------------------------------------------------------------
		// class constructors
		//-------------------------------------------------------------
		/**
		 * constructs a new instance and assigns the id for this instance. a new
		 * instance has no children and has no parent.
		 *
		 * @param anObjectID
		 *            the id this instance has to represent.
		 */
		public TopologyEntity(ObjectID anObjectID) {
			
			// The id is final and backs equals() and hashCode(), so it must not be null.
			assert(anObjectID != null);
			
			iID = anObjectID;

		} // new()

		// methods from Identifiable

		/**
		 * returns the <code>ObjectID</code> for this instance.
		 *
		 * @return the ObjectID for this object.
		 */
		public ObjectID getObjectID() {
			
			return iID;
			
		}

		/**
		 * returns the parent of this object within the current model topology.
		 *
		 * @return the parent or null if no parent has been set by calling
		 *         setParent() previously.
		 */
		public TopologyEntity getParent() {
			
			return iParent;
			
		} // getParent()

		// RuntimeTopology methods

		/**
		 * returns true if this object has child objects.
		 *
		 * @param aRutimeContext
		 *            the actual runtime context (this may be null).
		 *
		 * @return true if this object has child objects.
		 */
		public boolean hasChildren(RuntimeContext aRutimeContext) {
			
			return this.hasChildren();

		} // hasChildren()

		/**
		 * returns true if this object has child objects.
		 *
		 * @return true if this object has child objects.
		 */
		public boolean hasChildren() {

			// The children list stays null until the first child is added. getChildrenIDs()
			// returns an empty list instead of null.
			if (iChildrenIDs == null) {
				
				return false;
				
			}

			return iChildrenIDs.size() > 0;
			
		} // hasChildren()

		public List getChildrenIDs(RuntimeContext aRuntimeContext) {
			
			return this.getChildrenIDs();
			
		}
		
		/**
		 * return the children ids of the object within the current tree model's
		 * topology. the returned children list may be unsorted. sort it if you
		 * need to.
		 *
		 * @return list of the ids of all children of this object within the
		 *         topology. if the object has no children, the empty list is
		 *         returned.
		 */
		public List getChildrenIDs() {

			if (iChildrenIDs == null) {
 				
				return Collections.EMPTY_LIST;
			}
			
			return iChildrenIDs;
			
		} // getChildrenIDs()


		//-------------------------------------------------------------
		// class methods
		//-------------------------------------------------------------
		//-------------------------------------------------------------
		// class modification methods
		//-------------------------------------------------------------
		/**
		 * sets the children ids of this instance and marks them as sorted.
		 *
		 * @param aChildList
		 *            the sorted children ids for this instance.
		 */
		public void setSortedChildrenIDs(List aChildList) {

			// The given list replaces the children list itself, and later addChild() calls append
			// to it.
			iChildrenIDs = aChildList;
			iIsSorted = true;
			
		}

		public boolean isSorted() {
			
			return iIsSorted;
			
		}
		
		/**
		 * sets the parent of this instance.
		 */
		public void setParent(TopologyEntity aParent) {
			
			iParent = aParent;
			
		} // setParent

		/**
		 * adds an id to the list of children
		 */
		public void addChild(ObjectID aChild) {
			
			if (iChildrenIDs == null) {
				iChildrenIDs = new LinkedList();
			}
						
			// Adding a duplicate trips the assertion when assertions are enabled. Otherwise the
			// duplicate is silently ignored.
			assert(!iChildrenIDs.contains(aChild));
			
			if (iChildrenIDs.contains(aChild)) {
				return;
			}
			
			iChildrenIDs.add(aChild);
			// A list of zero or one child counts as sorted. Adding the second child clears the
			// flag, so the next getChildren() or getChildPosition() calls sort().
			if(iChildrenIDs.size() >= 2){
				
				// after adding the second child, we consider the children 
				// list as unsorted
				
				iIsSorted = false;
				
			}
		} // addChild()

		/**
		 * removes the specified child from the children list.
		 */
		public void removeChild (ObjectID aChildID) {
			
			if (iChildrenIDs != null) {
				iChildrenIDs.remove(aChildID);
				// Shrinking the list below two children makes it trivially ordered again.
				if(iChildrenIDs.size() < 2){
					iIsSorted = true;
				}
			} // if

		} // removeChild()

		//-------------------------------------------------------------
		// overwritten to standard behaviour
		//-------------------------------------------------------------
		/**
		 * compares this instance with the givne object. this TopologyEntity is
		 * identical with the given object if this object is a TopologyEntity,
		 * too, and it represents the same id.
		 *
		 * @param aTestObject
		 *            the object this instance has to compare with.
		 *
		 * @return true if the specific TopologyEntity represents the same id,
		 *         false otherwise.
		 */
		public boolean equals(Object aTestObject) {
			
			// Equality and hashCode use only the id, so hashed sets hold at most one entity per
			// id.
			if ( !(aTestObject instanceof TopologyEntity)) {
				
				return false;
			}

			return iID.equals(((TopologyEntity) aTestObject).iID);
			
		} // equals()

		/**
		 * returns a string description of this instance. If the instance has
		 * children, the number of children is returned.
		 *
		 * @return a string description of this instance
		 */
		public String toString() {

			StringBuffer buffer = new StringBuffer("TopologyEntity (");
			buffer.append(iID.toString());
			buffer.append(", ");
			if (iParent == null) {
			    buffer.append("no parent");
			} else {
			    buffer.append(iParent.getObjectID().toString());
			}
		    buffer.append(", ");
			if (hasChildren()) {

			    buffer.append("has ");
				buffer.append(iChildrenIDs.size());
				if(iIsSorted) {
					buffer.append(" sorted");
				}
				buffer.append(" children)");
			} else {
			    buffer.append("leaf)");
			} // if

			return buffer.toString();
		} // toString()

		/**
		 * @see java.lang.Comparable#compareTo(java.lang.Object)
		 */
		public int compareTo(Object other) {
			
			// Ordering is by text form, which starts with the id. Here it is used to sort entities
			// for log output.
			return this.toString().compareTo(other.toString());
		}

		public int hashCode() {
			
			return iID.hashCode();
			
		} // hashCode()

	} // TopologyEntity

	//-------------------------------------------------------------
	
	/**
	 * should be extended by model implementations to (better) define the
	 * actions to be taken when data is changed in their context.
	 */
	public static abstract class Validator  {
		//-------------------------------------------------------------
			
		protected int fValid = Validator.STATE_ALL_VALID;
			
		public static final int STATE_ALL_VALID = 0;
		public static final int STATE_PARTIAL_INVALID = 1;
		public static final int STATE_ALL_INVALID = 2;
			
		/**
		 * The return codes reuse the state values: RC_WAS_VALID is 0 and RC_WAS_INVALID is 1.
		 * STATE_ALL_INVALID (2) is never returned.
		 */
		public final static int RC_WAS_VALID = STATE_ALL_VALID;
		public final static int RC_WAS_INVALID = STATE_PARTIAL_INVALID;
			
		// model life cycle	
		
		/**
		 * a method to tell a validator that it has to invalidate.
		 */
		public abstract void invalidate(ObjectID anObjectID, InvalidationType aType);
			
		/**
		 * based on the response(s) of previous invalidations this
		 * method ensures that the validated part of the model is valid again, ie: reflects the
		 * state of the underlying portal store.
		 *
		 * @param aRuntimeContext
		 * @return
		 * @exception ModelException
		 */
		public abstract int makeValid(RuntimeContext aRuntimeContext) throws ModelException;

		// public methods
			
		/**
		 * marks everything as invalid. it does not perform any action on
		 * the cache.
		 *
		 */
		public void invalidate() {
		
			// Setting full invalidity overrides any partial state recorded earlier.
			fValid = STATE_ALL_INVALID;
					
		} // invalidate()
			
	} // Validator
	
	//-------------------------------------------------------------

	/**
	 * the validator instance for resources
	 */
	public static class ResourceValidator extends Validator {
		//-------------------------------------------------------------
		private final AbstractTreeModel iModel;
		
		/**
		 * the topology entities of resources that have invalid attributes.
		 */
		protected Set iInvalidResources;

		// class constructors
		
		public ResourceValidator(AbstractTreeModel aModel) {
			iModel = aModel;
		}
		
		/**
		 * depending on the {@link ObjectID} and the {@link InvalidationType} we set our validation to PARTIAL_INVALID.
		 */
		public  void invalidate(ObjectID anObjectID, InvalidationType aType) {
			
			// Only topology changes, attribute changes and deletions affect resource attributes.
			// Any other invalidation type leaves this validator untouched.
			if (!(InvalidationType.MODIFIED_TOPOLOGY.equals(aType) || InvalidationType.MODIFIED_ATTRIBUTES.equals(aType)
					|| aType.equals(InvalidationType.DELETED))) {

				// we only handle the above events. other events can be ignored
				return;
			}
			
			TopologyEntity te = (TopologyEntity) iModel.iTopology.get(anObjectID);
			if (te != null) {
				
				if (fValid != Validator.STATE_ALL_INVALID) fValid = Validator.STATE_PARTIAL_INVALID;
			
				// add the topology entity to the set of invalid resources
				
				if (iInvalidResources == null) {
					iInvalidResources = new HashSet();
				} // if
				
				// Entities compare by id, so repeated invalidations of one id are kept only once.
				iInvalidResources.add(te);
			}
			
		}
		
		/**
		 * this method takes care of reloading all invalid attributes of the resources of our tree.
		 */
		public int makeValid(RuntimeContext aRuntimeContext) throws ModelException {
			
			// The state is checked before any logging or reloading, so a validator that was never
			// invalidated costs nothing.
			if (fValid == Validator.STATE_ALL_VALID) {
				
				return Validator.RC_WAS_VALID;
			}
			
			boolean isLogging = cLogger.isLogging(112);
			
			if(isLogging){
				
				if(fValid == Validator.STATE_ALL_INVALID){
					
					cLogger.text(112, "makeValid()", "full reload");
					
				} else {
					
					cLogger.text(112, "makeValid()", "partial reload");
					
				} // if
				
			} // if
			
			// A full reload happens when everything was marked invalid, or when no individual
			// resources were recorded.
			if ((fValid != Validator.STATE_PARTIAL_INVALID) || (iInvalidResources == null)) {
				
				// all tree nodes are invalid
				iModel.invalidateResources(aRuntimeContext);
				
			} else {
				
				if (isLogging) {
					
					cLogger.text(112, "makeValid()", "found te's with invalid Attributes: " + iInvalidResources);
					
				}
				
				Identifiable current;
				for(Iterator i = iInvalidResources.iterator(); i.hasNext();){
					
					current = (Identifiable)i.next(); 
					iModel.invalidateResource(aRuntimeContext, current.getObjectID());
					
				} // for
				// Only the partial path clears the set. After a full reload the whole validator is
				// discarded by the model anyway.
				iInvalidResources = null;
				
			} // if
			
			if (isLogging) {
				
				cLogger.text(112, "makeValid()", "models resources are valid now");
				
			} // if
			
			fValid = Validator.STATE_ALL_VALID;
			return Validator.RC_WAS_INVALID;
		}
		
		public String toString() {

			StringBuffer buffer = new StringBuffer(20); // just a little
			// expensive
			if (fValid == Validator.STATE_ALL_VALID) {

				buffer.append("model resources are valid").append("\n");
			} else {
				if (fValid == Validator.STATE_ALL_INVALID) {

					buffer.append("model resources are invalid").append("\n");
				} else { // mixed valid, invalid
					buffer.append("some model resources are invalid").append("\n");
					buffer.append("IDs of invalid resources:").append("\n");
					List invalidTEs = new LinkedList(iInvalidResources);
					Collections.sort(invalidTEs);
					Iterator i = invalidTEs.iterator();
					while (i.hasNext()) {
					    buffer.append("_").append((i.next()).toString());
					}
				}
			}
			return buffer.toString();
		}	
	} // ResourceValidator
	
	//-------------------------------------------------------------

	public static class TopologyValidator extends Validator {
		//-------------------------------------------------------------	
		private final AbstractTreeModel iModel;
		
		/**
		 * TopologyEntities whos subtree (including itself) is invalid
		 */ 
		protected final Set iInvalidNodeTopology;
		
		// class constructors	
		public TopologyValidator(AbstractTreeModel aModel) {

			iModel = aModel;
			iInvalidNodeTopology = new HashSet();
		}

		/**
		 * marks the subtree of the given object as invalid (PARTIAL_INVALID).
		 * a created object forces a full reload.
		 */
		public void invalidate(ObjectID anObjectID, InvalidationType aType) {
			
			boolean isLogging = cLogger.isLogging(112);
			
			// A created object's parent is unknown, so no single subtree can be marked and the
			// whole topology is reloaded.
			if(InvalidationType.CREATED.equals(aType)){
				
				// this event tells us that there was an object created,
				// we don't know what it's parent is.
	
				if(isLogging){
					
					cLogger.text(112, "invalidate()", "Don't know what to do, doing a full reload");
					
				} // if
				
				invalidate();
				return;
				
			} else if (!(aType.equals(InvalidationType.MODIFIED_TOPOLOGY) 
					|| (aType.equals(InvalidationType.DELETED)))){
				
				// we only handle the above events. other events can be ignored
				return;
				
			} // if
			
			// Ids with no topology entity are ignored, since there is no loaded subtree to
			// refresh.
			TopologyEntity te = (TopologyEntity)iModel.iTopology.get(anObjectID);
			if(te != null){
				
				iInvalidNodeTopology.add(te);		
				
				if (fValid != Validator.STATE_ALL_INVALID) fValid = Validator.STATE_PARTIAL_INVALID;
				
			} // if				
			
		}
		
		public int makeValid(RuntimeContext aRuntimeContext) throws ModelException {

			if (fValid == Validator.STATE_ALL_VALID) {
				
				return Validator.RC_WAS_VALID;
				
			}

			boolean isLogging =  cLogger.isLogging(112);
			
			if(fValid == Validator.STATE_ALL_INVALID){
				
				// we need to reinitialize the whole topology.
				
				if(isLogging){
					
					cLogger.text(112, "makeValid()", "full reload.");
					
				} // if
				
				// The topology is cleared first, so entities from the old tree are not merged into
				// the reloaded one.
				iModel.iTopology.clear();			
				iModel.buildTree(iModel.loadSubTree(iModel.iRootID));
				
				fValid = Validator.STATE_ALL_VALID;
				
				return Validator.RC_WAS_INVALID;				
				
			} else if(!iInvalidNodeTopology.isEmpty()){
				
				if (isLogging) {
					
					cLogger.text(112, "makeValid()", "found te's with invalid Topology: "+ iInvalidNodeTopology);
		
				}
				
				TopologyEntity currentTE;
				
				Map subTreesToLazyBuild;
				// A single invalid entry needs only a one-slot map. Otherwise the HashMap is sized
				// at twice the count of invalid entries.
				if(iInvalidNodeTopology.size() == 1){
					// now here is a prime example for when to
					// optimize the code...
					subTreesToLazyBuild = (Map)(new OneElementMap());
				}else{
					subTreesToLazyBuild = new HashMap(iInvalidNodeTopology.size() * 2);
				}
				
				TopologyEntity parentTE;
				ObjectID currentID;
				for(Iterator i = iInvalidNodeTopology.iterator(); i.hasNext();){
					
					currentTE = (TopologyEntity)i.next();
					
					if (isLogging) {
						
						cLogger.text(112, "makeValid()", "check if we have to process te " + currentTE);

					} // if
					
					parentTE = null;
										
					// With several invalid entries, any entry that has an invalid ancestor is
					// dropped, because reloading that ancestor's subtree already covers it. The
					// topmost invalid entry of each chain is never dropped, so the result does not
					// depend on iteration order. For example, with G, P and C all invalid, P and C
					// are skipped and only G is reloaded.
					if (iInvalidNodeTopology.size() > 1) {
						
						// check if some of the parents is also in iInvalidNodeTopology
						// if so, we can skip this TE because it's in another lazy-build list
						// to be processed
						parentTE = currentTE;
						
						while(parentTE != null) {
							
							parentTE = (TopologyEntity)parentTE.getParent();
							if (iInvalidNodeTopology.contains(parentTE)) {
								
								if (isLogging) {
								cLogger.text(112, "makeValid()", "found invalid te " + parentTE
										+ " on the way to root, don't need to validate te " + currentTE 
										+ " then (because is is in the subtree of " + parentTE + ")");
								}
								
								// Removing through the iterator is the only safe way to shrink the
								// set while it is being walked. The ancestor that caused the skip
								// stays in the set, so later descendants still find it.
								i.remove();
								break;								
								
							} // if
								
						} // while
					
					} // if
										
					// A null parentTE here means either the single-entry case or an ancestor walk
					// that reached the root without finding an invalid ancestor.
					if (parentTE == null) {
						
						if (isLogging) {
							
							cLogger.text(112, "makeValid()", "build the subtree of te " + currentTE);
							
						}
						
						currentID = currentTE.getObjectID();
						parentTE = (TopologyEntity)currentTE.getParent();
						// Only the root may lack a parent. An invalid root cannot be remounted, so
						// the whole validator switches to a full reload and re-enters makeValid.
						if(parentTE == null){
							// we have to check if this is the root,
							// we may also have an invalid Topology then
							if (currentID.equals(iModel.iRootID)) {
								fValid = Validator.STATE_ALL_INVALID;
								return makeValid(aRuntimeContext);
							} // if
							throw new IllegalStateException("Only the root of the model is allowed to have no parent.");
						} // if
		
						// here we remove the tree below the invalid node, so we can use the invalidated children
						// entries of the parents.
						iModel.removeSubTree(currentID);
						
						// parentTE was read before the subtree was removed. No other removal in
						// this loop can take it out of the topology, because entries below another
						// invalid entry were already dropped.
						subTreesToLazyBuild.put(currentID, parentTE);
						
					} // if
					
				} // for
				
				Map.Entry entry;
				for(Iterator i = subTreesToLazyBuild.entrySet().iterator(); i.hasNext();){
					
					entry = (Map.Entry)i.next();
					
					currentID = (ObjectID)entry.getKey();
					parentTE = (TopologyEntity)entry.getValue();
					
					// All removals finish before any subtree is reloaded. This keeps the second
					// pass from removing entities that an earlier reload created.
					iModel.buildTree(iModel.loadSubTree(currentID));
					
					currentTE = (TopologyEntity)iModel.iTopology.get(currentID);
					
					if (isLogging) {
						
						cLogger.text(112, "makeValid()", "mounting subtree of te " + currentTE + 
								" to it's parent " + parentTE);

					} // if
					
					// A null entry means the reload did not return this node, as after a deletion.
					// The subtree then stays detached from its former parent.
					if(currentTE != null){
						
						currentTE.setParent(parentTE);
						parentTE.addChild(currentID);
						
					} // if
					
				}// for
			
				if (isLogging) {
					
					cLogger.text(112, "makeValid()", "all te's with invalid subtrees have been processed, but the resources still need to be invalidated.");

				} // if
				
			} // if
			
			if (isLogging) {
				
				cLogger.text(112, "makeValid()", "model topology is valid now");
				
			} // if
			
			fValid = Validator.STATE_ALL_VALID;
			return Validator.RC_WAS_INVALID;
		}

		public String toString() {

			StringBuffer buffer = new StringBuffer(20); // just a little
			// expensive
			if (fValid == Validator.STATE_ALL_VALID) {

				buffer.append("model topology is valid").append("\n");
			} else {
				if (fValid == Validator.STATE_ALL_INVALID) {

					buffer.append("model topology is invalid").append("\n");
				} else { // mixed valid, invalid
					buffer.append("model topology is partial invalid").append("\n");
					buffer.append("root nodes of invalid subtrees:")
							.append("\n");
					List invalidTEs = new LinkedList(iInvalidNodeTopology);
					Collections.sort(invalidTEs);
					Iterator i = invalidTEs.iterator();
					while (i.hasNext()) {
					    buffer.append("_").append((i.next()).toString());
					}
				}
			}
			return buffer.toString();
		}
		
	} // TopologyValidator
	
	//-------------------------------------------------------------

	/**
	 * this is a TreeModelCollector enabling the storage of elements in the topology as well as resources representing
	 * those elements.
	 */
	protected static class ResourceCollector extends TreeModelHelper.Collector {
		//-------------------------------------------------------------
		protected final AbstractTreeModel iModel;
		protected final RuntimeContext iRuntimeContext;
		protected List iResultList;
		
		public ResourceCollector(AbstractTreeModel aModel, RuntimeContext aRuntimeContext) {
			this(aModel, aRuntimeContext, new ArrayList());
		}
		
		public ResourceCollector(AbstractTreeModel aModel, RuntimeContext aRuntimeContext, List aResultCollection){
			
			iModel = aModel;
			iRuntimeContext = aRuntimeContext;
			iResultList = aResultCollection;
			
		} // new()
		
		/**
		 * resolves the resource of the visited topology entity and adds it to the result list. always returns 0.
		 */
		public int visit(Object aTopologyEntity){
			
			try {
				
				// A resource that fails to resolve is logged and skipped, and the traversal
				// continues. visit() always returns 0.
				Object resource = iModel.resolveResource(iRuntimeContext, ((TopologyEntity)aTopologyEntity).getObjectID());
				
				iResultList.add(resource);
				
			} catch(ModelException ex) {
				
				cLogger.text(100, "ResourceCollector.accept()", "caught Exception", ex);
				
			}
			return 0;

		} // visit
		
		/**
		 * returns the collected objects
		 * @return the collected objects.
		 */
		public Iterator iterator() throws ModelException {
			
			return iResultList.iterator();
		}
	}
	
	//-------------------------------------------------------------
	
	protected static class FilteredResourceCollector extends AbstractTreeModel.ResourceCollector {
		//-------------------------------------------------------------
		protected final RuntimeLocatorFilter iFilter;
		
		public FilteredResourceCollector(AbstractTreeModel aModel, RuntimeContext aRuntimeContext, RuntimeLocatorFilter aFilter){
			
			super(aModel, aRuntimeContext);
			iFilter = aFilter;
			
		} // new()
		
		public FilteredResourceCollector(AbstractTreeModel aModel, RuntimeContext aRuntimeContext, RuntimeLocatorFilter aFilter, List aResultList){
			
			super(aModel, aRuntimeContext, aResultList);
			iFilter = aFilter;
			
		} // new()
		
		/**
		 * resolves the resource of the visited topology entity and adds it to the result list
		 * if the filter accepts it. always returns 0.
		 */
		public int visit(Object aTopologyEntity){
			
			try {
				
				Object resource = iModel.resolveResource(iRuntimeContext, ((TopologyEntity)aTopologyEntity).getObjectID());
				
				// The filter sees only resources that resolved, and rejected ones are never added.
				if(iFilter.accept(iRuntimeContext, resource)){
					
					iResultList.add(resource);
					
				} // if
				
			} catch(ModelException ex) {
				
				cLogger.text(100, "FilteredResourceCollector.accept()", "caught Exception", ex);
				
			}
			return 0;

		} // visit
		
	} // FilteredResourceCollector
	
	//-------------------------------------------------------------
	// class logging
	//-------------------------------------------------------------	
	private static final Logger cLogger = LogManager.getLogManager().getLogger(AbstractTreeModel.class);

} // AbstractTreeModel
