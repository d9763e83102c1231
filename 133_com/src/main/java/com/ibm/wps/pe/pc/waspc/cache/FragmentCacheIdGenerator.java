package com.ibm.wps.pe.pc.waspc.cache;

import com.ibm.portal.admin.Client;
import com.ibm.portal.model.ClientListHome;
import com.ibm.portal.model.ClientListProvider;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.websphere.cache.DistributedMap;
import com.ibm.websphere.servlet.cache.CacheConfig;
import com.ibm.websphere.servlet.cache.FragmentInfo;
import com.ibm.websphere.servlet.cache.IdGenerator;
import com.ibm.websphere.servlet.cache.ServletCacheRequest;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.waspc.util.InternalPortletData;
import com.ibm.wps.pe.pc.waspc.util.PortletUtils;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequest;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Dynacache id generator for portlet render fragments. getId also stores the dependency key under
 * DEPENDENCY_ATTR, which FragmentCacheHelper.handleInvalidation reads.
 */
public class FragmentCacheIdGenerator implements IdGenerator {

  static final Logger cLogger =
      LogManager.getLogManager().getLogger(FragmentCacheIdGenerator.class);

  public static final String USER_AGENT_HEADER = "User-Agent";
  public static final String LANGUAGE_HEADER = "Accept-Language";
  public static final String SEP = ":";

  /**
   * This must equal the attribute name read in FragmentCacheHelper.handleInvalidation.
   */
  public static final String DEPENDENCY_ATTR = "com.ibm.wps.dependency-id";

  private final ClientListProvider clientListProvider;

  private static final Identification identification = IdentificationMgr.getIdentification();

  /**
   * Throws NamingException when the ClientList service name cannot be looked up.
   */
  public FragmentCacheIdGenerator() throws NamingException {

    ClientListHome home = (ClientListHome)new InitialContext().lookup("portal:service/model/ClientList");
    this.clientListProvider = home.getClientListProvider();
  }

    /* (non-Javadoc)
     * @see com.ibm.websphere.servlet.cache.IdGenerator#getSharingPolicy(com.ibm.websphere.servlet.cache.ServletCacheRequest)
     */
    public int getSharingPolicy(ServletCacheRequest request) {
        return 1;
    }


  /**
   * Returns the fragment id for this request. A returned value of null indicates
   * that caching will be disabled for the current request as caching is not supported
   * for the current render route
   *
   * @return a custom String based id or null if caching will be turned off
   */
  public String getId(ServletCacheRequest httpRequest)
  {
    boolean isText = cLogger.isLogging(112);
    if(isText)
      cLogger.entry(112, "getId");

    PortletRequest portletRequest = (PortletRequest)httpRequest.getAttribute("javax.portlet.request");
    if (portletRequest == null)
    {
      if (isText) {
        cLogger.text(112, "getId", "No portlet request found.");
      }
      return null;
    }


    // check for WebSphere Portal request
    InternalPortletData data = PortletUtils.getInternalPortletDataOptional(portletRequest);
    if (data == null) {
      if (isText) {
        cLogger.text(112, "getId", "No WebSphere Portal request found.");
      }
      return null;
    }


    // retrieve current render part
    String renderPart = (String) httpRequest.getAttribute(PortletRequest.RENDER_PART);
    if (isText)
      cLogger.text(112, "getId", "renderPart " + renderPart);

    // The headers part is never cached. It returns before the dependency key is set, so such
    // requests carry no dependency id.
    if (PortletRequest.RENDER_HEADERS.equals(renderPart)) {
      if (isText)
        cLogger.exit(112, "getId", "No caching for render headers part");
      return null;
    }


    // generate and store the dependency cache key
    String dependencyCacheKey = generateDependencyCacheKey(httpRequest, data);
    // The key is stored before the phase check so that action, event and resource requests carry
    // it for invalidation, even though only render output is cached.
    httpRequest.setAttribute(DEPENDENCY_ATTR, dependencyCacheKey);

    // retrieve the lifecycle phase and restrict actual caching to the render phase
    String lifecyclePhase = (String) httpRequest.getAttribute(PortletRequest.LIFECYCLE_PHASE);
    if (isText)
      cLogger.text(112, "getId", "lifecyclePhase " + lifecyclePhase);

      if (!PortletRequest.RENDER_PHASE.equals(lifecyclePhase)) {
        if (isText)
          cLogger.exit(112, "getId", "No caching for " + lifecyclePhase);
        return null;
      }

    // check that the portlet mode points to VIEW
    if (!PortletMode.VIEW.equals(portletRequest.getPortletMode()))
    {
      if (isText)
        cLogger.exit(112, "getId", "Portlet mode " + portletRequest.getPortletMode() + " is not cached");
      return null;
    }

    // check if the windowstate is not MINIMIZED.
    if (WindowState.MINIMIZED.equals(portletRequest.getWindowState())) {
      if (isText)
        cLogger.exit(112, "getId", "MINIMIZED state is not cached");
      return null;
    }

    // check if fragment caching has been enabled for the requested portlet
    if(!FragmentCacheHelper.isStaticCachingDefined(portletRequest)) {
      if(isText)
        cLogger.exit(112, "getId", "Portlet defines no static cache expiration");
      return null;
    }

    // generate an id for this fragment
    String cacheKey = generateCacheKey(httpRequest, portletRequest, dependencyCacheKey, data);

    // Don't store the request attributes if the content is present in the cache map
    DistributedMap cache = FragmentCacheHelper.getFragmentCache();
    // The data id and attribute setting are registered only on a miss. On a hit the same key is
    // returned unchanged.
    if (cache.get(cacheKey) == null){

        if (isText)
            cLogger.text(112, "getId", "generated dependencyCacheKey:" + dependencyCacheKey);

        FragmentInfo info = httpRequest.getFragmentInfo();

        // register the dependency ID so that the cache entry can be invalidated by it
        info.addDataId(dependencyCacheKey);

        // do not unnecessarily store attributes
        info.setStoreAttributes(false);

    }

    if (isText)
        cLogger.exit(112, "getId", "generated cacheKey:" + cacheKey);

    return cacheKey;
  }

  /**
   * Generates the cache key that is to be used to store content in the cache.
   *
   * @param httpRequest http request
   * @param portletRequest portlet request
   * @param dependencyCacheKey cache key as generated by generateDependencyCacheKey method
   * @param data internal portlet data
   * @return the cache key
   */
  private String generateCacheKey(HttpServletRequest httpRequest, PortletRequest portletRequest, String dependencyCacheKey, InternalPortletData data)
  {
    boolean isText = cLogger.isLogging(112);

    StringBuilder cacheKey = new StringBuilder(256);

    // The dependency key comes first, so all variants of one window and scope share one data id
    // and are invalidated together. Null parts appear as "null". Example layout: "<window
    // oid>:public:text/html:en:<client>:UTF-8:normal:" followed by the parameters.
    cacheKey.append(dependencyCacheKey);

    // add content type
    cacheKey.append(SEP).append(portletRequest.getResponseContentType());

    // add user preferred locale
    cacheKey.append(SEP).append(httpRequest.getHeader(LANGUAGE_HEADER));

    // add user agent
    cacheKey.append(SEP).append(getUserAgentCacheKeyPart(httpRequest, data.getHttpServletResponse()));

    // add character encoding
    cacheKey.append(SEP).append(httpRequest.getCharacterEncoding());

    // add window state
    cacheKey.append(SEP).append(portletRequest.getWindowState());

    // append all parameters as cache key part
    cacheKey.append(SEP);
    String iid =
        (String)httpRequest.getAttribute("com.ibm.wsspi.portletcontainer.all_parameters");
    // When there is no parameters attribute, the key ends with the separator.
    if (iid != null) {
      if (isText)
        cLogger.text(112, "generateCacheKey", "append pc.all_parameters=" + iid);
      cacheKey.append(iid);
    }

    return cacheKey.toString();
  }

  /**
   * Retrieves the user agent part of the cache key.
   *
   * @param httpRequest servlet request
   * @param httpResponse servlet response
   * @return the serialized client id, or the user agent string if no client matches
   */
  private String getUserAgentCacheKeyPart(HttpServletRequest httpRequest, HttpServletResponse httpResponse)
  {
    if (cLogger.isLogging(112)) {
      cLogger.entry(112, "getUserAgentCacheKeyPart", new Object[]{httpRequest, httpResponse});
    }

    Object oid = null;
    String userAgent = httpRequest.getHeader(USER_AGENT_HEADER);
    String key;
    try
    {
      // Any exception, including a missing client list, falls back to the raw User-Agent header,
      // which may itself be null.
      Client client = (Client)clientListProvider.getClientList(httpRequest, httpResponse).getLocator().getClient(userAgent);
      if (client != null)
      {
        key = identification.serialize(client.getObjectID());
      }
      else
      {
        key = userAgent;
      }
    }
    catch (Exception e)
    {
      key = userAgent;

      if (cLogger.isLogging(111)) {
        cLogger.text(111,
            "getUserAgentCacheKeyPart",
            "Could not find matching Client, using user agent string instead",
            e);
      }
    }

    if (cLogger.isLogging(112)) {
      cLogger.exit(112, "getUserAgentCacheKeyPart", key);
    }

    return key;
  }


  /**
   * Generates the cache key that is to be used to identify current cached content that
   * should be invalidated.
   *
   * @param httpRequest http request
   * @param data internal portlet data
   * @return The cache key
   */
  private static String generateDependencyCacheKey(HttpServletRequest httpRequest, InternalPortletData data)
  {
    StringBuilder cacheKey = new StringBuilder(256);

    // start with portlet window oid
    PortletWindow portletWindow = data.getPortletWindow();
    // If serialization fails the oid part is empty, so the key becomes ":<scope>" and windows with
    // failed oids share one key.
    try
    {
      final String oid = identification.serialize(portletWindow.getObjectID());
      cacheKey.append(oid);

      if (cLogger.isLogging(112)) {
        cLogger.text(112, "generateDependencyCacheKey", "portletWindowID " + oid);
      }
    }
    catch (SerializationException e)
    {
      Object[] objArr = new Object[]{portletWindow.getObjectID()};
      cLogger.message(100, "generateDependencyCacheKey",
          PortletContainerMessages.ERROR_DURING_OID_SERIALIZATION_1, objArr);
    }

    // retrieve the scope and append
    String scope = (String) httpRequest.getAttribute("com.ibm.wps.pe.portlet.fragment.cache.scope");
    // An unset scope counts as "anonymous".
    if(scope == null)
      scope = "anonymous";
    if (cLogger.isLogging(112)) {
      cLogger.text(112, "generateDependencyCacheKey", "user scope: " + scope);
    }
    cacheKey.append(SEP).append(scope);

    return cacheKey.toString();
  }
    /* (non-Javadoc)
     * @see com.ibm.websphere.servlet.cache.IdGenerator#initialize(com.ibm.websphere.servlet.cache.CacheConfig)
     */
    public void initialize(CacheConfig config) {
    }

}
