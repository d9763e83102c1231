/*
 * Builds every variation of one base key, 2 to the power of the number of
 * PowerSetDigestCacheKey.ELEMENTS values, and pairs each variation with the list of variations it
 * contains. Each index in 0..VARIATIONS-1 is treated as a bit mask: variation i is a
 * PowerSetDigestCacheKey built once from i and the shared modKey, and i contains j when j's bits
 * are a subset of i's. reset only reloads modKey; the variation objects and containment lists are
 * created once, in the constructor. The iterator and both forEach methods hand out one reused
 * entry whose key and value are overwritten per step, so callers must not keep an entry past the
 * next step.
 */
package com.ibm.wps.resolver.utils;

import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.utilities.collections.iterators.AbstractUnmodifiableIterator;
import com.ibm.utilities.collections.lists.ArrayList;
import com.ibm.utilities.collections.maps.AbstractMapEntry;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public class DigestCacheKeyPowerSet
	implements
		Algorithm.ForEach<Map.Entry<DigestCacheKey,List<? extends DigestCacheKey>>>,
		Iterable<Map.Entry<DigestCacheKey,List<? extends DigestCacheKey>>>,
		CountableIterableListModel<Map.Entry<DigestCacheKey,List<? extends DigestCacheKey>>>
{
	//~ Static fields/initializers -------------------------------------------------------------------
	
	/**
	 * Copyright notice.
	 */
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, " +
		"(C) Copyright Acme 2001, 2009 - All Rights reserved. US Government Users " +
		"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
		"Schedule Contract with Acme.";
	
	//~ Inner Classes --------------------------------------------------------------------------------
	
	private static final class MapEntry
		extends AbstractMapEntry<DigestCacheKey, List<? extends DigestCacheKey>>
	{
	}
	
	/**
	 * Walks indexes 0..VARIATIONS-1 in order and returns the same MapEntry each time with its key
	 * and value replaced.
	 */
	private final class PowerSetIterator
		extends AbstractUnmodifiableIterator<Map.Entry<DigestCacheKey,List<? extends DigestCacheKey>>>
	{
		/**
		 * One entry per iterator, reused for every element.
		 */
		final MapEntry e = new MapEntry();
		
		private int next = 0;
		
		@Override
		public boolean hasNext()
		{
			// Index of the next variation; it reaches VARIATIONS after the last one.
			return next < VARIATIONS;
		}
		
		@Override
		public Map.Entry<DigestCacheKey,List<? extends DigestCacheKey>> next()
		{
			Map.Entry<DigestCacheKey,List<? extends DigestCacheKey>> result;
			
			if(next < VARIATIONS)
			{
				e.setKey(powerSet.get(next));
				e.setValue(containedSets.get(next));
				next++;
				result = e;
			}
			else
			{
				// Iterator contract: calling next past the end throws rather than returning a
				// stale entry.
				throw new NoSuchElementException();
			}
			
			return result;
		}
	}
	
	//~ Instance fields ------------------------------------------------------------------------------
	
	private final ModifiableDigestCacheKey modKey;
	/**
	 * Example: with 3 elements VARIATIONS is 8, so indexes 0..7 cover every subset of the 3 bits.
	 */
	private static final int VARIATION_COUNT =
		PowerSetDigestCacheKey.ELEMENTS.values().length;
	private static final int VARIATIONS = 1 << VARIATION_COUNT;
	/**
	 * Index i of powerSet and index i of containedSets describe the same variation.
	 */
	private final ArrayList<DigestCacheKey> powerSet;
	private final ArrayList<ArrayList<DigestCacheKey>> containedSets;
	
	//~ Constructors ---------------------------------------------------------------------------------
	
	public DigestCacheKeyPowerSet()
		throws NoSuchAlgorithmException, IOException
	{
		super();
		
		modKey = new ModifiableDigestCacheKey();
		powerSet = new ArrayList<DigestCacheKey>(VARIATIONS);
		containedSets = new ArrayList<ArrayList<DigestCacheKey>>(VARIATIONS);
		
		for(int i=0; i<VARIATIONS; i++)
		{
			// The capacity VARIATION_COUNT is only a starting size; list i ends up with 2 to the
			// power of the bits set in i entries.
			powerSet.add(new PowerSetDigestCacheKey(i, modKey));
			containedSets.add(new ArrayList<DigestCacheKey>(VARIATION_COUNT));
		}
		
		// Key j is contained in key i when every bit set in j is also set in i
		for(int i=0; i<VARIATIONS; i++)
		{
			for(int j=0; j<VARIATIONS; j++)
			{
				// Example: i=6 (110), j=2 (010) gives 6&2=2, so j is contained; j=1 gives 6&1=0,
				// so it is not. Index 0 is contained in every i, and every i contains itself.
				if((i & j) == j)
				{
					containedSets.get(i).add(powerSet.get(j));
				}
			}
		}
	}
	
	//~ Methods --------------------------------------------------------------------------------------
	
	/* (non-Javadoc)
	 * @see com.ibm.utilities.collections.stl.Algorithm.ForEach#forEach(com.ibm.utilities.collections.stl.Functional.UnaryOperator)
	 */
	public Boolean forEach(
		final Functional.UnaryOperator<? super Map.Entry<DigestCacheKey, List<? extends DigestCacheKey>>,Boolean>
		productions) throws StlException
	{
		// The loop keeps going while results are null or TRUE and stops after the first FALSE. It
		// runs at least once because VARIATIONS is at least 1, and it returns the value of the
		// last call made.
		assert null != productions;
		
		int idx;
		// A fresh entry for each call, reused for every element within that call.
		final MapEntry e = new MapEntry();
		Boolean result = null;
		
		for(idx=0; (null == result || result) && idx<VARIATIONS; idx++)
		{
			e.setKey(powerSet.get(idx));
			e.setValue(containedSets.get(idx));
			
			result = productions.unFct(e);
		}
		
		return result;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.utilities.collections.stl.Algorithm.ForEach#forEach(com.ibm.utilities.collections.stl.Functional.UnaryOperatorFlyweight,
	 * java.lang.Object)
	 */
	public <P> Boolean forEach(
			final Functional.UnaryOperatorFlyweight<? super Map.Entry<DigestCacheKey, List<? extends DigestCacheKey>>,Boolean,? super P> productions,
			final P pattern) throws StlException
	{
		// Same traversal and stop rule as the other forEach, passing pattern to each call.
		assert null != productions;
		
		int idx;
		final MapEntry e = new MapEntry();
		Boolean result = null;
		
		for(idx=0; (null == result || result) && idx<VARIATIONS; idx++)
		{
			e.setKey(powerSet.get(idx));
			e.setValue(containedSets.get(idx));
			
			result = productions.unFct(e, pattern);
		}
		
		return result;
	}
	
	/**
	 * Returns the internal list itself, indexed like the variation bit masks.
	 */
	public List<? extends DigestCacheKey> getPowerSet()
	{
		return powerSet;
	}
	
	public Iterator<Map.Entry<DigestCacheKey,List<? extends DigestCacheKey>>> iterator()
	{
		// Each call starts an independent traversal from index 0.
		return new PowerSetIterator();
	}
	
	public void reset(final DigestCacheKey aKey)
	{
		// Every variation was built over modKey, so this single call is all that rebinds the set
		// to a new key.
		modKey.reset(aKey);
	}
	
	public int size()
	{
		// Constant for the class, no matter which key is loaded.
		return VARIATIONS;
	}
}
