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
 * Utility class that produces the cache keys for the legacy portlet container.
 * 
 */
public class CacheSupport
{

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /** The Log writer. */
    private static final Logger logger = LogManager.getLogManager().getLogger(CacheSupport.class);

    /** CPID portlet entity oid serialize form tag. */
    private static final String CPID_TAG = "_CPID_";

    /** CPIID portlet intance oid serialize form tag. */
    private static final String CPIID_TAG = "_CPIID_";

    /**
     * This method creates the string that represents the cache entry uniquely.
     * 
     * @param request The HttpServletRequest of the client (browser)
     * @param instance The portlet whose content is to be cached.
     * @return the fragment ID, or null if the current request can't be cached. Only service
     * requests in view mode are cached. The ID is built from the portlet instance, the user and
     * session information (if the cache isn't shared), the mime type, the locale and the portlet
     * window state.
     */
    public static String getId(HttpServletRequest request, Portlet instance)
    {
        // Level 111 covers the normal trace lines of this method and level 110 only the
        // missing-request case.
        boolean isTraceMed = logger.isLogging(111);
        boolean isTraceLow = logger.isLogging(110);
        if (isTraceMed)
        {
            logger.entry(111, "getId()", request);
        }
        
        PortletRequest portletRequest =
            (PortletRequest)ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETREQUEST");
        // With no portlet request on this thread, nothing is cached and null is returned.
        if (null == portletRequest)
        {
            if (isTraceLow)
            {
                logger.text(110, "getId(HttpServletRequest)", "No portlet request found.");
            }
            return null;
        }

        Integer methodIdObject = (Integer)ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.Portlet.METHOD_ID");

        if (null == methodIdObject)
        {
            if (isTraceMed)
            {
                logger.text(111, "getId(HttpServletRequest)",
                    "No attribute \"org.apache.jetspeed.portlet.Portlet.METHOD_ID\" found.");
            }
            // With no method ID the request cannot be classified, so it is treated as uncachable.
            return null;
        }

        int methodID = methodIdObject.intValue();

        // Only method 120 receives a cache ID. The log line in the else branch calls this a
        // service request.
        if (methodID == 120)
        {
            // only the view mode is cached
            if (portletRequest.getMode().getId() != Portlet.Mode.VIEW.getId())
            {
                if (CacheSupport.logger.isLogging(111))
                {
                    CacheSupport.logger.text(111, "getId(HttpServletRequest)", "Uncachable portlet mode.");
                }
                // A request in any mode other than view also drops the portlet's existing entries,
                // not just this response.
                portletRequest.invalidateCache();
                return null;
            }

            int expires = getExpires(portletRequest);

            // An expiration of 0 from the portlet definition turns caching off for this request.
            // Any other value, negative included, goes on to setTimeLimit.
            if (expires == 0)
            {
                if (isTraceMed)
                {
                    logger.text(111, "getId(HttpServletRequest)", "Portlet cache expiration set to null.");
                }
                return null;
            }

            // The key is built before the DynaCache lookup and is returned even when no cache is
            // available.
            String strCacheKey = generateCacheKey(portletRequest);

            /** init a Cache entry if one does not exist for this portlet. */
            Cache dynaCache = DynamicCacheAccessor.getCache();

            if (isTraceMed && dynaCache == null)
            {
                logger.text(111, "getId(HttpServletRequest)",
                    "Unexpected behaviour, DynamicCacheAccessor cache is NULL.");
            }

            if (dynaCache != null)
            {
                CacheEntry cached = dynaCache.getEntry(strCacheKey);
                if (isTraceMed && (cached == null))
                {
                    logger.text(111, "getId(HttpServletRequest)", "No Cache entry found for key <"
                        + strCacheKey + ">");
                }

                // if cache entry is available, validate entry with portlet information
                if (cached != null)
                {
                    if (isTraceMed)
                    {
                        logger.text(111, "getId(HttpServletRequest)",
                            "Found existing cache entry with ID :" + strCacheKey + "in WAS DynaCache.");
                    }
                    // The instance must implement CacheablePortlet, or this cast throws
                    // ClassCastException.
                    if (isPortletModified((CacheablePortlet)(Object)instance, portletRequest, cached))
                    {
                        // A stale entry is invalidated together with every sibling entry of the
                        // portlet. Fragment info is then set up again below under the same key.
                        portletRequest.invalidateCache();
                        cached = null;
                    }
                }

                if (cached == null)
                {
                    if (isTraceMed)
                    {
                        logger.text(111, "getId(HttpServletRequest)", "Ready to init FragmentInfo");
                    }
                    initFragmentInfo(strCacheKey, portletRequest, request, expires);
                }
            }

            if (isTraceMed)
            {
                logger.text(111, "getId(HttpServletRequest)", "Generated cache id is :"
                    + strCacheKey);
            }
            return strCacheKey;

        }
        else
        // no caching for other methods
        {
            if (isTraceMed)
            {
                logger.text(111, "getId(HttpServletRequest)", "Uncachable portlet method <"
                    + methodIdObject.intValue() + ">. " + "Only service request are cached.");
            }
            // action request - invalidate the cache entry for this portlet
            if (methodID == 200)
            {
                portletRequest.invalidateCache();
            }
            return null;
        }

    }

    /**
     * Invalidates the cache content for a portlet. This method clears all cache entries for the
     * current portlet, focusing on the portlet mode, window state and locale.
     * 
     * @param portletRequest The request where we search the portlet which cache needs to be cleared.
     */
    public static void invalidateCache(PortletRequest portletRequest)
    {
        boolean isTrace = logger.isLogging(112);
        if (isTrace)
        {
            logger.entry(112, "invalidateCache - start");
        }

        String strGenericKey = getGenericKey(portletRequest);
        Cache dynaCache = DynamicCacheAccessor.getCache();
        if (dynaCache != null)
        {
            // Every entry gets the generic key as a data ID in initFragmentInfo. Invalidating by
            // that ID therefore removes all mode, locale and window-state variants at once.
            dynaCache.invalidateById(strGenericKey, true);
        }

        if (isTrace)
        {
            logger.exit(112, "invalidateCache - done");
        }

    }

    /**
     * Returns true if the portlet data have been modified since the given cache entry has been
     * created.
     */
    private static boolean isPortletModified(CacheablePortlet portlet,
                                             PortletRequest portletRequest,
                                             CacheEntry cacheEntry)
    {
        long portletModified = portlet.getLastModified(portletRequest);
        long cacheModified = cacheEntry.getTimeStamp();

        if (logger.isLogging(111))
        {
            logger.text(111, "isPortletModified(PortletRequest, CacheEntry)",
                "Cache entry creation time stamp :" + cacheModified + " Portlet last modified :"
                    + portletModified);
        }

        // A negative last-modified value means the entry is never treated as modified. Equal times
        // count as modified: with the portlet at 1000, an entry stamped 1000 is stale and one
        // stamped 1001 is kept.
        return portletModified < 0L ? false : cacheModified <= portletModified;
    }

    /**
     * Generates a cache ID which is local to the given window (portlet with mime type,
     * locale and window state).
     */
    private static String generateCacheKey(PortletRequest portletRequest)
    {
        String mimetype = portletRequest.getClient().getMimeType();
        String locale = portletRequest.getLocale().toString();
        PortletWindow.State state = portletRequest.getWindow()
            .getWindowState();

        StringBuffer cacheKey = new StringBuffer(256);
        appendGenericKey(cacheKey, portletRequest);
        // The parts are joined without separators, for example generic key + "text/html" + "en_US"
        // + state ID + ":requestType=GET".
        cacheKey.append(mimetype).append(locale).append(state.getId()).append(":requestType=GET");

        return cacheKey.toString();
    }

    /**
     * Returns the window generic cache key common for all cache contents of the window. The key
     * consists of the serialized portlet entity id and, if the cache isn't shared, the user ID
     * and the session ID, followed by the value of the FilterChain init parameter if present.
     */
    private static StringBuffer getGenericKeyBuffer(PortletRequest portletRequest)
    {
        // Starts an empty buffer of initial capacity 256, the same as generateCacheKey uses.
        return appendGenericKey(new StringBuffer(256), portletRequest);
    }

    /**
     * @see getGenericKeyBuffer()
     */
    public static String getGenericKey(PortletRequest portletRequest)
    {
        return getGenericKeyBuffer(portletRequest).toString();
    }

    private static StringBuffer appendGenericKey(StringBuffer genericKey, PortletRequest portletRequest)
    {
        InternalPortletRequest internalRequest =  PortletUtils.getInternalRequest(portletRequest);
        
        // get portlet context data related to the window
        PortletEntity entity =
            internalRequest.getPortletWindow().getPortletEntity();
        PortletDefinition pDefinition = entity.getPortletDefinition();
        ServletDefinition sDefinition = pDefinition.getServletDefinition();
        ParameterSet parameterSet = (ParameterSet)pDefinition.getInitParameterSet();
        Parameter FilterChain = parameterSet.findByParameterName("FilterChain");

        Identification identification = IdentificationMgr.getIdentification();
        String cpiid;
        boolean isShared = sDefinition.isSharedCache();

        try
        {
            // If serialization fails, the error is logged and the key goes on without any _CPIID_
            // part.
            cpiid = identification.serialize(entity.getId(), false);
            genericKey.append(CPIID_TAG).append(cpiid);
        }
        catch (SerializationException e)
        {
            logger.message(100, "appendGenericKey",
                GeneralMessages.ERROR_SERIALIZING_OID_1, new Object[] {entity.getId()}, e);

        }
        

        // if cache is NOT shared, append user and session information
        if (!isShared)
        {
            // getSession(false) keeps key building from creating a session. With no session, an
            // empty string is appended.
            HttpSession session =
                internalRequest.getHttpServletRequest().getSession(false);
            String sessionId = (session == null) ? "" : session.getId();
            User user = portletRequest.getUser();
            // The user ID is appended only when a user with a non-null ID exists. Otherwise only
            // the session ID marks the key.
            if (user != null && user.getUserID() != null)
            {
                genericKey.append(user.getUserID());
            }
            genericKey.append(sessionId);
        }
        // The FilterChain init parameter value, when present, keeps keys of the same entity apart
        // per filter chain.
        if(FilterChain != null)
            genericKey.append(FilterChain.getValue());
        return genericKey;
    }

    /**
     * If this fragment is not already stored in cache, init FragmentInfo.
     * 
     * @param strCacheKey CacheKey
     * @param portletRequest PortletRequest
     * @param request HttpServletRequest
     * @param expires cache expiration.
     */
    private static void initFragmentInfo(String strCacheKey, PortletRequest portletRequest, HttpServletRequest request, int expires)
    {
        boolean isTraceHigh = CacheSupport.logger.isLogging(112);
        Cache dynaCache = DynamicCacheAccessor.getCache();
        // This method is reached only after the caller found DynaCache non-null. It checks again
        // because the entry may have been created since that lookup.
        Object entry = dynaCache.getEntry(strCacheKey);

        if (entry == null)
        {

            // The request must be a ServletCacheRequest, or this cast throws ClassCastException.
            FragmentInfo fragmentInfo = ((ServletCacheRequest)request).getFragmentInfo();

            // activate nested fragment processing
            if (fragmentInfo instanceof com.ibm.ws.cache.servlet.FragmentInfo)
            {
                if (isTraceHigh)
                {
                    logger.text(111, "getId(HttpServletRequest)",
                        "Ready to activate ConsumeSubfragment");
                }
                ((com.ibm.ws.cache.servlet.FragmentInfo)fragmentInfo).setConsumeSubfragments(true);
            }

            // don't store request/session specific attributes within the cache entry
            fragmentInfo.setStoreAttributes(false);
            
            // add dependency for portlet itself
            fragmentInfo.addDataId(getGenericKey(portletRequest));

            // set cache expiration
            fragmentInfo.setTimeLimit(expires);
        }

        if (isTraceHigh)
        {
            logger.text(112, "getId(HttpServletRequest)", "Generated cache id is :"
                + strCacheKey);
        }
    }
    
    
    /**
     * Get the time out delay for cache expiration of the portlet content as defined in the
     * portlet definition. A value of 0 disables caching.
     *      
     */
    private static int getExpires(PortletRequest portletRequest)
    {
        int expires = 0;
        InternalPortletRequest internalReq =  PortletUtils.getInternalRequest(portletRequest);
        com.ibm.wps.pe.om.window.PortletWindow window = internalReq.getPortletWindow();
        PortletEntity entity =  window.getPortletEntity();
        PortletDefinition definition = entity.getPortletDefinition();
        // The value comes straight from the portlet definition, and 0 disables caching in getId.
        expires = definition.getCacheExpiration();
        if(logger.isLogging(111))
            logger.text(111, "getId(HttpServletRequest)", "Cache setting.: " + expires);
        return expires;
    }
}
