package com.ibm.wps.pe.pc.waspc.cache;

import com.ibm.websphere.cache.DistributedMap;
import com.ibm.websphere.cache.DynamicCacheAccessor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.waspc.RenderHeadersStateBean;
import com.ibm.wps.pe.pc.waspc.RenderHeadersStateBeanImpl;
import com.ibm.wps.pe.pc.waspc.util.PortletUtils;
import com.ibm.ws.portletcontainer.util.CacheHelper;

import java.util.Map;

import javax.portlet.MimeResponse;
import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * Static helpers that align a render response's cache expiration and public/private scope with the
 * administrator's settings, record the scope used to build fragment ids, and invalidate cached
 * fragments by dependency id. Every public method except isStaticCachingDefined and
 * getFragmentCache returns at once unless caching is enabled.
 */
public class FragmentCacheHelper {

  private static final Logger cLogger =
      LogManager.getLogManager().getLogger(FragmentCacheHelper.class);

  // instance of distributed map to use for caching portlet content
  private static volatile DistributedMap fragmentCache;

  // flag to indicate whether the distributed map has been initialized
  private static volatile boolean cacheInitialized = false;

  /**
   * Update the portlet's content cache properties.
   *
   * @param request the HTTP servlet request
   */

  public static void updatePortletCacheProperties(HttpServletRequest request) {

    // Both servlet caching and portlet container caching must be on, otherwise the response is
    // left untouched.
    if (!isCachingEnabled())
      return;

    Object lifecyclePhase =
        request.getAttribute(PortletRequest.LIFECYCLE_PHASE);
    // The MimeResponse cast below is made only in the render phase, and no other phase is
    // adjusted.
    if (PortletRequest.RENDER_PHASE.equals(lifecyclePhase)) {
      MimeResponse response =
          (MimeResponse)request.getAttribute("javax.portlet.response");

      PortletRequest renderRequest =
          (PortletRequest)request.getAttribute("javax.portlet.request");

      // check that the portlet current cache expiry matches the cache expiry
      // set by administrator
      PortletWindow renderWindow = getPortletWindow(renderRequest);
      // The administrator value is the portlet preference if present, otherwise the portlet
      // definition. It is written to the response only when it differs from the servlet
      // definition's expiration.
      int cacheExpiry = getCacheExpirySetByAdmin(renderWindow);
      PortletDefinition pdef = getPortletDefinition(renderRequest);
      // For example, preference expires=300 against a servlet definition value of 60 sets the
      // response expiration to 300.
      if (cacheExpiry != pdef.getServletDefinition().getCacheExpiration()) {
        if (cLogger.isLogging(112)) {
          cLogger.text(
              112,
              "updatePortletCacheProperties",
              "update cache expiration on response from portlet settings to " + cacheExpiry);
        }
        response.getCacheControl().setExpirationTime(cacheExpiry);
      }

      // check that the portlet current cache scope matches the cache scope
      // set by administrator
      boolean isshared = isSharedCacheScopeSetByAdmin(renderWindow);
      // Same rule for scope: the response scope is written only when the administrator setting
      // differs from the servlet definition.
      if (isshared != pdef.getServletDefinition().isSharedCache()) {
        if (cLogger.isLogging(112)) {
          cLogger.text(
              112,
              "updatePortletCacheProperties",
              "update cache scope on response from portlet settings to isShared = " + isshared);
        }
        response.getCacheControl().setPublicScope(isshared);
      }
    }

  }

  /**
   * Set cache scope for ID generation.
   *
   * @param request the HTTP servlet request
   * @param window the portlet window being rendered
   */

  public static void setPortletCacheScopeForIDGeneration(HttpServletRequest request, PortletWindow window) {

    if (!isCachingEnabled())
      return;

    boolean isText = cLogger.isLogging(112);
    if(isText)
      cLogger.entry(112,
          "setPortletCacheScopeForIDGeneration",
          new Object[] {request, window}
          );

    // A render headers states map without an entry for this window falls back to the administrator scope.
    // generateDependencyCacheKey reads the attribute set below and turns null into "anonymous".
    String scope = null;
    // check for cache scope set in RENDER_HEADERS and MARKUP phase
    Map states = (Map)request.getAttribute("com.ibm.wps.pe.pc.waspc.RENDER_HEADERS_STATES");
    if (states != null) {
      RenderHeadersStateBean currentState =  (RenderHeadersStateBean)states.get(window.getObjectID());
      if (isText)
        cLogger.text(112,
            "setPortletCacheScopeForIDGeneration",
            "renderHeader currentState:{0}",
            new Object[] {currentState}
            );
      // Only a recorded "public" scope shares one key across users. Any other recorded value keys
      // the fragment by the remote user, which the servlet API returns as null for an
      // unauthenticated request.
      if (currentState != null) {
        if ("public".equals(currentState.getCacheScope()))
          scope = "public";
        else
          scope = request.getRemoteUser();
      } else if (isSharedCacheScopeSetByAdmin(window))
        scope = "public";
      else
        scope = request.getRemoteUser();

    } else {

      // No render headers state has been recorded. Grab scope from portlet definition
      if(isSharedCacheScopeSetByAdmin(window))
        scope = "public";
      else
        scope = request.getRemoteUser();
    }

    if (isText) {
      cLogger.text(112,
          "setPortletCacheScopeForIDGeneration",
          "cache scope attribute is " + scope);
      cLogger.exit(112,
          "setPortletCacheScopeForIDGeneration");
    }
    // set scope as attribute
    request.setAttribute("com.ibm.wps.pe.portlet.fragment.cache.scope", scope);
  }




  /**
   * return the 'is-shared' cache scope setting as defined by portet configuration
   * from the definition or preferences depending on where it will be found.
   */
  private static boolean isSharedCacheScopeSetByAdmin(PortletWindow renderWindow) {

    // An absent preference falls back to the definition. A present preference counts as shared
    // only for "true" in any case, and any other value means private with no fallback.
    PortletDefinition pdef = renderWindow.getPortletDefinition();
    String scopevalue = renderWindow.getPortletEntity().getPortletPreferencesLayer()
        .getValue("com.ibm.wps.pe.portlet.fragment.cache.public");
    boolean isshared = false;
    if (scopevalue != null) {
      if (scopevalue.equalsIgnoreCase("true")) {
        isshared = true;
        if (cLogger.isLogging(112)) {
          cLogger.text(112, "isSharedCacheScopeSetByAdmin", "cache scope set in preferences: " + isshared);
        }
      }
    } else {
      // retrieve setting from portlet definition
      isshared = pdef.isSharedCache();
      if (cLogger.isLogging(112)) {
        cLogger.text(112, "isSharedCacheScopeSetByAdmin", "cache scope set in portlet definition: " + isshared);
      }
    }
    return isshared;
  }

  /**
   * return the expiry of the portlet content cached as defined by the portlet configuration
   * from the definition or preferences depending on where it will be found.
   */
  private static int getCacheExpirySetByAdmin(PortletWindow renderWindow) {

    PortletDefinition pdef = renderWindow.getPortletDefinition();
    String expires = renderWindow.getPortletEntity().getPortletPreferencesLayer()
        .getValue("com.ibm.wps.pe.portlet.fragment.cache.expires");
    // The preference is parsed as a decimal int. A non-numeric or empty value throws
    // NumberFormatException out to the caller.
    int exp;
    if (expires != null) {
      exp = Integer.parseInt(expires);
      if (cLogger.isLogging(112)) {
        cLogger.text(112, "getCacheExpirySetByAdmin", "cache expiry set in preferences: " + exp);
      }
    } else {
      // retrieve setting from portlet definition
      exp = pdef.getCacheExpiration();
      if (cLogger.isLogging(112)) {
        cLogger.text(112, "getCacheExpirySetByAdmin", "cache expiry set in portlet definition: " + exp);
      }
    }
    return exp;
  }



  /**
   * Align the cache scope and cache expiration of the current MimeResponse during the render phase.
   *
   * For the render headers part, the expiration time and cache scope of the response are recorded
   * in the render headers states request attribute for the subsequent markup part.
   *
   * For the markup part, a recorded state is applied to the response. Without a recorded state,
   * a response cache scope that contradicts the scope set by the administrator is corrected.
   *
   * @param request the HTTP servlet request
   */

  public static void updateDynamicCacheScope(HttpServletRequest request) {

    if (!isCachingEnabled())
      return;

    boolean isText = cLogger.isLogging(112);
    if(isText)
      cLogger.entry(112,
          "updateDynamicCacheScope");

    Object lifecyclePhase =
        request.getAttribute(PortletRequest.LIFECYCLE_PHASE);

    // only the render phase is handled
    if (PortletRequest.RENDER_PHASE.equals(lifecyclePhase)) {

      // evaluate request and request attributes
      MimeResponse response =
          (MimeResponse)request.getAttribute("javax.portlet.response");
      PortletRequest renderRequest =
          (PortletRequest)request.getAttribute("javax.portlet.request");
      PortletWindow renderWindow = getPortletWindow(renderRequest);
      // The administrator scope is read here but only used in the markup branch when no state was
      // recorded.
      boolean isshared = isSharedCacheScopeSetByAdmin(getPortletWindow(renderRequest));

      // render headers part?
      Object rendpart = request.getAttribute(PortletRequest.RENDER_PART);
      // For the headers part, the response's expiration (as a decimal string) and scope ("public"
      // or "private") are stored under the window object id. An existing bean is reused and put
      // back.
      if (PortletRequest.RENDER_HEADERS.equals(rendpart)) {
        // render headers part: record cache scope for subsequent MARKUP phase
        int expiry =  response.getCacheControl().getExpirationTime();
        boolean isPublic = response.getCacheControl().isPublicScope();
        if (isText) {
          cLogger.text(
              112,
              "updateDynamicCacheScope",
              "render_header request: expirationTime=" + expiry +
              "; cache scope is isPublicScope=" + isPublic
          );
        }

        // This relies on the render headers states map having been placed on the request before
        // the headers part runs.
        Map states = (Map)request.getAttribute("com.ibm.wps.pe.pc.waspc.RENDER_HEADERS_STATES");
        RenderHeadersStateBean state = (RenderHeadersStateBean)states.get(renderWindow.getObjectID());
        if (state == null)
          state =new RenderHeadersStateBeanImpl();
        ((RenderHeadersStateBeanImpl)state).setCacheExpiration(Integer.valueOf(expiry).toString());
        String cacheScope = null;
        if (isPublic) cacheScope="public";
        else cacheScope = "private";
        ((RenderHeadersStateBeanImpl)state).setCacheScope(cacheScope);
        states.put(renderWindow.getObjectID(), state);

      } else {

        if(isText) {
          cLogger.text(112,
              "updateDynamicCacheScope",
              "render_markup request");
        }

        RenderHeadersStateBean state = null;
        Map states = (Map)request.getAttribute("com.ibm.wps.pe.pc.waspc.RENDER_HEADERS_STATES");
        if (states != null) {
          state = (RenderHeadersStateBean)states.get(renderWindow.getObjectID());
        }
        if(isText)
          cLogger.text(112,
              "updateDynamicCacheScope",
              "render_markup states bean:{0}",
              new Object[] {state});


        // The values recorded in the headers part override what the portlet set during markup. For
        // example, recorded private/60 and a markup response of public/300 leave the response
        // private with expiration 60.
        if (state != null) {

          // Not during render header phase, but during MARKUP rendering phase.
          String expires = state.getCacheExpiration();
          String beancacheScope = state.getCacheScope();
          boolean isCurrInvocationisPublic = response.getCacheControl().isPublicScope();
          int currInvocationExpires = response.getCacheControl().getExpirationTime();
          if (isText) {
            cLogger.text(
                112,
                "updateDynamicCacheScope",
                "render markup request: state bean data: expiration=" + expires +
                "; cache scope=" + beancacheScope
            );
            cLogger.text(
                112,
                "updateDynamicCacheScope",
                "render markup request: mime response data: expiration=" + currInvocationExpires +
                "; cache scope is public=" + isCurrInvocationisPublic
            );
          }
          // evaluate cache scope
          boolean isCacheScope= "public".equals(beancacheScope);

          if (isCacheScope != isCurrInvocationisPublic) { // different public/private seetting
            if (isText)
              cLogger.text(112, "updateDynamicCacheScope", "do set cachescope isPublic:" + isCacheScope);
            response.getCacheControl().setPublicScope(isCacheScope);
          }

          // evaluate expiration.
          int expiresInt = Integer.valueOf(expires);
          if (currInvocationExpires != expiresInt) {// different cache expires setting
            if (isText)
              cLogger.text(112, "updateDynamicCacheScope", "do set cache expiration:" + expiresInt);
            response.getCacheControl().setExpirationTime(expiresInt);
          }
          if (isText) {
            cLogger.text(
                112,
                "updateDynamicCacheScope",
                "render markup request: resulting expiration="
              + response.getCacheControl().getExpirationTime()
              + "; cache scope isPublic="
              + response.getCacheControl().isPublicScope()
          );
        }
        } else {
          // no render headers state recorded: keep the response scope consistent
          // with the scope set by the administrator

          if (isshared && !response.getCacheControl().isPublicScope()) {
            // The administrator set shared but the response is private. The scope is kept and
            // expiration becomes 0, so the private output is not cached rather than widened to
            // public.
            if(isText)
              cLogger.text(112,
                  "updateDynamicCacheScope",
                  "invalid scope switch, set expiry to 0");
            response.getCacheControl().setExpirationTime(0); // do not cache
          } else if (!isshared && response.getCacheControl().isPublicScope()){
            if(isText)
              cLogger.text(112,
                  "updateDynamicCacheScope",
                  "invalid scope switch, set scope back to private");
            // The administrator set private but the response is public. The scope is narrowed back
            // to private and the expiration is kept.
            response.getCacheControl().setPublicScope(false);
          } // otherwise scope and expiry setting on response are valid
        }

      }

    } // else, not in render phase.


  }


  /**
   * Handle invalidation via internal trigger. Invalidation will occur if the cache entry
   * corresponding to the portlet has been identified by its dependency-ID as an attribute of the incoming
   * request. The cache entry will be discarded in case the current lifecycle phase is
   * ACTION_PHASE or EVENT_PHASE, or RESOURCE_PHASE for a POST request.
   *
   * @param request the HTTP servlet request
   */
  public static void handleInvalidation(HttpServletRequest request) {

    if (!isCachingEnabled()) {
      return;
    }

    // check whether this reuqest contains a dependency ID
    String dependencyID = (String)request.getAttribute("com.ibm.wps.dependency-id");
    // FragmentCacheIdGenerator.getId sets this attribute before its phase checks, so non-render
    // requests carry it too. A headers-part request never gets it.
    if (dependencyID == null) {
      if (cLogger.isLogging(112)) {
        cLogger.text(112, "handleInvalidation", "no dependency ID found");
      }
      return;
    }

    // check the current lifecycle phase
    Object phase =
        request.getAttribute(PortletRequest.LIFECYCLE_PHASE);
    if (cLogger.isLogging(112)) {
      cLogger.text(112, "handleInvalidation", "lifecycle phase is " + phase);
    }
    // Action and event requests always invalidate, resource requests only for POST, and render
    // requests never.
    if (PortletRequest.ACTION_PHASE.equals(phase) || PortletRequest.EVENT_PHASE.equals(phase)) {

      // invalidate
      DistributedMap cache = getFragmentCache();
      // A null map is logged and nothing is invalidated.
      if (cache != null) {
        if (cLogger.isLogging(112)) {
          cLogger.text(112, "handleInvalidation", "invalidate dependencyID " + dependencyID);
        }
        cache.invalidate(dependencyID);
      } else {
        if (cLogger.isLogging(112)) {
          cLogger.text(112, "handleInvalidation", "fragment caching is disabled");
        }
      }
    } else if (PortletRequest.RESOURCE_PHASE.equals(phase)) {

      // invalidate only for POST requests
      if ("POST".equalsIgnoreCase(request.getMethod())) {
        DistributedMap cache = getFragmentCache();
        if (cache != null) {
          if (cLogger.isLogging(112)) {
            cLogger.text(112, "handleInvalidation", "invalidate dependencyID " + dependencyID);
          }
          cache.invalidate(dependencyID);
        } else {
          if (cLogger.isLogging(112)) {
            cLogger.text(112, "handleInvalidation", "fragment caching is disabled");
          }
        }
      }
    }

  }

  /**
   * check whether static caching is defined for portlet
   * return true if static expiration is specified, otherwise return false
   */
  public static boolean isStaticCachingDefined(PortletRequest renderRequest) {

    // This check does not test isCachingEnabled.
    int expires = getCacheExpirySetByAdmin(getPortletWindow(renderRequest));
    if (cLogger.isLogging(112)) {
      cLogger.text(112, "isStaticCachingDefined", "portlet settings cache expiration: " + expires);
    }

    // -1 means the content never expires
    return expires > 0 || expires == -1;
  }

  /**
   * get the portlet definition that is the origin of the portlet that is currently being rendered
   */
  private static PortletDefinition getPortletDefinition(PortletRequest renderRequest) {

    return PortletUtils.getInternalPortletData(renderRequest).getPortletWindow().getPortletDefinition();
  }

  /**
   * get the portlet window of the portlet that is currently being rendered
   */
  private static PortletWindow getPortletWindow(PortletRequest renderRequest) {

    return PortletUtils.getInternalPortletData(renderRequest).getPortletWindow();
  }


  /**
   * Both checks are evaluated again on every call, and nothing is remembered.
   */
  public static boolean isCachingEnabled() {
    if(cLogger.isLogging(112)) {
      cLogger.text(112, "isCachingEnabled",
          String.valueOf(DynamicCacheAccessor.isServletCachingEnabled())+" "+
          String.valueOf(CacheHelper.isPortletContainerCachingEnabled())
          );
    }
    return DynamicCacheAccessor.isServletCachingEnabled() && CacheHelper.isPortletContainerCachingEnabled();
  }

  public static DistributedMap getFragmentCache() {
    // The map is looked up once. Because the flag is set regardless of the result, a null map is
    // also kept and returned on later calls without a new lookup.
    if (!cacheInitialized) {
      fragmentCache = DynamicCacheAccessor.getDistributedMap();
      cacheInitialized = true;
    }
    return fragmentCache;
  }


}
