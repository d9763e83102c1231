package com.ibm.utilities.collections;

import com.ibm.utilities.collections.enumerations.EmptyEnumeration;
import com.ibm.utilities.collections.lists.ArrayList;
import com.ibm.wps.util.collections.SmallMap;

import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.RandomAccess;
import java.util.Set;

/**
 * General purpose Map, Set and List utilities.
 */
public abstract class Collections
{ // do not allow instances of this static collection
	/**
	 * A function object for creating maps to be decoupling from the type.
	 */
	public static interface MapFactory
	{
		/**
		 * @return an unspecified Map instance
		 */
		<K, V> Map<K, V> newMap();

		/**
		 * @return an unspecified Map instance
		 */
		<K, V> Map<K, V> newMap(int aSize);
	}

	/**
	 * Creates maps through newHashMap, so the instance is a SmallMap while ENABLE_SMALL_MAP is
	 * set.
	 */
	private static final class DefaultMapFactory implements MapFactory
	{
		private DefaultMapFactory()
		{
		}

		/**
		 * @see com.ibm.utilities.collections.Collections.MapFactory#newMap()
		 */
		public <K, V> Map<K, V> newMap()
		{
			return Collections.newHashMap();
		}

		/**
		 * @see com.ibm.utilities.collections.Collections.MapFactory#newMap(int)
		 */
		public <K, V> Map<K, V> newMap(int aSize)
		{
			return Collections.newHashMap(aSize);
		}
	}

	/**
	 * A default factory for maps.
	 */
	public static final MapFactory DEFAULT_MAP_FACTORY = new DefaultMapFactory();

	/**
	 * Adds an element to the set mapped to the given key, creating the set when absent.
	 *
	 * @param <K>
	 *            the key type
	 * @param <V>
	 *            the element type
	 * @param aKey
	 *            the key of the set
	 * @param aElem
	 *            the element to add
	 * @param aMap
	 *            the map of sets
	 * @return true if the add succeeds, false otherwise
	 */
	@SuppressWarnings("unchecked")
	public static final <K, V> boolean add(K aKey, V aElem, Map<K, Set<V>> aMap)
	{
		assert aMap != null;
		// A key mapped to null is treated like an absent key and gets a new set.
		Set<V> e = aMap.get(aKey);
		if(e != null)
		{
			return e.add(aElem);
		}
		else
		{
			// A set is created only for the first element of a key, so this method never maps a
			// key to an empty set.
			Set<V> newSet = newHashSet();
			aMap.put(aKey, newSet);
			return newSet.add(aElem);
		}
	}

	/**
	 * Determines if one collection contains any elements from another.
	 *
	 * @param <T>
	 *            the contained type
	 * @param source
	 *            the source collection
	 * @param target
	 *            the collection to compare to the source
	 * @return true if the source contains any elements from the target, false otherwise.
	 */
	public static final <T> boolean containsAny(Collection<?> source, Collection<? extends T> target)
	{
		// A null on either side, or an empty target, gives false.
		if((source != null) && (target != null))
		{
			for(Iterator<? extends T> iter = target.iterator(); iter.hasNext();)
				if(source.contains(iter.next()))
					return true;
			return false;
		}
		else
			return false;
	}

	/**
	 * Determines if a collection only contains elements from another.
	 *
	 * @param <T>
	 *            the contained type
	 * @param source
	 *            the source collection
	 * @param target
	 *            the collection to compare to the source
	 * @return true if the source contains only elements from the target, false otherwise.
	 */
	public static final <T> boolean containsOnly(Collection<?> source, Collection<? extends T> target)
	{
		if((source != null) && (target != null))
		{
			// The identity check comes after the null check, so two null arguments give false
			// here.
			if(source == target)
				return true;
			else if(source.size() != target.size())
				return false;
			else
			{
				for(Iterator<? extends T> iter = target.iterator(); iter.hasNext();)
					if(!source.contains(iter.next()))
						return false;
				return true;
			}
		}
		else
			return false;
	}

	/**
	 * Stateless, so a single raw instance is shared by every emptyIterator() call.
	 */
	@SuppressWarnings("unchecked")
	private static class EmptyIterator<T> implements Iterator<T>
	{
		private EmptyIterator()
		{
		}

		/**
		 * @return false
		 */
		public boolean hasNext()
		{
			return false;
		}

		/**
		 * @throws NoSuchElementException
		 * @see java.util.Iterator#next()
		 */
		public T next()
		{
			throw new NoSuchElementException();
		}

		/**
		 * @throws UnsupportedOperationException
		 * @see java.util.Iterator#remove()
		 */
		public void remove()
		{
			throw new UnsupportedOperationException();
		}
	}

	@SuppressWarnings("unchecked")
	private static final Iterator EMPTY_ITERATOR = new EmptyIterator();

	/**
	 * An iterator that is immediately exhausted.
	 *
	 * @return the singleton iterator empty.
	 */
	@SuppressWarnings("unchecked")
	public static final <T> Iterator<T> emptyIterator()
	{
		return EMPTY_ITERATOR;
	}

	/**
	 * Checks two collections for content equality. This does not look at implementation types to resolve comparisons.
	 *
	 * @param <T>
	 *            the content type
	 * @param c1
	 *            the first collection
	 * @param c2
	 *            the second collection
	 * @return true if the collections are equal as sets, false otherwise
	 */
	@SuppressWarnings("unchecked")
	public static final <T> boolean equals(Collection<? extends T> c1, Collection<? extends T> c2)
	{
		// The reference check also covers two nulls, which count as equal; exactly one null does
		// not.
		if(c1 == c2)
			return true;
		else if((c1 != null) && (c2 != null))
		{
			if(c1.size() != c2.size())
				return false;
			else
			{
				// Compared as sets: sizes must match and each c1 element must be in c2. Duplicate
				// counts are not compared, so [a, a, b] equals [a, b, b].
				for(Iterator<? extends T> i = c1.iterator(); i.hasNext();)
					if(!c2.contains(i.next()))
						return false;
				return true;
			}
		}
		else
			return false;
	}

	/**
	 * Checks two lists for content equality, comparing the elements index by index.
	 *
	 * @param <T>
	 *            the content type
	 * @param first
	 *            the first list
	 * @param second
	 *            the second list
	 * @return true if the lists hold equal elements in the same order, false otherwise
	 */
	public static final <T> boolean equals(List<? extends T> first, List<? extends T> second)
	{
		if(first == second)
			return true;
		else if((first != null) && (second != null))
		{
			if(first.size() != second.size())
				return false;
			else
			{
				for(int i = 0; i < first.size(); i++)
				{
					final T t1 = first.get(i);
					final T t2 = second.get(i);
					// A null element equals only null; otherwise t1.equals decides.
					if(t1 == null ? t2 != null : !t1.equals(t2))
						return false;
				}
				return true;
			}
		}
		else
			return false;
	}

	/**
	 * Returns the element from the "two dimensional" map for the given keys.
	 * 
	 * @param <T>
	 * @param k1
	 * @param k2
	 * @param map
	 * @return the value or null if no value was found.
	 */
	public static final <T, K, V> V get(T k1, K k2, Map<?, ? extends Map<?, ? extends V>> map)
	{
		assert map != null;
		// A missing inner map and a missing inner key both give null.
		Map<?, ? extends V> e = map.get(k1);
		return e != null ? e.get(k2) : null;
	}

	/**
	 * @return an empty list
	 * @see java.util.Collections#emptyList()
	 */
	public static <E> List<E> getEmptyList()
	{
		return java.util.Collections.emptyList();
	}

	/**
	 * @return an empty map
	 * @see java.util.Collections#emptyMap()
	 */
	public static <K, V> Map<K, V> getEmptyMap()
	{
		return java.util.Collections.emptyMap();
	}

	/**
	 * @return an empty set
	 * @see java.util.Collections#emptySet()
	 */
	public static <E> Set<E> getEmptySet()
	{
		return java.util.Collections.emptySet();
	}

	private static <E> E internalMax(Collection<? extends E> list, Comparator<? super E> comp)
	{
		if(list.isEmpty())
		{ // no match
			return null;
		}
		// The first element seeds the result, and the strict comparison keeps the earliest of
		// several equal maxima.
		Iterator<? extends E> it = list.iterator();
		E match = it.next();
		while(it.hasNext())
		{ // check iteratively
			E candidate = it.next();
			if(comp.compare(candidate, match) > 0) match = candidate;
		}
		return match;
	}

	private static <E> E internalMax(List<? extends E> list, Comparator<? super E> comp)
	{
		final int len = list.size();
		if(len > 0)
		{ // check by index
			// Walks by index for RandomAccess lists instead of creating an iterator.
			E match = list.get(0);
			for(int i = 1; i < len; i++)
			{
				E candidate = list.get(i);
				if(comp.compare(candidate, match) > 0) match = candidate;
			}
			return match;
		}
		return null;
	}

	private static <E> E internalMin(Collection<? extends E> list, Comparator<? super E> comp)
	{
		if(list.isEmpty())
		{ // no match
			return null;
		}
		// The first element seeds the result, and the strict comparison keeps the earliest of
		// several equal minima.
		Iterator<? extends E> it = list.iterator();
		E match = it.next();
		while(it.hasNext())
		{ // check iteratively
			E candidate = it.next();
			if(comp.compare(candidate, match) < 0) match = candidate;
		}
		return match;
	}

	private static <E> E internalMin(List<? extends E> list, Comparator<? super E> comp)
	{
		final int len = list.size();
		if(len > 0)
		{ // check by index
			E match = list.get(0);
			for(int i = 1; i < len; i++)
			{
				E candidate = list.get(i);
				if(comp.compare(candidate, match) < 0) match = candidate;
			}
			return match;
		}
		return null;
	}

	/**
	 * Generates an iterator over a collection. This will return an empty iterator if the collection is null or empty.
	 *
	 * @param <T>
	 *            the type of objects in the collection
	 * @param aCollection
	 * @return an iterator over the collection or an empty iterator
	 */
	public static final <T> Iterator<T> iterator(Collection<T> aCollection)
	{
		// Null and empty collections both give the shared empty iterator.
		if((aCollection == null) || aCollection.isEmpty())
			return emptyIterator();
		else
			return aCollection.iterator();
	}

	/**
	 * Returns the maximum element of a collection.
	 *
	 * @param collection
	 * @param comp
	 * @return the maximum in the collection using the comparator
	 */
	public static <E> E max(Collection<? extends E> collection, Comparator<? super E> comp)
	{
		// RandomAccess collections are walked by index through get. An empty collection gives
		// null.
		if(collection instanceof RandomAccess)
			return internalMax((List<? extends E>)collection, comp);
		else
			return internalMax(collection, comp);
	}

	/**
	 * Returns the minimum element of a collection.
	 *
	 * @param collection
	 * @param comp
	 * @return the minimum in the collection using the comparator
	 */
	public static <E> E min(Collection<? extends E> collection, Comparator<? super E> comp)
	{
		if(collection instanceof RandomAccess)
			return internalMin((List<? extends E>)collection, comp);
		else
			return internalMin(collection, comp);
	}

	/**
	 * A factory method.
	 *
	 * @return a new hash map instance with the default size
	 */
	public static <K, V> Map<K, V> newHashMap()
	{
		// ENABLE_SMALL_MAP is a compile-time constant, so this always yields a SmallMap.
		return ENABLE_SMALL_MAP ? new SmallMap<K,V>()
				: new HashMap<K, V>();
	}

	/**
	 * A factory method.
	 *
	 * @return a new hash map instance with the given size
	 */
	public static <K, V> Map<K, V> newHashMap(int aSize)
	{
		return ENABLE_SMALL_MAP ? new SmallMap<K,V>(aSize)
				: new HashMap<K, V>(aSize);
	}

	/**
	 * A factory method.
	 *
	 * @return a new HashSet instance with the default size
	 */
	public static <E> Set<E> newHashSet()
	{
		return new HashSet<E>();
	}

	/**
	 * A factory method.
	 *
	 * @return a new HashSet instance with the given size
	 */
	public static <E> Set<E> newHashSet(int aInitSize)
	{
		return new HashSet<E>(aInitSize);
	}

	/**
	 * A factory method.
	 *
	 * @return a new HashSet instance holding the given elements
	 */
	public static <E> Set<E> newHashSet(Collection<? extends E> aElements)
	{
		return new HashSet<E>(aElements);
	}

	/**
	 * A factory method.
	 *
	 * @return a new {@link IdentityHashMap} instance with the given size
	 */
	public static <K, V> Map<K, V> newIdentityMap(int aInitSize)
	{
		return new IdentityHashMap<K, V>(aInitSize);
	}

	/**
	 * A factory method.
	 *
	 * @return a new {@link ArrayList} instance with the default size
	 */
	public static <E> List<E> newList()
	{
		// Default capacity of 16, using this package's list class rather than java.util.ArrayList.
		return newList(16);
	}

	/**
	 * A factory method.
	 *
	 * @return a new {@link ArrayList} instance with the given size
	 */
	public static <E> List<E> newList(int aInitCapacity)
	{
		return new ArrayList<E>(aInitCapacity);
	}

	/**
	 * A ArrayList factory.
	 * 
	 * @param <E>
	 *            the list type
	 * @param aCopy
	 *            the data to copy
	 * @return a new list with the given data
	 */
	public static <E> List<E> newList(List<? extends E> aCopy)
	{
		assert aCopy != null;
		List<E> result = newList(aCopy.size());
		result.addAll(aCopy);
		return result;
	}

	/**
	 * A HashMap factory.
	 * 
	 * @param <K>
	 * @param <V>
	 * @param aCopy
	 * 
	 * @return a new map with the given data
	 */
	public static <K, V> Map<K, V> newHashMap(Map<? extends K, ? extends V> aCopy)
	{
		// Always a java.util.HashMap, regardless of ENABLE_SMALL_MAP.
		return new HashMap<K, V>(aCopy);
	}

	/**
	 * Puts a value into the "two dimensional" map, creating the inner map when absent.
	 *
	 * @param <T>
	 *            the first layer key type
	 * @param <K>
	 *            the second layer key type
	 * @param <V>
	 *            the value type
	 * @param k1
	 *            the first layer key
	 * @param k2
	 *            the second layer key
	 * @param v
	 *            the value to put
	 * @param map
	 *            the destination map
	 * @return the previous value in the inner map or null
	 */
	@SuppressWarnings("unchecked")
	public static final <T, K, V> V put(T k1, K k2, V v, Map<T, Map<K, V>> map)
	{
		assert map != null;
		Map<K, V> e = map.get(k1);
		if(e != null)
		{
			return e.put(k2, v);
		}
		else
		{
			// The inner map is created on the first value for k1 through newHashMap, so its type
			// follows ENABLE_SMALL_MAP.
			Map<K, V> newMap = newHashMap();
			map.put(k1, newMap);
			return newMap.put(k2, v);
		}
	}

	/**
	 * Remove the given data from the "two dimensional" map. The inner map is removed once it is empty.
	 *
	 * @param <T>
	 *            the first layer key type
	 * @param <K>
	 *            the second layer key type
	 * @param <V>
	 *            the value type
	 * @param k1
	 *            the first layer key
	 * @param k2
	 *            the second layer key to remove
	 * @param map
	 *            the source map to remove the data from.
	 * @return the instance removed or null
	 */
	public static final <T, K, V> V removeFromMap(T k1, K k2, Map<?, ? extends Map<?, ? extends V>> map)
	{
		assert map != null;
		Map<?, ? extends V> e = map.get(k1);
		if(e != null)
		{
			V old = e.remove(k2);
			// Dropping the emptied inner map keeps the outer map free of empty entries, matching
			// put, which creates an inner map only when a value is added.
			if(e.isEmpty())
			{
				map.remove(k1);
			}
			return old;
		}
		return null;
	}

	/**
	 * Remove the given data from the set mapped to the given key. The set is removed once it is empty.
	 *
	 * @param <K>
	 *            the key type
	 * @param <V>
	 *            the element type
	 * @param aKey
	 *            the key of the set
	 * @param aData
	 *            the data to remove
	 * @param aMap
	 *            the source map to remove the data from.
	 * @return true if the remove succeeds, false otherwise
	 */
	@SuppressWarnings("unchecked")
	public static final <K, V> boolean removeFromSet(K aKey, V aData, Map<?, ? extends Set<?>> aMap)
	{
		assert aMap != null;
		Set<?> e = aMap.get(aKey);
		if(e != null)
		{
			boolean old = e.remove(aData);
			// Dropping the emptied set keeps the map free of empty sets, matching add, which
			// creates a set only for its first element.
			if(e.isEmpty())
			{
				aMap.remove(aKey);
			}
			return old;
		}
		return false;
	}

	/**
	 * Passes hasNext and next through. remove always throws, so callers cannot change the
	 * underlying collection through it.
	 */
	private static final class UnmodifiableIterator<T> implements Iterator<T>
	{
		private final Iterator<? extends T> delegate;

		private UnmodifiableIterator(Iterator<? extends T> aDelegate)
		{
			delegate = aDelegate;
		}

		/**
		 * @see java.util.Iterator#hasNext()
		 */
		public boolean hasNext()
		{
			return delegate.hasNext();
		}

		/**
		 * @see java.util.Iterator#next()
		 */
		public T next()
		{
			return delegate.next();
		}

		/**
		 * @see java.util.Iterator#remove()
		 */
		public void remove()
		{
			throw new UnsupportedOperationException("This iterator is read-only.");
		}
	}

	/**
	 * Decorates an iterator and disables any mutative methods.
	 *
	 * @param iter
	 * @return an unmodifiable iterator
	 */
	public static final <T> Iterator<T> unmodifiableIterator(Iterator<? extends T> iter)
	{
		return new UnmodifiableIterator<T>(iter);
	}

	// hide constructor
	private Collections()
	{
	}

	/**
	 * Read by the newHashMap factories. Because it is a constant true, their HashMap branches are
	 * never taken.
	 */
	protected static final boolean ENABLE_SMALL_MAP = true;

	// ----------------------------------------------------------------------
	// LEGACY METHODS
	// ----------------------------------------------------------------------

	private static final Enumeration EMPTY_ENUMERATION = new EmptyEnumeration();

	/**
	 * An enumeration that is immediately exhausted.
	 *
	 * @return the singleton enumeration empty.
	 */
	@SuppressWarnings("unchecked")
	@Deprecated
	public static final <T> Enumeration<T> emptyEnumeration()
	{
		return EMPTY_ENUMERATION;
	}

}
