package com.ibm.workplace.softgroup.service;

import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.workplace.people.workspace.PeopleFactory;
import com.ibm.workplace.util.cache.CacheManager;
import com.ibm.workplace.util.cache.CacheObject;
import com.ibm.workplace.util.exception.ProductException;
import com.ibm.workplace.util.exception.ResourceNotFoundException;
import com.ibm.workplace.util.global.GlobalResources;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * <p>Cache for soft group search results.
 * Maps a member's DN to a set of MemberIdentifiers.</p>
 *
 */
public class SoftGroupCache
{
    /**
     * logger
     */
    private static LogMgr s_logger = Log.get( SoftGroupCache.class );

    
    /**
     * key used to obtain the name of the cache
     */
    private static final String CACHE_NAME = "workplace.softgroup.service.cache.name";
    /**
     * cache name value
     */
    private static final String s_cacheName = GlobalResources.getProperty(CACHE_NAME);
    
    /**
     * key used to obtain the size of the cache
     */
    private static final String CACHE_SIZE = "workplace.softgroup.service.cache.size";
    /**
     * cache size value
     */
    private static final int s_cacheSize = GlobalResources.getInt(CACHE_SIZE, 1000);
   
    /**
     * key used to obtain the time to live for the cache
     */
    private static final String CACHE_LIFE = "workplace.softgroup.service.cache.life";
    /**
     * cache life value
     */
    private static final int s_cacheLife = GlobalResources.getInt(CACHE_LIFE, 600);
    /**
     * key used to determine whether this cache is enabled
     */
    private static final String CACHE_ENABLED = "workplace.softgroup.service.cache.enabled";
    /**
     * Cache enabled value
     */
    private static final boolean s_enabled = GlobalResources.getBoolean(CACHE_ENABLED, true);
    /**
     * CacheObject to reference Cache
     */
    private static CacheObject _cache = null;

    // the singleton instance
    private static SoftGroupCache s_cache = new SoftGroupCache();

    /**
     * Private constructor to prevent instantiation from outside the class.
     */
    private SoftGroupCache() {}
    
    /**
     * Static factory for getting an instance of SoftGroupCache.
     * @return The instance of SoftGroupCache.
     */
    public static SoftGroupCache getInstance()
    {
        // All state is static, so every caller shares one cache through this single instance.
        return s_cache;
    }

    /**
     * Fetch or create the cache.
     * @return The Cache to be decorated.
     * @throws ResourceNotFoundException If the cache is disabled.
     */
    private synchronized CacheObject getCache() throws ResourceNotFoundException
    {
        if ( s_logger.isTraceEntryExitEnabled())
        {
            s_logger.traceEntry( this, "getCache" );
        }
        
        // The enabled flag is read once when the class loads. While it is false every call throws,
        // and the public methods catch that and do nothing, with get returning null.
        if (!s_enabled)
        { 
           throw new ResourceNotFoundException("SoftGroupCache disabled");
        }
        // The cache is created on first use and then reused; the method lock keeps concurrent
        // first calls from creating two caches. Without configured values it defaults to 1000
        // entries and a life of 600, in the CacheManager's time units.
        if( null == _cache)
        { 
            _cache = ((CacheManager) GlobalResources.getResource("workplace.service.cachemanager")).getTimeToLiveCache( s_cacheName, s_cacheSize, s_cacheLife);

        }

        if (s_logger.isTraceEntryExitEnabled())
        {
            s_logger.traceExit(this, "getCache", new Object[]{ _cache});
        }
        
        return _cache;
    }
    
    /**
     * Get the cached result for a member.
     * @param memberId The MemberIdentifier to retrieve.
     * @return The cached result, or null if one doesn't exist.
     */
    public MemberIdentifierSet get( MemberIdentifier memberId )
    {
        if (s_logger.isTraceEntryExitEnabled())
        {
            s_logger.traceEntry( this, "get", new Object[] {memberId});
        }
        
        MemberIdentifierSet result = null;
        try {
           // Entries are keyed by member DN, so a lookup only hits when the identifier carries the
           // same DN that put used. memberId must not be null here, unlike in put and remove.
           result =  (MemberIdentifierSet)getCache().get(memberId.getMemberDN());
        }
        catch(ResourceNotFoundException e) {
            if (s_logger.isTraceEnabled())
            {
                s_logger.traceDebug( this, "get", "NO CACHE");
            }
        }
        // Null covers both a miss and a disabled cache; callers cannot tell them apart.
        if ( null == result)
        {
            if (s_logger.isTraceEnabled())
            {
                s_logger.traceDebug( this, "get", "CACHE MISS"+memberId);
            }
        }
        else
        {
            if (s_logger.isTraceEnabled())
            {
                s_logger.traceDebug( this, "get", "CACHE HIT"+memberId);
            }
        }

        if (s_logger.isTraceEntryExitEnabled())
        {
            s_logger.traceExit(this, "get", new Object[] {result});
        }

        return result;
    }

    /**
     * Cache the result for a member.
     *
     * @param memberId The MemberIdentifier.
     * @param result The MemberIdentifierSet to be stored.
     */
    public void put( MemberIdentifier memberId,
                        MemberIdentifierSet result )
    {
        if (s_logger.isTraceEntryExitEnabled())
        {
            s_logger.traceEntry( this, "put", new Object[] {memberId, result} );
        }
        if (s_logger.isTraceEnabled())
        {
            s_logger.traceDebug( this, "put", "ADDING CACHE RESULT: "+memberId );
        }
        try {
            // A null memberId is skipped silently, while a null result is handed to the cache
            // unchanged.
            if ( memberId != null)
              getCache().put(memberId.getMemberDN(), result);
        }
        catch (ResourceNotFoundException e) {
            if (s_logger.isTraceEnabled())
            {
                s_logger.traceDebug( this, "put", "NO CACHE");
            }
        }

        if (s_logger.isTraceEntryExitEnabled())
        {
            s_logger.traceExit( this, "put" );
        }
    }

    /**
     * Remove the cached result for a member.
     * @param memberId The MemberIdentifier to remove.
     */
    public void remove( MemberIdentifier memberId )
    {
        if (s_logger.isTraceEntryExitEnabled())
        {
            s_logger.traceEntry( this, "remove", new Object[]{ memberId});
        }
        try {
            if ( memberId != null) {
                if (s_logger.isTraceEnabled())
                {
                    s_logger.traceDebug( this, "remove", "REMOVE CACHE RESULT: "+memberId);
                }
                // The DN is the cache key, so an identifier without one is completed first. If
                // that fails, the original identifier is kept and its null DN is used as the key.
                if ( null == memberId.getMemberDN()) {
                    try {
                        memberId = PeopleFactory.INSTANCE.createPeopleStoreHelper().fillInMemberIdentifier( memberId);
                        if (s_logger.isTraceEnabled())
                        {
                            s_logger.traceDebug( this, "remove", "REMOVE CACHE RESULT completeMemberIdentifier: "+memberId);
                        }
                    }
                    catch (ProductException e) {
                        // discard and use the id as passed
                    }
                }
                getCache().remove(memberId.getMemberDN());
            }
        }
        catch (ResourceNotFoundException e) {
            if (s_logger.isTraceEnabled())
            {
                s_logger.traceDebug( this, "remove", "NO CACHE");
            }
        }
        

        if (s_logger.isTraceEntryExitEnabled())
        {
            s_logger.traceExit( this, "remove" );
        }
    }

    /**
     * Clear all soft group results.
     */
    public void clear()
    {
        if (s_logger.isTraceEntryExitEnabled()) { s_logger.traceEntry( this, "clear" ); }
        try {
           // This drops every member's entry, not just one; remove handles a single member.
           getCache().clear();
        }
        catch (ResourceNotFoundException e) {
            if (s_logger.isTraceDebugEnabled())
            {
                s_logger.traceDebug( this, "clear", "NO CACHE");
            }
        }
        if (s_logger.isTraceEntryExitEnabled()) { s_logger.traceExit( this, "clear" ); }
    }
}
