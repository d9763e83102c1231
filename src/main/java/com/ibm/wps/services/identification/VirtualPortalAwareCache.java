/*
 * Wraps a named cache from the cache manager so every key is paired with the virtual portal ID
 * current at call time, letting one ObjectID or name map to different values in different virtual
 * portals. The underlying cache is created lazily by getCache(true); until then every other method
 * throws NullPointerException and getCache(false) returns null. Lookups and invalidations reuse
 * one key wrapper per thread, while puts build a fresh one because the cache keeps it as key.
 */
package com.ibm.wps.services.identification;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.StringUtils;

import java.io.Serializable;

public class VirtualPortalAwareCache implements Cache
{
    private static final String COPYRIGHT = "Licensed Materials - " + "Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US "
    + "Government Users Restricted Rights - Use, duplication or " + "disclosure restricted by GSA ADP Schedule Contract with "
    + "Example Corp.";

    private static final Logger logger = LogManager.getLogManager()
        .getLogger(VirtualPortalAwareCache.class);

    /**
     * Name under which the cache factory creates the underlying cache.
     */
    String cacheName = null;

    /**
     * Underlying cache, null until getCache(true) runs; held per instance, while the lock object
     * below is shared by all instances.
     */
    Cache INSTANCE = null;

    /**
     * Per-thread reusable KeyWrapper for get and invalidate, saving an allocation per call.
     */
    ThreadLocal keyWrapperLocal = new ThreadLocal();

    static Object sync = new Object();

    public VirtualPortalAwareCache(String cacheName)
    {
        if (logger.isLogging(111))
            logger.entry(111, "<init>", cacheName);

        this.cacheName = cacheName;

        if (logger.isLogging(111))
            logger.exit(111, "<init>", this);
    }

    /**
     * Returns this wrapper, not the underlying cache, so callers always go through the scoped key.
     * With create true a missing underlying cache is fetched from the factory; with false a
     * missing cache gives null.
     */
    public Cache getCache(boolean create)
    {
        if (create && INSTANCE == null)
        {
            if (logger.isLogging(112))
            {
                logger.text(112, "getCache",
                      "Creating new cache instance for cache " + cacheName);
            }
            synchronized (sync)
            {
                INSTANCE = CacheManager.getCacheFactory().getCache(cacheName);
            }
        }
        else if (!create && INSTANCE == null)
        {
           return null;  
        }
        return this;
    }

    public Object get(Object key)
    {
        if (INSTANCE == null)
            throw new NullPointerException("VirtualPortalAwareCache needs to be initialized first.");

        KeyWrapper kw = getKeyWrapper();

        // The thread's wrapper can be reused because the lookup does not keep it.
        kw.setVPOID(VirtualPortalIdentification.getVirtualPortalID(null));

        kw.setKey(key);
        return INSTANCE.get(kw);
    }

    public void put(Object key, Object value)
    {
        if (INSTANCE == null)
            throw new NullPointerException("VirtualPortalAwareCache needs to be initialized first.");

        // A new wrapper is needed: the cache keeps it as key, and the thread's reused instance
        // would alter that stored key on its next use.
        KeyWrapper kw = new KeyWrapper();
        kw.setKey(key);
        kw.setVPOID(VirtualPortalIdentification.getVirtualPortalID(null));
        INSTANCE.put(kw, value);
    }

    public void invalidate(Object key)
    {
        if (INSTANCE == null)
            throw new NullPointerException("VirtualPortalAwareCache needs to be initialized first.");

        KeyWrapper kw = getKeyWrapper();
        kw.setKey(key);
        kw.setVPOID(VirtualPortalIdentification.getVirtualPortalID(null));
        INSTANCE.invalidate(kw);
    }

    public void clear()
    {
        if (INSTANCE == null)
            throw new NullPointerException("VirtualPortalAwareCache needs to be initialized first.");

        // Empties the underlying cache for every virtual portal, not only the current one.
        INSTANCE.clear();
    }

    public ObjectID getObjectID()
    {
        if (INSTANCE == null)
            throw new NullPointerException("VirtualPortalAwareCache needs to be initialized first.");

        return INSTANCE.getObjectID();
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer(50);
        sb.append(super.toString()).append(" [").append(StringUtils.lineSeparator) //$NON-NLS-1$
            .append("\tcacheName = ").append(cacheName).append(StringUtils.lineSeparator) //$NON-NLS-1$
            .append("\tINSTANCE = ").append(INSTANCE).append(StringUtils.lineSeparator) //$NON-NLS-1$
            .append("]"); //$NON-NLS-1$

        return sb.toString();
    }

    /**
     * reset clears both fields of a reused wrapper before callers fill them.
     */
    private KeyWrapper getKeyWrapper()
    {
        KeyWrapper kw = (KeyWrapper) keyWrapperLocal.get();
        if (kw == null)
        {
            kw = new KeyWrapper();
            keyWrapperLocal.set(kw);
        }
        else
        {
            kw.reset();
        }

        return kw;
    }

    /**
     * Composite key of virtual portal ID and original key; two wrappers are equal only if both
     * parts are equal, with null equal to null.
     */
    private static class KeyWrapper implements Serializable
    {
        ObjectID vpOID = null;

        Object key = null;

        void setVPOID(ObjectID oid)
        {
            vpOID = oid;
        }

        void setKey(Object obj)
        {
            key = obj;
        }

        void reset()
        {
            vpOID = null;
            key = null;
        }

        public boolean equals(Object obj)
        {
            if (obj != null && obj instanceof KeyWrapper)
            {
                KeyWrapper other = (KeyWrapper) obj;

                boolean result = false;

                if (key != null)
                {
                    result = (key.equals(other.key));
                }
                else
                {
                    result = (other.key == null);
                }

                if (result)
                {
                    if (vpOID != null)
                    {
                        result = vpOID.equals(other.vpOID);
                    }
                    else
                    {
                        result = (other.vpOID == null);
                    }
                }

                return result;
            }

            return false;
        }

        public int hashCode()
        {
            // XOR of both parts, with null counting as 0, so equal wrappers give equal hashes.
            // Example: key and vpOID both null give 0.
            return ((vpOID == null ? 0 : vpOID.hashCode()) ^ (key == null ? 0 : key.hashCode()));
        }

        public String toString()
        {
            StringBuffer sb = new StringBuffer(40);
            sb.append(super.toString()).append(" [").append(StringUtils.lineSeparator) //$NON-NLS-1$
                .append("\tvpOID = ").append(vpOID).append(StringUtils.lineSeparator) //$NON-NLS-1$
                .append("\tkey   = ").append(key).append(StringUtils.lineSeparator) //$NON-NLS-1$                
                .append("]"); //$NON-NLS-1$

            return sb.toString();
        }
    }

}
