/*
 * Orders nodes by depth-first search with a visited set, appending a node only after every node it
 * leads to has been appended. For an OutboundGraph the list is then reversed, so each node comes
 * before its targets. For an InboundGraph a node is appended after its sources, so no reversal is
 * needed. Each process call clears and refills the shared nodes list. A node reached again,
 * including around a cycle, is skipped by the visited set, so it appears once.
 */
package com.ibm.wps.stl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TopologicalSort<T>
{
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
											+ "5724-E76, 5655-R17, and 5655-M44, "
											+ "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
											+ "US Government Users Restricted Rights - Use, duplication or disclosure "
											+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static interface InboundGraph<T>
	{
		/**
		 * Nodes that must be placed before the given one.
		 */
		Iterator<T> getSources(T in);
	}

	public static interface OutboundGraph<T>
	{
		/**
		 * Nodes that must be placed after the given one.
		 */
		Iterator<T> getTargets(T out);
	}

	public static interface Parameters
	{
		<T> List<T> createList();

		<T> Set<T> createSet();
	}

	public static final class DefaultParameters implements Parameters
	{
		public <T> List<T> createList()
		{
			return new ArrayList<T>();
		}

		public <T> Set<T> createSet()
		{
			return new HashSet<T>();
		}
	}

	private static final Parameters DEFAULT_PARAMETERS = new DefaultParameters();

	protected static final int LOG_LEVEL = 111;

	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(TopologicalSort.class);

	/**
	 * Result list, reused by every process call and handed out directly by getNodes.
	 */
	private final List<T> nodes;

	private final Parameters params;

	public TopologicalSort()
	{
		this(DEFAULT_PARAMETERS);
	}

	public TopologicalSort(final Parameters params)
	{
		this.params = params;

		this.nodes = this.params.createList();
	}

	public List<T> getNodes()
	{
		return this.nodes;
	}

	public void process(final Iterator<T> nodes, final OutboundGraph<T> graph)
	{
		assert graph != null;
		assert nodes != null;

		final Set<T> set = this.params.createSet();

		this.nodes.clear();

		process(set, nodes, graph);

		// For example, with edges a to b and b to c, the search from a appends c, b, a, and the
		// reversal gives a, b, c.
		Collections.reverse(this.nodes);

		assert set.size() == this.nodes.size();
	}

	public void process(final Iterator<T> nodes, final InboundGraph<T> graph)
	{
		assert graph != null;
		assert nodes != null;

		final Set<T> set = this.params.createSet();

		this.nodes.clear();

		// For example, if c's source is b and b's source is a, the search from c appends a, b, c,
		// already in order.
		process(set, nodes, graph);

		assert set.size() == this.nodes.size();
	}

	private void process(final Set<T> set, final Iterator<T> nodes, final OutboundGraph<T> graph)
	{
		assert set != null;
		assert graph != null;

		for (final Iterator<T> i = nodes; i.hasNext();)
		{
			process(set, i.next(), graph);
		}

		assert set.size() == this.nodes.size();
	}

	private void process(final Set<T> set, final Iterator<T> nodes, final InboundGraph<T> graph)
	{
		assert set != null;
		assert graph != null;

		for (final Iterator<T> i = nodes; i.hasNext();)
		{
			process(set, i.next(), graph);
		}
	}

	private void process(final Set<T> set, final T node, final InboundGraph<T> graph)
	{
		assert set != null;
		assert node != null;
		assert graph != null;

		// add returns false for a seen node, so duplicates in the input and shared ancestors are
		// placed once.
		if (set.add(node))
		{
			for (final Iterator<T> i = graph.getSources(node); i.hasNext();)
			{
				process(set, i.next(), graph);
			}

			// Appended only after all its sources, so it follows them in the list.
			this.nodes.add(node);
		}
	}

	private void process(final Set<T> set, final T node, final OutboundGraph<T> graph)
	{
		assert set != null;
		assert node != null;
		assert graph != null;

		if (set.add(node))
		{
			for (final Iterator<T> i = graph.getTargets(node); i.hasNext();)
			{
				process(set, i.next(), graph);
			}

			// Appended after all its targets; the caller's reversal then puts it before them.
			this.nodes.add(node);
		}
	}
}
