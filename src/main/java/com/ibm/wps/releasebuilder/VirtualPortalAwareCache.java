/*
 * Wraps a named cache from the cache factory so that entries are kept per virtual portal. Every
 * key passed to get, put and invalidate is paired with the current virtual portal ID in a
 * KeyWrapper, which the underlying cache stores and compares by both parts. getCache(true) must
 * run first to fetch the underlying cache; until then every other operation except toString throws
 * NullPointerException. get and invalidate reuse one wrapper per thread, while put builds a fresh
 * one because the wrapper it passes becomes a stored key. clear and getObjectID go straight to the
 * underlying cache without any portal key.
 */
package com.ibm.wps.releasebuilder;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.StringUtils;

/**
 * This class creates a virtual portal aware cache.
 */

public class VirtualPortalAwareCache implements Cache {   
    private final  static String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp., " +
        "5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2005 " +
        "- All Rights reserved. US Government Users Restricted Rights " + 
        "- Use, duplication or disclosure restricted by GSA ADP " + 
        "Schedule Contract with Example Corp.";

    /** WebSphere trace logger */
    private final static Logger logger = LogManager.getLogManager().getLogger(VirtualPortalAwareCache.class);

       
    /**
     * Name used to look the underlying cache up in the cache factory; set once by the constructor.
     */
    String cacheName = null;
    /**
     * The underlying cache; null until getCache(true) fills it, and checked by every delegating
     * method before use.
     */
    Cache INSTANCE = null;
    
    /**
     * Per-instance, per-thread lookup wrapper reused by get and invalidate so that no new key
     * object is allocated on each call.
     */
    ThreadLocal keyWrapperLocal = new ThreadLocal();
    
    /**
     * Static lock, so fetching the underlying cache is serialized across all instances of this
     * class, not just this one.
     */
    static Object sync = new Object();
    
    /**
     * 
     * Construct a new cache instance
     * 
     * @param name the name of the cache, used to retrieve the cache instance from the cache factory
     */
    public VirtualPortalAwareCache(String name) {
        if (logger.isLogging(111)) {
            
            logger.entry(111, "<init>", name);
        }
        
        this.cacheName = name;
        if (logger.isLogging(111)) {
            logger.exit(111, "<init>", this);
        }
        
    }
    
    /**
     * Retrieves the dedicated cache instance
     * @return this, or null if the cache does not exist yet and createIfNecessary is false
     */
    public Cache getCache(boolean createIfNecessary) {
        if (logger.isLogging(112)) {           
            logger.entry(112, "getCache", new Boolean(createIfNecessary));
        }
        // Fetches the underlying cache only when asked to create and none is held yet; later calls
        // with true reuse the cache already held.
        if (createIfNecessary && 
            this.INSTANCE == null) {
            
            if (logger.isLogging(112)) {
                logger.text(112, "getCache", "Creating new cache instance.");
            }
            synchronized (sync) {
                INSTANCE = CacheManager.getCacheFactory().getCache(cacheName);
            }
        }
        else {
            // Not asked to create and nothing held yet: returns null, skipping the exit trace.
            if (!createIfNecessary && this.INSTANCE == null) {
            
                return null;
            }
        }
        if (logger.isLogging(112)) { 
            logger.exit(112, "getCache", this);
        }
        // Returns this wrapper, not the underlying cache, so callers keep going through the
        // portal-aware key handling.
        return this;
    }
    
    /**
     * Retrieves the cached object for the given key and the current virtual portal.
     */
    public Object get(Object key) {
        Object output = null;
                        
        if (logger.isLogging(112)) {
            logger.entry(112, "get", key);
        }
        if (this.INSTANCE == null) {
            throw new NullPointerException("VirtualPortalAwareCache needs to be initialized first.");
        }
        
        KeyWrapper kw = this.getKeyWrapper();
        // No request is given, so the portal ID is whatever the identification helper returns at
        // this moment; a put and a later get match only when it returns equal IDs both times.
        kw.setVPOID(VirtualPortalIdentification.getVirtualPortalID(null));
        kw.setKey(key);
        
        // The reused wrapper serves only this lookup; it is reset and refilled on this thread's
        // next get or invalidate.
        output = this.INSTANCE.get(kw);
        
        if (logger.isLogging(112)) {           
            logger.exit(112, "get", output);
        }
        return output;
    }
    
    public void put(Object key, Object object) {
        if (logger.isLogging(112)) {
            logger.entry(112, "put", new Object[] {key, object});
        }
        
        if (this.INSTANCE == null) {
            throw new NullPointerException("VirtualPortalAwareCache needs to be initialized first.");
        }
        
        // A new wrapper, not the per-thread one: this object becomes the stored key, and reusing
        // the per-thread wrapper would let the next get or invalidate on this thread reset and
        // change a key already in the cache.
        KeyWrapper kw = new KeyWrapper();
        kw.setKey(key);
        kw.setVPOID(VirtualPortalIdentification.getVirtualPortalID(null));
        this.INSTANCE.put(kw, object);
    
        if (logger.isLogging(112)) {
            logger.exit(112, "put");
        }
    }
    
    public void invalidate(Object key) {
        if (logger.isLogging(112)) {
            logger.entry(112, "invalidate", key);
        }
        if (this.INSTANCE == null) {
            throw new NullPointerException("VirtualPortalAwareCache needs to be initialized first.");
        }
        
        KeyWrapper kw = this.getKeyWrapper();
        kw.setKey(key);
        kw.setVPOID(VirtualPortalIdentification.getVirtualPortalID(null));
        // Removes only the entry for this key under the current portal ID; the same key stored
        // under other portals stays.
        this.INSTANCE.invalidate(kw);
        
        if (logger.isLogging(112)) {
            logger.exit(112, "invalidate");
        }
    }
    
    public void clear() {
        if (this.INSTANCE == null) {
            throw new NullPointerException("VirtualPortalAwareCache needs to be initialized first.");
        }
        // Passes straight through with no portal key, so entries of every virtual portal are
        // cleared, not just the current one's.
        this.INSTANCE.clear();
    }
    
    public ObjectID getObjectID() {
        if (this.INSTANCE == null) {
            throw new NullPointerException("VirtualPortalAwareCache needs to be initialized first.");
        }
        return this.INSTANCE.getObjectID();
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer(50);
        
        // Lists the cache name and the underlying cache; INSTANCE prints as null before
        // getCache(true) has run.
        sb.append(super.toString()).append(" [").append(StringUtils.lineSeparator).append("\t")
          .append("cacheName = ").append(this.cacheName).append(StringUtils.lineSeparator).append("\t")
          .append("INSTANCE = ").append(this.INSTANCE).append(StringUtils.lineSeparator);
        
        return sb.append("]").toString();
    }
    
    private KeyWrapper getKeyWrapper() {
        if (logger.isLogging(112)) {
            logger.entry(112, "getKeyWrapper");
        }
        // The first call on a thread creates the wrapper and binds it to that thread; later calls
        // reset it so no key or portal ID from the previous use remains.
        KeyWrapper kw = (KeyWrapper) this.keyWrapperLocal.get();
        if (kw == null) {
            kw = this.new KeyWrapper();
            keyWrapperLocal.set(kw);
        }
        else {
            kw.reset();
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "getKeyWrapper", kw);
        }
        return kw;
    }

    /**
     * Composite key of portal ID and caller key. As an inner class each wrapper also holds a
     * reference to its outer cache, but equals and hashCode ignore it.
     */
    private class KeyWrapper {
        ObjectID vpOID = null;
        Object key = null;
        
        void setVPOID(ObjectID vpOID) {
            if (logger.isLogging(112)) {
                logger.entry(112, "KeyWrapper.setVPOID", vpOID);
            }
            this.vpOID = vpOID;
            if (logger.isLogging(112)) {
                logger.exit(112, "KeyWrapper.setVPOID");
            }
        }
        
        void setKey(Object key) {
            if (logger.isLogging(112)) {
                logger.entry(112, "KeyWrapper.setKey", key);
            }
            this.key = key;
            if (logger.isLogging(112)) {
                logger.exit(112, "KeyWrapper.setKey");
            }
        }
        
        void reset() {
            this.vpOID = null;
            this.key = null;
        }
        
        public boolean equals(Object o) {
            if (logger.isLogging(112)) {
                logger.entry(112, "KeyWrapper.equals", o);
            }
            // Anything that is not a KeyWrapper, including null, is unequal.
            if (o == null || !(o instanceof KeyWrapper)) {
                if (logger.isLogging(112)) { 
                    logger.exit(112, "KeyWrapper.equals", new Boolean(false));
                }
                return false;
            }
            KeyWrapper other = (KeyWrapper) o;
            boolean result = false;
            
            // Keys are compared first, with null equal only to null; portal IDs are compared only
            // when the keys match, under the same null rule. Example: key "a" with portal P1 and
            // key "a" with portal P2 are unequal, so the two portals keep separate entries.
            if (this.key != null) {
                result = this.key.equals(other.key);
            }
            else {
                result = (other.key == null);
            }
            if (result) {
                if (this.vpOID != null) {
                    result = this.vpOID.equals(other.vpOID);                
                }
                else {
                    result = (other.vpOID == null);
                }
            }
            
            if (logger.isLogging(112)) {
                logger.exit(112, "KeyWrapper.equals", new Boolean(result));
            }
            return result;

        }
        
        public int hashCode() {
            // XOR of the two hashes with 0 standing for null, which agrees with equals because
            // equal wrappers have equal keys and equal portal IDs. Example: a null key and null
            // portal give 0; a null portal leaves just the key's hash.
            return (vpOID == null ? 0 : vpOID.hashCode()) ^ (key == null ? 0 : key.hashCode());
        }
        
        public String toString() {
            StringBuffer sb = new StringBuffer(40);
            sb.append(super.toString()).append(" [").append(StringUtils.lineSeparator).append("\t")
              .append("vpOID = ").append(this.vpOID).append(StringUtils.lineSeparator).append("\t")
              .append("key   = ").append(this.key).append(StringUtils.lineSeparator)
              .append("]");
            return sb.toString();
        }
    }
}
