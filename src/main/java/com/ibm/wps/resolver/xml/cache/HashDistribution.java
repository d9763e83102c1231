/*
 * Counts how the hash codes of a set of keys spread over bins, once for all keys together and once
 * for each key class. With bins greater than zero a key falls into bin Math.abs(hashCode) % bins;
 * otherwise its raw hash code is its bin. The constructor computes everything, and each result is
 * an array of (bin, count) pairs sorted by bin.
 */
package com.ibm.wps.resolver.xml.cache;

import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.stl.Functional;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class HashDistribution {
	
	/**
	 * Mutable counter, so a bin's count is increased in place instead of putting a new Long for
	 * each key.
	 */
	private static final class Count {
		long count;
	}
	
	private static final class EntryComparator implements Comparator<Entry<Integer, Long>> {
		
		@SuppressWarnings("unchecked")
		public int compare(Entry<Integer, Long> lhs, Entry<Integer, Long> rhs) {
			// Orders pairs by bin number, ascending.
			return lhs.getKey().compareTo(rhs.getKey());
		}
	}
	
	private static final Comparator<Entry<Integer, Long>> ENTRY_COMPARATOR = new EntryComparator();
	
    private static final void add(int hashCode, int bins, Map<Integer, Count> dist) {
        // With bins 4, hash codes 7 and -7 both go to bin 3; with bins 0 or less, hash -7 stays
        // bin -7.
        Integer key = ((bins > 0) ? (Math.abs(hashCode) % bins) : hashCode);
        Count count = dist.get(key);
        if (count == null) {
            count = new Count();
            dist.put(key, count);
        }
        count.count++;
    }
    
    /**
     * Turns counts into (bin, count) pairs and sorts them by bin; an empty map gives an empty
     * array.
     */
    private static final Entry<Integer, Long>[] createArray(Map<Integer, Count> dist) {
    	final Entry<Integer, Long>[] distribution = (Entry<Integer, Long>[])new Entry[dist.size()];
        int i = 0;
        for (Entry<Integer, Count> e : dist.entrySet())
            distribution[i++] = Functional.<Integer, Long> pair(e.getKey(), e.getValue().count);
    	Arrays.sort(distribution, ENTRY_COMPARATOR);
        return distribution;
    }
    
    private final Entry<Integer, Long>[] distribution;
    private final Map<Class<?>, Entry<Integer, Long>[]> distributions;
    
    public HashDistribution(int bins, Collection<?> keys) {
        // tracking distributions per class
        final Map<Class<?>, Map<Integer, Count>> dist = new HashMap<Class<?>, Map<Integer, Count>>();
        // tracking the full distrubution for all keys
        final Map<Integer, Count> distribution = new HashMap<Integer, Count>();
        distribution.clear();
        dist.clear();
        // iterate the keys
        int hashCode;
        Map<Integer, Count> map;
        Class<?> clazz;
        // Each key must be non-null, since key.getClass() is called on it.
        for (Object key : keys) {
            // per class
            clazz = key.getClass();
            map = dist.get(clazz);
            if (map == null) {
                map = new HashMap<Integer, Count>();
                dist.put(clazz, map);
            }
            hashCode = key.hashCode();
            // add this to the class
            HashDistribution.add(hashCode, bins, map);
            // adding this to the global
            HashDistribution.add(hashCode, bins, distribution);
        }
        // collecting the global distribution
        this.distribution = createArray(distribution);
        // collecting the distribution per class
        distributions = Collections.<Class<?>, Entry<Integer, Long>[]> newHashMap(dist.size());
        for (Entry<Class<?>, Map<Integer, Count>> e : dist.entrySet())
            distributions.put(e.getKey(), createArray(e.getValue()));
    }
    
    public Entry<Integer, Long>[] getDistribution() {
        return distribution;
    }

    public Map<Class<?>, Entry<Integer, Long>[]> getDistributions() {
        return distributions;
    }
    
}
