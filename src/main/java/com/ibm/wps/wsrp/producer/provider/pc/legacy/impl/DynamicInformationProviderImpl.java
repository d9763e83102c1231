/*
 * Answers a portlet's questions about the current WSRP markup request: locales, content type,
 * character set, web module root, and the current and previous mode and window state. Mode and
 * window state live in a ModeTracker taken from the request's InformationProviderData, and so does
 * a reusable CharWriter used to build every URL. Portlet URIs are made by serializing parameters
 * into interaction state (actions) or navigational state (renders) and passing them, with WSRP
 * mode and window state names, to the provider's URL composer. Resource URLs are made absolute
 * against the request's protocol, host and port, session-encoded by the servlet response, then
 * wrapped by the composer.
 */
package com.ibm.wps.wsrp.producer.provider.pc.legacy.impl;

import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.legacy.cs.information.PortletLayoutWindow;
import com.ibm.wps.pe.pc.legacy.cs.information.ResourceURLProvider;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.wsrp.producer.provider.ProviderMessages;
import com.ibm.wps.wsrp.producer.provider.pc.impl.AbstractDynamicInformationProvider;
import com.ibm.wps.wsrp.producer.util.ProducerConstants;
import com.ibm.wps.wsrp.util.Modes;
import com.ibm.wps.wsrp.util.URLUtils;
import com.ibm.wps.wsrp.util.WindowStates;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.pluto.PortletContainerException;

/**
 * InformationProvider implementation for the legacy portlet container that
 * collects and returns information about the current WSRP request of a
 * portlet. Mode and window state are kept by a ModeTracker.
 * <p>
 * Please note that, in this class, the PortletWindow arguments are only used
 * to identify the portlet.
 * </p>
 * 
 * @see com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider
 */

public class DynamicInformationProviderImpl extends AbstractDynamicInformationProvider
                                            implements DynamicInformationProvider,
                                                       ResourceURLProvider, ProducerConstants {
   
   private static final String copyright = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44,"
                                           + " (C) Copyright Example Corp. 2001, 2005 - All Rights reserved."
                                           + " US Government Users Restricted Rights - Use, duplication or disclosure restricted"
                                           + " by GSA ADP Schedule Contract with Example Corp.";

   /** logger instance set from the LogManager */
   private final static Logger logger=LogManager.getLogManager().getLogger(DynamicInformationProviderImpl.class);

   /** Boolean to indicate if the action handling is running for a portlet menu request */
   private boolean isPortletMenuRequest;

   /** The ID of this portal partition */
   private String partitionID;

   /** the locales of the markup request, parsed once per provider */
   private Locale[] locales=getLocales(markupParams.getLocales());

   /** an object holding the state of modes and window state */
   private ModeTracker modeTracker = ((InformationProviderData)infoProviderData).getModeTracker();

   // -------------------------------------------------------------------------
   // Constructor
   // -------------------------------------------------------------------------

   public DynamicInformationProviderImpl(HttpServletRequest request, HttpServletResponse response) {

      // The superclass constructor runs before this class's field initializers, so the locales and
      // modeTracker initializers read markupParams and infoProviderData only after it returns; the
      // modeTracker initializer also casts infoProviderData to this package's
      // InformationProviderData.
      super(request, response);
      // Without a tracker none of the mode or state methods can work, so the provider marks itself
      // uninitialized and logs the missing piece instead of throwing.
      if (modeTracker == null) {
         initialized = false;
         logger.message(100, "<init>", ProviderMessages.SERVLET_PARAMETER_MISSING_1, new Object[] { "modeTracker" });
      }

   }

   // -----------------------------------------------------------------------------------------
   // Action handling
   // -----------------------------------------------------------------------------------------

   /* Nothing to prepare for this provider */
   public void initActionHandling(PortletWindow portletWindow) {
   }

   /* Nothing to clean up for this provider */
   public void destroyActionHandling() {
   }

   // -----------------------------------------------------------------------------------------------------
   // Request and response information
   // -----------------------------------------------------------------------------------------------------

   public Locale getLocale() {

      isInitialized();
      // locales is null when the markup request named no locales, so this relies on at least one
      // being present.
      return locales[0];
   }

   public java.util.Collection getLocales() {

      isInitialized();
      Collection col=null;

      // Gives null, not an empty collection, when no locales were requested; otherwise each call
      // builds a fresh list in request order.
      if (locales != null && locales.length > 0) {
         ArrayList collection = new ArrayList();
         for (int x = 0; x < locales.length; x++) {
            collection.add(locales[x]);
         }
         col=collection;
      }

      return col;
   }

   public String getContentType() {

      isInitialized();
      // The first entry of the base class's MIME type array is taken as the content type.
      return mimeTypes[0];
   }

   public String getCharacterSet() {

      isInitialized();
      // The character set is the first entry of the base class's markup character set array.
      return markupCharacterSets[0];
   }

   public String getWebAppBaseDir() {
      isInitialized();
      // The traced value is the servlet request's context path, which can differ from the value
      // returned below.
      if (logger.isLogging(112))
         logger.text(112, "getWebAppBaseDir()", "WebApp base directory = " + servletRequest.getContextPath());
      // The result comes from the deployment data, walking window to entity, definition,
      // application and web application, not from the incoming request.
      return infoProviderData.getPortletWindow().getPortletEntity()
         .getPortletDefinition().getPortletApplicationDefinition()
         .getWebApplicationDefinition().getContextRoot();

   }

   public String getWebAppBaseDir(HttpServletRequest request) {
       isInitialized();
       if (logger.isLogging(112))
           logger.text(112, "getWebAppBaseDir()", "WebApp base directory = " + request.getContextPath());
       // Unlike the no-argument form, this one uses the context path of the given request.
       return request.getContextPath();
   }
   
    public void modifyParameterKey(String oldKey, String newKey) {
        isInitialized();
        if (logger.isLogging(112))
            logger.entry(112, "modifyParameterKey()", new Object[] { oldKey, newKey });        
        // A null key on either side leaves the parameters untouched.
        if (oldKey != null && newKey != null){
            Map params = servletRequest.getParameterMap();
            // The rename happens only when the old key is present; for example oldKey "a" with
            // values ["1"] and newKey "b" ends with "b" -> ["1"] and no "a". An existing "b" is
            // overwritten.
            if (servletRequest.getParameter(oldKey) != null){
                // The values are read and stored under the new key before the old entry is
                // removed, since getParameterValues(oldKey) would find nothing afterwards.
                params.put(newKey, servletRequest.getParameterValues(oldKey));
                params.remove(oldKey);
            }
        } 
        
        if (logger.isLogging(112))
            logger.exit(112, "modifyParameterKey()");        
     }

   public PortletLayoutWindow getPortletLayoutWindow(PortletWindow portletWindow) {
      isInitialized();
      if (logger.isLogging(112)) {
         logger.entry(112, "getPortletLayoutWindow()");
      }

      if (logger.isLogging(112)) {
         logger.text(112, "getPortletLayoutWindow()", "WindowState = " + modeTracker.getCurrentState());
      }

      if (logger.isLogging(112)) {
         logger.exit(112, "getPortletLayoutWindow()");
      }

      // The window state is read from the tracker each time getWindowState is called, so later
      // state changes made through this provider show up in an already returned layout window.
      return new PortletLayoutWindow() {
         public org.apache.jetspeed.portlet.PortletWindow.State getWindowState() {
            return modeTracker.getCurrentState();
         }
      };
   }

   public String getPortletURI(PortletWindow portletWindow, org.apache.jetspeed.portlet.PortletWindow.State portletState, Map parameters) {
      isInitialized();
      // A null mode leaves the mode out of the URL and a null action reference makes a render URL.
      return createPortletURI(portletWindow, null, portletState, null, parameters, false);
   }

   public String getPortletURI(PortletWindow portletWindow, org.apache.jetspeed.portlet.PortletWindow.State portletState, String actionReference, Map parameters) {
      isInitialized();
      return createPortletURI(portletWindow, null, portletState, actionReference, parameters, false);
   }

   public String getPortletURI(PortletWindow portletWindow, Portlet.Mode portletMode, org.apache.jetspeed.portlet.PortletWindow.State portletState, String actionreference,
                                          Map parameters) {
      isInitialized();
      return createPortletURI(portletWindow, portletMode, portletState, actionreference, parameters, false);
   }

   public String getReturnPortletURI(PortletWindow portletWindow, String actionreference, Map parameters) {
      isInitialized();
      String portletURI=null;

      if (logger.isLogging(112)) {
         logger.entry(112, "getReturnPortletURI()");
      }

      // A return URI goes back to the tracker's previous mode; passing a null state lets
      // determineWsrpWindowState pick the previous window state too.
      Portlet.Mode previousPortletMode = getPreviousPortletMode(portletWindow);

      portletURI = createPortletURI(portletWindow, previousPortletMode, null, actionreference, parameters, true);

      if (logger.isLogging(112)) {
         logger.exit(112, "getReturnPortletURI()", portletURI);
      }

      return portletURI;
   }

   /**
    * Create a Portlet URI.
    * 
    * @param portletWindow
    *           the portlet for which this URI should be generated
    * @param portletMode
    *           a Portlet URI where the portlet is taken to the new mode
    * @param portletState
    *           a Portlet URI where the portlet is taken to the new portlet
    *           state
    * @param actionreference
    *           if not <code>null</code> an ActionURL is created.
    * @param parameters
    *           the new parameter assignments if the resulting URI is a render
    *           or action URI
    * @param isReturnURI
    *           if <code>true</code> a return to the previous portlet mode is
    *           generated
    * @return the encoded Portlet URI
    */
   private String createPortletURI(PortletWindow portletWindow, Portlet.Mode portletMode, org.apache.jetspeed.portlet.PortletWindow.State portletState,
                                   String actionreference, Map parameters, boolean isReturnURI) {
      if (logger.isLogging(112)) {
         logger.entry(112, "createPortletURI()");
      }

      isInitialized();

      String portletURI=null;
      String wsrpURLPortletMode=null;

      if (portletMode != null) {
         // With no mode given, null is passed on to the URL composer.
         wsrpURLPortletMode=Modes.getURLWsrpModeFromPortletMode(portletMode).toString();
      }

      String windowState=determineWsrpWindowState(portletState, isReturnURI);

      try {
         // A non-null action reference makes a blocking action URL whose parameters travel as
         // interaction state; otherwise a render URL carrying navigational state is made.
         if (actionreference != null) {
            // Add action reference
            if ((parameters == null) || (parameters == Collections.EMPTY_MAP)) {
               // Collections.EMPTY_MAP is immutable, so it and null are swapped for a new HashMap
               // before entries are added. A caller's non-empty map is changed in place.
               parameters = new HashMap();
            }

            // The action reference travels inside the serialized interaction state under this key.
            parameters.put("wsrp.lgcy.actref", actionreference);

            // Add modifier if necessary
            if (isReturnURI) {
               // The "wsrp.lgcy.prvmode" marker rides along in the URL state and the tracker is
               // told a previous-mode return is pending.
               parameters.put("wsrp.lgcy.prvmode", "1");
               modeTracker.enablePreviousMode();
            }

            CharWriter wrt = infoProviderData.getBuffer();
            // The buffer is shared through infoProviderData; 25 characters per parameter is only
            // an initial size, so two parameters start it at 50.
            wrt.reset(25 * parameters.size());
            infoProviderData.serializeState(parameters, wrt);

            // The state must be copied to a String here because the next reset reuses the same
            // buffer for the URL.
            String interactionState = wrt.toString();

            // 170 characters are reserved for the URL's own parts; a 40-character interaction
            // state gives 210.
            int size = 170;
            if (interactionState != null) {
               size += interactionState.length();
            }

            wrt.reset(size);
            provider.getURLComposer().createBlockingActionURL(wrt, wsrpURLPortletMode, null, interactionState, windowState, false,
                                                              runtimeContext, portletContext, userContext);
            portletURI = wrt.toString();
         }
         else {
            // Render case

            if ((parameters == null) || (parameters == Collections.EMPTY_MAP)) {
               // Same replacement of a missing or immutable map as in the action branch.
               parameters = new HashMap();
            }

            if (isReturnURI) {
               parameters.put("wsrp.lgcy.prvmode", "1");
               modeTracker.enablePreviousMode();
            }

            CharWriter wrt = infoProviderData.getBuffer();
            String navigationalState=null;

            // parameters is never null at this point, so only emptiness matters; with none,
            // navigationalState stays null and the URL carries no navigational state.
            if ((parameters != null) && !parameters.isEmpty()) {
               wrt.reset(25 * parameters.size());
               infoProviderData.serializeState(parameters, wrt);
               navigationalState = wrt.toString();
            }

            // The render URL reserves 175 characters plus the navigational state's length.
            int size = 175;
            if (navigationalState != null) {
               size += navigationalState.length();
            }
            wrt.reset(size);
            provider.getURLComposer().createRenderURL(wrt, wsrpURLPortletMode, navigationalState, windowState, false,
                                                      runtimeContext, portletContext, userContext);
            portletURI = wrt.toString();
         }
      } catch (Exception e) {
            // Any failure is only logged, so the caller gets null instead of an exception.
            logger.message(100, "createPortletURI()", ProviderMessages.CREATE_URL_FAILED_1, new Object[] { "createURI" }, e);
      }

      if (logger.isLogging(112)) {
         logger.exit(112, "createPortletURI()", portletURI);
      }
      return portletURI;
   }

   public Portlet.Mode getPortletMode(PortletWindow portletWindow) {
      isInitialized();
      return modeTracker.getCurrentMode();
   }

   public Portlet.Mode getPreviousPortletMode(PortletWindow portletWindow) {
      isInitialized();
      return modeTracker.getPreviousMode();
   }

   public void changePortletMode(PortletWindow portletWindow, Portlet.ModeModifier modeModifier) throws WpsException {
      isInitialized();
      try {
         // Each modifier points the tracker at a different target mode; any other value changes
         // nothing.
         if (modeModifier == Portlet.ModeModifier.REQUESTED) {
            modeTracker.setTargetRequested();
         } else if (modeModifier == Portlet.ModeModifier.CURRENT) {
            modeTracker.setTargetCurrent();
         } else if (modeModifier == Portlet.ModeModifier.PREVIOUS) {
            modeTracker.setTargetPrevious();
         }
      } catch (PortletException pe) {
         // Container and portlet exceptions are both wrapped in a WpsException naming the same
         // container.
         throw new WpsException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1, new Object[] { "legacy.container.wsrp" }, pe);
      } catch (PortletContainerException pce) {
         throw new WpsException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1, new Object[] { "legacy.container.wsrp" }, pce);
      }
   }

   public void changePortletWindowState(PortletWindow portletWindow, org.apache.jetspeed.portlet.PortletWindow.State aState) {
      isInitialized();

      try {
         // Unlike a mode change, a failed state change is only logged, so callers cannot tell it
         // failed.
         modeTracker.performStateChange(aState);
      } catch (PortletException pe) {
         logger.message(100, "changePortletWindowState", ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
                        new Object[] { "legacy.container.wsrp" }, pe);
      } catch (PortletContainerException pce) {
         logger.message(100, "changePortletWindowState", ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
                        new Object[] { "legacy.container.wsrp" }, pce);
      }
   }

   public void setPartitionID(String partitionID) {
      isInitialized();
      this.partitionID = partitionID;
   }

   public String getPartitionID() {
      isInitialized();
      return this.partitionID;
   }

   public void setPortletMenuRequest() {
      isInitialized();
      isPortletMenuRequest = true;
   }

   // ---------------------------------------------------------------------------
   // Private methods
   // ---------------------------------------------------------------------------

   private Locale[] getLocales(String[] locales) {
      // Runs from the locales field initializer, after the superclass constructor and before the
      // constructor body.
      isInitialized();

      // Create locales
      Locale[] returnLocales = null;

      // An empty array gives null, not an empty array; otherwise each string is parsed with
      // LocaleUtils.parseLocale and request order is kept.
      if (locales.length > 0) {
         ArrayList localeArray = new ArrayList();
         for (int x = 0; x < locales.length; x++) {
            localeArray.add(LocaleUtils.parseLocale(locales[x]));
         }
         returnLocales = new Locale[localeArray.size()];
         localeArray.toArray(returnLocales);
      }

      return returnLocales;
   }
  
   private static final String SLASH="/";
   private static final String PROTOCOL_END = "://";
   private static final String WEB_INF_DIR = "/WEB-INF";
   /**
    * Read once per class load from the "uri.context.path" setting, defaulting to empty.
    */
   private static String CONTEXT_ROOT = Config.getParameters().getString("uri.context.path", "");

   static {
      // the configured portal context path is used with a leading slash
      if (CONTEXT_ROOT.length() > 0) {
         // A configured value such as "wps/portal" becomes "/wps/portal" so it can be compared
         // with absolute paths; an empty value stays empty.
         CONTEXT_ROOT = SLASH + CONTEXT_ROOT;
      }
   }


    /**
     * Creates an encoded resource URL from a given resource.
     * <p>
     * If the <code>path</code> parameter is an absolute URL it is used as
     * it is. If a relative URL is specified it is interpreted as a web module
     * resource of this portlet and made absolute.
     * </p>
     * 
     * @param path
     *            the URI path of a portlet resource.
     * @return the encoded resource URL.
     * @see ResourceURLProvider#encodeURL(String)
     */
   public String encodeURL(String path) {
      boolean tracing = logger.isLogging(112);

      if (tracing) {
         logger.entry(112, "encodeURL(String)", path);
      }

      isInitialized();

      // Already rewritten URLs come back unchanged, before any null check or encoding.
      if (URLUtils.isRewriteURL(path)) {
         if (tracing) {
            logger.exit(112, "encodeURL(String)", "Found already encoded URL :" + path);
         }
         return path;
      }

      // A null path gives an empty string, not an encoded URL.
      if (path == null) {
         if (logger.isLogging(112)) {
            logger.exit(112, "encodeURL(String)", "empty string returned");
         }
         return "";
      }

      // Is absolute URL ?
      if (path.indexOf(PROTOCOL_END) == -1) {

          // if the request is a /WEB-INF resource url then leave it as is
          if (!path.startsWith(WEB_INF_DIR)) {

              // Check whether this is a web module base path
              String webModuleContextRoot = getWebAppBaseDir();
              if (tracing) {
                  logger.text(112, "webModuleContextRoot", webModuleContextRoot);
              }
              // Check whether this is a portal base path
              String portalContextRoot = CONTEXT_ROOT;             
              
              // Paths already under the web module root or the portal root are kept as they are.
              if (path.startsWith(webModuleContextRoot) || path.startsWith(portalContextRoot)) {
                  if (tracing) {
                      logger.text(112, "encodeURL", "Match regonized. Path will not be encoded into portlet namespace.");
                  }
              }
              else {
                  if (tracing) {
                      logger.text(112, "encodeURL", "Path will be encoded into portlet namespace.");
                  }

                  // This is a relative path, therefore encode into the portlet
                  // namespace
                  String baseDir = webModuleContextRoot;

                  if (tracing) {
                      logger.text(112, "encodeURL", "Adding base dir {0}.", new Object[] { baseDir });
                  }

                  // These two checks make sure exactly one slash joins the base directory and the
                  // path.
                  if (baseDir.endsWith(SLASH) && path.startsWith(SLASH)) {
                      baseDir = baseDir.substring(0, baseDir.length() - 1);
                  }
                  if (!baseDir.endsWith(SLASH) && !path.startsWith(SLASH)) {
                      path = SLASH + path;
                  }

                  // Trace for root "/myapp" and path "images/a.gif": the path becomes
                  // "/images/a.gif", idx is 0, newBaseDir is "", and the result is
                  // "/myapp/images/a.gif".
                  int idx = baseDir.indexOf(SLASH);
                  if (idx != -1) { // context root is a path
                      String newBaseDir = baseDir.substring(0, idx);
                      if (newBaseDir.endsWith(SLASH) && webModuleContextRoot.startsWith(SLASH)) {
                          newBaseDir = newBaseDir.substring(0, newBaseDir.length() - 1);
                      }
                      if (!webModuleContextRoot.endsWith(SLASH) && !path.startsWith(SLASH)) {
                          path = SLASH + path;
                      }
                      path = newBaseDir + webModuleContextRoot + path;
                  }
                  else { // context root is in root directory
                      // A context root with no slash is put directly in front of the path.
                      path = baseDir + path;
                  }
              }
          }

         path = getProtocolHostAndPort() + path;
      }

      // Let the servlet container encode the session id into the URL
      String servletEncodedURL = servletResponse.encodeURL(path);
      
      if (logger.isLogging(112)) {
         logger.text(112, "encodeURL(String)", "absoluteURL: " + path + " servlet encoded URL: " + servletEncodedURL);
      }

      // The WSRP encoded url is generated by the provider's URLComposer
      String result = null;
      try {
         CharWriter wrt = infoProviderData.getBuffer();
         // 110 characters are reserved for the composer's wrapping, plus the encoded URL's length.
         int size = 110;

         if (servletEncodedURL != null) {
            size += servletEncodedURL.length();
         }

         wrt.reset(size);

         // The secure flag comes from the markup request, so the resource URL matches how the
         // consumer talks to its clients.
         provider.getURLComposer().createResourceURL(wrt, servletEncodedURL, false, markupParams.isSecureClientCommunication(), null, null, null);
         result = wrt.toString();
      } catch (IOException e) {
         // An I/O failure is logged and null is returned.
         logger.message(100, "encodeURL()", ProviderMessages.CREATE_URL_FAILED_1, new Object[] { servletEncodedURL }, e);
      }

      if (logger.isLogging(112)) {
         logger.exit(112, "encodeURL(String)", result);
      }

      return result;
   }

   private String determineWsrpWindowState(org.apache.jetspeed.portlet.PortletWindow.State aState, boolean isReturnURI) {

      String wsrpState=null;

      // An explicitly requested state wins; without one, a return URI uses the tracker's previous
      // state and any other URI keeps the current state.
      if (aState == null) {
         if (isReturnURI) {
            wsrpState = WindowStates.getURLWsrpStateFromPortletState(modeTracker.getPreviousState()).toString();
         } else {
            wsrpState = WindowStates.getURLWsrpStateFromPortletState(modeTracker.getCurrentState()).toString();
         }
      } else {
         wsrpState = WindowStates.getURLWsrpStateFromPortletState(aState).toString();
      }

      return wsrpState;
   }

   private String getProtocolHostAndPort() {
       
       if (logger.isLogging(112)) {
           logger.entry(112, "getProtocolHostAndPort()");
       }
       
       String requestedUrl = servletRequest.getRequestURL().toString();
       
       if (logger.isLogging(112)) {
           logger.text(112, "getProtocolHostAndPort()", "original requested URL: " + requestedUrl);
       }
       
       int endOfProtocol = requestedUrl.indexOf(PROTOCOL_END) + 3;
       int endOfHost = requestedUrl.indexOf(SLASH, endOfProtocol);
       
       String result = requestedUrl.substring(0, endOfHost);
       
       if (logger.isLogging(112)) {
           logger.exit(112, "getProtocolHostAndPort()", result);
       }

       return result;
   }
}
