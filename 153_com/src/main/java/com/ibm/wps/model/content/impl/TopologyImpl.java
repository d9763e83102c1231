package com.ibm.wps.model.content.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.wps.model.impl.AbstractTreeModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Container for a model's topologyEntity
 */
public class TopologyImpl implements AbstractTreeModel.Topology
{
	/**
	 * Maps ObjectIDs to TopologyEntities. The Map-style methods below delegate directly to the
	 * backing HashMap.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * maps each ObjectID to its topology entity.
	 */
	private Map iTopologyEntityMap;

	/**
	 * Creates an empty topology
	 */
	public TopologyImpl()
	{
		super();
		iTopologyEntityMap = new HashMap();
	}

	
	/**
	 * @param aNode the topology entity whose children are returned
	 * 
	 * @return the children of this node
	 * 
	 * @throws ModelException
	 * @throws ObjectNotFoundException
	 * 
	 * @see com.ibm.wps.model.impl.AbstractTreeModel.Topology#getChildren
	 */
	public Iterator getChildren(Object aNode) throws ModelException, ObjectNotFoundException
	{
		// Children are stored as IDs and resolved through this topology only when the iterator
		// advances.
		return new TopologyEntityIterator(this, ((AbstractTreeModel.TopologyEntity)aNode).getChildrenIDs());
	}


	/**
	 * @param aNode get parent of this node
	 * 
	 * @return parent TopologyEntity
	 * 
	 * @throws ModelException
	 * @throws ObjectNotFoundException
	 * 
	 * @see com.ibm.wps.model.impl.AbstractTreeModel.Topology#getParent
	 */
	public Object getParent(Object aNode) throws ModelException, ObjectNotFoundException
	{
		return ((AbstractTreeModel.TopologyEntity)aNode).getParent();
	}


	/**
	 * To find the topology root, the first entry in the map is
	 * taken and ascended to the root of the topology. This
	 * root of the topology does not have to be equal to the root of the model.
	 * As an example, think about an aggregation of several models, each
	 * containing its own topology.
	 * 
	 * @return the root topologyentry for this topology, or <code>null</code>
	 *         if the topology is empty.
	 * 
	 * @throws ModelException
	 * @throws ObjectNotFoundException
	 * 
	 * @see com.ibm.wps.model.impl.AbstractTreeModel.Topology#getRoot
	 */
	public Object getRoot() throws ModelException, ObjectNotFoundException
	{
		Set objectIDs = iTopologyEntityMap.keySet();

		if (objectIDs.isEmpty())
		{
			return null;
		}

		// HashMap order is arbitrary, so the root found is the same for every start only when all
		// entries belong to one tree.
		ObjectID anObjectID = (ObjectID)objectIDs.iterator().next();
		AbstractTreeModel.TopologyEntity currentTE =
			(AbstractTreeModel.TopologyEntity)iTopologyEntityMap.get(anObjectID);

		// Ends only at an entity whose parent is null, so parent chains must not form a cycle.
		do
		{
			AbstractTreeModel.TopologyEntity lastTE = currentTE;
			currentTE = currentTE.getParent();
			if (currentTE == null)
			{
				// lastTE has no parent, which makes it the topology root.
				return lastTE;
			}
		}
		while (true);
	}

	/**
	 * @param aNode
	 * 
	 * @return Returns <code>true</code> if the given node has children.
	 * 
	 * @throws ModelException
	 * @throws ObjectNotFoundException
	 * 
	 * @see com.ibm.wps.model.impl.AbstractTreeModel.Topology#hasChildren
	 */
	public boolean hasChildren(Object aNode) throws ModelException, ObjectNotFoundException
	{
		return ((AbstractTreeModel.TopologyEntity)aNode).hasChildren();
	}

	/**
	 * Map operations. Keys are expected to be ObjectIDs and values TopologyEntities, because
	 * getRoot and the iterator cast them that way.
	 */
	public void clear()
	{
		iTopologyEntityMap.clear();
	}

	public boolean containsKey(Object key)
	{
		return iTopologyEntityMap.containsKey(key);
	}

	public boolean containsValue(Object value)
	{
		return iTopologyEntityMap.containsValue(value);
	}

	public Set entrySet()
	{
		return iTopologyEntityMap.entrySet();
	}

	public Object get(Object key)
	{
		return iTopologyEntityMap.get(key);
	}

	public boolean isEmpty()
	{
		return iTopologyEntityMap.isEmpty();
	}

	public Set keySet()
	{
		return iTopologyEntityMap.keySet();
	}

	/**
	 * An existing entry for the same ID is replaced, and the previous entity is returned.
	 */
	public Object put(Object key, Object value)
	{
		return iTopologyEntityMap.put(key, value);
	}

	public void putAll(Map t)
	{
		iTopologyEntityMap.putAll(t);
	}

	public Object remove(Object key)
	{
		return iTopologyEntityMap.remove(key);
	}

	public int size()
	{
		return iTopologyEntityMap.size();
	}

	public Collection values()
	{
		return iTopologyEntityMap.values();
	}
	
	/**
	 * TopologyEntityIterator: provides a Iterator to iterate over a TopologyEntities
	 * children.
	 */
	protected static class TopologyEntityIterator implements Iterator
	{
		private Iterator iChildrenIDs;

		private AbstractTreeModel.Topology iTopology;

		/**
		 * Private so that an iterator cannot be created without a children list.
		 */
		private TopologyEntityIterator()
		{
		}

		/**
		 * Creates a new TopologyEntityIterator.
		 * 
		 * @param aTopology
		 *            the Topology of this iterator
		 * @param aChildrenIDs
		 *            the children list of the corresponding TopologyEntity
		 */
		public TopologyEntityIterator(
			AbstractTreeModel.Topology aTopology,
			List aChildrenIDs)
		{
			// aChildrenIDs must not be null; the iterator is taken once, at construction time.
			iChildrenIDs = aChildrenIDs.iterator();
			iTopology = aTopology;
		}

		/**
		 * @return Returns <code>true</code> if this iterator has more Elements
		 * 
		 * @see java.util.Iterator#hasNext()
		 */
		public boolean hasNext()
		{
			return iChildrenIDs.hasNext();
		}

		/**
		 * Returns the next element in the iteration.
		 *  
		 * @see java.util.Iterator#next()
		 */
		public Object next()
		{
			// Yields null for a child ID that has no entry in the topology.
			return iTopology.get(iChildrenIDs.next());
		}
		/**
		 * Operation is not supported by this iterator.
		 * 
		 * @see java.util.Iterator#remove()
		 */
		public void remove()
		{
			throw new UnsupportedOperationException("this iterator doesn't support remove()");
		}
	}


}
