/*
 * Obtains portlet state managers for JSR 286 portlet requests. Each request and response is
 * reduced to three values: the object ID of the request's portlet window, and the HTTP servlet
 * request and response behind them. These are passed to the inherited internal factory methods.
 * Any PortletRequest yields a PortletStateManager, while only action and event requests yield a
 * PortletStateManagerController. Both StateException and ObjectInstantiationException are wrapped
 * in one localized exception that carries the request and this service.
 */
package com.ibm.wps.state.services;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.PortletStateManagerController;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.service.PortletStateManagerService;
import com.ibm.portal.state.service.StateManagerHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.state.nls.services.exceptions.NlsCannotGetPortletStateManagerException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.EventRequest;
import javax.portlet.EventResponse;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Implementation of the PortletStateManagerService for JSR286
 * portlets.
 * <p>
 * It uses the given StateManagerHome to generate instances
 * of a PortletStateManager.
 * </p>
 */
public
  abstract class JsrPortletStateManagerServiceImpl
  extends PortletStateManagerServiceImpl
  implements PortletStateManagerService
{


  public static final String COPYRIGHT =
	"Licensed Materials - Property of Example Vendor, " +
	"5724-E76, 5655-R17, and 5655-M44, " +
	"(C) Copyright Example Vendor 2001, 2008 "+
	"- All Rights reserved. " +
	"US Government Users Restricted Rights " +
	"- Use, duplication or disclosure restricted " +
	"by GSA ADP Schedule Contract with Example Vendor.";



  protected static final int LOG_LEVEL = 111;

  /**
   * Log
   */
  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(JsrPortletStateManagerServiceImpl.class);



  /**
   * JsrPortletStateManagerServiceImpl
   */
  protected JsrPortletStateManagerServiceImpl( StateManagerHome home )
  {



    // The home goes to PortletStateManagerServiceImpl unchanged; this class adds no state of its
    // own.
    super(home);

    // ===============================================================
  }



  /**
   * getPortletID
   */
  private ObjectID
    getPortletID( PortletRequest request )
  {
    final boolean logging = LOGGER.isLogging(LOG_LEVEL);

    if (logging)
    {
      LOGGER.entry(LOG_LEVEL, "getPortletID\n", new Object[] {request});
    }

    // Checked after entry logging, so with assertions enabled a null request is traced before the
    // check fails.
    assert request != null;

    // The same internal request also supplies the servlet request in getServletRequest, so the
    // window and the HTTP request always match.
    PortletWindow window = PortletUtils.getInternalRequest(request).getPortletWindow();
    ObjectID id = null;

    // A request with no portlet window yields a null ID, which is passed on to the internal
    // factory as it is.
    if (window!=null) 
    {
      id=window.getId();
    }

    if (logging)
    {
      LOGGER.exit(LOG_LEVEL, "getPortletID\n", id);
    }

    return id;
  }


  /**
   * getPortletStateManager
   */
  public PortletStateManager
    getPortletStateManager( PortletRequest request, PortletResponse response ) throws StateManagerException
  {



    try
    {
      // The arguments are evaluated left to right, so the window ID is resolved before the servlet
      // request and response.
      return internalGetPortletStateManager(getPortletID(request), getServletRequest(request), getServletResponse(response));
    }
    catch ( StateException e )
    {
        // Both caught types lead to the same exception, so callers cannot tell a state failure
        // from a pool instantiation failure except by its cause.
        throw new NlsCannotGetPortletStateManagerException(request,this,e);
    } catch (ObjectInstantiationException e)
    {
        throw new NlsCannotGetPortletStateManagerException(request,this,e);
      }
  }
  

  /**
   * getPortletStateManagerController
   */
  public PortletStateManagerController
    getPortletStateManagerController( ActionRequest request, ActionResponse response ) throws StateManagerException
  {



    try 
    {
      // An action request yields a controller, not just a manager, through the inherited internal
      // controller method.
      return internalGetPortletStateManagerController(getPortletID(request), getServletRequest(request), getServletResponse(response));
    } catch ( StateException e )
    {



      throw new NlsCannotGetPortletStateManagerException(request,this,e);
    }
      catch (ObjectInstantiationException e)
        {
          throw new NlsCannotGetPortletStateManagerException(request,this,e);
        }
  }



/**
   * getPortletStateManagerController
   */
  public PortletStateManagerController
    getPortletStateManagerController( EventRequest request, EventResponse response ) throws StateManagerException
  {



    try 
    {
      // Identical to the action overload except for the request and response types; both reach the
      // same internal controller method.
      return internalGetPortletStateManagerController(getPortletID(request), getServletRequest(request), getServletResponse(response));
    } catch ( StateException e )
    {



      throw new NlsCannotGetPortletStateManagerException(request,this,e);
    }
      catch (ObjectInstantiationException e)
        {
          throw new NlsCannotGetPortletStateManagerException(request,this,e);
        }
  }
  


  /**
   * Unwraps the portlet request to the container's HTTP servlet request, which the internal
   * factory methods take in place of the portlet request.
   */
  private HttpServletRequest getServletRequest(PortletRequest request) {
	return PortletUtils.getInternalRequest(request).getHttpServletRequest();
  }

  private HttpServletResponse getServletResponse(PortletResponse response) {
  	// Same unwrapping for the response side, through the internal response.
  	return PortletUtils.getInternalResponse(response).getHttpServletResponse();
  }



  // ==================================================================
  //
  //  end public methods
  //
  // ==================================================================

}
