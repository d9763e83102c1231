/*
 * Computes single-source shortest distances and predecessor links over a graph supplied through
 * the DijkstraGraph callbacks. Each node gets an Integer id from the IntFactory when first seen,
 * and dist, parents and queue are all keyed by that id. The queue is a sorted map whose comparator
 * reads dist, so a distance may change only while its id is out of the queue, which push ensures.
 * process clears all state and runs the search from one root; getDistance, getParent, getNodes and
 * getRoot then read the result of that run. Parameters chooses the map implementations and the id
 * factory.
 */
package com.ibm.wps.stl;

import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.IntFactory;
import com.ibm.wps.util.StaticIntFactoryImpl;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class DijkstraShortestPath<T>
{
	/**
	 * Supplies hash maps, a TreeMap built on the given comparator, and the shared static int
	 * factory.
	 */
	public static class DefaultParameters implements Parameters
	{
		public <K,V> Map<K,V> createMap()
		{
			return Collections.newHashMap();
		}

		public <K,V> SortedMap<K,V> createSortedMap(final Comparator<K> comparator)
		{
			return new TreeMap<K,V>(comparator);
		}

		public IntFactory getIntFactory()
		{
			return StaticIntFactoryImpl.SINGLETON;
		}
	}

	public static interface DijkstraGraph<T>
	{
		/**
		 * Edge weight from one node to the next; it must be non-negative, as asserted in process,
		 * and small enough that path sums stay below Integer.MAX_VALUE.
		 */
		int getDistance(T from, T to);

		/**
		 * Called once per settled node to list the nodes it reaches.
		 */
		Iterator<T> getTargets(T from);
	}

	public static interface Parameters
	{
		<K,V> Map<K,V> createMap();

		<K,V> SortedMap<K,V> createSortedMap(Comparator<K> comparator);

		IntFactory getIntFactory();
	}

	private static final Parameters DEFAULT_PARAMETERS = new DefaultParameters();

    /**
     * Distance reported for any id with no recorded distance, meaning unreached or unknown.
     */
    private static final int INFINITY = Integer.MAX_VALUE;

	private static final int internalCompare(final int a, final int b)
	{
		return (a < b) ? -1 : (a > b) ? 1 : 0;
	}

    /**
     * Tentative distances while a node is queued, final ones once it is settled.
     */
    private final Map<Integer,Integer> dist;

	/**
	 * Holds every node discovered in the last run, whether or not its distance improved.
	 */
	private final Map<T,Integer> ids;

    private final IntFactory intFct;

    /**
     * Ids already settled. It is used only during process and emptied afterwards.
     */
    private final Set<Integer> nodes = Collections.newHashSet();

    private final Map<Integer,T> parents;

    /**
     * Pending nodes, ordered by the comparator below so that firstKey is the closest one.
     */
    private final SortedMap<Integer,T> queue;

    private T root;

    public DijkstraShortestPath()
    {
        this(DEFAULT_PARAMETERS);
    }

    @SuppressWarnings("unchecked")
	public DijkstraShortestPath(final Parameters parameters)
    {
    	assert parameters != null;

        this.queue = parameters.createSortedMap(new Comparator<Integer>()
        {
				public int compare(final Integer id1, final Integer id2)
				{
					// The reference check is only a shortcut; equal ids held in different Integer
					// objects fall through and still compare as 0.
					if (id1 == id2)
					{
						return 0;
					}

					// Reads the live distance map. For example, id 3 at distance 5 against id 1 at
					// distance 5 ties here, and id 1 then sorts first.
					int result = internalCompare(internalGetDistance(id1), internalGetDistance(id2));

					// equal distances are ordered by id so distinct nodes never collide in the queue
					if (result == 0)
					{
						result = internalCompare(id1.intValue(), id2.intValue());
					}

					return result;
				}
		});

        this.parents = parameters.createMap();
        this.ids = parameters.createMap();

        this.dist = parameters.createMap();

        this.intFct = parameters.getIntFactory();

        assert this.queue != null;
        assert this.parents != null;
        assert this.ids != null;
        assert this.dist != null;
        assert this.intFct != null;
    }

    public int getDistance(T n)
    {
    	assert n != null;

    	// With the default hash maps, an unknown node yields a null id, which finds no distance
    	// and so reports INFINITY.
    	return internalGetDistance(this.ids.get(n));
    }

	public Set<T> getNodes()
	{
		// Returns the map's own key set, which process clears and refills on the next run.
		return this.ids.keySet();
	}

    public T getParent(T n)
    {
        assert n != null;

        // The root has no parent entry and yields null.
        return this.parents.get(this.ids.get(n));
    }

	public T getRoot()
	{
		assert this.root != null;

		return this.root;
	}

    private final int internalGetDistance(Integer id)
    {
        Integer d = this.dist.get(id);

        return ((d != null) ? d.intValue() : INFINITY);
    }

    private final Integer internalGetId(T n)
    {
        Integer id = this.ids.get(n);

        if (id == null)
        {
            // The id is the current map size, so ids run 0, 1, 2 in discovery order and the root
            // always gets 0.
            id = this.intFct.get(this.ids.size());

            this.ids.put(n, id);
        }

        return id;
    }

    private final void push(final Integer id, final T n, final int dist)
    {
        assert id != null;
        assert n != null;

        // The old entry must be removed while its old distance is still in dist; otherwise the
        // comparator would search with the new distance and miss it, leaving a stale duplicate.
        this.queue.remove(id);
        this.dist.put(id, dist);
        this.queue.put(id, n);
    }

    @SuppressWarnings("unchecked")
	public void process(final T root, DijkstraGraph<T> graph)
    {
    	assert root != null;
        assert graph != null;

        this.root = root;

        this.nodes.clear();
        this.ids.clear();
        this.queue.clear();
        this.dist.clear();
        this.parents.clear();

        push(internalGetId(root), root, 0);

        while (!this.queue.isEmpty())
        {
            // Takes the smallest distance, and the lowest id among equal distances.
            final Integer n = this.queue.firstKey();

            final T t = this.queue.remove(n);

            // With non-negative weights, a node's distance is final once it is removed here.
            this.nodes.add(n);

            int d1 = this.dist.get(n);

            assert (d1 < INFINITY);

            for (Iterator<T> i = graph.getTargets(t); i.hasNext();)
            {
                final T v = i.next();

                final Integer m = internalGetId(v);

                // Settled nodes are skipped because their distance can no longer improve.
                if (!this.nodes.contains(m))
                {
                    // For example, d1 = 4 and an edge weight of 3 give d2 = 7, which replaces the
                    // target's distance only if it beats the current one (INFINITY if unseen).
                    final int d2 = d1 + graph.getDistance(t, v);

                    assert d2 >= d1;

                    if (d2 < internalGetDistance(m))
                    {
                        push(m, v, d2);

                        // Records the predecessor on the best path found so far, and is
                        // overwritten if a shorter one appears.
                        this.parents.put(m, t);
                    }
                }
            }
        }

        // Each discovered id was pushed with a finite distance and so was eventually settled.
        assert this.nodes.containsAll(this.ids.values());
        assert this.nodes.size() == this.ids.size();

        // Only ids, dist, parents and root survive for the query methods.
        this.nodes.clear();
    }
}
