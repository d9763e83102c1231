package com.ibm.wps.pe.pc.std.cache;

import com.ibm.websphere.cache.Cache;
import com.ibm.websphere.cache.DynamicCacheAccessor;
import com.ibm.websphere.servlet.cache.CacheableServlet;
import com.ibm.websphere.servlet.cache.FragmentInfo;
import com.ibm.websphere.servlet.cache.ServletCacheRequest;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.cache.common.CacheCodec;
import com.ibm.wps.pe.pc.cache.common.CacheHelper;
import com.ibm.wps.pe.pc.std.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.std.core.PortletUtils;

import java.io.IOException;
import java.util.Locale;

import javax.portlet.PortletMode;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.WindowState;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.Constants;

/**
 * Base class for portlets whose content can be cached. This implementation utilizes dynacache to cache url
 * fragments.
 */

public abstract class CacheablePortlet extends HttpServlet implements CacheableServlet {
    private final static String COPYRIGHT = com.ibm.wps.pe.pc.std.EnvironmentCopyright.COPYRIGHT;

    private static final int HIGH_LEVEL_TRACE = 112;

    private static final int MEDIUM_LEVEL_TRACE = 111;

    private static final int LOW_LEVEL_TRACE = 110;

    private static final int ERROR = 100;

    private static Logger logger = LogManager.getLogManager().getLogger(CacheablePortlet.class);

    /*
     * Called by the application server to get the cache id for a request. Returns null if the response is not
     * cacheable. Action requests invalidate the cached entries of the portlet.
     */
    public String getId(HttpServletRequest request) {

        boolean highTracing = logger.isLogging(HIGH_LEVEL_TRACE);
        boolean mediumTracing = logger.isLogging(MEDIUM_LEVEL_TRACE);
        boolean lowTracing = logger.isLogging(LOW_LEVEL_TRACE);
        if (lowTracing) logger.entry(LOW_LEVEL_TRACE, "getId()", request);

        // Without a portlet request, this is not a portlet dispatch, so returning null leaves the
        // response uncached.
        PortletRequest portletRequest = (PortletRequest) request.getAttribute("javax.portlet.request");
        if (portletRequest == null) {

            if (mediumTracing) logger.text(MEDIUM_LEVEL_TRACE, "getId(HttpServletRequest)", "No portlet request found.");
            return null;
        }

        Integer methodIdObject = (Integer) request.getAttribute("org.apache.pluto.core.method");
        if (methodIdObject == null) {

            if (lowTracing) logger.text(LOW_LEVEL_TRACE, "getId(HttpServletRequest)",
                    "No attribute \"org.apache.pluto.core.method\" found.");
            return null;
        }

        // Only render requests in VIEW mode get a cache id. Action requests invalidate entries and
        // then fall through to null, so action output is never cached.
        if (Constants.METHOD_RENDER.equals(methodIdObject)) {
            if (PortletMode.VIEW.equals(portletRequest.getPortletMode())) {

                int expires = getExpires(portletRequest);
                // Zero disables caching. Any other value, including a negative one, produces a
                // key.
                if (expires != 0) {
                    String strCacheKey = generateCacheKey(portletRequest);
                    initFragmentInfo(strCacheKey, portletRequest, request, expires);
                    // service() reads and removes this attribute after rendering, so it can apply
                    // a dynamic expiry from the portlet response.
                    request.setAttribute("cache-key", strCacheKey);
                    return strCacheKey;

                } else {

                    if (highTracing) logger.text(HIGH_LEVEL_TRACE, "getId(HttpServletRequest)",
                            "Portlet cache expiration set to null.");
                    if (lowTracing) logger.exit(LOW_LEVEL_TRACE, "getId()", request);
                    return null;
                }
            }
            if (lowTracing) logger.exit(LOW_LEVEL_TRACE, "getId()", "Uncachable portlet mode.");
            return null;

        } else if (Constants.METHOD_ACTION.equals(methodIdObject)) {
            // Drops every entry tagged with this entity and user's generic key. That covers all
            // locales, window states and parameter sets for that entity and user.
            invalidateCache(portletRequest);
        }
        if (lowTracing) logger.exit(LOW_LEVEL_TRACE, "getId()", request);
        return null;
    }

    /**
     * Returns the shared-pull sharing policy (3).
     */
    public int getSharingPolicy(HttpServletRequest request) {

        if (logger.isLogging(HIGH_LEVEL_TRACE)) logger.text(HIGH_LEVEL_TRACE,
                "getSharingPolicy(javax.servlet.http.HttpServletRequest)", "Cache sharing policy is set to SHARED_PULL");
        return 3;
    }

    /**
     * Returns the key for dynacache entries. The key consists of entity id , user name, mimetype, locale, window state,
     * and the request's parameters.
     * 
     * @param portletRequest the portlet request
     * @return key String The key that uniquely identifies a request entry in the dyna cache
     */
    private String generateCacheKey(PortletRequest portletRequest) {
        String mimetype = portletRequest.getResponseContentType();
        Locale locale = portletRequest.getLocale();
        WindowState state = portletRequest.getWindowState();

        StringBuffer cacheKey = new StringBuffer(256);
        // The generic key must stay the exact prefix used as the data id in initFragmentInfo.
        // Otherwise invalidateCache would miss these entries.
        appendGenericKey(cacheKey, portletRequest);
        // The parts are joined with no separators. A null content type appends the text "null".
        cacheKey.append(mimetype).append(locale).append(state);

        CacheHelper.hashMap2String(CacheCodec.getStringCodec(), CacheCodec.getStringArrayCodec(), portletRequest.getParameterMap(), cacheKey);

        return cacheKey.toString();
    }

    /**
     * Returns the generic portion of the key. It consists of the entity id and the user name
     * 
     * @param request the portlet request
     * @return StringBuffer generic portion of the key
     */
    private static StringBuffer appendGenericKey(StringBuffer strBuff, PortletRequest request) {

        InternalPortletRequest intReq = PortletUtils.getInternalRequest(request);
        PortletEntity entity = (PortletEntity) intReq.getPortletWindow().getPortletEntity();

        strBuff.append(entity.getId());

        String user = request.getRemoteUser();
        // Without a remote user only the entity id is used, so all unauthenticated users share the
        // same entries for an entity.
        if (user != null) {

            strBuff.append(user);
        }
        return strBuff;
    }

    private static StringBuffer getGenericKeyBuffer(PortletRequest request) {

        return appendGenericKey(new StringBuffer(256), request);
    }

    /**
     * Used both as the dynacache data id and as the id passed to invalidateById. Both must
     * therefore be built the same way.
     */
    public static String getGenericKey(PortletRequest request) {

        return getGenericKeyBuffer(request).toString();
    }

    private void invalidateCache(PortletRequest request) {

        boolean highTracing = logger.isLogging(HIGH_LEVEL_TRACE);
        if (highTracing) logger.entry(HIGH_LEVEL_TRACE, "invalidateCache");
        Cache dynaCache = DynamicCacheAccessor.getCache();

        if (dynaCache != null) {
            // invalidate the entries tied to this entity and user
            String key = getGenericKey(request);
            dynaCache.invalidateById(key, true);

        }

        if (highTracing) {
            logger.text(HIGH_LEVEL_TRACE, "invalidateCache()", "GenericKey : " + getGenericKey(request));
            logger.exit(HIGH_LEVEL_TRACE, "invalidateCache");
        }
    }

    private void initFragmentInfo(String strCacheKey, PortletRequest request, HttpServletRequest httpServletReq,
            int expires) {

        StringBuffer sb = new StringBuffer(16);
        // The existing entry is looked up under the cache key with ":requestType=GET" appended.
        sb.append(strCacheKey).append(":requestType=GET");
        // Fragment info is set up only when no entry exists yet. A cache hit leaves it untouched.
        if (DynamicCacheAccessor.getCache().getEntry(sb.toString()) == null) {
            // If there is no cache entry, initialize the fragment info so
            // that a cache entry can be set up and accumulated.
            FragmentInfo fragmentInfo = ((ServletCacheRequest) httpServletReq).getFragmentInfo();

            // Consuming subfragments is only reachable through the implementation class. Other
            // FragmentInfo types skip it.
            if (fragmentInfo instanceof com.ibm.ws.cache.servlet.FragmentInfo) {

                ((com.ibm.ws.cache.servlet.FragmentInfo) fragmentInfo).setConsumeSubfragments(true);
            }
            // do not store request attributes with the cache entry
            fragmentInfo.setStoreAttributes(false);
            // Tags the entry with the generic key so a later action can invalidate it by id.
            fragmentInfo.addDataId(getGenericKey(request));

            // This is the definition's expiration. service() may overwrite it with a value the
            // portlet sets while rendering.
            fragmentInfo.setTimeLimit(expires);
        }
        if (logger.isLogging(HIGH_LEVEL_TRACE)) logger.text(HIGH_LEVEL_TRACE, "getId(HttpServletRequest)",
                "Generated cache id is :" + sb.toString());
    }

    private void setFragmentExpiry(HttpServletRequest request, int expires) {
        FragmentInfo fragmentInfo = ((ServletCacheRequest) request).getFragmentInfo();
        fragmentInfo.setTimeLimit(expires);
    }

    /**
     * Gets the expiration time of the cache for the provided portlet.
     * 
     * @param request the portlet request
     * @return the cache expiration of the portlet definition
     */
    private int getExpires(PortletRequest request) {

        InternalPortletRequest intReq = PortletUtils.getInternalRequest(request);
        PortletWindow titledWindow = intReq.getPortletWindow();
        PortletEntity entity = (PortletEntity) titledWindow.getPortletEntity();
        PortletDefinition defn = (PortletDefinition) entity.getPortletDefinition();
        int expires = defn.getCacheExpiration();

        if (logger.isLogging(MEDIUM_LEVEL_TRACE)) {
            logger.text(MEDIUM_LEVEL_TRACE, "getId(HttpServletRequest)", "Cache setting: " + expires);
        }
        return expires;
    }

    /**
     * Gets the dynamic value for the cache expiration set as a property on the portlet response.
     * 
     * @param response the portlet response
     * @return String The current value for cache expiration, or null if none is set
     */
    private String getDynamicExpiry(PortletResponse response) {

        String result = null;

        String[] props = (String[]) PortletUtils.getInternalResponse(response).getProperties()
                .get("portlet.expiration-cache");
        // Only the first value of the property counts.
        if (props != null && props.length > 0) {

            result = props[0];
        }
        return result;
    }

    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException,
            IOException {

        // The portlet must render first, because the dynamic expiry property is only set during
        // rendering.
        super.service(request, response);

        String strCacheKey = (String) request.getAttribute("cache-key");

        // Null when getId returned no key, that is, for any request that is not cached.
        if (strCacheKey != null) {
            // Removed so the key does not remain visible on the request after this portlet's
            // output is done.
            request.removeAttribute("cache-key");

            PortletResponse portletResponse = (PortletResponse) request.getAttribute("javax.portlet.response");

            String dynamicExpiry = getDynamicExpiry(portletResponse);

            if (dynamicExpiry != null) {
                try {
                    // Integer.parseInt does not trim, so "300" gives 300 while " 300" throws. On
                    // failure the definition's expiration stays in effect and an error is logged.
                    int expires = Integer.parseInt(dynamicExpiry);
                    setFragmentExpiry(request, expires);

                } catch (NumberFormatException nfe) {
                    String portlet = PortletUtils
                            .getInternalResponse(portletResponse)
                            .getPortletWindow()
                            .getPortletEntity()
                            .getPortletDefinition()
                            .getClassName();

                    logger.message(ERROR, "service()", PortletContainerMessages.INVALID_EXPIRY_VALUE_2, new Object[] {
                            dynamicExpiry, portlet
                    });
                }
            }
        }
    }

}
