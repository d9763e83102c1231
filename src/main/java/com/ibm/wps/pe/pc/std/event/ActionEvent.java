package com.ibm.wps.pe.pc.std.event;

import com.ibm.wps.engine.pe.factory.RequestWrapperFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.pe.pc.std.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.std.information.PortletActionProvider;
import com.ibm.wps.pe.pc.std.portletinvocation.ActionInformation;
import com.ibm.wps.pe.pc.util.PortletContainerUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.PortletContainerException;
import org.apache.pluto.core.InternalActionResponse;
import org.apache.pluto.factory.PortletObjectAccess;
import org.apache.pluto.invoker.PortletInvoker;
import org.apache.pluto.invoker.PortletInvokerAccess;
import org.apache.pluto.om.window.PortletWindow;
import org.apache.pluto.services.factory.FactoryManager;
import org.apache.pluto.services.information.InformationProviderAccess;

/**
 * ActionEvent.java
 * 
 *         Class containing the event of an action
 *
 */
public class ActionEvent
{
    // Purpose:  Implementation of an action event

    private final static String COPYRIGHT = 
          "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users "
        + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";

    private final static Logger logger = LogManager.getLogManager().getLogger( ActionEvent.class );
        
    /** The action information */
    private final ActionInformation info;
    
    /** 
     * Specifies whether the action corresponds to the action request
     * that initiated this request. If this is <code>true</code> we will
     * use the <code>HttpServletRequest</code> originally passed to us
     * to create the <code>ActionRequest</code>. If it is <code>false</code>
     * we use the localized parameter map from the <code>ActionInformation</code> object
     */
    private final boolean originalAction;

    /**
     * Creates a new action event.
     * 
     * @param info the action information
     * @param originalAction is this the original action event?
     */
    public ActionEvent(ActionInformation info, boolean originalAction)
    {
        this.info = info;
        this.originalAction = originalAction;
    }

    public PortletWindow getPortletWindow()
    {
        return info.getPortletWindow();
    }
    
    /**
     * Executes this event.
     * 
     * @param env the event environment
     * @throws PortletException on any portlet specific exceptions
     * @throws IOException on any I/O related exceptions
     */
    public void execute(EventEnvironment env) throws PortletContainerException, PortletException, IOException
    {
        boolean isLogging = logger.isLogging( 112 ); 
        if ( isLogging )
        {
            logger.entry( 112, "execute", env );
        }
        
        PortletWindow window = info.getPortletWindow();
        
        ActionRequest actionRequest;
        // An original action reads its parameters from the HTTP request through a wrapper. A
        // queued action reads them from the map in its ActionInformation.
        if (originalAction)
        {
            // take request wrapper from factory 
            RequestWrapperFactory requestWrapperFactory = (RequestWrapperFactory) FactoryManager.getDynamicFactory(RequestWrapperFactory.class);
            // The wrapper is obtained for this window's id, so parameters are resolved for this
            // window only.
            HttpServletRequest req = requestWrapperFactory.getStdActionRequestWrapper(env.getServletRequest(), info.getPortletWindow().getId());

            actionRequest = PortletObjectAccess.getActionRequest(window, req, env.getServletResponse() );
        }
        else
        {
            // The action information carries no parameters of its own: the action reads the request's.
            actionRequest = PortletObjectAccess.getActionRequest(window, env.getServletRequest(), env.getServletResponse() );
        }
        // Both branches build the response on the unwrapped servlet request.
        ActionResponse actionResponse = PortletObjectAccess.getActionResponse(window, env.getServletRequest(), env.getServletResponse());
        
        // Attributes are set after the request is created and before the invoker runs, so the
        // portlet sees them during its action.
        addAttributes( actionRequest );
        
        if ( isLogging )
        {
            logger.text( 112, "execute", "processing action on window " + window );            
            logger.text( 112, "execute", "request window: " + PortletUtils.getInternalRequest(actionRequest).getPortletWindow() );
        }
        
        PortletInvoker invoker = PortletInvokerAccess.getPortletInvoker(window.getPortletEntity().getPortletDefinition());
        if (logger.isLogging( 112 ))
	    {
	        logger.text( 112, "exeute", "action parameters for " + window.getId() + ": " + PortletContainerUtil.dumpParameters( actionRequest.getParameterMap() ) );            
	    }
        
        invoker.action(actionRequest, actionResponse);
        
        DynamicInformationProvider provider = (DynamicInformationProvider)InformationProviderAccess.getDynamicProvider(env.getServletRequest());
        // The cast assumes the container's response implements InternalActionResponse, which
        // carries the redirect, mode, state and render parameters.
        InternalActionResponse _actionResponse = (InternalActionResponse)PortletUtils.getInternalResponse(actionResponse);
        
        String redirectLocation = _actionResponse.getRedirectLocation();

        // A redirect takes precedence. When one is set, any mode, window state or render
        // parameters from the action are not applied.
        if ( redirectLocation == null )
        {
            // no sendRedirect to be processed -> process details at PortletActionProvider
            processResponseSettings( _actionResponse, (PortletActionProvider) ((org.apache.pluto.services.information.DynamicInformationProvider) provider).getPortletActionProvider( window ) );           
        }
        else
        {
            // if sendRedirect is used it has to be original request else throw IllegalStateException! 
            if ( !originalAction )
            {
                // Only an action named in a URL may redirect. For a queued action this exception
                // reaches processEventLoop, which records it against the window.
                throw new IllegalStateException( "Redirect is only allowed in portlet actions that are specified in a URL" );
            }
            if ( logger.isLogging( 112 ) )
            {
                logger.text( 112, "execute", "redirecting to " + redirectLocation );
            }
            provider.sendRedirect( redirectLocation );
        }
        
        if ( logger.isLogging( 112 ) )
        {
            logger.exit( 112, "execute", env );            
        }
    }

    /**
     * Adds the attributes provided with the action
     * @param actionRequest the action request to add the information to
     */
    private void addAttributes(ActionRequest actionRequest)
    {
        Map attributes = info.getAttributes();
        // A null map means nothing is added. Keys must be Strings, or the cast below throws
        // ClassCastException.
        if ( attributes != null )
        {
            if ( logger.isLogging( 112 ) )
            {
                logger.text( 112, "addRequestInfo", "additional request attributes: " + attributes );
            }
            for  (Iterator it = attributes.entrySet().iterator(); it.hasNext(); )
            {
                Map.Entry entry = (Map.Entry) it.next();
                actionRequest.setAttribute( (String) entry.getKey(), entry.getValue() );
            }
        }
    }

    /**
     * The InternalActionResponse may contain portlet mode and window state 
     * changes and render parameters which will be handled here
     *       
     */
    private void processResponseSettings(InternalActionResponse _actionResponse, PortletActionProvider action)
    {
        if ( logger.isLogging( 112 ) )
        {
           logger.text( 112, "processResponseSettings", "new mode requested by action: " + _actionResponse.getChangedPortletMode() );
           logger.text( 112, "processResponseSettings", "new window state requested by action: " + _actionResponse.getChangedWindowState() );
           logger.text( 112, "processResponseSettings", "new render parameters set by action: " + _actionResponse.getRenderParameters() );            
        }
        // Mode and window state change only when the action set them. Render parameters are passed
        // on every time.
        if ( _actionResponse.getChangedPortletMode() != null ) 
        {
            // new mode set -> change it
            action.changePortletMode(_actionResponse.getChangedPortletMode());
        }
        if ( _actionResponse.getChangedWindowState() != null )
        {
            // new state set -> change it
            action.changePortletWindowState(_actionResponse.getChangedWindowState());
        }
        action.setRenderParameters(_actionResponse.getRenderParameters());
    }
}
