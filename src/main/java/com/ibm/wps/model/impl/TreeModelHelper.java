package com.ibm.wps.model.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.LocatorFilter;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.SearchableTreeModel;
import com.ibm.portal.TreeModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Queue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * The TreeModelHelper contains a number of tools to iterate, search and collect
 * data in a tree model.
 * </p>
 */
public abstract class TreeModelHelper {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Class specific logger
	 */
	private static Logger cLogger = LogManager.getLogManager().getLogger(TreeModelHelper.class);

	/**
	 * This tree model is always empty and emits no exceptions.
	 */
	public static final TreeModel EMPTY_TREE = new EmptyTree();

	/**
	 * Depth first iteration in post order notation.
	 */
	public static final Guide DEPTH_FIRST_POST_ORDER = new DepthFirstPostOrder();

	/**
	 * Depth first iteration in pre order notation.
	 */
	public static final Guide DEPTH_FIRST_PRE_ORDER = new DepthFirstPreOrder();

	/**
	 * Breadth first iteration.
	 */
	public static final Guide BREADTH_FIRST = new BreadthFirst();

	/**
	 * <p>
	 * A visitor is applied to tree nodes by iterating through a model using a
	 * guide.
	 * </p>
	 */
	public static interface Visitor {

		/**
		 * Continue with the iteration by obtaining and visiting the next node.
		 */
		public final int RC_CONTINUE = 0;

		/**
		 * Stop the iteration.
		 */
		public final int RC_STOP = 1;

		/**
		 * Stop the current branch only, i.e. visiting children of the given
		 * node.
		 */
		public final int RC_STOP_BRANCH = 2;

		/**
		 * Process one node.
		 * 
		 * @param aNode
		 *            The current node to be processed.
		 * @return One of the RC_ constants telling the guide how to go on.
		 */
		public int visit(Object aNode);

	}

	/**
	 * <p>
	 * A visitor guide will walk a tree model and apply a visitor to its nodes.
	 * </p>
	 */
	public static interface Guide {

		/**
		 * Walks through the tree model starting at the given node and applies
		 * the visitor.
		 * 
		 * @throws ModelException
		 */
		public void guide(TreeModel aModel, Object aNode, Visitor aVisitor) throws ModelException;

	}

	/**
	 * <p>
	 * This guide uses a breadth first approach to visit all nodes in a model.
	 * </p>
	 */
	public static final class BreadthFirst implements Guide {

		/**
		 * @see Guide#guide(TreeModel, Object, Visitor)
		 */
		public void guide(TreeModel aModel, Object aNode, Visitor aVisitor) throws ModelException {
			// use a queue to put all pending nodes in that will be processed
			Queue queue = new Queue(10);
			// The start node itself is the first node visited.
			queue.add(aNode);
			// process all nodes on the queue
			while (queue.hasNext()) {
				Object nextNode = queue.next();
				int rc = aVisitor.visit(nextNode);
				if (rc == Visitor.RC_STOP) {
					break;
				}
				// process all children next, if necessary
				if ((rc == Visitor.RC_CONTINUE) && (aModel.hasChildren(nextNode))) {
					Iterator children = aModel.getChildren(nextNode);
					// add all children
					while (children.hasNext()) {
						queue.add(children.next());
					}
				}
			}
		}
	}

	/**
	 * <p>
	 * This guide uses a depth first pre order approach to walk through the
	 * tree model.
	 * </p>
	 */
	public static final class DepthFirstPreOrder implements Guide {

		/**
		 * @see Guide#guide(TreeModel, Object, Visitor)
		 */
		public void guide(TreeModel aModel, Object aNode, Visitor aVisitor) throws ModelException {
			visit(aModel, aNode, aVisitor);
		}

		private int visit(TreeModel aModel, Object aNode, Visitor aVisitor) throws ModelException {
			int rc = aVisitor.visit(aNode);
			if ((rc == Visitor.RC_CONTINUE) && (aModel.hasChildren(aNode))) {
				Iterator i = aModel.getChildren(aNode);
				while (i.hasNext()) {
					// A child returning RC_STOP_BRANCH does not end this loop; the remaining
					// siblings are still visited. Only RC_STOP breaks out, and because it is
					// returned upward each caller breaks too, so the whole walk ends.
					rc = visit(aModel, i.next(), aVisitor);
					if (rc == Visitor.RC_STOP) {
						break;
					}
				}
			}
			// This returns the result of the last child visited, or the node's own result if it
			// has no children or was not continued. A parent only checks it for RC_STOP.
			return rc;
		}

	}

	/**
	 * <p>
	 * This guide uses a depth first post order approach to walk through the
	 * tree model.
	 * </p>
	 */
	public static final class DepthFirstPostOrder implements Guide {

		/**
		 * @see Guide#guide(TreeModel, Object, Visitor)
		 */
		public void guide(TreeModel aModel, Object aNode, Visitor aVisitor) throws ModelException {
			// The logging flag is read once and passed down the recursion, so the logger is not
			// asked again at every node.
			boolean isLogging = cLogger.isLogging(112);
			if (isLogging)
				cLogger.text(112, "guide()", "guiding visitor " + aVisitor + " through model " + aModel
						+ " starting at node " + aNode);
			visit(aModel, aNode, aVisitor, isLogging);
		}

		private int visit(TreeModel aModel, Object aNode, Visitor aVisitor, boolean isLogging)
				throws ModelException {
			// This starts as RC_CONTINUE so that a leaf, which skips the child loop, is still
			// visited below.
			int rc = Visitor.RC_CONTINUE;

			if (aModel.hasChildren(aNode)) {
				if (isLogging)
					cLogger.text(112, "guide()", "node " + aNode
							+ " has children, visiting them first.");
				Iterator i = aModel.getChildren(aNode);
				while (i.hasNext()) {
					rc = visit(aModel, i.next(), aVisitor, isLogging);
					if (rc == Visitor.RC_STOP) {
						if (isLogging)
							cLogger.text(112, "guide()", "visitor wants to stop.");
						break;
					}
				}
			}

			// The node is visited after all of its children, unless a descendant asked to stop.
			// Returning RC_STOP_BRANCH has no effect here because the children have already been
			// visited.
			if (rc != Visitor.RC_STOP) {
				if (isLogging)
					cLogger.text(112, "guide()", "visiting now " + aNode);
				rc = aVisitor.visit(aNode);
			}

			return rc;
		}

	}

	/**
	 * <p>
	 * The finder visits nodes until one matches the search criteria and keeps
	 * only that node.
	 * </p>
	 */
	public static abstract class Finder implements Visitor {

		Object resultNode = null;

		/**
		 * Check if the given result node is matching the search criteria.
		 * 
		 * @param aNode
		 *            The node to be checked.
		 * @return True if matching and false otherwise.
		 */
		protected abstract boolean check(Object aNode);

		/**
		 * @see Visitor#visit(java.lang.Object)
		 */
		public int visit(Object aNode) {
			int rc = RC_CONTINUE;

			if (check(aNode)) {
				resultNode = aNode;
				// The first match ends a depth first walk, so the result is the first matching
				// node in that guide's order.
				rc = RC_STOP;
			}
			return rc;
		}

		/**
		 * Get the node that matched the search criteria
		 * 
		 * @return The node found.
		 */
		public Object getResult() {
			// This is null if no node matched. A reused finder keeps its last match until a new
			// one is found.
			return resultNode;
		}

	}

	/**
	 * <p>
	 * The identifiable finder is used to visit tree models and to search for
	 * objects of type identifiable. This is an implementation of a Visitor.
	 * </p>
	 */
	public static final class IdentifiableFinder extends Finder {

		/**
		 * The object ID to be checked
		 */
		private ObjectID iObjectID = null;

		/**
		 * Constructor for class IdentifiableFinder
		 */
		public IdentifiableFinder(ObjectID aObjectID) {
			iObjectID = aObjectID;
		}

		/**
		 * @see Finder#check(java.lang.Object)
		 */
		protected boolean check(Object aNode) {
			// Every node must implement Identifiable or this cast throws ClassCastException. A
			// null object ID given to the constructor makes this throw NullPointerException.
			return iObjectID.equals(((Identifiable) aNode).getObjectID());
		}

	}

	/**
	 * <p>
	 * The collector will collect all objects in a tree and store them as a list
	 * model. This is also an implementation of a Visitor.
	 * </p>
	 */
	public static class Collector implements Visitor, ListModel {

		/**
		 * The result list with all collected nodes
		 */
		private final List resultList;

		/**
		 * Constructor for class Collector
		 */
		public Collector() {
			resultList = new ArrayList();
		}

		/**
		 * Constructor for class Collector
		 */
		public Collector(List aResultList) {
			// The given list is stored as is, so visited nodes are appended to the caller's list
			// along with anything already in it.
			resultList = aResultList;
		}

		/**
		 * @see Visitor#visit(java.lang.Object)
		 */
		public int visit(Object aNode) {
			resultList.add(aNode);
			// The collector always continues, so every node reached by the guide is collected.
			return Visitor.RC_CONTINUE;
		}

		/**
		 * This returns a list model with all the collected nodes.
		 * 
		 * @see ListModel#iterator()
		 */
		public Iterator iterator() throws ModelException {
			return resultList.iterator();
		}

	}

	/**
	 * <p>
	 * The filtered collector will collect all objects in a tree that match a
	 * certain criteria and store them as a list model.
	 * </p>
	 */
	public static class FilteredCollector extends Collector {

		/**
		 * The locator filter deciding which nodes are collected.
		 */
		private final LocatorFilter iFilter;

		/**
		 * Constructor for class FilteredCollector
		 */
		public FilteredCollector(LocatorFilter aFilter) {
			super();
			iFilter = aFilter;
		}

		/**
		 * Constructor for class FilteredCollector
		 */
		public FilteredCollector(LocatorFilter aFilter, List aList) {
			super(aList);
			iFilter = aFilter;
		}

		/**
		 * @see Collector#visit(java.lang.Object)
		 */
		public int visit(Object aNode) {
			if (iFilter.accept(aNode)) {
				super.visit(aNode);
			}
			// This continues even for rejected nodes, so the children of a node the filter refuses
			// are still visited and can be collected.
			return Visitor.RC_CONTINUE;
		}

	}

	/**
	 * <p>
	 * This model will always be empty and throw no exceptions.
	 * </p>
	 */
	private static class EmptyTree implements SearchableTreeModel, Locator, Iterator {

		/** The class name */
		private static final String cName = "EmptyTreeModel";

		/**
		 * Constructor for class EmptyTree
		 */
		public EmptyTree() {
			super();
		}

		/**
		 * @see TreeModel#hasChildren(java.lang.Object)
		 */
		public boolean hasChildren(Object aNode) throws ModelException, ObjectNotFoundException {
			return false;
		}

		/**
		 * @see TreeModel#getChildren(java.lang.Object)
		 */
		public Iterator getChildren(Object aNode) throws ModelException, ObjectNotFoundException {
			// The tree serves as its own child iterator, and that iterator is always empty.
			return this;
		}

		/**
		 * @see TreeModel#getParent(java.lang.Object)
		 */
		public Object getParent(Object aNode) throws ModelException, ObjectNotFoundException {
			return null;
		}

		/**
		 * @see TreeModel#getRoot()
		 */
		public Object getRoot() throws ModelException, ObjectNotFoundException {
			return null;
		}

		/**
		 * @see SearchableTreeModel#getLocator()
		 */
		public Locator getLocator() {
			return this;
		}

		/**
		 * @see Locator#findByID(ObjectID)
		 */
		public Object findByID(ObjectID aObjectID) {
			return null;
		}

		/**
		 * @see Locator#findByUniqueName(java.lang.String)
		 */
		public Object findByUniqueName(String aName) {
			return null;
		}

		/**
		 * @see java.util.Iterator#hasNext()
		 */
		public boolean hasNext() {
			return false;
		}

		/**
		 * @see java.util.Iterator#next()
		 */
		public Object next() {
			// This returns null instead of throwing when there is no next element.
			return null;
		}

		/**
		 * @see java.util.Iterator#remove()
		 */
		public void remove() {
			// dont do anything
		}

		/**
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			return cName;
		}

		/**
		 * @see java.lang.Object#hashCode()
		 */
		public int hashCode() {
			// A constant hash is consistent with identity equality, because equal objects are the
			// same instance.
			return 2;
		}

		/**
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		public boolean equals(Object other) {
			return this == other;
		}

	}

	/**
	 * <p>
	 * This is a quick way to apply a specific visitor to some part of a tree
	 * model.
	 * </p>
	 */
	public static final void apply(TreeModel aModel, Object aNode, Visitor aVisitor, Guide aGuide)
			throws ModelException {
		if (cLogger.isLogging(112))
			cLogger.entry(112, "apply()", new Object[] { aModel, aNode, aVisitor, aGuide });
		// A null start node is a no-op, so no guide or visitor is called. The entry trace above is
		// still written.
		if (aNode == null) {
			return;
		}
		aGuide.guide(aModel, aNode, aVisitor);
	}
}
