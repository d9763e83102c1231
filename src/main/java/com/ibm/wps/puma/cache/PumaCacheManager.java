/*
 * Keeps two caches, one mapping principal distinguished names to object IDs and one mapping back,
 * both taken from the portal cache factory by fixed names when the object is built. Puts store the
 * DN lowercased and trimmed in both directions, and DN lookups normalize the same way, so case and
 * surrounding blanks do not matter. Lookups return null whenever the mode flag given to the
 * constructor was false, but puts and deletions write to the caches either way.
 */
package com.ibm.wps.puma.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.CacheManager;

public class PumaCacheManager
{
    private boolean cacheMode;
    private Cache dnToOIDCache;
    private Cache oidToDNCache;

    private static final String DN_OID_CACHE_NAME = "com.ibm.wps.puma.DN_OID_Cache";
    private static final String OID_DN_CACHE_NAME = "com.ibm.wps.puma.OID_DN_Cache";
    private boolean isLogging = false;

    private static final Logger logger = LogManager.getLogManager().getLogger(PumaCacheManager.class);

    public PumaCacheManager(boolean CacheMode)
    {
        cacheMode = CacheMode;
        
        CacheFactory factory = CacheManager.getCacheFactory();
        
        dnToOIDCache = factory.getCache(DN_OID_CACHE_NAME);
        oidToDNCache = factory.getCache(OID_DN_CACHE_NAME);
        // The logging check is read once here, so a trace level changed later is not seen by this
        // instance.
        isLogging = logger.isLogging(112);
    }

    public void putPrincipalDNAndOID(String DN, ObjectID objectid)
    {
        if (isLogging)
            logger.entry(112, "putPrincipalDNAndOID", new Object[] {DN, objectid});

        // A null in either argument skips both puts, so this method never stores one direction of
        // a pair without the other.
        if (DN != null && objectid != null)
        {
            String distinguishedName = DN.toLowerCase().trim();
            dnToOIDCache.put(distinguishedName, objectid);
            oidToDNCache.put(objectid, distinguishedName);
        }
    }

    public ObjectID getObjectIDForDN(String DN)
    {
        if (isLogging)
            logger.entry(112, "getObjectIDForDN", new Object[] {DN});

        if (cacheMode == true)
        {
            // With the mode on, a null DN throws a NullPointerException at this call.
            ObjectID resultObjectID = (ObjectID) dnToOIDCache.get(DN.toLowerCase().trim());
            
            if (isLogging)
                logger.exit(112, "getObjectIDForDN", new Object[] {resultObjectID});

            return resultObjectID;
        }
            
        return null;
    }
    
    public String getPrincipalDNForOID(ObjectID objectid)
    {
        if (isLogging)
            logger.entry(112, "getPrincipalDNForOID", new Object[] {objectid});

        if (cacheMode == true)
        {
            // The returned DN is in the lowercased, trimmed form it was stored in.
            String resultDN = (String) oidToDNCache.get(objectid);
            if (isLogging)
                logger.exit(112, "getPrincipalDNForOID", new Object[] {resultDN});
            return resultDN;
        }
        return null;
    }

    public void principalDeleted(String DN, ObjectID objectid)
    {
        if (isLogging)
            logger.entry(112, "principalDeleted", new Object[] {DN, objectid});
        
        // Each side is invalidated on its own; passing only the DN leaves the reverse entry in
        // place.
        if (DN != null)
            dnToOIDCache.invalidate(DN.toLowerCase().trim());
        if (objectid != null)
            oidToDNCache.invalidate(objectid);
    }
}
