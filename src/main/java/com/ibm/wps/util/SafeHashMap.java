package com.ibm.wps.util;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Hashmap that is safe for concurrent use. Instead of synchronizing the whole
 * map, every operation only locks the bucket the key falls into, so threads
 * working on different buckets do not block each other.
 * <p>
 * This class handles collisions with the help of list algorithms (think "buckets")
 * so in order to handle heavy loads, buckets should be controlled for count and 
 * frequency. This one will work most of the time when items are scarce but 
 * collision is high.
 * 
 * @todo implement here a way to resize the entire object such that it can handle
 * higher loads as well once utilisation hits a certain threshold.
 * 
 * 
 */
public class SafeHashMap
{
   private static final String      COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
   /**
    * Each slot holds a Bucket that acts as a fixed head and lock for its chain. Entries start at
    * its iNext, so the head itself never matches a key.
    */
   private Bucket                   iBuckets[] = null;

   /**
    * Set the count of buckets once for all. Choose a good prime number for this task.
    * The number of buckets never changes afterwards, so every further element
    * has to share a bucket with the others once all buckets are in use.
    * 
    * @param aBucketCount the number of free spaces that are being allocated for storing
    * buckets that multiplex collisions. Notice that it may be a good idea to have as 
    * much as possible unused space and provide a prime number as input in order to:
    * - avoid multiple collisions
    * - get a good speed of insertion and retrieval
    */
   public SafeHashMap(int aBucketCount)
   {
      // A count of zero makes every later bucketFor divide by zero. A negative count throws
      // NegativeArraySizeException here.
      init(aBucketCount);
   }   
   
//////////////////////////////////////////////////////////////////////////////////

   /**
    * Puts a key/value pair in the hashtable. 
    * Only the bucket of the key is locked, so threads have to wait for each other
    * only when they work on the same bucket at the same time.
    * 
    * @param aKey item key - the same as in java.util.HashMap
    * @param aValue item value - the same as in java.util.HashMap
    */
   public void put(Object aKey, Object aValue)
   {
      // A null key throws NullPointerException here, before any lock is taken.
      int h = aKey.hashCode();
      Entry b = bucketFor(h);

      // Locking the head rather than an entry keeps the lock stable while entries in the chain are
      // added or unlinked.
      synchronized(b)
      {
         Entry prec = b;
         Entry e = b.iNext;
         while (e != null)
         {
            // The stored hash is compared first, so equals only runs on a likely match.
            if ( e.iHashCode == h && e.iKey.equals(aKey))
            {
               //must replace key found with given value
               e.iValue = aValue;
               return;
            }
            //must keep looking
            prec = e;
            e = e.iNext;
         }
         //must create this entry
         prec.iNext = new Entry(aKey, aValue, h);
      }
   }

   /**
    * Returns the value associated to a key inside this hashmap. If value is empty
    * a null object is returned for compatibility with the HashMap implementation.
    * 
    * @param aKey
    * @return the value found in the map corresponding to the key given in parameters
    * or if not found, a null value
    */
   public Object get(Object aKey)
   {
      Object value = null;
      int    h = aKey.hashCode();
      Entry  b = bucketFor(h);

      // Reads also lock the bucket, so a get never sees a chain half way through a put or remove.
      synchronized(b)
      {
         for (Entry e = b.iNext; e != null; e = e.iNext)
         {
            if ( e.iHashCode == h && e.iKey.equals(aKey))
            {
               value = e.iValue;
               break;
            }
         }
      }
      return value;
   }

   /**
    * Remove the item associated with the key given in parameter from the hash map.
    * 
    * @param aKey the item key
    * @return the value of the item removed from the hash map
    */
   public Object remove(Object aKey)
   {
      Object  value = null;
      int     h = aKey.hashCode();
      Entry   b = bucketFor(h);
      
      synchronized (b)
      {
         for (Entry prec = b, e = b.iNext; e != null; prec = e, e = e.iNext)
         {
            if ( e.iHashCode == h && e.iKey.equals(aKey))
            {
               //object found, must delete
               value = e.iValue;
               // Unlinking through prec works for the first entry too, because prec starts at the
               // bucket head.
               prec.iNext = e.iNext;
               // Detaches the removed entry so it no longer refers to the rest of the chain.
               e.iNext = null;
               break;
            }
         }
      }
      return value;
   }

   /**
    * Clears backing data structure for this object
    */
   public void clear()
   {
      // Buckets are cleared one at a time, so a put on another thread during clear may survive it.
      for (int i = 0; i < iBuckets.length; i++)
      {
         Bucket b = iBuckets[i];
         
         synchronized(b)
         {
            b.iNext = null;
         }
      }
   }
   
   /**
    * String description of this object.
    */
   public String toString()
   {
      StringBuffer sb = new StringBuffer(1024);
      int count = 0;
      
      sb.append("{");
      for (int i = 0; i < iBuckets.length; i++)
      {
         Entry e = iBuckets[i];

         // The lock is taken on the bucket head; advancing e inside the block does not change
         // which monitor is held.
         synchronized(e)
         {
            for (; (e = e.iNext) != null; count++)
            {
               sb.append(e.iKey);
               sb.append(" = ");
               sb.append(e.iValue);
               sb.append(", ");
            }
         }
      }
      sb.append("-> load factor = ");
      // Average entries per bucket as a percentage, so it can exceed 100. For example, 30 entries
      // in 11 buckets give 272.
      sb.append(count*100/iBuckets.length);
      sb.append("% <-}");
      return sb.toString();
   }

   /**
    * Returns a list of all keys being in this object. It is useful for purposes of querying for a list of all keys.
    * 
    * @return a non null List with all the keys for this object.
    */
   public List keyDump()
   {
      // Keys are collected bucket by bucket under separate locks, so the list is not a snapshot of
      // one moment.
      List                klist = new ArrayList(iBuckets.length);
      Entry       e;
      
      //add keys
      for (int i = 0; i < iBuckets.length; i++)
      {
         Bucket b = iBuckets[i];
         
         e = b;
         synchronized(b)
         {
            while ( null != (e = e.iNext) )
            {
               klist.add(e.iKey);
            }
         }
      }
      return klist;
   }

   /**
    * Returns the first odd number at or above aBucketCount that has no odd divisor
    * other than one and itself.
    * @param aBucketCount
    * @return the prime found starting from aBucketCount
    */
   public static int nearestPrime(int aBucketCount)
   {
      // Even inputs are raised by one; 0 gives 1 and 1 is returned unchanged.
      if ((aBucketCount & 0x1) == 0)
         //only take care of odd numbers
         aBucketCount++;

      // i2 always holds i*i, step the difference to the next odd square
      for (int i = 3, i2 = 9, step = 16; 
             i2 <= aBucketCount;
           )
      {
         // Trial division only needs divisors up to the square root. For example, 25 is divisible
         // by 5, moving to 27, then to 29, which is returned.
         if ( aBucketCount%i == 0 )
         {
            //not prime, retry
            i    = 3;
            i2   = 9;
            step = 16;
            aBucketCount += 2;
         }
         else
         {
            i    += 2;
            i2   += step;
            // Consecutive odd squares differ by 16, 24, 32 and so on: 9, 25, 49, 81.
            step += 8;
         }
      }
      return aBucketCount;
   }

//////////////////////////////////////////////////////////////////////////////

   private final void init(int aBucketCount)
   {
      iBuckets = new Bucket[aBucketCount];
      
      // Every slot gets its own head, so no bucket is ever null and there is always an object to
      // lock.
      while ( aBucketCount-- > 0 )
      {
         iBuckets[aBucketCount] = new Bucket();
      }
   }

   private final Bucket bucketFor(int h)
   {
      // Clearing the sign bit keeps the index non-negative for negative hash codes. For example,
      // -1 becomes 0x7FFFFFFF.
      return iBuckets[((h & 0x7FFFFFFF) % iBuckets.length) ];
   }

   private static class Entry
   {
      private static final String COPYRIGHT  = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

      /**
       * Watch out, this one may be dynamically changing every time so try to synchronize it
       * along with the value.
       **/
      Object   iKey;
      /**
       * Watch out, this one may be dynamically changing every time so try to synchronize it
       * along with the key..
       **/
      Object   iValue;
      /**
       * Cached so a lookup can skip entries without calling hashCode or equals on them.
       */
      int      iHashCode;
      Entry    iNext;
      
      /**
       * Constructor for a key/value pair. 
       * @param aKey
       * @param aValue
       */
      Entry(Object aKey, Object aValue, int h)
      {
         init(aKey, aValue, h);
      }

      void init(Object aKey, Object aValue, int h)
      {
         iKey = aKey;
         iValue = aValue;
         iHashCode = h;
         iNext = null;
      }
   }

   private static class Bucket extends Entry
   {
      Bucket()
      {
         // A head carries no key, value or hash; the lookups below never compare it.
         super(null, null,0);
      }
   }
}
