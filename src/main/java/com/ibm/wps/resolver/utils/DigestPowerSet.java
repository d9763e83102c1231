/*
 * Computes, for one key, the digest of each of its 2^n variations and links the distinct digests
 * by subset order: a digest's weaker set comes from the variations whose index bits are a subset
 * of its own, and its stronger set from the supersets. reset(aKey) does all the work. It reloads
 * the shared modKey, digests each PowerSetDigestCacheKey with CacheKeyDisposableDigestImpl, builds
 * the weaker and stronger maps from the static index tables, then makes one
 * UnmodifiableDigestCacheValue per distinct digest, linked to sorted copies of its weaker and
 * stronger values. Callers then read getCacheValues or getDigest, and dispose clears the per-key
 * maps. Scratch collections and the stringSets table are reused across resets, and the logging
 * flag is static and shared by every instance.
 */
package com.ibm.wps.resolver.utils;

import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.utilities.collections.lists.ArrayList;
import com.ibm.utilities.collections.lists.EmptyList;
import com.ibm.utilities.collections.lists.UnmodifiableList;
import com.ibm.utilities.collections.lists.UnmodifiableListOnArray;
import com.ibm.utilities.collections.lists.UnmodifiableSingleElementList;
import com.ibm.utilities.collections.sets.Sets;
import com.ibm.utilities.collections.sets.SmallSet;
import com.ibm.utilities.collections.sets.UnmodifiableSet;
import com.ibm.utilities.collections.sets.UnmodifiableSortedSetOnArray;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;
import com.ibm.wps.util.collections.Lists;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DigestPowerSet
	implements DisposableDigest
{
	//~ Static fields/initializers -------------------------------------------------------------------
	
	/**
	 * Copyright notice.
	 */
	protected static final String COPYRIGHT =
		"Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, " +
		"(C) Copyright Acme 2001, 2010 - All Rights reserved. US Government Users " +
		"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
		"Schedule Contract with Acme.";
	
	//~ Inner Classes --------------------------------------------------------------------------------
	
	private final class CacheValueList
		implements CountableIterableListModel<UnmodifiableDigestCacheValue>
	{
		/**
		 * One value per distinct digest from the last reset; after dispose this yields nothing.
		 */
		public Iterator<UnmodifiableDigestCacheValue> iterator()
		{
			return digestToValues.values().iterator();
		}
		
		public int size()
		{
			return keyToDigest.size();
		}
	}
	
	private final class StrongerComparator
		implements Comparator<DigestCacheValue>
	{
		/**
		 * Puts o1 first when o2 is in o1's stronger set. Equal digests give 0 and every other pair
		 * gives 1, which lets the value itself sort to the front of a list holding its own
		 * stronger values. Both digests must be keys of stronger, which reset ensures.
		 */
		public int compare(
			final DigestCacheValue o1,
			final DigestCacheValue o2)
		{
			final String d1 = o1.getDigest();
			final String d2 = o2.getDigest();
			final int result;
			
			if(d1.equals(d2))
			{
				result = 0;
			}
			else if(stronger.get(d1).contains(d2))
			{
				result = -1;
			}
			else
			{
				result = 1;
			}
			
			return result;
		}
	}
	
	private final class WeakerComparator
		implements Comparator<DigestCacheValue>
	{
		/**
		 * Mirrors StrongerComparator using the weaker map.
		 */
		public int compare(
			final DigestCacheValue o1,
			final DigestCacheValue o2)
		{
			final String d1 = o1.getDigest();
			final String d2 = o2.getDigest();
			final int result;
			
			if(d1.equals(d2))
			{
				result = 0;
			}
			else if(weaker.get(d1).contains(d2))
			{
				result = -1;
			}
			else
			{
				result = 1;
			}
			
			return result;
		}
	}
	
	//~ Static fields/initializers -------------------------------------------------------------------
	
	/**
	 * Used as prefix for all logging methods.
	 */
	private static final String LOG_CLASS = DigestPowerSet.class.getName();
	
	/**
	 * The default logging level for all invocations of
	 * {@link Logger#log} and
	 * {@link Logger#logp}
	 * methods in this class.
	 */
	private static final Level LOG_LEVEL = Level.FINER;
	
	/**
	 * Static logger instance.
	 */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	
	//~ Instance fields ------------------------------------------------------------------------------
	
	private final Map<Set<? extends String>,UnmodifiableSet<String>> stringSets =
		Collections.newHashMap();
	
	/**
	 * Reset and disposed once per variation inside reset.
	 */
	private final CacheKeyDisposableDigestImpl digest;
	
	// Used to generate the key matrixes
	private final ModifiableDigestCacheKey modKey;
	
	/**
	 * With n elements, VARIATIONS is 1 << n, e.g. 3 elements give 8 variations.
	 */
	private static final int VARIATION_COUNT =
		PowerSetDigestCacheKey.ELEMENTS.values().length;
	private static final int VARIATIONS = 1 << VARIATION_COUNT;
	
	/**
	 * powerSet holds variation key i and digestSet holds its digest; the digest slots stay null
	 * until the first reset.
	 */
	private final ArrayList<DigestCacheKey> powerSet;
	private final ArrayList<String> digestSet;
	
	/**
	 * Keyed by digest, so variations sharing a digest share one entry; the sets hold the digests
	 * of the subset (weaker) or superset (stronger) variations.
	 */
	private final Map<String,UnmodifiableSet<String>> weaker;
	private final Map<String,UnmodifiableSet<String>> stronger;
	/**
	 * One value per distinct digest, rebuilt on each reset.
	 */
	private final Map<String,UnmodifiableDigestCacheValue> digestToValues;
	
	// Reused between calls of reset
	private final Set<String> dependencySet;
	/**
	 * Scratch lists, cleared and refilled for each value inside reset.
	 */
	private final ArrayList<DigestCacheValue> strongerSet;
	private final ArrayList<DigestCacheValue> weakerSet;
	private final Comparator<DigestCacheValue> strongerCmp;
	private final Comparator<DigestCacheValue> weakerCmp;
	
	//~ Static fields/initializers -------------------------------------------------------------------
	
	/**
	 * The i'th entry of {@link #WEAKER_SETS} holds every index whose bits
	 * are all set in i; {@link #STRONGER_SETS} holds the reverse relation.
	 */
	private static final List<Set<Integer>> WEAKER_SETS;
	/**
	 * STRONGER_SETS.get(j) holds every i whose bits include all of j's.
	 */
	private static final List<Set<Integer>> STRONGER_SETS;
	
	static
	{
		// Computed the same way as VARIATIONS, so the tables match the instance lists index for
		// index.
		final int count = 1 << PowerSetDigestCacheKey.ELEMENTS.values().length;
		final List<Set<Integer>> weaker = new ArrayList<Set<Integer>>(count);
		final List<Set<Integer>> stronger = new ArrayList<Set<Integer>>(count);
		
		for(int i=0; i<count; i++)
		{
			weaker.add(new HashSet<Integer>(count));
			stronger.add(new HashSet<Integer>(count));
		}
		
		for(int i=0; i<count; i++)
		{
			for(int j=0; j<count; j++)
			{
				// Example with count 4: weaker(3) is {0,1,2,3}, and 1 is added to stronger(1) and
				// stronger(3).
				if((i & j) == j)
				{
					weaker.get(i).add(Integer.valueOf(j));
					stronger.get(j).add(Integer.valueOf(i));
				}
			}
		}
		
		for(int i=0; i<count; i++)
		{
			// Replaces each set with an unmodifiable one sorted in ascending integer order.
			weaker.set(i, new UnmodifiableSortedSetOnArray<Integer>(weaker.get(i), Algorithm.<Integer> comparator()));
			stronger.set(i, new UnmodifiableSortedSetOnArray<Integer>(stronger.get(i), Algorithm.<Integer> comparator()));
		}
		
		WEAKER_SETS = Lists.unmodifiableList(weaker);
		STRONGER_SETS = Lists.unmodifiableList(stronger);
		
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	}
	
	/**
	 * Cleared at the start of each reset; two variation keys that compare equal get one digest
	 * computation.
	 */
	private final Map<DigestCacheKey,String> keyToDigest =
		Collections.newHashMap();
	
	/**
	 * A live view of digestToValues, not a snapshot.
	 */
	private final CountableIterableListModel<? extends DigestCacheValue> cacheValues =
		new CacheValueList();
	
	/**
	 * Scratch list returned by deepCopy(List); its contents are replaced on every call.
	 */
	private final List<DigestCacheValue> deepCopyList =
		Collections.newList();
	
	//~ Constructors ---------------------------------------------------------------------------------
	
	public DigestPowerSet(final String algorithm, final Dependencies dependencies)
		throws NoSuchAlgorithmException, IOException
	{
		super();
		
		digest = new CacheKeyDisposableDigestImpl(algorithm, dependencies);
		
		modKey = new ModifiableDigestCacheKey();
		
		powerSet = new ArrayList<DigestCacheKey>(VARIATIONS);
		digestSet = new ArrayList<String>(VARIATIONS);
		
		for(int i=0; i<VARIATIONS; i++)
		{
			powerSet.add(new PowerSetDigestCacheKey(i, modKey));
			// Null placeholders that reset overwrites, so getDigest before the first reset returns
			// null.
			digestSet.add(null);
		}
		
		weaker = Collections.newHashMap();
		stronger = Collections.newHashMap();
		digestToValues = Collections.newHashMap();
		
		dependencySet = new SmallSet<String>();
		
		strongerSet = new ArrayList<DigestCacheValue>(16);
		weakerSet = new ArrayList<DigestCacheValue>(16);
		
		strongerCmp = new StrongerComparator();
		weakerCmp = new WeakerComparator();
	}
	
	//~ Methods --------------------------------------------------------------------------------------
	
	private final List<DigestCacheValue> deepCopy(final List<? extends DigestCacheValue> aList)
	{
		assert null != aList;
		
		// The returned list is this shared scratch list and is overwritten by the next call.
		deepCopyList.clear();
		return deepCopy(deepCopyList, aList);
	}
	
	private final List<DigestCacheValue> deepCopy(
		final List<DigestCacheValue> dest,
		final List<? extends DigestCacheValue> src)
	{
		assert null != dest;
		assert null != src;
		
		for(DigestCacheValue v : src)
		{
			// Each element is cloned, so dest never holds the caller's value objects.
			dest.add(v.clone());
		}
		
		return dest;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.Disposable#dispose()
	 */
	public void dispose()
	{
		if(bIsLogging)
		{
			LOGGER.entering(LOG_CLASS, "dispose()");
		}
		
		// Only per-key state is cleared; digestSet keeps the last digests and stringSets keeps its
		// sets.
		weaker.clear();
		stronger.clear();
		
		modKey.clear();
		keyToDigest.clear();
		digestToValues.clear();
		
		if(bIsLogging)
		{
			LOGGER.exiting(LOG_CLASS, "dispose()");
		}
	}
	
	/**
	 * Meaningful only between reset and dispose.
	 */
	public CountableIterableListModel<? extends DigestCacheValue> getCacheValues()
	{
		return cacheValues;
	}
	
	/**
	 * Clears pDest, then maps indexes to digests; equal digests collapse because pDest is a set.
	 */
	private final Set<String> getDependencies(final Set<String> pDest, final Set<Integer> pSrc)
	{
		pDest.clear();
		
		for(Integer index : pSrc)
		{
			pDest.add(digestSet.get(index.intValue()));
		}
		
		return pDest;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.accessors.DigestProvider#getDigest()
	 */
	public String getDigest()
	{
		// The last element in the array contains the digest
		// where all options are set
		return digestSet.get(digestSet.size() - 1);
	}
	
	/**
	 * The distinct digests from the last reset.
	 */
	public Set<String> getPowerSet()
	{
		return weaker.keySet();
	}
	
	private final Set<String> getStronger(final Set<String> pDest, final int pIndex)
	{
		return getDependencies(pDest, STRONGER_SETS.get(pIndex));
	}
	
	public Set<String> getStrongerDigests()
	{
		// Map lookup, so this is null before reset or after dispose.
		return stronger.get(getDigest());
	}
	
	public Set<String> getStrongerDigests(final String aDigest)
	{
		return stronger.get(aDigest);
	}
	
	private final Set<String> getWeaker(final Set<String> pDest, final int pIndex)
	{
		return getDependencies(pDest, WEAKER_SETS.get(pIndex));
	}
	
	public Set<String> getWeakerDigests()
	{
		return weaker.get(getDigest());
	}
	
	public Set<String> getWeakerDigests(final String aDigest)
	{
		return weaker.get(aDigest);
	}
	
	public void reset(final DigestCacheKey aKey)
		throws IOException
	{
		// Refreshes the static flag shared by all instances and read by unmodifiableStringSet.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		
		if(bIsLogging)
		{
			LOGGER.entering(LOG_CLASS, "reset(aKey)", new Object[]{aKey});
		}
		
		// Get all combinations
		modKey.reset(aKey);
		
		// Cache the digests to be able to spare expensive generation of digests
		keyToDigest.clear();
		for(int i=0; i<VARIATIONS; i++)
		{
			final DigestCacheKey variationKey = powerSet.get(i);
			String variationDigest = keyToDigest.get(variationKey);
			
			// A null result means this variation has not been digested yet in this reset.
			if(!StringUtils.isStringNonEmpty(variationDigest))
			{
				digest.reset(variationKey);
				// Each variation is reset, read, then disposed. Interning makes equal digests
				// share one String instance.
				variationDigest = digest.getDigest().intern();
				digest.dispose();
				keyToDigest.put(variationKey, variationDigest);
			}
			
			digestSet.set(i, variationDigest);
		}
		
		weaker.clear();
		stronger.clear();
		
		// The first index yielding a digest decides its sets; later indexes with the same digest
		// must yield equal sets, which the asserts check.
		for(int i=0; i<VARIATIONS; i++)
		{
			final String key = digestSet.get(i);
			
			if(!weaker.containsKey(key))
			{
				// dependencySet is reused scratch; unmodifiableStringSet returns an already stored
				// equal set when one exists.
				weaker.put(key, unmodifiableStringSet(getWeaker(dependencySet, i)));
			}
			else
			{
				assert weaker.get(key).equals(getWeaker(dependencySet, i));
			}
			
			if(!stronger.containsKey(key))
			{
				stronger.put(key, unmodifiableStringSet(getStronger(dependencySet, i)));
			}
			else
			{
				assert stronger.get(key).equals(getStronger(dependencySet, i));
			}
			
			assert weaker.keySet().equals(stronger.keySet());
		}
		
		digestToValues.clear();
		
		// When two keys share a digest, the later put wins, so the value's key is whichever of
		// them is iterated last.
		for(Map.Entry<DigestCacheKey,String> e : keyToDigest.entrySet())
		{
			final String key = e.getValue();
			
			digestToValues.put(key,
				new UnmodifiableDigestCacheValue(
					e.getKey(),
					key,
					weaker.get(key),
					stronger.get(key)));
		}
		
		for(UnmodifiableDigestCacheValue v : digestToValues.values())
		{
			final String key = v.getDigest();
			
			strongerSet.clear();
			weakerSet.clear();
			
			// Each digest's own variation is in both its sets (every index is a subset of itself),
			// which keeps the lists non-empty.
			for(String s : stronger.get(key))
			{
				strongerSet.add(digestToValues.get(s));
			}
			
			for(String s : weaker.get(key))
			{
				weakerSet.add(digestToValues.get(s));
			}
			
			assert !strongerSet.isEmpty();
			assert !weakerSet.isEmpty();
			
			// Sorting moves v to the front of both lists, as asserted below.
			strongerSet.sort(strongerCmp);
			weakerSet.sort(weakerCmp);
			
			assert strongerSet.get(0).equals(v);
			assert weakerSet.get(0).equals(v);
			
			// Weaker comes first; both lists are cloned into unmodifiable lists before being
			// stored in v.
			v.reset(unmodifiableDigestLists(weakerSet),
				unmodifiableDigestLists(strongerSet));
		}
		
		if(bIsLogging)
		{
			LOGGER.exiting(LOG_CLASS, "reset(aKey)");
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.model.CountableIterableListModel#size()
	 */
	public int size()
	{
		// The number of distinct digests, which can be fewer than VARIATIONS.
		return weaker.size();
	}
	
	private final UnmodifiableList<DigestCacheValue> unmodifiableDeepCopy(
		final List<? extends DigestCacheValue> aList)
	{
		final UnmodifiableList<DigestCacheValue> result;
		
		// Null or empty gives the shared empty list, one element a single cloned element, and more
		// a cloned copy built through deepCopyList.
		if((null == aList) || (aList.isEmpty()))
		{
			result = EmptyList.singleton();
		}
		else
		{
			if(aList.size() == 1)
			{
				result = new UnmodifiableSingleElementList<DigestCacheValue>(aList.get(0).clone());
			}
			else
			{
				result = new UnmodifiableListOnArray<DigestCacheValue>(deepCopy(aList));
			}
		}
		
		return result;
	}
	
	private final UnmodifiableList<DigestCacheValue> unmodifiableDigestLists(
		final List<? extends DigestCacheValue> aList)
	{
		return unmodifiableDeepCopy(aList);
	}
	
	private final UnmodifiableSet<String> unmodifiableStringSet(
		final Set<? extends String> aSet)
	{
		// Looked up by set equality, so equal sets across resets of this instance share one
		// unmodifiable instance, stored under itself as the key.
		UnmodifiableSet<String> result = stringSets.get(aSet);
		
		if(null == result)
		{
			result = Sets.unmodifiableStringSet(aSet);
			stringSets.put(result, result);
		}
		else if(bIsLogging)
		{
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "unmodifiableStringSet(src)", "Cache hit.");
		}
		
		return result;
	}
	
	/**
	 * Static, so it is shared by all instances; it is set in the static initializer and again on
	 * every reset.
	 */
	private static boolean bIsLogging;
	
	//~ Inner Interfaces -----------------------------------------------------------------------------
	
	public interface Dependencies
		extends CacheKeyDisposableDigestImpl.Dependencies
	{
	}
}
