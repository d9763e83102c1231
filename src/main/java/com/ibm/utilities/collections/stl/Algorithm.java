/*
 * Provides static algorithms over collections, arrays, iterators, enumerations and maps: copying,
 * counting, comparing, searching, sorting, reversing, permuting and mapping elements. A second
 * family of operations runs through ForEach, where the source pushes each element into a
 * Boolean-returning callback and stops as soon as the callback returns false. The result is the
 * last callback result, or null if no callback ran. ForEach adapters for arrays, iterables,
 * filters, transforms, random numbers and permutations wrap a source and forward the callback, so
 * they can be stacked and are only evaluated when forEach is called. Null-tolerant comparators are
 * kept as shared static singletons and handed out by accessor methods.
 */
package com.ibm.utilities.collections.stl;

import com.ibm.utilities.collections.iterators.IteratorOnGenerator;
import com.ibm.utilities.collections.iterators.IteratorOnGeneratorFlyweight;
import com.ibm.utilities.collections.lists.Lists;
import com.ibm.utilities.collections.stl.Functional.BinaryCompare;
import com.ibm.utilities.collections.stl.Functional.Generator;
import com.ibm.utilities.collections.stl.Functional.GeneratorFlyweight;
import com.ibm.utilities.collections.stl.Functional.UnaryCompare;
import com.ibm.utilities.collections.stl.Functional.UnaryOperator;
import com.ibm.utilities.collections.stl.Functional.UnaryOperatorFlyweight;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.RandomAccess;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

/**
 * All members are static. Overloads for Iterable, Collection and List usually test for Collection,
 * List or RandomAccess and then pass the work to a more specific overload, so a change to one
 * overload can affect the others.
 */
public class Algorithm {

	/**
	 * Every implementation in this class tests status before each callback and returns the last
	 * callback result, so null means the source was empty. The flyweight overload passes the same
	 * extra argument to every call, which lets one callback object serve different contexts.
	 */
	public static interface ForEach<T> {
		Boolean forEach(final UnaryOperator<? super T, Boolean> callback) throws StlException;

		<P> Boolean forEach(final UnaryOperatorFlyweight<? super T, Boolean, ? super P> callback, P param)
				throws StlException;
	}
	
	/**
	 * Produces count values from create, drawing each on demand, so nothing is generated before
	 * forEach runs. Each forEach call draws a new sequence from the same Random. A count of zero
	 * or less makes no callback and returns null.
	 */
	private abstract static class AbstractRandomForEach<T> implements ForEach<T> {

		
		private AbstractRandomForEach(final Random aRandom, final int aCount) {
			assert aRandom != null;
			
			random = aRandom;
			count = aCount;
		}

		public Boolean forEach(final UnaryOperator<? super T, Boolean> callback) throws StlException {
			Boolean result = null;
			// Counts down from count-1 to 0, so count 3 gives the callback values for i = 2, 1 and
			// 0, which is three calls unless one of them returns false.
			int i = count-1;
			
			// status is checked before create, so no further random value is drawn after a
			// callback has returned false.
			while (i >= 0 && status(result)) {
				
				result = callback.unFct(create(this.random));
				i -= 1;
			}
			
			return result;
		}

		public <P> Boolean forEach(final UnaryOperatorFlyweight<? super T, Boolean, ? super P> callback, P param)
				throws StlException {
			Boolean result = null;
			int i = count-1;
			
			while (i >= 0 && status(result)) {
				
				result = callback.unFct(create(this.random), param);
				i -= 1;
			}
			
			return result;
		}

		/**
		 * Subclasses draw exactly one value per call from the Random that was passed in. With a
		 * seeded Random, the same seed therefore gives the same sequence.
		 */
		protected abstract T create(final Random random) throws StlException;
		
		
		private final Random random;
		private final int count;
	}
	
	
	/**
	 * Visits every ordering of the array in place, and the callback receives the same array object
	 * each time in a new order. Because every swap is undone after its recursive call, the array
	 * is back in its starting order when forEach returns, even after an early stop.
	 */
	private final static class ArrayPermutations<T> implements ForEach<T[]> {
		
		private ArrayPermutations(T[] aList) {
			assert aList != null;
			list = aList;
		}

		public Boolean forEach(final UnaryOperator<? super T[], Boolean> callback) throws StlException {
			assert callback != null;
			
			return permute(0,list.length,callback);
		}
		
		public <P> Boolean forEach(final UnaryOperatorFlyweight<? super T[], Boolean, ? super P> callback, P param) throws StlException {
			assert callback != null;
			
			return permute(0,list.length,callback,param);
		}

		/**
		 * Recursion: the element at position off stays put while the positions after it are
		 * permuted, then each later element i is swapped into off, the rest is permuted, and the
		 * swap is undone. Traced on [a,b,c], this yields abc, acb, cba, cab, bac, bca, which is 3!
		 * = 6 callbacks.
		 */
		final private Boolean permute(final int off, final int len,final UnaryOperator<? super T[], Boolean> callback ) {
			Boolean result;
			
			// Length 0 can only come from an empty array at the top level and gives TRUE without
			// any callback. Length 1 is the leaf, where the whole array is handed to the callback.
			switch (len) {
			case 0:
				result = Boolean.TRUE;
				break;
				
			case 1:
				result = callback.unFct(list);
				break;
				
			default:
				final int nextLen = len - 1;
				final int upper = off + nextLen;
				result = permute(off + 1, nextLen, callback);
				// Walks i downward from the last position of the range. The loop ends early once a
				// recursive call reports false, and that false is passed up unchanged.
				for (int i = upper; status(result) && i > off; --i) {
					{
						swap(list,off,i);
						{
							result = permute(off + 1, nextLen, callback);
						}
						// Undoing the swap here keeps the array in the order the next loop step
						// expects, and leaves it restored after an early exit.
						swap(list,off,i);
					}
				}
			}
			
			return result;
		}
		

		/**
		 * Same recursion as the overload above, with param passed through to each leaf callback.
		 */
		final private <P> Boolean permute(final int off, final int len,final UnaryOperatorFlyweight<? super T[], Boolean, ? super P> callback, P param ) {
			Boolean result;
			
			switch (len) {
			case 0:
				result = Boolean.TRUE;
				break;
				
			case 1:
				result = callback.unFct(list,param);
				break;
				
			default:
				final int nextLen = len - 1;
				final int upper = off + nextLen;
				result = permute(off + 1, nextLen, callback, param);
				for (int i = upper; status(result) && i > off; --i) {
					{
						swap(list,off,i);
						{
							result = permute(off + 1, nextLen, callback, param);
						}
						swap(list,off,i);
					}
				}
			}
			
			return result;
		}
		
		/**
		 * Shared with the caller and rearranged during forEach, so reading it while iteration is
		 * in progress shows the current ordering.
		 */
		private final T[] list;
	}

	
	/**
	 * Natural ordering that accepts nulls: the same reference compares as 0 without calling
	 * compareTo, and null sorts before any non-null value.
	 */
	private static final class ComparableComparator<T extends Comparable<T>> implements Comparator<T>, Serializable {
		
		public int compare(final T o1, final T o2) {
			// For example, compare(null, "a") gives -1, compare("a", null) gives 1 and
			// compare(null, null) gives 0.
			return (
					(o1 == o2)
					? ( 0)
					: (o1 == null)
						? (-1)
						: (o2 == null)
							? (1)
							: (o1.compareTo(o2))
			);
		}
		
		/**
		 * On deserialization, replaces the read object with the shared static instance, so
		 * equality checks by reference still hold.
		 */
		private Object readResolve() throws ObjectStreamException {
			return COMPARABLE_COMPARATOR;
		}

		private static final long serialVersionUID = 7L;
	}
	
	
	/**
	 * The order is not alphabetical: "Zz" sorts before "abc" because 2 < 3, and only strings of
	 * equal length are compared character by character, ignoring case.
	 */
	private static final class FastCaseInsensitiveStringComparator implements Comparator<String>, Serializable {
		
		// Orders by length first, then case-insensitively.
		private static final int compareTo(final String o1, final String o2) {

			// Comparing lengths first settles strings of different length without looking at any
			// characters.
			final int l1 = o1.length();
			final int l2 = o2.length();

			if (l1 < l2) {
				return -1;
			}

			if (l1 > l2) {
				return 1;
			}

			return o1.compareToIgnoreCase(o2);
		}

		/**
		 * The null handling matches ComparableComparator: null first, and the same reference gives
		 * 0.
		 */
		public int compare(final String o1, final String o2) {
			return (
					(o1 == o2)
					? ( 0)
					: (o1 == null)
					? (-1)
							: (o2 == null)
					? (1)
							: (compareTo(o1,o2))
			);
		}

		private Object readResolve() throws ObjectStreamException {
			return FAST_CASE_INSENSITIVE_STRING_COMPARATOR;
		}

		private static final long serialVersionUID = 70L;
	}
	
	
	/**
	 * Gives a total order that is consistent across runs because String.hashCode is defined by the
	 * language spec, but the order has no meaning for people. It suits sorted structures where any
	 * consistent order will do.
	 */
	private static final class FastStringComparator implements Comparator<String>, Serializable {
		
		// Orders by hash code, then length, then lexicographically.
		private static final int compareTo(final String o1, final String o2) {

			// Hash codes settle most pairs without comparing characters. "Aa" and "BB" both hash
			// to 2112 and both have length 2, so they fall through to compareTo, which puts "Aa"
			// first.
			final int h1 = o1.hashCode();
			final int h2 = o2.hashCode();
			
			if (h1 < h2) {
				return -1;
			}

			if (h1 > h2) {
				return 1;
			}

			final int l1 = o1.length();
			final int l2 = o2.length();

			if (l1 < l2) {
				return -1;
			}

			if (l1 > l2) {
				return 1;
			}
			
			return o1.compareTo(o2);
		}

		public int compare(final String o1, final String o2) {
			return (
					(o1 == o2)
					? ( 0)
					: (o1 == null)
					? (-1)
							: (o2 == null)
					? (1)
							: (compareTo(o1,o2))
			);
		}

		private Object readResolve() throws ObjectStreamException {
			return FAST_STRING_COMPARATOR;
		}

		private static final long serialVersionUID = 70L;
	}
	
	
	/**
	 * A ForEach over the slice buffer[off] to buffer[off+len-1]. It keeps the array itself, so
	 * writes to the array after construction show up in later iterations.
	 */
	private static final class ForEachArrayImpl<T> implements ForEach<T> {

		private ForEachArrayImpl(final T[] aBuffer, final int aOff, final int aLen) {
			assert aBuffer != null;

			buffer = aBuffer;
			off = aOff;
			len = aLen;
		}

		public Boolean forEach(final UnaryOperator<? super T, Boolean> aCallback) throws StlException {
			assert aCallback != null;

			// Passes the work to the static array forEach, which applies the status check before
			// each element.
			return Algorithm.forEach(buffer,off,len,aCallback);
		}

		public <P> Boolean forEach(final UnaryOperatorFlyweight<? super T, Boolean, ? super P> aCallback, P aParam) throws StlException {
			assert aCallback != null;

			return Algorithm.forEach(buffer,off,len,aCallback,aParam);
		}

		private final T[] buffer;
		private final int off;
		private final int len;
	}
	
	
	/**
	 * Maps each source element through transform before the callback sees it. param is fixed at
	 * construction and given to every transform call. The mapping is redone on each forEach call,
	 * because nothing is cached.
	 */
	private static final class ForEachFlyweightImpl<K, V, P> implements ForEach<V> {

		private ForEachFlyweightImpl(final ForEach<? extends K> aSrc, final UnaryOperatorFlyweight<? super K,? extends V,? super P> aTransform, final P aParam) {
			assert aSrc != null;
			assert aTransform != null;

			src = aSrc;
			transform = aTransform;
			param = aParam;
		}

		public Boolean forEach(final UnaryOperator<? super V, Boolean> aCallback) throws StlException {
			assert aCallback != null;

			return src.forEach(
					new UnaryOperator<K, Boolean>() {
						public Boolean unFct(K aObj) throws StlException {
							// The callback's Boolean result goes straight back to the source, so a
							// false here stops the source's own loop.
							return aCallback.unFct(transform.unFct(aObj,param));
						}
					}
			);
		}

		/**
		 * Two separate extra arguments are in play: the stored param goes to transform, and aParam
		 * from this call goes to the callback.
		 */
		public <Q> Boolean forEach(final UnaryOperatorFlyweight<? super V, Boolean, ? super Q> aCallback, final Q aParam)
		throws StlException {
			assert aCallback != null;

			return src.forEach(
					new UnaryOperator<K, Boolean>() {
						public Boolean unFct(K aObj) throws StlException {
							return aCallback.unFct(transform.unFct(aObj,param),aParam);
						}
					}
			);
		}

		private final ForEach<? extends K> src;
		private final UnaryOperatorFlyweight<? super K,? extends V,? super P> transform;
		private final P param;
	}

	
	/**
	 * Filters a source: only elements accepted by cmp reach the callback. Rejected elements count
	 * as TRUE, so they never stop iteration.
	 */
	private static final class ForEachIfImpl<T> implements ForEach<T> {

		private ForEachIfImpl(final ForEach<? extends T> aSrc, final UnaryCompare<? super T> aCmp) {
			assert aSrc != null;
			assert aCmp != null;

			src = aSrc;
			cmp = aCmp;
		}

		public Boolean forEach(final UnaryOperator<? super T, Boolean> aCallback) throws StlException {
			assert aCallback != null;

			return src.forEach(
					new UnaryOperator<T, Boolean>() {
						public Boolean unFct(T aObj) throws StlException {
							// Because a rejected element yields TRUE, the overall result is TRUE
							// when the last element is rejected or when no element passes, rather
							// than null or the last callback result.
							return (
									(cmp.unCmp(aObj))
									? (aCallback.unFct(aObj))
											: (Boolean.TRUE)
							);
						}
					}
			);
		}

		public <P> Boolean forEach(final UnaryOperatorFlyweight<? super T, Boolean, ? super P> aCallback, final P aParam)
		throws StlException {
			assert aCallback != null;

			return src.forEach(
					new UnaryOperator<T, Boolean>()  {

						public Boolean unFct(T aObj) throws StlException {
							return (
									(cmp.unCmp(aObj))
									? (aCallback.unFct(aObj,aParam))
											: (Boolean.TRUE)
							);
						}
					}
			);
		}

		private final ForEach<? extends T> src;
		private final UnaryCompare<? super T> cmp;
	}

	
	
	/**
	 * Like ForEachFlyweightImpl but without an extra argument: each element passes through
	 * transform before the callback sees it, every time forEach runs.
	 */
	private static final class ForEachImpl<K, V> implements ForEach<V> {

		private ForEachImpl(final ForEach<? extends K> aSrc, final UnaryOperator<? super K,? extends V> aTransform) {
			assert aSrc != null;
			assert aTransform != null;

			src = aSrc;
			transform = aTransform;
		}

		public Boolean forEach(final UnaryOperator<? super V, Boolean> aCallback) throws StlException {
			assert aCallback != null;

			return src.forEach(
					new UnaryOperator<K, Boolean>() {
						public Boolean unFct(K aObj) throws StlException {
							return aCallback.unFct(transform.unFct(aObj));
						}
					}
			);
		}

		public <P> Boolean forEach(final UnaryOperatorFlyweight<? super V, Boolean, ? super P> aCallback, final P aParam)
		throws StlException {
			assert aCallback != null;

			return src.forEach(
					new UnaryOperator<K, Boolean>() {
						public Boolean unFct(K aObj) throws StlException {
							return aCallback.unFct(transform.unFct(aObj),aParam);
						}
					}
			);
		}

		private final ForEach<? extends K> src;
		private final UnaryOperator<? super K,? extends V> transform;
	}
	
	
	/**
	 * Each forEach call starts a fresh pass over the iterable through for_each, which picks
	 * ForEach, indexed or iterator access to suit the iterable.
	 */
	private static final class ForEachIterableImpl<T> implements ForEach<T> {

		private ForEachIterableImpl(final Iterable<? extends T> aIterable) {
			assert aIterable != null;
			
			iterable = aIterable;
		}

		public Boolean forEach(final UnaryOperator<? super T, Boolean> aCallback) throws StlException {
			assert aCallback != null;

			return Algorithm.for_each(iterable,aCallback);
		}

		public <P> Boolean forEach(final UnaryOperatorFlyweight<? super T, Boolean, ? super P> aCallback, final P aParam) throws StlException {
			assert aCallback != null;

			return Algorithm.for_each(iterable,aCallback,aParam);
		}

		private final Iterable<? extends T> iterable;
	}

	
	/**
	 * List counterpart of ArrayPermutations. It swaps through List.set, so the list must support
	 * set, and the callback receives the live list in its current order.
	 */
	private final static class ListPermutations<T> implements ForEach<List<? extends T>> {
		
		private ListPermutations(List<T> aList) {
			assert aList != null;
			list = aList;
		}

		public Boolean forEach(final UnaryOperator<? super List<? extends T>, Boolean> callback)
		throws StlException {
			assert callback != null;

			return permute(0,list.size(),callback);
		}

		public <P> Boolean forEach(final UnaryOperatorFlyweight<? super List<? extends T>, Boolean, ? super P> callback, P param) throws StlException {
			assert callback != null;

			return permute(0,list.size(),callback, param);
		}

		/**
		 * The same swap, recurse and unswap scheme as ArrayPermutations.permute, so a list of n
		 * elements gives n! callbacks and ends in its starting order.
		 */
		final private Boolean permute(final int off, final int len, final UnaryOperator<? super List<? extends T>, Boolean> callback ) {
			Boolean result;

			switch (len) {
			case 0:
				result = Boolean.TRUE;
				break;

			case 1:
				result = callback.unFct(list);
				break;

			default:
				final int nextLen = len - 1;
				final int upper = off + nextLen;
				result = permute(off + 1, nextLen, callback);
				for (int i = upper; status(result) && i > off; --i) {
					{
						swap(list,off,i);
						{
							result = permute(off + 1, nextLen, callback);
						}
						swap(list,off,i);
					}
				}
			}

			return result;
		}


		/**
		 * Flyweight variant of the recursion above, with param passed to each leaf callback.
		 */
		final private <P> Boolean permute(final int off, final int len, final UnaryOperatorFlyweight<? super List<? extends T>, Boolean, ? super P> callback, P param) {
			Boolean result;

			switch (len) {
			case 0:
				result = Boolean.TRUE;
				break;

			case 1:
				result = callback.unFct(list, param);
				break;

			default:
				final int nextLen = len - 1;
				final int upper = off + nextLen;
				result = permute(off + 1, nextLen, callback, param);
				for (int i = upper; status(result) && i > off; --i) {
					{
						swap(list,off,i);
						{
							result = permute(off + 1, nextLen, callback, param);
						}
						swap(list,off,i);
					}
				}
			}

			return result;
		}

		private final List<T> list;
	}

	
	/**
	 * Yields count values from Random.nextDouble, each in [0, 1).
	 */
	private static class RandomDoubleForEach extends AbstractRandomForEach<Double> {
		private RandomDoubleForEach(final Random aRandom, final int aCount) {
			super(aRandom,aCount);
		}
		
		@Override
		protected Double create(Random random) throws StlException {
			return random.nextDouble();
		}
	}
	
	
	/**
	 * Yields count values from Random.nextFloat, each in [0, 1).
	 */
	private static class RandomFloatForEach extends AbstractRandomForEach<Float> {
		private RandomFloatForEach(final Random aRandom, final int aCount) {
			super(aRandom,aCount);
		}
		
		@Override
		protected Float create(Random random) throws StlException {
			return random.nextFloat();
		}
	}
	
	
	/**
	 * Yields count values from Random.nextInt() over the whole int range, negatives included.
	 */
	private static class RandomIntegerForEach extends AbstractRandomForEach<Integer> {
		private RandomIntegerForEach(final Random aRandom, final int aCount) {
			super(aRandom,aCount);
		}
		
		@Override
		protected Integer create(Random random) throws StlException {
			return random.nextInt();
		}
	}
	
	
	/**
	 * Scales [0, 1) onto [min, max) as v * (max - min) + min. For min 2 and max 5, a draw of 0.5
	 * gives 3.5.
	 */
	private static class ScaledRandomDoubleForEach extends RandomDoubleForEach {
		private ScaledRandomDoubleForEach(final double min, final double max, final Random aRandom, final int aCount) {
			super(aRandom,aCount);
			this.offset = min;
			this.factor = max - min;
		}
		
		@Override
		protected Double create(Random random) throws StlException {
			return random.nextDouble() * this.factor + this.offset;
		}
		
		private final double offset;
		private final double factor;
	}
	
	
	/**
	 * Float version of the scaling: v * (max - min) + min, so min 0 and max 10 with a draw of 0.25
	 * gives 2.5.
	 */
	private static class ScaledRandomFloatForEach extends RandomFloatForEach {
		private ScaledRandomFloatForEach(final float min, final float max, final Random aRandom, final int aCount) {
			super(aRandom,aCount);
			this.offset = min;
			this.factor = max - min;
		}
		
		@Override
		protected Float create(Random random) throws StlException {
			return random.nextFloat() * this.factor + this.offset;
		}
		
		private final float offset;
		private final float factor;
	}
	
	
	/**
	 * nextInt(max - min) gives [0, max - min), so results lie in [min, max): min 10 and max 13
	 * yield only 10, 11 or 12. max must exceed min, otherwise nextInt throws
	 * IllegalArgumentException when the first value is drawn.
	 */
	private static class ScaledRandomIntegerForEach extends RandomIntegerForEach {
		private ScaledRandomIntegerForEach(final int min, final int max, final Random aRandom, final int aCount) {
			super(aRandom,aCount);
			this.offset = min;
			this.factor = max - min;
		}
		
		@Override
		protected Integer create(Random random) throws StlException {
			return random.nextInt(this.factor) + this.offset;
		}
		
		private final int offset;
		private final int factor;
	}
	
	
	/**
	 * Compares two indices by the Sortable elements they point at, so an Integer index array can
	 * be sorted without moving any element. stableSort relies on this, together with the stability
	 * of Arrays.sort for object arrays.
	 */
	private final static class SortableComparator<T> implements Comparator<Integer> {
		
		private SortableComparator(final Sortable<? extends T> aList, final Comparator<? super T> aDelegate) {
			list = aList;
			delegate = aDelegate;
		}
		
		public int compare(Integer left, Integer right) {
			return delegate.compare(list.get(left), list.get(right));
		}
		
		private final Sortable<? extends T> list;
		private final Comparator<? super T> delegate;
	}
	
	

	// A null result means no callback ran yet; iteration continues unless a callback returned false.
	private final static boolean status(Boolean result) {
	    return (
	        (result == null)
	        ||
	        (result.booleanValue())
	    );
	}

	/**
	 * Shared instances handed out by the accessor methods and returned from readResolve when a
	 * copy is deserialized.
	 */
	private static final Comparator<String> FAST_STRING_COMPARATOR =
		new FastStringComparator();

	private static final Comparator<String> FAST_CASE_INSENSITIVE_STRING_COMPARATOR =
		new FastCaseInsensitiveStringComparator();

	/**
	 * Declared with a raw type so comparator() and the search helpers can present this one
	 * instance as a Comparator for any Comparable type through an unchecked cast.
	 */
	private static final Comparator COMPARABLE_COMPARATOR =
		new ComparableComparator();

	/**
	 * A zero-length template for toArray, which therefore allocates a String[] of the right size.
	 * An empty collection gets this same shared instance back.
	 */
	private static final String[] stringArray = new String[0];


	/**
	 * Delegates to Arrays.binarySearch, so a must be sorted ascending. A missing key gives
	 * -(insertion point) - 1; for example key 4 in {1, 3, 5} gives -3.
	 */
	public static int binarySearch(final int[] a, final int key) {
	  return Arrays.binarySearch(a,key);
	}

	public static int binarySearch(final int[] a, int off, int len, int key) {
	  return Arrays.binarySearch(a, off, len, key);
	}

	public static int binarySearch(final long[] a, int off, int len, long key) {
		return Arrays.binarySearch(a, off, len, key);
	}

	public static int binarySearch(final long[] a, long key) {
		return Arrays.binarySearch(a, key);
	}
	
	
	/**
	 * Uses Pascal's rule C(n,k) = C(n-1,k-1) + C(n-1,k), with 1 when k equals n or k is zero or
	 * less. For example, C(4,2) = C(3,1) + C(3,2) = 3 + 3 = 6. It expects 0 <= k <= n.
	 */
	public static int binomialCoefficient(final int n, final int k) {
		return 
			((n == k) || (k <= 0))
			?
					(1)
					:
						(binomialCoefficient(n-1,k-1) + binomialCoefficient(n-1,k))
			;
	}

	public static Comparator<String> caseInsensitiveStringComparator() {
		return FAST_CASE_INSENSITIVE_STRING_COMPARATOR;
	}

	@SuppressWarnings("unchecked")
	public static <T extends Comparable<? super T>> Comparator<T> comparator() {
		return COMPARABLE_COMPARATOR;
	}

	/**
	 * false sorts before true: compareTo(false, true) takes the s2 branch and returns -1.
	 */
	public static int compareTo(final boolean s1, final boolean s2) {
		return
		(s1 == s2)
		? ( 0 )
				:
					(s2)
				? (-1)
						:
							( 1)
		;
	}

	public static int compareTo(final byte s1, final byte s2) {
		return s1 < s2 ? -1 : s1 > s2 ? 1 : 0;
	}

	/**
	 * Uses only < and >, so NaN compares as 0 against any value, and -0.0 equals 0.0.
	 */
	public static int compareTo(final double s1, final double s2) {
		return s1 < s2 ? -1 : s1 > s2 ? 1 : 0;
	}

	public static int compareTo(final float s1, final float s2) {
		return s1 < s2 ? -1 : s1 > s2 ? 1 : 0;
	}

	public static int compareTo(final int s1, final int s2) {
		return s1 < s2 ? -1 : s1 > s2 ? 1 : 0;
	}

	public static int compareTo(final long s1, final long s2) {
		return s1 < s2 ? -1 : s1 > s2 ? 1 : 0;
	}

	public static int compareTo(final short s1, final short s2) {
		return s1 < s2 ? -1 : s1 > s2 ? 1 : 0;
	}

	/**
	 * Same null rules as ComparableComparator: identical references give 0 and null comes first.
	 */
	public static <T extends Comparable<T>> int compareTo(final T s1, final T s2) {
		return (
				(s1 == s2)
				? ( 0)
						: (s1 == null)
				? (-1)
						: (s2 == null)
				? (1)
						: (s1.compareTo(s2))
		);
	}

	/**
	 * Uses one addAll call and returns dst so calls can be chained. Duplicates are kept or dropped
	 * according to dst's own rules.
	 */
	public static <T,C extends Collection<? super T>> C copy(final Collection<? extends T> src, final C dst) {
	    assert dst != null;
	    assert src != null;

	    dst.addAll(src);
	 
	    return dst;
	  }

	public static <T,C extends Collection<? super T>> C copy(final Enumeration<? extends T> src, final C dst) {
		assert src != null;
		assert dst != null;


		while (src.hasMoreElements()) {
			dst.add(src.nextElement());
		}

		return dst;
	}

	/**
	 * A Collection source takes the addAll path. Any other Iterable is copied element by element
	 * from a fresh iterator.
	 */
	public static <T,C extends Collection<? super T>> C copy(final Iterable<? extends T> src, final C dst) {
		assert src != null;
		assert dst != null;

		if (src instanceof Collection) {
			return copy((Collection<? extends T>)src, dst);
		}

		return copy(src.iterator(), dst);
	}

	/**
	 * Drains the iterator, so it is exhausted on return.
	 */
	public static <T,C extends Collection<? super T>> C copy(final Iterator<? extends T> src, final C dst) {
		assert src != null;
		assert dst != null;

		while (src.hasNext()) {
			dst.add(src.next());
		}

		return dst;
	}

	public static <T,C extends Collection<? super T>> C copy(final T[] src, final C dst) {
		assert src != null;
		assert dst != null;

		if (src.length > 0) {
			for (final T element : src) { dst.add(element); }
		}

		return dst;
	}

	/**
	 * A List source is sent to the overload that can read by index. Anything else is filtered
	 * through its iterator.
	 */
	public static <T, C extends Collection<? super T>> C copy_if(
			final Iterable<? extends T> src,
			final C dst,
			final UnaryCompare<T> pred) {

		assert src != null;
	    assert dst != null;
	    assert pred != null;

	    if (src instanceof List) {
	        return copy_if((List<? extends T>)src,dst,pred);
	    }

	    return copy_if(src.iterator(),dst,pred);
	}

	/**
	 * Keeps the elements that pred accepts, adding them to dst in encounter order.
	 */
	public static <T, C extends Collection<? super T>> C copy_if(final Iterator<? extends T> src, C dst, UnaryCompare<T> pred) {
	    assert src != null;
	    assert dst != null;
	    assert pred != null;

	    while (src.hasNext()) {
	    	T e = src.next();
	        if (pred.unCmp(e)) {
		        dst.add(e);
		    }
	    }

	    return dst;
	  }

	/**
	 * Random-access lists are read with get(i) and no iterator. Other lists fall back to the
	 * iterator overload. An empty list returns dst unchanged.
	 */
	public static <T, C extends Collection<? super T>> C copy_if(final List<? extends T> src, C dst, UnaryCompare<T> pred) {
	    assert src != null;
	    assert dst != null;
	    assert pred != null;

	    if (src.isEmpty()) {
	        return dst;
	    }
	    else if (src instanceof RandomAccess) {
	        int len = src.size();
	        for (int i = 0; i < len; ++i) {
	        	T e = src.get(i);
	            if (pred.unCmp(e)) {
	                dst.add(e);
	            }
	        }

	        return dst;
	    }

	    return copy_if(src.iterator(),dst,pred);
	  }

	public static <T> int count(final Collection<? extends T> src) {
	  assert src != null;

	  return src.size();
	}

	/**
	 * Collections answer with size() without walking. Any other Iterable is counted by draining a
	 * fresh iterator.
	 */
	public static <T> int count(final Iterable<? extends T> src) {
	  assert src != null;

	  if (src instanceof Collection) {
		  return count((Collection<? extends T>)src);
	  }

	  return count(src.iterator());
	}

	/**
	 * Calls next() on each element only to advance, so the iterator is exhausted afterwards.
	 */
	public static <T> int count(final Iterator<? extends T> src) {
		assert src != null;


		int ret = 0;
		while (src.hasNext()) {
			src.next();
			++ret;
		}

		return ret;
	}


	/**
	 * A List source is sent to the overload that can read by index. Anything else is counted
	 * through its iterator.
	 */
	public static <T> int count_if(final Iterable<? extends T> src, final UnaryCompare<T> pred) {
	    assert src != null;
	    assert pred != null;

	    if (src instanceof List) {
	        return count_if((List<? extends T>)src,pred);
	    }

	    return count_if(src.iterator(),pred);
	}

	public static <T> int count_if(final Iterator<? extends T> src, final UnaryCompare<T> pred) {
	    assert src != null;
	    assert pred != null;


	    int ret = 0;

	    while (src.hasNext()) {
	        if (pred.unCmp(src.next())) {
	            ++ret;
	        }
	    }

	    return ret;
	  }

	/**
	 * Same dispatch as copy_if for lists: indexed reads for RandomAccess, and otherwise the
	 * iterator overload. An empty list gives 0.
	 */
	public static <T> int count_if(final List<? extends T> src, final UnaryCompare<T> pred) {
	    assert src != null;
	    assert pred != null;


	    if (src.isEmpty()) {
	        return 0;
	    }
	    else if (src instanceof RandomAccess) {
	        int ret = 0;
	        int len = src.size();
	        for (int i = 0; i < len; ++i) {
	            if (pred.unCmp(src.get(i))) {
	                ++ret;
	            }
	        }

	        return ret;
	    }

	    return count_if(src.iterator(),pred);
	  }

	/**
	 * Uses the predicate returned by Functional.equal() for each pair of elements.
	 */
	public static <T,K extends T,V extends T> boolean equal(final Collection<? extends K> s1, final Collection<? extends V> s2) {
		return equal(s1,s2,Functional.equal());
	}

	/**
	 * A difference in size ends the check before any element is compared. Otherwise the call is
	 * routed by List-ness so each side is read by index where possible. For non-list collections
	 * such as sets, their iteration order decides which elements are paired.
	 */
	public static <T,K extends T,V extends T> boolean equal(final Collection<? extends K> s1, final Collection<? extends V> s2,
			final BinaryCompare<? super K,? super V> pred) {
		assert s1 != null;
		assert s2 != null;
		assert pred != null;

		if (s1.size() != s2.size()) {
			return false;
		}

		if (s1 instanceof List) {
			if (s2 instanceof List) {
				return equal((List<? extends K>)s1,(List<? extends V>)s2,pred);
			}
			return equal((List<? extends K>)s1,s2.iterator(),pred);
		}
		if (s2 instanceof List) {
			return equal(s1.iterator(),(List<? extends V>)s2,pred);
		}
		return equal(s1.iterator(),s2.iterator(),pred);
	}

	public static <T,K extends T,V extends T> boolean equal(final Iterable<? extends K> s1, final Iterable<? extends V> s2) {
		return equal(s1,s2,Functional.equal());
	}

	public static <T,K extends T,V extends T> boolean equal(final Iterable<? extends K> s1, final Iterable<? extends V> s2,
			final BinaryCompare<? super K,? super V> pred) {
		assert s1 != null;
		assert s2 != null;
		assert pred != null;

		// The size shortcut needs both sides to be Collections. Otherwise both are walked in step.
		if (s1 instanceof Collection && s2 instanceof Collection) {
			return equal((Collection<? extends K>)s1,(Collection<? extends V>)s2,pred);
		}

		return equal(s1.iterator(),s2.iterator(),pred);
	}

	public static <T,K extends T,V extends T> boolean equal(final Iterator<? extends K> s1, final Iterator<? extends V> s2) {
		return equal(s1,s2,Functional.equal());
	}

	/**
	 * Pairs elements in step and stops at the first mismatch. The result is true only if all pairs
	 * matched and both iterators ran out together: [1,2] against [1,2,3] ends with b2 still true,
	 * so the result is false.
	 */
	public static <T,K extends T,V extends T> boolean equal(final Iterator<? extends K> s1, final Iterator<? extends V> s2,
			final BinaryCompare<? super K,? super V> pred) {
		assert s1 != null;
		assert s2 != null;
		assert pred != null;

		boolean ret = true;
		boolean b1 = s1.hasNext();
		boolean b2 = s2.hasNext();

		while (b1 && b2 && ret) {
			ret &= pred.binCmp(s1.next(),s2.next());
			b1 = s1.hasNext();
			b2 = s2.hasNext();
		}

		return ret && !b1 && !b2;
	}

	/**
	 * The iterator comes first but is named s2, and its element is given to pred as the first
	 * argument to match the K and V types.
	 */
	public static <T,K extends T,V extends T> boolean equal(final Iterator<? extends K> s2, final List<? extends V> s1, final BinaryCompare<? super K,? super V> pred) {
		assert s1 != null;
		assert s2 != null;
		assert pred != null;

		if (s1 instanceof RandomAccess) {
			boolean ret = true;
			boolean b2 = s2.hasNext();
			int i = 0;
			final int len = s1.size();
			while (i < len && b2 && ret) {
				ret &= pred.binCmp(s2.next(),s1.get(i++));
				b2 = s2.hasNext();
			}

			// i >= len and !b2 together require that both sides were used up, which rejects a
			// longer iterator or a longer list.
			return ret && i >= len && !b2;
		}

		return equal(s2,s1.iterator(),pred);
	}

	public static <T,K extends T,V extends T> boolean equal(final List<? extends K> s1, final Iterator<? extends V> s2, final BinaryCompare<? super K,? super V> pred) {
		assert s1 != null;
		assert s2 != null;
		assert pred != null;

		if (s1 instanceof RandomAccess) {
			boolean ret = true;
			boolean b2 = s2.hasNext();
			int i = 0;
			final int len = s1.size();
			while (i < len && b2 && ret) {
				ret &= pred.binCmp(s1.get(i++),s2.next());
				b2 = s2.hasNext();
			}

			return ret && i >= len && !b2;
		}

		return equal(s1.iterator(),s2,pred);
	}

	/**
	 * After the size check l1 equals l2, so the two indices advance together.
	 */
	public static <T,K extends T,V extends T> boolean equal(final List<? extends K> s1, final List<? extends V> s2, final BinaryCompare<? super K,? super V> pred) {
		assert s1 != null;
		assert s2 != null;
		assert pred != null;

		if (s1.size() != s2.size()) {
			return false;
		}

		if (s1 instanceof RandomAccess && s2 instanceof RandomAccess) {
			int l1 = s1.size();
			int l2 = s2.size();
			boolean ret = true;
			int i = 0;
			int j = 0;
			while (i < l1 && j < l2 && ret) {
				ret &= pred.binCmp(s1.get(i++),s2.get(j++));
			}

			return ret && i >= l1 && j >= l2;
		}

		return equal(s1.iterator(),s2.iterator(),pred);
	}


	/**
	 * Null-safe equality: two nulls are equal, and a null is never equal to a non-null value.
	 */
	public static boolean equal(final Object o1, final Object o2) {
		return (
				(o1 == o2)
				||
				(
						(o1 != null) && (o1.equals(o2))
				)
		);
	}

	/**
	 * Lengths are compared first, then any null array gives false, so two null arrays are unequal
	 * here. The Object[] overload below treats them as equal.
	 */
	public static boolean equal(final Object[] o1, final int off1, final int len1, final Object[] o2, final int off2, final int len2) {
		if (len1 != len2) {
			return false;
		}

		if (null == o1 || null == o2) {
			return false;
		}

		for (int i = 0; i < len1; ++i) {
			if (!equal(o1[off1+i],o2[off2+i])) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Arrays.equals treats two null arrays as equal and compares elements with equals.
	 */
	public static boolean equal(final Object[] o1, final Object[] o2) {
		return Arrays.equals(o1,o2);
	}

	  /**
	   * Uses the null-tolerant natural ordering, so coll must be sorted by it.
	   */
	  public static <T extends Comparable<T>> Entry<Integer,Integer> equal_range(final T obj, final List<? extends T> coll) {
		  assert coll != null;

		  return equal_range(obj,coll,COMPARABLE_COMPARATOR);
	  }

	  /**
	   * Returns the first index and one past the last index of the run equal to obj. For [1,2,2,3]
	   * and obj 2 this gives (1, 3). When obj is absent, lower_bound's negative value comes back
	   * as (idx, idx - 1); for obj 4 in [1,2,3] that is (-4, -5).
	   */
	  public static <T> Entry<Integer,Integer> equal_range(final T obj, final List<? extends T> coll, Comparator<? super T> cmp) {
		  assert coll != null;
		  assert cmp != null;


		  int lowerIdx = lower_bound(obj,coll,cmp);
		  if (lowerIdx >= 0) {

			  int upperIdx = lowerIdx;
			  final int last = coll.size()-1;
			  // Walks forward from the first match over equal neighbours, one comparison per
			  // duplicate.
			  while (upperIdx < last && cmp.compare(obj,coll.get(upperIdx+1)) == 0) {
				  ++upperIdx;
			  }

			  return Functional.pair(lowerIdx,upperIdx+1);
		  }

		  return Functional.pair(lowerIdx,lowerIdx-1);
	  }

  /**
   * A value of n of 1 or less gives 1. Results are exact up to 12! and wrap around in int
   * arithmetic beyond that.
   */
  public static int factorial(final int n) {
      int result = 1;
      for (int i=n; i>1; --i) {
          result *= i;
      }
      return result;
  }

  /**
   * Results are exact up to 20! = 2432902008176640000. Larger n wraps around in long arithmetic.
   */
  public static long factorial(final long n) {
      long result = 1;
      for (long i=n; i>1; --i) {
          result *= i;
      }
      return result;
  }


	/**
	 * Overwrites every existing slot with set, so the size stays the same and an empty list stays
	 * empty.
	 */
	public static <T,C extends List<? super T>> C fill(T value, C dst) {
	    assert dst != null;


	    for (int i = dst.size()-1; i >= 0; --i) {
	        dst.set(i,value);
	    }

	    return dst;
	}


	/**
	 * Leaves dst holding exactly count copies of value. Size 2 with count 4 sets slots 0 and 1 and
	 * appends two more. Size 5 with count 2 sets slots 0 and 1 and then removes indices 4, 3 and
	 * 2.
	 */
	public static <T,C extends List<? super T>> C fill_n(T value, final int count, C dst) {
	    assert dst != null;


	    final int len = dst.size();
	    if (len <= count) {

	        for (int i = len-1; i >= 0; --i) {
		        dst.set(i,value);
		    }

	        for (int i=len; i < count; ++i) {
	            dst.add(value);
	        }

	    }
	    else {

	        for (int i = count-1; i >= 0; --i) {
		        dst.set(i,value);
		    }

	        // Removing from the end keeps the indices still to be removed valid, and avoids
	        // shifting later elements.
	        for (int i=len-1; i >= count; --i) {
	            dst.remove(i);
	        }
	    }


	    return dst;
	  }

	/**
	 * Uses Collections.binarySearch on a list sorted by natural order. With duplicates, any
	 * matching index may be returned. A miss gives -(insertion point) - 1.
	 */
	public static <T extends Comparable<T>> int find(final T obj, final List<? extends T> coll) {
		  assert coll != null;

		  return Collections.binarySearch(coll,obj);
	}

	public static <T> int find(T obj, List<? extends T> coll, Comparator<? super T> cmp) {
		  assert coll != null;
		  assert cmp != null;

		  return Collections.binarySearch(coll,obj,cmp);
	}

	/**
	 * Returns the first element that pred accepts, or null when src is null or nothing matches. A
	 * matching null element cannot be told apart from no match.
	 */
	public static <T> T find_if(final Collection<? extends T> src, final UnaryCompare<? super T> pred) {
	    if (null == src) {
	        return null;
	    }

	    if (src instanceof RandomAccess && src instanceof List) {
	        return find_if((List<? extends T>)src,pred);
	    }

	    for (final T element : src) {
	        if (pred.unCmp(element)) {
	            return element;
	        }
	    }

	    return null;
	}

	/**
	 * Consumes the iterator up to and including the match, so the caller can continue searching
	 * from there.
	 */
	public static <T> T find_if(final Iterator<? extends T> src, final UnaryCompare<? super T> pred) {
	    while (src.hasNext()) {
	    	T obj = src.next();
	        if (pred.unCmp(obj)) {
	            return obj;
	        }
	    }

	    return null;
	}

	/**
	 * Reads by index with get, so this is best suited to random-access lists.
	 */
	public static <T> T find_if(final List<? extends T> src, final UnaryCompare<? super T> pred) {
	    if (null == src) {
	        return null;
	    }

	    final int len = src.size();
	    for (int i = 0; i < len; ++i) {
	    	final T element = src.get(i);
	        if (pred.unCmp(element)) {
	            return element;
	        }
	    }

	    return null;
	}

	/**
	 * A null array returns null. Elements are tested in index order.
	 */
	public static <T> T find_if(final T[] src, final UnaryCompare<? super T> pred) {
	    if (null == src) {
	        return null;
	    }

	    for (final T element : src) {
	        if (pred.unCmp(element)) {
	            return element;
	        }
	    }

	    return null;
	}


	/**
	 * Returns null when nothing was visited, otherwise the last callback result; a false result
	 * ends the iteration.
	 */
	public static<T> Boolean for_each(final Enumeration<? extends T> src, final UnaryOperator<? super T, ? extends Boolean> op) 
	throws StlException {
  assert src != null;

		Boolean result = null;

		// status is tested before hasMoreElements, so no element is taken from the enumeration
		// after a callback returns false.
		while (status(result) && src.hasMoreElements()) {
			result = op.unFct(src.nextElement());
		}

		return result;
	}


	public static<T,P> Boolean for_each(final Enumeration<? extends T> src, final UnaryOperatorFlyweight<? super T, ? extends Boolean,? super P> op, final P param) 
	throws StlException {
		assert src != null;

		Boolean result = null;

		while (status(result) && src.hasMoreElements()) {
			result = op.unFct(src.nextElement(),param);
		}

		return result;
	}


	/**
	 * Lets the source drive its own iteration.
	 */
	public static<T> Boolean for_each(final ForEach<? extends T> src, final UnaryOperator<? super T, ? extends Boolean> op)
	throws StlException {
		assert src != null;
		assert op != null;

		return src.forEach(bool(op));
	}


	public static<T,P> Boolean for_each(final ForEach<? extends T> src, final UnaryOperatorFlyweight<? super T, ? extends Boolean,? super P> op, final P param)
	throws StlException {
		assert src != null;
		assert op != null;

		return src.forEach(bool(op), param);
	}


	/**
	 * Boolean is final, so an operator giving a subtype of Boolean gives a Boolean.
	 */
	@SuppressWarnings("unchecked")
	private static<T> UnaryOperator<? super T, Boolean> bool(final UnaryOperator<? super T, ? extends Boolean> op) {
		return (UnaryOperator<? super T, Boolean>) op;
	}


	@SuppressWarnings("unchecked")
	private static<T,P> UnaryOperatorFlyweight<? super T, Boolean, ? super P> bool(final UnaryOperatorFlyweight<? super T, ? extends Boolean, ? super P> op) {
		// Flyweight variant of the same cast.
		return (UnaryOperatorFlyweight<? super T, Boolean, ? super P>) op;
	}


	/**
	 * Uses the iterable's own ForEach if it has one. Otherwise a random-access List is read by
	 * index, and anything else is read through a fresh iterator. In each case iteration stops
	 * after a false result.
	 */
	public static<T> Boolean for_each(final Iterable<? extends T> iterable, final UnaryOperator<? super T, ? extends Boolean> callback)
	throws StlException {
		assert iterable != null;
		assert callback != null;

		Boolean result = null;

		// A collection that also implements ForEach drives iteration itself, and its forEach
		// decides how elements are visited.
		if (iterable instanceof ForEach) {

			final ForEach<? extends T> fe = (ForEach<? extends T>) iterable;
			result = fe.forEach(bool(callback));
		}
		else if (iterable instanceof RandomAccess && iterable instanceof List) {
			final List<? extends T> lst = (List<? extends T>)iterable;
			int i = 0;
			final int len = lst.size();
			// The index is advanced before the callback, so the callback sees the element at the
			// old position.
			while (i < len && status(result)) {
				final T element = lst.get(i);
				++i;
				result = callback.unFct(element);
			}
		}
		else {
			final Iterator<? extends T> i = iterable.iterator();
			while (i.hasNext() && status(result)) {
				{
					final T element = i.next();
					{
						result = callback.unFct(element);
					}
				}
			}
		}

		return result;
	}


	/**
	 * Same three strategies as the overload above, with param given to every callback.
	 */
	public static<T,P> Boolean for_each(final Iterable<? extends T> iterable, final UnaryOperatorFlyweight<? super T, ? extends Boolean,? super P> callback, final P param)
	throws StlException {
		assert iterable != null;
		assert callback != null;

		Boolean result = null;

		if (iterable instanceof ForEach) {

			final ForEach<? extends T> fe = (ForEach<? extends T>) iterable;
			result = fe.forEach(bool(callback), param);
		}
		else if (iterable instanceof RandomAccess && iterable instanceof List) {
			final List<? extends T> lst = (List<? extends T>)iterable;
			int i = 0;
			final int len = lst.size();
			while (i < len && status(result)) {
				final T element = lst.get(i);
				++i;
				result = callback.unFct(element,param);
			}
		}
		else {
			final Iterator<? extends T> i = iterable.iterator();
			while (i.hasNext() && status(result)) {
				final T element = i.next();
				{
					result = callback.unFct(element,param);
				}
			}
		}

		return result;
	}

	/**
	 * The iterator is left just after the element whose callback returned false, so the caller can
	 * continue from there.
	 */
	public static<T> Boolean for_each(final Iterator<? extends T> src, final UnaryOperator<? super T, ? extends Boolean> op) 
	throws StlException {

		Boolean result = null;

		while (status(result) && src.hasNext()) {
			final T element = src.next();
			result = op.unFct(element);

		}

		return result;
	}


	public static<T,P> Boolean for_each(final Iterator<? extends T> src, final UnaryOperatorFlyweight<? super T, ? extends Boolean,? super P> op, final P param)
	throws StlException {

		Boolean result = null;

		while (status(result) && src.hasNext()) {
			final T element = src.next();
			result = op.unFct(element,param);
		}

		return result;
	}


  /**
   * A List that is not a ForEach is read with get(i) whether or not it implements RandomAccess,
   * unlike the Iterable overload.
   */
  public static<T> Boolean for_each(final List<? extends T> coll, final UnaryOperator<? super T, ? extends Boolean> op)
  throws StlException {
    assert coll != null;
    assert op != null;

    Boolean result = null;


    if (coll instanceof ForEach) {

    	final ForEach<? extends T> fe = (ForEach<? extends T>) coll;
    	result = fe.forEach(bool(op));
    }
    else {

    	int i = 0;
    	final int len = coll.size();
    	while (status(result) && i < len) {
    		final T element = coll.get(i);
    		++i;
    		result = op.unFct(element);
    	}
    }

    return result;
  }

  /**
   * Flyweight variant with the same dispatch: the list's own ForEach if present, otherwise indexed
   * reads.
   */
  @SuppressWarnings("unchecked")
public static<T,P> Boolean for_each(final List<? extends T> coll, final UnaryOperatorFlyweight<? super T, ? extends Boolean,P> op, P param)
  throws StlException {
	  assert coll != null;
	  assert op != null;

	  Boolean result = null;


	  if (coll instanceof ForEach) {

		  final ForEach<? extends T> fe = (ForEach<? extends T>) coll;

		  result = fe.forEach(bool(op),param);
	  }
	  else {

		  int i = 0;
		  final int len = coll.size();
		  while (status(result) && i < len) {
			  final T element = coll.get(i);
			  ++i;
			  result = op.unFct(element,param);
		  }
	  }

	  return result;
  }
  
  /**
   * A map implementing ForEach supplies its own entries. Otherwise entries come from entrySet in
   * the map's iteration order.
   */
  @SuppressWarnings("unchecked")
public static<K,V> Boolean for_each(final Map<? extends K,? extends V> map, final UnaryOperator<? super Entry<? extends K,? extends V>, Boolean> callback)
  throws StlException {
	  assert map != null;
	  assert callback != null;

	  Boolean result = null;

	  if (map instanceof ForEach) {
		  final ForEach<? extends Entry<? extends K, ? extends V>> fe = (ForEach<? extends Entry<? extends K, ? extends V>>)map;
		  result = fe.forEach(callback);
	  }
	  else {
		  final Iterator<? extends Entry<? extends K, ? extends V>> i = map.entrySet().iterator();
		  while (i.hasNext() && status(result)) {
			  final Entry<? extends K,? extends V> obj = i.next();
			  result = callback.unFct(obj);
		  }
	  }

	  return result;
  }
  
  /**
   * Flyweight variant with the same dispatch, with param given to each entry callback.
   */
  @SuppressWarnings("unchecked")
public static<K,V, P> Boolean for_each(final Map<? extends K,? extends V> map, final UnaryOperatorFlyweight<? super Entry<? extends K,? extends V>, Boolean,P> callback, P param)
  throws StlException {
	  assert map != null;
	  assert callback != null;

	  Boolean result = null;

	  if (map instanceof ForEach) {
		  final ForEach<? extends Entry<? extends K, ? extends V>> fe = (ForEach<? extends Entry<? extends K, ? extends V>>)map;
		  result = fe.forEach(callback,param);
	  }
	  else {
		  final Iterator<? extends Entry<? extends K,? extends V>> i = map.entrySet().iterator();
		  while (i.hasNext() && status(result)) {
			  final Entry<? extends K,? extends V> obj = i.next();
			  result = callback.unFct(obj,param);
		  }
	  }

	  return result;
  }

  
  /**
   * A null array visits nothing; a false callback result ends the iteration. The elements are
   * taken as the operator's type unchecked, so an array of any static type can be visited.
   */
  @SuppressWarnings("unchecked")
  public static<T> Boolean for_each(final Object[] src, final UnaryOperator<? super T, ? extends Boolean> op) 
  throws StlException {

      return (null != src) ? forEach((T[]) src, 0, src.length, bool(op)) : null;
    }


  @SuppressWarnings("unchecked")
  public static<T,P> Boolean for_each(final Object[] src, final UnaryOperatorFlyweight<? super T, ? extends Boolean, ? super P> op, final P param) 
  throws StlException {

      return (null != src) ? forEach((T[]) src, 0, src.length, bool(op), param) : null;
    }

  
  /**
   * The returned ForEach goes back to the iterable on each forEach call, so later changes to the
   * iterable show up.
   */
  public static <T> ForEach<? super T> forEach(final Iterable<? extends T> aIterable) {
	  assert aIterable != null;
	  
	  return new ForEachIterableImpl<T>(aIterable);
  }

  
  /**
   * Covers the whole array without copying it.
   */
  public static <T> ForEach<? super T> forEach(final T[] aBuffer) {
	  assert aBuffer != null;
	  
	  return new ForEachArrayImpl<T>(aBuffer,0,aBuffer.length);
  }


  public static <T> ForEach<T> forEach(final T[] aBuffer, final int aOff, final int aLen) {
	  assert aBuffer != null;
	  
	  return new ForEachArrayImpl<T>(aBuffer,aOff, aLen);
  }

  /**
   * Visits buffer[off] to buffer[off+len-1]: off 2 and len 3 visit indices 2, 3 and 4. A len of
   * zero or less makes no callback and returns null.
   */
  public static<T> Boolean forEach(final T[] buffer, final int off, final int len, final UnaryOperator<? super T, Boolean> callback)
  throws StlException {
	  assert buffer != null;
	  assert callback != null;
	  
	  Boolean result = null;
	  
	  final int end = off + len;
	  
	  for (int i = off; i < end && status(result); ++i) {
		  result = callback.unFct(buffer[i]);
	  }
	  
	  return result;
  }


  public static<T,P> Boolean forEach(final T[] buffer, final int off, final int len, 
		  final UnaryOperatorFlyweight<? super T, Boolean, ? super P> callback,
		  final P param)
  throws StlException {
	  assert buffer != null;
	  assert callback != null;
	  
	  Boolean result = null;
	  
	  final int end = off + len;
	  
	  for (int i = off; i < end && status(result); ++i) {
		  result = callback.unFct(buffer[i], param);
	  }
	  
	  return result;
  }

  
  /**
   * The filter is applied lazily on every forEach call of the returned object.
   */
  public static <T> ForEach<T> forEachIf(final ForEach<? extends T> src, final UnaryCompare<? super T> cmp) {
	  assert src != null;
	  assert cmp != null;
	  
	  return new ForEachIfImpl<T>(src,cmp);
  }
  
	/**
	 * x & -x keeps only the lowest set bit, which equals x only when a single bit is set. For 12
	 * (1100), 12 & -12 is 4, so the result is false. The byte is widened to int, so -128 becomes
	 * +128 after negation and fails the test.
	 */
	public static final boolean isPowerOfTwo(final byte x) {
	    return x != 0 && ((x & -x) == x);
	}

	/**
	 * Integer.MIN_VALUE passes, because negating it gives itself and its only set bit is the sign
	 * bit.
	 */
	public static final boolean isPowerOfTwo(final int x) {
	    return x != 0 && ((x & -x) == x);
	}
	
	/**
	 * Long.MIN_VALUE passes for the same reason as Integer.MIN_VALUE.
	 */
	public static final boolean isPowerOfTwo(final long x) {
	    return x != 0 && ((x & -x) == x);
	}
	
	/**
	 * Widening to int means -32768 fails the test, so only positive powers of two pass.
	 */
	public static final boolean isPowerOfTwo(final short x) {
	    return x != 0 && ((x & -x) == x);
	}
	
	public static <T> Iterator<T> iterator(final Generator<? extends T> generator) {
		assert generator != null;
		
		return new IteratorOnGenerator<>(generator);
	}
	
	
	public static <T,P> Iterator<T> iterator(final GeneratorFlyweight<? extends T,? super P> generator, final P param) {
		assert generator != null;
		
		return new IteratorOnGeneratorFlyweight<>(generator, param);
	}
	
  /**
   * Stops at the first element that op rejects. An empty iterable gives true.
   */
  public static <T> boolean logical_and(final Iterable<? extends T> coll, final UnaryCompare<T> op) {
      assert coll != null;
      assert op != null;


      boolean res = true;

      if (coll instanceof RandomAccess && coll instanceof List) {
          
    	  final List<? extends T> list = (List<? extends T>)coll;
          int i = 0;
          final int len = list.size();
          while (i < len && res) {
              res &= op.unCmp(list.get(i++));
          }
      }
      else {
          final Iterator<? extends T> i = coll.iterator();
          while (res && i.hasNext()) {
              res &= op.unCmp(i.next());
          }
      }

      return res;
  }

  /**
   * Stops at the first element that op accepts. An empty iterable gives false.
   */
  public static <T> boolean logical_or(final Iterable<? extends T> coll, final UnaryCompare<T> op) {
      assert coll != null;
      assert op != null;


      boolean res = false;


      if (coll instanceof RandomAccess && coll instanceof List) {
          
    	  final List<? extends T> list = (List<? extends T>)coll;
          int i = 0;
          final int len = list.size();
          while (i < len && !res) {
              res |= op.unCmp(list.get(i++));
          }
      }
      else {
          Iterator<? extends T> i = coll.iterator();
          while (!res && i.hasNext()) {
              res |= op.unCmp(i.next());
          }
      }

      return res;
  }

  /**
   * Uses the null-tolerant natural ordering, so coll must be sorted by it.
   */
  public static <T extends Comparable<T>> int lower_bound(final T obj, final List<? extends T> coll) {
      assert coll != null;


      return lower_bound(obj,coll,COMPARABLE_COMPARATOR);
  }

  /**
   * Starts from any matching index found by binary search and steps back over equal elements. In
   * [1,2,2,2,3], a hit at index 2 becomes 1. A miss keeps the negative binarySearch value, because
   * the loop needs idx > 0.
   */
  public static <T> int lower_bound(T obj, final List<? extends T> coll, Comparator<? super T> cmp) {
      assert coll != null;
      assert cmp != null;


      int idx = find(obj,coll,cmp);

      while (idx > 0 && cmp.compare(obj,coll.get(idx-1)) == 0) {
          --idx;
      }

      return idx;
  }


  /**
   * Uses the null-tolerant natural ordering, so null elements rank lowest and are never chosen
   * over a non-null one.
   */
  public static <T extends Comparable<T>> T max(final Iterable<? extends T> coll) {

    return max(coll,comparator());
  }

  /**
   * Only a strictly greater element replaces the current best, so among equal maxima the first one
   * is kept. An empty iterable gives null.
   */
  public static <T> T max(final Iterable<? extends T> coll, Comparator<? super T> cmp) {
    assert coll != null;
    assert cmp != null;


    T res = null;

    if (coll instanceof RandomAccess && coll instanceof List) {

        final List<? extends T> list = (List<? extends T>)coll;
        final int len = list.size();
        if (len > 0) {
            res = list.get(0);
            for (int i = 1; i < len; ++i) {

            	final T e = list.get(i);
                if (cmp.compare(res,e) < 0) {
                    res = e;
                }
            }
        }
    }

    else {
        final Iterator<? extends T> i = coll.iterator();
        if (i.hasNext()) {
            res = i.next();
            while (i.hasNext()) {

                final T e = i.next();
                if (cmp.compare(res,e) < 0) {
                    res = e;
                }
            }
        }
    }

    return res;
  }

  public static <T extends Comparable<T> > T min(final Iterable<? extends T> coll) {

    return min(coll,comparator());
  }

  /**
   * Only a strictly smaller element replaces the current best, so among equal minima the first one
   * is kept. An empty iterable gives null.
   */
  public static <T> T min(final Iterable<? extends T> coll, Comparator<? super T> cmp) {
    assert coll != null;
    assert cmp != null;


    T res = null;

    if (coll instanceof RandomAccess && coll instanceof List) {

    	final List<? extends T> list = (List<? extends T>)coll;
        final int len = list.size();
        if (len > 0) {
            res = list.get(0);
            for (int i = 1; i < len; ++i) {

            	final T e = list.get(i);
                if (cmp.compare(res,e) > 0) {
                    res = e;
                }
            }
        }
    }

    else {
        final Iterator<? extends T> i = coll.iterator();
        if (i.hasNext()) {
            res = i.next();
            while (i.hasNext()) {

            	final T e = i.next();
                if (cmp.compare(res,e) > 0) {
                    res = e;
                }
            }
        }
    }

    return res;
  }


	/**
	 * The smallest prime that is not less than n (2 for any n below 2), as used for the sizes of
	 * hash tables and lock stripes.
	 */
	public static int next_prime(final int n) {
		int candidate = Math.max(n, 2);
		while (!isPrime(candidate)) {
			++candidate;
		}
		return candidate;
	}

	/**
	 * Only ever called with values of 2 or more, because next_prime clamps its start. Even numbers
	 * are prime only if they are 2, and odd divisors are tried up to the square root: 25 fails at
	 * d = 5.
	 */
	private static boolean isPrime(final int n) {
		if (n % 2 == 0) {
			return n == 2;
		}
		// d * d is computed in long so the square cannot overflow when n is near
		// Integer.MAX_VALUE.
		for (int d = 3; (long) d * d <= n; d += 2) {
			if (n % d == 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Rearranges the list into the next larger ordering under natural order, returning false and
	 * leaving it sorted ascending when it was already the largest.
	 */
	public static <T extends Comparable<T>> boolean next_permutation(final List<T> list) {
      
      assert list != null;
      
      
      return next_permutation(list,0,list.size());
  }

	public static <T> boolean next_permutation(final List<T> list, final Comparator<? super T> cmp) {
	      
	      assert list != null;
	      assert cmp != null;
	      
	      
	      return next_permutation(list,0,list.size(),cmp);
	  }


  public static <T extends Comparable<T>> boolean next_permutation(final List<T> list, final int off, final int len) {
      assert list != null;
      assert off >= 0 && off < list.size();
      assert len >= 0 && off + len < list.size();


      return next_permutation(list,off,len,comparator());
  }

	/**
	 * Scans from the end for the first index next whose element is less than its right neighbour,
	 * swaps it with the rightmost larger element, and reverses the tail after it. For [1,3,2],
	 * next is 0, the swap with index 2 gives [2,3,1], and reversing from index 1 gives [2,1,3].
	 */
	public static <T> boolean next_permutation(final List<T> list, final int off, final int len, final Comparator<? super T> cmp) {
      assert list != null;
      assert cmp != null;
      assert off >= 0 && off < list.size();
      assert len >= 0 && off + len < list.size();


      final int last = off + len;
      int next = last;

      // Ranges of length 0 or 1 have no other ordering. The pre-decrement also sets next to the
      // last index of the range.
      if (len == 0 || off == --next) {
          return false;
      }

      for (;;) {
          
    	  final int marker = next;
          --next;
          if (cmp.compare(list.get(next),list.get(marker)) < 0) {
              int mid = last;
              
              final T nextObj = list.get(next);
              // The empty loop steps mid left until an element greater than nextObj is found. The
              // element at marker is such an element, so the scan stops at or before it.
              while (cmp.compare(nextObj,list.get(--mid)) >= 0) {}

              // List.set returns the old value, so this nested call swaps the two slots in a
              // single statement.
              list.set(next,list.set(mid,nextObj));

              reverse(list,marker,last-marker);
              return true;
          }

          // The range was in descending order, which is the last ordering, so it is reversed to
          // ascending and false is returned: [3,2,1] becomes [1,2,3].
          if (next == off) {
              reverse(list,off,last-off);
              return false;
          }
      }
  }
  
  /**
   * The callback receives the list itself, rearranged in place for each ordering.
   */
  public static <T> ForEach<List<? extends T>> permutations(final List<T> list) {
	  assert list != null;
	  
	  return new ListPermutations(list);
  }
  
	  
	  /**
	   * The varargs array itself is permuted, so an array passed in directly is rearranged during
	   * iteration and restored at the end.
	   */
	  public static <T> ForEach<T[]> permutations(final T... list) {
		  assert list != null;
		  
		  return new ArrayPermutations(list);
	  }
	  

  /**
   * aLast is inclusive, so len is one less than the element count: len 1 means two elements and
   * uses sort2, and len 2 means three elements and uses sort3. Larger ranges are partitioned
   * around a randomly chosen pivot.
   */
  private static <T> void quickSort(final int aFirst, int aLast, final Sortable<? extends T> aList, final Comparator<? super T> aCmp) {

      final int len = aLast-aFirst;
      if (len == 1) {
          sort2(aFirst, aList, aCmp);
      }
      else if (len == 2) {
          sort3(aFirst, aList, aCmp);
      }
      else if (len > 2) {
          // random(int, int) returns a value in [aFirst, aLast), so the last index is never picked
          // as pivot.
          final int pivotIdx = random(aFirst, aLast);
          final T pivot = aList.get(pivotIdx);


          int left = aFirst;
          int right = aLast;

          while (left <= right) {

              // Both scans stop at an element equal to the pivot, so the pivot value acts as a
              // boundary that halts each scan.
              while (aCmp.compare(aList.get(left),pivot) < 0) {
                  ++left;
              }

              while (aCmp.compare(pivot,aList.get(right)) < 0) {
            	  --right;
              }

              // After the swap, both sides move inward. The loop ends once they cross, leaving
              // [aFirst, right] no greater than the pivot and [left, aLast] no less than it.
              if (left <= right) {
                  aList.swap(left,right);
                  ++left;
                  --right;
              }
          }

          if (aFirst < right) {
              quickSort(aFirst,right,aList,aCmp);
          }

          if (left < aLast) {
              quickSort(left,aLast,aList,aCmp);
          }

      }
  }
  
  
	/**
	 * Each call creates its own unseeded Random, so separate calls give unrelated sequences.
	 */
	public static ForEach<Double> random(final double min, final double max, final int count) {
		return random(new Random(), min, max, count);
	}


	public static ForEach<Float> random(final float min, final float max, final int count) {
		return random(new Random(), min, max, count);
	}

	
	/**
	 * Math.random() * (max - min) lies in [0, max - min) and the cast truncates it, so the result
	 * lies in [min, max) when max > min. For min 3 and max 7, a draw of 0.99 gives 3 + 3 = 6.
	 */
	public static int random(final int min, final int max) {
		return (int)(Math.random()*(max-min)) + min;
	}

	public static ForEach<Integer> random(final int min, final int max, final int count) {
		return random(new Random(), min, max, count);
	}

	/**
	 * Same scaling as the int overload, over [min, max) in long.
	 */
	public static long random(final long min, final long max) {
		return (long)(Math.random()*(max-min)) + min;
	}

	public static ForEach<Double> random(final Random random, final double min, final double max, final int count) {
		return new ScaledRandomDoubleForEach(min,max,random,count);
	}

	public static ForEach<Float> random(final Random random, final float min, final float max, final int count) {
		return new ScaledRandomFloatForEach(min,max,random,count);
	}
	
	
	public static ForEach<Integer> random(final Random random, final int min, final int max, final int count) {
		return new ScaledRandomIntegerForEach(min,max, random,count);
	}
	
	/**
	 * The subtraction and addition happen in int and the result is cast back to short, so the
	 * result lies in [min, max) when max > min.
	 */
	public static short random(final short min, final short max) {
		return (short)((short)(Math.random()*(max-min)) + min);
	}

	public static ForEach<Double> randomDouble(final int count) {
		return randomDouble(new Random(), count);
	}
	
	public static ForEach<Double> randomDouble(final Random random, final int count) {
		return new RandomDoubleForEach(random,count);
	}

	public static ForEach<Float> randomFloat(final int count) {
		return randomFloat(new Random(), count);
	}
	
	public static ForEach<Float> randomFloat(final Random random, final int count) {
		return new RandomFloatForEach(random,count);
	}
	
	public static ForEach<Integer> randomInteger(final int count) {
		return randomInteger(new Random(), count);
	}
	
	public static ForEach<Integer> randomInteger(final Random random, final int count) {
		return new RandomIntegerForEach(random,count);
	}
	
  public static <T> List<T> reverse(final List<T> list) {
	    return reverse(list,0,list.size());
	  }

  /**
   * upper is the sum of the first and last index of the range, so i and upper - i are mirror
   * positions. For off 1 and len 4, upper is 6 and the swaps are (2,4) and then (1,5). With an odd
   * length, the middle element stays in place.
   */
  public static <T> List<T> reverse(final List<T> list, final int off, final int len) {
	    assert list != null;
	    assert off >= 0 && off < list.size();
	    assert len >= 0 && off + len < list.size();

	    final int upper = 2*off + len - 1;
	    for (int i = off + len / 2 - 1; i >= off;  --i) {
	        swap(list,i,upper-i);
	    }

	    return list;
	  }
  
  /**
   * Same mirror swaps as the List overload, done through Sortable.swap with no range checks.
   */
  public static <T> Sortable<T> reverse(final Sortable<T> list, final int off, final int len) {
      assert list != null;

      final int upper = 2*off + len - 1;
      for (int i = off + len / 2 - 1; i >= off;  --i) {
          swap(list,i,upper-i);
      }

      return list;
    }
  
  public static <T> T[] reverse(final T[] list) {
	    assert list != null;
	    
	    return reverse(list,0,list.length);
	  }

  public static <T> T[] reverse(final T[] list, final int off, final int len) {
	    assert list != null;
	    assert off >= 0 && off < list.length;
	    assert len >= 0 && off + len < list.length;
	    
	    final int upper = 2*off + len - 1;
	    for (int i = off + len / 2 - 1; i >= off;  --i) {
	        swap(list,i,upper-i);
	    }
	    
	    return list;
	  }

  /**
   * Converts the length to an inclusive end for quickSort, which does nothing for aLen of 0 or 1.
   * The order of equal elements is not preserved.
   */
  public static <T extends Comparable<T>> void sort(final int aOff, final int aLen, final Sortable<? extends T> aList) {
      assert aList != null;

      quickSort(aOff,aOff + aLen - 1,aList,comparator());
  }


  public static <T> void sort(final int aOff, final int aLen, final Sortable<? extends T> aList, Comparator<? super T> aCmp) {
      assert aList != null;
      assert aCmp != null;

      quickSort(aOff,aOff + aLen - 1,aList, aCmp);
  }

  /**
   * Uses Collections.sort, which is stable, on a list sorted in place.
   */
  public static <T extends Comparable<T>> List<T> sort(final List<T> coll) {
      assert coll != null;


      Collections.sort(coll);

      return coll;
    }

  public static <T> List<T> sort(final List<T> coll, final Comparator<? super T> cmp) {
      assert coll != null;
      assert cmp != null;


      Collections.sort(coll,cmp);

      return coll;
    }

  /**
   * Uses the null-tolerant natural ordering, so null elements are sorted to the front.
   */
  public static <T extends Comparable<T>> T[] sort(final T[] coll) {
      assert coll != null;


      Arrays.sort(coll,COMPARABLE_COMPARATOR);

      return coll;
    }

  public static <T> T[] sort(final T[] coll, final Comparator<? super T> cmp) {
      assert coll != null;


      Arrays.sort(coll,cmp);

      return coll;
    }

  /**
   * off + len is passed as the exclusive end index of Arrays.sort.
   */
  public static <T> T[] sort(final T[] coll, final int off, final int len, final Comparator<? super T> cmp) {
      assert coll != null;


      Arrays.sort(coll,off,off+len,cmp);

      return coll;
	}


  /**
   * Swaps only when the first element is strictly greater, so two equal elements keep their order.
   */
  private static <T> void sort2(final int aFirst, final Sortable<? extends T> aList, Comparator<? super T> aCmp) {

      final int idxLast = aFirst+1;

      if (aCmp.compare(aList.get(aFirst),aList.get(idxLast)) > 0) {
          aList.swap(aFirst,idxLast);
      }
  }

  /**
   * All three elements are read before any swap, and a decision tree puts them in order with at
   * most two swaps. For [3,1,2]: first > last and first > mid, but mid <= last, so swapping 0 and
   * 1 gives [1,3,2] and swapping 1 and 2 gives [1,2,3].
   */
  private static <T> void sort3(final int aFirst, final Sortable<? extends T> aList, Comparator<? super T> aCmp) {

      final int idxMid = aFirst+1;
      final int idxEnd = aFirst+2;

      final T first = aList.get(aFirst);
      final T mid = aList.get(idxMid);
      final T last = aList.get(idxEnd);

      if (aCmp.compare(first,last) > 0) {
          if (aCmp.compare(first,mid) > 0) {
              if (aCmp.compare(mid,last) > 0) {
                  aList.swap(aFirst,idxEnd);
              }
              else {
                  aList.swap(aFirst,idxMid);
                  aList.swap(idxMid,idxEnd);
              }
          }
          else {
              aList.swap(aFirst,idxEnd);
              aList.swap(idxMid,idxEnd);
          }
      }
      else {
          if (aCmp.compare(first,mid) > 0) {
              aList.swap(aFirst,idxMid);
          }
          else if (aCmp.compare(mid,last) > 0) {
              aList.swap(idxMid,idxEnd);
          }
      }
  }
  
  public static <T extends Comparable<T>> void stableSort(final int aOff, final int aLen, final Sortable<? extends T> aList) {
      assert aList != null;


      stableSort(aOff,aLen,aList,comparator());
  }

  /**
   * Ranges of 2 or 3 elements are handled by sort2 and sort3. Longer ranges sort an array of
   * positions with the stable Arrays.sort and then move the elements into that order with swaps.
   */
  public static <T> void stableSort(final int aOff, final int aLen, final Sortable<? extends T> aList, Comparator<? super T> aCmp) {
      assert aList != null;
      assert aCmp != null;



      if (aLen > 1) {
          if (aLen == 2) {
              sort2(aOff,aList,aCmp);
          }
          else if (aLen == 3) {
              sort3(aOff,aList,aCmp);
          }
          else {

              // Sort an index permutation, then apply it to the list by swaps.
              final Integer[] idx = new Integer[aLen];
              {
                  for (int i = aLen-1; i >= 0; --i) {
                      idx[i] = aOff+i;
                  }
              }

              Arrays.sort(idx,new SortableComparator(aList,aCmp));

              // idx[i] names the current position of the element that belongs at aOff + i. Traced
              // on [c,a,b], idx is [1,2,0]. For i = 2, swap positions 0 and 2 to get [b,a,c], and
              // redirect the entry that pointed at 2 to 0. For i = 1, swap 0 and 1 to get [a,b,c].
              for (int i = aLen-1; i >=0; --i) {
                  final int dst = i + aOff;
                  final Integer src = idx[i];
                  if (src.intValue() != dst) {

                      swap(aList,src.intValue(),dst);

                      // The element that was at dst has just moved to src, so the earlier entry
                      // that named dst must now name src. Only idx[0..i-1] is searched, because
                      // later slots are already final.
                      for (int j = i-1; j >= 0; --j) {
                          if (idx[j].intValue() == dst) {
                              idx[j] = src;
                              break;
                          }
                      }
                  }
              }
          }
      }
  }

  public static Comparator<String> stringComparator() {
	  return FAST_STRING_COMPARATOR;
  }

  /**
   * Orders map entries by key, then by value.
   */
  public static <K, V> Comparator<Entry<? extends K, ? extends V>> entryComparator(final Comparator<? super K> aKeys,
		  final Comparator<? super V> aValues) {
	  assert aKeys != null;
	  assert aValues != null;
	  return new Comparator<Entry<? extends K, ? extends V>>() {
		  public int compare(Entry<? extends K, ? extends V> e1, Entry<? extends K, ? extends V> e2) {
			  final int result = aKeys.compare(e1.getKey(), e2.getKey());
			  return (result != 0) ? result : aValues.compare(e1.getValue(), e2.getValue());
		  }
	  };
  }

  /**
   * A QName with no namespace has an empty namespace URI, so those names sort before any name with
   * a namespace.
   */
  private static final Comparator<QName> QNAME_COMPARATOR = new Comparator<QName>() {
	  public int compare(QName q1, QName q2) {
		  final int result = q1.getNamespaceURI().compareTo(q2.getNamespaceURI());
		  return (result != 0) ? result : q1.getLocalPart().compareTo(q2.getLocalPart());
	  }
  };

  /**
   * Orders qualified names by namespace URI, then by local part; the prefix is ignored.
   */
  public static Comparator<QName> qNameComparator() {
	  return QNAME_COMPARATOR;
  }

  /**
   * set returns the old value, so one statement swaps the slots: on [a,b,c] with 0 and 2, set(0,
   * c) returns a and set(2, a) gives [c,b,a]. Equal indices are skipped.
   */
  public static <T> void swap(final List<T> list, int i1, int i2) {
      assert list != null;
      assert i1 >= 0 && i1 < list.size();
      assert i2 >= 0 && i2 < list.size();


      if (i1 != i2) {
          list.set(i2,list.set(i1,list.get(i2)));
      }
  }

  public static <T> void swap(final Sortable<T> list, int i1, int i2) {
      assert list != null;


      list.swap(i1,i2);
  }

  /**
   * Equal indices are skipped, so the array is not written.
   */
  public static <T> void swap(final T[] list, int i1, int i2) {
      assert list != null;
      assert i1 >= 0 && i1 < list.length;
      assert i2 >= 0 && i2 < list.length;


      if (i1 != i2) {
      	
      	final T old = list[i1];
      	list[i1] = list[i2];
      	list[i2] = old;
      	
      }
  }

  public static Object[] toObjectArray(final Collection<?> src) {
     
	  return src.toArray();
  }

  /**
   * Uses the shared empty template. Any element that is not a String makes toArray throw
   * ArrayStoreException.
   */
  public static String[] toStringArray(final Collection<?> src) {
      
	  return src.toArray(stringArray);
  }


	/**
	 * Untyped variant with dst first. It adds every result, null included, unlike the typed
	 * overloads, which drop null results.
	 */
	public static Collection transform(final Collection dst, final Collection coll, final UnaryOperatorFlyweight op,
			Object param) throws StlException {
      assert coll != null;
      assert op != null;
      assert dst != null;
  
  
      if (coll instanceof RandomAccess && coll instanceof List) {
          
    	  final List list = (List)coll;
          int len = list.size();
          for (int i = 0; i < len; ++i) {
              dst.add(op.unFct(list.get(i),param));
          }
      }
      else {
          final Iterator i = coll.iterator();
          while (i.hasNext()) {
              dst.add(op.unFct(i.next(),param));
          }
      }
  
      return dst;
  }

  /**
   * The typed transform overloads drop null results, so the operator can also filter: mapping
   * [1,2,3] to the even values or null adds only 2.
   */
  public static <T,K,C extends Collection<? super K>> C transform(final Collection<? extends T> src, final C dst,
          final UnaryOperator<? super T,? extends K> pred) 
  throws StlException {

      assert dst != null;
      assert src != null;
      assert pred != null;


      if (src.isEmpty()) {
          return dst;
      }
      else if (src instanceof List) {
          return transform((List<? extends T>)src,dst,pred);
      }

      return transform(src.iterator(),dst,pred);
  }


  /**
   * Drains the enumeration, and null results are not added.
   */
  public static <T,K,C extends Collection<? super K>> C transform(final Enumeration<? extends T> src, final C dst,
          final UnaryOperator<? super T,? extends K> pred) 
  throws StlException {

      assert src != null;
      assert dst != null;
      assert pred != null;


      while (src.hasMoreElements()) {
          K o = pred.unFct(src.nextElement());
          if (o != null) {
              dst.add(o);
          }
      }

      return dst;
  }

  /**
   * Only sets up the mapping, and no element is read until forEach runs on the result.
   */
  public static <K,V> ForEach<V> transform(final ForEach<? extends K> src, final UnaryOperator<? super K,? extends V> transform) {
	  
	  return new ForEachImpl(src,transform);
  }

  /**
   * The param is stored and given to every transform call of each later iteration.
   */
  public static <K,V,P> ForEach<V> transform(final ForEach<? extends K> src, final UnaryOperatorFlyweight<? super K,? extends V,? super P> transform, P param) {
	  
	  return new ForEachFlyweightImpl(src,transform,param);
  }

  
  /**
   * A Collection source takes the size-aware path. Any other Iterable is mapped through a fresh
   * iterator.
   */
  public static <T,K,C extends Collection<? super K>> C transform(final Iterable<? extends T> src, final C dst,
          final UnaryOperator<? super T,? extends K> pred) 
  throws StlException {

      assert src != null;
      assert dst != null;
      assert pred != null;

      if (src instanceof Collection) {
          return transform((Collection<? extends T>)src,dst,pred);
      }

      return transform(src.iterator(),dst,pred);
  }

  public static <T,K,C extends Collection<? super K>> C transform(final Iterator<? extends T> src, final C dst,
          final UnaryOperator<? super T,? extends K> pred) 
  throws StlException {

      assert src != null;
      assert dst != null;
      assert pred != null;

      while (src.hasNext()) {
            K o = pred.unFct(src.next());
            if (o != null) {
                dst.add(o);
            }
        }

      return dst;
  }


  /**
   * Random-access lists are read by index. Other lists fall back to the iterator overload. An
   * empty list returns dst unchanged.
   */
  public static <T,K,C extends Collection<? super K>> C transform(final List<? extends T> src, final C dst,
          final UnaryOperator<? super T,? extends K> pred) 
  throws StlException {

      assert dst != null;
      assert src != null;
      assert pred != null;

      if (src.isEmpty()) {
          return dst;
      }
      else if (src instanceof RandomAccess) {

          final int len = src.size();
          for (int i = 0; i < len; ++i) {
                K o = pred.unFct(src.get(i));
                if (o != null) {
                    dst.add(o);
                }
            }

          return dst;
      }

      return transform(src.iterator(),dst,pred);
  }

  /**
   * Elements are read in index order, and null results are not added.
   */
  public static <T,K,C extends Collection<? super K>> C transform(final T[] src, final C dst,
          final UnaryOperator<? super T,? extends K> pred)
  throws StlException {

      assert src != null;
      assert dst != null;


      if (src.length > 0) {
          for (final T element : src) {
                K o = pred.unFct(element);
                if (o != null) {
                    dst.add(o);
                }
            }
      }

      return dst;
  }



  /**
   * Uses the null-tolerant natural ordering, so coll must be sorted by it.
   */
  public static <T extends Comparable<T>> int upper_bound(final T obj, final List<? extends T> coll) {
      assert coll != null;


      return upper_bound(obj,coll,COMPARABLE_COMPARATOR);
  }

  /**
   * Returns the index of the last equal element itself, not one past it: [1,2,2,3] with obj 2
   * gives 2. equal_range returns one past that index instead. A miss keeps the negative
   * binarySearch value.
   */
  public static <T> int upper_bound(final T obj, final List<? extends T> coll, final Comparator<? super T> cmp) {
      assert coll != null;
      assert cmp != null;


      int idx = find(obj,coll,cmp);
      if (idx >= 0) {
          final int last = coll.size()-1;
          while (idx < last && cmp.compare(obj,coll.get(idx+1)) == 0) {
              ++idx;
          }
      }

      return idx;
  }


  // Replaces the last group of every match with the callback's result; null results leave the match untouched.
  public static String replaceAll(CharSequence src, final Pattern pattern, final UnaryOperator<? super String, ? extends String> replace) {
      
      StringBuffer buffer = new StringBuffer();

      Matcher m = pattern.matcher(src);

      // With no capturing groups, groupCount is 0, so the whole match is passed to the callback.
      // If the last group did not take part in a match, the callback receives null.
      final int groupIdx = m.groupCount();

      while (m.find()) {
    	  
          // The result goes through appendReplacement, so $ and backslash in it have their Matcher
          // meaning rather than being literal text.
          String dst = replace.unFct(m.group(groupIdx));
          // For a null result, nothing is appended now. The next appendReplacement or appendTail
          // copies the skipped text, which leaves the match as it was.
          if (dst != null) {
              m.appendReplacement(buffer,dst);
          }
      }

      m.appendTail(buffer);

      return buffer.toString();
  }
	
	/**
	 * Searches the half-open range [startIndex, endIndex). A hit returns its index. A miss returns
	 * -(insertion point) - 1, worked out from the last probe: in [1,3,5], 4 ends with mid 2 and
	 * result > 0, giving -3, and 6 ends with mid 2 and result < 0, giving -4.
	 */
	public static <T> int binarySearch(final Sortable<? extends T> array, final int startIndex,
			final int endIndex, final T object, final Comparator<? super T> comparator) {

		int low = startIndex, mid = -1, high = endIndex - 1, result = 0;
		while (low <= high) {

			mid = (low + high) >>> 1;
			if ((result = comparator.compare(array.get(mid), object)) < 0) {
				low = mid + 1;
			} else if (result == 0) {
				return mid;
			} else {
				high = mid - 1;
			}
		}

		// mid stays negative only when the range is empty. Then the scan below has nothing to
		// visit and the result is -endIndex - 1.
		if (mid < 0) {

			int insertPoint = endIndex;
			for (int index = startIndex; index < endIndex; index++) {
				if (comparator.compare(object, array.get(index)) < 0) {
					insertPoint = index;
				}
			}
			return -insertPoint - 1;
		}
		// result < 0 means the last probe was less than the object, so the insertion point is mid
		// + 1 and the return value is -mid - 2. Otherwise the insertion point is mid and the
		// return value is -mid - 1.
		return -mid - (result >= 0 ? 1 : 2);
	}
	
	/**
	 * The sort, stableSort, reverse and binarySearch overloads that take a Sortable use only these
	 * two calls, so any indexed storage can be sorted in place.
	 */
	public static interface Sortable<T> {
		T get(final int index);
		void swap(final int index1, final int index2);
	}
	
	/**
	 * A null or empty map gives the empty list from Lists. A map that is also Iterable is returned
	 * as it is. Any other map gives its entrySet view, which reflects later changes to the map.
	 */
	public static final <K,V> Iterable<Entry<K,V>> iterable(final Map<K,V> aMap) {
		Iterable<Entry<K,V>> result;
		
		if (aMap != null && !aMap.isEmpty()) {
			if (aMap instanceof Iterable) {
				final Iterable<Entry<K,V>> it = (Iterable<Entry<K, V>>) aMap;
				result = it;
			}
			else {
				result = aMap.entrySet();	
			}
		}
		else {
			result = Lists.emptyList();
		}
		
		return result;
	}
	
}
