package com.ibm.wps.services.cache;

import com.ibm.portal.ObjectID;
import com.ibm.websphere.cache.InvalidationListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.time.Time;

/**
 * This class implements a hash-chained cache for Object based Key and
 * Values. The users of this class must ensure that the objects stored in this
 * cache are thread-safe. Objects tend to stay in the cache for ever, unless <br>
 * a)&nbsp; they expire (or) <br>
 * b) they are removed explicitely by the invalidate(Object) method (or) <br>
 * c) or they were evicted from the cache because of space considerations.
 * <p>
 * The ObjectCache does not have the automatic garbage collection thread. Any
 * single event of insert can trigger the garbage collection ( of
 * inactive/expired values of keys across all the buckets) of the cache if the
 * cache has reached its max size.
 * 
 */
public class ThreadlessObjectCache extends AbstractCache
{
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Northwind Ltd., 5724-E76, 5655-R17, and 5655-M44, "
      + "(C) Copyright Northwind Ltd. 2001, 2009 - All Rights reserved. "
      + "US Government Users Restricted "
      + "Rights - Use, duplication or disclosure restricted by "
      + "GSA ADP Schedule Contract with Northwind Ltd.";

    private static final long serialVersionUID = -2014133833209571342L;
    
    private static final Logger logger  = LogManager.getLogManager().getLogger(ThreadlessObjectCache.class);
    private final ObjectID myObjectID;
    
    /**
     * With 25 percent, a full cache holds about four entries per chain.
     */
    public static final int BUCKET_COUNT_PERCENT = 25;
    public static final int GC_POLICY_AGGRESSIVE=1;

    public static final int GC_POLICY_MODERATE=2;
    public static final int GC_POLICY_CONSERVATIVE=3;

    /*
     * For caches that never expire stuff, pass in a lifeTime of EXPIRY_FOREVER
     */
    public static final int EXPIRY_FOREVER = -1;
    /**
     * Size of the admittance counter array relative to the max size.
     */
    private static final int ADMIT_VECTOR_MULTIPLIER = 5;

    /**
     * One counter per slot, indexed by key hash modulo admittanceValuesSize. Keys whose hashes
     * land on the same slot share a counter.
     */
    private int[] admittanceValues;
    /**
     * Each HeadEntry's monitor guards its own chain. The lock on this guards currentSize, the
     * admittance counters and the GC cursor. Code holding this may take a bucket lock, but this is
     * never taken while a bucket lock is held.
     */
    private HeadEntry[] iBuckets = null;
    private int iNumberOfBuckets; ///the next PRIME number of the bucket count percentage of the maxSize passed in
    /**
     * The GC sweep resumes at this bucket, so eviction is spread across chains instead of always
     * hitting the first ones.
     */
    private int nextGcChain;
    /**
     * Starts true, so the first gc also decays the admittance counters. It is set again each time
     * the sweep wraps back to bucket 0.
     */
    private boolean admittanceGcDue = true;

    private final int admittanceValuesSize;
    private final int admittanceThreshold;

    private final long objectLifeTime;

    private final int approxObjectLifetime;

    private String name;
    private final int maxSize;
    /**
     * Counts slots reserved by put as well as linked entries. A slot is reserved before its entry
     * is linked.
     */
    private int currentSize;
    private final int gcPolicy;

    private int numLookups;
    private double randomizePercent;

    private int numHits;
    private int numInserts;
    private int numFlushes;
    private int numGcs;

    public void clearStatistics( )
    {
    	numLookups=0;
        numHits=0;
        numInserts=0;
        synchronized(this)
        {
        	numFlushes=0;
        }
        numGcs=0;
	}
    
    public int getNumLookups()
    {
        return numLookups;
    }
    
    public int getNumHits()
    {
        return numHits;
    }
    
    public int getNumInserts()
    {
        return numInserts;
    }
     
    public int getFlushCount()
    {
        return numFlushes;
    }
    
    public int getNumGCs()
    {
        return numGcs;
    }
    
    public int getMaxSize()
    {
    	return maxSize;
    }
   
    public void setName(String name)
    {
   		this.name=name;
    }
    
    public String getName()
    {
    	return name;
    }
	public ObjectID getObjectID()
	{
		return myObjectID;
	}
   
    protected ThreadlessObjectCache(ObjectID myObjectID,int maxSize, String cacheName,int timeOut, int admittanceThreshold, int gcPolicy, boolean isConcurrent, double percent)
    {
    	this.randomizePercent=percent;
    	this.myObjectID=myObjectID;
        this.maxSize = maxSize;
        this.gcPolicy = gcPolicy;

        // calulate the lifetime.
        if (EXPIRY_FOREVER == timeOut)
        {
            objectLifeTime    = EXPIRY_FOREVER;
            approxObjectLifetime = EXPIRY_FOREVER;
        }
        else
        {
            // timeOut is in seconds. For example, 300 becomes 300000 milliseconds.
            objectLifeTime    = (timeOut * 1000L);
            // Expiry times are the sum of this value and Time.getApproximateCurrentTime, so both
            // are kept in the same int scale.
            approxObjectLifetime = (int)(Time.getApproxTime(objectLifeTime));
        }

        setName( cacheName);
        
        this.admittanceThreshold = admittanceThreshold;
        if( admittanceThreshold > 0)
        {
            // For example, maxSize 400 gives 2000 counters.
            admittanceValuesSize = this.maxSize * ADMIT_VECTOR_MULTIPLIER;
            admittanceValues = new int[ admittanceValuesSize];
        }
        else
        {
            admittanceValuesSize = 0;
            admittanceValues = null;
        }

        createTable();
    }

    /**
     *  find the number of buckets per percent and create that many buckets.
     */
    private void createTable()
    {
        // bucket count is 25% of the max size
        iNumberOfBuckets = nearestPrime((maxSize*BUCKET_COUNT_PERCENT) / 100);
        // if it is less than 3 make it 3 would be fine
        if (iNumberOfBuckets < 3)
            iNumberOfBuckets = 3;

        // For maxSize 400, 25 percent is 100, which rounds up to the prime 101. A result below 3
        // is raised to 3, so even maxSize 0 gets three buckets.
        iBuckets = new HeadEntry[iNumberOfBuckets];
        for (int i = 0; i < iNumberOfBuckets; i++)
        {
            iBuckets[i] = new HeadEntry();
        }
    }

    /**
     * Given a positive number, it finds the next prime number.
     * 
     * ex: 97, 97 103, 103
     * 
     * @param number
     * @return
     */
    private static int nearestPrime(int number)
    {
        number = number | 1; // odd number

        // primeSquare tracks prime squared. Moving from p to p+2 adds 4p+4 to the square, so the
        // step starts at 16 for p=3 and grows by 8 each time.
        int prime = 3, primeSquare = 9, step = 16;

        for (;;)
        {
            // Example: 100 becomes 101. The divisors 3, 5, 7 and 9 all leave remainders, and 11
            // squared is 121, which exceeds 101. An input of 0 becomes 1 and is returned
            // unchanged.
            if (primeSquare > number)
                return number;

            // divisor found, restart with the next odd candidate
            if (((number % prime)) == 0)
            {
                // Adding 2 keeps the candidate odd. Trial division restarts from 3 for the new
                // candidate.
                number += 2;
                prime 	 = 3;
                primeSquare = 9;
                step      = 16;
                continue;
            }
            // check for odd divisors..
            prime += 2;
            primeSquare += step;
            step += (2 << 2);
        }
    }


    /////////////////PUBLIC METHODS//////////////////////////////////
    public boolean hasRoom()
    {
    	boolean hasRoom=false;
    	if(currentSize<maxSize)
    	{
    		hasRoom=true;
    	}
    	return hasRoom;
    }
    
    /**
     * Insert the key/value pair into the ObjectCache. If the key is
     * already there, it just replaces the value of the entry in the
     * cache.
     * 
     * If there is not enough room left in the cache, if possible a garbage
     * collection is triggered to free up some space. If the objects become free
     * all across the cache then the insert happens if not, object does not go
     * into the cache.
     * 
     * @param key
     * @param value
     */
    public void put(Object key, Object value)
    {
        // Check for valid key
        if (key == null)
            return;
        boolean admitKey = true;
        
        // Clearing the sign bit keeps the remainder, and so the bucket index, non-negative. It
        // matches the masked hash stored in DataEntry.
        int hashCode = key.hashCode() & 0x07FFFFFFF;
		int i = hashCode % iNumberOfBuckets;

        HeadEntry head = iBuckets[i];
        boolean replaced = false;
        boolean returnNow = false;
        // First pass, under the bucket lock only. An existing key is updated in place, and
        // admittance and size are skipped.
        synchronized (head)
        {
        	// Counts every call, including replacements and keys that are bounced or refused for
        	// lack of room.
        	numInserts++;
            DataEntry entry = head.iNext;
            while (entry != null)
            {
                if (entry.iHashCode == hashCode)
                {
                    if (entry.iKey.equals(key))
                    {
                    	entry.setValue(value);
                       
                        replaced = true;
                        returnNow = true;
                        break;
                    }
                }
                entry = entry.iNext;
            }
        }
        // if we found in the cache, then we just replaced it...
        if (returnNow)
        {
            registerKey(key);
            return;
        }
        // we were not in the cache, we have to admit.
        // test whether we can admit this element in the cache.
        synchronized(this)
        {
        	// A key not yet cached is dropped until its slot counter reaches admittanceThreshold.
        	// With a threshold of 2, the first two puts of a new key are dropped and the third can
        	// be stored.
        	if (admitKey && admittanceThreshold > 0)
        	{
        		int index = ( hashCode % admittanceValuesSize);
        		if ( admittanceValues[ index] < admittanceThreshold)
        		{
   			 // bounce it and increment the counter.
                admittanceValues[ index]++;
                admitKey = false;
        		}
        	}
            if (admitKey)
            {
                // is there room?
                if (currentSize >= maxSize)
                {
                    // try a quick garbage collection.
                    gc();
                    // no room , don't admit it.
                    if (currentSize >= maxSize)
                    {
                        admitKey   = false;
                    }
                }
                // The slot is reserved before linking, so concurrent puts cannot together push the
                // size past maxSize.
                if (admitKey)
                {
                	// we increase current size...so that the cache gets respected
                    currentSize++;
                }    
            }
        	
        }
        
        // Second pass. Another thread may have inserted the same key between the two bucket locks,
        // and the chain must still hold at most one entry per key.
        synchronized (head)
        {
            for (DataEntry entry = head.iNext; entry != null; entry = entry.iNext)
            {
            	if (entry.iHashCode == hashCode)
            	{
	                if (entry.iKey.equals(key))
	                {
	                    // another thread inserted the key meanwhile
	                    {
		                        replaced = true;
		                        entry.setValue(value);
		                        break;
	                        }
	                    }
                }
            }
            // No entry is linked when admittance or room was refused. In that case the value is
            // silently not cached.
            if (admitKey && !replaced)
            {
            	DataEntry entry;
            	// Without expiry, a plain DataEntry is used. Otherwise each entry carries an
            	// absolute expiry time, randomized per entry by getLifeTime when randomizePercent
            	// is nonzero.
            	if (approxObjectLifetime == EXPIRY_FOREVER)
            	{
                entry = new DataEntry(key, value);
            	}
            	else
                    if (randomizePercent!=0.0)
                    {
                      long randomizedLifetime = getLifeTime(objectLifeTime,randomizePercent,name);
                  entry = new ExpiringEntry(key, value, (int)Time.getApproximateCurrentTime()
                                          + (int)Time.getApproxTime(randomizedLifetime));
                    }
            		else
            		{
            		entry = new ExpiringEntry(key, value, (int)Time.getApproximateCurrentTime()
                                          + approxObjectLifetime);            			
            		}

                // New entries go to the front of the chain.
                entry.iNext = head.iNext;
                head.iNext = entry;

            }
        }

        // The reservation made above was not used because an existing entry took the value.
        if (admitKey && replaced)
        {
            // the value was stored in an existing entry, so the
            // reserved slot is given back
            synchronized (this)
            {
                currentSize--;
            }
         }
        registerKey(key);
    }

    /**
     * removes all keys from the cache and resets the admittance counters.
     */
    
    public void clear()
    {   
        int originalSize=0;
    	Entry head;
        int count = 0;
        boolean fineLogging = logger.isLogging(110);
        if(fineLogging)
        originalSize=size();
		// Locks this first, then each bucket in turn, matching the lock order used by gc.
		synchronized (this)
		{
			if (admittanceThreshold > 0)
			{
			    for (int i = 0; i < admittanceValuesSize; i++)
			            admittanceValues[ i] = 0;
			}
			// currentSize is reduced by the entries actually unlinked rather than set to 0. Slots
			// reserved by puts still in progress therefore stay counted.
			for (int i = 0; i < iNumberOfBuckets; i++)
			{
					head = iBuckets[i];
					synchronized (head)
				{
				      Entry temp = head.iNext;
				      while (temp != null)
				      {
				          count++;
				          temp = temp.iNext;
				      }
				      head.iNext = null;
				 }
			   	     }								
			
			// all the cache is now reusable NOW!
			currentSize -= count;
			numFlushes++;

		}//end initial clearing sync block
        if(fineLogging)
        {
        	int afterSize=0;
        	checkThreshold(originalSize,afterSize,"clear");
        }
        
	}
    /**
   * Returns the number of entries in the cache.
   * @return
   */
    
    public int size()
    {
    	synchronized(this)
    	{
    		return currentSize;
    	}
    }
    /**
     * Used to get an entry. Returns null if the entry is not there.
     * 
     * @param key
     * @return
     */
    public Object get(Object key)
    {
        // Check for valid key
        if (key == null)
            return null;
        
        boolean removeNeeded = false;

        int hashCode = key.hashCode() & 0x07FFFFFFF;
		int i = hashCode % iNumberOfBuckets;

		if (i < 0) i = -i; // If hashCode is negative, take absolute value
        
        HeadEntry head = iBuckets[i];
        Object returnVal = null;
        // numLookups and numHits are updated under the bucket lock only.
        synchronized (head)
        {
        	numLookups++;
            Entry prevEntry = head;
            DataEntry entry = head.iNext;
            while (entry != null)
            {
                if ((entry.iHashCode == hashCode) && (entry.iKey.equals(key)))
                {
                    //Yes, we found it.
                    if (entry.isExpired())
                    {
                        // An expired entry is unlinked on lookup and reported as a miss. The size
                        // is decremented after the bucket lock is released, never while holding
                        // it.
                        prevEntry.iNext = entry.iNext;
                        entry.iNext =  null;
                       
                        removeNeeded = true;
                        break;
                    }
                    // Raises the access count that the GC sweep uses to decide eviction.
                    entry.touch();
                    returnVal = entry.getValue();
                
                    	numHits++;
                    
                    break;
                }
                // move one entry deeper into the chain.
                prevEntry = entry;
                entry     = entry.iNext;

            }
        }
        if (removeNeeded)
        {
            synchronized(this)
            {
                currentSize--;
            }
        }
        return returnVal;
    }

    /**
     * Instead of invalidating, actually return the value that was there before
     * removing the entry.
     */
    public Object remove(Object key)
    {
        // Check for valid key
        if (key == null)
            return null;

       // Returns the stored value. A null result means either the key was absent or its stored
       // value was null.
       int hashCode = key.hashCode() & 0x07FFFFFFF;
       int i = hashCode % iNumberOfBuckets;
       HeadEntry head = iBuckets[i];
        Object returnVal = null;
        boolean removed = false;
        
        synchronized (head)
        {
            Entry prevEntry = head;

            DataEntry entry = head.iNext;
            while (entry != null)
            { 	
                if ((entry.iHashCode == hashCode) && (entry.iKey.equals(key)))
                {
                    returnVal = entry.getValue();
                    prevEntry.iNext = entry.iNext;
                    entry.iNext =  null;
                    removed = true;
                    break;
                }
                // move one entry deeper into the chain.
                prevEntry = entry;
                entry     = entry.iNext;
             }
        }
        if (removed)
        {
            /*
             * An entry was unlinked, decrement current size.
             */
            synchronized (this)
            {
                currentSize--;
            }
        }
        
        return returnVal;
    }

    /**
     * Remove the key value pair from the cache. Updates currentSize.
     * 
     * @param key
     */
    public void invalidate(Object key)
    {
        int originalSize=0;
	    // Sizes are read only when log level 110 is enabled, to skip the lock on this otherwise.
	    boolean fineLogging = logger.isLogging(110);
	    if(fineLogging)
	      	originalSize=size();

        remove(key);

   	    if(fineLogging)
   	    {
   	      	int afterSize = size();
   	        checkThreshold(originalSize,afterSize,"invalidate");
   	    }
    }


    //////////PRIVATE METHODS/////////////////////////////////////////////////////
    private void gc()
    {
        if (admittanceGcDue)
        {
            // Counter decay happens at most once per full round of the sweep.
            gcAdmittanceValues();
        }
        self_gc();
         numGcs++;
           
    }
    /**
     * Divide the count value of each slot by 10.
     * 
     */
    private void gcAdmittanceValues()
    {
        // Each counter is divided by 10. For example, 25 becomes 2, so keys bounced long ago need
        // to be bounced again before they are admitted.
        if( admittanceValuesSize > 0)
        {
            for (int i = 0; i < admittanceValuesSize; i++)
                admittanceValues[ i] = admittanceValues[ i] / 10;
        }
        admittanceGcDue = false;
    }
    private void self_gc()
	{
		Entry tmpHead, prevEntry;
		DataEntry entry;
	    int removed = 0;
	    int currTime = 0;
		// Remembered so the sweep stops after one full round even if nothing could be freed.
		int firstChain = nextGcChain;
		int checked    = 0;

		// currTime stays 0 without expiry. Entries are then plain DataEntry objects, whose
		// isExpired ignores the time.
		if (approxObjectLifetime != EXPIRY_FOREVER)
			currTime = Time.getApproximateCurrentTime();

		// Under the aggressive policy a sweep runs even when the cache is not full.
		if (currentSize >= maxSize || gcPolicy == GC_POLICY_AGGRESSIVE)
		{
		for (;;)
		{
			tmpHead   = iBuckets[nextGcChain];
			prevEntry = tmpHead;
	
			synchronized (tmpHead)
			{
				// loop through that chain.
				for (entry = tmpHead.iNext; entry != null; checked++)
				{
					// Entries start with an access count of 1, so a new entry survives its first
					// sweep. It is evicted at a later sweep only if decay has brought its count to
					// 0 and no get has raised it since.
					if ( entry.getAccessCount()==0 || entry.isExpired(currTime))
					{
						prevEntry.iNext=entry.iNext;
						entry=entry.iNext;
						// The caller, put, holds the lock on this, which guards currentSize.
						currentSize--;
						removed++;
					}
					else
					{
						entry.clearAccessCount(gcPolicy);
						prevEntry=entry;
						entry=entry.iNext;
					}
				}
			}
	
			/*
			 * Point to the next chain.
			 */
			nextGcChain = (nextGcChain + 1) % iNumberOfBuckets;
	
			/*
			 * schedule for admittance test cleaning, when we are back whre started.
			 */
			if ( 0 == nextGcChain)
			{
				// The admittance counters are decayed on the next gc.
				admittanceGcDue = true;
			}
	        
			/*
			 * When we are back where we started or the cache has free
			 * slots, then stop garbage collecting.
			 */
			if( !(currentSize >= maxSize) || (nextGcChain == firstChain))
			  break;
		}
		}
	}
    ////////////////////////////////  Debugging Stuff    ///////////////////////////////
    /**
     * Prints the chain length distrubution.
     *  
     */
    synchronized void chainlengths()
    {

        // Chains longer than 5 are counted in the last slot.
        int chainLengths[] = new int[6];
        int length, total = 0;

        for (int i = 0; i < iNumberOfBuckets; i++)
        {
            length = 0;
            HeadEntry temp = iBuckets[i];
            synchronized (temp)
            {
                Entry itr = temp.iNext;
                while (itr != null)
                {
                    length++;
                    total++;
                    itr = itr.iNext;
                }
            }
            if (length > 5) length = 5;
            chainLengths[length]++;
        }

        for (length = 0; length < 5; length++)
        {
            System.out.println(length + "-length chains : "
                    + chainLengths[length]);
        }
        System.out.println("5+-length chains: " + chainLengths[5]);
        System.out.println("Buckets         : " + iNumberOfBuckets);
        System.out.println("Elements        : " + total + " ("+ currentSize + ")");
    }

    ////////////////////INNER CLASSES/////////////////////////////////////////
  
    /**
     * Chain management (Element types)
     *  
     */
    private static abstract class Entry {
       
           protected DataEntry iNext = null;
    }
    /**
     * Sentinel at the front of each chain. prevEntry can start here, so unlinking the first entry
     * needs no special case.
     */
    private static class HeadEntry extends Entry
    {
      }
    private static class DataEntry extends Entry
    {
        private int iAccessCount;
        private Object iValue;
        private Object iKey;
        /**
         * Stored already masked, so it can be compared directly with the masked hash computed in
         * put, get and remove.
         */
        private int iHashCode;
 
        private DataEntry(Object key, Object value)
        {
            super();
            iAccessCount = 0;
            iHashCode = 0;
            setKey(key);
            iValue = value;
        }
        
        /**
         * Entries without a lifetime never expire.
         */
        protected boolean isExpired()
        {
            return false;
        }
        protected boolean isExpired(int currTime)
        {
            return false;
        }
        
        private final void reset()
        {
            iAccessCount = 0;
            iKey = null;
            iValue = null;
        }
        
      	/**
      	 * Counts as the first access, so a new entry starts with an access count of 1.
      	 */
      	private final void setKey(Object key)
      	{
  	        iKey = key;
  	        iHashCode = key.hashCode() & 0x07FFFFFFF;
  	        touch(); // Assume that using a key resulted in an access.
        }
        
        private final Object getValue()
        {
            return iValue;
        }

        private final void setValue(Object value)
        {
            iValue = value;
        }
      
        private final void touch()
        {
            iAccessCount ++ ;
        }
    
    
	    /**
	     * Clear out the access count.
	     * Normally, for the Aggressive algorithm we
	     * always reset the access count.  For other algorithms
	     * we usaully punish the access count by some fraction.
	     * This makes sure that a very old cache entry does not
	     * impose itself on the cache by having a large access
	     * count.
	     */
	    private final void clearAccessCount(int policy)
	    {
	    	// Example for a count of 25: aggressive sets it to 0, conservative halves it to 12,
	    	// and moderate or any unknown policy divides it by 10 to get 2.
	    	switch(policy)
	    	{
	    	case GC_POLICY_AGGRESSIVE: iAccessCount = 0; break;
	    	case GC_POLICY_CONSERVATIVE: iAccessCount /= 2; break;
	    	case GC_POLICY_MODERATE:
	    	default: iAccessCount /= 10; break;
	    	}
	    }
	    
	    private final int getAccessCount()
	    {
	        return iAccessCount;
	    }
        
     }
    
    
    private final static class ExpiringEntry extends DataEntry
      {

          private final int iExpiryTime;

          private ExpiringEntry(Object key, Object value, int expiryTime)
          {
              super(key, value);
              iExpiryTime = expiryTime;
          }

          protected final boolean isExpired()
          {
              // Guards the EXPIRY_FOREVER marker before comparing against the current time.
              if (EXPIRY_FOREVER == iExpiryTime) return false;
              return isExpired(Time.getApproximateCurrentTime());
          }

          protected final boolean isExpired(int comparisonTime)
          {
              return comparisonTime >= iExpiryTime;
          }
      }
    
    /**
     * Listeners are never registered, and false is always returned.
     */
    public boolean addInvalidationListener(InvalidationListener listener)
    {
        // DONT DO ANYTHING!
        return false;
    }
    
    public boolean removeInvalidationListener(InvalidationListener listener)
    {
        // DONT DO ANYTHING!
        return false;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer(70);

        sb.append(super.toString());
        sb.append(" [")
          .append(name)
          .append("]");

        return sb.toString();
    }
}
