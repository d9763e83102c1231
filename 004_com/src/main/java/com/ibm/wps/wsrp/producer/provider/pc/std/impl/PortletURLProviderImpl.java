package com.ibm.wps.wsrp.producer.provider.pc.std.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.producer.provider.ProviderMessages;
import com.ibm.wps.wsrp.producer.provider.URLComposer;
import com.ibm.wps.wsrp.producer.util.MapUtils;
import com.ibm.wps.wsrp.util.Modes;
import com.ibm.wps.wsrp.util.WindowStates;

import java.io.IOException;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;

import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.UserContext;

import org.apache.pluto.om.window.PortletWindow;
import org.apache.pluto.services.information.PortletURLProvider;

/**
 * <p>
 * Implementation of <code>org.apache.pluto.services.information.PortletURLProvider</code>.
 * </p>
 * <p>
 * <b>Note:</b> This implementation is not synchronized.
 * </p>
 * <p>
 * The methods of the <code>PortletURLProviderImpl</code> collect information in order
 * to later create URLs dynamically.
 * The portlet developer may use <code>toString()</code> to obtain such a URL.
 * Within <code>toString()</code>, <code>URLComposer.createBlockingActionURL()</code> or
 * <code>URLComposer.createRenderURL()</code> is called with the appropriate parameters.
 * </p>
 *
 */
public class PortletURLProviderImpl implements PortletURLProvider
{

  // contains settings required to render URLs
  private HttpServletRequest request = null;
  private PortletWindow portletWindow = null;
  private PortletMode mode = null;
  private WindowState state = null;
  private boolean action = false;
  private boolean secure = false;
  private boolean clearParameters = false;
  private Map parameters = null;
  private Provider provider = null;


  // logging
  private Logger logger = LogManager.getLogManager().getLogger(getClass());
  /**
   * The level is read once per instance, so changing the logging level later does not affect a
   * provider that already exists.
   */
  private boolean trace_high = logger.isLogging(112);

  //
  private RuntimeContext runtimeContext = null;
  private UserContext userContext = null;
  private PortletContext portletContext = null;
  

  // diffrent logging method names 
  private static final String CONSTRUCTOR = "Constructor";
  private static final String TO_STRING = "toString()";


  /**
   * Constructor for <code>PortletURLProviderImpl</code>
   * @param request An <code>HttpServletRequest</code>
   * @param portletWindow
   * @param provider
   * @param runtimeContext
   * @param portletContext
   * @param userContext
     */
  public PortletURLProviderImpl(HttpServletRequest request, PortletWindow portletWindow, 
  							    Provider provider, RuntimeContext runtimeContext, PortletContext portletContext, UserContext userContext)
  {
    if(trace_high)
      logger.entry(112, CONSTRUCTOR);
    // The three contexts are passed unchanged to every URLComposer call in toString, so they must
    // describe this portlet for as long as the provider is used.
    this.request = request;
    this.portletWindow = portletWindow;
    this.provider = provider;

    this.runtimeContext = runtimeContext;
    this.portletContext = portletContext;
    this.userContext = userContext;

    if(trace_high)
      logger.exit(112, CONSTRUCTOR);
  }    


  /**
   * @see org.apache.pluto.services.information.PortletURLProvider#setPortletMode(javax.portlet.PortletMode)
   */
  public void setPortletMode(PortletMode mode)
  {
    this.mode = mode;
  }

  /**
   * @see org.apache.pluto.services.information.PortletURLProvider#setWindowState(WindowState)
   */
  public void setWindowState(WindowState state)
  {
    this.state = state;
  }

  /**
   * @see org.apache.pluto.services.information.PortletURLProvider#setAction()
   */
  public void setAction()
  {
    // The flag can never be cleared again. Once it is set, toString always builds a blocking
    // action URL instead of a render URL.
    this.action = true;
  }

  /**
   * @see org.apache.pluto.services.information.PortletURLProvider#setSecure()
   */
  public void setSecure()
  {
    this.secure = true;
  }

  /**
   * @see org.apache.pluto.services.information.PortletURLProvider#clearParameters()
   */
  public void clearParameters()
  {
    this.clearParameters = true;
  }

  /**
   * @see org.apache.pluto.services.information.PortletURLProvider#setParameters(Map)
   */
  public void setParameters(Map parameters)
  {
    // This keeps the caller's own map, not a copy. toString later converts and serializes that
    // same map.
    this.parameters = parameters;

    if(trace_high)
    {
      logger.text(112, "setParameters", MapUtils.mapToString(parameters));
    } 
  }

  /**
   * Create a String representation of the URL as set through the
   * <code>PortletURLProviderImpl</code>.
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
     if(trace_high)
       logger.entry(112, TO_STRING);

    // set default values
    if(mode == null)
    {
      // The default is written back into the field, so this toString call and every later one see
      // VIEW. Only a later setPortletMode call changes that.
      mode = PortletMode.VIEW;
      if(trace_high)
        logger.text(112, TO_STRING, "PortletMode is null. Setting portlet mode to 'view'");
    }

    if(state == null)
    {
      // As with the mode, NORMAL stays in the field for every later toString call.
      state = WindowState.NORMAL;
      if(trace_high)
        logger.text(112, TO_STRING, "WindowState is null. Setting window state to 'normal'");
    }

    String url = "";

    // The provider is first dereferenced here, not in the constructor. A null provider therefore
    // fails only when the URL is rendered.
    URLComposer urlComposer = provider.getURLComposer();

    // get WSRP mode and state from portlet mode and state
    String wsrpMode = (Modes.getWsrpModeFromJsrPortletMode(this.mode)).toString();
    String wsrpState = (WindowStates.getWsrpStateFromJsrPortletState(this.state)).toString();

    if(action)
    {
      // serialize parameters into a portlet window specific interaction state
      String actionStateStr = null;
      try
      {
        // Conversion must run before serializeAndEncode, which reads the same map. Its return
        // value is ignored. This branch passes false, while the render branch uses the
        // one-argument form.
        MapUtils.convertStringValuesToStringArrayValues(parameters, false);
        if(trace_high)
          logger.text(112, TO_STRING, MapUtils.mapToString(parameters));
        actionStateStr = MapUtils.serializeAndEncode(parameters);
      }
      catch(IOException iox)
      {
        // If serialization fails, only a log entry is written and actionStateStr stays null. The
        // action URL is still built, with a null interaction state.
        logger.message(100, TO_STRING, ProviderMessages.MAP_SERIALIZATION_EXCEPTION_1, new Object[]{"interActionState"}, iox);
      }

      url = urlComposer.createBlockingActionURL(wsrpMode,
                                                null, // self
                                                actionStateStr, // interactionState
                                                wsrpState,
                                                secure, runtimeContext, portletContext, userContext);
    }
    else
    {
      // serialize parameters into a portlet window specific navigational state
      String naviStateStr = null;

      try
      {
        MapUtils.convertStringValuesToStringArrayValues(parameters);
        if(trace_high)
          logger.text(112, TO_STRING, MapUtils.mapToString(parameters));
        naviStateStr = MapUtils.serializeAndEncode(parameters);
      }
      catch(IOException iox)
      {
        // If serialization fails, naviStateStr stays null and the render URL is still built with a
        // null navigational state.
        logger.message(100, TO_STRING, ProviderMessages.MAP_SERIALIZATION_EXCEPTION_1, new Object[]{"navigationalState"}, iox);
      }

      url = urlComposer.createRenderURL(wsrpMode,
                                        naviStateStr,
                                        wsrpState,
                                        secure, runtimeContext, portletContext, userContext);
    }

    if(trace_high)
      logger.exit(112, TO_STRING, url);
    return url;
  }

}
