package com.ibm.wps.pe.pc.legacy.cache;

import com.ibm.portal.serialize.SerializationException;
import com.ibm.websphere.cache.Cache;
import com.ibm.websphere.cache.CacheEntry;
import com.ibm.websphere.cache.DynamicCacheAccessor;
import com.ibm.websphere.servlet.cache.FragmentInfo;
import com.ibm.websphere.servlet.cache.ServletCacheRequest;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.Parameter;
import com.ibm.wps.pe.om.common.ParameterSet;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.GeneralMessages;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.jetspeed.portlet.User;

/**
 * Caching support.
 */
public class CacheSupport
{

    private static final Logger logger = LogManager.getLogManager().getLogger(CacheSupport.class);

    // Tag used to generate shared caching keys
    private static final String CPID_TAG = "_CPID_";

    // Tag used to generate private caching keys
    private static final String CPIID_TAG = "_CPIID_";

    /**
     * Return portlet cache ID.
     * 
     * @param request
     *            HTTP Servlet request
     * @param portlet
     *            Portlet who will be seeked for last modified time
     * @return cache ID or <code>null</code> if cache ID not resolved (there is no cached content)
     */
   public static String  getId(HttpServletRequest request, Portlet portlet) {
      
    // The tracing levels are read once per call rather than re-checked at each trace point.
    boolean mediumTracing = logger.isLogging(111);
    boolean lowTracing = logger.isLogging(110);
    
    if (mediumTracing)
    	logger.entry(111,  "getId()", request);      
      
      // Get current portlet request. It's cached as an attribute when portlet
      // is rendered
      PortletRequest portletRequest =
                      (PortletRequest) ThreadAttributesManager
                                      .getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETREQUEST");
      // Without the portlet request stored on the thread during rendering there is nothing to key
      // on. Null tells the caller not to cache.
      if (portletRequest == null) {
        if (lowTracing)
          logger.text(110, "getId(HttpServletRequest)", "No portlet request found.");
         return null;
      }
      // Check portlet method. Only service methods can be cached.
      Integer methodIdObject =
                      (Integer) ThreadAttributesManager
                                      .getAttribute("org.apache.jetspeed.portlet.Portlet.METHOD_ID");
      if (methodIdObject == null) {
          if (mediumTracing)
          	logger.text(111, "getId(HttpServletRequest)", 
                        "No attribute \"org.apache.jetspeed.portlet.Portlet.METHOD_ID\" found.");
         return null;
      }

      int methodID = methodIdObject.intValue();
      // Method ID 120 is the only cacheable one. Method 200 also drops any cached content, so the
      // next render rebuilds it.
      if (methodID != 120) {
          if (mediumTracing)
          	logger.text(111, "getId(HttpServletRequest)", "Uncachable portlet method <"
                        + methodIdObject.intValue() + ">. Only service request are cached.");
         if (methodID == 200) {
            // Invalidate the cache so the next rendering of the portlet
            // content will refresh data.
            portletRequest.invalidateCache();
         }
         return null;
      }

      // don't cache if mode is different from view
      if (portletRequest.getMode().getId() != Portlet.Mode.VIEW.getId()) {
        if (logger.isLogging(111)) 
             logger.text(111, "getId(HttpServletRequest)", 
                               "Uncachable portlet mode.");
    
         // Make sure portlet data in the cache is remove
         portletRequest.invalidateCache();
         return null;
      }

      
      // Get portlet content expiration time
      int expires = getExpires(portletRequest);
      // An expiration of 0 turns caching off for this portlet.
      if (expires == 0) {
          if (mediumTracing)
              logger.text(111, "getId(HttpServletRequest)", "Portlet cache expiration set to null.");
          return null;
      }

      // Resolve cache key for this portlet request
      String strCacheKey = generateCacheKey(portletRequest);
      Cache dynaCache = DynamicCacheAccessor.getCache();
      if (mediumTracing && (dynaCache == null)) {
          logger.text(111, "getId(HttpServletRequest)", "Unexpected behaviour, DynamicCacheAccessor cache is NULL.");
      }

      // If no dynamic cache is available, the key is still returned, but no fragment info is set
      // up.
      if (dynaCache != null) {
         CacheEntry cached = dynaCache.getEntry(strCacheKey);

         if (mediumTracing && (cached == null)) {
        	 logger.text(111, "getId(HttpServletRequest)",
                        "No Cache entry found for key <" + strCacheKey + ">");
         }

         if (cached != null) {
        	 if (mediumTracing) {
        	 logger.text(111, "getId(HttpServletRequest)", 
                            "Found existing cache entry with ID :" + strCacheKey
                                            + "in WAS DynaCache.");
        	 }
                     
            // Refresh the cache if  refresh conditions are satisfied.
            if(portlet instanceof CacheablePortlet
               && isPortletModified((CacheablePortlet) portlet, portletRequest, cached)) {
            	// Dropping the stale entry and nulling the reference sends the request through
            	// fragment setup below, as if nothing were cached.
            	portletRequest.invalidateCache();
            	cached = null;
            }
         }

         if (cached == null) {
        	 if (mediumTracing) {
        	 logger.text(111, "getId(HttpServletRequest)", "Ready to init FragmentInfo");        	 
        	 }
            // Fragment info is configured only when no usable entry exists. A valid hit leaves the
            // request untouched.
            initFragmentInfo(strCacheKey, portletRequest, request, expires);
         }
      }

	  if (mediumTracing) {
		  logger.text(111, "getId(HttpServletRequest)",
                         "Generated cache id is :" + strCacheKey);
	  }
      return strCacheKey;
   }

   /**
    * @param portletRequest  - the portlet request context
    */
   public static void invalidateCache(PortletRequest portletRequest){

       boolean tracing = logger.isLogging(112);
       if (tracing)
         logger.entry(112, "invalidateCache - start");

       // Get both portlet id and get the WAS DynaCache for future lookup
       String strGenericKey = getGenericKey(portletRequest);
       Cache dynaCache = DynamicCacheAccessor.getCache();

       if (dynaCache != null) {
         // Clean the server side cache
         dynaCache.invalidateById(strGenericKey, true);
       }

       if (tracing)
         logger.exit(112, "invalidateCache - done");
   }
   
   
   
   /**
    * @param request - the CacheablePortlet instance
    * @param portletRequest - the portlet request context
    * @param cacheEntry - the CacheEntry instance
    * @return true if the portlet has been modified else false
    */
   private static boolean isPortletModified(CacheablePortlet request, PortletRequest portletRequest,
                   CacheEntry cacheEntry) {

      // Get last modification time stamp for this portlet
      long portletModified = request.getLastModified(portletRequest);

      // Get cache entry creation time stamp
      long cacheModified = cacheEntry.getTimeStamp();

      if (logger.isLogging(111))
         logger.text(111, "isPortletModified(PortletRequest, CacheEntry)",
                         "Cache entry creation time stamp :" + cacheModified
                                         + " Portlet last modified :" + portletModified);

      // A negative last modified time is treated as not modified.
      return portletModified < 0 ? false : cacheModified <= portletModified;
   }

   /**
    * Generate cache key for portlet request. Cache key is used for for both -
    * Java Servlet API cache and portletRequest.
    * 
    * @param portletRequest
    *            a PortletRequest
    * @return String containing a cache key
    */
   private static String generateCacheKey(PortletRequest portletRequest) {
      String mimetype = portletRequest.getClient().getMimeType();
      String locale = portletRequest.getLocale().toString();
      PortletWindow.State windowState = portletRequest.getWindow().getWindowState();
      StringBuffer cacheKey = new StringBuffer(256);
      appendGenericKey(cacheKey, portletRequest);
      cacheKey.append(mimetype);
      cacheKey.append(locale);
      cacheKey.append(windowState.getId());
      cacheKey.append(":requestType=GET");
      return cacheKey.toString();
   }

   /**
    * This method generate a buffer with generic key value for the supplied request.
    * 
    * @param portletRequest
    *            request used to generate key
    * @return A buffer with a generic key value
    */
   private static StringBuffer getGenericKeyBuffer(PortletRequest portletRequest) {
      return appendGenericKey(new StringBuffer(256), portletRequest);
   }

   /**
    * Generate generic key (portletId + user + session id)
    * 
    * @param portletRequest
    *            the portlet request, this can be an instance of PortletRequest or internal
    *            instance.
    * @return A string with generic key value
    */
   public static String getGenericKey(PortletRequest portletRequest) {
      return getGenericKeyBuffer(portletRequest).toString();
   }

   /**
    * @param buffer - StringBuffer instance
    * @param portletRequest - PortletRequest instance
    * @return the supplied buffer with the generic key appended
    */
   private static StringBuffer appendGenericKey(StringBuffer buffer, PortletRequest portletRequest) {
      // This builds the prefix shared by the cache key and the invalidation data ID. Both must
      // come from this method so they stay in step.
      InternalPortletRequest internalRequest = PortletUtils.getInternalRequest(portletRequest);
      PortletEntity entity =
                      (PortletEntity) internalRequest.getPortletWindow().getPortletEntity();
      PortletDefinition pDefinition = (PortletDefinition) entity.getPortletDefinition();
	ServletDefinition sDefinition = (ServletDefinition) pDefinition.getServletDefinition();	      
      ParameterSet parameterSet = (ParameterSet) pDefinition.getInitParameterSet();
      Parameter filterChain = parameterSet.findByParameterName("FilterChain");
      Identification identification = IdentificationMgr.getIdentification();
      boolean isShared = sDefinition.isSharedCache();
      // A shared cache is keyed by the portlet definition ID alone, so all users and sessions see
      // the same content.
      if (isShared) {
         try {
            String cpid = identification.serialize(pDefinition.getId(), false);
            buffer.append(CPID_TAG).append(cpid);
         } catch (SerializationException e) {
        	 // On serialization failure the tag and ID are left out, and only the filter chain
        	 // value, if any, is appended.
        	 logger.message(100, "appendGenericKey", GeneralMessages.ERROR_SERIALIZING_OID_1,
                            new Object[] { pDefinition.getId() }, e);
         }
      } else {
         // Passing false avoids creating a session just to build a key. With no session, the
         // session part is empty.
         HttpSession session =
                         internalRequest.getHttpServletRequest().getSession(false);
         String sessionID = (session == null) ? "" : session.getId();
         // A private cache is keyed by entity ID plus user ID plus session ID. A missing user or
         // user ID contributes an empty string.
         String userID = "";
         User user = portletRequest.getUser();

         if (user != null) {
            // Add user ID to the generic key
            if (user.getUserID() != null) {
               userID = user.getUserID();
            }
         }

         try {
            String cpiid = identification.serialize(entity.getId(), false);
            buffer.append(CPIID_TAG).append(cpiid).append(userID).append(sessionID);
         } catch (SerializationException e) {
        	 logger.message(100, "appendGenericKey", GeneralMessages.ERROR_SERIALIZING_OID_1,
                            new Object[] { entity.getId() }, e);
         }
      }
      if (filterChain != null) {
         // The filter chain init parameter is appended in both the shared and private cases, so a
         // different chain yields a different key.
         buffer.append(filterChain.getValue());
      }
      return buffer;
   }

   /**
    * @param strCacheKey -
    *            cache key
    * @param portletRequest - the portlet request context
    * @param request - the HttpServletRequest instance
    * @param expires -
    *            the expired time
    */
   private static void initFragmentInfo(String strCacheKey, PortletRequest portletRequest,
                   HttpServletRequest request, int expires) {
      boolean highTracing = logger.isLogging(112);

      // The entry is looked up again by key, and the fragment is configured only if it is still
      // absent at this point.
      if (DynamicCacheAccessor.getCache().getEntry(strCacheKey) == null) {

         // The request must be a ServletCacheRequest, or this cast throws ClassCastException.
         FragmentInfo fragmentInfo = ((ServletCacheRequest) request).getFragmentInfo();
         // Consuming subfragments is set only when the fragment info is of this implementation
         // type.
         if(fragmentInfo instanceof com.ibm.ws.cache.servlet.FragmentInfo ){
             if (highTracing)
             logger.text(111, "getId(HttpServletRequest)",
                            "Ready to activate ConsumeSubfragment");
             ((com.ibm.ws.cache.servlet.FragmentInfo)fragmentInfo).setConsumeSubfragments(true);
         }
         fragmentInfo.setStoreAttributes(false);
         // Registering the generic key as a data ID is what lets invalidateCache remove this
         // entry.
         fragmentInfo.addDataId(getGenericKey(portletRequest));
         // The time limit is the portlet's cache expiration, in seconds.
         fragmentInfo.setTimeLimit(expires);
      }

      if (highTracing)
         logger.text(112, "getId(HttpServletRequest)",
                         "Generated cache id is :" + strCacheKey);
   }

   /**
    * Get time in second portlet content should live in the cache.
    * 
    * @param portletRequest
    *            PortletRequest
    * @return number of seconds
    */
   private static int getExpires(PortletRequest portletRequest) {
      int expires = 0;
      InternalPortletRequest internalReq = PortletUtils.getInternalRequest(portletRequest);
      com.ibm.wps.pe.om.window.PortletWindow window = internalReq.getPortletWindow();

      PortletEntity entity = (PortletEntity) window.getPortletEntity();
      PortletDefinition definition = (PortletDefinition) entity.getPortletDefinition();
      // The portlet definition's cache expiration is used as is. A value of 0 makes getId skip
      // caching.
      expires = definition.getCacheExpiration();
      if (logger.isLogging(111))
         logger.text(111, "getId(HttpServletRequest)", "Cache setting.: " + expires);
      
      return expires;
   }

}
