package com.ibm.wps.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Class SafeHashMap
 *
 * A Thread safe repository for keys and values.
 * The keys are accessible via keyDump()
 *
 * 
 */
public class SafeHashMap {

    /** The buckets are used to store the items. */
    private Bucket[] iBuckets = null;

    /**
     * SafeHashMap Constructor 
     * class Constructor
     *
     * @param aNumberOfBuckets
     */
    public SafeHashMap(int aNumberOfBuckets) {
        // A zero count makes every later lookup fail with ArithmeticException from the modulo. A
        // negative count throws NegativeArraySizeException here.
        init(aNumberOfBuckets);
    }// Contructor

    /**
     * Method put
     *
     *
     * @param aKey
     * @param aValue
     */
    public void put(Object aKey, Object aValue) {
        // A null key throws NullPointerException. The hash is stored in each entry so lookups
        // compare hashes before calling equals.
        int hashCode = aKey.hashCode();

        Bucket bucket = bucketFor(hashCode);
        Entry runner  = bucket;
        Entry last = null;
        // The bucket is a sentinel head: the walk starts at its iNext and never compares the
        // bucket's own key.
        bucket.preWrite();

        while(true) {
            last   = runner;
            runner = runner.iNext;

            if( runner == null ) {
                Entry entry = new Entry(aKey, aValue, hashCode);
                // New keys are appended at the tail. An existing key keeps its place and only its
                // value is replaced.
                last.iNext = entry;
                break;
            } else if( runner.iHashCode == hashCode && runner.iKey.equals(aKey) ) {
                runner.iValue = aValue;
                break;
            }
        }

        bucket.postWrite();
    }// put

    /**
     * Method get
     *
     *
     * @param aKey
     *
     * @return
     */
    public Object get(Object aKey) {
        // A null result means either an absent key or a key stored with a null value.
        Object result = null;
        int hashCode = aKey.hashCode();

        Bucket bucket = bucketFor(hashCode);
        Entry runner  = bucket;
        bucket.preRead();

        while(true) {
            runner = runner.iNext;

            if( runner == null ) {
                break;
            } else if( runner.iHashCode == hashCode && runner.iKey.equals(aKey) ) {
                result = runner.iValue;
                break;
            }
        }

        bucket.postRead();

        return result;
    }// get

    /**
     * Method remove
     *
     *
     * @param aKey
     *
     * @return
     */
    public Object remove(Object aKey) {
        Object result = null;
        int hashCode = aKey.hashCode();

        Bucket bucket = bucketFor(hashCode);
        Entry runner  = bucket;
        Entry next    = null;
        bucket.preWrite();

        while(true) {
            // next holds the predecessor, so unlinking is one pointer update.
            next   = runner;
            runner = runner.iNext;

            if( runner == null ) {
                break;
            } else if( runner.iHashCode == hashCode && runner.iKey.equals(aKey) ) {
                result = runner.iValue;
                next.iNext = runner.iNext;
                runner.iNext = null;
                break;
            }
        }

        bucket.postWrite();

        return result;
    }// remove

    /**
     * Method clear
     *
     */
    public void clear() {
        // Buckets are locked one at a time, so a concurrent reader may see some buckets cleared
        // and others not.
        for( int i=0; i<iBuckets.length; i++ ) {
            Bucket bucket = iBuckets[i];
            bucket.preWrite();
            bucket.iNext = null;
            bucket.postWrite();
        }
    }// clear

    /**
     * Method toString
     *
     *
     * @return
     */
    public String toString() {
        StringBuffer result = new StringBuffer(1024);
        int size = 0;
        result.append("{");

        for(int i=0; i<iBuckets.length; i++) {
            Bucket bucket = iBuckets[i];
            Entry runner  = bucket;
            bucket.preRead();

            while(true) {
                runner = runner.iNext;

                if( runner == null ) {
                    break;
                }

                result.append(runner.iKey);
                result.append(" = ");
                result.append(runner.iValue);
                result.append(", ");
                size++;
            }

            bucket.postRead();
        }

        result.append("-> load factor = ");
        // Entries per bucket in percent, by integer division: 5 entries in 11 buckets gives 45.
        result.append((size * 100) / iBuckets.length);
        result.append("% <-}");

        return result.toString();
    }// toString

    /**
     * Method keyDump
     *
     * Will snap-shot all the keys in the hash map.
     *
     * @return
     */
    public List keyDump() {
        // Each bucket is read under its own lock only, so the list is not a snapshot of the whole
        // map at one instant. The capacity is only a size hint.
        List list = new ArrayList(iBuckets.length);

        for(int i=0; i<iBuckets.length; i++) {
            Bucket bucket = iBuckets[i];
            Entry runner  = bucket;
            bucket.preRead();

            while(true) {
                runner = runner.iNext;

                if( runner == null ) {
                    break;
                }

                list.add(runner.iKey);
            }

            bucket.postRead();
        }

        return list;
    }// keyDump

    /**
     * Method nearestPrime
     *
     *
     * @param aSeed
     *
     * @return
     */
    public static int nearestPrime(int aSeed) {
        aSeed |= 1; // If even, add 1 to make it odd.

        int i = 3;  // Increments by 2, i.e. odd numbers
        // square tracks i*i without multiplying: (i+2)² − i² = 4i + 4, which is delta, and delta
        // grows by 8 per step. Example: seed 8 becomes 9 and 3 divides 9, so the candidate becomes
        // 11. 3 does not divide 11 and the next divisor 5 has square 25 > 11, so 11 is returned.
        int square = 9;  // Square of i
        int delta = 16; // difference to the square of the next odd number

        while( square <= aSeed ) {
            if( (aSeed % i) ==  0 ) { // aSeed is divisible by i
                // get next odd number
                aSeed += 2;
                i = 3;
                square = 9;
                delta  = 16;
                continue;
            }

            i      = i + 2;
            square = square + delta;
            delta  = delta + 8;
        }

        return aSeed;
    }// nearesPrime

    /**
     * Method init
     *
     *
     * @param aNumberOfBuckets
     */
    private final void init(int aNumberOfBuckets) {
        iBuckets = new Bucket[ aNumberOfBuckets ];

        for( int i=0; i<aNumberOfBuckets; i++ ) {
            iBuckets[i] = new Bucket();
        }
    }// init

    /**
     * Method bucketFor
     *
     *
     * @param aHashCode
     *
     * @return
     */
    private final Bucket bucketFor(int aHashCode) {
        // Masking the sign bit keeps the index non-negative, even for Integer.MIN_VALUE where
        // Math.abs would stay negative. Hash -7 becomes 2147483641, which with 11 buckets is index
        // 6.
        return iBuckets[ (Integer.MAX_VALUE & aHashCode) % iBuckets.length ];
    }// bucketFor

    /**
     * Class Entry
     *
     * Acts as an entry in the Map.
     */
    private static class Entry {

        /** the key */
        Object iKey;

        /** the value */
        Object iValue;
        int iHashCode = 0;
        Entry iNext   = null;

        /**
         * Entry Constructor 
         * class Constructor
         *
         * @param aKey
         * @param aValue
         * @param aHashCode
         */
        Entry(Object aKey, Object aValue, int aHashCode) {
            init(aKey, aValue, aHashCode);
        }// Constructor

        /**
         * Method init
         *
         *
         * @param aKey
         * @param aValue
         * @param aHashCode
         */
        void init(Object aKey, Object aValue, int aHashCode) {
            iKey      = aKey;
            iValue    = aValue;
            iHashCode = aHashCode;
            iNext     = null;
        }// init

    }// Entry Class

    /**
     * Class Bucket
     *
     * A Bucket is a starting point for the Entries and will allow thread enabled
     * reading and writing.
     *
     * 
     */
    private static class Bucket extends Entry {

        /** Number of currently active readers. */
        private int iActiveReaders = 0;

        /** Number of currently active writer. */
        private int iActiveWriters = 0;

        /** Number of waiting readers. */
        private int iWaitingReaders = 0;

        /** Number of waiting writers. */
        private int iWaitingWriters = 0;

        /**
         * Bucket Constructor 
         * class Constructor
         *
         */
        Bucket() {
            // The head carries no key or value.
            super(null, null, 0);
        }// Constructor

        /**
         * Method preRead
         *
         */
        synchronized void preRead() {
            ++iWaitingReaders;

            // Readers also wait while a writer is waiting, so writers go ahead of newly arriving
            // readers.
            while( !allowReader() ) {
                // An interrupt is swallowed and the thread keeps waiting; the interrupt status is
                // lost.
                try {
                    wait();
                } catch( InterruptedException exc ) {
                }
            }

            --iWaitingReaders;
            ++iActiveReaders;
        }// preRead

        /**
         * Method postRead
         *
         */
        synchronized void postRead() {
            --iActiveReaders;
            // notifyAll wakes waiting readers and writers alike, and each rechecks its own
            // condition.
            notifyAll();
        }// postRead

        /**
         * Method preWrite
         *
         */
        synchronized void preWrite() {
            ++iWaitingWriters;

            while( !allowWriter() ) {
                try {
                    wait();
                } catch( InterruptedException exc ) {
                }
            }

            --iWaitingWriters;
            ++iActiveWriters;
        }// preWrite

        /**
         * Method postWrite
         *
         */
        synchronized void postWrite() {
            --iActiveWriters;
            notifyAll();
        }// postWrite

        /**
         * Method allowReader
         *
         *
         * @return
         */
        private boolean allowReader() {
            return ((iWaitingWriters == 0) && (iActiveWriters == 0));
        }// allowReader

        /**
         * Method allowWriter
         *
         *
         * @return
         */
        private boolean allowWriter() {
            // A writer needs the bucket to itself: no active readers and no other writer.
            return ((iActiveReaders == 0) && (iActiveWriters == 0));
        }// allowWriter

    }// Bucket class

}// SafeHashMap Class
