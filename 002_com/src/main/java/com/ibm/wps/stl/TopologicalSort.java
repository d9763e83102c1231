package com.ibm.wps.stl;

import com.ibm.utilities.collections.Collections;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class implements a generic solution to the topological sorting problem.
 * The sort is built to handle both general graph
 * traversal (parents/children) as well as hierarchical traversal (parent only).
 * When traversing the graph, it must be a DAG (Directed Acyclic Graph).
 * 
 */
public class TopologicalSort<T> {

	/** Copyright */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
       	"(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * An interface for getting the predecessors in the forward (directed) graph
	 */
	public interface InboundGraph<T> {

		/**
		 * Get all node predecessors (sources) of a given node
		 * @param aNode The current node
		 * @return All predecessors of the node
		 */
		public Iterator<? extends T> getSources (T aNode);

	}

	/**
	 * An interface for getting the successors in the forward (directed) graph
	 */
	public interface OutboundGraph<T> {

		/**
		 * Get all node successors (targets) of a given node
		 * @param aNode The current node
		 * @return All successors of the node
		 */
		public Iterator<? extends T> getTargets (T aNode);

	}

	/**
	 * An interface for getting the parent in a hierarchical graph
	 */
	public interface ParentGraph<T> {

		/**
		 * Get the immediate parent of the given node
		 * @param aNode The current node
		 * @return The parent of the node
		 */
		public T getParent (T aNode);

	}

	/**
	 * An interface for specifying the types of containers to create
	 */
	public static interface Parameters {

		/**
		 * Method used to create a list for tracking the ordered results
		 * @return A list for tracking the ordered results
		 */
		public <T> List<T> createList();

		/**
		 * Method used to create a set for processed nodes
		 * @return A set for tracking processed nodes
		 */
		public <T> Set<T> createSet();

	}

	/**
	 * An implementation of <code>Parameters</code> for specifying the types of containers to create
	 * @see Parameters
	 */
	public static final class DefaultParameters implements Parameters {

		public <T> List<T> createList() {
			return new ArrayList<T>();
		}

		public <T> Set<T> createSet() {
			return Collections.newHashSet();
		}

	}

	/** The default parameters */
	private static final Parameters DEFAULT_PARAMETERS = new DefaultParameters();

    /** The log level to use */
    protected static final int LOG_LEVEL = 111;

	/** The logger */
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(TopologicalSort.class);

	/** The ordered nodes */
	private final List<T> nodes;

	/** The container parameters */
	private final Parameters params;

	/**
	 * Constructor
	 */
	public TopologicalSort () {
		// Uses the shared DefaultParameters instance, so the result list is an ArrayList.
		this(DEFAULT_PARAMETERS);
	}

	/**
	 * Constructor
	 * @param aParams The container parameters
	 */
	public TopologicalSort (final Parameters aParams) {

		// The result list is created once here and reused; every public process call clears it
		// first, so each sort replaces the previous result.
		this.params = aParams;

		// create the result list
		this.nodes = this.params.createList();

	}

	/**
	 * Get all nodes in order lowest rank to highest
	 * @return The list of nodes in order
	 */
	public List<T> getNodes () {
		// Returns the live list, not a copy; the next process call clears and refills it.
		return this.nodes;
	}

	/**
	 * Process the graph
	 * @param aRoot The root of the graph
	 * @param aGraph The graph indexing interface for obtaining the predecessors of a node (sources)
	 */
	public void process (final Iterator<? extends T> aRoot, final InboundGraph<T> aGraph) {

		// For inbound graphs each node is added only after all its sources, so the list runs from
		// sources to sinks without reversal. Example: sources(c)={b}, sources(b)={a}, root c gives
		// [a, b, c].
		assert (aGraph != null);
		assert (aRoot != null);

		// create a set to track processed nodes
		final Set<T> processed = this.params.createSet();

		// clear the nodes
		this.nodes.clear();

		// process all roots
		process(processed, aRoot, aGraph);

		// all nodes should have been processed
		assert (processed.size() == this.nodes.size());

	}

	/**
	 * Process the graph
	 * @param aRoot The root of the graph
	 * @param aGraph The graph indexing interface for obtaining the targets of a node
	 */
	public void process (final Iterator<? extends T> aRoot, final OutboundGraph<T> aGraph) {

		// The depth-first pass adds each node after all its targets, which yields sinks first;
		// reversing then puts every node before its targets. Example: a→b→c from root a collects
		// [c, b, a] and returns [a, b, c].
		assert (aGraph != null);
		assert (aRoot != null);

		// create a set to track processed nodes
		final Set<T> processed = this.params.createSet();

		// clear the nodes
		this.nodes.clear();

		// process all roots
		process(processed, aRoot, aGraph);

		// flip the order of the nodes
		this.reverse(this.nodes);

		// all nodes should have been processed
		assert (processed.size() == this.nodes.size());

	}

	/**
	 * Process the graph
	 * @param aRoot The root of the graph
	 * @param aGraph The graph indexing interface for obtaining the parent of a node
	 */
	public void process (final Iterator<? extends T> aRoot, final ParentGraph<T> aGraph) {

		// A node's parent chain is added before the node, so in an acyclic hierarchy ancestors
		// precede descendants; siblings keep the order in which they are first reached.
		assert (aGraph != null);
		assert (aRoot != null);

		// create a set to track processed nodes
		final Set<T> processed = this.params.createSet();

		// clear the nodes
		this.nodes.clear();

		// process all roots
		this.process(processed, aRoot, aGraph);

		// all nodes should have been processed
		assert (processed.size() == this.nodes.size());

	}

	/**
	 * Traverse the graph processing nodes
	 * @param aProcessed The previously processed nodes
	 * @param aNodes The nodes
	 * @param aGraph The graph
	 */
	private final void process (final Set<T> aProcessed, final Iterator<? extends T> aNodes, final InboundGraph<T> aGraph) {

		assert (aProcessed != null);
		assert (aNodes != null);
		assert (aGraph != null);

		// process all nodes
		for (final Iterator<? extends T> iterator = aNodes; iterator.hasNext();) {
			// Roots already reached through an earlier root are skipped by the processed set, so
			// repeated or overlapping roots add no duplicates.
			this.process(aProcessed, iterator.next(), aGraph);
		}

	}

	/**
	 * Traverse the graph processing nodes
	 * @param aProcessed The previously processed nodes
	 * @param aTargets The nodes
	 * @param aGraph The graph
	 */
	private final void process (final Set<T> aProcessed, final Iterator<? extends T> aTargets, final OutboundGraph<T> aGraph) {

		assert (aProcessed != null);
		assert (aGraph != null);

		// process all nodes
		for (final Iterator<? extends T> iterator = aTargets; iterator.hasNext();) {
			this.process(aProcessed, iterator.next(), aGraph);
		}

		// all nodes should have been processed
		assert (aProcessed.size() == this.nodes.size());

	}

	/**
	 * Traverse the graph processing nodes
	 * @param aProcessed The previously processed nodes
	 * @param aNodes The nodes
	 * @param aGraph The graph
	 */
	private final void process (final Set<T> aProcessed, final Iterator<? extends T> aNodes, final ParentGraph<T> aGraph) {

		assert (aProcessed != null);
		assert (aGraph != null);

		// process all nodes
		for (final Iterator<? extends T> iterator = aNodes; iterator.hasNext();) {
			this.process(aProcessed, iterator.next(), aGraph);
		}

	}

	/**
	 * Process a single node
	 * @param aProcessed The previously processed nodes
	 * @param aNode The node to process
	 * @param aGraph The graph index interface
	 */
	private final void process (final Set<T> aProcessed, final T aNode, final InboundGraph<T> aGraph) {

		assert (aProcessed != null);
		assert (aNode != null);
		assert (aGraph != null);

		// only process if it hasn't been processed
		if (aProcessed.add(aNode)) {

			// process all sources first
			final Iterator<? extends T> sources = aGraph.getSources(aNode);
			// The node is marked processed before its sources are visited, so a node reached
			// again, through a shared source or a cycle, is skipped instead of recursed into. In a
			// cycle, the order among its members depends on where the walk entered.
			while (sources.hasNext()) {
				this.process(aProcessed, sources.next(), aGraph);
			}

			// now that all sources have been processed, process the node itself
			this.nodes.add(aNode);

		}

	}

	/**
	 * Process a single node
	 * @param aProcessed The previously processed nodes
	 * @param aNode The node to process
	 * @param aGraph The graph index interface
	 */
	private final void process (final Set<T> aProcessed, final T aNode, final OutboundGraph<T> aGraph) {

		assert (aProcessed != null);
		assert (aNode != null);
		assert (aGraph != null);

		// only process if it hasn't been processed
		if (aProcessed.add(aNode)) {

			// process all successors first
			final Iterator<? extends T> targets = aGraph.getTargets(aNode);
			// Same marking as the inbound walk; targets are collected before the node, and the
			// public caller reverses the list afterwards.
			while (targets.hasNext()) {
				this.process(aProcessed, targets.next(), aGraph);
			}

			// now that all targets have been processed, process the node itself
			this.nodes.add(aNode);

		}

	}

	/**
	 * Process a single node
	 * @param aProcessed The previously processed nodes
	 * @param aNode The node to process
	 * @param aGraph The graph
	 */
	private final void process (final Set<T> aProcessed, final T aNode, final ParentGraph<T> aGraph) {

		assert (aProcessed != null);
		assert (aNode != null);
		assert (aGraph != null);

		// only process if it hasn't been processed
		if (aProcessed.add(aNode)) {

			// process the parent if it exists
			final T parent = aGraph.getParent(aNode);
			// A null parent ends the chain; a node with no parent is placed first among its
			// descendants.
			if (parent != null) {
				this.process(aProcessed, parent, aGraph);
			}

			// now process the node itself
			this.nodes.add(aNode);

		}

	}

	/**
	 * Reverse the list
	 * @param aList The list to reverse
	 */
	private final void reverse (final List<T> aList) {
		// Reverses aList in place, so the list's size and the processed set's size still match.
		com.ibm.utilities.collections.stl.Algorithm.reverse(aList);
	}

}
