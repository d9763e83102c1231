/*
 * Builds the string form of one portlet URL for a WSRP producer. The setters record the portlet
 * mode, window state, action flag, secure flag and parameter map, and they must be called before
 * toString. toString fills in default values, maps the JSR mode and state to their WSRP forms, and
 * serializes and encodes the parameter map. It then asks the provider's URL composer for a
 * blocking action URL or a render URL. The runtime, portlet and user contexts given to the
 * constructor are passed unchanged to whichever composer method is called.
 */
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
 * A portal specific class that implements the PortletURLProvider 
 * interface.<br><br>
 * 
 * 
 */

public class PortletURLProviderImpl 
        implements PortletURLProvider {
        
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Acme Corp., "
            +"5724-E76 and 5724-E77, "
            +"(C) Copyright Acme Corp. 2001, 2003 "
            +"- All Rights reserved. "
            +"US Government Users Restricted Rights - "
            +"Use, duplication or disclosure restricted "
            +"by GSA ADP Schedule Contract with Acme Corp.";    

    //servlet request
    private HttpServletRequest request = null;
    //internal portlet window
    private PortletWindow portletWindow = null;
    //portlet mode
    private PortletMode mode = null;
    //window state
    private WindowState state = null;
    //specifies if the URL is an action URL
    private boolean action = false;
    //specifies if the URL should be secure
    private boolean secure = false;
    //specifies if all request parameters should be cleared
    private boolean clearParameters = false;
    //map of parameters (navigational state or interaction state)
    private Map parameters = null;
    //wsrp producer provider
    private Provider provider = null;
    
    private Logger logger;
    /**
     * Set once in the constructor, this flag caches whether level 112 tracing is enabled, so later
     * trace calls check the flag instead of the logger.
     */
    private boolean trace_high=false;
    
    /**
     * Held only so that toString can pass them to the URL composer; this class never reads or
     * changes them.
     */
    private RuntimeContext runtimeContext = null;
    private UserContext userContext = null;
    private PortletContext portletContext = null;

    private static final String CONSTRUCTOR = "Constructor";
    private static final String TO_STRING = "toString()";
	
    /**
     * Constructor.
     */
    public PortletURLProviderImpl(HttpServletRequest request,
            PortletWindow portletWindow,
            Provider provider,
            RuntimeContext runtimeContext,
            PortletContext portletContext,
            UserContext userContext) 
    {
        // The logger is looked up by the runtime class, so a subclass would log under its own
        // name.
        logger = LogManager.getLogManager().getLogger(getClass());
        trace_high = logger.isLogging(112);
        if (trace_high)
            logger.entry(112, CONSTRUCTOR);
        this.request = request;
        this.portletWindow = portletWindow;
        this.provider = provider;
		this.runtimeContext = runtimeContext;
	    this.portletContext = portletContext;
	    this.userContext = userContext;
        if (trace_high)
            logger.exit(112, CONSTRUCTOR);
    }
    
    /*
     *  (non-Javadoc)
     * @see org.apache.pluto.services.information.PortletURLProvider#setPortletMode(javax.portlet.PortletMode)
     */    
    public void setPortletMode(PortletMode mode) {
        this.mode = mode;                
    }

	/*
	 *  (non-Javadoc)
	 * @see org.apache.pluto.services.information.PortletURLProvider#setWindowState(javax.portlet.WindowState)
	 */
	public void setWindowState(WindowState state) {
		this.state = state;
	}
    
    /*
     *  (non-Javadoc)
     * @see org.apache.pluto.services.information.PortletURLProvider#setAction()
     */        
    public void setAction() {
        // Nothing in this class resets this flag, so once it is set, every later toString call
        // builds an action URL.
        this.action = true;
    }
    
    /*
     *  (non-Javadoc)
     * @see org.apache.pluto.services.information.PortletURLProvider#setSecure()
     */
    public void setSecure() {
         this.secure = true;
    }

	/*
	 *  (non-Javadoc)
	 * @see org.apache.pluto.services.information.PortletURLProvider#clearParameters()
	 */    
	public void clearParameters() {
		this.clearParameters = true;
	}

	/** 
	 *  (non-Javadoc)
	 * @see org.apache.pluto.services.information.PortletURLProvider#setParameters(java.util.Map)
	 */	
	public void setParameters(Map parameters) {
		// The map is stored as given, not copied here, and toString later passes this same object
		// to conversion and serialization; a null map is accepted and simply stored.
		this.parameters = parameters;
        if (trace_high)
           logger.text(112, "setParameters", MapUtils.mapToString(parameters));
	}
    
    /*
     *  (non-Javadoc)
     * @see org.apache.pluto.services.information.PortletURLProvider#toString()
     */  
    public String toString() {
        if(trace_high)
            logger.entry(112, TO_STRING);
        
        // The defaults are written back into the fields, so a later toString call reuses VIEW and
        // NORMAL unless a setter is called in between.
        if (this.mode == null) {
            this.mode = PortletMode.VIEW;
            if(trace_high)
             logger.text(112, TO_STRING, "PortletMode is null. Setting portlet mode to 'view'");   
        }
        if (this.state == null) {
            this.state = WindowState.NORMAL;
            if(trace_high)
             logger.text(112, TO_STRING, "WindowState is null. Setting window state to 'normal'");   
        }
                   
        // The empty string is only a placeholder, since both branches below assign the result of a
        // composer call.
        String url = "";
        URLComposer urlComposer = provider.getURLComposer();
        String wsrpMode = Modes.getWsrpModeFromJsrPortletMode(this.mode).toString();
        String wsrpState = WindowStates.getWsrpStateFromJsrPortletState(this.state).toString();
        if (action) {
            String actionStateStr = null;
            try {
                // Action parameters become the interaction state; this call passes an extra false
                // argument, whereas the render branch uses the one-argument form.
                MapUtils.convertStringValuesToStringArrayValues(this.parameters , false);
                if(trace_high)
                  logger.text(112, TO_STRING, MapUtils.mapToString(this.parameters));
                actionStateStr = MapUtils.serializeAndEncode(this.parameters);
            } catch (IOException iox) {
                // If serialization fails, the error is logged at level 100 whether or not tracing
                // is on, and the action URL is still built with null interaction state.
                logger.message(100, TO_STRING, ProviderMessages.MAP_SERIALIZATION_EXCEPTION_1, new Object[] {"interActionState"}, iox);
            }
            //create blocking action URL

            url = urlComposer.createBlockingActionURL(wsrpMode, null, actionStateStr, wsrpState, secure, this.runtimeContext, this.portletContext, this.userContext);
      
        }
        else {
            // In a render URL the parameters become navigational state, and the converted map is
            // encoded the same way as in the action branch.
            String naviStateStr = null;
            try {
                MapUtils.convertStringValuesToStringArrayValues(this.parameters);
                if(trace_high)
                    logger.text(112, TO_STRING, MapUtils.mapToString(this.parameters));
                naviStateStr = MapUtils.serializeAndEncode(this.parameters);
            } catch (IOException iox) {
                // Failure here mirrors the action branch: the error is logged, and createRenderURL
                // still runs with a null navigational state.
                logger.message(100, TO_STRING, ProviderMessages.MAP_SERIALIZATION_EXCEPTION_1, new Object[] {"navigationalState"}, iox);
            }            
            //create render URL
            url = urlComposer.createRenderURL(wsrpMode, naviStateStr, wsrpState, secure,this.runtimeContext, this.portletContext, this.userContext);
        }
        if(trace_high)
         logger.exit(112, TO_STRING, url);
        // The composer's string is returned unchanged, so the URL's format and any escaping depend
        // entirely on the URLComposer implementation.
        return url;
    }
    
}
