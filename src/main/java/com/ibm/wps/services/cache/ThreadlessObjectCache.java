package com.ibm.wps.services.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.services.pmi.Pmi;
import com.ibm.wps.services.time.Time;

/**
 * Cache that does not lock the whole cache while looking up or storing an
 * entry. Only the hash chain of the key is locked, so callers working on
 * different chains do not block each other. The size bookkeeping is briefly
 * synchronized on the cache itself.
 * 
 * Additional features : <br>
 * <ul>
 * <li>
 * Soft Reference flag: if useSoftRef is set, reads are not reported to PMI.
 * </li>
 * <li>
 * Admittance threshold: an object is only admitted after the number of put
 * attempts counted for its hash slot has reached the admittance threshold.
 * </li>
 * </ul>
 */
public class ThreadlessObjectCache implements com.ibm.portal.cache.Cache {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String COMPONENT = "com.ibm.wps.util.Cache";

	private final ObjectID myObjectID;
	
    public void setCacheName (String newName)
    {
        this.name = newName;
    }
    
    public String getCacheName ()
    {
        return this.name;
    }
    
    public ObjectID getObjectID() {
    	return myObjectID;
    }
    

    public static final int    BUCKET_COUNT_PERCENT    = 25;  // Number of buckets as a percentage of max cache size
    public static final int    GC_POLICY_AGGRESSIVE    = 1;   // Aggressive GC
    public static final int    GC_POLICY_MODERATE      = 2;   // Moderate GC
    public static final int    GC_POLICY_CONSERVATIVE  = 3;   // Conservative GC

    /** Magic value for 'never expire'. */
    public static final int EXPIRY_FOREVER = -1;

    /**
     * The admittance vector has five counters per cache entry, so maxSize 200 gives 1000 counters.
     */
    private static final int   ADMIT_VECTOR_MULTIPLIER = 5;   // Multiplier for APL

    private int     [] admittanceValues ;     // APL - Array storing admittance numbers.
    private Entry   [] iBuckets           = null;           // The hash table data.

	private int iNumberOfBuckets; // The current number of buckets.

	private int nextGcChain; // The current GC location.

    private boolean     admittanceGcDue     = true;     // Do we need to do a GC on APL?

    private final int   admittanceValuesSize;           // Size of the APL.
    private final int   admittanceThreshold;            // Number of attempts needed for admittance.
    private final long  objectLifetime;                 // Expiry, in milliseconds.
    private String      name;                           // the name of this cache
    private final int   maxSize;                        // The maximum number of entries
    private int         currentSize;		                // The number of entries in the cache
    private final int   gcPolicy;			            // Garbage collection policy
    protected boolean	useSoftRef;  // if set, reads are not reported to PMI

    /**
     * Constructor.
     *
     * @param oid The object ID of this cache
     * @param size The maximum number of elements in the cache
     * @param newName The name of this cache
     * @param lifetime Lifetime of the entries in seconds, or EXPIRY_FOREVER
     * @param admitThreshold Number of put attempts before an object is admitted, 0 to admit always
     * @param policy The garbage collection policy
     * @param useSoftRef If set, reads are not reported to PMI
     */
    protected ThreadlessObjectCache (ObjectID oid, int size, String newName,
    								 int lifetime, int admitThreshold, 
									 int policy, boolean useSoftRef) {

    	this.useSoftRef = useSoftRef;
    	this.myObjectID = oid;
        this.maxSize = size;
        this.gcPolicy = policy;
        if (lifetime == EXPIRY_FOREVER) {
            this.objectLifetime = EXPIRY_FOREVER;
        }
        else {
            // Seconds become milliseconds, so 300 becomes 300000. A lifetime of 0, or any negative
            // value other than EXPIRY_FOREVER, gives entries that are already expired when they
            // are next read.
            this.objectLifetime = (1000L * lifetime); // Lifetime given in seconds.
        }
        this.setCacheName(newName);
        this.admittanceThreshold = admitThreshold;
        // Only a positive threshold allocates the vector. Put and clear touch it only when the
        // threshold is positive.
        if (this.admittanceThreshold > 0) {
            this.admittanceValuesSize = (this.maxSize * ADMIT_VECTOR_MULTIPLIER);
            this.admittanceValues = new int[this.admittanceValuesSize];
        }
        else {
            this.admittanceValuesSize = 0;
            this.admittanceValues = null; // No need to store any admittance values.
        }
        Pmi.startCache(this.name);
        this.createTable();
    }


     /**
     * Method to create the hash table. This is called during construction.
     */
	private void createTable() {
		// This is a quarter of maxSize, raised to a prime. maxSize 1000 gives 250, which is seeded
		// to 251, and 251 is prime. Sizes below 8 yield 1 and are raised to 3.
		iNumberOfBuckets = nearestPrime(maxSize * BUCKET_COUNT_PERCENT / 100);
		if (iNumberOfBuckets < 3)
			iNumberOfBuckets = 3; // Allow for stupid input sizes.

		// Each bucket holds a keyless head entry that is never unlinked. Chain walks start at
		// head.iNext, and the head object is also the lock for its chain.
		iBuckets = new Entry[iNumberOfBuckets];
		for (int i = 0; i < iNumberOfBuckets; i++)
			iBuckets[i] = new Entry(); // Make one dummy
										// element per bucket.
	}


    /**
     * Method that calculates the nearest (larger) prime number for the
     * given seed. Used on construction to get a good number of hash buckets.
     */
    private static int nearestPrime (int aSeed)
	{
	  // Odd candidates are tested by trial division up to their square root. 250 gives 251. 25 is
	  // divisible by 5, so 27 is tried next and 29 is returned.
	  aSeed |= 1; // Only odd numbers are tried.
	  int i = 3; // First odd prime.
	  int squared = 9; // Square of i.
	  int diff = 16; // (i+2)^2-i^2
	  while (squared <= aSeed) // While no divisors are found.
	  {
	    if (aSeed % i == 0) // If a divisor is found.
	    {
	      aSeed += 2; // Try with another odd number. Since odd numbers can
	      // only be divided by odd numbers (which increases i by 2
	      // each time).
	      i = 1; // Becomes 3 after the increment below.
	      squared = 1; // Square of i.
	      diff = 8; // (i+2)^2-i^2
	    }
	    i += 2; // Try next odd divisor.
	    squared += diff; // (i+2)*(i+2).
	    diff += 8; // The difference of successive odd squares grows by 8.
	  } // While no divisors are found.
	  return aSeed;
	}


    /**
     * Method to indicate if we have room in our cache.
     * @return boolean True if we have room, else False.
     */
    public boolean hasRoom ()
	{
	  boolean toReturn = false;
	  if (currentSize < maxSize)
	    toReturn = true;
	  return toReturn;
	}

    /**
     * Method to place an object in the cache.
     * @param aKey The value to reference the object by.
     * @param anObject The object to store.
     */
    public void put (Object aKey, Object anObject)
	{
	  if (aKey == null)
	    return;

	  //
	  // Find correct hash chain; its head is a dummy entry for easier handling:
	  //
	  boolean go = true; // Can we still insert?
	  // Masking the sign bit keeps the value non-negative, so the modulo yields a valid bucket
	  // index. Entry.iHashCode caches the same masked value, and it is compared before equals.
	  int hashCode = (aKey.hashCode() & 0x7fffffff);
	  int bucket = hashCode % iNumberOfBuckets;
	  Entry dummy = iBuckets[bucket];
	  boolean found = false;
	  
	  // The cache lock may be held while a chain lock is taken, as in gc and clear, but never the
	  // other way round. Here a size slot is reserved under the cache lock, and that lock is
	  // released before the chain lock is taken.
	  synchronized (this) {
	    //
	    // Check admittance vector (APL).
	    //
	    if ((go) && (admittanceThreshold > 0)) {
	      // A counter is shared by every key whose masked hash maps to it. With threshold 2, the
	      // first two puts into a slot are refused and counted, and the third is admitted. The
	      // counter is not reset on admission, so later puts pass until gc divides it by 10 or
	      // clear zeroes it.
	      int admittanceLocation = (hashCode % admittanceValuesSize);
	      if (admittanceValues[admittanceLocation] < admittanceThreshold) {
	        go = false; // Forget about it!
	        admittanceValues[admittanceLocation]++; // But remember!
	      }
	    }
	
	    //
	    // Check against full cache.
	    //
	    if ((go) && (currentSize >= this.maxSize)) {
	      // This runs with the cache lock held. gc takes the chain locks itself.
	      gc(); // Do a GC to make some more room.
	      if (currentSize >= this.maxSize)
	        go = false; // But it was not enough...
	    }
	    //
	    // Try to do the actual insertion.
	    //
	    if (go)
	      currentSize++;
	  } // synchronized (this)

	  // An existing key has its value replaced even when admittance or a full cache refused the
	  // put. Only a new key needs go.
	  synchronized (dummy) {
	    Entry theEntry = dummy.iNext;
	    while (theEntry != null) {
	      // if we already have this element in
	      if ((theEntry.iHashCode == hashCode)
	        && (theEntry.iKey.equals(aKey))) {
	        // we remember that
	        found = true;
	        //and such replace old one
	        theEntry.setValue(anObject);
	        break;
	      }
	      theEntry = theEntry.iNext;
	    } // While more Entries.
	    // if certainly not found but all other conditions are good
	    if (go && (!found)) {
	      // do a insertion
	      Entry toStore = null;
	      if (objectLifetime == EXPIRY_FOREVER) {
	        toStore = new Entry(aKey, anObject);
	      }
	      else {
	        toStore = new Entry(aKey, anObject, 
	          com.ibm.wps.services.time.Time.getCurrentTime() + objectLifetime);
	      }
	      toStore.iNext = dummy.iNext;
	      dummy.iNext = toStore;
	    }
	  }
	
	  //
	  // An existing entry was replaced, so undo the size increment.
	  //
	  if((go) && (found))
	    synchronized (this) {
	      currentSize--;
	  }
	  Pmi.cacheSize(name, currentSize);	
	}


    /**
     * Empty the cache for all objects.
     */
    public void clear ()
	{
	  Entry dummy;
	  Entry theEntry;
	
	  // The size is reduced by the entries actually unlinked rather than set to 0. This lets a put
	  // that reserved a slot but has not yet linked its entry keep its reservation.
	  int deleted = 0; // For counting the deleted objects.
	
	  synchronized (this) {
	    // Clear the APL.
	    if (admittanceThreshold > 0)
	      for (int i = 0; i < admittanceValuesSize; i++)
	        admittanceValues[i] = 0; // Clear enerything.
	
	    // Now for the normal cleaning...
	    int count = 0;
	    while (count < iNumberOfBuckets) {
	      dummy = iBuckets[count];
		  synchronized (dummy) {
		    theEntry = dummy.iNext;
		    while (theEntry != null) {
		      deleted++;
		      theEntry = theEntry.iNext;
		    }
		    dummy.iNext = null;
	        count++;
		  }
	    }
	    // Finally, correct the size counter...
	    currentSize -= deleted;
	  } //END-SYNCHRONIZED
	  Pmi.cacheReload(name);
	  Pmi.cacheSize(name, currentSize);
	  return;
	}


    //
    // Implementations of interface Cache:
    //

    /**
     * Method that returns the number of entries in the cache.
     * @return int The number of objects in the cache.
     */
    public int size ()
	{
		int toReturn = 0;
		synchronized (this) {
			toReturn = currentSize;
		}
		return toReturn;
	}


    /**
     * Method that retrieves an object from the cache. If the object has expired,
     * null is returned.
     * @param key Key that identifies the wanted object.
     * @return Object The requested object, or null if that value was not found.
     */
    public Object get (Object key)
	{
      if (key == null)
        return null;
	
	  int hashCode = (key.hashCode() & 0x7fffffff);
	  int bucket = hashCode % iNumberOfBuckets;
	  bucket = (bucket < 0 ? -bucket : bucket);
	  Entry dummy = iBuckets[bucket];
	  Object toReturn = null;
	  boolean found = false;
	  boolean removed = false;
	  synchronized (dummy) {
	    Entry target = dummy.iNext;
	    Entry before = dummy;
	    while (target != null) {
	      if ((target.iHashCode == hashCode) && (target.iKey.equals(key))) {
	        // An expired entry is unlinked on read and reported as a miss. The size is corrected
	        // after the chain lock is released.
	        if (target.isExpired()) {
	          before.iNext = target.iNext;
	          target.iNext = null;
	          removed = true;
	        }
	        else {
	          found = true;
	          // Reads raise the access count, and that keeps the entry through the next gc visit.
	          target.touch(); // Increase access count.
	          toReturn = target.getValue();
	        }
	        break;
	      }
	      else {
	        before = target;
	        target = target.iNext;
	      }
	    }
	  }
	  
	  //END-SYNCHRONIZED
	  if (removed) {
	    synchronized (this) {
	      currentSize--; // Maintain internal size.
	    }
	    Pmi.cacheSize(name, currentSize);
	  }
	  
	  // Misses are reported too, with a null value.
	  if (! (useSoftRef)) {
		  Pmi.cacheRead(name, toReturn);
	  }
	  return toReturn;
	}

 
    /**
     * Method that removes an object from the cache. If the object does not exist,
     * null is returned.
     * @param key Key that identifies the desired object.
     * @return Object The object that was removed, if any.
     */
    public Object remove (Object key)
	{
      if (key == null)
        return null;
	
	  int hashCode = (key.hashCode() & 0x7fffffff);
	  int bucket = hashCode % iNumberOfBuckets;
	  Entry dummy = iBuckets[bucket];
	  Object toReturn = null;

	  boolean found = false;
	  boolean removed = false;
	  
	  synchronized (dummy) {
	    Entry target = dummy.iNext;
	    Entry before = dummy;
	    while (target != null) {
	      if ((target.iHashCode == hashCode) && (target.iKey.equals(key))) {
	        found = true;
	        // A stored null value cannot be told apart from an absent key by the return value.
	        toReturn = target.getValue()        ;       
	        // Remove reference.
	        before.iNext = target.iNext;
	        target.iNext = null;
	        removed = true;
	        break;
	      }
	      else {
	        before = target;
	        target = target.iNext;
	      }
	    }
	  }
	  //END-SYNCHRONIZED
	  if (removed) {
	    synchronized (this) {
	      currentSize--; // Maintain internal size.
	    }
	    Pmi.cacheSize(name, currentSize);
	  }
	  
	  return toReturn;
	}


	/**
	 * Removes the entry for the given key.
	 */
	public void invalidate (Object key)
    {
       remove(key);
    }

   
    /**
     * Method that does the actual work removing elements from the cache.
     */
    private void gc ()
	{
	  // admittanceGcDue starts true and is set again each time the entry sweep wraps to chain 0.
	  // So the counters are divided at most once per full sweep.
	  if (admittanceGcDue)
	    gcAdmittanceValues();
	  gcCacheEntries();
	}
    
    
	/**
	 * Method for Admittance Values aka APL Garbage Collection.
	 */
	private void gcAdmittanceValues() {
		if (admittanceValuesSize > 0) {
			for (int i = 0; i < admittanceValuesSize; i++) {
				// This is integer division: 15 becomes 1 and 9 becomes 0.
				admittanceValues[i] = (admittanceValues[i] / 10);
			}
		}
		admittanceGcDue = false;
	}

    
	/**
	 * Method for Cache Entries Garbage Collection.
	 */
	private void gcCacheEntries() {

		// nextGcChain persists between calls, so collection continues round robin where the last
		// call stopped. A call ends once the size is below maxSize, or after one full circle of
		// chains.
		int initialNextGcChain = nextGcChain;

		Entry dummy;
		Entry theEntry;
		Entry before;

		int entryTotal = 0; // Number of checked Entries.
		int dropped = 0; // Number of dropped Entries.
		int initialSize = currentSize; // We will need this to check
										// if we achieved anything.
		long currentTime = (objectLifetime == EXPIRY_FOREVER ? 0 : com.ibm.wps.services.time.Time.getCurrentTime());

		// Collect only if the cache is full or the aggressive
		// garbage collection policy is in use.
		if ((currentSize >= maxSize) || (gcPolicy == GC_POLICY_AGGRESSIVE)) {
			boolean gcDone = false; // Flag to indicate if cache cleaned
					// enough.
			while (!gcDone) { // While more objects need to be removed.
				dummy = iBuckets[nextGcChain];

				synchronized (dummy) {
					theEntry = dummy;
					before = theEntry;
					theEntry = dummy.iNext;
					while (null != theEntry) {

						// Drop entries that were not accessed or have expired.
						entryTotal++;
						// A new entry starts with an access count of 1, so it survives its first
						// visit. An entry is dropped when its count is 0. Between visits the count
						// is conservatively halved, divided by 10 for moderate and unknown
						// policies, or zeroed for aggressive.
						if ((0 == theEntry.getAccessCount()) || (theEntry.isExpired(currentTime))) {
							before.iNext = theEntry.iNext;
							theEntry = theEntry.iNext;
							// The caller holds the cache lock, so the size can be changed here.
							currentSize--; // Drop this object entirely.
							dropped++;
						}
						else {
							theEntry.clearAccessCount(gcPolicy);
							before = theEntry;
							theEntry = theEntry.iNext;
						}
					}
				} //END-SYNCHRONIZED
				nextGcChain = (nextGcChain + 1) % iNumberOfBuckets;
				if (0 == nextGcChain) { // If restarted.
					admittanceGcDue = true; // APL GC has to be done.
				}

				// Stop once there is room again or all chains were visited.
				if (currentSize < this.maxSize)
					gcDone = true;
				else
					gcDone = (nextGcChain == initialNextGcChain);
			} // While more to remove.
		}
	}


    /**
     * Method that prints chain length information to stdout.
     */
    synchronized void chainlengths ()
	{
	  // This prints a histogram of chain lengths, with lengths of 5 and more counted together,
	  // plus the element count with currentSize in parentheses. Chains are read without their own
	  // locks.
	  int elements = 0;
	  final int UPPER_LIMIT = 5;
	  int chains[] = new int[UPPER_LIMIT + 1];
	  Entry dummy;
	  Entry theEntry;
	
	  int count = 0;
	  while (count < iNumberOfBuckets) {
	    int chainLength = 0;
	    dummy = iBuckets[count];
	    theEntry = dummy.iNext;
	    while (theEntry != null) {
	      chainLength++;
	      elements++;
	      theEntry = theEntry.iNext;
	    }
	    count++;
	    if (chainLength > UPPER_LIMIT)
	      chainLength = UPPER_LIMIT;
	    chains[chainLength]++;
	  }
	
	  for (int i = 0; i < UPPER_LIMIT; i++)
	    System.out.println(i + "-length chains : " + chains[i]);
	  System.out.println(UPPER_LIMIT + "+-length chains: "
	    + chains[UPPER_LIMIT]);
	  System.out.println("Buckets         : " + iNumberOfBuckets);
	  System.out.println("Elements        : " + elements + " (" + currentSize
	    + ")");
	}


 /**
 * This class is the entry into our cache.
 * No reference is ever given to the outside of the cache.
 */
	private static final class Entry {

		private int iAccessCount;

		private final long iExpiryTime; // Moment of expiry as in
										// Time.getCurrentTime()

		private Object iValue;

		private Object iKey;

		/**
		 * This is the masked hash of the key. Head entries keep 0 and a null key, but they are
		 * never compared.
		 */
		private int iHashCode = 0;

		private Entry iNext = null; // Next Entry in the chain.

		/**
		 * Dummy constructor.
		 */
		private Entry() {
			super();
			reset();
			// Head entries never expire.
			iExpiryTime = EXPIRY_FOREVER;
		}

		/**
		 * Constructor for iKey and iValue.
		 */
		private Entry(Object aKey, Object aValue) {
			super();
			reset();
			setKey(aKey);
			iValue = aValue;
			iExpiryTime = EXPIRY_FOREVER;
		}


		/**
		 * Constructor for iKey, iValue and iExpiryTime.
		 */
		private Entry(Object aKey, Object aValue, long aTime) {
			super();
			reset();
			setKey(aKey);
			iValue = aValue;
			iExpiryTime = aTime;
		}

		/**
		 * Method to check if this objects has expired.
		 * An expiry time of EXPIRY_FOREVER means never expire
		 */
		private final boolean isExpired () {

			// Entries that never expire skip the clock read.
			if (EXPIRY_FOREVER == iExpiryTime) {
				return false;
			}
			long currentTime = com.ibm.wps.services.time.Time.getCurrentTime();
			return isExpired(currentTime) ;
		}

		/**
		 * Method to check if this objects has expired.
		 */
		private final boolean isExpired (long currentTime) {

			if (EXPIRY_FOREVER == iExpiryTime) {
				return false;
			}
			if (currentTime >= iExpiryTime) {
				return true;
			}
			return false;
		}

		/**
		 * Method to reset an Entry.
		 */
		private final void reset() {
			this.iAccessCount = 0;
			this.iKey = null;
			this.iValue = null;
		}

		/**
		 * Method that sets the key. Also calculates and caches the hash for the
		 * given key.
		 */
		private final void setKey(Object aKey) {
			this.iKey = aKey;
			this.iHashCode = (aKey.hashCode() & 0x7fffffff);
			touch();
		}

		/**
		 * Method to retrieve the value of the object from the entry.
		 */
		private final Object getValue() {
			return iValue;
		}

		/**
		 * Method to set the value of the object.
		 */
		private final void setValue(Object aValue) {
			iValue = aValue;
		}

		/**
		 * Method to indicate that the object is recently touched.
		 */
		private final void touch() {
			iAccessCount++;
		}

		/**
		 * Method to reduce the access count according to the GC policy.
		 */
		private final void clearAccessCount(int policy) {
			switch (policy) {
			case GC_POLICY_AGGRESSIVE:
				iAccessCount = 0;
				break;
			case GC_POLICY_CONSERVATIVE:
				this.iAccessCount /= 2;
				break;
			case GC_POLICY_MODERATE:
			default:
				this.iAccessCount /= 10;
				break;
			}
		}

		/**
		 * Method to read access count.
		 */
		private final int getAccessCount() {
			return iAccessCount;
		}

	} // class Entry

} // class ThreadlessObjectCache
