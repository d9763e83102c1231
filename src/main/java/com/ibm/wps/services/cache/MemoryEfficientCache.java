package com.ibm.wps.services.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.websphere.cache.InvalidationListener;
import com.ibm.wps.services.time.Time;

/**
 * <p>
 * A memory efficient LRU cache. The basic premise of this cache is to reduce
 * the memory requirements and the number of objects tracked by
 * <code>java.util.HashMap</code> from a typical cache, without reducing the
 * performance requirements for inserts, deletes and searches.
 * 
 * <br>
 * The internal cache is made up of an array of blocks, each one of which has an
 * array of indexed entry structures.
 */
public class MemoryEfficientCache implements Cache {

    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Northwind Systems 2001, 2009 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * The number of entries per block of the hashmap.
     */
    public static final int BLOCKSIZE = 5;

    private int maxSize;

    private long lifetime;

    private String name;

    private int numFlushes;

    private final ObjectID myObjectID;

    /**
     * Creates a memory efficient LRU cache with the described parameters.
     * <p>
     * The size is rounded DOWN to the highest multiple of
     * <code>BLOCKSIZE</code>.
     * 
     * @param cache_id
     *            the cacheId as given by caller
     * @param size
     *            the size that the cache will grow to, if possible
     * @param cache_name
     *            the name of the cache
     * @param cacheLifetime
     *            the number of seconds that is the expected lifetime of entries
     *            added after all. This should be <code>-1</code> for no
     *            expiry, or the number of seconds until expiry for entries
     *            added after calling this method.
     */
    public MemoryEfficientCache (ObjectID cache_id, int size, String cache_name,
            int cacheLifetime) {
        
        // Integer division rounds down. Example: size 23 gives maxSize 20, which is 4 blocks of 5.
        maxSize = (size / BLOCKSIZE) * BLOCKSIZE;

        name = cache_name;
        this.myObjectID = cache_id;

        // -1 means entries never expire. Any other value is seconds, turned into milliseconds.
        // Example: 30 becomes 30000. With 0, an entry is already expired when first read, because
        // expiry is tested with >=.
        if (cacheLifetime == -1) {
            this.lifetime = -1;
        } else {
            this.lifetime = cacheLifetime * 1000L; // for conversion to ms
        }
        // This must run after lifetime is set, because each Block reads lifetime to decide whether
        // to allocate its expiries array.
        buildBlocks();
    }

    /**
     * Creates a memory efficient LRU cache with the described number of
     * elements, declaring an anonymous cache.
     * <p>
     * The size is rounded DOWN to the highest multiple of
     * <code>BLOCKSIZE</code>.
     * 
     * @param size
     *            the size that the cache will grow to, if possible
     */
    public MemoryEfficientCache (int size) {
        // No object ID, and -1 so entries never expire.
        this(null, size, "Anonymous cache", -1);
    }

    /**
     * This method clears all key/value pairs from the backed map, so that later
     * searches will all miss.
     */
    public void clear () {
        // Only keys and values are cleared. Access counts and expiries stay in their slots until a
        // later put overwrites them.
        this.numFlushes++;
        for (int i = 0; i < blocks.length; ++i) {
            blocks[i].clear();
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.cache.Cache#get(java.lang.Object)
     */
    public Object get (Object key) {
        // A null key is treated as a miss, never as an error.
        if (key == null || blocks.length == 0) {
            return null;
        }
        return getTargetBlock(key).search(key);
    }

    public ObjectID getObjectID () {
        return myObjectID;
    }

    /**
     * Gets any one of the values in the cache.
     * 
     * The next one may be an expired stale value, unfortunately. This occurs
     * when there are no non-expired values left.
     * 
     * @return an arbitrary cache value or null if none are found
     */
    public Object getArbitraryValue () {
        for (int i = 0; i < blocks.length; ++i) {
            Object arbitrary = blocks[i].getArbitraryValue();
            if (arbitrary != null) {
                return arbitrary;
            }
        }
        return null;
    }

    /**
     * Gets any one of the keys used in the cache.
     * 
     * @return an arbitrary key or null if none are found
     */
    public Object getArbitraryKey () {
        for (int i = 0; i < blocks.length; ++i) {
            Object arbitrary = blocks[i].getArbitraryKey();
            if (arbitrary != null) {
                return arbitrary;
            }
        }
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.cache.Cache#put(java.lang.Object, java.lang.Object)
     */
    public void put (Object key, Object value) {
        // A null key, or a cache with no blocks, is ignored silently and nothing is stored.
        if(key == null || blocks.length == 0){
            return;
        }
        // The block looks for an existing entry with this key first and replaces its value in
        // place, so a repeated key holds one slot.
        getTargetBlock(key).put(key, value);
    }

    /**
     * Removes the given key's entry in the cache, and returns the value only if
     * there was success.
     * 
     * @param key
     *            any non-null key value
     * @return the value if it was not expired and alive, null otherwise
     */
    public Object remove (Object key) {
        // There is no null guard here, so when blocks exist a null key throws NullPointerException
        // from hashCode in getTargetBlock.
        if (blocks.length == 0) {
            return null;
        }
        return getTargetBlock(key).remove(key);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.cache.Cache#invalidate(java.lang.Object)
     */
    public void invalidate(Object key){
        remove(key);
    }
    
    
    public boolean addInvalidationListener (InvalidationListener listener) {
        // no listeners supported
        return false;
    }

    public boolean removeInvalidationListener (InvalidationListener listener) {
        // no listeners supported
        return false;
    }

    /**
     * Returns the string describing the current cache
     * 
     * @return the string describing the cache
     */
    public String toString () {
        StringBuffer sb = new StringBuffer(70);
        sb.append("MemoryEfficientCache").append(" [").append(name).append("]");
        return sb.toString();
    }

    // An array of block-sized hashmap cache arrays to store a big hashmap
    private Block[] blocks = null;

    // Builds the internal array set.
    private synchronized void buildBlocks () {
        // A size below BLOCKSIZE gives zero blocks. get, put and remove then return early, so the
        // modulo in getTargetBlock is never reached.
        int numBlocks = this.maxSize / BLOCKSIZE;
        Block[] temp = new Block[numBlocks];
        for (int i = 0; i < temp.length; ++i) {
            temp[i] = new Block(BLOCKSIZE);
        }
        this.blocks = temp;
    }

    // Gets the appropriate hashmap based on the hash code of the given key.
    protected Block getTargetBlock (Object key) {
        // The mask clears the sign bit so the index is never negative. Example: hashCode -1
        // becomes 2147483647, and with 4 blocks that gives block 3.
        int which_block = (key.hashCode() & 0x7fffffff) % blocks.length;
        return blocks[which_block];
    }

    /**
     * This counts occupied slots, including expired entries not yet reaped by a read or a put.
     */
    public int size () {
        int sz = 0;
        for (int i = 0; i < blocks.length; ++i) {
            sz += blocks[i].getSize();
        }
        return sz;
    }

    public int getNumLookups(){
        int num=0;
        for (int i = 0; i < blocks.length; ++i) {
            num+= blocks[i].lookupCount;
        }
        return num;
    }
    
    public int getNumHits(){
        int num=0;
        for (int i = 0; i < blocks.length; ++i) {
            num+= blocks[i].hitCount;
        }
        return num;
    }
    
    public synchronized void clearStatistics(){
        for (int i = 0; i < blocks.length; ++i) {
            blocks[i].clearStatistics();
        }
        this.numFlushes=0;
    }

    
    public int getNumInserts(){
        int num=0;
        for (int i = 0; i < blocks.length; ++i) {
            num+= blocks[i].insertCount;
        }
        return num;
    }

    public int getFlushCount(){
        return numFlushes;
    }
    
    public int getMaxSize(){
        return this.maxSize;
    }

    public void setName(String name){
        this.name=name;
    }

    public String getName(){
        return name;
    }
    
    /**
     * Internal Block class.
     * <p>
     * Not exposed outside, used internally. Each block has an array of indexed
     * entries. Values, access counts and expiries are kept in arrays indexed
     * like the key array.
     */
    private class Block {
        /** The array of keys **/
        public Object[] keys;

        /** The array of values corresponding to the keys **/
        public Object[] values;

        /**
         * The array of access counters kept by the replacement algorithm.
         **/
        public int[] accessCounts;

        /**
         * The expiry time of each entry, or null if entries never expire.
         **/
        public long[] expiries;

        /** The current entry to examine **/
        public int currentEntryIndex;
        
        //the number of inserts
        int insertCount=0;
        
        //only the number of time a value has been expired using the time stamp
        int expiryCount=0;

        //the number of lru discards
        int lruDiscardCount=0;
        
        //the number of hits
        int hitCount=0;
        //the number of lookups
        int lookupCount=0;
        
        
        /**
         * Constructor for Block.
         * 
         * @param blocksize
         */
        public Block (int blocksize) {
            this.accessCounts = new int[blocksize];
            this.keys = new Object[blocksize];
            this.values = new Object[blocksize];

            // When lifetime is -1 no expiry array exists. Every expiry check in this class tests
            // expiries != null first.
            if (lifetime == -1) {
                this.expiries = null;
            } else {
                this.expiries = new long[blocksize];
            }

            for (int i = 0; i < blocksize; ++i) {
                accessCounts[i] = 0;
                keys[i] = null;
                values[i] = null;
                if (expiries != null) {
                    expiries[i] = 0;
                }
            }
            this.currentEntryIndex = 0;
        }

        //this method removes entry from a timestamp based expiry.
        //It also tallys stats
        private void expireIndex (int i) {
            // Only key and value are cleared. The slot's access count and expiry remain.
            keys[i] = null;
            values[i] = null;            
            expiryCount++;
        }
        
        /**
         * Returns the cached value by key, if present.
         * 
         * @param key
         *            the key whose value to get
         * @return the value, or null if none
         */
        public synchronized Object search (Object key) {
            ++lookupCount;
            for (int i = 0; i < keys.length; ++i) {
                // Comparing references first saves an equals call when the caller passes back the
                // stored key object. Otherwise the stored key's equals decides.
                if (keys[i] != null
                        && ((keys[i] == key) || (keys[i].equals(key)))) {
                    boolean rotted = false;
                    if (expiries != null) {
                        long validUntil = expiries[i];
                        long currentTime = Time.getCurrentTime();
                        // An entry counts as expired at exactly its validUntil millisecond, not
                        // only after it.
                        if (currentTime >= validUntil) {
                            rotted = true;
                        }
                    }
                    // An expired match is reaped on the spot. It counts as a lookup but not as a
                    // hit.
                    if (rotted) {
                        expireIndex(i); 
                        //indicates that match was an outdated value
                        return null;
                    } else {
                        ++hitCount;
                        // Each hit raises the count that findEmptyEntry halves, so frequently read
                        // entries survive more eviction sweeps.
                        ++accessCounts[i];
                        return values[i];
                    }
                }
            }
            return null;
        }

        /**
         * @return any single non-expired key, or null if none
         */
        public synchronized Object getArbitraryKey () {
            for (int i = 0; i < keys.length; ++i) {
                if (keys[i] != null) {
                    boolean rotted = false;
                    if (expiries != null) {
                        long validUntil = expiries[i];
                        long currentTime = Time.getCurrentTime();
                        if (currentTime >= validUntil) {
                            rotted = true;
                        }
                    }
                    if (rotted) {
                        expireIndex(i); // indicates that value avaialable was
                                        // outdated
                    } else {
                        return keys[i];
                    }
                }
            }
            return null;
        }

        /**
         * Gets any single non-expired value.
         * 
         * @return arbitrary value or null if none
         */
        public synchronized Object getArbitraryValue () {
            for (int i = 0; i < values.length; ++i) {
                // Slots holding a null value are skipped here, whereas getArbitraryKey still finds
                // their keys.
                if (values[i] != null) {
                    boolean rotted = false;
                    if (expiries != null) {
                        long validUntil = expiries[i];
                        long currentTime = Time.getCurrentTime();
                        if (currentTime >= validUntil) {
                            rotted = true;
                        }
                    }
                    if (rotted) {
                        expireIndex(i);//indicates that value available was a outdated value
                    } else {
                        return values[i];
                    }
                }
            }
            return null;
        }

        /**
         * Removes the key by key if found.
         * 
         * @param key
         * @return the value if found and if not expired
         */
        public synchronized Object remove (Object key) {
            for (int i = 0; i < keys.length; ++i) {
                if (keys[i] != null && (keys[i].equals(key))) {
                    Object keyValue = values[i];

                    // before removing the entry, must check the timestamp...
                    // before removing - do it but get return value ready first
                    keys[i] = null;
                    values[i] = null;
                    
                    if (expiries != null) {
                        long validUntil = expiries[i];
                        long currentTime = Time.getCurrentTime();
                        if (currentTime >= validUntil) {
                            keyValue = null;
                        }
                    }
                    return keyValue;
                }
            }
            return null;
        }

        /**
         * Clears all the entries from the block.
         */
        public synchronized void clear () {
            // Access counts and expiries are not reset, matching clear at cache level.
            for (int i = 0; i < keys.length; ++i) {
                keys[i] = null;
                values[i] = null;
            }
        }

       //clears stats for clearStatistics call
        public synchronized void clearStatistics(){
            insertCount=0;
            expiryCount=0;
            lruDiscardCount=0;
            hitCount=0;
            lookupCount=0;
        }

        /**
         * Puts the given key and value into a free or reclaimed entry.
         * 
         * @param key
         *            the key whose association to update
         * @param value
         *            the new value
         */
        public synchronized void put (Object key, Object value) {
            // The current time is only read when entries can expire. Otherwise 0 is passed and
            // never compared.
            long now = 0;
            if (lifetime != -1) {
                now = Time.getCurrentTime();
            }
            int idx = -1;
            for (int i = 0; i < keys.length; ++i) {
                if (keys[i] != null
                        && ((keys[i] == key) || (keys[i].equals(key)))) {
                    idx = i;
                    break;
                }
            }
            if (idx < 0) {
                // A new entry starts with no recorded accesses, and the index moves past it.
                idx = findEmptyEntry(now);
                accessCounts[idx] = 0;
                currentEntryIndex = (idx + 1) % keys.length;
            }
            keys[idx] = key;
            values[idx] = value;            
            insertCount++;
            if (lifetime != -1) {
                long expiry = now + lifetime;
                expiries[idx] = expiry;
            }
        }

        
        
        /**
         * Finds the index of a free entry, starting at currentEntryIndex.
         * An occupied entry is reclaimed if it has no recorded accesses or
         * has expired; otherwise its access count is halved and the next
         * entry is examined.
         * @param now the time in milliseconds
         * @return the index of a free or reclaimed entry
         */
        protected int findEmptyEntry (long now) {
            // This is a clock sweep. Each occupied slot passed over has its count halved, so the
            // loop always ends. Example: a count of 5 goes 5, 2, 1, 0 and the slot is taken on the
            // fourth visit. The caller advances the index past a returned slot, so the next put into
            // this block examines the following entry first.
            while (keys[currentEntryIndex] != null) {
                // A zero count is checked before expiry, so an unread expired entry is tallied as
                // an LRU discard, not as an expiry.
                if (accessCounts[currentEntryIndex] == 0) {
                    //no accesses left: discard this entry
                    ++lruDiscardCount;
                    int thisIndex=currentEntryIndex;
                    keys[thisIndex] = null;
                    values[thisIndex] = null;                                        
                    return thisIndex;
                }
                //expired: reclaim this entry
                if (expiries!=null && now >= expiries[currentEntryIndex]) {
                    expireIndex(currentEntryIndex);
                    return currentEntryIndex;                    
                }
                
                int halfAccessCount=accessCounts[currentEntryIndex]/2;
                accessCounts[currentEntryIndex]=halfAccessCount;
                currentEntryIndex++;                
                if (currentEntryIndex == keys.length) {
                    currentEntryIndex = 0;
                }
            }
            //indicates that it is an empty slot and no need to remove!
            return currentEntryIndex;
            
        }

        /**
         * Returns whether the block has a value corresponding as value.
         * @param value the value
         * @return true if the cache has that value as a non-expired value
         */
        public synchronized boolean containsValue(Object value){
            for(int i=0;i<keys.length;++i){
                // A match raises the access count like a hit, but lookupCount and hitCount are
                // left unchanged.
                if(values[i]!=null && ((values[i]==value) || (values[i].equals(value)))){                    
                    boolean rotted = false;
                    if (expiries != null) {
                        long validUntil = expiries[i];
                        long currentTime = Time.getCurrentTime();
                        if (currentTime >= validUntil) {
                            rotted = true;
                        }
                    }
                    if (rotted) {
                        expireIndex(i);//indicates that match was an expired value...                        
                        return false;
                    } else {
                        ++accessCounts[i];
                        return true;
                    }
                }
            }                        
            return false;
        }
        
        /**
         * Returns the number of non-empty cache entries.
         * @return int the number of non empty entries
         */
        public synchronized int getSize(){
            int sz=0;
            for(int i=0;i<keys.length;++i){
                if(keys[i]!=null){
                    sz++;
                }
            }                        
            return sz;
        }
    }

    public boolean containsKey(Object key) {
        // A key stored with a null value, or an expired entry, reads as absent.
        if (get(key)!=null){
            return true;
        }
        return false;
    }

    public boolean containsValue(Object value) {
        for(int i=0;i<blocks.length;++i){
            if(blocks[i].containsValue(value)){
                return true;
            }
        }
        return false;
    }

    /**
     * Expired entries not yet reaped still make the cache non-empty.
     */
    public boolean isEmpty() {
        for(int i=0;i<blocks.length;++i){
           if(blocks[i].getSize()>0){
               return false;
           }
        }
        return true;
    }

}
