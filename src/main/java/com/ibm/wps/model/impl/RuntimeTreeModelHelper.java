package com.ibm.wps.model.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.runtime.RuntimeLocatorFilter;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.portal.runtime.SearchableRuntimeTreeModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Queue;

import java.util.Iterator;
import java.util.List;

/**
<p>Helper class to run visitors through tree models.</p>

 */
public abstract class RuntimeTreeModelHelper extends TreeModelHelper {

	private static final String COPYRIGHT = "Licensed Materials - Property of " +
		"Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - " +
		"All Rights reserved. US Government Users Restricted Rights - Use, duplication " +
		"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";



	/**
	<p>Runs the given visitor through the tree model starting at given node
	using the given guide. The visitor may stop the tour or just visit some
	but not all nodes in the tree.</p>
	@param context The runtime context.
	@param model The model to run through.
	@param elem The node in the model where the tour starts.
	@param visitor The visitor.
	@param guide The guide to the tree model.
	@throws ModelException If anything goes wrong while visiting.
	*/
	public final static void apply (RuntimeContext context, RuntimeTreeModel model, Object elem,
		TreeModelHelper.Visitor visitor,
		RuntimeTreeModelHelper.Guide guide)
		 throws ModelException
	{
		if ( cLogger.isLogging (112))
		cLogger.entry (112, "apply()",
			new Object[] { model, elem, visitor, guide });

		// A null start node does nothing, and the visitor is never called.
		if (elem != null){
			guide.guide(context, model, elem, visitor );
		}
	}


		/**
		 * EmptyTree holds no state, so the single EMPTY_TREE instance serves all callers. It is
		 * its own locator and its own child iterator, which is always empty.
		 */
		private static class EmptyTree implements SearchableRuntimeTreeModel, RuntimeLocator, Iterator {

		private static final String cName = "EmptyTreeModel";

		public EmptyTree() {
		}

		public boolean hasChildren(RuntimeContext context, Object element) throws ModelException, ObjectNotFoundException {
			return false;
		}

		public Iterator getChildren(RuntimeContext context, Object element) throws ModelException, ObjectNotFoundException {
			return this;
		}

		public Object getParent(RuntimeContext context, Object element) throws ModelException, ObjectNotFoundException {
			return null;
		}

		public Object getRoot(RuntimeContext context) throws ModelException, ObjectNotFoundException {
			return null;
		}

		public RuntimeLocator getRuntimeLocator() {
			return this;
		}

		public Object findByID(RuntimeContext context, ObjectID oid) {
			return null;
		}

		public Object findByUniqueName(RuntimeContext context, String uName) {
			return null;
		}

		// Iterator API

		public boolean hasNext() {
			return false;
		}

		public Object next() {
			// This returns null instead of throwing. hasNext() is always false, so a caller that
			// checks it never gets here.
			return null;
		}

		public void remove() {
		}

		public String toString() {
			return cName;
		}

		public int hashCode() {
			// A constant hash is consistent with identity equals.
			return 2;
		}

		public boolean equals(Object obj) {
			return this == obj;
		}
	}

	/**
	 * The logger used for trace reporting.
	 */
	private static Logger cLogger  =  LogManager.getLogManager().getLogger(RuntimeTreeModelHelper.class);

	/**
	 * Simple empty tree model, which may be used to avoid too many null-checks...
	 */
	public final static RuntimeTreeModel EMPTY_TREE = new EmptyTree();

	public final static RuntimeTreeModelHelper.Guide DEPTH_FIRST_POST_ORDER = new DepthFirstPostOrder();

	public final static RuntimeTreeModelHelper.Guide DEPTH_FIRST_PRE_ORDER = new DepthFirstPreOrder();

	public final static RuntimeTreeModelHelper.Guide BREADTH_FIRST = new BreadthFirst();

	/**
	<p>Guide which guides a visitor through a tree model. An implementation of
	this interface determines <i>how</i> the model is traversed.</p>
	*/
	public static interface Guide {

		/**
		Runs the given visitor through the tree model using this guide. The visitor
		may stop the tour by returning 1.
		@param context The runtime context.
		@param model The model when traversing.
		@param node The node at which the traversing starts.
		@param visitor The visitor.
		@throws ModelException If anything goes wrong while visiting.
		*/
		public void guide(RuntimeContext context, RuntimeTreeModel model, Object node, TreeModelHelper.Visitor visitor )
			 throws ModelException;
	}

	/**
	<p>Guide which guides a visitor through the tree model in a depth-first
	pre-order fashion. The error checking is very limited.</p>
	@see RuntimeTreeModelHelper#DEPTH_FIRST_PRE_ORDER
	*/
	public final static class DepthFirstPreOrder implements Guide {

		public void guide(RuntimeContext context, RuntimeTreeModel model, Object node, TreeModelHelper.Visitor visitor)
			throws ModelException {
			visit(context, model, node, visitor);
		}

		private int visit(RuntimeContext context, RuntimeTreeModel model, Object node, TreeModelHelper.Visitor visitor)
			throws ModelException
		{
			// visit the current node here; 0 lets the tour continue, 1 stops it
			int code = visitor.visit (node) ;
			// Any nonzero code skips this node's children. Only 1 makes the parent loop break, so
			// other codes prune just this subtree and the siblings are still visited.
			if (code == 0 && model.hasChildren(context, node)) {
				Iterator iter = model.getChildren(context, node);
				while (iter.hasNext()) {
					Object child = iter.next();
					code = visit(context, model, child, visitor);
					if (code == 1)
						break;
				}
			}
			return code;
		}
	}

	/**
	<p>Guide which guides a visitor through the tree model in a depth-first
	post-order fashion. The error checking is very limited.</p>
	@see RuntimeTreeModelHelper#DEPTH_FIRST_POST_ORDER
	*/
	public final static class DepthFirstPostOrder implements Guide {

		public void guide(RuntimeContext context, RuntimeTreeModel model, Object node, TreeModelHelper.Visitor visitor)
			throws ModelException
		{
			boolean trace = cLogger.isLogging (112);
			if (trace)
				cLogger.text (112, "guide()",
					"guiding visitor " + visitor + " through model " + model + " starting at node " + node);
			visit(context, model, node, visitor, trace);
		}

		private int visit(RuntimeContext context, RuntimeTreeModel model, Object node,
			TreeModelHelper.Visitor visitor, boolean trace)
			throws ModelException
		{
			// visit the children recursively; 1 means the visitor wants to stop.
			int code = 0;
			// Children come first; a 1 from any descendant stops the tour before this node is
			// visited.
			if (model.hasChildren(context, node)) {
				if (trace)
					cLogger.text (112, "guide()",
						"node " + node + " has children, visiting them first.");
				Iterator iter = model.getChildren(context, node);
				while (iter.hasNext()) {
					Object child = iter.next();
					code = visit(context, model, child, visitor, trace);
					if (code == 1) {
						if (trace)
							cLogger.text (112, "guide()", "visitor wants to stop.");
						break;
					}
				}
			}
			// ...and then the current node, only if the visitor wants to continue
			if (code != 1){
				if (trace)
					cLogger.text (112, "guide()", "visiting now " + node);
				// The node's own code replaces its children's code, so a 1 here stops the
				// remaining siblings at the parent.
				code = visitor.visit (node);
			}
			return code;
		}
	}

	/**
	<p>Guide which guides a visitor through the model depth-by-depth.</p>
	@see RuntimeTreeModelHelper#BREADTH_FIRST
	*/
	public final static class BreadthFirst implements Guide {

		public void guide(RuntimeContext context, RuntimeTreeModel model, Object node, TreeModelHelper.Visitor visitor)
			throws ModelException
		{
			Queue queue = new Queue (10);
			queue.add (node);
			while (queue.hasNext()) {
				Object current = queue.next();
				// A nonzero code keeps this node's children out of the queue. A code of 1 ends
				// the tour at once, even if nodes are still queued.
				int code = visitor.visit (current);
				if (code == 1)
					break;
				if (code == 0 && model.hasChildren(context, current)) {
					for (Iterator iter = model.getChildren(context, current); iter.hasNext(); )
						queue.add (iter.next());
				}
			}
		}
	}

	/**
	 <p>Guide which guides a visitor through the model depth-by-depth until
	 a certain level down the tree has been reached. Otherwise, like the
	 regular <code>BreadthFirst</code> guide.</p>
	*/
	public final static class LimitedDepthBreadthFirst implements Guide {

		/**
		 * The level deep down the tree the visitation stops.
		 */
		private final int lastLevel;

		/**
		 * returns a new instance which stops at the level deep.
		 * @param level The very last level guiding is done (inclusively).
		 */
		public LimitedDepthBreadthFirst(int level) {
			// This check runs only with assertions enabled. Without them, a negative level visits
			// just the start node, because currentLevel < lastLevel never holds.
			assert level >= 0;
			this.lastLevel = level;
		}

		public void guide(RuntimeContext context, RuntimeTreeModel model, Object node, TreeModelHelper.Visitor visitor)
			throws ModelException
		{
			// shortcut for the boderline case...
			if (lastLevel == 0) {
				visitor.visit (node);
				return;
			}
			// otherwise, do the real work...
			Queue queue = new Queue (10);
			queue.add (node);
			// countDown holds the nodes left on the current level and countUp the nodes queued for
			// the next one. Example: a root with 3 children and lastLevel 1. The root is visited
			// at level 0 and queues 3 children. On the next dequeue countDown is 0, so the level
			// becomes 1 and countDown 3. Those three are visited but queue nothing.
			int currentLevel = 0;
			int countDown = 1;
			int countUp = 0;
			while (queue.hasNext()) {
				Object current = queue.next();
				// The level switches before the visit, so the node dequeued once the count has
				// reached 0 is counted on the new level.
				if (countDown == 0) {
					++currentLevel;
					countDown = countUp;
					countUp = 0;
				}
				int code = visitor.visit (current);
				if (code == 1)
					break;
				--countDown;
				// get children...
				if (currentLevel < lastLevel) {
					if (code == 0 && model.hasChildren(context, current)) {
						for (Iterator iter = model.getChildren(context, current); iter.hasNext(); ) {
							queue.add (iter.next());
							++countUp;
						}
					}
				}
			}
		}
	}


	/**
	 * Collector that collects only the nodes accepted by the given
	 * runtime locator filter.
	 */
	  public static class RuntimeFilteredCollector extends TreeModelHelper.Collector
	  {
		  /**
		   * Constructor with a filter and its runtime context.
		   */
		  public RuntimeFilteredCollector (RuntimeContext context, RuntimeLocatorFilter filter) {
			  this.iRuntimeContext = context;
			  this.iFilter = filter;
	      }

	      /**
	       * A typical constructor for this implementation.
	       * @param	list	An initial list where collected items are append to.
	       */
	    public RuntimeFilteredCollector (RuntimeContext context, RuntimeLocatorFilter filter, List list) {
	    	super(list); 
	    	this.iRuntimeContext = context;
	    	this.iFilter = filter;
	      }

	      /**
	       * Collects the node if the filter accepts it; always continues.
	       */
	      public int visit (Object node) {
	        if (iFilter.accept(iRuntimeContext, node)) {
	        	super.visit(node);
	        }
	        // This always returns 0, so the children of a rejected node are still visited; the
	        // filter selects nodes but does not prune subtrees.
	        return 0;
	      }

		  private final RuntimeContext iRuntimeContext;

	      private final RuntimeLocatorFilter iFilter;
	  }
}
