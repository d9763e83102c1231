package com.ibm.utilities.collections;

import com.ibm.utilities.collections.stl.Functional;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Algorithmic functionality added to standard Collection classes.
 */
public class Algorithms
{
	/**
	 * Copies a (possibly dissimilar) Map instance over to another. The destination Map is first cleared, then filled
	 * with the source entries, although it retains the destination Map type.
	 *
	 * @param aDst
	 *            the destination map
	 * @param aSrc
	 *            the source map
	 * @return the destination map for convenience
	 */
	public static <K, V> Map<? super K, ? super V> copyTo(Map<? super K, ? super V> aDst, Map<? extends K, ? extends V> aSrc)
	{ // optimized dissimilar copy
		// Clearing first means no destination key survives unless the source holds it. The
		// destination keeps its own Map class, so the result follows aDst's ordering rules, not
		// aSrc's.
		if(!aDst.isEmpty()) aDst.clear();
		if(!aSrc.isEmpty()) aDst.putAll(aSrc);
		return aDst;
	}

	/**
	 * Copies a Map instance over to another, retaining the destination Map type. Keys absent from the source are
	 * removed from the destination, as are keys that the source maps to <code>null</code>. When the flag is false, the
	 * optimized copy is run first.
	 *
	 * @param aDst
	 *            the destination map
	 * @param aSrc
	 *            the source map
	 * @param isOptimized
	 *            false to run the optimized copy before the entry-wise copy
	 * @return the destination map for convenience
	 */
	public static <K, V> Map<? super K, ? super V> copyTo(Map<? super K, ? super V> aDst, Map<? extends K, ? extends V> aSrc,
			boolean isOptimized)
	{ // compatible copy
		// A false flag runs copyToOptimized first, which may store null values that the loop below
		// then removes again.
		if(!isOptimized) copyToOptimized(aDst, aSrc);
		if(aSrc.isEmpty())
		{
			if(!aDst.isEmpty()) aDst.clear();
		}
		else
		{
			// Removing keys through the key set view drops keys absent from the source while
			// keeping the destination instance and its surviving entries.
			if(!aDst.isEmpty()) aDst.keySet().retainAll(aSrc.keySet());
			for(Map.Entry<? extends K, ? extends V> entry : aSrc.entrySet())
			{
				// A null source value removes the key instead of storing null. Example: aDst {a=1,
				// b=2} and aSrc {b=null, c=3} give {c=3}.
				if(entry.getValue() == null)
					aDst.remove(entry.getKey());
				else aDst.put(entry.getKey(), entry.getValue());
			}
		}
		return aDst;
	}

	/**
	 * Same key trimming as the flagged copy, but putAll stores null values as they are, so a
	 * source entry b=null leaves b mapped to null.
	 */
	public static <K, V> Map<? super K, ? super V> copyToOptimized(Map<? super K, ? super V> aDst,
			Map<? extends K, ? extends V> aSrc)
	{ // optimized Map copy (compatible key Sets)
		if(aSrc.isEmpty())
		{
			if(!aDst.isEmpty()) aDst.clear();
		}
		else
		{
			if(!aDst.isEmpty()) aDst.keySet().retainAll(aSrc.keySet());
			aDst.putAll(aSrc);
		}
		return aDst;
	}

	/**
	 * Null-safe equality that compares arrays by content: two nulls are equal, and a null against
	 * a non-null is not.
	 */
	public static boolean equals(Object aRhs, Object aLhs)
	{ // null-safe equality
		if(aRhs == null) { return aLhs == null; }
		// The same reference, including the same array, is equal without a content walk. Object
		// arrays below go through deepEquals, so nested arrays are also compared by content.
		if(aRhs == aLhs) return true;
		// compare objects with the method suitable for their type
		if((aRhs instanceof Object[]) && (aLhs instanceof Object[])) { return java.util.Arrays.deepEquals((Object[])aRhs, (Object[])aLhs); }
		// Each primitive array type matches only its own type. An int[] against a long[] falls
		// through to Object.equals, which for arrays is identity and so gives false here.
		if((aRhs instanceof byte[]) && (aLhs instanceof byte[])) return java.util.Arrays.equals((byte[])aRhs, (byte[])aLhs);
		if((aRhs instanceof short[]) && (aLhs instanceof short[])) return java.util.Arrays.equals((short[])aRhs, (short[])aLhs);
		if((aRhs instanceof int[]) && (aLhs instanceof int[])) return java.util.Arrays.equals((int[])aRhs, (int[])aLhs);
		if((aRhs instanceof long[]) && (aLhs instanceof long[])) return java.util.Arrays.equals((long[])aRhs, (long[])aLhs);
		if((aRhs instanceof char[]) && (aLhs instanceof char[])) return java.util.Arrays.equals((char[])aRhs, (char[])aLhs);
		if((aRhs instanceof float[]) && (aLhs instanceof float[])) return java.util.Arrays.equals((float[])aRhs, (float[])aLhs);
		if((aRhs instanceof double[]) && (aLhs instanceof double[])) return java.util.Arrays.equals((double[])aRhs, (double[])aLhs);
		if((aRhs instanceof boolean[]) && (aLhs instanceof boolean[])) return java.util.Arrays.equals((boolean[])aRhs, (boolean[])aLhs);
		// fall back to the object's own equality
		return aRhs.equals(aLhs);
	}

	/**
	 * Retains all common elements within the two collections (the intersection of the collections).
	 *
	 * @param <T>
	 *            the type of data in the collections
	 * @param collection
	 *            the collection to reduce
	 * @param retained
	 *            the elements to retain
	 * @param scratch
	 *            a scratch buffer to reuse
	 * @return true if the original collection was changed, false otherwise
	 */
	public static <T> boolean retainAll(Collection<T> collection, Collection<? extends T> retained, Set<T> scratch)
	{
		// An empty collection cannot shrink, so it reports no change even when retained is empty.
		if(collection.isEmpty())
			return false;
		else if(retained.isEmpty())
		{
			collection.clear();
			return true;
		}
		else
		{ // retain common elements
			// scratch ends up holding the elements that were removed. Being a Set, it collapses
			// duplicates, but removeAll below drops every occurrence of them.
			scratch.clear();
			scratch.addAll(collection);
			scratch.removeAll(retained);
			// With nothing outside retained there is nothing to remove, so the collection is left
			// untouched.
			if(scratch.isEmpty())
				return false;
			else
			{
				collection.removeAll(scratch);
				return true;
			}
		}
	}

	/**
	 * Retains all common elements within the two mapped collections (the intersection of the collections).
	 *
	 * @param <K>
	 *            the type of keys in the map
	 * @param <V>
	 *            the type of values in the map
	 * @param map
	 *            the map to reduce
	 * @param retained
	 *            the entries to retain
	 * @param scratch
	 *            a scratch buffer to reuse
	 * @return true if the original map was changed, false otherwise
	 */
	public static <K, V> boolean retainAll(Map<K, V> map, Collection<Map.Entry<K, V>> retained, Map<K, V> scratch)
	{
		if(map.isEmpty())
			return false;
		else if(retained.isEmpty())
		{
			map.clear();
			return true;
		}
		else
		{ // retain common elements
			scratch.clear();
			scratch.putAll(map);
			// Entries match on both key and value, so a key whose value differs from the retained
			// entry is dropped. Example: map {a=1, b=2} with retained [a=1, b=9] leaves {a=1}.
			scratch.entrySet().removeAll(retained);
			if(scratch.isEmpty())
				return false;
			else
			{
				map.entrySet().removeAll(scratch.entrySet());
				return true;
			}
		}
	}

	/**
	 * Splits the given map according to selection of keys.
	 *
	 * @param <K>
	 *            the map key type
	 * @param <V>
	 *            the map value type
	 * @param aSelection
	 *            the destination selected map
	 * @param aRejection
	 *            the destination rejected map
	 * @param aSrc
	 *            the source map to split
	 * @param aKeys
	 *            the keys with which to split off the source map
	 */
	public static <K, V> void splitByKey(Map<? super K, ? super V> aSelection, Map<? super K, ? super V> aRejection,
			Map<? extends K, ? extends V> aSrc, Collection<? super K> aKeys)
	{
		// Both destinations are cleared first, so earlier contents never mix with the split, and
		// every source entry lands in exactly one of them.
		aSelection.clear();
		aRejection.clear();
		if(!aSrc.isEmpty())
			for(Iterator<? extends Map.Entry<? extends K, ? extends V>> i = aSrc.entrySet().iterator(); i.hasNext();)
			{ // split:
				Map.Entry<? extends K, ? extends V> entry = i.next();
				final K k = entry.getKey();
				final V v = entry.getValue();
				if(aKeys.contains(k))
					aSelection.put(k, v);
				else
					aRejection.put(k, v);
			}
	}

	/**
	 * Splits the given map according to a key constraint.
	 *
	 * @param <K>
	 *            the map key type
	 * @param <V>
	 *            the map value type
	 * @param aSelection
	 *            the destination selected map
	 * @param aRejection
	 *            the destination rejected map
	 * @param aSrc
	 *            the source map to split
	 * @param aComparator
	 *            the comparator to use as a constraint
	 */
	public static <K, V> void splitByKey(Map<? super K, ? super V> aSelection, Map<? super K, ? super V> aRejection,
			Map<? extends K, ? extends V> aSrc, Functional.UnaryCompare<? super K> aComparator)
	{
		aSelection.clear();
		aRejection.clear();
		if(!aSrc.isEmpty())
			for(Iterator<? extends Map.Entry<? extends K, ? extends V>> i = aSrc.entrySet().iterator(); i.hasNext();)
			{ // split:
				Map.Entry<? extends K, ? extends V> entry = i.next();
				final K k = entry.getKey();
				final V v = entry.getValue();
				// Keys for which unCmp returns true are selected; all others are rejected.
				if(aComparator.unCmp(k))
					aSelection.put(k, v);
				else
					aRejection.put(k, v);
			}
	}

	/**
	 * Splits the given map according to a value constraint.
	 *
	 * @param <K>
	 *            the map key type
	 * @param <V>
	 *            the map value type
	 * @param aRejected
	 *            the destination rejected map
	 * @param aSelection
	 *            the destination accepted keys
	 * @param aSrc
	 *            the source map to split
	 * @param aComparator
	 *            the comparator to use as a constraint
	 */
	public static <K, V> void splitByValue(Map<? super K, ? super V> aRejected, Collection<? super K> aSelection,
			Map<? extends K, ? extends V> aSrc, Functional.UnaryCompare<? super V> aComparator)
	{
		aRejected.clear();
		aSelection.clear();
		if(!aSrc.isEmpty())
			for(Iterator<? extends Map.Entry<? extends K, ? extends V>> i = aSrc.entrySet().iterator(); i.hasNext();)
			{ // split:
				Map.Entry<? extends K, ? extends V> entry = i.next();
				final V v = entry.getValue();
				// Accepted entries keep only their key, while rejected ones keep both key and
				// value.
				if(aComparator.unCmp(v))
					aSelection.add(entry.getKey());
				else
					aRejected.put(entry.getKey(), v);
			}
	}

	/**
	 * Splits the given map according to <code>null</code> value constraint.
	 *
	 * @param <K>
	 *            the map key type
	 * @param <V>
	 *            the map value type
	 * @param aRejected
	 *            the destination rejected map
	 * @param aSelection
	 *            the destination accepted keys
	 * @param aSrc
	 *            the source map to split
	 */
	public static <K, V> void splitNullValues(Map<? super K, ? super V> aRejected, Collection<? super K> aSelection,
			Map<? extends K, ? extends V> aSrc)
	{
		aRejected.clear();
		aSelection.clear();
		if(!aSrc.isEmpty())
			for(Iterator<? extends Map.Entry<? extends K, ? extends V>> i = aSrc.entrySet().iterator(); i.hasNext();)
			{ // split:
				Map.Entry<? extends K, ? extends V> entry = i.next();
				final V v = entry.getValue();
				// Keys with a null value form the selection; entries with a value go to aRejected.
				if(v == null)
					aSelection.add(entry.getKey());
				else
					aRejected.put(entry.getKey(), v);
			}
	}
}
