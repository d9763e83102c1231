/*
 * Builds a parent/child tree of small wrapper nodes over content nodes, where each wrapper keeps
 * only the wrapped node's ObjectID and its tree links. The constructor resolves the layout root
 * and walks its page-instance parent IDs upward, linking each wrapper to the wrapper above it, and
 * the topmost one becomes the root. Children are not known up front: hasChildren fetches them once
 * per wrapper from the content model and keeps only pages whose page instance names that wrapper's
 * ID as parent. Each wrapper is explicit or implicit according to its page instance, and
 * invalidate rebuilds the upward chain from the current root's ID.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.DerivationNode;
import com.ibm.portal.content.ImplicitDerivationNode;
import com.ibm.wps.model.content.PageInstanceProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DerivationModel
	implements com.ibm.portal.content.DerivationModel
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, "
			+ "5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2008 - "
			+ "All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with IBM Corp.";

	private final ContentModel iContentModel;
	private MicroNode iRoot = null;

	/**
	 * If the layout root ID no longer resolves, iRoot stays null and getRoot returns null.
	 */
	public DerivationModel(ObjectID layoutRootID, ContentModel contentModel)
	{
		assert (layoutRootID != null);
		assert (contentModel != null);

		iContentModel = contentModel;
		ContentNode rootNode =
			(ContentNode)iContentModel.getLocator().findByID(layoutRootID);

		// don't try to determine root if rootNode doesn't exist anymore
		if (rootNode != null)
			determineRoot(rootNode);
	}

	/*
	 * Walks from the given node up into hierarchy, until no more parent node
	 * can be found. The topmost MicroNode is set as new root node of this model.
	 */
	private void determineRoot(ContentNode currentNode)
	{
		// Example: layout page P has parent Q, and Q has no parent. The first pass wraps P and
		// finds Q. The second pass wraps Q, sets Q's wrapper as P's parent, finds no further
		// parent and stores Q's wrapper as iRoot. The walk links wrappers only upward, so the
		// root's children list is still empty and is filled later by hasChildren.
		for (MicroNode currentTree = null;;)
		{
			MicroNode newNode = getNode(currentNode);
			if (currentTree != null)
				currentTree.setParent(newNode);

			currentTree = newNode;
			// Every content node on the chain must implement PageInstanceProvider, or the cast
			// throws ClassCastException.
			ObjectID parentNodeObjectID = ((PageInstanceProvider)currentNode).getPageInstance().getParentObjectID();
			currentNode = parentNodeObjectID == null ? null : (ContentNode)iContentModel.getLocator().findByID(parentNodeObjectID);
			// A node without a parent, or the first parent ID the locator cannot resolve, ends the
			// walk, and the last wrapped node becomes the root.
			if (currentNode == null)
			{
				iRoot = currentTree;
				return;
			}
		}
	}

	private MicroNode getNode(ContentNode node)
	{
		MicroNode newNode = null;
		// The page instance's explicit flag decides the wrapper type, so callers can tell the two
		// kinds apart by DerivationNode versus ImplicitDerivationNode.
		if (((PageInstanceProvider)node).getPageInstance().isExplicit())
			newNode = new ExplicitMicroNode(node);
		else
			newNode = new ImplicitMicroNode(node);
		return newNode;
	}

	/**
	 * Indicates whether the named element has any subelements. The children
	 * are determined lazily on the first call.
	 */
	public boolean hasChildren(Object o) throws ModelException, ObjectNotFoundException
	{
		MicroNode elem = (MicroNode)o;
		// The flag is set before the lookup, so the content model is queried at most once per
		// wrapper. If this lookup throws partway, later calls return whatever children were added
		// before the failure.
		if (!elem.areChildrenDetermined())
		{
			elem.setChildrenDetermined();
			// The wrapper's ID must still resolve here, or the next line fails on a null node.
			ContentNode node = (ContentNode)iContentModel.getLocator().findByID(elem.getObjectID());
			ObjectID objectID = node.getObjectID();
			Iterator itChildren = null;

			if (iContentModel.hasChildren(node))
			{
				itChildren = iContentModel.getChildren(node);
				while (itChildren.hasNext())
				{
					ContentNode child = (ContentNode)itChildren.next();
					// The content model may return children whose page instance names another
					// parent. Only pages that name this node as parent become derivation children.
					if (objectID.equals(((PageInstanceProvider)child).getPageInstance().getParentObjectID()))
					{
						MicroNode childNode = getNode(child);
						childNode.setParent(elem);
						elem.addChild(childNode);
					}
				}
			}
		}
		// The children list is created only when the first child is added, so a node with no
		// matching child returns false.
		return (elem.getChildren() != null);
	}


	public Iterator getChildren(Object o) throws ModelException, ObjectNotFoundException
	{
		Iterator result = null;

		if (this.hasChildren(o))
		{
			MicroNode elem = (MicroNode)o;
			// Returns an iterator over the wrapper's own list, not over a copy.
			result = elem.getChildren().iterator();
		}
		else
			result = Collections.EMPTY_LIST.iterator();
		return result;
	}

	public Object getParent(Object o) throws ModelException, ObjectNotFoundException
	{
		MicroNode elem = (MicroNode)o;
		// Null for the root, whose parent is never set.
		return elem.getParent();
	}

	public Object getRoot() throws ModelException, ObjectNotFoundException
	{
		return iRoot;
	}

	public void invalidate()
	{
		if (iRoot != null)
		{
			// The root is looked up again by its ID. A successful rebuild replaces every wrapper,
			// so earlier children and their determined flags are dropped and get fetched again on
			// demand. The walk starts at the old root, so a parent added above it becomes the new
			// root.
			ObjectID objectID = iRoot.getObjectID();
			ContentNode node = (ContentNode)iContentModel.getLocator().findByID(objectID);
			if (node != null)
				determineRoot(node);
			else
				iRoot = null;
		}
	}

	public void invalidate(ObjectID id, InvalidationType type)
	{
		// The ID and invalidation type are ignored, and any change causes a full rebuild.
		invalidate();
	}

	public com.ibm.portal.Locator getLocator()
	{
		// Each call returns a new locator over this model.
		return new DefaultTreeModelLocator(this);
	}

	/**
	 * Holds no content node, only its ObjectID. Data from the node is looked up again through the
	 * content model whenever it is needed.
	 */
	private static abstract class MicroNode implements Identifiable
	{
		private static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, "
				+ "5724-E76, 5655-R17, and 5655-M44, "
				+ "(C) Copyright IBM Corp. 2001, 2008 - "
				+ "All Rights reserved. "
				+ "US Government Users Restricted Rights - "
				+ "Use, duplication or disclosure restricted "
				+ "by GSA ADP Schedule Contract with IBM Corp.";

		private final ObjectID iNode;
		private MicroNode parent;
		private List children;
		/**
		 * Kept apart from children because a null list means both "not yet determined" and
		 * "determined, none found".
		 */
		private boolean fChildrenDetermined;

		public MicroNode(Identifiable node)
		{
			iNode = node.getObjectID();
			children = null;
			fChildrenDetermined = false;
			parent = null;
		}

		public void setParent(MicroNode parent)
		{
			this.parent = parent;
		}

		public MicroNode getParent()
		{
			return parent;
		}

		public void addChild(MicroNode node)
		{
			if (children == null)
				children = new ArrayList();

			children.add(node);
		}

		public boolean areChildrenDetermined()
		{
			return fChildrenDetermined;
		}

		public void setChildrenDetermined()
		{
			this.fChildrenDetermined = true;
		}

		public List getChildren()
		{
			return children;
		}

		public ObjectID getObjectID()
		{
			return iNode;
		}
	}

	/**
	 * Marks a wrapper for a page instance that reports itself explicit.
	 */
	private static final class ExplicitMicroNode
		extends MicroNode
		implements DerivationNode
	{
		private static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, "
				+ "5724-E76, 5655-R17, and 5655-M44, "
				+ "(C) Copyright IBM Corp. 2001, 2008 - "
				+ "All Rights reserved. "
				+ "US Government Users Restricted Rights - "
				+ "Use, duplication or disclosure restricted "
				+ "by GSA ADP Schedule Contract with IBM Corp.";
		public ExplicitMicroNode(ContentNode cn)
		{
			super(cn);
		}

		public String toString()
		{
			return "explicit derivation node " + getObjectID().toString();
		}
	}

	/**
	 * Marks a wrapper for a page instance that does not report itself explicit.
	 */
	private static final class ImplicitMicroNode
		extends MicroNode
		implements ImplicitDerivationNode
	{
		private static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, "
				+ "5724-E76, 5655-R17, and 5655-M44, "
				+ "(C) Copyright IBM Corp. 2001, 2008 - "
				+ "All Rights reserved. "
				+ "US Government Users Restricted Rights - "
				+ "Use, duplication or disclosure restricted "
				+ "by GSA ADP Schedule Contract with IBM Corp.";
		public ImplicitMicroNode(ContentNode cn)
		{
			super(cn);
		}

		public String toString()
		{
			return "implicit derivation node " + getObjectID().toString();
		}
	}
}
