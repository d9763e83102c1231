/*
 * Caches each principal's direct and nested group memberships per virtual portal, and drops those
 * entries when the principal's session ends or times out, or when an invalidation event names the
 * principal. init reads the timeout and cache mode, fetches both dependency caches, registers them
 * for timed invalidation and subscribes the instance to the event broker; with caching on, lookups
 * need init to have run first. getGroups and getNestedGroups build a key from the principal's
 * ObjectID and the current virtual portal ID and read with a per-thread key. On a miss they call
 * retrieveGroups, which puts the virtual all-users groups ahead of the real groups, each wrapped
 * as an ACPrincipalPumaImpl. Entries are stored with the principal's ObjectID as their dependency,
 * which is what invalidation goes by.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.cache.DependencyCache;
import com.ibm.portal.events.InvalidatePrincipalCacheEventListener;
import com.ibm.portal.events.UserSessionEventListener;
import com.ibm.portal.puma.Principal;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.cache.PerRequestCacheInvalidatorHelper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.groupmanagement.PACGroupManagementService;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.Properties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This implementation has a bit of logic trying to get at the correct instance of the Principal VP key.
 */
public class PACGroupManagementServiceImpl extends PACGroupManagementService
                                           implements UserSessionEventListener, InvalidatePrincipalCacheEventListener
{

   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                                              "5724-E76, 5724-E77, and 5655-M44, " +
                                              "(C) Copyright IBM Corp. 2001, 2005 - " +
                                              "All Rights reserved. " +
                                              "US Government Users Restricted Rights - " +
                                              "Use, duplication or disclosure restricted by " +
                                              "GSA ADP Schedule Contract with IBM Corp.";
   private static final String NESTED_GROUP_CACHE_NAME =
                                          "com.ibm.wps.ac.groupmanagement.NestedGroupCache";
   private static final String GROUP_CACHE_NAME =
                                          "com.ibm.wps.ac.groupmanagement.GroupCache";
   
   /**
    * One mutable key per thread, reused for cache reads so a lookup allocates nothing; each lookup
    * on that thread overwrites it, so it must never be stored in a cache.
    */
   private static final ThreadLocal masterPrincipalVPKey = new ThreadLocal();

   private static Logger logger = LogManager.getLogManager().getLogger(PACGroupManagementServiceImpl.class);
  
   private PerRequestCacheInvalidatorHelper perRequestCacheInvalidator;
   /**
    * Default in seconds, replaced in init by the property value.
    */
   private int cacheTimeoutSeconds = 3600;
   /**
    * When false, lookups and stores are skipped and every call goes to retrieveGroups.
    */
   private boolean cacheMode = true;
   private DependencyCache nestedGroupsCache;
   private DependencyCache groupsCache;

  protected void init(ServletConfig aConfig, Properties aProperties) throws Exception
  {
   super.init ( aConfig, aProperties );
    
    cacheTimeoutSeconds = aProperties.getInteger("accessControlGroupManagement.cacheTimeout",3600);
    // if verbose logging is set, output timeout seconds
    if( logger.isLogging(110))
    {
      logger.text(110, "init", "cacheTimeoutSeconds: "+cacheTimeoutSeconds);
    }
    // fallback
    if(cacheTimeoutSeconds==0)
      cacheTimeoutSeconds = 3600;
   
    cacheMode = aProperties.getBoolean("accessControlGroupManagement.cacheMode",true); 
   
   if( logger.isLogging(110))
   {
     logger.text(110, "init", "cacheMode Activated: "+cacheMode);     
   }
    
    buildCaches();
    
    perRequestCacheInvalidator = new PerRequestCacheInvalidatorHelper();
    
    // The timeout is passed in milliseconds, e.g. 3600 seconds becomes 3,600,000.
    if ( cacheTimeoutSeconds > 0 ) {
      Collection cacheList = Arrays.asList( new Cache[] { groupsCache, nestedGroupsCache } );
      perRequestCacheInvalidator.register( cacheTimeoutSeconds * 1000, cacheList );
    }
    
    // Registered after the caches exist, because the event handlers invalidate them.
    EventBroker.addListener(this); 
    if( logger.isLogging(112))
    {
      logger.text(112, "init", "EventBroker registration done.");
    }
    
  }
  
  /**
   * Returns the calling thread's single key, created on first use and otherwise reset in place
   * with setData, so its contents change on the next call from the same thread.
   */
  private VPPrincipalCacheKey getPrincipalVPKeyFromMaster(ObjectID principalID, ObjectID vpID) {
    
    VPPrincipalCacheKey tempPrtsk = (VPPrincipalCacheKey) masterPrincipalVPKey.get();
    
    if (tempPrtsk == null) {
      tempPrtsk = new VPPrincipalCacheKey(principalID, vpID);
      masterPrincipalVPKey.set(tempPrtsk);
    } else {
      tempPrtsk.setData(principalID,vpID);
    }
    return tempPrtsk;
  }
  
  public Collection getNestedGroups( ACPrincipalPumaImpl acPrincipal ) throws AuthorizationDataException {
    
    final boolean isLogging = logger.isLogging(111);

    if ( isLogging )
      logger.entry( 111, "getNestedGroups", new Object[] { acPrincipal } );
    
    Collection nestedGroups = null;
    
    VPPrincipalCacheKey key = getPrincipalVPKeyFromMaster(acPrincipal.getObjectID(), VirtualPortalIdentification.getVirtualPortalID(null));
    
    if ( cacheMode) {
      // The per-thread key matches stored keys because equals and hashCode compare only the two
      // IDs.
      nestedGroups = (Collection) nestedGroupsCache.get(key);
      if (isLogging)
        logger.text(111, "getNestedGroups", "got from cache: " + nestedGroups);
    }
    
    // Null means a miss or caching off; a cached empty collection is non-null and is served as is.
    if ( nestedGroups == null) {
      nestedGroups = retrieveGroups(acPrincipal, true);
      if (cacheMode) {
        // A fresh key is stored because the per-thread key would be mutated by later lookups while
        // sitting in the cache, breaking its hash and equality.
        key = new VPPrincipalCacheKey(acPrincipal.getObjectID(), VirtualPortalIdentification.getVirtualPortalID(null));
        // also add current OID of the principal, for caches that support invalidation
        nestedGroupsCache.put(key, nestedGroups, new Object[] {acPrincipal.getObjectID()}); 
      }
    }
    
    
    if ( isLogging )
      logger.exit( 111, "getNestedGroups", new Object[] { nestedGroups });

    return nestedGroups;    
  }

  public Collection getGroups( ACPrincipalPumaImpl acPrincipal ) throws AuthorizationDataException {
    
    final boolean isLogging = logger.isLogging(111);
    
    if ( isLogging )
      logger.entry( 111, "getGroups", new Object[] { acPrincipal } );
    
    Collection groups = null;
    
    VPPrincipalCacheKey key = getPrincipalVPKeyFromMaster(acPrincipal.getObjectID(), VirtualPortalIdentification.getVirtualPortalID(null));
    
    if ( cacheMode ) {        
      // Same read pattern as getNestedGroups, against the cache for direct groups.
      groups = (Collection) groupsCache.get(key);
      if ( isLogging )
        logger.text( 111, "getGroups", "got from cache: " + groups );

    }
    
    if ( groups == null ) {
      groups = retrieveGroups(acPrincipal, false);
      if ( cacheMode ) {
        // Fresh key for the same reason as in getNestedGroups.
        key = new VPPrincipalCacheKey(acPrincipal.getObjectID(), VirtualPortalIdentification.getVirtualPortalID(null));
        // also add current OID of the principal, for caches that support invalidation
        groupsCache.put(key, groups, new Object[] {acPrincipal.getObjectID()});
      }
    }

    
    if ( isLogging )
      logger.exit( 111, "getGroups", new Object[] { groups });
   
    return groups;    
  }
  
  /**
   * Always queries the PUMA principal and never reads or writes the caches.
   */
  public Collection retrieveGroups(ACPrincipalPumaImpl acPrincipal, boolean nested) throws AuthorizationDataException {
    final boolean isLogging = logger.isLogging(111);
    if ( isLogging )
      logger.entry( 111, "retrieveGroups", new Object[] { acPrincipal, new Boolean(nested) } );
    
    Principal princ = acPrincipal.getPumaPrincipal();
    Collection result = null;
    try {
      Collection groups = null;
      if ( nested ) {
        groups = princ.getNestedGroups();
      } else {
        groups = princ.getGroups();
      }
      // the virtual groups (all authenticated users, all users) are cached as well
      result = new ArrayList(groups.size() + 2) ;
      addVirtualPrincipals(result, acPrincipal.getObjectID());      
      turnPumaIntoACPrincipals(result, groups);
    } catch (WpsException e) {
      // Any WpsException from the group lookup surfaces as an AuthorizationDataException with the
      // original as cause.
      throw new AuthorizationDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, null, e );
    }
    
    if ( isLogging )
      logger.exit( 111, "retrieveGroups", new Object[] { result });
    
    return result;
  }
  
  private void buildCaches() {
    CacheFactory factory = CacheManager.getCacheFactory();
    nestedGroupsCache = (DependencyCache) factory.getCache(NESTED_GROUP_CACHE_NAME);
    groupsCache = (DependencyCache) factory.getCache(GROUP_CACHE_NAME);
  }

  private void turnPumaIntoACPrincipals(Collection result, Collection pumaPrincipals) {
    for ( Iterator iter = pumaPrincipals.iterator(); iter.hasNext(); ) {
      Principal element = (Principal) iter.next();      
      result.add(new ACPrincipalPumaImpl(element));
    }
  }

  /**
   * Users get both the all-authenticated and the all-users group; any other principal type gets
   * only the all-users group.
   */
  private void addVirtualPrincipals(Collection groups, ObjectID principalOID) {
    if ( principalOID.getResourceType() == ResourceType.USER ) {
      
      groups.add(ACManager.getAccessControl().getAllAuthenticatedUserGroup());
      groups.add(ACManager.getAccessControl().getAllUserGroups());
    }
    else {
      groups.add(ACManager.getAccessControl().getAllUserGroups());        
    }    
  }
  
  public void loginFailed(HttpServletRequest secureRequest, int errorCode) {
    // nothing to do
  }

  /**
   * Handles logout: the session is fetched without creating one, and the user attribute is read
   * inside a try so a failing read, such as on an invalidated session, just leaves nothing to
   * invalidate.
   */
  public void end(HttpServletRequest secureRequest) {
    
    if ( logger.isLogging(112)) {
      logger.entry( 112, "end", "Logout event" );
    }
      
    User pumaUser = null;

    HttpSession httpSession = secureRequest.getSession( false );
      
    if ( httpSession != null ) {
      try {
        pumaUser = (User) httpSession.getAttribute( "com.ibm.wps.util.session_user" );
      } catch (Exception ex) {
        // (just an extra precaution, really)
      }
    }
      
    if ( pumaUser != null ) {
      invalidateCacheForPrincipal( pumaUser.getObjectID() );
    }
    
    if ( logger.isLogging(112))
      logger.exit( 112, "end" );
  }

  public void start(HttpServletRequest secureRequest) {
    // nothing to do
  }
  
  public void timedOut(HttpSession session) {
    // Unlike end, the attribute read is not guarded; a null user means nothing was cached to
    // flush.
    User user = (User)session.getAttribute("com.ibm.wps.util.session_user");
    if (user != null) {
      invalidateCacheForPrincipal(user.getObjectID());
    }
  }

  /**
   * Some other bit of code said that this ObjectID's caches should be flushed.
   */
  public void invalidateCachesCalled(ObjectID principalOID) {
    // Null IDs are ignored so invalidateCacheForPrincipal always receives a principal ID.
    if ( principalOID != null ) {
      invalidateCacheForPrincipal(principalOID);
    }
  }
  
  /**
   * Invalidation goes by the principal's ObjectID, the dependency given at put time, not by a
   * cache key, so entries for that principal in every virtual portal are targeted in both caches.
   */
  private void invalidateCacheForPrincipal( ObjectID principalID) {
    nestedGroupsCache.invalidate(principalID);
    groupsCache.invalidate(principalID);
  }
 
  /**
   * Cache key for group and nested group collections, built from the ObjectIDs
   * of the principal and the virtual portal.
   */
  public static class VPPrincipalCacheKey implements Cloneable, Serializable {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                                            "5724-E76, 5724-E77, and 5655-M44, " +
                                            "(C) Copyright IBM Corp. 2001, 2005 - " +
                                            "All Rights reserved. " +
                                            "US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted by " +
                                            "GSA ADP Schedule Contract with IBM Corp.";
    /**
     * The fields are public, but hashValue is recomputed only by setData, so changes must go
     * through setData to keep hashCode consistent with equals.
     */
    public ObjectID principalID = null;
    public ObjectID vpID = null;

    /**
     * Precomputed by setData so hashCode does no work on each cache probe.
     */
    private int hashValue;
      
    public VPPrincipalCacheKey(ObjectID principalID, ObjectID vpID) {
      setData(principalID, vpID);
    }
      
    public final void setData(ObjectID principalID, ObjectID vpID) {
      this.principalID = principalID;
      this.vpID = vpID;
      
      if ( vpID == null ) { // avoid nullpointer
        // principalID must be non-null; only vpID may be null. With a principal hash of 5, the
        // result is ~5 = -6.
        hashValue = ~(this.principalID.hashCode());
      }
      else {
        // The hashes are ORed, then complemented: principal hash 5 (0101) and VP hash 3 (0011)
        // give 7, and ~7 = -8.
        hashValue = ~(this.principalID.hashCode() | this.vpID.hashCode());
      }
    }
      
    /**
     * Keys are equal when the principal IDs are equal and the VP IDs are either equal or both
     * null.
     */
    public boolean equals(Object obj) {
      if ( ! (obj instanceof VPPrincipalCacheKey ) ) {
        return false;
      }

      VPPrincipalCacheKey other = (VPPrincipalCacheKey) obj;
      
      boolean vpResult = false;
      if ( vpID == null ) { // avoid nullpointer
        if ( other.vpID == null ) { // they're both null, we report true
          vpResult = true;
        }
        // vpID null and other.vpID not null is false
        
      } else {
        // A non-null vpID compared with a null other.vpID relies on ObjectID.equals returning
        // false for null.
        vpResult = vpID.equals(other.vpID);
      }
      
      // Requires a non-null principalID, as setData already does.
      return ( principalID.equals(other.principalID) && vpResult );
    }

    public int hashCode() {
      return hashValue;
    }


    public String toString() {
      return "principalID: " + principalID 
        +" vpID: " + vpID
        ;
    }
    
  }

}
